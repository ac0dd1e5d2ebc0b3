/*
 * A panel with a JFreeChart time-series chart on one series whose periods are milliseconds. The
 * series field is package-visible so callers can add points to it. The chart updates itself
 * because the series sits in its dataset. The time axis autoranges over a fixed width of
 * fixedAutoRange, so only the latest span stays in view. The value axis is pinned from rangeFrom
 * to rangeTo.
 */
package valnovik.environment.view;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JPanel;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.ValueAxis;
import org.jfree.chart.plot.XYPlot;
import org.jfree.data.time.Millisecond;
import org.jfree.data.time.TimeSeries;
import org.jfree.data.time.TimeSeriesCollection;
import org.jfree.data.xy.XYDataset;

/**
 * A line of values over time that moves with the latest value.
 */
class TimeSeriesPanel extends JPanel {

	TimeSeries series;

	private ChartPanel chartPanel;

	public TimeSeriesPanel(String xName, String yName, double rangeFrom, double rangeTo,
			double fixedAutoRange) {
		super(new BorderLayout());
		series = new TimeSeries(yName, Millisecond.class);
		JFreeChart chart = createChart(new TimeSeriesCollection(series), xName, yName);
		XYPlot plot = chart.getXYPlot();
		ValueAxis axis = plot.getDomainAxis();
		axis.setAutoRange(true);
		axis.setFixedAutoRange(fixedAutoRange);
		plot.getRangeAxis().setRange(rangeFrom, rangeTo);
		chartPanel = new ChartPanel(chart);
		chartPanel.setPreferredSize(new Dimension(400, 270));
		add(chartPanel, BorderLayout.CENTER);
	}

	private JFreeChart createChart(XYDataset dataset, String xName, String yName) {
		// The chart has no title and no legend, shows tooltips, and generates no URLs.
		return ChartFactory.createTimeSeriesChart(null, xName, yName, dataset, false, true, false);
	}
}
