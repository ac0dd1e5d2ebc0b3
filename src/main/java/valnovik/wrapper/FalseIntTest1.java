package valnovik.wrapper;

import java.util.Vector;

import org.apache.log4j.Logger;
import org.mandarax.kernel.Query;
import org.mandarax.reference.KnowledgeBase;

/**
 * This test ensures that an Integer variable is not falsely interpreted as a predicate
 * which may be the case if the readtime filter is too unrestrictive 
 */

class FalseIntTest1 extends MandaraxWrapper {

	FalseIntTest1() {
		logger = Logger.getLogger("valnovik.wrapper.FalseIntTest1");
		tests.addElement(this);
	}
	
	/**
	 * The rule base defines _time_Eval through variable(), and the query must not treat an integer
	 * result as a predicate.
	 */
	Query set (KnowledgeBase kb) {
		logger.debug("FalseIntTest1.set");
		
		// the only unknown predicate in this test is time()
		// _time_Eval will be called in readtime and a return value of 7 will be stored in _time_Eval
		// in the knowledgebase. Arg0 is set to all previous result values but one (7) 
		// the test is succesful if arg0 is different from arg1  
		final String rb =
			"a = 5;" +
			"a < 4 = true;" +
			"b = 2;" +
			"x(arg0) <- (variable(_time_Eval($a),arg00) & b = $arg00);"+
			"_time_Eval([arg0],$(arg1));";
		return parser.execute(rb, kb).getQueries().nextElement();
	}

	/**
	 * An empty Vector is expected, meaning the query should yield no substitution for x.
	 */
	Object correct() {
		logger.debug("FalseIntTest1.correct");
		return new Vector ();
	}
}
