package valnovik.environment.view;

import java.sql.Connection;
import java.util.Vector;

public class ActThread extends Thread {

	private StatsActual statsActual;

	private Vector checked;

	private Vector oldChecked;

	private Connection con;

	private int counter;

	public ActThread(StatsActual stats) {
		super();
		throw new Error("Unresolved compilation problems: \n\tThe import org.jfree cannot be resolved\n\tThe import org.jfree cannot be resolved\n\tThe import org.jfree cannot be resolved\n\tTimeSeriesCollection cannot be resolved to a type\n\tdataset cannot be resolved\n\tThe method getDataset() is undefined for the type StatsActual\n\tMillisecond cannot be resolved to a type\n\tMillisecond cannot be resolved to a type\n\tTimeSeries cannot be resolved to a type\n\tdataset cannot be resolved\n");
	}

	@Override
	public void run() {
		throw new Error("Unresolved compilation problems: \n\tMillisecond cannot be resolved to a type\n\tMillisecond cannot be resolved to a type\n\tTimeSeries cannot be resolved to a type\n\tdataset cannot be resolved\n");
	}

}
