package valnovik.owl.converter.dlp;

import com.hp.hpl.jena.rdf.model.Statement;
import com.hp.hpl.jena.rdf.model.impl.ResourceImpl;

import valnovik.owl.NameSpaceList;
import valnovik.owl.ProvaModel;

/**
 * Routes one RDF statement to a converter chosen by its predicate's namespace and local name. olc
 * and oac depend on the mapping mode, and osc writes every predicate that no branch claims.
 */
public class OwlPredicateChooser {

	protected String PredicateNameSpace;
	protected String PredicateLocalName;
	protected NameSpaceList NSL;
	protected Statement stmt;
	protected OWLLiteConverter olc;
  protected OWLAnonConverter oac;
  protected OWLStandardConverter osc;
  protected MapperList MapList;
  private String mapping;

  
  /**
   * A mapping of "lite" or "standard" is passed through as is, and any other value is treated as
   * "full". A null mapping throws at the first equals call.
   */
  public OwlPredicateChooser(MapperList _MapList, NameSpaceList nsl, String mapping) {
    MapList = _MapList;
    NSL = nsl;
    this.mapping = mapping;
    
    if(mapping.equals("lite")) {
      olc = new OWLLiteConverter(NSL, "lite");
      oac = new OWLAnonConverter(NSL, "lite");
    } else if(mapping.equals("standard")) {
      olc = new OWLLiteConverter(NSL, "standard");
      oac = new OWLAnonConverter(NSL, "standard");
    } else {
      this.mapping = "full";
      olc = new OWLLiteConverter(NSL, "full");
      oac = new OWLAnonConverter(NSL, "full");
    }
    // The standard converter takes no mapping mode, so generic statements are written the same way
    // in every mode.
    osc = new OWLStandardConverter(NSL);
  }

  /**
   * Chooses the rules for a statement depending on which of its nodes are blank nodes:
   * Subject and Object are no blank nodes: chooseRule
   * Subject is a blank node, Object is not a blank node: chooseAnonRule (anonymous subject)
   * Subject is a blank node, Object is a blank node: chooseAnonRule (anonymous subject and object)
   * Subject is not a blank node, Object is a blank node: chooseAnonRule (anonymous object)
   */
  public ProvaModel convertStatement(Statement _stmt, ProvaModel _writer) {

    boolean isObjectRes;
    
    // check if object is a resource
    if(_stmt.getObject() instanceof ResourceImpl) {
      isObjectRes = true;
    } else {
      isObjectRes = false;
    }

    // check if subject is an anonymous node
    if(_stmt.getSubject().isAnon()) {
      // check if object is a resource
      if(isObjectRes) {
        // This cast holds because isObjectRes was set by the same instanceof test.
        ResourceImpl res = (ResourceImpl)_stmt.getObject();
        // check if object is an anonymous node
        if(res.isAnon()) {
          // anonymous subject and object
          return chooseAnonRule(_stmt, _writer, true,true);
        }
      }
      // anonymous subject only
      return chooseAnonRule(_stmt, _writer, true,false);
    }

    // check if object is a resource and a blank node
    if(isObjectRes) {
      ResourceImpl res = (ResourceImpl)_stmt.getObject();
      // check if object is an anonymous node
      if(res.isAnon()) {
        // anonymous object only
        return chooseAnonRule(_stmt, _writer, false,true);    
      }
    }
    
    // no blank nodes
    return chooseRule(_stmt, _writer);  
  }

  

