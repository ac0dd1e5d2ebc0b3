package valnovik.owl.converter.dlp;

import com.hp.hpl.jena.rdf.model.Statement;
import com.hp.hpl.jena.rdf.model.impl.ResourceImpl;

import valnovik.owl.NameSpaceList;
import valnovik.owl.ProvaModel;

/**
 * Converterklasse fuer Statements mit anonymen Knoten.
 * Anonyme Knoten werden ueber ihren Hashcode aus dem Mapping benannt
 * und die erzeugten Regeln in den writer geschrieben.
 */
public class OWLAnonConverter {
  /** Statement Element */
  protected Statement stmt;
  /** Name des Subjects */
  protected String Subject;
  /** Namespace-Abkuerzung des Subjects */
  protected String SubjectNameSpace;
  /** Anschliessender Name des Subjects */
  protected String SubjectLocalName;
  /** Name des Objects */
  protected String Object;
  /** Namespace-Abkuerzung des Objects */
  protected String ObjectNameSpace;
  /** Anschliessender Name des Objects */
  protected String ObjectLocalName;
  /** Namesspacelist des übergebenen Models */
  protected NameSpaceList NSL;
  /** "full" erzeugt Regeln mit fact(), sonst einfache Regeln */
  private String mapping;

  /**
   * Kontruktor mit Namespaceliste und Mapping-Art
   */
  public OWLAnonConverter(NameSpaceList nsl, String mapping) {
    // mapping must not be null, because convertSUBCLASSOF calls equals on it.
    NSL = nsl;
    this.mapping = mapping;
  }

  /**
   * Konvertiert die TYPE Statements in eine Prolog Statements
   *
   * @param _writer Der Writer, in den geschrieben wird
   * @param _stmt Das Statement das als TYPE erkannt wurde
   * @param MapList Das Mapping der anonymen Knoten
   * @return der writer
   */
  public ProvaModel convertTYPE(
    ProvaModel _writer,
    Statement _stmt,
    MapperList MapList,
    boolean isSubjectAnon,
    boolean isObjectAnon) {

    // The name fields are shared instance state overwritten by every call, so one instance must
    // not convert two statements at once.
    stmt = _stmt;

    // The branch follows the caller's flags only; if neither flag is set, the last branch runs and
    // treats the object as anonymous. Anonymous nodes are named "_anon" plus their hash, for
    // example hash 3 gives "_anon3", and an id missing from MapList gives "_anon0".
    if (isSubjectAnon && isObjectAnon) {
      // Subject und Object anon
      Subject =
        new StringBuffer()
          .append("_anon")
          .append(
            Integer.toString(
              MapList.getHashOfElement(stmt.getSubject().getId().toString())))
          .toString();
      // The object is cast without a check, so the caller must set isObjectAnon only for resource
      // objects.
      ResourceImpl resImpl = (ResourceImpl) stmt.getObject();
      Object =
        new StringBuffer()
          .append("_anon")
          .append(
            Integer.toString(
              MapList.getHashOfElement(resImpl.getId().toString())))
          .toString();
    } else if (isSubjectAnon && !isObjectAnon) {
      // Subject anon
      Subject =
        new StringBuffer()
          .append("_anon")
          .append(
            Integer.toString(
              MapList.getHashOfElement(stmt.getSubject().getId().toString())))
          .toString();
      if (stmt.getObject() instanceof ResourceImpl) {
        ResourceImpl resImpl = (ResourceImpl) stmt.getObject();
        ObjectNameSpace = new String(NSL.getAbbreviation(resImpl.getNameSpace()));
        ObjectLocalName = new String(resImpl.getLocalName());
        Object =
          new StringBuffer().append(ObjectNameSpace).append(ObjectLocalName).toString();
      } else {
        // A literal object still yields a line, under the placeholder name
        // error:class_not_a_valid_resource.
        ObjectNameSpace = new String("error:class_not_");
        ObjectLocalName = new String("a_valid_resource");
        Object =
          new StringBuffer().append(ObjectNameSpace).append(ObjectLocalName).toString();
      }
    } else {
      // Object anon
      SubjectNameSpace = new String(NSL.getAbbreviation(stmt.getSubject().getNameSpace()));
      SubjectLocalName = new String(stmt.getSubject().getLocalName());
      Subject =
        new StringBuffer().append(SubjectNameSpace).append(SubjectLocalName).toString();
      ResourceImpl resImpl = (ResourceImpl) stmt.getObject();
      Object =
        new StringBuffer()
          .append("_anon")
          .append(Integer.toString(MapList.getHashOfElement(resImpl.getId().toString())))
          .toString();
    }

    // These checks compare the abbreviated name, so the owl namespace must map to "owl_". Matching
    // types produce property rules instead of a class fact.
    if (Object.equals("owl_SymmetricProperty"))
      _writer.write(
        new StringBuffer()
          .append(Subject)
          .append("(Y,X) :- ")
          .append(Subject)
          .append("(X,Y).")
          .append("\n")
          .toString());
    else if (Object.equals("owl_TransitiveProperty"))
      _writer.write(
        new StringBuffer()
          .append(Subject)
          .append("(X,Z) :- ")
          .append(Subject)
          .append("(X,Y)," + "\n")
          .append(Subject)
          .append("(Y,Z).")
          .append("\n")
          .toString());
    else if (MapList.isElementOfMapping(Subject)) {
      // A mapped Subject yields a rule over all members of its group, for example Object ex_A with
      // hash 10001 gives ex_A(X) :- mapping("10001", X).
      _writer.write(
        new StringBuffer()
          .append(Object)
          .append("(X) :- mapping(\"")
          .append(MapList.getHashOfElement(Subject))
          .append("\", X).")
          .append("\r\n")
          .toString());
    } else {
      // Otherwise Subject is written as a quoted constant, for example ex_A("_anon3").
      _writer.write(
        new StringBuffer()
          .append(Object)
          .append("(\"")
          .append(Subject)
          .append("\").")
          .append("\r\n")
          .toString());
    }
    return _writer;
  }

