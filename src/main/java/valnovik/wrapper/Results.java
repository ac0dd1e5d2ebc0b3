package valnovik.wrapper;

import java.util.Vector;

import org.apache.log4j.Logger;

/**
 * Records the outcome of each wrapper test and logs the final stats.
 */
class Results {

	private static Vector passed = new Vector();
	private static Vector failed = new Vector();
	private static Logger logger = Logger.getLogger(Results.class);

	/**
	 * Names are kept in order of arrival; a name reported twice counts twice in the totals.
	 */
	static void addTest(String name, boolean ok) {
		(ok ? passed : failed).add(name);
	}

	static void finalStats() {
		// The failed list is printed with its names so the failing tests can be seen.
		logger.info("final stats: " + (passed.size() + failed.size()) + " tests, " + passed.size()
				+ " passed, " + failed.size() + " failed " + failed);
	}
}
