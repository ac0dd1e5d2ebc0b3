/*
 * A panel that loads a Prova knowledge base from the first command-line argument and shares that
 * wrapper with the StartViewDaemon singleton. It lays out a row of six buttons above a read-only
 * text area. Button clicks pass through actionPerformed to reload the knowledge base, start an ECA
 * daemon with its output console and rule window, abort the view daemon, open viewer dialogs or
 * open a Prova console. Menu commands from ECAWindow arrive in menuEvent, which adds or removes
 * rule files through modKB and keeps the impFiles list that ECAWindow shows in its Remove Rules
 * menu. Dialogs and title changes need parentWindow, which the ECAWindow constructor sets.
 */
package valnovik.environment;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.TextArea;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.io.File;
import java.io.IOException;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTextArea;

import org.apache.log4j.Logger;

import valnovik.eca.Daemon;
import valnovik.eca.KnowledgeDefinition;
import valnovik.environment.dialogs.AddViewDialog;
import valnovik.environment.dialogs.ECARuleWindow;
import valnovik.environment.dialogs.InfoDialog;
import valnovik.environment.dialogs.OutputConsole;
import valnovik.environment.dialogs.ProvaConsole;
import valnovik.environment.view.ActThread;
import valnovik.environment.view.StatsActual;
import valnovik.environment.view.StatsAvalaibility;
import valnovik.environment.view.StatsQuery;
import valnovik.environment.view.ViewDialog;
import valnovik.wrapper.ProvaWrapper;

/**
 * Main panel of the ECA runtime environment
 */
