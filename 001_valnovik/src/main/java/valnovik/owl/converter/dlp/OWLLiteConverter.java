package valnovik.owl.converter.dlp;

import valnovik.owl.NameSpaceList;

/**
 * Constructing this always throws Error.
 */
public class OWLLiteConverter {

	protected String SubjectNameSpace;
	protected String SubjectLocalName;
	protected String ObjectNameSpace;
	protected String ObjectLocalName;
	
	protected NameSpaceList NSL;
	/**
	 * Never read or written by the shown code.
	 */
	private String mapping;
	
	public OWLLiteConverter(NameSpaceList nsl, String mapping) {
		throw new Error("Unresolved compilation problems: \n\tThe import com.hp cannot be resolved\n\tThe import com.hp cannot be resolved\n\tStatement cannot be resolved to a type\n\tStatement cannot be resolved to a type\n\tStatement cannot be resolved to a type\n\tStatement cannot be resolved to a type\n\tStatement cannot be resolved to a type\n\tStatement cannot be resolved to a type\n\tStatement cannot be resolved to a type\n\tStatement cannot be resolved to a type\n\tStatement cannot be resolved to a type\n");
	}
	
}
