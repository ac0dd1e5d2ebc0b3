package valnovik.wrapper;

import java.util.Calendar;

import org.apache.log4j.Logger;
import org.mandarax.kernel.Query;
import org.mandarax.reference.KnowledgeBase;

/**
 *  This tests the functionality of the CallPerform operator, which connects the 
 *  currentTime functionality of Mandarax with valnovik
 */


class TimeTest1 extends MandaraxWrapper {

	
	TimeTest1() {
		logger = Logger.getLogger("valnovik.wrapper.TimeTest1");
		tests.addElement(this);
	}
	
	Query set (KnowledgeBase kb) {
		logger.debug("TimeTest1.set");

		// The 1 = 1 condition only adds a trivial second condition to the rule body.
		final String rb =		"x(arg0) <- currentTime($(arg0)) & 1 = 1;";
		return parser.execute(rb, kb).getQueries().nextElement();
	}
	

	/**
	 * A new Calendar is created at check time, so equality with the deduced time holds only if
	 * both match exactly.
	 */
	Object correct() {
		logger.debug("TimeTest1.correct");
		return Calendar.getInstance();
	}
}