  /**
   * The chooseRule function provides rules for statements that have Subject
   * and Object in the form of an rdfs:Resource
   */
	public ProvaModel chooseRule(Statement _stmt, ProvaModel _writer) {
		
		// These fields are overwritten on every call, so they always describe the most recent
		// statement.
		stmt = _stmt;
		PredicateNameSpace = stmt.getPredicate().getNameSpace();
		PredicateLocalName = stmt.getPredicate().getLocalName();
		
    // Predicate: rdf:type
    if(PredicateNameSpace.equals(NSL.getNameSpace("rdf")) && PredicateLocalName.equals("type")) {
      _writer = olc.convertTYPE(_writer, stmt, MapList);
    }
		// Predicate: rdfs:subClassOf
		else if(PredicateNameSpace.equals(NSL.getNameSpace("rdfs")) && PredicateLocalName.equals("subClassOf")) {
			_writer = olc.convertSUBCLASSOF(_writer, stmt);
		}
    // Predicate: owl:equivalentProperty
    else if(PredicateNameSpace.equals(NSL.getNameSpace("owl")) && PredicateLocalName.equals("equivalentProperty")) {
      _writer = olc.convertEQUIVALENTPROPERTY(_writer, stmt);
    }
    // Predicate: rdfs:subPropertyOf
    else if(PredicateNameSpace.equals(NSL.getNameSpace("rdfs")) && PredicateLocalName.equals("subPropertyOf")) {
      _writer = olc.convertSUBPROPERTYOF(_writer, stmt);
    }
    // Predicate: rdfs:domain
    else if(PredicateNameSpace.equals(NSL.getNameSpace("rdfs")) && PredicateLocalName.equals("domain")) {
      _writer = olc.convertDOMAIN(_writer, stmt);
    }
    // Predicate: rdfs:range
    else if(PredicateNameSpace.equals(NSL.getNameSpace("rdfs")) && PredicateLocalName.equals("range")) {
      _writer = olc.convertRANGE(_writer, stmt);
    }
    // Predicate: owl:sameAs
    else if(PredicateNameSpace.equals(NSL.getNameSpace("owl")) && PredicateLocalName.equals("sameAs")) {
      // In "full" mode, sameAs, sameIndividualAs and equivalentClass write nothing, and they do
      // not fall through to the generic writer. In other modes all three share convertSAMEAS.
      if(!mapping.equals("full")) {     
        _writer = olc.convertSAMEAS(_writer, stmt, MapList);
      } 
    }
    // Predicate: owl:sameIndividualAs
    else if(PredicateNameSpace.equals(NSL.getNameSpace("owl")) && PredicateLocalName.equals("sameIndividualAs")) {
      if(!mapping.equals("full")) {     
        _writer = olc.convertSAMEAS(_writer, stmt, MapList);
      }
    }
    // Predicate: owl:equivalentClass
    else if(PredicateNameSpace.equals(NSL.getNameSpace("owl")) && PredicateLocalName.equals("equivalentClass")) {
      if(!mapping.equals("full")) {     
        _writer = olc.convertSAMEAS(_writer, stmt, MapList);
      }
    }
    //Predicate: owl:inverseOf
    else if(PredicateNameSpace.equals(NSL.getNameSpace("owl")) && PredicateLocalName.equals("inverseOf")) {
      _writer = olc.convertINVERSEOF(_writer, stmt);
    }
    // Predicate: owl:differentFrom
    else if(PredicateNameSpace.equals(NSL.getNameSpace("owl")) && PredicateLocalName.equals("differentFrom")) {
        // not supported
    } else {
			// all other predicates --> write out as one statement	- No bNodes!	
			_writer = osc.writeAllStatements(_writer, stmt, MapList);
		}		
    
		return _writer;
	}

  /**
   * Unlike chooseRule, this has no branches for equivalentProperty, sameIndividualAs or
   * equivalentClass. With a blank node, those go to writeAllStatements with the flags.
   * subPropertyOf, sameAs, inverseOf and differentFrom write nothing.
   */
  public ProvaModel chooseAnonRule(Statement _stmt, ProvaModel _writer, boolean anonSubject, boolean anonObject) {
   
    stmt = _stmt;
    PredicateNameSpace = stmt.getPredicate().getNameSpace();
    PredicateLocalName = stmt.getPredicate().getLocalName();
   
    // Predicate: rdf:type
    if(PredicateNameSpace.equals(NSL.getNameSpace("rdf")) && PredicateLocalName.equals("type")) {
      _writer = oac.convertTYPE(_writer, stmt, MapList, anonSubject, anonObject);
    }
    // Predicate: rdfs:subClassOf
    else if(PredicateNameSpace.equals(NSL.getNameSpace("rdfs")) && PredicateLocalName.equals("subClassOf")) {
      _writer = oac.convertSUBCLASSOF(_writer, stmt, MapList, anonSubject, anonObject);
    }
    // Predicate: rdfs:subPropertyOf
    else if(PredicateNameSpace.equals(NSL.getNameSpace("rdfs")) && PredicateLocalName.equals("subPropertyOf")) {
      // not supported
    }
    // Predicate: rdfs:domain
    else if(PredicateNameSpace.equals(NSL.getNameSpace("rdfs")) && PredicateLocalName.equals("domain")) {
      _writer = oac.convertDOMAIN(_writer, stmt, MapList, anonSubject, anonObject);
    }
    // Predicate: rdfs:range
    else if(PredicateNameSpace.equals(NSL.getNameSpace("rdfs")) && PredicateLocalName.equals("range")) {
      _writer = oac.convertRANGE(_writer, stmt, MapList, anonSubject, anonObject);
    }
    // Predicate: owl:sameAs
    else if(PredicateNameSpace.equals(NSL.getNameSpace("owl")) && PredicateLocalName.equals("sameAs")) {
      // not supported
    }
    //Predicate: owl:inverseOf
    else if(PredicateNameSpace.equals(NSL.getNameSpace("owl")) && PredicateLocalName.equals("inverseOf")) {
      // not supported
    }
    // Predicate: owl:differentFrom
    else if(PredicateNameSpace.equals(NSL.getNameSpace("owl")) && PredicateLocalName.equals("differentFrom")) {
      // not supported 
    } else {
      // all other predicates --> write out as one statement  
      _writer = osc.writeAllStatements(_writer, stmt, MapList, anonSubject, anonObject);
    }   
    // For unsupported predicates this is the writer exactly as it was passed in.
    return _writer;
  }

  
}
