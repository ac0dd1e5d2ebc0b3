/*
 * A frame where a host address is typed in and Refresh lists that host's repairs from the
 * availability table of a local MySQL database. Each row with Stat 0 is taken in time order and
 * paired with the first Stat 1 row after it. Each pair prints the down time, the up time and the
 * whole minutes between them. Down rows with no later up row are left out.
 */
package valnovik.environment.view;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Timestamp;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SpringLayout;

/**
 * Lists the repairs of one host: each down row paired with the first later up row, with both
 * times and the minutes between.
 */
public class StatsQuery extends JFrame implements ActionListener {
	private JPanel northPanel, southPanel;
	private JTextField host;
	private JTextArea repairs;
	private JButton close, refresh;

	/**
	 * Two columns of 24 characters, left-aligned, then the minutes.
	 */
	private static final String ROW = "%-24s%-24s%s\n";

	public StatsQuery() {
		super("Query");
		this.getContentPane().setLayout(new BorderLayout());
		this.northPanel = new JPanel(new SpringLayout());
		this.southPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));

		this.host = new JTextField();
		JLabel hostTmp = new JLabel("Server Address:", JLabel.RIGHT);
		hostTmp.setPreferredSize(new Dimension(95, 20));
		this.northPanel.add(hostTmp);
		this.northPanel.add(this.host);
		// One row of two cells, the label and the field, placed 8 pixels in from the edge with 8
		// pixels between them.
		SpringUtilities.makeCompactGrid(this.northPanel, 1, 2, 8, 8, 8, 8);

		this.repairs = new JTextArea();
		this.repairs.setEditable(false);
		// A monospaced font is needed for the fixed widths in ROW to line up as columns.
		this.repairs.setFont(new Font("Monospaced", Font.PLAIN, 12));

		this.close = new JButton("Close");
		this.refresh = new JButton("Refresh");
		this.close.addActionListener(this);
		this.refresh.addActionListener(this);
		this.southPanel.add(this.refresh);
		this.southPanel.add(this.close);

		this.add(this.northPanel, BorderLayout.NORTH);
		this.add(new JScrollPane(this.repairs), BorderLayout.CENTER);
		this.add(this.southPanel, BorderLayout.SOUTH);
		this.setSize(new Dimension(600, 300));
		this.setVisible(true);
	}

	public void actionPerformed(ActionEvent e) {
		// A button's action command defaults to its label, so these strings must match the labels
		// given above.
		String cmd = e.getActionCommand();
		if (cmd.equals("Close")) {
			this.dispose();
		} else if (cmd.equals("Refresh")) {
			String ser = this.host.getText();
			// The header is always written. After a failure, the area shows the header and any
			// rows found before the error.
			StringBuffer text = new StringBuffer(String.format(ROW, "Down", "Up", "Minutes"));
			try {
				Class.forName("com.mysql.jdbc.Driver");
				Connection con = DriverManager.getConnection("jdbc:mysql://localhost/valnovik",
						"root", "");
				PreparedStatement down = con.prepareStatement(
						"SELECT Time FROM availability a WHERE a.Stat = 0 AND a.Host=? ORDER BY a.Time ASC");
				PreparedStatement up = con.prepareStatement(
						"SELECT Time FROM availability a WHERE a.Stat=1 AND a.Host=? AND a.Time > ? ORDER BY a.Time ASC");
				down.setString(1, ser);
				ResultSet rs = down.executeQuery();
				while (rs.next()) {
					Timestamp t1 = rs.getTimestamp(1);
					up.setString(1, ser);
					// The comparison is strictly greater, so an up row with exactly the down row's
					// timestamp is not paired with it.
					up.setTimestamp(2, t1);
					ResultSet rs2 = up.executeQuery();
					if (rs2.next()) {
						Timestamp t2 = rs2.getTimestamp(1);
						// Integer division truncates: a down time of 10:00:00 and an up time of
						// 10:02:59 give 179000 / 60000 = 2 minutes.
						text.append(String.format(ROW, t1, t2, (t2.getTime() - t1.getTime()) / 60000));
					}
				}
				con.close();
			} catch (Exception ex) {
				// A missing driver, a failed connection or an SQL error is printed to the standard
				// error stream; the text collected so far is still displayed.
				ex.printStackTrace();
			}
			this.repairs.setText(text.toString());
		}
	}
}
