package valnovik.environment.view;

import java.util.Hashtable;

import javax.swing.JComponent;

public class GraphicBarChartViewer implements Viewer {

	String chartTitle;

	String domainAxisName;

	String rangeAxisName;

	String series1;

	String series2;

	String category1;

	String category2;

	private BarChartPanel barChartPanel;

	private Hashtable viewerProperties;

	public GraphicBarChartViewer() {
		throw new Error("Unresolved compilation problems: \n\tThe import org.apache cannot be resolved\n\tThe import org.jfree cannot be resolved\n\tThe import org.jfree cannot be resolved\n\tThe import org.jfree cannot be resolved\n\tThe import org.jfree cannot be resolved\n\tThe import org.jfree cannot be resolved\n\tThe import org.jfree cannot be resolved\n\tThe import org.jfree cannot be resolved\n\tThe import org.jfree cannot be resolved\n\tThe import org.jfree cannot be resolved\n\tThe import org.jfree cannot be resolved\n\tThe import org.jfree cannot be resolved\n\tLogger cannot be resolved to a type\n\tLogger cannot be resolved\n\tlogger cannot be resolved\n\tDefaultCategoryDataset cannot be resolved to a type\n\tDefaultCategoryDataset cannot be resolved to a type\n\tChartPanel cannot be resolved to a type\n\tJFreeChart cannot be resolved to a type\n\tCategoryDataset cannot be resolved to a type\n\tDefaultCategoryDataset cannot be resolved to a type\n\tchart cannot be resolved\n\tchartPanel cannot be resolved\n\tChartPanel cannot be resolved to a type\n\tchart cannot be resolved\n\tchartPanel cannot be resolved\n\tchartPanel cannot be resolved\n\tCategoryDataset cannot be resolved to a type\n\tchartPanel cannot be resolved\n\tchartPanel cannot be resolved\n\tJFreeChart cannot be resolved to a type\n\tCategoryDataset cannot be resolved to a type\n\tJFreeChart cannot be resolved to a type\n\tChartFactory cannot be resolved\n\tPlotOrientation cannot be resolved\n\tCategoryPlot cannot be resolved to a type\n\tNumberAxis cannot be resolved to a type\n\tNumberAxis cannot be resolved to a type\n\tNumberAxis cannot be resolved\n\tBarRenderer cannot be resolved to a type\n\tBarRenderer cannot be resolved to a type\n\tCategoryAxis cannot be resolved to a type\n\tCategoryLabelPositions cannot be resolved\n");
	}

	@Override
	public Hashtable getViewerPropertieNames() {
		throw new Error("Unresolved compilation problem: \n");
	}

	// see Viewer interface for description
	@Override
	public JComponent getContentPane(Hashtable viewerProperties) {
		throw new Error("Unresolved compilation problem: \n");
	}

	// see Viewer interface for description
	@Override
	public void dataChanged(String result, String debugText) {
		throw new Error("Unresolved compilation problems: \n\tlogger cannot be resolved\n\tDefaultCategoryDataset cannot be resolved to a type\n\tDefaultCategoryDataset cannot be resolved to a type\n");
	}
}
