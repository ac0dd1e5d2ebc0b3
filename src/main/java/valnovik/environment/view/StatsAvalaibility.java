/*
 * Shows service-level figures for one host over a chosen range of months: average availability,
 * average round-trip delay and average time to repair. They sit beside fixed target values and
 * beside averages over all of the host's data. The constructor only builds the form and a 4 by 4
 * result grid; the work happens when Refresh is pressed. actionPerformed then turns the two
 * selected periods into a datetime range, opens a MySQL connection, runs the queries and writes
 * the figures into the result labels.
 */
package valnovik.environment.view;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Connection;
import java.sql.Date;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Time;
import java.util.GregorianCalendar;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SpringLayout;

import valnovik.environment.ECAConstraints;

public class StatsAvalaibility extends JFrame implements ActionListener{
	private JPanel northPanel,centerPanel,southPanel;
	private JTextField host;
	private JComboBox dateFrom,dateTo;
	/**
	 * Result labels filled on Refresh: srvLabel shows the host, the labels with O hold averages
	 * over all of the host's rows, and the others hold averages within the range.
	 */
	private JLabel srvLabel,avalLabel,rtdLabel,ttrLabel,avalOLabel,rtdOLabel;
	private JButton close,refresh;

	public StatsAvalaibility(){
		super("Static Stats");
		this.getContentPane().setLayout(new BorderLayout());
		this.northPanel = new JPanel();
		this.centerPanel = new JPanel();
		this.southPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		this.add(this.northPanel, BorderLayout.NORTH);
		this.add(this.centerPanel, BorderLayout.CENTER);
		this.add(this.southPanel,BorderLayout.SOUTH);
		
		this.host = new JTextField();
		this.dateFrom = new JComboBox(ECAConstraints._PERIOD);
		this.dateTo = new JComboBox(ECAConstraints._PERIOD);
		
		JLabel hostTmp = new JLabel("Server Address:",JLabel.RIGHT);
		JLabel dFromTmp = new JLabel("From:",JLabel.RIGHT);
		JLabel dToTmp = new JLabel("To:",JLabel.RIGHT);
		
		hostTmp.setPreferredSize(new Dimension(95,20));
		dFromTmp.setPreferredSize(new Dimension(95,20));
		dToTmp.setPreferredSize(new Dimension(95,20));
		
		SpringLayout nLayout = new SpringLayout();
		this.northPanel.setLayout(nLayout);
		this.northPanel.add(hostTmp);
		this.northPanel.add(this.host);
		// Two blank cells pad the first row so that the grid is 2 by 4.
		this.northPanel.add(new JLabel());
		this.northPanel.add(new JLabel());
		this.northPanel.add(dFromTmp);
		this.northPanel.add(this.dateFrom);
		this.northPanel.add(dToTmp);
		this.northPanel.add(this.dateTo);
		
		SpringUtilities.makeCompactGrid(this.northPanel, 2,4,8,8,8,8);
	    
		SpringLayout cLayout = new SpringLayout();
		this.centerPanel.setLayout(cLayout);
		this.centerPanel.setBackground(new Color(220,220,220));
	    
		this.srvLabel = new JLabel();
		this.avalLabel = new JLabel();
		this.rtdLabel = new JLabel();
		this.ttrLabel = new JLabel();
		this.avalOLabel = new JLabel();
		this.rtdOLabel = new JLabel();
		
		// Cells fill the grid left to right, four per row: a header row, then availability,
		// round-trip delay and time to repair; the SLA column holds fixed text.
		this.centerPanel.add(this.srvLabel);
		this.centerPanel.add(new JLabel("SLA"));
		this.centerPanel.add(new JLabel("Effective"));
		this.centerPanel.add(new JLabel("Overall"));
		
		this.centerPanel.add(new JLabel("Availability"));
		this.centerPanel.add(new JLabel("98%"));
		this.centerPanel.add(this.avalLabel);
		this.centerPanel.add(this.avalOLabel);
		
		this.centerPanel.add(new JLabel("RoundTripDelay"));
		this.centerPanel.add(new JLabel("40ms"));
		this.centerPanel.add(this.rtdLabel);
		this.centerPanel.add(this.rtdOLabel);
		
		this.centerPanel.add(new JLabel("TimeToRepair"));
		this.centerPanel.add(new JLabel("10h"));
		this.centerPanel.add(this.ttrLabel);
		this.centerPanel.add(new JLabel("N/A"));
		
		SpringUtilities.makeCompactGrid(this.centerPanel, 4,4,8,8,8,8);
		
		this.close = new JButton("Close");
	    this.refresh = new JButton("Refresh");
	    this.close.addActionListener(this);
	    this.refresh.addActionListener(this);
	    this.southPanel.add(this.refresh);
	    this.southPanel.add(this.close);
	    
		this.setSize(new Dimension(600,300));
		this.setResizable(false);
		this.setVisible(true);
	}
	public void actionPerformed(ActionEvent e) {
		String cmd = e.getActionCommand();
		if(cmd.equals("Close")){
			this.dispose();
		}
		else if(cmd.equals("Refresh")){
			String ser = this.host.getText();
			String dFrom = (String)this.dateFrom.getSelectedItem();
			String dTo = (String)this.dateTo.getSelectedItem();
			
			// Index 0 of each part is the month and index 1 is the year.
			String dFA[] = dFrom.split("/");
			String dTA[] = dTo.split("/");
			
			// The range starts on the first day of the "from" month, e.g. "2004-04-01".
			dFrom = dFA[1] + "-" + dFA[0]+ "-" + "01";
			dTo = dTA[1] + "-" + dTA[0]+ "-";
			// The range ends with the last second of the "to" month, so "04/2004" becomes
			// "2004-04-30 23:59:59".
			if(dTA[0].equals("01") || dTA[0].equals("03") || dTA[0].equals("05") || dTA[0].equals("07") ||
					dTA[0].equals("08") || dTA[0].equals("10") || dTA[0].equals("12") ){
				
				dTo = dTo + "31";
			}else if(dTA[0].equals("04") || dTA[0].equals("06") || dTA[0].equals("09") || dTA[0].equals("11")){
				dTo = dTo + "30";
				
			}else if(dTA[0].equals("02")){
				// February gets 29 days when the selected year is a Gregorian leap year.
				dTo = dTo + (new GregorianCalendar().isLeapYear(Integer.parseInt(dTA[1])) ? "29" : "28");
			}
			dTo = dTo + " 23:59:59";
			Connection con = null;
			try{
				
				// -1 marks a figure not yet read. AVG over no matching rows still returns one row,
				// and its SQL NULL reads as 0 through getFloat.
				float avgAval = -1;
				float avgRTD = -1;
				float avgRT = -1;
				float oAval = -1;
				float oRTD = -1;
				
				Class.forName("com.mysql.jdbc.Driver");
			    con = DriverManager.getConnection("jdbc:mysql://localhost/valnovik",
			                                   "root", "");
			    String q = "SELECT AVG(stat) FROM availability a WHERE a.Host=?" +
			    		" AND a.Time BETWEEN ? AND ?";
			    // Averages the stat column over the range; the resulting fraction is later shown
			    // as a percentage.
			    PreparedStatement st = con.prepareStatement(q);
			    st.setString(1, ser);
			    st.setString(2, dFrom);
			    st.setString(3, dTo);
			    ResultSet rs = st.executeQuery();
			    if(rs.next()){
			    	avgAval = rs.getFloat(1);	
			    }
			    
			    q = "SELECT AVG(value) FROM rtd r WHERE r.Host=?" +
	    		" AND r.Time BETWEEN ? AND ?";
			    st = con.prepareStatement(q);
			    st.setString(1, ser);
			    st.setString(2, dFrom);
			    st.setString(3, dTo);
			    rs = st.executeQuery();
			    if(rs.next()){
			    	avgRTD = rs.getFloat(1);	
			    }
			    
			    // Each down row (Stat 0) in the range is paired with the first later up row (Stat 1),
			    // and the gap counts as one repair. Several down rows before the same up row each
			    // count separately.
			    q = "SELECT Host, Stat, Time FROM availability a WHERE a.Stat = 0 AND a.Host=? AND a.Time BETWEEN ? AND ? ORDER BY a.Time ASC";
			    // first later "up" entry for each "down" entry of the host
			    PreparedStatement st2 = con.prepareStatement("SELECT Time FROM availability a WHERE a.Stat=1 AND a.Host=? AND a.Time > ? ORDER BY a.Time ASC");
			    st = con.prepareStatement(q);
			    st.setString(1, ser);
			    st.setString(2, dFrom);
			    st.setString(3, dTo);
			    rs = st.executeQuery();
			    long diffGes = 0;
			    int counter = 0;
			    // st2 is prepared once and run again for each down row.
			    while(rs.next()){
			    	// The down row's timestamp, column 3, is the lower bound when searching for
			    	// the next up row.
			    	Object ob = rs.getObject(3);
			    	st2.setString(1, ser);
			    	st2.setObject(2, ob);
			    	ResultSet rs2 = st2.executeQuery();
			    	// A down row with no later up row is left out of both the total and the count.
			    	if(rs2.next()){
				    	// Date and time parts are read separately, and the date is split from the
				    	// yyyy-mm-dd text of java.sql.Date.
				    	Date d1 = rs.getDate("Time");
				    	Date d2 = rs2.getDate("Time");
				    	Time t1 = rs.getTime("Time");
				    	Time t2 = rs2.getTime("Time");
				    	
				    	String[] d1F = d1.toString().split("-");
				    	int y1 = new Integer(d1F[0]); 
				    	int m1 = new Integer(d1F[1]);
				    	int da1 = new Integer(d1F[2]);
				    	
				    	String[] d2F = d2.toString().split("-");
				    	int y2 = new Integer(d2F[0]); 
				    	int m2 = new Integer(d2F[1]);
				    	int da2 = new Integer(d2F[2]);
				    	
				    	// The calendar counts months from 0. Both endpoints are built the same way, so
				    	// their difference is the repair time in milliseconds.
				    	GregorianCalendar gCVon = new GregorianCalendar(y1,m1-1,da1,t1.getHours(),t1.getMinutes(),t1.getSeconds());
				    	GregorianCalendar gCBis = new GregorianCalendar(y2,m2-1,da2,t2.getHours(),t2.getMinutes(),t2.getSeconds());
				    	counter ++;
				    	diffGes += gCBis.getTimeInMillis() - gCVon.getTimeInMillis();
			    	}
			    }
			    double avgDiff = 0;
			    // Scaling the count by 60000 makes the division give minutes: repairs of 30 and 90
			    // minutes give 7200000 ms over 120000, an average of 60.0.
			    counter = counter * 1000 * 60;
			    // With no complete repair the average stays 0, and no division takes place.
			    if(counter > 0)
			    	avgDiff = (double)diffGes/counter;
			    
			    String avgTTR = avgDiff +"";
			    // Keeps one digit after the point by cutting, not rounding: 12.38 becomes "12.3".
			    int komma = avgTTR.indexOf(".");
			    avgTTR = avgTTR.substring(0,komma+2);
			    
			    // The overall figures use every row of the host, with no time bounds.
			    String q1 = "SELECT AVG(stat) FROM availability a WHERE a.Host=?";
			    
			    String q2 = "SELECT AVG(value) FROM rtd r WHERE r.Host=?";
			    
			    st = con.prepareStatement(q1);
			    st.setString(1, ser);
			    ResultSet res = st.executeQuery();
			    if(res.next()){
			    	oAval = res.getFloat(1);
			    }
			    st = con.prepareStatement(q2);
			    st.setString(1, ser);
			    res = st.executeQuery();
			    if(res.next()){
			    	oRTD = res.getFloat(1);
			    }
			    
			    // The labels are written only after every query has succeeded; on an exception
			    // they keep their previous text.
			    this.srvLabel.setText(ser);
				// Converts the fraction to a percent with one decimal: 0.98765 times 1000 rounds
				// to 988, and dividing by 10 gives 98.8%.
				this.avalLabel.setText(Math.round(avgAval * 1000) / 10f + "%");
				this.avalOLabel.setText(Math.round(oAval * 1000) / 10f + "%");
				this.rtdLabel.setText(avgRTD + "ms");
				this.rtdOLabel.setText(oRTD + "ms");
				this.ttrLabel.setText(avgTTR + "min");
			    
			}catch(Exception ex){
				ex.printStackTrace();
			}finally{
				// Closing the connection also closes its statements and result sets.
				try{
					if(con != null)
						con.close();
				}catch(Exception ex){
					ex.printStackTrace();
				}
			}
		}
		
	}

}
