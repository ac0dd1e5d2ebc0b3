package valnovik.owl.converter.dlp;

import valnovik.owl.ProvaModel;

/**
 * Adds lists for imported classes and groups plus its own mapping flags, which hide the parent's
 * private ones.
 */
public class UpdateIdentifyMapper extends IdentifyMapper {

	private boolean anonMapping;
	private boolean instanceMapping;
	private boolean classMapping;
	
	protected IndividualList importClassList;
	protected IndividualList importGroupList;
	protected UpdateMapperList UpdateMapList;

	public UpdateIdentifyMapper() {
		
		// The parent constructor throws Error, so the statements after this call are never
		// reached.
		super();
		
		throw new Error("Unresolved compilation problems: \n\tThe import com.hp cannot be resolved\n\tThe import com.hp cannot be resolved\n\tThe import com.hp cannot be resolved\n\tThe import com.hp cannot be resolved\n\tThe import com.hp cannot be resolved\n\tThe import com.hp cannot be resolved\n\tModel cannot be resolved to a type\n\tStmtIterator cannot be resolved to a type\n\tResource cannot be resolved to a type\n\tRDFNode cannot be resolved to a type\n\tStatement cannot be resolved to a type\n\tStmtIterator cannot be resolved to a type\n\tResource cannot be resolved to a type\n\tRDFNode cannot be resolved to a type\n\tStatement cannot be resolved to a type\n\tStmtIterator cannot be resolved to a type\n\tResource cannot be resolved to a type\n\tRDFNode cannot be resolved to a type\n\tStatement cannot be resolved to a type\n\tStmtIterator cannot be resolved to a type\n\tResource cannot be resolved to a type\n\tRDFNode cannot be resolved to a type\n\tStatement cannot be resolved to a type\n\tStmtIterator cannot be resolved to a type\n\tResource cannot be resolved to a type\n\tRDFNode cannot be resolved to a type\n\tStatement cannot be resolved to a type\n\tStatement cannot be resolved to a type\n\tResourceImpl cannot be resolved to a type\n\tResourceImpl cannot be resolved to a type\n\tResourceImpl cannot be resolved to a type\n\tStatement cannot be resolved to a type\n\tResourceImpl cannot be resolved to a type\n\tResourceImpl cannot be resolved to a type\n\tResourceImpl cannot be resolved to a type\n");
	}	

	@Override
	public void setAnonMapping(boolean mapping) {
		throw new Error("Unresolved compilation problem: \n");
	}
	
	@Override
	public void setInstanceMapping(boolean mapping) {
		throw new Error("Unresolved compilation problem: \n");
	}
	
	@Override
	public void setClassMapping(boolean mapping) {
		throw new Error("Unresolved compilation problem: \n");
	}
	
	/**
	 * Calling this throws Error before the writer is used.
	 */
	public ProvaModel phase5(ProvaModel _writer) {
		throw new Error("Unresolved compilation problem: \n");
	}
	
	private void mergeClassLists() {
		throw new Error("Unresolved compilation problem: \n");
	}

	private void mergeGroupLists() {
		throw new Error("Unresolved compilation problem: \n");
	}
}
