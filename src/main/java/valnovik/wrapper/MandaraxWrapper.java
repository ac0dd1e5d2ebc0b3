/*
 * Runs a suite of rule-engine tests and logs their timing. collectTests must run first, since each
 * subclass constructor appends itself to the static tests vector. For each test, runTests repeats
 * TEST_RUNS times: clone the shared knowledge base, let set() load rules into it and return a
 * query, take the expected value from correct(), then deduce and compare in calculateAndPrint.
 * Each test's result goes to Results, and allTestsOK collects the overall status.
 */
package valnovik.wrapper;

import java.util.Enumeration;
import java.util.Vector;

import org.apache.log4j.Logger;
import org.mandarax.kernel.InferenceException;
import org.mandarax.kernel.Query;
import org.mandarax.kernel.QueryResultSet;
import org.mandarax.kernel.Variable;
import org.mandarax.reference.KnowledgeBase;
import org.mandarax.util.LogicFactorySupport;

/**
 * Abstract root of the Mandarax Wrapper class hierarchy.
 */

abstract class MandaraxWrapper {
	/**
	 * Filled only by collectTests and null until then, so runTests needs collectTests called
	 * first.
	 */
	static Vector tests;
	protected LogicFactorySupport lfs;
 
	MandaraxWrapper() {
		lfs = new SimpleLogicFactory();
	}
	
	/**
	 * Each constructor call registers its object in tests, so the order here is the order runTests
	 * uses.
	 */
	protected static void collectTests() {
		tests = new Vector();
		
		new TestAbidanceCheckOp1();
		new TestAbidanceCheckOp2();
		new TestInheritanceCheckOp1();
		new TestInheritanceCheckOp2();
		new TestNegationOp1();
		new TestNegationOp2();
		new TestDepositOp1();
		new TestDepositOp2();
		new TestWithdrawOp1();
		new TestWithdrawOp2();			
		new TestGetAllFromOp1();
		new TestGetAllFromOp2();
		new Recursion1();
		new TimeTest1();
		new TimeTestWithInt1();
		new StringTest1();
		new FalseIntTest1();
	}
 
	public static void runTests() {
		try {
			logger.info(tests.size() + " tests exist(s)");
			logger.info("beginning test cycle, #runs = " + www.utils.Settings.TEST_RUNS);
			logger.info("observing " + www.utils.Settings.measureBlow + " sigma sensitivity");
			MandaraxWrapper test;
			for (Enumeration e = tests.elements(); e.hasMoreElements(); ) {
				test = (MandaraxWrapper)e.nextElement();
				logger.info("-----------------------------------------------------------------");
				logger.info("class: " + test.getClass() + ", logger: " + test.logger);
				boolean OK = true;
				Query query;
				Object correct;
				logger.info(www.utils.Settings.TEST_RUNS + " run(s) in iteration");
				logger.info("iteration\t processTime\tcommitTime\tsum\t status");
				for (int runs = 0; runs < www.utils.Settings.TEST_RUNS; runs++) {
					// A fresh clone per run keeps the rules that set() adds from carrying over
					// into later runs or tests.
					KnowledgeBase runKB = kb.cloneKB();
					query = test.set(runKB);
					correct = test.correct();
					// Deduction runs against the clone that set() filled.
					OK &= calculateAndPrint(runKB, query, correct);
				}
				Results.addTest(test.getClass().getName(), OK);
				// allTestsOK is static and never reset, so one failure stays in it for later calls
				// of runTests.
				allTestsOK &= OK;
				logger.info("-----------------------------------------------------------------");
			}
			Results.finalStats();
			logger.info("Test cycle status: " + allTestsOK);
			assert allTestsOK;
		} catch (InferenceException ex) {
			logger.error("inference problem", ex);
		}
	}
	 
	/**
	 * Returns true when every deduced binding of x matches correctValue, and also when the query
	 * yields no results, since r starts true.
	 */
	private static boolean calculateAndPrint(KnowledgeBase kb, Query query, Object correctValue) throws InferenceException {
		long time = 0;
		long start = System.currentTimeMillis();
		QueryResultSet qrs = kb.deduce(query);
		Object result;
		boolean r = true;
		while (qrs.next()) {
			result = qrs.getTermSubstitution().get(new Variable("x"));
			// Prova uses nonstandard Objects
			boolean compareResult = true;
			if(www.utils.Settings.isProva &&
					correctValue instanceof Vector &&
					result instanceof Vector) {
				// containsAll passes when each element of the result is in the expected vector:
				// expected [24] with result [24] or [] passes, and extra expected elements are not
				// checked.
				compareResult = ((Vector)correctValue).containsAll((Vector)result);
			}else {
				compareResult = correctValue.equals(result);
			}
			r &= compareResult;
			if (!compareResult)
				logger.warn("deduced value [" + result + "] " +
						   "was found to be different from correct value [" + correctValue + "]");
			else
				logger.debug("deduced value [" + result + "] " +
							   "was found to equal correct value [" + correctValue + "]");
		}
		// The process time is not measured and stays 0; commitTime is the time since the deduction began.
		long commitTime = System.currentTimeMillis()- start;
		
		logger.info((time) + "\t" + (commitTime) + "\t" + 
						(commitTime) + "\t" + 	(r?"[OK]":"[FAILED]"));
		
		// Checked only when assertions are enabled; with measureBlow set, the run must succeed and
		// each timing norm's error check must accept the measured values.
		assert !www.utils.Settings.measureBlow || ((r) && 
					www.utils.Settings.queryTime.getProcessTimeNorm().error(time) && 
					www.utils.Settings.queryTime.getCommitTimeNorm().error(commitTime) &&
					www.utils.Settings.queryTime.getSumNorm().error(commitTime));		
		return r;
	}
	
	public static boolean evaluateBooleanQuery(KnowledgeBase kb, Query query) {
		try {
			logger.info("evaluating query " + query.toString()); 
			QueryResultSet qrs = kb.deduce(query);			
			while (qrs.next()) {
				Object result =  qrs.getTermSubstitution().get(new Variable("x"));
				// Stops at the first binding of x not equal to Boolean true; a query with no
				// results counts as true.
				if (!result.equals(true)) {// Boolean test for prova
					logger.debug("query evaluated to " + result);
					return false;
				}
			}
			logger.debug("query OK in [" + kb.toString() + "]");
			return true;
		} catch (InferenceException ex) {
			logger.error("inference problem", ex);
			return false;
		}
	}
	
	Query set (KnowledgeBase kb) { return null; }
	Object correct() { return null; }

	/**
	 * Shared by all tests: each subclass constructor reassigns this static logger, so after
	 * collectTests it holds the last one set.
	 */
	static Logger logger;
	private static KnowledgeBase kb;
	private static boolean allTestsOK = true;
	
	static {
		// Created once when the class loads; runs use clones of it, never this instance directly.
		kb = new SimpleKnowledgeBase();
		logger = Logger.getLogger("valnovik.wrapper.MandaraxWrapper");
		logger.info("using non-permanent knowledge base");
	}
}
