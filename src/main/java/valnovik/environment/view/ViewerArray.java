/*
 * Keeps one lazily built instance that holds the class names of six viewers; getViewers hands out
 * the vector itself, not a copy, so a change made through it is seen by every caller.
 */
package valnovik.environment.view;

import java.util.Vector;

/**
 * The viewers a view can be shown with, by class name.
 */
public class ViewerArray {

	private static ViewerArray instanceObj = null;

	private Vector viewers = new Vector();

	private ViewerArray() {
		viewers.add("valnovik.environment.view.DefaultTextViewer");
		viewers.add("valnovik.environment.view.AdvancedTextViewer");
		viewers.add("valnovik.environment.view.ActiveRulesViewer");
		viewers.add("valnovik.environment.view.GraphicTrueFalseViewer");
		viewers.add("valnovik.environment.view.GraphicBarChartViewer");
		viewers.add("valnovik.environment.view.GraphicTimeSeriesViewer");
	}

	/**
	 * Synchronized so that two first calls cannot build two instances.
	 */
	public static synchronized ViewerArray instance() {
		if (instanceObj == null)
			instanceObj = new ViewerArray();
		return instanceObj;
	}

	public Vector getViewers() {
		return viewers;
	}
}
