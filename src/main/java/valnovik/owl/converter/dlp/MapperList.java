package valnovik.owl.converter.dlp;

import java.util.LinkedList;

/**
 * Instanz der Klasse speichert ein Mapping ab.
 * Sie besitzt Methoden mit denne es vieles abfragen und holen kann.
 */
public class MapperList {
  /** Wird benutzt als Mapping */
  private LinkedList MapList;

  /**
   * Standartkonstruktor
   */
  public MapperList() {
    MapList = new LinkedList();
  }

  /**
   * Fuegt das Element am Ende der Liste an.
   *
   * @param mElement
   */
  public void add(MapperElement mElement) {
    MapList.add(mElement);
  }

  /**
   * Erhaelt das Element bei der Stelle i. Dabei bekommt man das
   * Mapperelement an der stelle via casten ausgespuckt.
   *
   * @param i
   * @return
   */
  public MapperElement getAtIndex(int i) {
    return (MapperElement) MapList.get(i);
  }

  /**
   * Entfernt das Element An der Stelle i. Alle spaeten Elemente rutschen
   * dann auf. Das Element i-1 bleibt unberuehrt.
   *
   * @param i
   */
  public void removeAtIndex(int i) {
    // The int overload removes by position, not by value.
    MapList.remove(i);
  }

  /**
   * Existiert das Element im Mapping, so gibt get true, wobei nichts
   * Weiteres getan wird.
   *
   * @param element
   * @return
   */
  public boolean isElementOfMapping(String element) {
    // Scans every entry without stopping early and is true if any entry's list contains the
    // element.
    boolean result = false;
    for (int i = 0; i < size(); i++)
      result = result || (getAtIndex(i).getIndiList().isElementOfList(element));
    return result;
  }

  /**
   * Liefert den groessten Hashcode im Mapping, mindestens 0.
   *
   * @return
   */
  public int getGreatestHashCode() {
    // Starts at 0, so an empty mapping, or one with only non-positive hashes, yields 0.
    int gHC = 0;
    for (int i = 0; i < size(); i++)
      if (getAtIndex(i).getHash() > gHC)
        gHC = getAtIndex(i).getHash();
    return gHC;
  }

  /**
   * Erhaelt den Hashcode am Mapperelement, welches die uebergebene
   * Element enthaelt, sonst 0.
   *
   * @param element
   * @return
   */
  public int getHashOfElement(String element) {
    // The first matching entry wins. 0 means not found, and it cannot clash with hashes from
    // IdentifyMapper, which start at 1 for anonymous nodes and at 10001 for individuals.
    for (int i = 0; i < size(); i++)
      if (getAtIndex(i).getIndiList().isElementOfList(element))
        return getAtIndex(i).getHash();
    return 0;
  }

  /**
   * Berechnet die Laenge des Mapping
   *
   * @return
   */
  public int size() {
    return MapList.size();
  }

  /**
   * Testausgabe des Mappings. Stellvertretend den Hashcode, darauf folgt
   * durch ":=" verbunden die Elemente, welche unter dem selben Hash gefunden
   * wurden.
   */
  public void printList() {
    for (int i = 0; i < size(); i++) {
      System.out.print(
        new StringBuffer()
          .append(getAtIndex(i).getHash())
          .append(" := ")
          .toString());
      getAtIndex(i).getIndiList().listToString();
      System.out.println("----------------------------");
    }
  }
}
