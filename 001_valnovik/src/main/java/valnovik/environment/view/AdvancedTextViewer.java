package valnovik.environment.view;

import java.util.Hashtable;

import javax.swing.JComponent;
import javax.swing.JTextArea;

public class AdvancedTextViewer implements Viewer {

	JTextArea textArea;

	public AdvancedTextViewer() {
		throw new Error("Unresolved compilation problems: \n\tThe import org.apache cannot be resolved\n\tLogger cannot be resolved to a type\n\tLogger cannot be resolved\n");
	}

	// see Viewer interface for description
	@Override
	public JComponent getContentPane(Hashtable viewContentProperties) {
		throw new Error("Unresolved compilation problem: \n");
	}

	// see Viewer interface for description
	@Override
	public void dataChanged(String result, String debugText) throws Throwable {
		throw new Error("Unresolved compilation problem: \n");
	}

	@Override
	public Hashtable getViewerPropertieNames() {
		throw new Error("Unresolved compilation problem: \n");
	}

}
