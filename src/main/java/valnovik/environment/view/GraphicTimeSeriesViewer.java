/*
 * Plots the first number of each result against the moment it arrived, on a TimeSeriesPanel built
 * by getContentPane, which must therefore run before dataChanged. Results that hold no number are
 * only logged.
 */
package valnovik.environment.view;

import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JComponent;

import org.apache.log4j.Logger;
import org.jfree.data.time.Millisecond;

/**
 * Shows the number of each result at the time it came, as a moving line.
 */
public class GraphicTimeSeriesViewer implements Viewer {

	private static Logger logger = Logger.getLogger(GraphicTimeSeriesViewer.class);

	/**
	 * Default property values are kept as strings because getContentPane parses them.
	 */
	static final String defaultRangeFrom = "0.0";
	static final String defaultRangeTo = "100.0";
	static final String defaultFixedAutoRange = "60000.0";
	static final String defaultXName = "Time";
	static final String defaultYName = "Value";

	TimeSeriesPanel timeSeriesPanel;

	public GraphicTimeSeriesViewer() {
	}

	@Override
	public Hashtable getViewerPropertieNames() {
		Hashtable properties = new Hashtable();
		properties.put("rangeFrom", defaultRangeFrom);
		properties.put("rangeTo", defaultRangeTo);
		properties.put("fixedAutoRange", defaultFixedAutoRange);
		properties.put("xName", defaultXName);
		properties.put("yName", defaultYName);
		return properties;
	}

	// see Viewer interface for description
	@Override
	public JComponent getContentPane(Hashtable viewProperties) {
		// Given properties override the defaults; rangeFrom, rangeTo and fixedAutoRange must be
		// strings that parse as doubles, or parseDouble throws.
		Hashtable p = getViewerPropertieNames();
		p.putAll(viewProperties);
		timeSeriesPanel = new TimeSeriesPanel((String) p.get("xName"), (String) p.get("yName"),
				Double.parseDouble((String) p.get("rangeFrom")),
				Double.parseDouble((String) p.get("rangeTo")),
				Double.parseDouble((String) p.get("fixedAutoRange")));
		return timeSeriesPanel;
	}

	// see Viewer interface for description
	@Override
	public void	dataChanged(String result, String debugText) throws Throwable {
		Vector values = GraphicBarChartViewer.numbers(result);
		if (values.isEmpty()) {
			logger.info("the result " + result + " is no number");
			return;
		}
		// Any further numbers in the result are ignored, and two results within the same
		// millisecond leave only the later value.
		timeSeriesPanel.series.addOrUpdate(new Millisecond(), (Double) values.get(0));
	}
}
