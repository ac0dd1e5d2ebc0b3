/*
 * Shows a non-modal form for creating a viewer or changing an existing one, with a title, a query,
 * a viewer class chosen from a list and a table of viewer properties. In create mode a new model
 * is filled with the defaults of the chosen viewer class. In edit mode the fields come from the
 * model of an open ViewDialog, and the class cannot be changed. When OK is pressed, the form
 * values are written into the model, which is handed to the StartViewDaemon singleton; that call
 * opens a window for it. Cancel and closing the window discard the input.
 */
package valnovik.environment.dialogs;

import java.awt.Button;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import org.apache.log4j.Logger;

import valnovik.environment.ECAConstraints;
import valnovik.environment.ECAPanel;
import valnovik.environment.ECAWindow;
import valnovik.environment.StartViewDaemon;
import valnovik.environment.view.ViewDialog;
import valnovik.environment.view.ViewModell;
import valnovik.environment.view.Viewer;
import valnovik.environment.view.ViewerArray;
import valnovik.wrapper.ProvaWrapper;

/**
 * Dialog zum Anlegen und Bearbeiten eines Viewers
 */
public class AddViewDialog extends JDialog
	implements ActionListener,
			   KeyListener,
			   WindowListener {

	/**
	 * Referenz im Elternfenster
	 */
	private Frame parentFrame;

	/**
	 * GUI Komponenten
	 */
	protected GridBagLayout   myLayout;
	protected Button          okButton;
	protected Button          cancelButton;
	
	protected JTextField      setTitelTextField;
	protected JTextField      setValueTextField;
	protected JTextField      setIntervalTextField;
		
	protected JLabel          setDialogLabel;
	protected JLabel          setTitelLabel;
	protected JLabel          setValueLabel;
	protected JLabel          setViewLabel;
	protected JLabel          setViewerPropsLabel;
	
	protected JComboBox       setViewComboBox;
	protected JTable          viewerPropsTable;
	protected JTextArea		  textArea;
	
	private ProvaWrapper prova;
	/**
	 * The model being edited. In edit mode it is the same object the open ViewDialog shows, and it
	 * is changed in place only when OK is pressed.
	 */
	private ViewModell    viewModell;
	/**
	 * Set only by the edit constructor and null in create mode. actionPerformed uses it only when
	 * createViewer is false.
	 */
	private ViewDialog    viewDialog;
	
	/**
	 * Soll ein View gerade erzeugt werden
	 */
	private boolean createViewer = false;
	
	/**
	 * Table model behind viewerPropsTable. Showing another set of properties replaces its contents
	 * through changeValue rather than creating a new model.
	 */
	private PropertyTable propertyTable = new PropertyTable();
	
	/**
	 * Logger
	 */
	private static Logger logger = Logger.getLogger(AddViewDialog.class);

	// -----------------------------------------------------------
	
	/**
	 * neuer viewModell hinzufügen
	 */
	public AddViewDialog(Frame parent ) {
		// A fresh model starts empty. The title passed here is the one the private constructor
		// checks to switch on create mode.
		this( parent, new ViewModell(), "Add a new viewer" );
	}
	
	/**
	 * Bearbeiten der Anzeige 
	 */
	public AddViewDialog(Frame parent, ViewDialog _viewDialog) {
		// The edit dialog works on the model the open ViewDialog already holds, so no copy is
		// made.
		this( parent, _viewDialog.getViewModell(), "Change viewer" );
		// Assigned after the private constructor, and with it panelInit, has returned. It is
		// needed only when OK is pressed in edit mode.
		viewDialog = _viewDialog;
	}

	/**
	 * Initialisierung des dialogs
	 */
	private AddViewDialog(Frame parent, ViewModell _viewModell, String titel) {
		
		// false makes the dialog non-modal, so the constructor returns while the dialog is still
		// open. Input is handled later in actionPerformed.
		super( parent, titel, false );
		
		this.viewModell = _viewModell;
		
        this.parentFrame = parent;
        
        // The mode is derived from the exact title text. The add constructor passes this literal
        // and the edit constructor passes "Change viewer", so changing either string changes which
        // mode is chosen.
        if ( titel.equals("Add a new viewer") )
        	this.createViewer = true;
        
		// Initialisierung des Dialogs (Style und Layout) und Senden des Elternfensters
		// wird benötigt, um den Dialog ins Zentrum zu stellen
		// die Daten des übergebenen viewModell übertragen
        panelInit();
    }

	/**
	 * Initialisierung der GUI-Komponenten
	 */
    private void panelInit() {

        // Standard-Layout verwenden
		myLayout = new GridBagLayout();
        getContentPane().setLayout( myLayout );

		/**
		 * Viewtitel zusammenstellen 
		 */
		setTitelLabel = new JLabel();
		setTitelLabel.setText( "Title der Fenster" );
		// Labels go in grid column 1, input components in column 3 and the buttons in column 5.
		// Rows 1 to 4 hold the fields and rows 6 and 7 hold OK and Cancel.
		getContentPane().add( setTitelLabel, new ECAConstraints( 1,
																 1, 
																 1, 
																 1, 
																 1.00,
																 1.00, // vertikal
																 GridBagConstraints.NORTHWEST,
																 GridBagConstraints.BOTH,
																 new Insets(0, 0, 5, 0),
																 0,
																 0 ) );

		setTitelTextField = new JTextField();
		setTitelTextField.setText( "" );
		setTitelTextField.setDragEnabled(true);
		
		getContentPane().add( setTitelTextField, new ECAConstraints( 3,
				 													 1, 
				 													 1, 
				 													 1, 
				 													 1.00,
				 													 1.00, // vertikal
				 													 GridBagConstraints.NORTHWEST,
				 													 GridBagConstraints.BOTH,
				 													 new Insets(0, 0, 5, 0),
				 													 0,
				 													 0 ) );

		/**
		 * Abzufragendes Overlay
		 */
		setValueLabel = new JLabel();
		setValueLabel.setText( "Value" );
		getContentPane().add( setValueLabel, new ECAConstraints(1,
																2, 
																1, 
																1, 
																1.00,
																 1.00, // vertikal
																GridBagConstraints.NORTHWEST,
																GridBagConstraints.BOTH,
																new Insets(0, 0, 5, 0),
																0,
																0 ) );


		setValueTextField = new JTextField();
		setValueTextField.setDragEnabled(true);
		getContentPane().add( setValueTextField, new ECAConstraints(3,
																	2, 
																	1, 
																	1, 
																	1.00,
																	1.00, // vertikal
																	GridBagConstraints.NORTHWEST,
																	GridBagConstraints.BOTH,
																	new Insets(0, 0, 5, 0),
																	0,
																	0 ) );
		
		/**
		 * Auswahl des Viewers
		 */
		setViewLabel = new JLabel();
		setViewLabel.setText( "Viewer" );
		getContentPane().add( setViewLabel, new ECAConstraints(1,
															   3, 
															   1, 
															   1, 
															   1.00,
															 1.00, // vertikal
															   GridBagConstraints.NORTHWEST,
															   GridBagConstraints.BOTH,
															  new Insets(0, 0, 5, 0),
															  0,												  
															   0 ) );
		
		setViewComboBox = new JComboBox();

		// The entries are fully qualified class names, because the selected entry is later loaded
		// with Class.forName. The cast assumes the Vector holds only Strings.
		java.util.Vector viewers = ViewerArray.instance().getViewers();
		for ( int i = 0; i < viewers.size(); i++ ) {
			setViewComboBox.addItem((String)viewers.get(i) );
		}
		getContentPane().add( setViewComboBox, new ECAConstraints(3,
				   												  3, 
				   												  1, 
				   												  1, 
				   												  1.00,
																  1.00, // vertikal
				   												  GridBagConstraints.NORTHWEST,
				   												  GridBagConstraints.BOTH,
				   												  new Insets(0, 0, 5, 0),
				   												  0,												  
				   											      0 ) );
		
		if ( this.createViewer ) { 
			// JComboBox sends an ItemEvent for the deselected entry and another for the selected
			// one. Both calls read the current selection, so the table ends up showing the
			// defaults of the newly chosen viewer.
			setViewComboBox.addItemListener( new ItemListener() { 
				public void itemStateChanged( ItemEvent e ) { 
			 	JComboBox selectedChoice = (JComboBox)e.getSource();//get the selected choice to the appropriate action. 
                showDefaultViewerProperties( selectedChoice ); 
				} 
		   } ); 
			// Der erste Viewer ist schon ausgewählt, bevor der Listener da ist
			showDefaultViewerProperties( setViewComboBox );
		} else {
			// In edit mode the viewer class is fixed. actionPerformed also writes the class name
			// only in create mode.
			setViewComboBox.setEnabled(false);
		}
		
		setViewerPropsLabel = new JLabel();
		setViewerPropsLabel.setText( "Viewer properties" );
		
		getContentPane().add( setViewerPropsLabel, new ECAConstraints( 1,
				   												  4, 
				   												  1, 
				   												  1, 
				   												  1.00,
				   												  1.00, // vertikal
				   												  GridBagConstraints.NORTHWEST,
				   												  GridBagConstraints.BOTH,
				   												  new Insets(0, 0, 5, 0),
				   												  0,
				   												  0 ) );

		// The table reads and edits its rows through PropertyTable, which allows edits only in the
		// value column.
		viewerPropsTable = new JTable( propertyTable );
		// The scroll viewport asks for 450 by 150 pixels, and pack() uses this size when it lays
		// out the dialog.
		viewerPropsTable.setPreferredScrollableViewportSize(new Dimension(450, 150));
		
		JScrollPane scrollpane = new JScrollPane(
                 viewerPropsTable,
                 JScrollPane.VERTICAL_SCROLLBAR_ALWAYS,
                 JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED );
		
		getContentPane().add( scrollpane, new ECAConstraints(	   3,
				   												  4, 
				   												  1, 
				   												  1, 
				   												  1.00,
				   												  1.00, // vertikal
				   												  GridBagConstraints.WEST,
				   												  GridBagConstraints.HORIZONTAL,
				   												  new Insets(0, 0, 0, 0),
				   												  0,
				   												  0 ) );
		/**
		 * Button OK und Cancel
		 */
		okButton = new Button( "Ok" );
		okButton.addActionListener( this );
		getContentPane().add( okButton, new ECAConstraints(	   5,
				   												  6, 
				   												  1, 
				   												  1, 
				   												  1.00,
				   												  1.00, // vertikal
				   												  GridBagConstraints.WEST,
				   												  GridBagConstraints.HORIZONTAL,			  
				   												  new Insets(0, 0, 0, 0),
				   												  0,												  
				   											      0 ) );

		cancelButton = new Button( "Cancel" );
		cancelButton.addActionListener( this );

		getContentPane().add( cancelButton, new ECAConstraints(	   5,
				   												  7, 
				   												  1, 
				   												  1, 
				   												  1.00,
				   												  1.00, // vertikal
				   												  GridBagConstraints.WEST,
				   												  GridBagConstraints.HORIZONTAL,			  
				   												  new Insets(0, 0, 0, 0),
				   												  0,												  
				   											      0 ) );

        // pack it
        pack();
                    
    	// The dialog is centred on the parent only when the parent is an ECAWindow; for any other
    	// frame it is centred on the screen.
    	if ( parentFrame instanceof ECAWindow ) {
            //Try to center dialog on parent window
            ECAPanel.centerDialog( parentFrame, this );
    	} else {
            // Center of screen
            ECAPanel.centerDialogOnScreen( this );
    	}
        
        // Register listeners for keyboard functionality
    	getContentPane().addKeyListener(this);
        addWindowListener(this);

        this.setResizable(true);
        
        // Only edit mode copies the model into the fields. Create mode keeps empty text fields and
        // the default properties loaded above.
        if ( createViewer == false ) {
			setValues();
		}
		setVisible(true);
	} // Ende: panelInit

    

	
	/**
	 * Werte des Modells in die GUI übernehmen
	 */
    private void setValues() {
    	setValueTextField.setText( viewModell.getQuery() );
    	
    	setTitelTextField.setText( viewModell.getViewTitel() );
    	
    	// This only shows the stored class in the disabled combo box. On a non-editable JComboBox,
    	// a name that is not in the list leaves the selection unchanged.
    	setViewComboBox.setSelectedItem( viewModell.getViewerClassName() );
    	
    	// Edit mode shows the properties stored in the model, not the defaults of the viewer
    	// class, so earlier edits stay visible.
    	showViewerProperties( viewModell.getViewerProperties() );    	
	}
    
    /**
     * Viewer-properties anzeigen
     */
    private void showViewerProperties( Hashtable getThisViewerProps ) {
    	// changeValue copies the Hashtable into a sorted map, so rows appear ordered by property
    	// name.
    	propertyTable.changeValue( getThisViewerProps );
    }
    
    /**
     * Viewer-properties aus einem Viewer abbfragen und anzeigen
     */
    private void showDefaultViewerProperties( JComboBox selectedChoice ) {
    	try {
    		
        	// The viewer is created with its no-argument constructor only to ask for its property
        	// names. A missing class, a failed construction or a class that is not a Viewer lands
        	// in the catch, and the table keeps its previous rows.
        	Viewer currentViewer = (Viewer)Class.forName((String)selectedChoice.getSelectedItem()).newInstance();
            	
           	// Ein Hashtable der benötigten properties holen
        	Hashtable getThisViewerProps = currentViewer.getViewerPropertieNames();
        	// A viewer without properties returns null. An empty Hashtable makes the table show no
        	// rows instead of failing.
        	if ( getThisViewerProps == null )
        		getThisViewerProps = new Hashtable();
        	
        	showViewerProperties( getThisViewerProps );
        	
    	} catch( Exception ex ) {
        	logger.info("", ex);
        }	

    }

    /**
     * Viewer-properties aus Gui-komponente heraus auslesen und ids Hashtable
     * speichern
     */
    private void setViewerPropertiesInModell() {
    	
    	// A new Hashtable is built each time, and it replaces the model's property map as a whole.
    	Hashtable getThisViewerProps = new Hashtable(); 
    	
    	// Eine Zelle, die gerade bearbeitet wird, zuerst übernehmen
    	if ( viewerPropsTable.isEditing() )
    		viewerPropsTable.getCellEditor().stopCellEditing();
    	
    	// Column 0 holds the property name and column 1 its value. Each table row becomes one
    	// entry, for example the row ("color", "red") becomes the key "color" with the value
    	// "red".
    	for ( int i = 0; i < viewerPropsTable.getRowCount(); i++ ) {
    		getThisViewerProps.put( viewerPropsTable.getValueAt(i, 0), viewerPropsTable.getValueAt(i, 1 ) );
    	}
    	
   		 
    	// Because the model is shared with the daemon and with an open ViewDialog, the new map is
    	// visible there as soon as it is set.
    	viewModell.setViewerProperties(getThisViewerProps);
    }
    
    
	
	/**
	 * OK - CANCEL-BUTTON
	 */
    public void actionPerformed(java.awt.event.ActionEvent E) {
		// Both buttons share this listener, so the event source decides whether the input is saved
		// or discarded.
		if ( E.getSource() == this.okButton ) {

	       	String textViewStr = (String)setViewComboBox.getSelectedItem();
        	
        	if ( textViewStr.equals("valnovik.environment.view.ActiveRulesViewer") ) {
        		setValueTextField.setText("eca(TIME, EVENT, COND, ACTION, POSTCOND, ELSEACTION)");
        	} 
        	
			// Das ViewModell befüllen und dem Daemon übergeben
			try {

				viewModell.setQuery( setValueTextField.getText() );

				String titelText = setTitelTextField.getText();
				// An empty title falls back to the query. For example, with title "" and query
				// "foo(X)" the window is titled "foo(X)".
				if ( titelText.equals("") ) {
					titelText =  setValueTextField.getText();
				}
				
				viewModell.setViewTitel( titelText );

				if ( this.createViewer ) 
					viewModell.setViewerClassName( (String)setViewComboBox.getSelectedItem() );

				// The properties are read last, after the edit of any cell still in progress has
				// been committed.
				setViewerPropertiesInModell();
				
				// In edit mode the old window is closed first. addView then opens a new ViewDialog
				// for the same model, and it does not add the model to the daemon's list a second
				// time because the list already contains it.
				if ( createViewer == false ) {
		            viewDialog.dispose();
				}
				//das neue viewModell in die ProjektDaten übertragen
				StartViewDaemon.getInstance().addView( viewModell, parentFrame );
				
			} catch( Exception ex ) {
				// Any failure while filling the model or opening the view is only logged. The
				// dialog is still disposed below.
				logger.info("", ex );
			}
			
			dispose();

		} else if ( E.getSource() == this.cancelButton ) {
			// Cancel writes nothing, because the model setters run only in the OK branch, so an
			// edited model stays as it was.
			dispose();
		}
	}
    
    /**
     * Keylistener für den Dialog
     */
    public void keyTyped( KeyEvent E ) {
	}
			  
	public void keyReleased( KeyEvent E ) {
		
		if ( E.getKeyCode() == KeyEvent.VK_ENTER ) {
		}

		if ( E.getKeyCode() == KeyEvent.VK_TAB ) {
		}		
	}
	
	public void keyPressed(KeyEvent E) {
	}
	
	public void windowOpened(WindowEvent E ) {
	}
	
	public void windowClosing(WindowEvent E) {
		// Closing the window with the frame control discards the input in the same way as Cancel.
		dispose();
	}
	
	public void windowClosed(WindowEvent E ) {
        
	}
	
	public void windowIconified(WindowEvent E ) {
	}
	
	public void windowDeiconified(WindowEvent E ) {
	}
	
	public void windowActivated(WindowEvent E ) {
	}
	
	public void windowDeactivated(WindowEvent E ) {
	}
}
