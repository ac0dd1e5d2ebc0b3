/*
 * Opens a frame with a time-series chart of availability and a grid of check boxes, one per host
 * found in the availability table; at most five boxes can be ticked at once. The constructor reads
 * the host list over a MySQL connection, builds the chart with five empty series, lays out the
 * boxes three per row and then closes the connection. The chart, its dataset, the ticked host
 * names and the color table are exposed through getters. actionPerformed keeps the ticked names
 * and the box colors in step.
 */
package valnovik.environment.view;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SpringLayout;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.ValueAxis;
import org.jfree.chart.plot.XYPlot;
import org.jfree.data.time.Millisecond;
import org.jfree.data.time.TimeSeries;
import org.jfree.data.time.TimeSeriesCollection;

public class StatsActual extends JFrame implements ActionListener {
	
	/**
	 * Number of check-box columns in the host grid.
	 */
	private final int srvRow = 3;
	
	private Color[] colors;

	/**
	 * Host names of the ticked boxes, in the order they were ticked, with at most five entries.
	 */
	private Vector checked;
	
	private Connection con;
	private ChartPanel chartPanel;
	private JFreeChart chart;
	/**
	 * String values for the axis labels and limits; the limits are parsed to doubles when the axes
	 * are set up.
	 */
	private Hashtable chartProperties;
	private TimeSeries series1,series2,series3,series4,series5;
	private TimeSeriesCollection dataset;
	
	private JPanel southPanel;
	private JPanel cSouthPanel;
	private JPanel sSouthPanel;
	
	private JButton close;
	private JButton refresh;
	
