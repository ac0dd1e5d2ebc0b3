package valnovik.owl.converter.dlp;

/**
 * Mapping fuer ein Update: jedes Element steht als UpdateInfoElement in einer
 * UpdateIndividualList; Elemente aus dem frueheren Mapping sind als alt markiert,
 * hinzugekommene als neu.
 */
public class UpdateMapperList extends MapperList {

  /**
   * Uebernimmt die Eintraege des frueheren Mappings, alle als alt markiert.
   */
  public void transferToUpdateList(MapperList inputMapList) {
    // Each entry keeps its hash. Every source entry must hold only Strings, because getIndi casts.
    for (int i = 0; i < inputMapList.size(); i++) {
      IndividualList input = inputMapList.getAtIndex(i).getIndiList();
      UpdateIndividualList list = new UpdateIndividualList();
      for (int j = 0; j < input.sizeOfList(); j++)
        list.addUpdateElement(new UpdateInfoElement(input.getIndi(j), true));
      add(new MapperElement(list, inputMapList.getAtIndex(i).getHash()));
    }
  }

  /**
   * Fuegt element als neues Element in den Eintrag von member ein.
   */
  public void addElement(String member, String element) {
    for (int i = 0; i < size(); i++) {
      // Only the first entry containing member gets the element; with no such entry it is dropped.
      if (getAtIndex(i).getIndiList().isElementOfList(member)) {
        ((UpdateIndividualList) getAtIndex(i).getIndiList()).addUpdateElement(
          new UpdateInfoElement(element, false));
        return;
      }
    }
  }

  /**
   * Fuegt alle Elemente von elements als neue Elemente in den Eintrag von member ein.
   */
  public void addElements(String member, IndividualList elements) {
    for (int i = 0; i < elements.sizeOfList(); i++)
      addElement(member, elements.getIndi(i));
  }

  /**
   * Legt die Eintraege von element1 und element2 zusammen; der von element1 behaelt
   * seinen Hashcode, die Elemente des anderen kommen als neu hinzu.
   */
  public void mergeIntern(String element1, String element2) {
    int first = -1;
    int second = -1;
    for (int i = 0; i < size(); i++) {
      // The checks on first and second keep the earliest entry matching each element.
      if (first < 0 && getAtIndex(i).getIndiList().isElementOfList(element1))
        first = i;
      if (second < 0 && getAtIndex(i).getIndiList().isElementOfList(element2))
        second = i;
    }
    // Nothing changes when either element is missing or both already share an entry.
    if (first < 0 || second < 0 || first == second)
      return;
    UpdateIndividualList target = (UpdateIndividualList) getAtIndex(first).getIndiList();
    UpdateIndividualList source = (UpdateIndividualList) getAtIndex(second).getIndiList();
    for (int j = 0; j < source.sizeOfList(); j++)
      target.addUpdateElement(new UpdateInfoElement(source.getUpdateInfoElement(j).getElement(), false));
    // Removal comes last; nothing was removed before it, so second still names the source entry.
    removeAtIndex(second);
  }

  /**
   * Ein MapperList mit den Elementen als Strings und denselben Hashcodes.
   */
  public MapperList transferToMapperList() {
    MapperList result = new MapperList();
    for (int i = 0; i < size(); i++) {
      // Every entry must be an UpdateIndividualList holding only UpdateInfoElements; the old flags
      // are dropped.
      UpdateIndividualList list = (UpdateIndividualList) getAtIndex(i).getIndiList();
      IndividualList plain = new IndividualList();
      for (int j = 0; j < list.sizeOfList(); j++)
        plain.addIndi(list.getUpdateInfoElement(j).getElement());
      result.add(new MapperElement(plain, getAtIndex(i).getHash()));
    }
    return result;
  }
}
