package valnovik.owl;

/**
 * Sammelt den Prova-Text, den die Konverter und Mapper schreiben.
 */
public class ProvaModel {

  private StringBuffer text = new StringBuffer();

  public void write(String clauses) {
    // Clauses are appended as given, with no separator added.
    text.append(clauses);
  }

  public String toString() {
    return text.toString();
  }
}
