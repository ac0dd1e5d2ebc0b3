package valnovik.wrapper;

import org.apache.log4j.Logger;

/**
 * The wrapper tests whose rule bases are not at hand: each registers itself like its siblings
 * and keeps MandaraxWrapper's set and correct.
 */
abstract class UnwrittenTest extends MandaraxWrapper {

	UnwrittenTest() {
		// getClass() gives the concrete subclass, so each test logs under its own name, as
		// Recursion1 does by hand.
		logger = Logger.getLogger(getClass().getName());
		// Creating an instance is what registers the test.
		tests.addElement(this);
	}
}

class TestAbidanceCheckOp1 extends UnwrittenTest {
}

class TestAbidanceCheckOp2 extends UnwrittenTest {
}

class TestInheritanceCheckOp1 extends UnwrittenTest {
}

class TestInheritanceCheckOp2 extends UnwrittenTest {
}

class TestNegationOp1 extends UnwrittenTest {
}

class TestNegationOp2 extends UnwrittenTest {
}

class TestDepositOp1 extends UnwrittenTest {
}

class TestDepositOp2 extends UnwrittenTest {
}

class TestWithdrawOp1 extends UnwrittenTest {
}

class TestWithdrawOp2 extends UnwrittenTest {
}

class TestGetAllFromOp1 extends UnwrittenTest {
}

class TestGetAllFromOp2 extends UnwrittenTest {
}
