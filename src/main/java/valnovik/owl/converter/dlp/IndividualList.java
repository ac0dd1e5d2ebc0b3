package valnovik.owl.converter.dlp;

import java.util.LinkedList;

/**
 * A list whose elements are either Strings or nested IndividualLists, so it can form a tree. Typed
 * getters cast, and a wrong element type throws ClassCastException.
 */
public class IndividualList {
	protected LinkedList IndiList;
	
	// constructor methods
	
	/*
	 * Empty Constructor
	 */
	public IndividualList() {
		IndiList = new LinkedList();
	}
	
	/*
	 * Constructor with String
	 */
	public IndividualList(String indi) {
		IndiList = new LinkedList();
		addIndi(indi);
	}
	
	/*
	 * Constructor with IndividualList
	 */
	public IndividualList(IndividualList indiList) {
		IndiList = new LinkedList();
		// The given list is stored as one nested element, not copied element by element, so this
		// list ends up holding a single element.
		addIndiList(indiList);
	}

	// Functionality Methods
	
	/*
	 * Add String to last position in (01)
	 */
	public boolean addIndi(String indi) {
		return IndiList.add(indi);
	}
	
	/*
	 * Add IndividualList to last position in (02)
	 */
	public boolean addIndiList(IndividualList indiList) {
		// Appends the whole list as one nested element; its Strings are not spliced in.
		return IndiList.add(indiList);
	}
	
	/*
	 * Add String to position 'index' in (03)
	 */
	public void addIndiAt(int index, String indi) {
		IndiList.add(index, indi);
	}
	
	/*
	 * Add IndividualList to position 'index' in (04)
	 */
	public void addIndiListAt(int index, IndividualList indiList) {
		IndiList.add(index, indiList);
	}
	
	/*
	 * Add String to first position in (05)
	 */
	public void addIndiFirst(String indi) {
		IndiList.addFirst(indi);
	}
	
	/*
	 * Add IndividualList to first position in (06)
	 */
	public void addIndiListFirst(IndividualList indiList) {
		IndiList.addFirst(indiList);
	}
	
	/*
	 * Add String to last position in (07)
	 */
	public void addIndiLast(String indi) {
		IndiList.addLast(indi);
	}
	
	/*
	 * Add IndividualList to last position in (08)
	 */
	public void addIndiListLast(IndividualList indiList) {
		IndiList.addLast(indiList);
	}
	
	/*
	 * Returns true if first element is of class String else false in (09)
	 */
	public boolean isFirstString() {
		// Like the other first/last accessors, this throws NoSuchElementException on an empty
		// list.
		if (IndiList.getFirst() instanceof String) 
			return true;
		else
			return false;
	}
	
	/*
	 * Returns in (10) first element in IndiList if first element is of class String 
	 * else creates Exception.
	 * Cast has to be used.
	 */
	public String getFirstIndi() {
		return (String)IndiList.getFirst();
	}
	
	/*
	 * Returns in (11) first element in IndiList if first element is of class IndividualList 
	 * else creates Exception.
	 * Cast has to be used.
	 */
	public IndividualList getFirstIndiList(){
		return (IndividualList) IndiList.getFirst();
	}
	
	/*
	 * Returns true if last element is of class String else false in (12)
	 */
	public boolean isLastString() {
		if (IndiList.getLast() instanceof String) 
			return true;
		else
			return false;
	}
	
	/*
	 * Returns in (13) last element in IndiList if last element is of class String 
	 * else creates Exception.
	 * Cast has to be used.
	 */
	public String getLastIndi() {
		return (String)IndiList.getLast();
	}
	
	/*
	 * Returns in (14) last element in IndiList if last element is of class IndividualList 
	 * else creates Exception.
	 * Cast has to be used.
	 */
	public IndividualList getLastIndiList(){
		return (IndividualList) IndiList.getLast();
	}
	
	/*
	 * Returns true if element at pos 'index' is of class String else false in (15)
	 */
	public boolean isString(int index) {
		if(IndiList.get(index) instanceof String) 
			return true;
		else
			return false;
	}
	
	/*
	 * Returns in (16) element at pos 'index' if element is of class String 
	 * else creates Exception.
	 * Cast has to be used.
	 */
	public String getIndi(int index) {
		return (String)IndiList.get(index);
	}
	
	/*
	 * Returns in (17) element at pos 'index' if element is of class IndividualList
	 * else creates Exception.
	 * Cast has to be used.
	 */
	public IndividualList getIndiList(int index) {
		return (IndividualList) IndiList.get(index);
	}
	
	/*
	 * Clears Indi list (18)
	 */
	public void emptyList() {
		IndiList.clear();
	}
	
	/*
	 * Removes element at index in (19)
	 */
	public void removeElementAt(int index) {
		IndiList.remove(index);
	}
	
	/*
	 * Removes first element in list and returns same as String in (20)
	 */
	public String removeFirstIndi() {
		return (String) IndiList.removeFirst();
	}
	
	/*
	 * Removes first element in list and returns same as IndividualList in (21)
	 */
	public IndividualList removeFirstIndiList() {
		return (IndividualList) IndiList.removeFirst();
	}
	
