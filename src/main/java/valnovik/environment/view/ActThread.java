/*
 * Once a second, for as long as the StatsActual frame stays displayable, reads the frame's checked
 * hosts and re-keys and recolours the chart series when that list changes. It then adds each
 * host's average availability, as a percentage, at the current millisecond. The constructor opens
 * the database connection, run closes it after the loop, and one prepared statement serves every
 * host. Series i is matched to checked host i by position.
 */
package valnovik.environment.view;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Vector;

import org.jfree.chart.plot.XYPlot;
import org.jfree.data.time.Millisecond;
import org.jfree.data.time.TimeSeries;
import org.jfree.data.time.TimeSeriesCollection;

/**
 * Adds the availability of the hosts checked in a StatsActual frame to its chart every second,
 * for as long as the frame is open.
 */
public class ActThread extends Thread {

	private StatsActual statsActual;

	private Vector checked;

	/**
	 * Host list of the previous pass; starting empty makes the first pass relabel the series.
	 */
	private Vector oldChecked;

	/**
	 * Stays null if opening fails; run then stops at prepareStatement and only prints the stack
	 * trace.
	 */
	private Connection con;

	private int counter;

	public ActThread(StatsActual stats) {
		super();
		this.statsActual = stats;
		this.oldChecked = new Vector();
		try {
			Class.forName("com.mysql.jdbc.Driver");
			this.con = DriverManager.getConnection("jdbc:mysql://localhost/valnovik", "root", "");
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	@Override
	public void run() {
		try {
			PreparedStatement st = this.con.prepareStatement(
					"SELECT AVG(Stat) * 100 FROM availability a WHERE a.Host=?");
			while (this.statsActual.isDisplayable()) {
				this.counter++;
				// A copy, so the later equals test and oldChecked compare a snapshot rather than
				// the frame's live list.
				this.checked = new Vector(this.statsActual.getChecked());
				TimeSeriesCollection dataset = this.statsActual.getDataset();
				if (!this.checked.equals(this.oldChecked)) {
					relabel(dataset);
					this.oldChecked = this.checked;
				}
				Millisecond now = new Millisecond();
				// Bounded by both sizes: with 3 checked hosts and 2 series, only the first 2 hosts
				// are queried.
				for (int i = 0; i < this.checked.size() && i < dataset.getSeriesCount(); i++) {
					st.setString(1, (String) this.checked.get(i));
					ResultSet rs = st.executeQuery();
					if (rs.next())
						dataset.getSeries(i).addOrUpdate(now, rs.getDouble(1));
				}
				Thread.sleep(1000);
			}
			this.con.close();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Series i belongs to the i-th checked host, in that host's colour; a series whose host
	 * changed starts empty.
	 */
	private void relabel(TimeSeriesCollection dataset) {
		XYPlot plot = this.statsActual.getChart().getXYPlot();
		for (int i = 0; i < dataset.getSeriesCount(); i++) {
			TimeSeries series = dataset.getSeries(i);
			String host = i < this.checked.size() ? (String) this.checked.get(i) : "";
			if (!host.equals(series.getKey())) {
				series.setKey(host);
				series.clear();
			}
			plot.getRenderer().setSeriesPaint(i, this.statsActual.getColors()[i]);
		}
	}
}
