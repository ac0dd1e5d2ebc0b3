package valnovik.owl;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeSet;

import com.hp.hpl.jena.rdf.model.Model;
import com.hp.hpl.jena.rdf.model.RDFNode;
import com.hp.hpl.jena.rdf.model.Resource;
import com.hp.hpl.jena.rdf.model.Statement;
import com.hp.hpl.jena.rdf.model.StmtIterator;

/**
 * Die Namespaces eines Models mit ihren Abkuerzungen: die Praefixe des Models und rdf, rdfs, owl,
 * xsd. Ein Namespace ohne Praefix erhaelt einen erzeugten (ns1, ns2, ...), in der Reihenfolge
 * seiner URI, so dass zwei Listen desselben Models gleich abkuerzen.
 */
public class NameSpaceList {

  /** Praefix -> Namespace */
  private Map nameSpaces = new HashMap();
  /** Namespace -> Praefix */
  private Map prefixes = new HashMap();

  /**
   * The four standard prefixes are added first, so a model prefix that reuses one of their names
   * or URIs is dropped.
   */
  public NameSpaceList(Model model) {
    add("rdf", "http://www.w3.org/1999/02/22-rdf-syntax-ns#");
    add("rdfs", "http://www.w3.org/2000/01/rdf-schema#");
    add("owl", "http://www.w3.org/2002/07/owl#");
    add("xsd", "http://www.w3.org/2001/XMLSchema#");
    Map modelPrefixes = model.getNsPrefixMap();
    for (Iterator it = modelPrefixes.keySet().iterator(); it.hasNext();) {
      String prefix = (String) it.next();
      // The empty default prefix is skipped; its namespace is left to the ns numbering below.
      if (!prefix.equals(""))
        add(prefix, (String) modelPrefixes.get(prefix));
    }
    // Sorted, so ns numbers follow URI order and not statement order.
    TreeSet used = new TreeSet();
    for (StmtIterator it = model.listStatements(); it.hasNext();) {
      Statement stmt = it.nextStatement();
      RDFNode[] nodes = { stmt.getSubject(), stmt.getPredicate(), stmt.getObject() };
      for (int i = 0; i < nodes.length; i++)
        if (nodes[i].isURIResource())
          used.add(((Resource) nodes[i]).getNameSpace());
    }
    for (Iterator it = used.iterator(); it.hasNext();)
      getAbbreviation((String) it.next());
  }

  private void add(String prefix, String nameSpace) {
    // The first binding wins; a prefix or namespace already present is never rebound.
    if (!prefixes.containsKey(nameSpace) && !nameSpaces.containsKey(prefix)) {
      nameSpaces.put(prefix, nameSpace);
      prefixes.put(nameSpace, prefix);
    }
  }

  /**
   * Die Abkuerzung mit angehaengtem "_", z.B. "owl_"; leer fuer keinen Namespace.
   */
  public String getAbbreviation(String nameSpace) {
    if (nameSpace == null)
      return "";
    // An unknown namespace is registered on first request with the lowest free ns number, so
    // repeated calls give the same prefix.
    if (!prefixes.containsKey(nameSpace)) {
      int n = 1;
      while (nameSpaces.containsKey("ns" + n))
        n++;
      add("ns" + n, nameSpace);
    }
    return prefixes.get(nameSpace) + "_";
  }

  /**
   * Der Namespace zu einem Praefix ohne "_", z.B. "owl"; null, wenn es keinen gibt.
   */
  public String getNameSpace(String prefix) {
    return (String) nameSpaces.get(prefix);
  }
}
