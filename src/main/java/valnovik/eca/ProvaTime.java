/*
 * Keeps a time expression as a Prova query string plus a list of Java objects that the text names
 * as "_n". replace() writes variable bindings into the text and adds their objects to the list,
 * and evaluate() then runs the text as a reflective Java call or as a consult on a ProvaWrapper.
 * clone() gives a copy with its own list, so bindings can be applied per copy. The empty time has
 * a null query, so replace() ignores it and evaluate() returns null.
 */
package valnovik.eca;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.mandarax.kernel.ComplexTerm;
import org.mandarax.kernel.ConstantTerm;
import org.mandarax.kernel.ResultSet;
import org.mandarax.kernel.Term;
import org.mandarax.kernel.VariableTerm;

import valnovik.utils.JavaReflection;
import valnovik.wrapper.KnowledgeBaseWrapper;
import valnovik.wrapper.ProvaWrapper;

import ws.prova.RListUtils;
import ws.prova.reference.ComplexTermImpl;
import ws.prova.reference.ProvaResultSetImpl2;

/**
 *  Class for a time that is written in Prova.
 */
public class ProvaTime implements XMLstorable, Time {

	/**
	 * Null means no time to evaluate, and replace() sets it to null when a binding cannot be
	 * applied.
	 */
	private String query = null;
	/**
	 * Index n corresponds to "_n" in query; only appends happen in this class.
	 */
	private List objs;
	private static Logger logger = Logger.getLogger(ProvaTime.class);

	/**
	 * The constant no time.
	 */
	public final static Time NOTIME = new ProvaTime(null);

	/**
	 * A null, "" or "_" argument leaves query null; a ComplexTermImpl is decoded; anything else is
	 * stored via toString().
	 */
	@SuppressWarnings("unchecked")
	public ProvaTime(Object query) {
		objs = new ArrayList();
		if (query == null) {
			this.query = null;
		} else if (query instanceof ComplexTermImpl) {
			// decode is called with the term and the new objs list, and each '%' in its text is
			// then replaced with '_'.
			this.query = RListUtils.decode(
					(ComplexTerm) query, objs);
			this.query = this.query.replaceAll("%", "_");
		} else if (!query.equals("") && !query.equals("_")) {
			this.query = query.toString();
		} else {
			this.query = null;
		}
	}

	/**
	 * Uses the caller's list as the object list without copying; the term branch compares the
	 * exact class name, so subclasses take the toString() branch.
	 */
	@SuppressWarnings("unchecked")
	public ProvaTime(Object query, List objs) {
		this.objs = objs;
		if (query == null) {
			this.query = null;
		} else if (query.getClass().getName()
				.equals("ws.prova.reference.ComplexTermImpl")) {
			this.query = RListUtils.decode(
					(ComplexTerm) query, objs);
			this.query = this.query.replaceAll("%", "_");
		} else if (!query.equals("") && !query.equals("_")) {
			this.query = query.toString();
			this.objs = objs;
		} else {
			this.query = null;
		}
	}

	public List getObjects() {
		return objs;
	}
	
	public String getGoal() {
		return query;
	}

	@SuppressWarnings("unchecked")
	public Object clone() {
		// A new list of the same references keeps the copy's later additions out of the original.
		ArrayList copyObjs = new ArrayList(objs);
		return new ProvaTime(query, copyObjs);
	}

