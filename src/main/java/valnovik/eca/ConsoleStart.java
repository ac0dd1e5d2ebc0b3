package valnovik.eca;

import org.apache.log4j.Logger;

import valnovik.environment.SimpleSLA;
import valnovik.wrapper.ProvaWrapper;

/**
 * Console start of the ECA engine: ConsoleStart <prova file> runs the file's eca rules, their
 * output on the console.
 */
public class ConsoleStart {

	private static Logger logger = Logger.getLogger(ConsoleStart.class);

	/**
	 * Loads the file and builds the daemon as the ECA window does; null when the file cannot be
	 * loaded.
	 */
	public static Daemon start(String provaFile) {
		ProvaWrapper prova;
		try {
			// Any load failure prints a message and yields null, and main then exits with 1.
			prova = new ProvaWrapper(new String[] { provaFile });
		} catch (Exception ex) {
			System.err.println("The Prova file " + provaFile + " can not be loaded.");
			return null;
		}
		Daemon daemon = new Daemon();
		// The rules come from a SimpleSLA over a child of the loaded wrapper, not the wrapper
		// itself.
		daemon.setActiveKnowledgeBase(new SimpleSLA((ProvaWrapper) prova.createChild()).defineKnowledge());
		return daemon;
	}

	public static void main(String[] argv) {
		if (argv.length == 0) {
			System.out.println("Usage: java valnovik.eca.ConsoleStart <prova file>");
			// Ends here so start() is never reached without a file argument.
			System.exit(1);
		}
		Daemon daemon = start(argv[0]);
		if (daemon == null)
			System.exit(1);
		logger.info("ECA daemon running on " + argv[0]);
		// Runs on the main thread, so this returns only after an abort or interrupt.
		daemon.run();
	}
}
