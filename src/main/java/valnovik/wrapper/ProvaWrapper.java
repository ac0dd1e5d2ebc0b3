/*
 * Adapts a Prova Communicator to KnowledgeBaseWrapper. Every query or consult call goes through
 * modKB, which wraps the input text in a Theory bound to the current writer and evaluates it on
 * the communicator. The public methods catch ProvaException, log it, and return null or false
 * instead. When console mode is on, each query method flushes the writer after evaluation and
 * swaps in a new System.out writer.
 */
package valnovik.wrapper;

import java.io.PrintWriter;
import java.util.List;

import org.apache.log4j.Logger;
import org.mandarax.kernel.ResultSet;

import ws.prova.Binding;
import ws.prova.Communicator;
import ws.prova.ProvaException;
import ws.prova.Theory;

/**
 * Wraps the Prova API.
 */
public class ProvaWrapper implements KnowledgeBaseWrapper {
	
	private Communicator comm; 
	private PrintWriter writer;
	private boolean console;
    private static Logger logger = Logger.getLogger(ProvaWrapper.class);
	
	/**
	 * If Communicator creation fails, the ProvaException is logged and passed on to the caller.
	 */
	public ProvaWrapper(String provaFile) {
		try {
			this.comm = new Communicator(provaFile);
		} catch (ProvaException ex) {
			logger.error("FATAL ERROR: The Communicator could not be correctly instantiated!", ex);
			// Rethrowing here compiles without a throws clause, so ProvaException is unchecked and
			// reaches the caller as is.
			throw ex;
		}
	}
	
	public ProvaWrapper(String[] provaFile) {
		try {
			this.comm = new Communicator(provaFile);
		} catch (ProvaException ex) {
			logger.error("FATAL ERROR: The Communicator could not be correctly instantiated!", ex);
			throw ex;
		}
	}
	
	public KnowledgeBaseWrapper createChild() {
		// The child shares this wrapper's knowledge base.
		return new ProvaWrapper(comm);
	}
	
	/**
	 * If the child cannot be created, comm stays null and later modKB calls fail its assertion
	 * when assertions are enabled.
	 */
	private ProvaWrapper(Communicator _comm) {
		comm = null;
		try {
			comm = _comm.createChild(true);
		} catch (ProvaException ex) {
			logger.error("FATAL ERROR: The Communicator could not be correctly instantiated!", ex);
		}
	}
	
	
	public void setPrintWriter(PrintWriter _writer) {
		this.writer = _writer;
		// A newly created PrintWriter is never the same object as _writer, so this test is always
		// false and console is left unchanged; showPrintWriter(true) is what turns console on.
		if (this.writer == new PrintWriter(System.out))
            this.console = true;
		
	}

	public PrintWriter getPrintWriter() {
		return this.writer;
	}

	public void showPrintWriter(boolean _showConsole) {
		if (_showConsole) {
			console = true;
			writer = new PrintWriter(System.out);
		}
		else {
			// Turning console off keeps the current writer.
			console = false;
		}
	}


	public ResultSet consult(String input) {
		try {
			return modKB(input);
		} catch (ProvaException ex) {
			logger.error("FATAL ERROR: modKB failed!", ex);
			return null;
		}
	}

	public ResultSet consult(String input, Object[] objects) {
		try {
			return modKB(input);
		} catch (ProvaException ex) {
			logger.error("FATAL ERROR: modKB failed!", ex);
			return null;
		}
	}
	
	/**
	 * When console is on, the writer is flushed after evaluation and replaced with a new System.out
	 * writer; System.out itself stays open.
	 */
	public boolean isTrue(String query) {
		try {
			ResultSet result = modKB(query);
			if (console) {
				writer.println();
				writer.flush();
				writer = new PrintWriter(System.out);
			}
			// True when evaluation produced at least one result.
			return (result.hasMoreResults());
		} catch (ProvaException ex) {
			logger.error("FATAL ERROR: modKB failed!", ex);
			return false;
		}		
	}

 	public boolean isTrue(String query, Object[] objs) {
		try {
			ResultSet result = modKB(query);
			if (console) {
				writer.println();
				writer.flush();
				writer = new PrintWriter(System.out);
			}
			return (result.hasMoreResults());
		} catch (ProvaException ex) {
			logger.error("FATAL ERROR: modKB failed!", ex);
			return false;
		}		
	}

	public List solveVar(String query, String var) {
		try {
			ResultSet result = modKB(query);
			if (console) {
				writer.println();
				writer.flush();
				writer = new PrintWriter(System.out);
			}
			// Returns the bindings stored under the variable name, cast to List, from the result
			// set.
			return (List)(result.getGeneralBindings().get(var));
		} catch (ProvaException ex) {
			logger.error("FATAL ERROR: modKB failed!", ex);
			return null;
		}		
	}


	
	
	
	public ResultSet modKB(String input) throws ProvaException {
		assert comm != null;
		// Only a non-null writer is replaced in console mode; with a null writer the Theory
		// receives null.
		if (console && writer != null)
			writer = new PrintWriter(System.out);
		Theory th = new Theory(comm, input, writer);
        logger.debug("testing: class loader of Theorie = " + th.getClass().getClassLoader() +
					", class loader of Communicator = " + comm.getClass().getClassLoader());
		return comm.eval(th);
	}
	

	public String getResultStrings(String query) {
		try {
			ResultSet result = modKB(query);
			if (console) {
				writer.println();
				writer.flush();
				writer = new PrintWriter(System.out);
			}

			// Only the first result is read; null means the query had no results.
			if (result.hasMoreResults()) {
				result.nextResult();
				Object obj = result.getGeneralBindings().get("result");
				String res = "";
				// Each Binding's value is cast to String and appended with a newline, skipping
				// nulls: values a, null, b give a and b each followed by a newline, and an empty
				// list gives an empty string.
				for (Object tmp2 : (List)obj) {
		            String str = (String)((Binding)tmp2).getValue();
					if (str != null)
						res += str + "\n";
				}
				return res;
			}
			else {
				return null;
			}
		} catch (ProvaException ex) {
			logger.error("FATAL ERROR: modKB failed!", ex);
			return null;
		}
	}

	public String getResultString(String query) {
		try {
	        ResultSet result = modKB(query);
	        if (console) {
	        	writer.println();
	        	writer.flush();
	        	writer = new PrintWriter(System.out);
	        }
	        // null when the query had no results.
	        if (result.hasMoreResults()) {
	        	result.nextResult();
	        	// Only the first result is used: the value of the first Binding of the "result" List.
	        	return (String)((Binding)((List)result.getGeneralBindings().get("result")).get(0)).getValue();
	        }
	        else {
	        	return null;
	        }
		} catch (ProvaException ex) {
			logger.error("FATAL ERROR: modKB failed!", ex);
			return null;
		}
	}
	
}
