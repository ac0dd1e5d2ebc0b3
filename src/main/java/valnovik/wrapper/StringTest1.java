package valnovik.wrapper;

import java.util.Vector;

import org.apache.log4j.Logger;
import org.mandarax.kernel.Query;
import org.mandarax.reference.KnowledgeBase;

/**
 *  In this class we are going to test some of the string functions supported by Mandarax
 */


class StringTest1 extends MandaraxWrapper {

	StringTest1() {
		logger = Logger.getLogger("valnovik.wrapper.StringTest1");
		tests.addElement(this);
	}
	
	Query set (KnowledgeBase kb) {
		logger.debug("StringTest1.set");
		
		// bar depends on bst(), and the test expects no answer for x to be derived from it.
		final String rb =
			"bar <- 'i' & bst();" +
			"x('foo') <- bar();";
		return parser.execute(rb, kb).getQueries().nextElement();
	}

	/**
	 * An empty Vector means the query should produce no binding.
	 */
	Object correct() {
		logger.debug("StringTest1.correct");
		return new Vector ();
	}
}