  /**
   * Konvertiert die SUBCLASSOF Statements in eine Prolog Statements
   *
   * @param _writer Der Writer, in den geschrieben wird
   * @param _stmt Das Statement das als SUBCLASSOF erkannt wurde
   * @param MapList Das Mapping der anonymen Knoten
   * @return der writer
   */
  public ProvaModel convertSUBCLASSOF(
    ProvaModel _writer,
    Statement _stmt,
    MapperList MapList,
    boolean isSubjectAnon,
    boolean isObjectAnon) {

    stmt = _stmt;

    if (isSubjectAnon && isObjectAnon) {
      // Subject und Object anon
      Subject =
        new StringBuffer()
          .append("_anon")
          .append(
            Integer.toString(
              MapList.getHashOfElement(stmt.getSubject().getId().toString())))
          .toString();
      ResourceImpl resImpl = (ResourceImpl) stmt.getObject();
      Object =
        new StringBuffer()
          .append("_anon")
          .append(
            Integer.toString(
              MapList.getHashOfElement(resImpl.getId().toString())))
          .toString();
    } else if (isSubjectAnon && !isObjectAnon) {
      // Subject anon
      Subject =
        new StringBuffer()
          .append("_anon")
          .append(
            Integer.toString(
              MapList.getHashOfElement(stmt.getSubject().getId().toString())))
          .toString();
      if (stmt.getObject() instanceof ResourceImpl) {
        ResourceImpl resImpl = (ResourceImpl) stmt.getObject();
        ObjectNameSpace = new String(NSL.getAbbreviation(resImpl.getNameSpace()));
        ObjectLocalName = new String(resImpl.getLocalName());
        Object =
          new StringBuffer().append(ObjectNameSpace).append(ObjectLocalName).toString();
      } else {
        ObjectNameSpace = new String("error:class_not_");
        ObjectLocalName = new String("a_valid_resource");
        Object =
          new StringBuffer().append(ObjectNameSpace).append(ObjectLocalName).toString();
      }
    } else {
      // Object anon
      SubjectNameSpace = new String(NSL.getAbbreviation(stmt.getSubject().getNameSpace()));
      SubjectLocalName = new String(stmt.getSubject().getLocalName());
      Subject =
        new StringBuffer().append(SubjectNameSpace).append(SubjectLocalName).toString();
      ResourceImpl resImpl = (ResourceImpl) stmt.getObject();
      Object =
        new StringBuffer()
          .append("_anon")
          .append(Integer.toString(MapList.getHashOfElement(resImpl.getId().toString())))
          .toString();
    }

    // The head is the superclass, i.e. the object. "full" wraps the body in fact(), for example
    // _anon4(X) :- fact(ex_B(X)). versus _anon4(X) :- ex_B(X).
    if (mapping.equals("full"))
      _writer.write(
        new StringBuffer()
          .append(Object)
          .append("(X) :- fact(")
          .append(Subject)
          .append("(X)).")
          .append("\r\n")
          .toString());
    else
      _writer.write(
      new StringBuffer()
        .append(Object)
        .append("(X) :- ")
        .append(Subject)
        .append("(X).")
        .append("\r\n")
        .toString());

    return _writer;
  }

