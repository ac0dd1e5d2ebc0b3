package valnovik.environment;

import java.awt.Frame;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.log4j.Logger;

import valnovik.environment.view.ViewDialog;
import valnovik.environment.view.ViewModell;
import valnovik.environment.view.Viewer;
import valnovik.wrapper.ProvaWrapper;

/**
 * Der Daemon-Thread ... interaktion mit Prolog
 * Prozess ausführen
 */
public class StartViewDaemon implements Runnable {

	/**
	 * Set once by initialise; getInstance returns null before that.
	 */
	private static StartViewDaemon startViewDaemonDefault; 

	/**
	 * Pause between two passes over all views.
	 */
	private static int PROCESS_CHECKINTERVAL = 1000; // milliseconds
	
	// Communication with Prolog
	private ProvaWrapper myProva = null;
	
	// View-Daten: der UI-Thread fügt hinzu und löscht, der Daemon liest
	private List viewList = Collections.synchronizedList(new ArrayList()); 

	// Thread-spezific 
	private Class thisClass =  valnovik.environment.StartViewDaemon.class;
	/**
	 * volatile so that an abort from the UI thread is seen by the daemon loop without locking.
	 */
	private volatile boolean doAbort = false;

	/**
	 * Set by loadViews; save writes the views back to this same file.
	 */
	private String projectFileName;
		
	/**
	 * Logger 
	 */
	private static Logger logger = Logger.getLogger(StartViewDaemon.class);

	/**
	* Singelton 
	*/
	public static synchronized StartViewDaemon initialise() {
		if ( startViewDaemonDefault == null ) {
			// Es gibt noch keine Instanz, also wird eine erzeugt
			StartViewDaemon instance = new StartViewDaemon();
			// Initialise and start the notification-thread.
			Thread thread = new Thread(instance, "ECA_ENVIRONMENT");
			// As a daemon thread it does not keep the JVM alive by itself.
			thread.setDaemon(true);
			thread.setPriority(Thread.MIN_PRIORITY);
			thread.start();

			// Both static methods synchronize on the class, so initialise creates at most one
			// instance.
			startViewDaemonDefault = instance;
		} 
		return startViewDaemonDefault;
	}

	/**
	 * Singelton: eine StartViewer-Instanz 
	 */
	public static synchronized StartViewDaemon getInstance( ) {
		return startViewDaemonDefault;
	}
	
	/**
	 * View hinzufügen.
	 */
	public void addView ( ViewModell viewModell, Frame parent ) {
		
		// Die View hinzufügen - wenn noch nicht hinzugefügt 
		if ( viewList.contains(viewModell) == false ) {
			// contains uses ViewModell.equals; a listed model is not added again, but a dialog is
			// still opened for it.
			this.viewList.add( viewModell );
		}

		// View also sofort erzeugen ... 
		try {
			String viewerClassName = viewModell.getViewerClassName();
			// The named class must implement Viewer and have a public no-argument constructor;
			// otherwise the error is logged, no dialog opens and the model stays listed.
			Viewer viewerInterface = (Viewer)Class.forName(viewerClassName).newInstance();
			// parent must be an ECAWindow; otherwise the cast throws ClassCastException, which is
			// caught below.
			new ViewDialog( (ECAWindow)parent, viewModell, viewerInterface );
		} catch ( Exception ex ) {
			logger.info("", ex);
		}
	}

	/**
	 * View löschen.
	 */
	public void deleteView ( ViewModell view ) {
		// The pass in progress works on a copy and may still update this view once.
		this.viewList.remove( view );
	}
	
	/**
     * Definition eines Abort-Flags, mit dem der 
     * Arbeitsprozess dieses Threads terminiert werden kann.
     */
    public void abort() {
        // The loop checks the flag once per pass, so stopping takes up to one pass plus
        // PROCESS_CHECKINTERVAL; run then saves the views and exits the JVM with status 1.
        doAbort = true;
    }

	/**
	 * Neues Prova
	 */
	public void reloadProva(ProvaWrapper myProva) {
		this.myProva = myProva;
	}

