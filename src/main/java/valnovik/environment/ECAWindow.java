/*
 * The main frame: it builds the Rules and Statistics menus, hosts the ECAPanel and links the panel
 * back through its parentWindow field. Each menu item sends its text as the action command to
 * ECAPanel.menuEvent, so the labels also serve as commands. updateMenu rebuilds Remove Rules from
 * the panel's list of imported files. Closing the frame aborts the view daemon singleton.
 */
package valnovik.environment;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;

import valnovik.environment.view.ViewDialog;

public class ECAWindow extends    JFrame
                               implements WindowListener,
                               				ActionListener
{

    // instance variables
	 ECAPanel contentPanel = null;
	 /**
	  * Set by viewers through setLastActivatedViewer and read by the panel's "change viewer"
	  * button.
	  */
	 JDialog lastActivatedViewer;
	
	private JMenuBar menu = new JMenuBar();
	private JMenu facts = new JMenu("Rules");
	private JMenuItem addRules = new JMenuItem("Add new Rules");
	private JMenu remRules = new JMenu("Remove Rules");
	private JMenu stats = new JMenu("Statistics");
	private JMenuItem statsAval = new JMenuItem("Static Values");
	private JMenuItem statsRTD = new JMenuItem("Actual Values");
	private JMenuItem statsRepairTime = new JMenuItem("Query");

    public ECAWindow(ECAPanel panel){
		super();
		JMenuItem tmp = new JMenuItem("no files imported");
		tmp.setEnabled(false);
		remRules.add(tmp);
		facts.add(addRules);
		facts.add(remRules);
		stats.add(statsAval);
		stats.add(statsRTD);
		stats.add(statsRepairTime);
		menu.add(facts);
		menu.add(stats);
		addRules.addActionListener(this);
		statsAval.addActionListener(this);
		statsRTD.addActionListener(this);
		statsRepairTime.addActionListener(this);
		this.setJMenuBar(menu);
		contentPanel = panel ;
		// Linked before pack so the panel can set the title and center dialogs on this frame.
		contentPanel.parentWindow = this ;
		this.getContentPane().setLayout(new GridBagLayout());
		this.getContentPane().add(contentPanel,new valnovik.environment.ECAConstraints(0,0,1,1,1.0,1.0,GridBagConstraints.CENTER,GridBagConstraints.BOTH,new Insets(0,0,0,0),0,0));
		this.addWindowListener(this);
		// pack sizes the frame to its preferred sizes; ECAEnvironment then overrides width or
		// height when they are positive.
		this.pack();
    }
    
    /**
     * set last activated viewer
     */
    public void setLastActivatedViewer(ViewDialog childDlg) {
    	lastActivatedViewer = childDlg;
    }
    
    /**
     * get last activated viewer
     */
    public JDialog getLastActivatedViewer() {
    	return lastActivatedViewer;
    }
    
    public void windowOpened(WindowEvent e)
    {
    // blank method
    }
    public void windowClosing(WindowEvent e)
    {
    	   // Only the view daemon is aborted here; the frame's close operation is not changed in
    	   // this class.
    	   StartViewDaemon.getInstance().abort();
    }
    public void windowClosed(WindowEvent e)
    {
    // blank method
    }
    public void windowIconified(WindowEvent e)
    {
    // blank method
    }
    public void windowDeiconified(WindowEvent e)
    {
    // blank method
    }
    public void windowActivated(WindowEvent e)
    {
    // blank method
    }
    public void windowDeactivated(WindowEvent e)
    {
    // blank method
    }
    
    public void actionPerformed(ActionEvent e) {
		String cmd = e.getActionCommand();
		// A JMenuItem whose action command was never set reports its text, so cmd is the item's
		// label.
		contentPanel.menuEvent(cmd);
	}
    
    public void updateMenu(Vector impFiles){
    	// The submenu is rebuilt from scratch: two imported paths give two items, and an empty
    	// list gives only the disabled placeholder.
    	remRules.removeAll();
		for (int i = 0; i < impFiles.size(); i++) {
			String s = (String) impFiles.elementAt(i);
			JMenuItem tmp = new JMenuItem(s);
			tmp.addActionListener(this);
			remRules.add(tmp);
		}
		if (impFiles.size() == 0) {
			JMenuItem tmp = new JMenuItem("no files imported");
			tmp.setEnabled(false);
			remRules.add(tmp);
		}
    }
}
