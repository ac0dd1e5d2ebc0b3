package valnovik.owl.converter.dlp;

import java.util.LinkedList;

public class MapperList {

	private LinkedList MapList;
	
	public MapperList() {
		MapList = new LinkedList();
	}
	
	public void add(MapperElement mElement) {
		MapList.add(mElement);
	}
	
	public MapperElement getAtIndex(int i) {
		return (MapperElement) MapList.get(i);
	}
	
	public void removeAtIndex(int i) {
		MapList.remove(i);
	}
	
	/**
	 * Checks every element without stopping early and returns false for an empty mapping.
	 */
	public boolean isElementOfMapping(String element) {
		boolean result = false;
		for (int i = 0; i < this.size(); i++) {
			result = result || getAtIndex(i).getIndiList().isElementOfList(element);
		}
		return result;
	}
	
	/**
	 * Starts at 0, so an empty mapping or one with only non-positive hashes returns 0.
	 */
	public int getGreatestHashCode() {
		int gHC = 0;
		for (int i = 0; i < this.size(); i++) {
			if (getAtIndex(i).getHash() > gHC) 
			gHC = getAtIndex(i).getHash();
		}
		return gHC;
	}
	
	/**
	 * The first element containing the name wins. A 0 result cannot be told apart from a stored
	 * hash of 0.
	 */
	public int getHashOfElement(String element) {
		for (int i = 0; i < this.size(); i++) {
			if (getAtIndex(i).getIndiList().isElementOfList(element))
			return getAtIndex(i).getHash();
		}
		return 0;
	}

	public int size() {
		return MapList.size();
	}
	
	public void printList() {
		for (int i = 0; i < this.size(); i++) {
			System.out.print(this.getAtIndex(i).getHash()+" := ");
			this.getAtIndex(i).getIndiList().listToString();
			System.out.println("----------------------------");
		}
	}
}
