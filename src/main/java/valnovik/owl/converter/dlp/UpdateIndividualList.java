package valnovik.owl.converter.dlp;

/**
 * Also allows UpdateInfoElement entries next to Strings and nested lists; the inherited String
 * getters still cast.
 */
public class UpdateIndividualList extends IndividualList {

	public UpdateIndividualList() {
		super();
	}
	
	/*
	 * Add UpdateInfoElement  to last position in (01)
	 */
	public boolean addUpdateElement(UpdateInfoElement updateElement) {
		return IndiList.add(updateElement);
	}
	
	/*
	 * Add UpdateInfoElement `updateElement` to position 'index' in (02)
	 */
	public void addUpdateAt(int index, UpdateInfoElement updateElement) {
		IndiList.add(index, updateElement);
	}

	/*
	 * Add UpdateInfoElement `updateElement` to first position in (03)
	 */
	public void addUpdateFirst(UpdateInfoElement updateElement) {
		IndiList.addFirst(updateElement);
	}
	
	/*
	 * Add UpdateInfoElement `updateElement` to last position in (04)
	 */
	public void addUpdateLast(UpdateInfoElement updateElement) {
		IndiList.addLast(updateElement);
	}
	
	/*
	 * True if first element is of class UpdateInfoElement else false in (05)
	 */
	public boolean isFirstUpdateInfoElement() {
		if (IndiList.getFirst() instanceof UpdateInfoElement) 
			return true;
		else
			return false;
	}
	
	/*
	 * Returns in (06) first element if first element is of class UpdateInfoElement
	 * else creates Exception.
	 * Cast has to be used.
	 */
	public UpdateInfoElement getFirstUpdateInfoElement() {
		return (UpdateInfoElement) IndiList.getFirst();
	}
	
	/*
	 * True if last element is of class UpdateInfoElement else false in (07)
	 */
	public boolean isLastUpdateInfoElement() {
		if (IndiList.getLast() instanceof UpdateInfoElement) 
			return true;
		else
			return false;
	}
	
	/*
	 * Returns in (08) last element if last element is of class UpdateInfoElement
	 * else creates Exception.
	 * Cast has to be used.
	 */
	public UpdateInfoElement getLastUpdateInfoElement() {
		return (UpdateInfoElement) IndiList.getLast();
	}
	/*
	 * True if "index" element is of class UpdateInfoElement else false in (09)
	 */
	public boolean isUpdateInfoElement(int index) {
		if(IndiList.get(index) instanceof UpdateInfoElement) 
			return true;
		else
			return false;
	}
	
	/*
	 * Returns in (10) element a pos 'index' if element is of class UpdateInfoElement
	 * else creates Exception.
	 * Cast has to be used.
	 */
	public UpdateInfoElement getUpdateInfoElement(int index) {
		return (UpdateInfoElement) IndiList.get(index);
	}
	
	/*
	 * Removes first element in list and returns same as UpdateInfoElement in (11)
	 */
	public UpdateInfoElement removeFirstUpdateInfoElment() {
		return (UpdateInfoElement) IndiList.removeFirst();
	}
	
	/*
	 * Removes last element in list and returns same as UpdateInfoElement in (12)
	 */
	public UpdateInfoElement removeLastUpdateInfoElement() {
		return (UpdateInfoElement) IndiList.removeLast();
	}
	
	/*
	 * Removes UpdateInfoElement in (13)
	 */
	public boolean removeUpdateInfoElement(UpdateInfoElement updateElement) {
		return IndiList.remove(updateElement);
	}
	
	/*
	 * Determine if UpdateInfoElement is part of list in (14)
	 */
	public boolean containsUpdateInfoElement(UpdateInfoElement updateElement) {
		return IndiList.contains(updateElement);
	}
	
	/*
	 * outputs content of list (15)
	 */
	@Override
	public void listToString() {
		// A String element is printed first, then an UpdateInfoElement as {element, old}, then
		// anything else as a nested list.
		for (int i = 0; i < sizeOfList(); i++) {
			if (isString(i)) {	
				System.out.println(getIndi(i));
			} else if (isUpdateInfoElement(i)) {
				System.out.print("{");
				System.out.print(getUpdateInfoElement(i).getElement()+", ");
				System.out.print(getUpdateInfoElement(i).isOld());
				System.out.print("}");
			} else {
				 System.out.print("[");
				getIndiList(i).listToString();
				System.out.println("]");
			}
		}
	}
	
	/*
	 * (16) determines if given element is part of the list
	 */
	@Override
	public boolean isElementOfList(String element) {
		// An UpdateInfoElement matches on its element text; its old flag is ignored.
		boolean result = false;
		for (int i = 0; i < sizeOfList(); i++) {
			if (isString(i)) {
				if (getIndi(i).equals(element)) {
					return true;
				}
			} else if (isUpdateInfoElement(i)) {
				if (getUpdateInfoElement(i).getElement().equals(element))
					return true;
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
	 * (17) addUpdateToGroupOf()
	 * This method is used to add the information of the composite list into the UpdateInfoElements of the element &
	 * mapping lists
	 */
	public boolean addUpdateToGroupOf(String ToAdd, boolean old, String Selector) {
		
		// Top-level Strings and UpdateInfoElements are skipped. Only the first nested list
		// containing Selector gets the new entry.
		for (int i = 0; i < sizeOfList(); i++) {
			if (!isString(i)) {
				if (!isUpdateInfoElement(i)) {
					if (getIndiList(i).isElementOfList(Selector)) {
						// Requires matching nested lists to be UpdateIndividualList, or the cast
						// throws ClassCastException.
						UpdateIndividualList tmp = (UpdateIndividualList) getIndiList(i);
						tmp.addUpdateElement(new UpdateInfoElement(ToAdd, old));
						return true;
					}
				}
			}
		}
		return false;
	}
}
