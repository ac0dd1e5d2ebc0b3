package valnovik.owl.converter.dlp;

import valnovik.owl.NameSpaceList;
import valnovik.owl.ProvaModel;

/**
 * Holds the lists and mapping settings shared by the mapping steps; every constructor and method
 * shown throws Error when called, so no instance can be built.
 */
public class IdentifyMapper {

	protected IndividualList IndiList;
	protected IndividualList CompositeList;
	protected IndividualList ClassList;
	protected IndividualList GroupList;
	protected IndividualList IdList;
	
	protected MapperList MapList;
	
	/**
	 * Never read or written by the shown code.
	 */
	private int start_id;
	
	/**
	 * These three flags are private, so UpdateIdentifyMapper declares its own copies rather than
	 * sharing these.
	 */
	private boolean anonMapping;
	private boolean instanceMapping;
	private boolean classMapping;
	
	protected NameSpaceList NSL;
	
	public IdentifyMapper() {
		throw new Error("Unresolved compilation problems: \n\tThe import com.hp cannot be resolved\n\tThe import com.hp cannot be resolved\n\tThe import com.hp cannot be resolved\n\tThe import com.hp cannot be resolved\n\tThe import com.hp cannot be resolved\n\tThe import com.hp cannot be resolved\n\tModel cannot be resolved to a type\n\tModel cannot be resolved to a type\n\tStatement cannot be resolved to a type\n\tStatement cannot be resolved to a type\n\tStatement cannot be resolved to a type\n\tStatement cannot be resolved to a type\n");
	}
	
	public IdentifyMapper(IndividualList _IndiList, IndividualList _CompositeList ,IndividualList _ClassList, IndividualList _GroupList, IndividualList _IdList, MapperList _MapList) {
		throw new Error("Unresolved compilation problems: \n\tThe import com.hp cannot be resolved\n\tThe import com.hp cannot be resolved\n\tThe import com.hp cannot be resolved\n\tThe import com.hp cannot be resolved\n\tThe import com.hp cannot be resolved\n\tThe import com.hp cannot be resolved\n\tModel cannot be resolved to a type\n\tModel cannot be resolved to a type\n\tStatement cannot be resolved to a type\n\tStatement cannot be resolved to a type\n\tStatement cannot be resolved to a type\n\tStatement cannot be resolved to a type\n");
	}
	
	public void setAnonMapping(boolean mapping) {
		throw new Error("Unresolved compilation problem: \n");
	}
	
	public void setInstanceMapping(boolean mapping) {
		throw new Error("Unresolved compilation problem: \n");
	}
	
	public void setClassMapping(boolean mapping) {
		throw new Error("Unresolved compilation problem: \n");
	}

	public void createComposites() {
		throw new Error("Unresolved compilation problem: \n");
	}
	
	/**
	 * Calling this throws Error before the writer or HashStart is used.
	 */
	public ProvaModel mappingIndividuals(ProvaModel _writer, int HashStart) {
		throw new Error("Unresolved compilation problem: \n");
	}
	
	public void mappingAnons() {
		throw new Error("Unresolved compilation problem: \n");
	}
	
	public ProvaModel mappingClasses(ProvaModel _writer) {
		throw new Error("Unresolved compilation problem: \n");
	}
	
	public MapperList getMapList() {
		throw new Error("Unresolved compilation problem: \n");
	}
	
	public IndividualList getIndiList() {
		throw new Error("Unresolved compilation problem: \n");
	}
	
	public IndividualList getCompositeList() {
		throw new Error("Unresolved compilation problem: \n");
	}
	
	public IndividualList getClassList() {
		throw new Error("Unresolved compilation problem: \n");
	}
	
	public IndividualList getGroupList() {
		throw new Error("Unresolved compilation problem: \n");
	}
	
	public IndividualList getIdList() {
		throw new Error("Unresolved compilation problem: \n");
	}
}
