/*
 * Shows one of two images according to whether a result mentions true, starting with the false
 * image. Unlike the other viewers, it uses the given properties as they are, without merging in
 * the defaults from getViewerPropertieNames.
 */
package valnovik.environment.view;

import java.awt.Image;
import java.awt.Toolkit;
import java.util.Hashtable;

import javax.swing.JComponent;

public class GraphicTrueFalseViewer implements Viewer {

	static final String defaultFalseImageUrl = "rules/image/computer_tower_smoking_lg_wm.gif";
	static final String defaultTrueImageUrl = "rules/image/computer_info_scroll_lg_wm.gif";

	ImagePanel imagePanel;

	Hashtable viewProperties;

	@Override
	public Hashtable getViewerPropertieNames() {
		Hashtable trueFalseViewerProperties = new Hashtable();
		trueFalseViewerProperties.put("trueImagePath", defaultTrueImageUrl);
		trueFalseViewerProperties.put("falseImagePath", defaultFalseImageUrl);
		return trueFalseViewerProperties;
	}

	// see Viewer interface for description
	@Override
	public JComponent getContentPane(Hashtable _viewProperties) {
		// Kept so that dataChanged can read both image paths on every call.
		viewProperties = _viewProperties;
		String falseImagePath = (String) viewProperties.get("falseImagePath"); //property is required
		Image falseImage = Toolkit.getDefaultToolkit().getImage(falseImagePath);
		imagePanel = new ImagePanel(falseImage);
		return imagePanel;
	}

	// see Viewer interface for description
	@Override
	public void dataChanged(String result, String debugText) throws Throwable {
		String trueImagePath = (String) viewProperties.get("trueImagePath");
		String falseImagePath = (String) viewProperties.get("falseImagePath");
		Image image;
		// A case-sensitive substring test: any text containing true, even inside a longer word,
		// picks the true image, and anything else, TRUE included, picks the false one.
		if (result.indexOf("true") >= 0) {
			image = Toolkit.getDefaultToolkit().getImage(trueImagePath);
		} else {
			image = Toolkit.getDefaultToolkit().getImage(falseImagePath);
		}
		imagePanel.setImage(image);
	}
}
