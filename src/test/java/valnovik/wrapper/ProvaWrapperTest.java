package valnovik.wrapper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.mandarax.kernel.ComplexTerm;
import org.mandarax.kernel.ConstantTerm;
import org.mandarax.kernel.ResultSet;
import org.mandarax.kernel.VariableTerm;

import valnovik.eca.ProvaCondition;
import ws.prova.Binding;
import ws.prova.ProvaException;
import ws.prova.RListUtils;
import ws.prova.reference.ComplexTermImpl;

public class ProvaWrapperTest {

	public static String file(String text) throws Exception {
		File f = File.createTempFile("valnovik", ".prova");
		f.deleteOnExit();
		FileWriter w = new FileWriter(f);
		w.write(text);
		w.close();
		return f.getAbsolutePath();
	}

	static ProvaWrapper load(String text) throws Exception {
		return new ProvaWrapper(new String[] { file(text) });
	}

	@Test
	public void answersGoalsInResultTextForm() throws Exception {
		ProvaWrapper prova = load("server(s1).\nserver(s2).\nsizes([2,10]).\nstatus(s1, true).\n");
		assertEquals("list(list([],[s1]),[server])\nlist(list([],[s2]),[server])\n",
				prova.getResultStrings("server(X)"));
		assertEquals("list(list([],[s1]),[server])", prova.getResultString("server(X)"));
		assertEquals("list(list([],[list(list([],[10]),[2])]),[sizes])\n", prova.getResultStrings("sizes(L)"));
		List xs = prova.solveVar("server(X)", "X");
		assertEquals(2, xs.size());
		assertEquals("s2", ((Binding) xs.get(1)).getValue());
		assertTrue(prova.isTrue("status(s1, true)"));
		assertTrue(prova.consult("server(s2)").hasMoreResults());
		// the list form [f,a1,...] runs as f(a1,...)
		assertTrue(prova.isTrue("[server,s1]"));
	}

	@Test
	public void noSolutionAndBadGoalGiveNullAndFalse() throws Exception {
		ProvaWrapper prova = load("server(s1).\n");
		assertNull(prova.getResultStrings("server(s9)"));
		assertFalse(prova.isTrue("server(s9)"));
		assertNull(prova.getResultStrings("server(("));
		assertFalse(prova.isTrue("server(("));
		assertNull(prova.consult("server(("));
	}

	@Test
	public void unreadableFilesAreRefused() throws Exception {
		try {
			new ProvaWrapper("no/such/file.prova");
			fail();
		} catch (ProvaException expected) {
		}
		try {
			load("server(s1.\n");
			fail();
		} catch (ProvaException expected) {
		}
	}

	@Test
	public void updateAndRemoveReachEveryChild() throws Exception {
		ProvaWrapper prova = load("server(s1).\n");
		KnowledgeBaseWrapper child = prova.createChild();
		String extra = file("server(s7).\nspare(X) :- server(X), X \\= s1.\n");
		prova.modKB("update('" + extra + "')");
		assertTrue(child.isTrue("spare(s7)"));
		assertEquals(2, child.solveVar("server(X)", "X").size());
		prova.modKB("remove('" + extra + "')");
		assertFalse(child.isTrue("server(s7)"));
		assertFalse(child.isTrue("spare(X)"));
		assertTrue(child.isTrue("server(s1)"));
	}

	@Test
	public void boundVariablesRunTheConditionGoal() throws Exception {
		ProvaWrapper prova = load("check(s1).\nrule(check(S), S).\n");
		ResultSet rs = prova.consult("rule(C, S)");
		assertTrue(rs.nextResult());
		Map bindings = rs.getResults();
		Object condition = null;
		Map byName = new HashMap();
		for (Object key : bindings.keySet())
			byName.put(((VariableTerm) key).getName(), bindings.get(key));
		condition = byName.get("C");
		assertTrue(condition instanceof ComplexTermImpl);
		String s = ((VariableTerm) ((ComplexTerm) condition).getArguments()[0]).getName();
		assertEquals("[check," + s + "]", RListUtils.decode((ComplexTerm) condition, new ArrayList()));
		assertFalse(byName.containsKey("S"));

		ResultSet servers = prova.consult("[check," + s + "]");
		assertTrue(servers.nextResult());
		ProvaCondition c = new ProvaCondition(condition);
		c.replace(servers.getResults());
		assertEquals("[check,s1]", c.getGoal());
		assertTrue(c.evaluate(prova).hasMoreResults());
		Map other = new HashMap();
		other.put(new VariableTerm(s), new ConstantTerm("s2"));
		ProvaCondition d = new ProvaCondition(condition);
		d.replace(other);
		assertFalse(d.evaluate(prova).hasMoreResults());
	}

	@Test
	public void childrenAnswerSeparatelyFromTwoThreads() throws Exception {
		StringBuffer facts = new StringBuffer();
		for (int i = 0; i < 50; i++)
			facts.append("a(" + i + ").\nb(x" + i + ").\n");
		final ProvaWrapper prova = load(facts.toString());
		final List errors = new ArrayList();
		Thread[] threads = new Thread[2];
		for (int t = 0; t < 2; t++) {
			final String goal = t == 0 ? "a(X)" : "b(X)";
			final String first = t == 0 ? "0" : "x0";
			threads[t] = new Thread() {
				public void run() {
					KnowledgeBaseWrapper child = prova.createChild();
					for (int i = 0; i < 20; i++) {
						List xs = child.solveVar(goal, "X");
						if (xs.size() != 50 || !first.equals(((Binding) xs.get(0)).getValue()))
							errors.add(goal);
					}
				}
			};
			threads[t].start();
		}
		for (int t = 0; t < 2; t++)
			threads[t].join();
		assertTrue(errors.isEmpty());
	}
}
