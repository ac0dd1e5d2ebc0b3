package valnovik.environment;

import java.awt.Dimension;

import org.apache.log4j.Logger;
import org.apache.log4j.PropertyConfigurator;

import valnovik.wrapper.ProvaWrapper;

/**
 * ECAEnvironment is the main class of the project. The prova file to use must be passed
 * as command line argument.
 * 
 *
 */
public class ECAEnvironment implements Runnable {

     // private class variables
     private ECAWindow window ;
     private ProvaWrapper myProva = null ;
	 private Class thisClass = ECAEnvironment.class;
	 private int windowWidth = 0 ;
	 private int windowHeight = 0 ;
	 private static Logger logger = Logger.getLogger(ECAEnvironment.class);

	 /**
	  * Create an ECA environment
	  */
	 public ECAEnvironment (String[] argv) {
		// Configured before the first log call below.
		PropertyConfigurator.configure("c:/programme/eclipse/workspace/valnovik/log.properties");
	 	logger.info("-------------------------------------------------------------------------------");
		logger.info("ECA Environment") ;
		logger.info("-------------------------------------------------------------------------------");
		
		if (argv.length == 0){
			System.out.println("Please provide one argument while starting the ECA Runtime System. The main prova file is needed.");
			// Exits with status 1 without calling usage().
			System.exit(1);
		}
		
		// StartViewDaemon is initialised before ECAPanel is built, because the panel constructor
		// already calls StartViewDaemon.getInstance().
		StartViewDaemon startViewDaemon = StartViewDaemon.initialise();
		
		window = new ECAWindow(new ECAPanel(argv));
		if (argv.length < 2){
			// The second argument is optional; without it loadViews receives an empty string.
			startViewDaemon.loadViews(window, "");
		}else {
			startViewDaemon.loadViews(window, argv[1]);
		}
		//a positive window width or height overrides the default size of the window
		Dimension tmpSize = window.getSize();
		if (windowWidth > 0) {
			tmpSize.width = windowWidth ;
		}
		if (windowHeight > 0) {
			tmpSize.height = windowHeight ;
		}
		window.setSize(tmpSize);
		window.setTitle("ECA Runtime Environment - "+argv[0]+"");
		// run() does nothing, so main returns here and the program lives on in the Swing event
		// thread.
		window.show();
	 }

	 /**
	  * empty implementation to run as a thread
	  */
	 public void run (){
	 }

	 /**
	  * Usage method
	  */
	 private void usage () {
		System.out.println("\nUsage:");
		System.out.println("java ECAEnvironment [prova file filename]");
	 }

	 /**
	  * Main method
	  */
	 public static void main (String[] argv) {
		ECAEnvironment firstInstance = new ECAEnvironment(argv);
		firstInstance.run();		
	 }
} // end of class
