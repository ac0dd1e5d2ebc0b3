/*
 * Runs a Daemon over ECA rules loaded through ProvaWrapper and SimpleSLA, and checks the printed
 * actions, that rules added between rounds are read, and that abort stops the run loop. It also
 * covers JavaReflection calls, ConsoleStart, and how conditions, events and times take variable
 * values and write XML.
 */
package valnovik.eca;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.mandarax.kernel.ConstantTerm;
import org.mandarax.kernel.VariableTerm;

import valnovik.environment.SimpleSLA;
import valnovik.utils.JavaReflection;
import valnovik.wrapper.ProvaWrapper;
import valnovik.wrapper.ProvaWrapperTest;

public class DaemonTest {

	/**
	 * Three eca clauses: the alarm one never fires because no alarm fact exists, and the window
	 * one waits for a window fact. In the expected output s1 (up) prints nothing, s2 prints down
	 * then escalate, and s3 prints only down because restarted(s3) holds.
	 */
	static final String RULES = "server(s1).\nserver(s2).\nserver(s3).\n"
			+ "status(s1, up).\nstatus(s2, down).\nstatus(s3, down).\nrestarted(s3).\n"
			+ "say(W, S) :- write(W), write(' '), write(S), nl.\n"
			+ "eca(_, server(S), status(S, down), say(down, S), restarted(S), say(escalate, S)).\n"
			+ "eca(_, alarm(A), true, say(alarm, A), _, _).\n"
			+ "eca(window, server(S), true, say(window, S), _, _).\n";

	@Test
	public void runsActionsForTheBindingsWhoseConditionHolds() throws Exception {
		// The writer is set on the child, and the say actions print to it.
		ProvaWrapper prova = (ProvaWrapper) new ProvaWrapper(new String[] { ProvaWrapperTest.file(RULES) }).createChild();
		StringWriter out = new StringWriter();
		prova.setPrintWriter(new PrintWriter(out));
		Daemon daemon = new Daemon();
		daemon.setActiveKnowledgeBase(new SimpleSLA(prova).defineKnowledge());
		assertEquals(3, daemon.getActiveKnowledgeBase().getRules().size());
		daemon.runRules();
		assertEquals("down s2\nescalate s2\ndown s3\n", out.toString());

		// rules added while it runs are read in the next round
		prova.modKB("update('" + ProvaWrapperTest.file("window.\n") + "')");
		// Cleared so that only the second round is compared; that round repeats the first round's
		// lines, so each round evaluates every rule again.
		out.getBuffer().setLength(0);
		daemon.runRules();
		assertEquals("down s2\nescalate s2\ndown s3\nwindow s1\nwindow s2\nwindow s3\n", out.toString());
	}

	@Test
	public void abortEndsTheRunLoop() throws Exception {
		Daemon daemon = new Daemon();
		daemon.setActiveKnowledgeBase(new SimpleSLA(new ProvaWrapper(ProvaWrapperTest.file("server(s1).\n"))).defineKnowledge());
		Thread thread = new Thread(daemon);
		thread.start();
		// Abort comes right after start, and the loop must end within the 2.5 s join.
		daemon.abort();
		thread.join(2500);
		assertFalse(thread.isAlive());
	}

	@Test
	public void javaCallsRunAndOtherTextFallsBackToProva() throws Exception {
		StringBuffer target = new StringBuffer();
		assertTrue(JavaReflection.invoke("_0.append('ran')", new Object[] { target }));
		assertEquals("ran", target.toString());
		assertTrue(JavaReflection.invoke("java.lang.System.gc()", new Object[0]));
		assertFalse(JavaReflection.invoke("no.such.Clazz.run()", new Object[0]));
		// There is no dot before the parenthesis, so no owner and method can be read and the
		// result is false without any lookup.
		assertFalse(JavaReflection.invoke("server(s1)", new Object[0]));

		// The quoted name holds a dot, so it is first tried as a Java call whose class cannot
		// load, and is then answered by Prova.
		ProvaWrapper prova = new ProvaWrapper(ProvaWrapperTest.file("'is.ok'(x).\n"));
		// A Java call that ran leaves no Prova result.
		assertNull(new ProvaCondition("java.lang.System.gc()").evaluate(prova));
		assertTrue(new ProvaCondition("'is.ok'(x)").evaluate(prova).hasMoreResults());
	}

	@Test
	public void consoleStartRunsTheFileAndRefusesOneItCannotLoad() throws Exception {
		Daemon daemon = ConsoleStart.start(ProvaWrapperTest.file(RULES));
		PrintStream console = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// ConsoleStart's say output goes to System.out, so it is captured here and the console is
		// restored in finally.
		System.setOut(new PrintStream(out, true));
		try {
			daemon.runRules();
		} finally {
			System.setOut(console);
		}
		assertEquals("down s2\nescalate s2\ndown s3\n", out.toString());
		assertNull(ConsoleStart.start("no/such/file.prova"));
	}

	@Test
	public void aValueIsWrittenIntoEveryPieceThatNamesIt() {
		Map vars = new HashMap();
		// The value holds a $, which a regex replacement would read as a group reference; both S
		// must be written with it literally.
		vars.put(new VariableTerm("S"), new ConstantTerm("s$1"));
		ProvaCondition condition = new ProvaCondition("[say,S,S]");
		condition.replace(vars);
		assertEquals("[say,s$1,s$1]", condition.getGoal());
		ProvaEvent event = new ProvaEvent("[say,S,S]");
		event.replace(vars);
		assertEquals("[say,s$1,s$1]", event.getGoal());
		ProvaTime time = new ProvaTime("[say,S,S]");
		time.replace(vars);
		assertEquals("[say,s$1,s$1]", time.getGoal());
	}

	@Test
	public void conditionsAndEventsAreWrittenAsTheirOwnElements() {
		assertEquals("\t<condition name=\"[check,S]\">\n\t</condition>\n", new ProvaCondition("[check,S]").toXML(1));
		assertEquals("\t<event name=\"[server,S]\">\n\t</event>\n", new ProvaEvent("[server,S]").toXML(1));
	}
}
