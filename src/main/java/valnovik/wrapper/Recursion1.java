/*
 * Tests recursive function evaluation: the rules define fac by recursion and query fac(4), and
 * correct() builds the expected Vector with a Java factorial.
 */
package valnovik.wrapper;

import java.util.Vector;

import org.apache.log4j.Logger;
import org.mandarax.kernel.Query;
import org.mandarax.reference.KnowledgeBase;

class Recursion1 extends MandaraxWrapper {

	int test;
	
	Recursion1() {
		logger = Logger.getLogger("valnovik.wrapper.Recursion1");
		tests.addElement(this);
	}
	
	Query set (KnowledgeBase kb) {
		logger.debug("Recursion1.set");
		
		 
		
		final String rb =
			"fac(0) = 1;" +
			"fac(arg1) = arg1*fac(arg1-1);" +
			"x([arg0]) <- fac(4,$(arg1));";
		return parser.execute(rb, kb).getQueries().nextElement();
	}
	
	/**
	 * Returns i! for i >= 0 and i itself for negatives; factorial(4) = 4*3*2*factorial(1) = 24,
	 * where 1 falls to the last branch.
	 */
	private int factorial (int i) {
		if (i>1) {
			return i*factorial(i-1);
		} else if (i==0) {
			return 1;
		} else {
			return i;
		}
	}

	Object correct() {
		logger.debug("Recursion1.correct");
		Vector v = new Vector();
		v.add(new Integer (factorial(4)));
		return v;
	}
}