    /**
     * Loadet alle Views
     */
    public void loadViews( Frame parent, String _projectFileName ) {
    	projectFileName = _projectFileName;
    	if ( projectFileName == null || projectFileName.equals("") ) {
    		projectFileName = "c:/programme/eclipse/workspace/valnovik/default.project";
    	}
        FileInputStream fileIn = null;
        try {
            List viewListLoaded = new ArrayList();
                    
            // Manipulation of views
            fileIn = new FileInputStream( projectFileName );
            ObjectInputStream in = new ObjectInputStream(fileIn);
        
            logger.info( "Loading Hashtable Object..." );
            // The project file must hold a serialized List whose elements are ViewModell objects.
            viewListLoaded = (List) in.readObject();
            logger.info( "Closing all input streams...\n" );
            in.close();
            fileIn.close();
            
            for ( int i = 0; i < viewListLoaded.size(); i++ ) {
            	ViewModell viewModell = (ViewModell)viewListLoaded.get(i);
				addView(viewModell, parent);
            }
            logger.info( "Creating File/Object input stream..." );
            
        } catch ( ClassNotFoundException e) {
        	logger.info("", e);
        } catch( FileNotFoundException e ) {
        	logger.info("", e);
        } catch ( IOException e) {
        	logger.info("", e);
        } finally {
        	try {
        		if ( fileIn != null ) fileIn.close();
        	} catch ( IOException e ) {
        		logger.info("", e);
        	}
        }
    }
	/**
	 * Tick: Der Process wird an dieser Stelle durch
	 * die Ausführung der run()-Methode gestartet.
	 */
	public void run()  {
				
		try {
			// Diesen Dämon solange laufen lassen, bis das Programm terminiert
			while ( doAbort == false ) {
				
				// Eine Kopie der Liste: Views können währenddessen hinzukommen oder wegfallen
				Object[] views = viewList.toArray();
				for ( int i = 0; i < views.length; i++ ) {
					ViewModell viewModell     = (ViewModell)views[i];
					String     query          = viewModell.getQuery();
					String     result         = "";
					String     debugText      = "";
					
					// Ein fehlerhafter View beendet den Daemon nicht
					try {
						if ( myProva != null ) {

							StringWriter debugWriter = new StringWriter();
							
							// Each query runs on a new child of the current wrapper.
							result = ((ProvaWrapper)myProva.createChild()).getResultStrings ( query );
							debugText      = debugWriter.toString();
						}	
						
						// With no wrapper loaded, the view still gets an empty result.
						viewModell.setResult( result, debugText );
					} catch (Exception ex) {
						logger.info("", ex);
					}
				}				
				 			
				// An interruption reaches the outer catch, which ends the loop; save and exit
				// still follow.
				Thread.currentThread().sleep(PROCESS_CHECKINTERVAL);
			}
		} catch (Exception ex) {
        	logger.info("", ex);

		}
		// Reached after abort or after any exception that ends the loop; the views are saved
		// before the JVM exits.
		save();
		// Ends the whole program, not only this thread, with status 1.
		System.exit(1);
	}
	
	/**
	 * ViewList wieder geschrieben wird ...
	 */
	private void save() {
		try {
			// Copied so views can be added or removed while models are notified and written.
			List views = new ArrayList(viewList);
			for ( int i = 0; i < views.size(); i++ ) {
				ViewModell viewModell = (ViewModell)views.get(i);
				viewModell.notifyDataChange();
			}
			
			logger.info( "Creating File/Object output stream..." );
			// false replaces the file instead of appending, so the next loadViews reads exactly
			// this list.
			FileOutputStream fileOut = new FileOutputStream( projectFileName, false );
			ObjectOutputStream out = new ObjectOutputStream(fileOut);
		
			logger.info( "Writing Hashtable Object..." );
			out.writeObject(views);
			logger.info( "Closing all output streams...\n" );
			out.close();
			fileOut.close();

		} catch( FileNotFoundException ex ) {
			logger.info("", ex);
			
		} catch( IOException ex ) {
			logger.info("", ex);
		}				
	}
}
