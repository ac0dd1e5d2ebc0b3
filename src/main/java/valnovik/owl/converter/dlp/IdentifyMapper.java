package valnovik.owl.converter.dlp;

import com.hp.hpl.jena.rdf.model.Model;
import com.hp.hpl.jena.rdf.model.RDFNode;
import com.hp.hpl.jena.rdf.model.Resource;
import com.hp.hpl.jena.rdf.model.Statement;
import com.hp.hpl.jena.rdf.model.StmtIterator;
import com.hp.hpl.jena.rdf.model.impl.ResourceImpl;

import valnovik.owl.NameSpaceList;
import valnovik.owl.ProvaModel;

/**
 * Die IdentifyMapper-Klasse sortiert die Individuen und Klassen eines Models.
 * Sie generiert aus den gefundenen Verbindungen Mappings zwischen den
 * einzelnen Individuen. Ein Mapping zwischen zwei Individuen liegt vor, wenn
 * eine "owl:sameAs"- bzw. "owl:sameIndividualAs"-Beziehung gefunden wurde.
 * Klassen werden zu Gruppen zusammengefasst, wenn eine
 * "owl:equivalentClass"- bzw. "owl:sameAs"-Beziehung gefunden wurde.
 *
 * Vor der Ausfuehrung von run sollte setAnonMapping, setClassMapping,
 * setInstanceMapping gesetzt werden
 */
public class IdentifyMapper {

  /** Erster Hashcode */
  private int start_id = 10000;
  /** Anonyme Knoten erhalten ein Mapping */
  private boolean anonMapping = true;
  /** Individuen erhalten ein Mapping */
  private boolean instanceMapping = true;
  /** Aequivalente Klassen erhalten ein Mapping */
  private boolean classMapping = true;
  /** Model welches das angegebene Ontologie beinhaltet */
  protected Model JenaModel;
  /** Einzelne Individuen */
  protected IndividualList IndiList;
  /** Zusammengesetzte Gruppe aus Individuen */
  protected IndividualList CompositeList;
  /** Einzelne Klassen */
  protected IndividualList ClassList;
  /** Zusammengesetzte Gruppe aus Klassen */
  protected IndividualList GroupList;
  /** IDs der anonymen Knoten */
  protected IndividualList IdList;
  /** Liste fuer die generierten Mappings, mit Zugriff auf die Mappings */
  protected MapperList MapList;
  /** Namespaceliste fuer das Model */
  protected NameSpaceList NSL;

  /**
   *  Konstruktor
   */
  public IdentifyMapper() {
    IndiList = new IndividualList();
    CompositeList = new IndividualList();
    ClassList = new IndividualList();
    GroupList = new IndividualList();
    IdList = new IndividualList();
    MapList = new MapperList();
  }

  /**
   * Kontruktor mit Listen
   */
  public IdentifyMapper(
      IndividualList _IndiList,
      IndividualList _CompositeList,
      IndividualList _ClassList,
      IndividualList _GroupList,
      IndividualList _IdList,
      MapperList _MapList) {
    IndiList = _IndiList;
    CompositeList = _CompositeList;
    ClassList = _ClassList;
    GroupList = _GroupList;
    IdList = _IdList;
    MapList = _MapList;
  }

  /**
   * Setzt anonMapping auf den uebergebenen boolschen Wert.
   */
  public void setAnonMapping(boolean mapping) {
    anonMapping = mapping;
  }

  /**
   * Setzt instanceMapping auf den uebergebenen boolschen Wert.
   */
  public void setInstanceMapping(boolean mapping) {
    instanceMapping = mapping;
  }

  /**
   * Setzt classMapping auf den uebergebenen boolschen Wert.
   */
  public void setClassMapping(boolean mapping) {
    classMapping = mapping;
  }

