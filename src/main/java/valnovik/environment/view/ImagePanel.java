/*
 * Draws a single image stretched to the panel's current size. The preferred size is 200 by 200
 * pixels. setImage swaps the image and repaints; with a null image only the background is painted.
 */
package valnovik.environment.view;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;

import javax.swing.JPanel;

/**
 * Paints one image, scaled to the panel.
 */
public class ImagePanel extends JPanel {

	private Image image;

	public ImagePanel(Image _image) {
		image = _image;
		setPreferredSize(new Dimension(200, 200));
	}

	public void setImage(Image _image) {
		image = _image;
		repaint();
	}

	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		if (image != null)
			g.drawImage(image, 0, 0, getWidth(), getHeight(), this);
	}
}