public class ECAPanel
						extends JPanel
						implements ActionListener,
									ItemListener,
									KeyListener,
									MouseListener,
									MouseMotionListener
{

	 // Instance variables
	 public ProvaWrapper myProva ;
	 /**
	  * Holds the daemon from the latest start; each start replaces it, and stopEcaDaemon aborts
	  * only the daemon held here.
	  */
	 public Daemon startEcaDaemon = null ;
	 protected String buffer ;
	
	 // Layout Instance Variables
	 public GridBagLayout mainLayout = new GridBagLayout() ;
	 /**
	  * One row of six cells, one cell for each of the six buttons added in panelInit.
	  */
	 private GridLayout buttonLayout = new GridLayout(1,6) ;

	 // Font Instance Variables
	 public static final Font XsmallFont = new Font("Helvetica",Font.PLAIN,10);
	 public static final Font smallFont = new Font("Helvetica",Font.PLAIN,12);
	 public static final Font largeFont = new Font("Helvetica",Font.PLAIN,14);
	 public static final Font largeBoldFont = new Font("Helvetica",Font.BOLD,14);
	 public static final Font XlargeFont = new Font("Helvetica",Font.PLAIN,16);
	
	 // Private/Protected variables
	 protected ECAWindow parentWindow ;
	 private Class thisClass = ECAPanel.class;
	 /**
	  * Absolute paths of rule files imported through "Add new Rules"; updateMenu uses each path as
	  * a menu label, so the label sent back by a Remove Rules item equals the stored path.
	  */
	 private Vector impFiles = new Vector();
	 
	 // Button panel
	 protected JPanel buttonPanel ;
	 protected JButton startButton ;
	 protected JButton reloadKnowledgeBaseButton ;
	 protected JButton stopButton ;
	 protected JButton addViewButton ;
	 protected JButton changeViewButton ;
	 protected JButton provaConsoleStartButton ;
	
	 // Content panel
	 protected JPanel contentPanel ;
	 protected TextArea unEditableArea ;
	 protected TextArea outputArea ;
	
	 private static Logger logger = Logger.getLogger(ECAPanel.class);

	 /**
	  * Only element 0 is read here; ECAEnvironment reads element 1 for views. A load failure is
	  * only logged, and construction then continues.
	  */
	 public ECAPanel (String[] provaFileNames){
		try {
			myProva = new ProvaWrapper(new String[]{provaFileNames[0]});
		} catch(Exception ex) {
		     logger.fatal("The Prova file " + provaFileNames[0] + " can not be loaded.", ex);
		}
	     // Registers the wrapper with the view daemon singleton so that views query the same
	     // knowledge base as this panel.
	     StartViewDaemon.getInstance().reloadProva(myProva);
		panelInit() ;
	 }

	 /**
	  * Initialisation method
	  */
	 private void panelInit ()
	 {
	    Color mycolor = Color.lightGray;

		setBackground(mycolor);
		setLayout (mainLayout);

		// buttonPanel
		buttonPanel = new JPanel() ;
		buttonPanel.setLayout(buttonLayout) ;
		reloadKnowledgeBaseButton = new JButton("load knowlegde base") ;
		reloadKnowledgeBaseButton.setFont(XsmallFont);
		reloadKnowledgeBaseButton.addActionListener(this) ;
		buttonPanel.add(reloadKnowledgeBaseButton) ;
		startButton = new JButton("start");
		startButton.setFont(XsmallFont);
		startButton.addActionListener(this);
		buttonPanel.add(startButton);
		stopButton = new JButton("abort");
		stopButton.setFont(XsmallFont);
		stopButton.addActionListener(this);
		stopButton.setEnabled(true) ;
		buttonPanel.add(stopButton);
		provaConsoleStartButton = new JButton("console");
		provaConsoleStartButton.setFont(XsmallFont);
		provaConsoleStartButton.addActionListener(this);
		buttonPanel.add(provaConsoleStartButton);
		addViewButton = new JButton("add viewer");
		addViewButton.setFont(XsmallFont);
		addViewButton.addActionListener(this);
		buttonPanel.add(addViewButton);
		changeViewButton = new JButton("change viewer");
		changeViewButton.setFont(XsmallFont);
		changeViewButton.addActionListener(this);
		buttonPanel.add(changeViewButton);
		this.add(buttonPanel);

		// contentArea
		contentPanel = new JPanel() ;
		contentPanel.setLayout(mainLayout);
		JTextArea unEditableArea = new JTextArea () ;
		unEditableArea.setEditable(false);
		unEditableArea.setFont(smallFont);
		unEditableArea.setRows(40);
		unEditableArea.setColumns(70);
		// The text area is added to contentPanel, which uses the same GridBagLayout instance as
		// this panel.
		contentPanel.add(unEditableArea, new ECAConstraints(0,1,1,1,1.0,1.0,GridBagConstraints.NORTHWEST,GridBagConstraints.BOTH,new Insets(0,0,5,0),0,0));

    	// The button panel was added without constraints, so GridBagLayout gives it default
    	// constraints; the content panel gets explicit ones.
    	this.add(contentPanel, new ECAConstraints(0,1,1,2,3.0,1.0,GridBagConstraints.NORTHWEST,GridBagConstraints.BOTH,new Insets(5,5,5,0),0,0));

		// add listeners
		this.addKeyListener(this);
		this.addMouseListener(this);

		this.setVisible(true) ;
		this.requestFocus() ;
	 }

	 /**
	  * sets the parent of this component to the first frame in the tree
	  */
	 public void setParent(Component comp) {
		// The walk up the parents holds the AWT tree lock so the hierarchy cannot change while it
		// runs.
		synchronized(comp.getTreeLock()) {
			while(comp != null && !(comp instanceof JFrame)) {
				comp = comp.getParent();
			}
		}
	 	// If no JFrame ancestor exists, comp ends as null and parentWindow becomes null; a JFrame
	 	// that is not an ECAWindow makes the cast throw ClassCastException.
	 	parentWindow = (ECAWindow)comp ;
	 }

	 /**
	  * sets the title of this.parent
	  */
	 public void setParentTitle(String title) {
		parentWindow.setTitle(title);
	 }

	 /*
	  * centers this Dialog on the Screen
	  */
	 public static void centerDialogOnScreen(JDialog dialog) {
		 Dimension size = dialog.getSize();
		 Dimension screenSize = dialog.getToolkit().getScreenSize();

		 // Screen 1280x1024 and dialog 400x300 give location ((1280-400)/2, (1024-300)/2) = (440,
		 // 362).
		 dialog.setLocation((screenSize.width - size.width)/2, (screenSize.height - size.height)/2);
	 }

	 /**
	  * centers a Dialog, dialog, on its parent frame, frame.
	  */
	 public static void centerDialog(Frame frame, JDialog dialog) {
		 Dimension size = dialog.getSize();
		 Dimension parentSize = frame.getSize();
		 Point parentLocation = frame.getLocationOnScreen();

		 // Centering happens only when the frame is strictly larger in both dimensions. Otherwise
		 // the dialog's top-left corner is placed on the frame's. Example: frame 800x600 at
		 // (100,50) and dialog 400x300 give (300, 200).
		 if (parentSize.width > size.width && parentSize.height > size.height) {
		 	dialog.setLocation((parentSize.width - size.width)/2+parentLocation.x, (parentSize.height - size.height)/2+parentLocation.y);
		 } else {
		 	dialog.setLocation(parentLocation.x, parentLocation.y);
		 }
	 }

	 /**
	  * centers dialog on the parent window, this.parent
	  */
	 public void centerDialog(JDialog dialog) {
		// Needs parentWindow set, because the static overload reads its size and screen location.
		this.centerDialog(parentWindow, dialog);
	 }

	 /**
	  * (re)loads the knowledge base from a Prova file chosen by the user
	  */
	 public void reloadKnowledgeBase() {
        JFileChooser provaFileChooser = new JFileChooser() ;

		provaFileChooser.showOpenDialog(this);

		File provaFile = provaFileChooser.getSelectedFile();
		// getSelectedFile is null when the user cancels or closes the chooser, and nothing changes
		// then.
		if (provaFile == null) {
			return;
		}
		// Only the file name is kept and resolved under the relative "resource/" directory. A file
		// picked elsewhere therefore loads the file of the same name under resource in the working
		// directory.
		String provaFileName = "resource/"+provaFile.getName();
        try {
     	    myProva = new ProvaWrapper(new String[]{provaFileName});
     	    // If the constructor above throws, none of these steps run: the old wrapper stays
     	    // registered, the title is unchanged and any running daemon continues.
     	    StartViewDaemon.getInstance().reloadProva(myProva);
     		setParentTitle("ECA Runtime Environment - "+provaFile.getName()+"");
     	    // Aborts the daemon built on a child of the previous wrapper and re-enables the start
     	    // button.
     	    stopEcaDaemon();
        } catch(Exception ex) {
     	    String errString = "The Prova file " + provaFileName + " can not be loaded.";
     	    logger.fatal(errString, ex);

            new InfoDialog(parentWindow, "Info Dialog", false, errString, "OK");
        }
    }

	 /**
	  * Stop the Eca Daemon.
	  */
	private void stopEcaDaemon() {
		if (null != startEcaDaemon) {
			startEcaDaemon.abort();
		}
		// The start button is re-enabled even when no daemon was ever started.
		startButton.setEnabled(true);
	}

	/**
	 * Creates a new ECA daemon working on a child of the Prova wrapper and
	 * starts it in its own thread.
	 */
	private void startEcaDaemon(){
		KnowledgeDefinition kdef = null ;
		try{
			// The daemon works on a child created by createChild, not on the wrapper shared with
			// the views.
			ProvaWrapper otherLoggingProvaWrapper = (ProvaWrapper) myProva.createChild() ;
			kdef = new SimpleSLA(otherLoggingProvaWrapper);
		}catch(Exception ex){
			logger.fatal("Can not find ActiveKnoledgeDefinition or class have wrong type.",ex);
			// Without a knowledge definition no daemon is started.
			return;
		}
		try{
			startEcaDaemon = new Daemon() ;
		}catch(Exception ex){
			logger.fatal("Can not find Daemon or class have wrong type.",ex);
		}
		// The knowledge base comes from SimpleSLA over the child wrapper, and the daemon runs in a
		// new thread named ECA_RUNTIME.
		startEcaDaemon.setActiveKnowledgeBase(kdef.defineKnowledge());
		(new Thread(startEcaDaemon,"ECA_RUNTIME")).start() ;
	}

	/**
	 * open a new console and start a ECA daemon.
	 */
	public void startEcaConsole(){
		try {
			// The daemon starts only if the output console opens; an IOException is logged at info
			// level and nothing is started.
			new OutputConsole(parentWindow, myProva);
			startEcaDaemon() ;
		} catch (IOException ex) {
			logger.info("",ex);
		}
	}

	/**
	 * Open a new rule management window.
	 */
	public void openRuleWindow(){
		new ECARuleWindow (parentWindow);
	}

	/**
	  * starts a new console to feed and receive data from the system
	  */
	 public void provaConsoleStart() {
	 	new ProvaConsole(parentWindow, myProva);
	 }

	 /**
	  * perform various actions
	  */
	 public void actionPerformed (ActionEvent E)
	 {
		if (E.getSource() == reloadKnowledgeBaseButton) {
			reloadKnowledgeBase();
			return;
		}
		if (E.getSource() == startButton) {
		// Start opens the output console and daemon, then the rule window, and disables itself so
		// that repeated clicks do not launch more daemons.
		startEcaConsole();
		openRuleWindow();
			startButton.setEnabled(false);
			return;
		}
		if (E.getSource() == stopButton) {
			// Abort stops only the view daemon singleton; the ECA daemon and the disabled start
			// button stay as they are, and only a knowledge-base reload re-enables start.
			StartViewDaemon.getInstance().abort();
			return;
		}
		if (E.getSource() == addViewButton) {
	     	new AddViewDialog(parentWindow);
			return;
		}
		if (E.getSource() == changeViewButton) {
			// The last activated viewer is null when no viewer has been activated yet; it is
			// passed to the dialog as it is.
			ViewDialog childViewer = (ViewDialog)this.parentWindow.getLastActivatedViewer();
			new AddViewDialog(parentWindow, childViewer);
			return;
		}
		if (E.getSource() == provaConsoleStartButton) {
			provaConsoleStart();
			return;
		}
	 }

	 /**
	  * handle pressed keys
	  */
	 public void keyPressed (KeyEvent E)
	 {
	 }

	 /**
	  * handle released keys
	  */
	 public void keyReleased (KeyEvent E)
	 {
	 }

	 /**
	  * Handle characters TYPED...
	  */
	 public void keyTyped (KeyEvent E)
	 {
	 }

	 public void mouseClicked (MouseEvent E) {
	 }

	 public void mouseEntered (MouseEvent E) {
	 }

	 public void mouseExited (MouseEvent E) {
	 }

	 public void mousePressed (MouseEvent E) {
	 }

	 public void mouseReleased (MouseEvent E) {
	 }

	 public void mouseDragged (MouseEvent E) {
	 }

	 public void mouseMoved (MouseEvent E) {
	 }

	 public void itemStateChanged (ItemEvent E) {
	 }
	 
	 /**
	  * Dispatches on the menu item's text. Any text other than the four fixed labels is taken as a
	  * Remove Rules item, whose label is an imported path.
	  */
	 public void menuEvent (String cmd){
	 	if (cmd.equals("Add new Rules")) {
			JFileChooser provaFileChooser = new JFileChooser() ;
	        provaFileChooser.showOpenDialog(this);
	        File provaFile = provaFileChooser.getSelectedFile();
			if (provaFile != null) {
		        String idTmp = provaFile.getAbsolutePath();
		        // The path is wrapped in single quotes inside the Prova goal; a quote in it is doubled.
		        String query = "update('"+idTmp.replace("'", "''")+"')";
		        // The path is recorded even if it was already imported; Vector keeps duplicates,
		        // so importing the same file twice gives two Remove Rules entries.
		        myProva.modKB(query);
		        impFiles.add(idTmp);
	         	parentWindow.updateMenu(impFiles);
			}
		} else if (cmd.equals("Static Values")) {
			new StatsAvalaibility();
		} else if (cmd.equals("Actual Values")){
			StatsActual statsAct = new StatsActual();
			ActThread act = new ActThread(statsAct);
			// The Actual Values view is driven by an ActThread started on the new StatsActual.
			act.start();
		} else if (cmd.equals("Query")) {
			new StatsQuery();
		} else {
			// The label is quoted the same way as in the update goal, so it matches the path
			// passed to update.
			String query = "remove('"+cmd.replace("'", "''")+"')";
	        myProva.modKB(query);
	        // Vector.remove(Object) drops only the first equal entry, so with a duplicated path
	        // one entry stays in the menu.
	        impFiles.remove(cmd);
	        parentWindow.updateMenu(impFiles);
		}
	 }

	} // end of class