  /**
   * Erstellt die Individuen- und Klassenlisten und erstellt Mappings
   * zwischen diesen. In run wird das uebergebene Model mit NSL assoziiert.
   * Zuerst werden aus den rdf:type-Statements Individuen, Klassen und
   * anonyme Knoten gesammelt, danach werden die differentFrom-, sameAs-,
   * equivalentClass- und sameIndividualAs-Beziehungen ausgewertet.
   * Die Hashcodes der Individuen beginnen nach start_id. Die Methoden
   * mappingIndividuals und mappingClasses schreiben die Mappings fuer
   * Individuen und Klassen.
   *
   * @param _JenaModel Das Model, fuer das die Mappings erstellt werden.
   * @param _writer Mit diesem writer findet die Ausgabe statt.
   */
  public ProvaModel run(Model _JenaModel, ProvaModel _writer) {
    // All list keys are built from NSL abbreviations, so NSL must be rebuilt from this model
    // before any collect or select step runs.
    NSL = new NameSpaceList(_JenaModel);

    // Individuen, Klassen und anonyme Knoten werden gesammelt
    if (anonMapping || classMapping || instanceMapping) {
      // The rdf:type pass has to finish before the relation passes, because the select methods
      // only act on names already present in IndiList or ClassList.
      StmtIterator iter = _JenaModel.listStatements(
        (Resource) null,
        _JenaModel.createProperty(
          "http://www.w3.org/1999/02/22-rdf-syntax-ns#type"),
        (RDFNode) null);
      while (iter.hasNext()) {
        Statement stmt = iter.nextStatement();
        // Individuals and classes are collected together whenever either flag is set; the flags
        // only decide which mappings are written later.
        if (classMapping || instanceMapping)
          collectInstances_and_Classes(stmt);
        if (anonMapping)
          collectAnons(stmt);
      }
    }

    // Individuen und Klassen
    if (classMapping || instanceMapping) {
      // differentFrom runs first. It moves each participant still in IndiList into its own
      // one-element group, and the later passes reach those names through the CompositeList
      // branches.
      StmtIterator iter = _JenaModel.listStatements(
        (Resource) null,
        _JenaModel.createProperty("http://www.w3.org/2002/07/owl#differentFrom"),
        (RDFNode) null);
      while (iter.hasNext()) {
        Statement stmt = iter.nextStatement();
        selectDIFFERENTFROM(stmt);
      }
      StmtIterator iter1 = _JenaModel.listStatements(
        (Resource) null,
        _JenaModel.createProperty("http://www.w3.org/2002/07/owl#sameAs"),
        (RDFNode) null);
      while (iter1.hasNext()) {
        Statement stmt = iter1.nextStatement();
        selectSAMEAS(stmt);
      }
      // equivalentClass goes through the same method as sameAs, so individuals and classes are
      // grouped by one set of rules.
      StmtIterator iter2 = _JenaModel.listStatements(
        (Resource) null,
        _JenaModel.createProperty(
          "http://www.w3.org/2002/07/owl#equivalentClass"),
        (RDFNode) null);
      while (iter2.hasNext()) {
        Statement stmt = iter2.nextStatement();
        selectSAMEAS(stmt);
      }
      StmtIterator iter3 = _JenaModel.listStatements(
        (Resource) null,
        _JenaModel.createProperty("http://www.w3.org/2002/07/owl#sameIndividualAs"),
        (RDFNode) null);
      while (iter3.hasNext()) {
        Statement stmt = iter3.nextStatement();
        selectSAMEAS(stmt);
      }
    }

    // Die verbliebenen Elemente der IndiList landen in der CompositeList

    createComposites();

    // createComposites must already have run so that every remaining individual has a group. Group
    // hashes then start at start_id + 1, for example 10001, 10002.
    if (instanceMapping)
      _writer = mappingIndividuals(_writer, start_id);
    if (classMapping)
      _writer = mappingClasses(_writer);
    // Anonymous hashes start at 1, so they stay apart from the individual hashes as long as there
    // are at most 10000 anonymous nodes.
    if (anonMapping)
      mappingAnons();

    return _writer;
  }

  /**
   * Fuegt alle IDs anonymer Knoten der Liste IdList hinzu. Ist z.B. in einem
   * Statement das Subject anonym, so wird dessen ID in der Liste
   * gespeichert, sofern sie dort noch nicht enthalten ist.
   *
   * @param stmt
   */
  public void collectAnons(Statement stmt) {
    // Each id is kept once, in order of first appearance, and that order fixes the hash the node
    // gets in mappingAnons.
    if (stmt.getSubject().isAnon()
        && !IdList.isElementOfList(stmt.getSubject().getId().toString()))
      IdList.addIndi(stmt.getSubject().getId().toString());

    // Literal objects are not ResourceImpl and are never recorded.
    if (stmt.getObject() instanceof ResourceImpl) {
      ResourceImpl obj = (ResourceImpl) stmt.getObject();
      if (obj.isAnon() && !IdList.isElementOfList(obj.getId().toString()))
        IdList.addIndi(obj.getId().toString());
    }
  }