	/*
	 * Removes last element in list and returns same as String in (22)
	 */
	public String removeLastIndi() {
		return (String) IndiList.removeLast();
	}
	
	/*
	 * Removes last element in list and returns same as IndividualList in (23)
	 */
	public IndividualList removeLastIndiList() {
		return (IndividualList) IndiList.removeLast();
	}
	
	/*
	 * Removes given String 'indi' from list if occurs in (24)
	 */
	public boolean removeIndi(String indi) {
		return IndiList.remove(indi);
	}
	
	/*
	 * Removes given IndividualList 'indiList' from list if occurs in (25)
	 */
	public boolean removeIndiList(IndividualList indiList) {
		return IndiList.remove(indiList);
	}
	
	/*
	 * Determine if given String 'indi' is part of list in (26)
	 */
	public boolean containsIndi(String indi) {
		return IndiList.contains(indi);
		
	}
	
	/*
	 * Determine if given IndividualList 'indiList' is part of list in (27)
	 */
	public boolean containsIndiList(IndividualList indiList) {
		return IndiList.contains(indiList);
	}
	
	/*
	 * Returns size of list in (28)
	 */
	public int sizeOfList() {
		return IndiList.size();
	}
	
	/*
	 * outputs content of list (29)
	 */
	public void listToString() {
		// Nested lists print between brackets through recursion, one String per line.
		for (int i = 0; i < sizeOfList(); i++) {
			if (isString(i)) {	
				System.out.println(getIndi(i));
			} else {
				 System.out.print("[");
				getIndiList(i).listToString();
				System.out.println("]");
			}
		}
	}
	
	/*
	 * (30) determines if List is empty
	 */
	
	public boolean isEmpty() {
		return IndiList.isEmpty();
	}
	
	/*
	 * (31) determines if given String is element of the List
	 */
	public boolean isElementOfList(String element) {
		// Searches depth-first through nested lists. It returns true on the first match and false
		// for an empty list.
		boolean result = false;
		for (int i = 0; i < sizeOfList(); i++) {
			if (isString(i)) {
				if (getIndi(i).equals(element)) {
					return true;
				}
			} else {
				IndividualList tmp = getIndiList(i);
				result = tmp.isElementOfList(element);
				if (result) {
					return result;
				}
			}
		}
		return result;
	}
	
	/*
	 * (32) addToGroupOf()
	 * This method is used to add the information of the composite list to the mapping lists
	 */
	public boolean addToGroupOf(String ToAdd, String Selector) {
		
		// Only nested lists are searched; top-level Strings never match Selector. ToAdd goes into
		// the first matching nested list only.
		for (int i = 0; i < sizeOfList(); i++) {
			if (!isString(i)) {
				if (getIndiList(i).isElementOfList(Selector)) {
					getIndiList(i).addIndi(ToAdd);
					return true;
				}
			}
		}
		return false;
	}
	
	/*
	 * (33) method to retrieve Indilist of element
	 */
	public IndividualList getIndividualListOfElement(String element) {
		// Every element is cast to IndividualList, so a top-level String throws
		// ClassCastException.
		for (int i = 0; i < sizeOfList(); i++) {
			IndividualList tmp = getIndiList(i);
			if (tmp.isElementOfList(element))
				return getIndiList(i);
		}
		// When nothing matches, the result is a fresh empty list, not null.
		return new IndividualList();
	}
	
	/*
	 * (34) method to remove IndividualList of a given element
	 */
	public void removeIndividualListOfElement(String element) {
		for (int i = 0; i < sizeOfList(); i++) {
			IndividualList tmp = getIndiList(i);
			if (tmp.isElementOfList(element))
				removeElementAt(i);
		}
	}
	
	/*
	 * (35) mergeIndividualLists
	 * method to remove IndividualList1 and IndividualList2 of a given element1 and element2 and to add the merge of the two lists
	 */
	public void mergeIndividualLists(String element1, String element2) {
		for (int i = 0; i < sizeOfList(); i++) {
			IndividualList tmp1 = getIndiList(i);
			if (tmp1.isElementOfList(element1)) {
				removeElementAt(i);
				for (int j = 0; j < sizeOfList(); j++) {
					IndividualList tmp2 = getIndiList(j);
					if (tmp2.isElementOfList(element2)) {
						removeElementAt(j);
						addIndiList(merge(tmp1,tmp2));
						// Done: scanning on would find the merged list again and lose it.
						return;
					}
				}				
			}
		}
	}
	
	/**
	 * Flattens both lists into a new one, list 1's entries first. Both may hold only Strings, or
	 * getIndi throws. For example, [a,b] + [c] gives [a,b,c].
	 */
	public IndividualList merge(IndividualList indiList1, IndividualList indiList2) {
		IndividualList returnList = new IndividualList();
		for (int i = 0; i < indiList1.sizeOfList(); i++) {
			returnList.addIndi(indiList1.getIndi(i));
		}
		for (int i = 0; i < indiList2.sizeOfList(); i++) {
			returnList.addIndi(indiList2.getIndi(i));
		}
		return returnList;
	}
}
