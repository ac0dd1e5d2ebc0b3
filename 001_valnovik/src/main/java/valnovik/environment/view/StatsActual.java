package valnovik.environment.view;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Connection;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;

public class StatsActual extends JFrame implements ActionListener {

	private int srvRow;

	private Color[] colors;

	private Vector checked;

	private Connection con;

	private Hashtable chartProperties;

	private JPanel southPanel;

	private JPanel cSouthPanel;

	private JPanel sSouthPanel;

	private JButton close;

	private JButton refresh;

	public StatsActual() {
		if (true) {
			throw new Error("Unresolved compilation problems: \n\tThe import org.jfree cannot be resolved\n\tThe import org.jfree cannot be resolved\n\tThe import org.jfree cannot be resolved\n\tThe import org.jfree cannot be resolved\n\tThe import org.jfree cannot be resolved\n\tThe import org.jfree cannot be resolved\n\tThe import org.jfree cannot be resolved\n\tThe import org.jfree cannot be resolved\n\tChartPanel cannot be resolved to a type\n\tJFreeChart cannot be resolved to a type\n\tTimeSeries cannot be resolved to a type\n\tTimeSeries cannot be resolved to a type\n\tTimeSeries cannot be resolved to a type\n\tTimeSeries cannot be resolved to a type\n\tTimeSeries cannot be resolved to a type\n\tTimeSeriesCollection cannot be resolved to a type\n\tdataset cannot be resolved\n\tTimeSeriesCollection cannot be resolved to a type\n\tseries1 cannot be resolved\n\tTimeSeries cannot be resolved to a type\n\tMillisecond cannot be resolved to a type\n\tseries2 cannot be resolved\n\tTimeSeries cannot be resolved to a type\n\tMillisecond cannot be resolved to a type\n\tseries3 cannot be resolved\n\tTimeSeries cannot be resolved to a type\n\tMillisecond cannot be resolved to a type\n\tseries4 cannot be resolved\n\tTimeSeries cannot be resolved to a type\n\tMillisecond cannot be resolved to a type\n\tseries5 cannot be resolved\n\tTimeSeries cannot be resolved to a type\n\tMillisecond cannot be resolved to a type\n\tdataset cannot be resolved\n\tseries1 cannot be resolved\n\tdataset cannot be resolved\n\tseries2 cannot be resolved\n\tdataset cannot be resolved\n\tseries3 cannot be resolved\n\tdataset cannot be resolved\n\tseries4 cannot be resolved\n\tdataset cannot be resolved\n\tseries5 cannot be resolved\n\tchart cannot be resolved\n\tChartFactory cannot be resolved\n\tdataset cannot be resolved\n\tXYPlot cannot be resolved to a type\n\tchart cannot be resolved\n\tValueAxis cannot be resolved to a type\n\tchartPanel cannot be resolved\n\tChartPanel cannot be resolved to a type\n\tchart cannot be resolved\n\tchartPanel cannot be resolved\n\tJFreeChart cannot be resolved to a type\n\tchart cannot be resolved\n\tTimeSeriesCollection cannot be resolved to a type\n\tdataset cannot be resolved\n");
		}
	}

	public Vector getChecked() {
		throw new Error("Unresolved compilation problem: \n");
	}

	private void setChartProperties() {
		throw new Error("Unresolved compilation problem: \n");
	}

	private void initColors() {
		throw new Error("Unresolved compilation problem: \n");
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		throw new Error("Unresolved compilation problem: \n");
	}
}