  /**
   * Fuegt die Namen von Individuen oder Klassen der entsprechenden Liste an,
   * falls sie dort noch nicht enthalten sind. Liegt der Typ nicht im
   * rdfs-, rdf- oder owl-Namespace, wird das Subject in die IndiList
   * gesetzt. Ist der Typ rdfs:Class, wird das Subject in die ClassList
   * gesetzt.
   *
   * @param stmt
   */
  public void collectInstances_and_Classes(Statement stmt) {
    // Anonymous subjects never enter IndiList or ClassList; they are only tracked through
    // collectAnons.
    if (!stmt.getSubject().isAnon()
        && stmt.getObject() instanceof ResourceImpl) {

      ResourceImpl Obj = (ResourceImpl) stmt.getObject();

      // Any type outside rdfs, rdf and owl makes the subject an individual. The abbreviations are
      // compared with their trailing underscore, as in "owl_".
      if ((NSL.getAbbreviation(Obj.getNameSpace()).equals("rdfs_")) == false
          && (NSL.getAbbreviation(Obj.getNameSpace()).equals("rdf_")) == false
          && (NSL.getAbbreviation(Obj.getNameSpace()).equals("owl_")) == false) {
        // List keys are abbreviation plus local name, for example "owl_" and "Thing" give
        // "owl_Thing". The select methods build the same form so that lookups match.
        String Subject =
          new StringBuffer()
            .append(NSL.getAbbreviation(stmt.getSubject().getNameSpace()))
            .append(stmt.getSubject().getLocalName())
            .toString();
        if (IndiList.isElementOfList(Subject) == false)
          IndiList.addIndi(Subject);
      }

      // Only rdfs:Class puts the subject into ClassList. A subject whose only type is another owl,
      // rdf or rdfs term lands in neither list.
      if ((NSL.getAbbreviation(Obj.getNameSpace()).equals("rdfs_") == true)
          && Obj.getLocalName().equals("Class")) {
        String ClassName =
          new StringBuffer()
            .append(NSL.getAbbreviation(stmt.getSubject().getNameSpace()))
            .append(stmt.getSubject().getLocalName())
            .toString();
        if (ClassList.isElementOfList(ClassName) == false)
          ClassList.addIndi(ClassName);
      }

    }
  }

  /**
   * Verarbeitet "differentFrom"-Beziehungen. Jedes beteiligte Individuum,
   * das noch in der IndiList steht, wird als eigene Liste an die
   * CompositeList angefuegt und aus der IndiList entfernt.
   *
   * @param stmt
   */
  public void selectDIFFERENTFROM(Statement stmt) {
    if (stmt.getObject() instanceof ResourceImpl) {
      ResourceImpl Obj = (ResourceImpl) stmt.getObject();
      String Subject =
        new StringBuffer()
          .append(NSL.getAbbreviation(stmt.getSubject().getNameSpace()))
          .append(stmt.getSubject().getLocalName())
          .toString();
      String Object =
        new StringBuffer()
          .append(NSL.getAbbreviation(Obj.getNameSpace()))
          .append(Obj.getLocalName())
          .toString();

      // The three checks run in sequence. Once both names are moved here they are no longer in
      // IndiList, so the next two checks do not fire.
      if (IndiList.isElementOfList(Subject) == true
          && IndiList.isElementOfList(Object) == true) {
        CompositeList.addIndiList(new IndividualList(Subject));
        IndiList.removeIndi(Subject);
        CompositeList.addIndiList(new IndividualList(Object));
        IndiList.removeIndi(Object);
      }

      // A name that is already grouped stays in its group; only the partner that is still single
      // gets a new one-element group.
      if (IndiList.isElementOfList(Subject) == true
          && CompositeList.isElementOfList(Object) == true) {
        CompositeList.addIndiList(new IndividualList(Subject));
        IndiList.removeIndi(Subject);
      }

      if (IndiList.isElementOfList(Object) == true
          && CompositeList.isElementOfList(Subject) == true) {
        CompositeList.addIndiList(new IndividualList(Object));
        IndiList.removeIndi(Object);
      }
    }
  }

