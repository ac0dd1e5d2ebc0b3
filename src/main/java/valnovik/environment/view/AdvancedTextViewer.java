package valnovik.environment.view;

import java.util.Hashtable;

import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import org.apache.log4j.Logger;

/**
 * Shows the result made readable by ParseResults, one solution a line.
 */
public class AdvancedTextViewer implements Viewer {

	private static Logger logger = Logger.getLogger(AdvancedTextViewer.class);

	JTextArea textArea;

	public AdvancedTextViewer() {
		textArea = new JTextArea();
	}

	// see Viewer interface for description
	@Override
	public JComponent getContentPane(Hashtable viewContentProperties) {
		textArea.setEditable(false);
		textArea.setRows(10);
		textArea.setColumns(50);
		textArea.setLineWrap(true);
		textArea.setText("");
		return new JScrollPane(textArea);
	}

	// see Viewer interface for description
	@Override
	public void dataChanged(String result, String debugText) throws Throwable {
		String text = ParseResults.instance().parseManyResults(result);
		logger.debug(text);
		textArea.setText(text);
	}

	@Override
	public Hashtable getViewerPropertieNames() {
		return null;
	}

}
