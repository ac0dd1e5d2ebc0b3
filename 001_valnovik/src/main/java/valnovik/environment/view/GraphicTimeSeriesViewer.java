package valnovik.environment.view;

import java.util.Hashtable;

import javax.swing.JComponent;

public class GraphicTimeSeriesViewer implements Viewer {

	/**
	 * These defaults are strings and must be parsed before numeric use. The range defaults span
	 * 0.0 to 100.0.
	 */
	static final String defaultRangeFrom = "0.0";
	static final String defaultRangeTo = "100.0";
	static final String defaultFixedAutoRange = "60000.0";
	static final String defaultXName = "Time";
	static final String defaultYName = "Value";

	TimeSeriesPanel timeSeriesPanel;

	public GraphicTimeSeriesViewer() {
		throw new Error("Unresolved compilation problems: \n\tThe import org.apache cannot be resolved\n\tThe import org.jfree cannot be resolved\n\tThe import org.jfree cannot be resolved\n\tThe import org.jfree cannot be resolved\n\tThe import org.jfree cannot be resolved\n\tThe import org.jfree cannot be resolved\n\tThe import org.jfree cannot be resolved\n\tThe import org.jfree cannot be resolved\n\tThe import org.jfree cannot be resolved\n\tThe import org.jfree cannot be resolved\n\tThe import org.jfree cannot be resolved\n\tLogger cannot be resolved to a type\n\tLogger cannot be resolved\n\tlogger cannot be resolved\n\tTimeSeries cannot be resolved to a type\n\tseries cannot be resolved or is not a field\n\tTimeSeries cannot be resolved to a type\n\tMillisecond cannot be resolved to a type\n\tTimeSeriesCollection cannot be resolved to a type\n\tTimeSeriesCollection cannot be resolved to a type\n\tseries cannot be resolved or is not a field\n\tChartPanel cannot be resolved to a type\n\tChartPanel cannot be resolved to a type\n\tMillisecond cannot be resolved to a type\n\tMillisecond cannot be resolved to a type\n\tseries cannot be resolved\n\tMillisecond cannot be resolved to a type\n\tJFreeChart cannot be resolved to a type\n\tXYDataset cannot be resolved to a type\n\tJFreeChart cannot be resolved to a type\n\tChartFactory cannot be resolved\n\tXYPlot cannot be resolved to a type\n\tValueAxis cannot be resolved to a type\n");
	}

	@Override
	public Hashtable getViewerPropertieNames() {
		throw new Error("Unresolved compilation problem: \n");
	}

	// see Viewer interface for description
	@Override
	public JComponent getContentPane(Hashtable viewProperties) {
		throw new Error("Unresolved compilation problem: \n");
	}

	// see Viewer interface for description
	@Override
	public void	dataChanged(String result, String debugText) throws Throwable {
		throw new Error("Unresolved compilation problem: \n\tlogger cannot be resolved\n");
	}
}