  /**
   * Verarbeitet "sameAs"-, "equivalentClass"- und "sameIndividualAs"-
   * Beziehungen. Fuegt Subject und Object in die entsprechende Liste
   * zusammen. Stehen beide in der IndiList (bzw. ClassList), wird eine neue
   * Gruppe gebildet. Ist Subject in der IndiList und Object bereits in der
   * CompositeList, so wird das Subject mit in die Liste von Object gelegt
   * und anschliessend aus der IndiList entfernt. Liegen beide in
   * verschiedenen Gruppen, werden diese zusammengefuehrt.
   *
   * @param stmt
   */
  private void selectSAMEAS(Statement stmt) {
    if (stmt.getObject() instanceof ResourceImpl) {
      ResourceImpl Obj = (ResourceImpl) stmt.getObject();
      //Abbruch bevor sinnlose Komplexe gebildet werden!
      if (Obj.isAnon())
        return;
      String Subject =
        new StringBuffer()
          .append(NSL.getAbbreviation(stmt.getSubject().getNameSpace()))
          .append(stmt.getSubject().getLocalName())
          .toString();
      String Object1 =
        new StringBuffer()
          .append(NSL.getAbbreviation(Obj.getNameSpace()))
          .append(Obj.getLocalName())
          .toString();

      // beide einzelne Individuen -> neue Composite-Gruppe
      if (IndiList.isElementOfList(Subject)
          && IndiList.isElementOfList(Object1)) {
        IndividualList tmp = new IndividualList(Subject);
        tmp.addIndi(Object1);
        CompositeList.addIndiList(tmp);
        IndiList.removeIndi(Subject);
        IndiList.removeIndi(Object1);
      }

      // beide einzelne Klassen -> neue Klassengruppe
      if (ClassList.isElementOfList(Subject)
          && ClassList.isElementOfList(Object1)) {
        IndividualList tmp = new IndividualList(Subject);
        tmp.addIndi(Object1);
        GroupList.addIndiList(tmp);
        ClassList.removeIndi(Subject);
        ClassList.removeIndi(Object1);
      }

      // einer noch einzeln, der andere schon gruppiert -> in dessen Gruppe aufnehmen
      if (IndiList.isElementOfList(Subject)
          && CompositeList.isElementOfList(Object1)) {
        // The still-single Subject joins the group that holds Object1 and leaves IndiList, so no
        // later check in this call sees it as single.
        CompositeList.addToGroupOf(Subject, Object1);
        IndiList.removeIndi(Subject);
      }

      if (IndiList.isElementOfList(Object1)
          && CompositeList.isElementOfList(Subject)) {
        CompositeList.addToGroupOf(Object1, Subject);
        IndiList.removeIndi(Object1);
      }

      if (ClassList.isElementOfList(Subject)
          && GroupList.isElementOfList(Object1)) {
        GroupList.addToGroupOf(Subject, Object1);
        ClassList.removeIndi(Subject);
      }

      if (ClassList.isElementOfList(Object1)
          && GroupList.isElementOfList(Subject)) {
        GroupList.addToGroupOf(Object1, Subject);
        ClassList.removeIndi(Object1);
      }

      // both instantiated but have different hashes -> merge

      if (CompositeList.isElementOfList(Subject)
          && CompositeList.isElementOfList(Object1)) {
        // After any earlier step in this call both names share one group, so this only merges
        // groups that already existed before the statement.
        if (CompositeList.getIndividualListOfElement(Subject).equals(
          CompositeList.getIndividualListOfElement(Object1)) == false)
          CompositeList.mergeIndividualLists(Subject, Object1);
      }
      if (GroupList.isElementOfList(Subject)
          && GroupList.isElementOfList(Object1)) {
        if (GroupList.getIndividualListOfElement(Subject).equals(
          GroupList.getIndividualListOfElement(Object1)) == false)
          GroupList.mergeIndividualLists(Subject, Object1);
      }
    }
  }

