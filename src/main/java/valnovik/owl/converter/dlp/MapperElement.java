/*
 * Pairs an IndividualList with an int hash. Both can be replaced through setters, and the getter
 * returns the held list itself.
 */
package valnovik.owl.converter.dlp;

public class MapperElement {

	private IndividualList IndiList;
	private int Hash;
	
	public MapperElement(IndividualList _IndiList, int _Hash) {
		IndiList = _IndiList;
		Hash = _Hash;
	}
	
	public int getHash() {
		return Hash;
	}
	public void setHash(int hash) {
		Hash = hash;
	}
	public IndividualList getIndiList() {
		return IndiList;
	}
	public void setIndiList(IndividualList indiList) {
		IndiList = indiList;
	}
}