	public StatsActual(){
		super("Acutal Values");
		this.getContentPane().setLayout(new BorderLayout());

		try {
		    Class.forName("com.mysql.jdbc.Driver");
		    this.con = DriverManager.getConnection("jdbc:mysql://localhost/valnovik",
		                                   "root", "");			
		    this.checked = new Vector();

		    //setze Farben
		    initColors();
		    
		    //initialisiere SuedPanel
			this.southPanel = new JPanel(new BorderLayout());
			
			//initialisiere Chart --------------------------------------------
			setChartProperties();
			// Five series with blank keys, matching the five colors and the limit of five ticked
			// hosts.
			this.dataset = new TimeSeriesCollection();
			this.series1 = new TimeSeries("",Millisecond.class);
			this.series2 = new TimeSeries("",Millisecond.class);
			this.series3 = new TimeSeries("",Millisecond.class);
			this.series4 = new TimeSeries("",Millisecond.class);
			this.series5 = new TimeSeries("",Millisecond.class);
			dataset.addSeries(this.series1);
			dataset.addSeries(this.series2);
			dataset.addSeries(this.series3);
			dataset.addSeries(this.series4);
			dataset.addSeries(this.series5);
			chart = ChartFactory.createTimeSeriesChart( null,
					(String)this.chartProperties.get("X"),
					(String)this.chartProperties.get("Y"),
					this.dataset,
					true,
					true,
	                false );

		    final XYPlot plot = chart.getXYPlot( );
		    ValueAxis axis = plot.getDomainAxis( );
		    axis.setAutoRange( true );
		    // The time axis shows the most recent 60000 ms, one minute, of data.
		    axis.setFixedAutoRange(new Double((String)this.chartProperties.get("FixedAutoRange")).doubleValue( ) );
		    axis = plot.getRangeAxis();
		    // Availability is drawn on a fixed scale from 0 to 100.
		    axis.setRange(new Double((String)this.chartProperties.get("From")).doubleValue(),
		    		      new Double((String)this.chartProperties.get("To")).doubleValue());
		    this.chartPanel = new ChartPanel(chart);
		    //-------------------------------------------------------- end init
		    
		    
		    this.sSouthPanel  =  new JPanel(new FlowLayout(FlowLayout.RIGHT));
		    this.close = new JButton("Close");
		    this.refresh = new JButton("Refresh");
		    this.close.addActionListener(this);
		    this.refresh.addActionListener(this);
		    this.sSouthPanel.add(this.refresh);
		    this.sSouthPanel.add(this.close);
		    this.cSouthPanel = new JPanel(new SpringLayout());
		    this.cSouthPanel.setBackground(Color.LIGHT_GRAY);
		    
		    String getServers = "SELECT DISTINCT host FROM availability";
		    // Scrollable, so that the host count can be taken with last() below.
		    Statement st = this.con.createStatement(ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
		    ResultSet rs = st.executeQuery(getServers);
		    rs.last();
		    // The row number of the last row equals the host count; beforeFirst rewinds so the
		    // loop below sees every row.
		    int records = rs.getRow();
		    rs.beforeFirst();
		    while(rs.next()){
		    	// The box text is the host name, which Swing also uses as its action command, so
		    	// that name is what actionPerformed stores in checked.
		    	JCheckBox check = new JCheckBox(rs.getString("host"));
		    	this.cSouthPanel.add(check);
		    	check.setBackground(Color.LIGHT_GRAY);
		    	check.addActionListener(this);
		    }
		    // The hosts are read; the chart is filled over ActThread's own connection.
		    this.con.close();
		    // Pads the grid with blank labels to whole rows: 4 hosts get 2 blanks and fill 2 rows
		    // of 3. A count already divisible by three, e.g. 3, still gets three blanks and a
		    // second row.
		    int tmp = this.srvRow - (records%this.srvRow);
		    for(int i=0;i<tmp;i++){
		    	records = records + 1;
		    	this.cSouthPanel.add(new JLabel(""));
		    }
		    SpringUtilities.makeCompactGrid(this.cSouthPanel, records/this.srvRow,this.srvRow,8,8,8,8);
		    this.southPanel.add(this.cSouthPanel, BorderLayout.CENTER);
		    this.southPanel.add(this.sSouthPanel, BorderLayout.SOUTH);
		    
		    this.add(this.southPanel, BorderLayout.SOUTH);
		    this.add(this.chartPanel, BorderLayout.CENTER);
		} catch (Exception ex){
			ex.printStackTrace();
		}
		this.setSize(new Dimension(600,300));
		this.setResizable(false);
		this.setVisible(true);
	}
	
	public JFreeChart getChart(){
		return this.chart;
	}
	public TimeSeriesCollection getDataset(){
		return this.dataset;
	}
	public Vector getChecked(){
		return this.checked;
	}
	public Color[] getColors(){
		return this.colors;
	}
	
	private void setChartProperties(){
		this.chartProperties = new Hashtable();
		this.chartProperties.put("X","Time");
		this.chartProperties.put("Y","Avalability");
		this.chartProperties.put("From","0.0");
		this.chartProperties.put("To","100.0");
		this.chartProperties.put("FixedAutoRange", "60000.0");
	}
	
	/**
	 * One color per series; a ticked box keeps the color chosen when it was ticked.
	 */
	private void initColors(){
		this.colors = new Color[5];
		this.colors[4] = Color.MAGENTA;
		this.colors[2] = Color.GREEN;
		this.colors[1] = Color.BLUE;
		this.colors[3] = Color.YELLOW;
		this.colors[0] = Color.RED;
	}
	
	/**
	 * Close disposes the frame, and a click on a check box toggles its host in checked.
	 */
	public void actionPerformed(ActionEvent e){
		String cmd = e.getActionCommand();
		Object src = e.getSource();

		if(cmd.equals("Close")){
			this.dispose();
		}else if(cmd.equals("Refresh")){
			
		}else if(src instanceof JCheckBox){
			// The count before this click picks the color index and enforces the limit of five.
			int selected = this.checked.size();
			JCheckBox box = (JCheckBox)src;
			System.out.println(selected);
			// Unticking removes the host and restores the grey background.
			if(this.checked.contains(cmd)){
				this.checked.remove(cmd);
				box.setBackground(Color.LIGHT_GRAY);
			}else if(selected <= 4){
				this.checked.add(cmd);
				selected ++;
				box.setBackground(this.colors[selected -1]);
			}else if(selected > 4){
				box.setSelected(false);
			}
		}
	}
}
