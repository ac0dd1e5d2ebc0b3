/*
 * Tests the statistics frames against the local database. Before each test the rows of hosts named
 * test-... are replaced by a fixed set. Then the StatsAvalaibility values, the repair list of
 * StatsQuery and the StatsActual chart of checked hosts are read back after a Refresh.
 */
package valnovik.environment.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.event.ActionEvent;
import java.lang.reflect.Field;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import org.junit.Before;
import org.junit.Test;

import valnovik.utils.contractQsc.DBManager;

public class StatisticsTest {

	/**
	 * Old test rows are deleted first, which also removes the down row a previous run stored, so
	 * every test sees the same data.
	 */
	@Before
	public void rows() throws Exception {
		Connection con = DriverManager.getConnection("jdbc:mysql://localhost/valnovik", "root", "");
		Statement st = con.createStatement();
		st.executeUpdate("DELETE FROM availability WHERE Host LIKE 'test-%'");
		st.executeUpdate("DELETE FROM rtd WHERE Host LIKE 'test-%'");
		st.executeUpdate("INSERT INTO availability VALUES ('test-a',1,'2004-03-01 10:00:00'),"
				+ "('test-a',0,'2004-03-02 10:00:00'),('test-a',1,'2004-03-02 11:00:00'),"
				+ "('test-a',0,'2004-04-05 08:00:00'),('test-a',1,'2004-04-05 08:30:00'),"
				+ "('test-b',1,'2004-03-03 10:00:00'),('test-a',1,'2004-06-01 10:00:00'),"
				+ "('test-c',1,'2004-03-03 10:00:00'),('test-d',1,'2004-03-03 10:00:00'),"
				+ "('test-e',1,'2004-03-03 10:00:00'),('test-f',1,'2004-03-03 10:00:00'),"
				+ "('test-f',0,'2004-01-10 10:00:00'),('test-f',1,'2004-01-10 11:00:00'),"
				+ "('test-f',1,'2004-02-29 12:00:00'),('test-f',0,'2004-02-29 23:00:00'),"
				+ "('test-f',1,'2004-03-01 00:30:00')");
		st.executeUpdate("INSERT INTO rtd VALUES ('test-a',40,'2004-03-01 10:00:00'),"
				+ "('test-a',60,'2004-04-01 10:00:00'),('test-a',500,'2004-06-01 10:00:00')");
		con.close();
	}

	/**
	 * The server's count of open client connections, used to check that a refresh leaves none
	 * open.
	 */
	static int connections() throws Exception {
		Connection con = DriverManager.getConnection("jdbc:mysql://localhost/valnovik", "root", "");
		java.sql.ResultSet rs = con.createStatement().executeQuery("SHOW STATUS LIKE 'Threads_connected'");
		rs.next();
		int count = rs.getInt(2);
		con.close();
		return count;
	}

	static Object field(Object o, String name) throws Exception {
		Field f = o.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f.get(o);
	}

	/**
	 * Sends the Refresh command straight to the frame, as its button would.
	 */
	static void refresh(Object frame) {
		((java.awt.event.ActionListener) frame).actionPerformed(new ActionEvent(frame, 0, "Refresh"));
	}

	static String label(StatsAvalaibility s, String name) throws Exception {
		return ((JLabel) field(s, name)).getText();
	}

