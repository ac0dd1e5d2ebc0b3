/*
 * Draws the numbers of a result as up to four bars, two series over two categories. getContentPane
 * merges the caller's properties over the defaults, stores the names and builds the BarChartPanel,
 * so it must run before dataChanged. Each dataChanged then builds a fresh dataset from the numbers
 * found by numbers, which GraphicTimeSeriesViewer also uses.
 */
package valnovik.environment.view;

import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.JComponent;

import org.apache.log4j.Logger;
import org.jfree.data.category.DefaultCategoryDataset;

/**
 * Shows the numbers of a result as bars: two series in two categories.
 */
public class GraphicBarChartViewer implements Viewer {

	private static Logger logger = Logger.getLogger(GraphicBarChartViewer.class);

	String chartTitle;

	String domainAxisName;

	String rangeAxisName;

	String series1;

	String series2;

	String category1;

	String category2;

	private BarChartPanel barChartPanel;

	private Hashtable viewerProperties;

	public GraphicBarChartViewer() {
	}

	@Override
	public Hashtable getViewerPropertieNames() {
		Hashtable properties = new Hashtable();
		properties.put("chartTitle", "Bar Chart");
		properties.put("domainAxisName", "Category");
		properties.put("rangeAxisName", "Value");
		properties.put("series1", "Series 1");
		properties.put("series2", "Series 2");
		properties.put("category1", "Category 1");
		properties.put("category2", "Category 2");
		return properties;
	}

	// see Viewer interface for description
	@Override
	public JComponent getContentPane(Hashtable viewerProperties) {
		// Defaults go in first and given entries override them, so any key the caller omits keeps
		// its default name.
		this.viewerProperties = new Hashtable(getViewerPropertieNames());
		this.viewerProperties.putAll(viewerProperties);
		chartTitle = (String) this.viewerProperties.get("chartTitle");
		domainAxisName = (String) this.viewerProperties.get("domainAxisName");
		rangeAxisName = (String) this.viewerProperties.get("rangeAxisName");
		series1 = (String) this.viewerProperties.get("series1");
		series2 = (String) this.viewerProperties.get("series2");
		category1 = (String) this.viewerProperties.get("category1");
		category2 = (String) this.viewerProperties.get("category2");
		barChartPanel = new BarChartPanel(chartTitle);
		barChartPanel.getChart().getCategoryPlot().getDomainAxis().setLabel(domainAxisName);
		barChartPanel.getChart().getCategoryPlot().getRangeAxis().setLabel(rangeAxisName);
		return barChartPanel;
	}

	// see Viewer interface for description
	@Override
	public void dataChanged(String result, String debugText) {
		Vector values = numbers(result);
		if (values.isEmpty()) {
			logger.info("no numbers in the result " + result);
			return;
		}
		// Numbers fill the bars in this order: the first goes to series1 in category1, the second
		// to series1 in category2, then series2 the same way. Fewer numbers give fewer bars, and
		// any beyond four are ignored.
		String[][] cells = { { series1, category1 }, { series1, category2 },
				{ series2, category1 }, { series2, category2 } };
		DefaultCategoryDataset dataset = new DefaultCategoryDataset();
		for (int i = 0; i < cells.length && i < values.size(); i++)
			dataset.addValue((Double) values.get(i), cells[i][0], cells[i][1]);
		barChartPanel.setDataset(dataset);
	}

	/**
	 * The numbers in the result made readable by ParseResults, in order.
	 */
	static Vector numbers(String result) {
		Vector values = new Vector();
		// Splits on commas, parentheses, newlines and spaces and keeps the tokens that parse as
		// doubles, so text like (12, abc) 7 gives 12.0 and 7.0.
		StringTokenizer tok = new StringTokenizer(ParseResults.instance().parseManyResults(result), ",()\n ");
		while (tok.hasMoreTokens()) {
			try {
				values.add(Double.valueOf(tok.nextToken()));
			} catch (NumberFormatException e) {
				// not a number
			}
		}
		return values;
	}
}
