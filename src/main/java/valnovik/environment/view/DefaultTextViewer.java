/*
 * Shows each result exactly as received in a read-only, line-wrapping text area inside a scroll
 * pane, ignoring the debug text.
 */
package valnovik.environment.view;

import java.util.Hashtable;

import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class DefaultTextViewer implements Viewer {
	
	JTextArea textArea = new JTextArea();
	
	public DefaultTextViewer() {
	}
	
	@Override
	public Hashtable getViewerPropertieNames() {
		return null;
	}
	
	// see Viewer interface for description
	@Override
	public JComponent getContentPane(Hashtable viewerProperties) {	
		//viewerProperties are currently not used
		textArea.setEditable(false);
		// Zero rows lets the preferred height follow the text instead of a fixed line count.
		textArea.setRows(0);
		textArea.setColumns(50);
		textArea.setLineWrap(true);
		textArea.setText("");
		return new JScrollPane(textArea);
	}

	// see Viewer interface for description
	@Override
	public void dataChanged(String result, String debugText) throws Throwable {		
		textArea.setText(result);
	}
}
