package valnovik.owl.converter.dlp;

import valnovik.owl.NameSpaceList;

/**
 * Constructing this always throws Error, so the three converter fields below are never set here.
 */
public class OwlPredicateChooser {

	// Variable Declarations
	protected String PredicateNameSpace;
	protected String PredicateLocalName;
	
	protected NameSpaceList NSL;
	protected OWLLiteConverter olc;
	protected OWLAnonConverter oac;
	protected OWLStandardConverter osc;
	
	protected MapperList MapList;
	
	/**
	 * Never read or written by the shown code.
	 */
	private String mapping;
	
	// Constructor methods 
	
	public OwlPredicateChooser(MapperList _MapList, NameSpaceList nsl, String mapping) {
		throw new Error("Unresolved compilation problems: \n\tThe import com.hp cannot be resolved\n\tThe import com.hp cannot be resolved\n\tStatement cannot be resolved to a type\n\tStatement cannot be resolved to a type\n\tStatement cannot be resolved to a type\n\tResourceImpl cannot be resolved to a type\n\tResourceImpl cannot be resolved to a type\n\tResourceImpl cannot be resolved to a type\n\tResourceImpl cannot be resolved to a type\n\tResourceImpl cannot be resolved to a type\n\tStatement cannot be resolved to a type\n\tstmt cannot be resolved\n\tstmt cannot be resolved\n\tstmt cannot be resolved\n\tstmt cannot be resolved\n\tstmt cannot be resolved\n\tstmt cannot be resolved\n\tstmt cannot be resolved\n\tstmt cannot be resolved\n\tstmt cannot be resolved\n\tstmt cannot be resolved\n\tstmt cannot be resolved\n\tstmt cannot be resolved\n\tstmt cannot be resolved\n\tstmt cannot be resolved\n\tStatement cannot be resolved to a type\n\tstmt cannot be resolved\n\tstmt cannot be resolved\n\tstmt cannot be resolved\n\tstmt cannot be resolved\n\tstmt cannot be resolved\n\tstmt cannot be resolved\n\tstmt cannot be resolved\n\tstmt cannot be resolved\n");
	}
}
