package valnovik.eca;

import java.util.Map;

import org.apache.log4j.Logger;
import org.mandarax.kernel.ResultSet;

import valnovik.wrapper.KnowledgeBaseWrapper;

import ws.prova.reference.ProvaResultSetImpl2;

/**
 *  Class for a System Action 
 */
public class SystemAction extends Action {

	private String query;
	private static Logger logger = Logger.getLogger(ProvaAction.class);

	public SystemAction(String _query) {
		query = _query;
	}

	/**
	 * @see valnovik.eca.Action#nameOfAction()
	 */
	public String nameOfAction() {
		return query;
	}

	/**
	 * @see valnovik.eca.Action#replace()
	 */
	public void replace(Map vars) {}

	/**
	 * @see valnovik.eca.Action#clone()
	 */
	public Object clone() {
		return new SystemAction(query);
	}

	/**
	 * @see valnovik.eca.Action#start()
	 */
	public ResultSet start(KnowledgeBaseWrapper wrapper) {
		// The query goes to the knowledge base as written, without an object list. Any failure is
		// logged and gives an empty result set rather than null.
		try {
			System.out.println("System:    " + query);
			return wrapper.consult(query);
		} catch (Exception ex) {
			logger.warn("", ex);
			return new ProvaResultSetImpl2();
		}
	}

	/**
	 * Returns a string with XML representation of this action.
	 */
	public String toXML(int intend) {
		// This action has no XML form, so callers get null.
		return null;
	}

}
