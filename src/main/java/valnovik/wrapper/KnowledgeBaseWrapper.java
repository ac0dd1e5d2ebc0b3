/*
 * Declares what callers need of a knowledge base: a child base, a PrintWriter for its output, and
 * goals answered as result sets, as true or false, as one variable's bindings, or as result text.
 */
package valnovik.wrapper;

import java.io.PrintWriter;
import java.util.List;

import org.mandarax.kernel.ResultSet;

/**
 * A knowledge base that answers goals; ProvaWrapper wraps Prova as one.
 */
public interface KnowledgeBaseWrapper {

	public KnowledgeBaseWrapper createChild();

	public void setPrintWriter(PrintWriter _writer);

	public PrintWriter getPrintWriter();

	public void showPrintWriter(boolean _showConsole);

	public ResultSet consult(String input);

	public ResultSet consult(String input, Object[] objects);

	public boolean isTrue(String query);

	public boolean isTrue(String query, Object[] objs);

	public List solveVar(String query, String var);

	public String getResultStrings(String query);

	public String getResultString(String query);
}
