package valnovik.owl.converter.dlp;

import valnovik.owl.NameSpaceList;

/**
 * Constructing this always throws Error, and so does getHashforDatatype.
 */
public class OWLStandardConverter {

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
	 * Neither field is read or written by the shown code.
	 */
	protected NameSpaceList NSL;
	protected MapperList MapList;
	
	public OWLStandardConverter(NameSpaceList nsl) {
		throw new Error("Unresolved compilation problems: \n\tThe import com.hp cannot be resolved\n\tThe import com.hp cannot be resolved\n\tThe import com.hp cannot be resolved\n\tThe import com.hp cannot be resolved\n\tResourceImpl cannot be resolved to a type\n\tStatement cannot be resolved to a type\n\tStatement cannot be resolved to a type\n");
	}
	
	protected int getHashforDatatype(String Datatype){
		throw new Error("Unresolved compilation problem: \n");
	}
}
