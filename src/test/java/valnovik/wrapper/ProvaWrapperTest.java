/*
 * Writes Prolog text to a temporary file, loads it into a ProvaWrapper and checks the query
 * methods: results as text, variable bindings, truth and consult. It also checks that a goal with
 * no solution or a syntax error gives null or false, and that printed output reaches System.out.
 */
package valnovik.wrapper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.PrintStream;
import java.util.List;

import org.junit.Test;

import ws.prova.Binding;

public class ProvaWrapperTest {

	public static String file(String text) throws Exception {
		// The file is deleted when the JVM exits, and its absolute path is handed to the wrapper.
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
		// One line per solution in list form, so server(s1) becomes list(list([],[s1]),[server]);
		// getResultString gives the first solution without a line break.
		assertEquals("list(list([],[s1]),[server])\nlist(list([],[s2]),[server])\n",
				prova.getResultStrings("server(X)"));
		assertEquals("list(list([],[s1]),[server])", prova.getResultString("server(X)"));
		// The argument [2,10] has items 2 and 10 with tail [], which nests as
		// list(list([],[10]),[2]).
		assertEquals("list(list([],[list(list([],[10]),[2])]),[sizes])\n", prova.getResultStrings("sizes(L)"));
		List xs = prova.solveVar("server(X)", "X");
		assertEquals(2, xs.size());
		// Bindings come in solution order, so the second one holds s2.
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
		// An unparseable goal is expected to give null or false, as a missing solution does,
		// rather than an exception.
		assertNull(prova.getResultStrings("server(("));
		assertFalse(prova.isTrue("server(("));
		assertNull(prova.consult("server(("));
	}

	@Test
	public void theConsoleLeavesStandardOutputOpen() throws Exception {
		PrintStream console = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// System.out is replaced by an auto-flushing buffer before the wrapper is built, and the
		// finally block restores it.
		System.setOut(new PrintStream(out, true));
		try {
			ProvaWrapper prova = load("server(s1).\n");
			prova.showPrintWriter(true);
			assertTrue(prova.isTrue("server(X), write(X)"));
			assertTrue(prova.isTrue("server(X), write(X)"));
		} finally {
			System.setOut(console);
		}
		// Output from both goals is expected in the buffer, so the first goal must not close
		// standard output.
		assertEquals("s1\ns1\n", out.toString());
	}
}
