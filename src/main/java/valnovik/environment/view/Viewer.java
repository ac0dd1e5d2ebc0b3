package valnovik.environment.view;

import java.util.Hashtable;

import javax.swing.JComponent;

/**
 * Shows the result of a view's query.
 */
public interface Viewer {

	/**
	 * The properties this viewer reads, with their defaults; null when it has none.
	 */
	public Hashtable getViewerPropertieNames();

	/**
	 * The component that shows the results, built from the view's properties.
	 */
	public JComponent getContentPane(Hashtable viewerProperties);

	/**
	 * Shows a new result.
	 */
	public void dataChanged(String result, String debugText) throws Throwable;
}
