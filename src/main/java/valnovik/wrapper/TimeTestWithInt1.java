package valnovik.wrapper;

import org.apache.log4j.Logger;
import org.mandarax.kernel.Query;
import org.mandarax.reference.KnowledgeBase;

/**
 *  This tests the functionality of the CallPerform operator, integrated with an
 *  arithmetic interpreter to gain an int
 */

class TimeTestWithInt1 extends MandaraxWrapper {

	TimeTestWithInt1() {
		logger = Logger.getLogger("valnovik.wrapper.TimeTestWithInt1");
		tests.addElement(this);
	}
	
	Query set (KnowledgeBase kb) {
		logger.debug("TimeTestWithInt1.set");
		
		// x is bound to 1 only when the current time value, taken as a number, is below 42.
		final String rb =		"x(arg0) <- currentTime($(arg1)) & arg1 < 42 & arg0 = 1;";
		return parser.execute(rb, kb).getQueries().nextElement();
	}

	Object correct() {
		logger.debug("TimeTestWithInt1.correct");
		return new Integer (1);
	}
}
