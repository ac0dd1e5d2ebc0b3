/*
 * Holds a vertical JFreeChart bar chart in a panel. The constructor builds it over an empty
 * dataset, and setDataset swaps a whole new dataset onto the plot, so callers replace every bar at
 * once rather than editing values.
 */
package valnovik.environment.view;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JPanel;

import org.apache.log4j.Logger;
import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.CategoryAxis;
import org.jfree.chart.axis.CategoryLabelPositions;
import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.plot.CategoryPlot;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.renderer.category.BarRenderer;
import org.jfree.data.category.CategoryDataset;
import org.jfree.data.category.DefaultCategoryDataset;

/**
 * A bar chart of a category dataset.
 */
class BarChartPanel extends JPanel {

	private static Logger logger = Logger.getLogger(BarChartPanel.class);

	private DefaultCategoryDataset dataset;

	private JFreeChart chart;

	private ChartPanel chartPanel;

	public BarChartPanel(String title) {
		super(new BorderLayout());
		dataset = new DefaultCategoryDataset();
		chart = createChart(title, dataset);
		chartPanel = new ChartPanel(chart);
		chartPanel.setPreferredSize(new Dimension(400, 270));
		add(chartPanel, BorderLayout.CENTER);
	}

	public JFreeChart getChart() {
		return chart;
	}

	public CategoryDataset getDataset() {
		return dataset;
	}

	/**
	 * Shows the given values.
	 */
	public void setDataset(DefaultCategoryDataset _dataset) {
		dataset = _dataset;
		// The old dataset is dropped; getDataset returns the new one afterwards.
		chart.getCategoryPlot().setDataset(dataset);
		logger.debug("bar chart has " + dataset.getColumnCount() + " categories");
	}

	private JFreeChart createChart(String title, CategoryDataset data) {
		// No axis labels here; legend and tooltips are on and URLs off, and callers can set axis
		// labels afterwards through getChart.
		JFreeChart barChart = ChartFactory.createBarChart(title, null, null, data,
				PlotOrientation.VERTICAL, true, true, false);
		CategoryPlot plot = barChart.getCategoryPlot();
		NumberAxis rangeAxis = (NumberAxis) plot.getRangeAxis();
		// Range ticks fall only on whole numbers.
		rangeAxis.setStandardTickUnits(NumberAxis.createIntegerTickUnits());
		BarRenderer renderer = (BarRenderer) plot.getRenderer();
		renderer.setDrawBarOutline(false);
		CategoryAxis domainAxis = plot.getDomainAxis();
		// Category labels are tilted 45 degrees so that long names do not overlap.
		domainAxis.setCategoryLabelPositions(CategoryLabelPositions.UP_45);
		return barChart;
	}
}