  /**
   * Verschiebt alle verbliebenen Elemente der IndiList in die CompositeList.
   */
  public void createComposites() {
    // IndiList can hold plain names or whole lists. Names are wrapped as one-element groups and
    // lists move over unchanged. Each pass removes the first entry, so the loop ends once IndiList
    // is empty.
    while (IndiList.isEmpty() == false) {
      if (IndiList.isString(0)) {
        CompositeList.addIndiList(
          new IndividualList(IndiList.removeFirstIndi()));
      } else {
        CompositeList.addIndiList(IndiList.removeFirstIndiList());
      }
    }
  }

  /**
   * Schreibt die Mappings der Individuen in den writer.
   * Alle Individuen einer Gruppe der CompositeList erhalten einen
   * gemeinsamen Hashcode, beginnend bei HashStart+1.
   * Mit MapList.add wird das Mapping in der Liste gespeichert und kann
   * spaeter verwendet werden.
   *
   * @param _writer
   * @param HashStart
   * @return
   */
  public ProvaModel mappingIndividuals(ProvaModel _writer, int HashStart) {
    // i is raised before use, so the first group gets HashStart + 1. With start_id 10000, each
    // member of the second group is written as mapping("10002", member).
    int i = HashStart;
    for (int j = 0; j < CompositeList.sizeOfList(); j++) {
      i += 1;
      // The MapList entry holds the group list itself, so every member can later be looked up
      // under this hash.
      MapList.add(new MapperElement(CompositeList.getIndiList(j), i));
      for (int k = 0; k < CompositeList.getIndiList(j).sizeOfList(); k++) {
        _writer.write(
          new StringBuffer()
            .append("mapping(\"")
            .append(i)
            .append("\", \"")
            .append(CompositeList.getIndiList(j).getIndi(k))
            .append("\").")
            .append("\n")
            .toString());
      }
    }
    return _writer;
  }

  /**
   * Legt die Mappings der anonymen Knoten an. Automatisch eins hochzaehlen
   * und mit dem Mapperelement ablegen.
   */
  public void mappingAnons() {
    // Anonymous hashes run 1..n in IdList order. Nothing is written to the writer here; they are
    // only stored in MapList.
    int i = 0;
    for (int j = 0; j < IdList.sizeOfList(); j++) {
      i += 1;
      MapList.add(new MapperElement(new IndividualList(IdList.getIndi(j)), i));
    }
  }

  /**
   * Schreibt die Mappings von Klassen. Fuer je zwei Klassen einer Gruppe
   * werden Regeln in beide Richtungen geschrieben, die ueber fact()
   * die Klassen als identisch ausweisen.
   *
   * @param _writer
   * @return
   */
  public ProvaModel mappingClasses(ProvaModel _writer) {
    // Every pair j < k gets a rule in each direction, so a group of n classes yields n(n-1) rules,
    // for example 6 for three classes.
    for (int i = 0; i < GroupList.sizeOfList(); i++) {
      IndividualList tmp = GroupList.getIndiList(i);
      for (int j = 0; j < tmp.sizeOfList(); j++) {
        for (int k = j + 1; k < tmp.sizeOfList(); k++) {
          _writer.write(
            new StringBuffer()
              .append(tmp.getIndi(j))
              .append("(X) :- fact(")
              .append(tmp.getIndi(k))
              .append("(X))." + "\n")
              .toString());
          _writer.write(
            new StringBuffer()
              .append(tmp.getIndi(k))
              .append("(X) :- fact(")
              .append(tmp.getIndi(j))
              .append("(X))." + "\n")
              .toString());
        }
      }
    }
    return _writer;
  }

  /**
   * Gibt Mapping zurueck
   *
   * @return
   */
  public MapperList getMapList() {
    return MapList;
  }

  /**
   * Gibt IndiList zurueck
   *
   * @return
   */
  public IndividualList getIndiList() {
    return IndiList;
  }

  /**
   * Gibt CompositeList zurueck
   *
   * @return
   */
  public IndividualList getCompositeList() {
    return CompositeList;
  }

  /**
   * Gibt ClassList zurueck
   *
   * @return
   */
  public IndividualList getClassList() {
    return ClassList;
  }

  /**
   * Gibt GroupList zurueck
   *
   * @return
   */
  public IndividualList getGroupList() {
    return GroupList;
  }

  /**
   * Gibt IdList zurueck
   *
   * @return
   */
  public IndividualList getIdList() {
    return IdList;
  }

}