	@Test
	public void staticValuesForAHostAndMonths() throws Exception {
		StatsAvalaibility s = new StatsAvalaibility();
		((JTextField) field(s, "host")).setText("test-a");
		((JComboBox) field(s, "dateFrom")).setSelectedItem("03/2004");
		((JComboBox) field(s, "dateTo")).setSelectedItem("04/2004");
		refresh(s);
		// Five test-a rows fall in the range and three are up, so 3/5 gives 60%. The two repairs
		// of 60 and 30 min average 45 min. The response times 40 and 60 average 50 ms, because the
		// third row lies outside the range.
		assertEquals("60.0%", label(s, "avalLabel"));
		assertEquals("50.0ms", label(s, "rtdLabel"));
		assertEquals("45.0min", label(s, "ttrLabel"));
		assertEquals("200.0ms", label(s, "rtdOLabel"));

		// storing a down row is counted in the next refresh
		assertTrue(new DBManager().storeAvailability("2004-04-10 12:00:00", "test-a", new Integer(0)));
		refresh(s);
		// There are six rows now, still three up, which gives 50%.
		assertEquals("50.0%", label(s, "avalLabel"));

		((JTextField) field(s, "host")).setText("test-none");
		refresh(s);
		// A host with no rows shows zeros for each value.
		assertEquals("0.0%", label(s, "avalLabel"));
		assertEquals("0.0ms", label(s, "rtdLabel"));
		assertEquals("0.0min", label(s, "ttrLabel"));

		// the range ends with the last second of the leap day; the repair over midnight into
		// March takes 90 minutes, and the one in January lies outside the range
		((JTextField) field(s, "host")).setText("test-f");
		((JComboBox) field(s, "dateFrom")).setSelectedItem("02/2004");
		((JComboBox) field(s, "dateTo")).setSelectedItem("02/2004");
		int before = connections();
		refresh(s);
		refresh(s);
		// One up row and one down row inside the month give 50%.
		assertEquals("50.0%", label(s, "avalLabel"));
		assertEquals("90.0min", label(s, "ttrLabel"));
		// each refresh closes its connection again
		for (int i = 0; i < 20 && connections() > before; i++)
			Thread.sleep(100);
		assertEquals(before, connections());
		s.dispose();
	}

	@Test
	public void queryListsTheRepairs() throws Exception {
		StatsQuery q = new StatsQuery();
		((JTextField) field(q, "host")).setText("test-a");
		refresh(q);
		String[] lines = ((JTextArea) field(q, "repairs")).getText().split("\n");
		// Three lines: a first line and test-a's two repairs, the 60 min one first.
		assertEquals(3, lines.length);
		assertEquals("2004-03-02 10:00:00.0   2004-03-02 11:00:00.0   60", lines[1]);
		assertTrue(lines[2], lines[2].endsWith("   30"));
		q.dispose();
	}

	/**
	 * Collects check boxes depth-first, without descending into a box itself.
	 */
	static void collectBoxes(java.awt.Container c, java.util.List boxes) {
		for (int i = 0; i < c.getComponentCount(); i++) {
			if (c.getComponent(i) instanceof JCheckBox)
				boxes.add(c.getComponent(i));
			else if (c.getComponent(i) instanceof java.awt.Container)
				collectBoxes((java.awt.Container) c.getComponent(i), boxes);
		}
	}

	@Test
	public void actualValuesDrawTheCheckedHosts() throws Exception {
		StatsActual a = new StatsActual();
		// ActThread is started before the clicks and should end after dispose; the join below
		// waits up to 3 s for that.
		ActThread t = new ActThread(a);
		t.start();
		java.util.List boxes = new java.util.ArrayList();
		collectBoxes(a.getContentPane(), boxes);
		for (int i = 0; i < boxes.size(); i++) {
			JCheckBox box = (JCheckBox) boxes.get(i);
			// Every box whose label starts with test- is clicked in component order; the rows name
			// six such hosts.
			if (box.getText().startsWith("test-"))
				box.doClick();
		}
		// five at most: the sixth check is refused
		assertEquals(java.util.Arrays.asList("test-a", "test-b", "test-c", "test-d", "test-e"), a.getChecked());
		// Gives the thread time to draw; the series follow the checked order, and test-b, whose
		// only row is up, stands at 100.
		Thread.sleep(2500);
		assertEquals("test-a", a.getDataset().getSeries(0).getKey());
		assertEquals("test-b", a.getDataset().getSeries(1).getKey());
		assertTrue(a.getDataset().getSeries(0).getItemCount() >= 2);
		assertEquals(100.0, a.getDataset().getSeries(1).getValue(0).doubleValue(), 0.001);
		a.dispose();
		t.join(3000);
	}
}
