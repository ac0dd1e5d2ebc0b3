package valnovik.environment.view;

import java.awt.Component;
import java.awt.Container;

import javax.swing.Spring;
import javax.swing.SpringLayout;

/**
 * Lays out a container with a SpringLayout as a grid.
 */
public class SpringUtilities {

	/**
	 * Places the container's components row by row in a grid of rows x cols cells; each column is
	 * as wide as its widest cell and each row as high as its highest. The grid starts at
	 * (initialX, initialY), with xPad and yPad between the cells, and the container takes its size.
	 */
	public static void makeCompactGrid(Container parent, int rows, int cols, int initialX,
			int initialY, int xPad, int yPad) {
		// The parent must use a SpringLayout and hold at least rows * cols components, or the cast
		// or getComponent throws.
		SpringLayout layout = (SpringLayout) parent.getLayout();
		Spring x = Spring.constant(initialX);
		for (int c = 0; c < cols; c++) {
			Spring width = Spring.constant(0);
			for (int r = 0; r < rows; r++)
				width = Spring.max(width, cell(layout, parent, r, c, cols).getWidth());
			for (int r = 0; r < rows; r++) {
				SpringLayout.Constraints cell = cell(layout, parent, r, c, cols);
				cell.setX(x);
				cell.setWidth(width);
			}
			// x moves past this column and its pad, so after the loop it is the right edge plus
			// one trailing xPad.
			x = Spring.sum(x, Spring.sum(width, Spring.constant(xPad)));
		}
		Spring y = Spring.constant(initialY);
		for (int r = 0; r < rows; r++) {
			Spring height = Spring.constant(0);
			for (int c = 0; c < cols; c++)
				height = Spring.max(height, cell(layout, parent, r, c, cols).getHeight());
			for (int c = 0; c < cols; c++) {
				SpringLayout.Constraints cell = cell(layout, parent, r, c, cols);
				cell.setY(y);
				cell.setHeight(height);
			}
			y = Spring.sum(y, Spring.sum(height, Spring.constant(yPad)));
		}
		SpringLayout.Constraints size = layout.getConstraints(parent);
		// Tying the container's east and south edges to the final x and y gives it a size that
		// fits the whole grid.
		size.setConstraint(SpringLayout.EAST, x);
		size.setConstraint(SpringLayout.SOUTH, y);
	}

	private static SpringLayout.Constraints cell(SpringLayout layout, Container parent, int row,
			int col, int cols) {
		// Components are taken in row-major order: in a 3-column grid, index 4 is row 1, column 1.
		Component c = parent.getComponent(row * cols + col);
		return layout.getConstraints(c);
	}
}