	/*
	 * Replaces variables in the query by the values in the Map vars.
	 * 
	 */
	@SuppressWarnings("unchecked")
	public void replace(Map vars) {
		if (query == null) return;
		if (vars == null) return;
		if (vars.isEmpty()) return;
		Iterator it = vars.keySet().iterator();
		while (it.hasNext()) {
			// Keys must be VariableTerm and values Term; other types make these casts throw
			// ClassCastException.
			VariableTerm vname = (VariableTerm) it.next();
			Object value = vars.get(vname);
			String variable = vname.getName();
			// "P_Order" gives "Order"; with no underscore the whole name is used.
			String oldName = variable.substring(variable.indexOf("_") + 1);
			String qVariable = ((Term) value).getType().getName() + "."
					+ oldName;
			// A mention written as the value's type name, a dot and oldName is first turned into
			// the full variable name.
			if (query.indexOf(qVariable) != -1)
				query = query.replace(qVariable, variable);
			if (query.indexOf(oldName) == -1)
				continue;
			// Pieces between commas that contain oldName are stripped of brackets and quotes, then
			// cut at the last dot if oldName is followed by one.
			String[] terms = query.split(",");
			for (int i = 0; i < terms.length; i++) {
				if (terms[i].indexOf(oldName) != -1) {
					String rVariable = terms[i].replaceAll("\\[", "")
							.replaceAll("\\]", "").replaceAll("\"", "");
					if (rVariable.indexOf(oldName + ".") != -1)
						rVariable = rVariable.replace(rVariable
								.substring(rVariable.lastIndexOf(".")), "");
					// A complex term is appended every time and the variable name becomes its
					// index, e.g. "_1" when one object was stored before.
					if (value instanceof ComplexTermImpl) {
						objs.add(value);
						query = query.replace(variable, "_"
								+ (objs.size() - 1));
					} else {
						// A piece before this one may have unwrapped the value already.
						if (value instanceof ConstantTerm)
							value = ((ConstantTerm) value).getObject();
						// A String value replaces the piece as plain text when the piece is the
						// bare variable, names java.lang.String or java.lang.Object, or starts
						// with "@@".
						if (value instanceof String) {
							if (rVariable.equals(variable)
									|| rVariable.indexOf("java.lang.String") != -1
									|| rVariable.indexOf("java.lang.Object") != -1
									|| rVariable.indexOf("@@") == 0)
								query = query.replace(rVariable, value
										.toString());
						} else {
							// For other values, the text before "@@" minus one more character is
							// loaded as a class ("a.B.@@X" gives "a.B"), and the piece is replaced
							// only if the value fits that class.
							if (!rVariable.equals(variable)
									&& rVariable.indexOf("java.lang.Object") == -1
									&& rVariable.indexOf("@@") != 0) {
								Class vt1 = value.getClass();
								Class vt2 = null;
								try {
									String clazz = rVariable.substring(0,
											rVariable.indexOf("@@") - 1);
									vt2 = Class.forName(clazz);
								} catch (Exception e) {
									vt2 = null;
								}
								if (vt2 != null && vt2.isAssignableFrom(vt1)) {
									int id;
									// Reuses the index of an equal stored object, so duplicates
									// are not added.
									if (objs.contains(value))
										id = objs.indexOf(value);
									else {
										objs.add(value);
										id = objs.size() - 1;
									}
									query = query.replace(rVariable, "_" + id);
								}
							} else {
								// No type check is made for bare-variable, java.lang.Object or
								// "@@"-led pieces.
								int id;
								if (objs.contains(value))
									id = objs.indexOf(value);
								else {
									objs.add(value);
									id = objs.size() - 1;
								}
								query = query.replace(rVariable, "_" + id);
							}
						}
					}
				}
			}
			// Text still holding oldName marks a failed binding: the query is cleared and the loop
			// ends.
			if (query.indexOf(oldName) != -1) {
				query = null;
				break;
			}
		}
	}

	/**
	 * Evaluates the query for the given knowledge base and returns the
	 * corresponding ResultSet. Returns null if there is no query or if a
	 * Java method call in the query succeeded.
	 * 
	 */
	public ResultSet evaluate(KnowledgeBaseWrapper _wrapper) {
		if (query == null) return null;
		try {
			ProvaWrapper wrapper = (ProvaWrapper) _wrapper;
			// For "x.run" the character after the last dot is lowercase, so the query is first
			// tried through JavaReflection, with consult as the fallback when it reports false;
			// uppercase or '@' there, or no dot, is consulted directly.
			if (query.indexOf(".") != -1) {
				char c = query.charAt(query.lastIndexOf(".") + 1);
				if (!Character.isUpperCase(c) && c != '@') {
					if (JavaReflection.invoke(query, objs.toArray()))
						return null;
					else
						return wrapper.consult(query, objs.toArray());
				} else {
					return wrapper.consult(query, objs.toArray());
				}
			} else {
				return wrapper.consult(query, objs.toArray());
			}
		} catch (Exception e) {
			// Failures such as a wrong wrapper type or a dot at the end of the query are logged
			// and return a new ProvaResultSetImpl2.
			logger.warn("Evaluation of time failed:", e);
			return new ProvaResultSetImpl2();
		}
	}

	/**
	 * Null for the empty time.
	 */
	public String toString() {
		return query;
	}

	/**
	 * Unlike the other Prova parts, the query is written as element text; null appears as "null".
	 */
	public String toXML(int intend) {
		return intendStr[intend] + "<time>" + query + "</time>\n";
	}

}