  /**
   * Konvertiert die DOMAIN Statements in eine Prolog Statements
   *
   * @param _writer Der Writer, in den geschrieben wird
   * @param _stmt Das Statement das als DOMAIN erkannt wurde
   * @param MapList Das Mapping der anonymen Knoten
   * @return der writer
   */
  public ProvaModel convertDOMAIN(
    ProvaModel _writer,
    Statement _stmt,
    MapperList MapList,
    boolean isSubjectAnon,
    boolean isObjectAnon) {

    // The flags are ignored here. The subject is always named through NSL, and a resource object
    // always through its hash.
    stmt = _stmt;
    SubjectNameSpace = new String(NSL.getAbbreviation(stmt.getSubject().getNameSpace()));
    SubjectLocalName = new String(stmt.getSubject().getLocalName());
    Subject =
      new StringBuffer().append(SubjectNameSpace).append(SubjectLocalName).toString();
    if (stmt.getObject() instanceof ResourceImpl) {
      ResourceImpl resImpl = (ResourceImpl) stmt.getObject();
      Object =
        new StringBuffer()
          .append("_anon")
          .append(Integer.toString(MapList.getHashOfElement(resImpl.getId().toString())))
          .toString();
    } else {
      ObjectNameSpace = new String("error:class_not_");
      ObjectLocalName = new String("a_valid_resource");
      Object =
        new StringBuffer().append(ObjectNameSpace).append(ObjectLocalName).toString();
    }
    // Domain rule: anything used as first argument of the property belongs to the class, for
    // example _anon2(X) :- ex_p(X,Y).
    _writer.write(
      new StringBuffer()
        .append(Object)
        .append("(X) :- ")
        .append(Subject)
        .append("(X,Y).")
        .append("\r\n")
        .toString());

    return _writer;
  }

  /**
   * Konvertiert die RANGE Statements in eine Prolog Statements
   *
   * @param _writer Der Writer, in den geschrieben wird
   * @param _stmt Das Statement das als RANGE erkannt wurde
   * @param MapList Das Mapping der anonymen Knoten
   * @return der writer
   */
  public ProvaModel convertRANGE(
    ProvaModel _writer,
    Statement _stmt,
    MapperList MapList,
    boolean isSubjectAnon,
    boolean isObjectAnon) {

    stmt = _stmt;
    SubjectNameSpace = new String(NSL.getAbbreviation(stmt.getSubject().getNameSpace()));
    SubjectLocalName = new String(stmt.getSubject().getLocalName());
    Subject =
      new StringBuffer().append(SubjectNameSpace).append(SubjectLocalName).toString();
    if (stmt.getObject() instanceof ResourceImpl) {
      ResourceImpl resImpl = (ResourceImpl) stmt.getObject();
      Object =
        new StringBuffer()
          .append("_anon")
          .append(Integer.toString(MapList.getHashOfElement(resImpl.getId().toString())))
          .toString();
    } else {
      ObjectNameSpace = new String("error:class_not_");
      ObjectLocalName = new String("a_valid_resource");
      Object =
        new StringBuffer().append(ObjectNameSpace).append(ObjectLocalName).toString();
    }
    // The range rule uses the second argument instead, for example _anon2(Y) :- ex_p(X,Y).
    _writer.write(
      new StringBuffer()
        .append(Object)
        .append("(Y) :- ")
        .append(Subject)
        .append("(X,Y).")
        .append("\n")
        .toString());

    return _writer;
  }

}
