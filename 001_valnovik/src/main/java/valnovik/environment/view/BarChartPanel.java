package valnovik.environment.view;

import javax.swing.JPanel;

class BarChartPanel extends JPanel {

	public BarChartPanel(String title) {
		super();
		throw new Error("Unresolved compilation problems: \n\tThe import org.apache cannot be resolved\n\tThe import org.jfree cannot be resolved\n\tThe import org.jfree cannot be resolved\n\tThe import org.jfree cannot be resolved\n\tThe import org.jfree cannot be resolved\n\tThe import org.jfree cannot be resolved\n\tThe import org.jfree cannot be resolved\n\tThe import org.jfree cannot be resolved\n\tThe import org.jfree cannot be resolved\n\tThe import org.jfree cannot be resolved\n\tThe import org.jfree cannot be resolved\n\tThe import org.jfree cannot be resolved\n\tLogger cannot be resolved to a type\n\tLogger cannot be resolved\n\tlogger cannot be resolved\n\tDefaultCategoryDataset cannot be resolved to a type\n\tDefaultCategoryDataset cannot be resolved to a type\n\tChartPanel cannot be resolved to a type\n\tJFreeChart cannot be resolved to a type\n\tCategoryDataset cannot be resolved to a type\n\tDefaultCategoryDataset cannot be resolved to a type\n\tchart cannot be resolved\n\tchartPanel cannot be resolved\n\tChartPanel cannot be resolved to a type\n\tchart cannot be resolved\n\tchartPanel cannot be resolved\n\tchartPanel cannot be resolved\n\tCategoryDataset cannot be resolved to a type\n\tchartPanel cannot be resolved\n\tchartPanel cannot be resolved\n\tJFreeChart cannot be resolved to a type\n\tCategoryDataset cannot be resolved to a type\n\tJFreeChart cannot be resolved to a type\n\tChartFactory cannot be resolved\n\tPlotOrientation cannot be resolved\n\tCategoryPlot cannot be resolved to a type\n\tNumberAxis cannot be resolved to a type\n\tNumberAxis cannot be resolved to a type\n\tNumberAxis cannot be resolved\n\tBarRenderer cannot be resolved to a type\n\tBarRenderer cannot be resolved to a type\n\tCategoryAxis cannot be resolved to a type\n\tCategoryLabelPositions cannot be resolved\n");
	}


}
