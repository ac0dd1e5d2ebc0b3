/*
 * Turns one RDF statement into a single fact or rule line for a ProvaModel, naming each resource
 * by namespace abbreviation plus local name. A nonzero hash from the mapping list turns that
 * constant into a variable bound by a mapping goal. The fields are overwritten by each call.
 */
package valnovik.owl.converter.dlp;

import com.hp.hpl.jena.rdf.model.Literal;
import com.hp.hpl.jena.rdf.model.Statement;
import com.hp.hpl.jena.rdf.model.impl.ResourceImpl;

import valnovik.owl.NameSpaceList;
import valnovik.owl.ProvaModel;

/**
 * Writes any other statement as one fact predicate(subject, object), literals quoted. A mapped
 * individual is reached through its mapping, e.g. ex_p(X, "ex_b") :- mapping("10001", X).
 * Anonymous nodes are named "_anon" plus their hash.
 */
public class OWLStandardConverter {

	/**
	 * Parts of the last statement written. On the anonymous and literal branches the namespace and
	 * local-name fields keep values from an earlier statement.
	 */
	protected String Subject;
	protected String SubjectNameSpace;
	protected String SubjectLocalName;
	protected String Predicate;
	protected String PredicateNameSpace;
	protected String PredicateLocalName;
	protected String Object;
	protected String ObjectNameSpace;
	protected String ObjectLocalName;
	protected boolean ObjectIsResourceImpl;
	protected boolean ObjectIsLiteralImpl;
	
	/**
	 * The namespaces of the model, and the mapping of the statement being written.
	 */
	protected NameSpaceList NSL;
	protected MapperList MapList;
	
	public OWLStandardConverter(NameSpaceList nsl) {
		NSL = nsl;
	}

	public ProvaModel writeAllStatements(ProvaModel _writer, Statement stmt, MapperList _MapList) {
		return writeAllStatements(_writer, stmt, _MapList, false, false);
	}

	/**
	 * The anonSubject and anonObject flags choose the _anon naming for blank nodes. Those sides,
	 * and literal objects, never get a mapping variable.
	 */
	public ProvaModel writeAllStatements(ProvaModel _writer, Statement stmt, MapperList _MapList,
			boolean anonSubject, boolean anonObject) {
		MapList = _MapList;
		PredicateNameSpace = NSL.getAbbreviation(stmt.getPredicate().getNameSpace());
		PredicateLocalName = stmt.getPredicate().getLocalName();
		Predicate = PredicateNameSpace + PredicateLocalName;
		if (anonSubject) {
			Subject = "_anon" + MapList.getHashOfElement(stmt.getSubject().getId().toString());
		} else {
			SubjectNameSpace = NSL.getAbbreviation(stmt.getSubject().getNameSpace());
			SubjectLocalName = stmt.getSubject().getLocalName();
			Subject = SubjectNameSpace + SubjectLocalName;
		}
		// The literal test runs before either cast, so a literal object is never cast to
		// ResourceImpl.
		ObjectIsResourceImpl = stmt.getObject() instanceof ResourceImpl;
		ObjectIsLiteralImpl = stmt.getObject() instanceof Literal;
		if (ObjectIsLiteralImpl) {
			Object = ((Literal) stmt.getObject()).getLexicalForm();
		} else if (anonObject) {
			Object = "_anon" + MapList.getHashOfElement(((ResourceImpl) stmt.getObject()).getId().toString());
		} else {
			ResourceImpl resImpl = (ResourceImpl) stmt.getObject();
			ObjectNameSpace = NSL.getAbbreviation(resImpl.getNameSpace());
			ObjectLocalName = resImpl.getLocalName();
			Object = ObjectNameSpace + ObjectLocalName;
		}

		int subjectHash = anonSubject ? 0 : MapList.getHashOfElement(Subject);
		int objectHash = ObjectIsLiteralImpl || anonObject ? 0 : MapList.getHashOfElement(Object);
		String body = "";
		// When both sides are mapped, say to hashes 10001 and 10002, the goals are joined by a
		// comma: ex_p(X, Y) :- mapping("10001", X), mapping("10002", Y).
		if (subjectHash != 0)
			body = "mapping(\"" + subjectHash + "\", X)";
		if (objectHash != 0)
			body += (body.equals("") ? "" : ", ") + "mapping(\"" + objectHash + "\", Y)";
		// With an empty body the " :- " part is left out, so the line is a plain fact.
		_writer.write(Predicate + "(" + (subjectHash != 0 ? "X" : quote(Subject)) + ", "
				+ (objectHash != 0 ? "Y" : quote(Object)) + ")"
				+ (body.equals("") ? "" : " :- " + body) + ".\n");
		return _writer;
	}

	/**
	 * Backslashes are escaped before quotes, so the backslash added for a quote is not doubled
	 * again; a"b becomes "a\"b".
	 */
	private String quote(String constant) {
		return "\"" + constant.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
	}
	
	/**
	 * The hash under which a datatype stands in the mapping, 0 when it has none.
	 */
	protected int getHashforDatatype(String Datatype){
		// Returns 0 while no statement has been written and MapList is still unset.
		return MapList == null ? 0 : MapList.getHashOfElement(Datatype);
	}
}
