package valnovik.eca;

import java.util.Map;

import org.apache.log4j.Logger;
import org.mandarax.kernel.ResultSet;

import valnovik.wrapper.KnowledgeBaseWrapper;

import ws.prova.reference.ProvaResultSetImpl2;

/**
 *  Class for a system-time in an Event-Condition-Action-System.
 *  Such a time is independent from a microtheory, but
 *  depends on the system itself (e.g. onShutdown).
 */
class SystemTime implements Time {

	/**
	 * Type codes run from 0 to 4. The constructor does not check that a given type is one of them.
	 */
	public final static int onShutdown = 0;
	public final static int onStartup = 1;
	public final static int onDelay = 2;
	public final static int onTimeout = 3;
	public final static int onSystemError = 4;

	private int type;
	private static Logger logger = Logger.getLogger(SystemTime.class);

	public SystemTime(int _type) {
		type = _type;
	}

	/**
	 * @see valnovik.eca.Time#replace()
	 */
	public void replace(Map vars) {
	}

	/**
	 * @see valnovik.eca.Time#clone()
	 */
	public Object clone() {
		return new SystemTime(type);
	}

	/**
	 * Returns the type of the time.
	 * 
	 */
	public int getType() {
		return type;
	}

	/**
	 * Returns an empty ResultSet.
	 */
	public ResultSet evaluate(KnowledgeBaseWrapper prova) {
		// Never consults the knowledge base. Every type yields an empty result set, never null.
		return new ProvaResultSetImpl2();
	}

	/**
	 * Returns a string with XML representation.
	 */
	public String toXML(int intend) {
		// A system time has no XML form, so this returns null.
		return null;
	}

}
