package valnovik.owl.converter.dlp;

import com.hp.hpl.jena.rdf.model.Statement;
import com.hp.hpl.jena.rdf.model.impl.ResourceImpl;

import valnovik.owl.NameSpaceList;
import valnovik.owl.ProvaModel;

/**
 * Converterklasse fuer Statements ohne anonyme Knoten, in der DLP-Lesart:
 * type als Klassenfakt, subClassOf, subPropertyOf, equivalentProperty,
 * inverseOf als Regeln, domain und range ueber das erste bzw. zweite
 * Argument der Property. "full" schliesst die Rumpfe der Regeln zwischen
 * Klassen bzw. Properties in fact() ein.
 */
public class OWLLiteConverter {

	protected String SubjectNameSpace;
	protected String SubjectLocalName;
	protected String ObjectNameSpace;
	protected String ObjectLocalName;
	
	protected NameSpaceList NSL;
	/**
	 * "full" wraps rule bodies in fact(); "lite" and "standard" write plain bodies.
	 */
	private String mapping;
	
	public OWLLiteConverter(NameSpaceList nsl, String mapping) {
		NSL = nsl;
		this.mapping = mapping;
	}

	/**
	 * Subject name: abbreviation plus local name, e.g. "ex_a".
	 */
	private String subject(Statement stmt) {
		SubjectNameSpace = NSL.getAbbreviation(stmt.getSubject().getNameSpace());
		SubjectLocalName = stmt.getSubject().getLocalName();
		return SubjectNameSpace + SubjectLocalName;
	}

	/**
	 * Object name, or the placeholder of OWLAnonConverter for an object that is no resource.
	 */
	private String object(Statement stmt) {
		if (stmt.getObject() instanceof ResourceImpl) {
			ResourceImpl resImpl = (ResourceImpl) stmt.getObject();
			ObjectNameSpace = NSL.getAbbreviation(resImpl.getNameSpace());
			ObjectLocalName = resImpl.getLocalName();
		} else {
			ObjectNameSpace = "error:class_not_";
			ObjectLocalName = "a_valid_resource";
		}
		return ObjectNameSpace + ObjectLocalName;
	}

	/**
	 * Body of a rule, in fact() in "full" mode.
	 */
	private String body(String goal) {
		if (mapping.equals("full"))
			return "fact(" + goal + ")";
		return goal;
	}

	/**
	 * rdf:type: a symmetric or transitive property gets its rule, anything else a class fact;
	 * a mapped individual is a member through its mapping, e.g. ex_A(X) :- mapping("10001", X).
	 */
	public ProvaModel convertTYPE(ProvaModel _writer, Statement stmt, MapperList MapList) {
		String Subject = subject(stmt);
		String Object = object(stmt);
		if (Object.equals("owl_SymmetricProperty"))
			_writer.write(Subject + "(Y,X) :- " + Subject + "(X,Y).\n");
		else if (Object.equals("owl_TransitiveProperty"))
			_writer.write(Subject + "(X,Z) :- " + Subject + "(X,Y),\n" + Subject + "(Y,Z).\n");
		else if (MapList.isElementOfMapping(Subject))
			_writer.write(Object + "(X) :- mapping(\"" + MapList.getHashOfElement(Subject) + "\", X).\n");
		else
			_writer.write(Object + "(\"" + Subject + "\").\n");
		return _writer;
	}

	/**
	 * rdfs:subClassOf: the superclass (object) from the subclass (subject), e.g.
	 * ex_B(X) :- fact(ex_A(X)).
	 */
	public ProvaModel convertSUBCLASSOF(ProvaModel _writer, Statement stmt) {
		String Subject = subject(stmt);
		String Object = object(stmt);
		_writer.write(Object + "(X) :- " + body(Subject + "(X)") + ".\n");
		return _writer;
	}

	/**
	 * owl:equivalentProperty: each property from the other.
	 */
	public ProvaModel convertEQUIVALENTPROPERTY(ProvaModel _writer, Statement stmt) {
		String Subject = subject(stmt);
		String Object = object(stmt);
		_writer.write(Object + "(X,Y) :- " + body(Subject + "(X,Y)") + ".\n");
		_writer.write(Subject + "(X,Y) :- " + body(Object + "(X,Y)") + ".\n");
		return _writer;
	}

	/**
	 * rdfs:subPropertyOf: the super property from the sub property.
	 */
	public ProvaModel convertSUBPROPERTYOF(ProvaModel _writer, Statement stmt) {
		String Subject = subject(stmt);
		String Object = object(stmt);
		_writer.write(Object + "(X,Y) :- " + body(Subject + "(X,Y)") + ".\n");
		return _writer;
	}

	/**
	 * rdfs:domain: the class from the property's first argument, e.g. ex_C(X) :- ex_p(X,Y).
	 */
	public ProvaModel convertDOMAIN(ProvaModel _writer, Statement stmt) {
		String Subject = subject(stmt);
		String Object = object(stmt);
		_writer.write(Object + "(X) :- " + Subject + "(X,Y).\n");
		return _writer;
	}

	/**
	 * rdfs:range: the class from the property's second argument, e.g. ex_C(Y) :- ex_p(X,Y).
	 */
	public ProvaModel convertRANGE(ProvaModel _writer, Statement stmt) {
		String Subject = subject(stmt);
		String Object = object(stmt);
		_writer.write(Object + "(Y) :- " + Subject + "(X,Y).\n");
		return _writer;
	}

	/**
	 * owl:sameAs, owl:sameIndividualAs, owl:equivalentClass outside "full" mode: two classes
	 * derive each other; two individuals not mapped together get a fact of the predicate.
	 */
	public ProvaModel convertSAMEAS(ProvaModel _writer, Statement stmt, MapperList MapList) {
		String Subject = subject(stmt);
		String Object = object(stmt);
		String predicate = NSL.getAbbreviation(stmt.getPredicate().getNameSpace())
				+ stmt.getPredicate().getLocalName();
		if (predicate.equals("owl_equivalentClass")) {
			_writer.write(Object + "(X) :- " + body(Subject + "(X)") + ".\n");
			_writer.write(Subject + "(X) :- " + body(Object + "(X)") + ".\n");
		} else if (MapList.getHashOfElement(Subject) == 0
				|| MapList.getHashOfElement(Subject) != MapList.getHashOfElement(Object)) {
			_writer.write(predicate + "(\"" + Subject + "\", \"" + Object + "\").\n");
		}
		return _writer;
	}

	/**
	 * owl:inverseOf: each property from the other with the arguments swapped.
	 */
	public ProvaModel convertINVERSEOF(ProvaModel _writer, Statement stmt) {
		String Subject = subject(stmt);
		String Object = object(stmt);
		_writer.write(Object + "(X,Y) :- " + body(Subject + "(Y,X)") + ".\n");
		_writer.write(Subject + "(X,Y) :- " + body(Object + "(Y,X)") + ".\n");
		return _writer;
	}
}
