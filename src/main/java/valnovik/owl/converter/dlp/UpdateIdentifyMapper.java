package valnovik.owl.converter.dlp;

import com.hp.hpl.jena.rdf.model.Model;
import com.hp.hpl.jena.rdf.model.RDFNode;
import com.hp.hpl.jena.rdf.model.Statement;
import com.hp.hpl.jena.rdf.model.StmtIterator;
import com.hp.hpl.jena.rdf.model.impl.ResourceImpl;

import valnovik.owl.NameSpaceList;
import valnovik.owl.ProvaModel;

/**
 * Extends identity mapping for updates. The input mapping entries are carried in UpdateMapList,
 * and only entries not marked old produce new mapping facts.
 */
public class UpdateIdentifyMapper extends IdentifyMapper {

  
  // config parameters
  private boolean anonMapping;
  private boolean instanceMapping;
  private boolean classMapping;
  
  // data for mapping
  protected UpdateMapperList UpdateMapList = new UpdateMapperList();
  
  protected IndividualList importClassList;
  protected IndividualList importGroupList;
  
  
  /**
   * All three mapping kinds are enabled until a setter turns one off.
   */
  public UpdateIdentifyMapper(){
    anonMapping = true;
    instanceMapping = true;
    classMapping = true;
  }
  
  public void setAnonMapping(boolean mapping) {
    anonMapping = mapping;
  }
  
  public void setInstanceMapping(boolean mapping) {
    instanceMapping = mapping;
  }
  
  public void setClassMapping(boolean mapping) {
    classMapping = mapping;
  }
  
  /**
   * Steps run in a fixed order. The input mapping is loaded first, then facts are collected from
   * rdf:type, differentFrom and sameAs-like statements. After that come composites, individual
   * mapping, class mapping, import merging and blank nodes. Both import lists are dereferenced
   * unconditionally by the merge steps, so they must not be null even with every flag off.
   */
  public ProvaModel run(Model _JenaModel, MapperList _inputMapList, ProvaModel _writer, IndividualList _importClassList, IndividualList _importGroupList) {
  
    // All keys are built from NSL abbreviations, so NSL is built from this model first.
    NSL = new NameSpaceList(_JenaModel);
    importClassList = _importClassList;
    importGroupList = _importGroupList;
    
    // This must precede the statement scans, because selectSAMEAS checks membership in
    // UpdateMapList.
    UpdateMapList.transferToUpdateList(_inputMapList);

    
    // for each individual search rdf:type statement
    if(anonMapping || classMapping || instanceMapping) {
      // A single pass over rdf:type statements feeds both collectors, so each statement is seen
      // once by each enabled one.
      StmtIterator iter = _JenaModel.listStatements(null,_JenaModel.createProperty("http://www.w3.org/1999/02/22-rdf-syntax-ns#type"),(RDFNode)null);
      while(iter.hasNext()) {
        Statement stmt = iter.nextStatement();
        if(classMapping || instanceMapping) {
          collectInstances_and_Classes(stmt);
        }
        if(anonMapping) {
          collectAnons(stmt);
        }
      }
    }
    
    // search and merge individuals
    if(classMapping || instanceMapping) {
      // http://www.w3.org/2002/07/owl#differentFrom
      StmtIterator iter = _JenaModel.listStatements(null,_JenaModel.createProperty("http://www.w3.org/2002/07/owl#differentFrom"),(RDFNode)null);
      // differentFrom statements are processed before any sameAs-like statement.
      while(iter.hasNext()) {
        Statement stmt = iter.nextStatement();
        selectDIFFERENTFROM(stmt);
      }
      
      // owl:sameAs
      StmtIterator iter1 = _JenaModel.listStatements(null,_JenaModel.createProperty("http://www.w3.org/2002/07/owl#sameAs"),(RDFNode)null);
      while(iter1.hasNext()) {
        Statement stmt = iter1.nextStatement();
        selectSAMEAS(stmt);
      }
      
      // equivalent class
      StmtIterator iter2 = _JenaModel.listStatements(null,_JenaModel.createProperty("http://www.w3.org/2002/07/owl#equivalentClass"),(RDFNode)null);
      while(iter2.hasNext()) {
        Statement stmt = iter2.nextStatement();
        selectSAMEAS(stmt);
      }
      
      //sameIndividualAs
      StmtIterator iter3 = _JenaModel.listStatements(null,_JenaModel.createProperty("http://www.w3.org/2002/07/owl#sameIndividualAs"),(RDFNode)null);
      while(iter3.hasNext()) {
        Statement stmt = iter3.nextStatement();
        selectSAMEAS(stmt);
      }
    }


    // here ends the algorithm for collecting data
    
    // do mapping steps
    createComposites();
    
    
    if(instanceMapping) {
      // map individuals
      _writer = mappingUpdateIndividuals(_writer);
    }
    
    
    // here ends individual mapping
    if(classMapping) {
      // map classes
      _writer = mappingClasses(_writer);
    }
     
    // merge imported classes and groups into the own lists
    mergeClassLists();
    mergeGroupLists();
    
    
    // merge blank nodes
    if(anonMapping) {
        mappingAnons();
    }
    
    
    return _writer;
  }
  
  
  
  /**
   * Names are keyed as namespace abbreviation plus local name, as IdentifyMapper keys them; the
   * abbreviation already ends in "_", so "ex_" with local name "a" gives "ex_a". A literal object is skipped. The checks are plain ifs, not
   * else-ifs, so each later check sees what earlier ones moved. For example, after two individuals
   * form a new composite, the composite-merge check finds them in the same list and does nothing.
   */
  public void selectSAMEAS(Statement stmt) {
    String predicate = stmt.getPredicate().getLocalName();
    if((predicate.equals("sameAs") || predicate.equals("equivalentClass") || predicate.equals("sameIndividualAs")) && stmt.getObject() instanceof ResourceImpl) {
      ResourceImpl Obj = (ResourceImpl) stmt.getObject();
      String Subject = NSL.getAbbreviation(stmt.getSubject().getNameSpace())+stmt.getSubject().getLocalName();
      String Object = NSL.getAbbreviation(Obj.getNameSpace())+Obj.getLocalName();

      // both are in Individual list, generates a new composite
      if(IndiList.isElementOfList(Subject) && IndiList.isElementOfList(Object)) {
        IndividualList tmp = new IndividualList(Subject);
        tmp.addIndi(Object);
        CompositeList.addIndiList(tmp);
        IndiList.removeIndi(Subject);
        IndiList.removeIndi(Object);
      }
      // object is already in composite list, subject not
      if(IndiList.isElementOfList(Subject) && CompositeList.isElementOfList(Object)) {
        CompositeList.addToGroupOf(Subject,Object);
        IndiList.removeIndi(Subject);
      }
      // subject is already in composite list, object not
      if(IndiList.isElementOfList(Object) && CompositeList.isElementOfList(Subject)) {
        CompositeList.addToGroupOf(Object,Subject);
        IndiList.removeIndi(Object);
      }
      
      // both are in composite lists, merge both
      if(CompositeList.isElementOfList(Subject) && CompositeList.isElementOfList(Object)) {
        // Merging happens only when the two names sit in different composites.
        if(!CompositeList.getIndividualListOfElement(Subject).equals(CompositeList.getIndividualListOfElement(Object))) {
          CompositeList.mergeIndividualLists(Subject,Object);
        }
      }

      
      // both are in mapping list, merge both
      if(UpdateMapList.isElementOfMapping(Subject) && UpdateMapList.isElementOfMapping(Object)) {
        UpdateMapList.mergeIntern(Subject,Object);
      }
      // subject is already in mapping list, object not
      if(UpdateMapList.isElementOfMapping(Subject) && IndiList.isElementOfList(Object)) {
        UpdateMapList.addElement(Subject,Object);
        IndiList.removeIndi(Object);
      }
      
      
      
      // subject is already in mapping list, object is in composite list
      if(UpdateMapList.isElementOfMapping(Subject) && CompositeList.isElementOfList(Object)) {
        // Every composite holding Object is copied into Subject's mapping entry. marker ends at
        // the last such index, and that composite is then dropped, so its names live only in the
        // mapping.
        int marker = -1;
        for(int i=0;i<CompositeList.sizeOfList();i++) {
          IndividualList tmpList = CompositeList.getIndiList(i);
          if(tmpList.isElementOfList(Object)) {
            UpdateMapList.addElements(Subject,tmpList);
            marker = i;
          }
        }
        // remove composite data
        CompositeList.removeElementAt(marker);
      }
    
      
      
      // object is already in mapping list, subject not
      if(UpdateMapList.isElementOfMapping(Object) && IndiList.isElementOfList(Subject)) {
        UpdateMapList.addElement(Object,Subject);
        IndiList.removeIndi(Subject);
      }

      // object is already in mapping list, subject is in composite list
      if(UpdateMapList.isElementOfMapping(Object) && CompositeList.isElementOfList(Subject)) {
        int marker = -1;
        for(int i=0;i<CompositeList.sizeOfList();i++) {
          IndividualList tmpList = CompositeList.getIndiList(i);
          if(tmpList.isElementOfList(Subject)) {
            UpdateMapList.addElements(Object,tmpList);
            marker = i;
          }
        }
        // remove composite data
        CompositeList.removeElementAt(marker);
      }
      
      
    }
  }
  
  /**
   * This applies the same grouping scheme to classes and extends it to the import lists. Wherever
   * an import group is involved, it writes clauses in both directions so that either name derives
   * the other. importClassList and importGroupList are assigned only by run.
   */
  public ProvaModel selectSAMEASforCLASSES(Statement stmt, ProvaModel _writer) {
    if(stmt.getPredicate().getLocalName().equals("sameAs") && stmt.getObject() instanceof ResourceImpl) {
      ResourceImpl Obj = (ResourceImpl) stmt.getObject();
      String Subject = NSL.getAbbreviation(stmt.getSubject().getNameSpace())+stmt.getSubject().getLocalName();
      String Object = NSL.getAbbreviation(Obj.getNameSpace())+Obj.getLocalName();

      // both are in class list, generates a new group
      if(ClassList.isElementOfList(Subject) && ClassList.isElementOfList(Object)) {
        IndividualList tmp = new IndividualList(Subject);
        tmp.addIndi(Object);
        GroupList.addIndiList(tmp);
        ClassList.removeIndi(Subject);
        ClassList.removeIndi(Object);
      }
      // object is already in group list, subject not
      if(ClassList.isElementOfList(Subject) && GroupList.isElementOfList(Object)) {
        GroupList.addToGroupOf(Subject,Object);
        ClassList.removeIndi(Subject);
      }
      // subject is already in group list, object not
      if(ClassList.isElementOfList(Object) && GroupList.isElementOfList(Subject)) {
        GroupList.addToGroupOf(Object,Subject);
        ClassList.removeIndi(Object);
      }
      
      // both are in group lists, merge both
      if(GroupList.isElementOfList(Subject) && GroupList.isElementOfList(Object)) {
        if(!GroupList.getIndividualListOfElement(Subject).equals(GroupList.getIndividualListOfElement(Object))) {
          GroupList.mergeIndividualLists(Subject,Object);
        }
      }
      
      
      
      
      // both are in import class list, generates a new group
      if(importClassList.isElementOfList(Subject) && importClassList.isElementOfList(Object)) {
        IndividualList tmp = new IndividualList(Subject);
        tmp.addIndi(Object);
        GroupList.addIndiList(tmp);
        importClassList.removeIndi(Subject);
        importClassList.removeIndi(Object);
      }
      // subject is in importClassList, object is in ClassList
      if(importClassList.isElementOfList(Subject) && ClassList.isElementOfList(Object)) {
        IndividualList tmp = new IndividualList(Subject);
        tmp.addIndi(Object);
        GroupList.addIndiList(tmp);
        importClassList.removeIndi(Subject);
        ClassList.removeIndi(Object);
      }
      // object is in importClassList, subject is in ClassList
      if(importClassList.isElementOfList(Object) && ClassList.isElementOfList(Subject)) {
        IndividualList tmp = new IndividualList(Subject);
        tmp.addIndi(Object);
        GroupList.addIndiList(tmp);
        importClassList.removeIndi(Object);
        ClassList.removeIndi(Subject);
      }
      
      
      // object is already in group list, subject is in importClassList
      if(importClassList.isElementOfList(Subject) && GroupList.isElementOfList(Object)) {
        GroupList.addToGroupOf(Subject,Object);
        importClassList.removeIndi(Subject);
      }
      // subject is already in group list, object is in importClassList
      if(importClassList.isElementOfList(Object) && GroupList.isElementOfList(Subject)) {
        GroupList.addToGroupOf(Object,Subject);
        importClassList.removeIndi(Object);
      }
      
      
      
      
      // both are in import group lists, merge both
      if(importGroupList.isElementOfList(Subject) && importGroupList.isElementOfList(Object)) {
        if(!importGroupList.getIndividualListOfElement(Subject).equals(importGroupList.getIndividualListOfElement(Object))) {
          // one to one mapping is required--> instead of merge
          // transfer Subject Individuals in X form to prov in X form
          // add clauses for both directions of individual
          IndividualList SubjectList = importGroupList.getIndividualListOfElement(Subject);
          IndividualList ObjectList = importGroupList.getIndividualListOfElement(Object);
          
          // This writes two clauses per pair. For example, groups of 2 and 3 members give 2*3*2 =
          // 12 lines. The groups are merged afterwards, so later statements find them equal and
          // write nothing more for these pairs.
          for(int i=0;i<SubjectList.sizeOfList();i++) {
            for(int j=0;j<ObjectList.sizeOfList();j++) {
              // Clause shape: A(X) :- fact(B(X)).
              _writer.write(SubjectList.getIndi(i)+"(X) :- fact("+ObjectList.getIndi(j)+"(X))."+"\n");
              _writer.write(ObjectList.getIndi(j)+"(X) :- fact("+SubjectList.getIndi(i)+"(X))."+"\n");
            }
          }
          
          importGroupList.mergeIndividualLists(Subject,Object);
        }
      }
      
      
      // import list is already in group list, clause prov (X) :- fact(C)
      if(importClassList.isElementOfList(Subject) && importGroupList.isElementOfList(Object)) {
          // Each member of the object's import group gets a two-way clause pair with Subject, and
          // then Subject joins that group and leaves importClassList.
          IndividualList ObjectList = importGroupList.getIndividualListOfElement(Object);
          for(int i=0;i<ObjectList.sizeOfList();i++) {
            _writer.write(Subject+"(X) :- fact("+ObjectList.getIndi(i)+"(X))."+"\n");
            _writer.write(ObjectList.getIndi(i)+"(X) :- fact("+Subject+"(X))."+"\n");
          }
          importGroupList.addToGroupOf(Subject,Object);
          importClassList.removeIndi(Subject);
      }
      // import list is already in group list, clause prov(X) :- fact(C)
      if(importClassList.isElementOfList(Object) && importGroupList.isElementOfList(Subject)) {
          IndividualList SubjectList = importGroupList.getIndividualListOfElement(Subject);
          for(int i=0;i<SubjectList.sizeOfList();i++) {
            _writer.write(Object+"(X) :- fact("+SubjectList.getIndi(i)+"(X))."+"\n");
            _writer.write(SubjectList.getIndi(i)+"(X) :- fact("+Object+"(X))."+"\n");
          }
          importGroupList.addToGroupOf(Object,Subject);
          importClassList.removeIndi(Object);
      }
      
      
      // class list is already in import group list, clause prov (X) :- fact(C)
      if(ClassList.isElementOfList(Subject) && importGroupList.isElementOfList(Object)) {
          IndividualList ObjectList = importGroupList.getIndividualListOfElement(Object);
          for(int i=0;i<ObjectList.sizeOfList();i++) {
            _writer.write(Subject+"(X) :- fact("+ObjectList.getIndi(i)+"(X))."+"\n");
            _writer.write(ObjectList.getIndi(i)+"(X) :- fact("+Subject+"(X))."+"\n");
          }
          importGroupList.addToGroupOf(Subject,Object);
          ClassList.removeIndi(Subject);
      }
      // class list is already in import group list, clause prov(X) :- fact(C)
      if(ClassList.isElementOfList(Object) && importGroupList.isElementOfList(Subject)) {
          IndividualList SubjectList = importGroupList.getIndividualListOfElement(Subject);
          for(int i=0;i<SubjectList.sizeOfList();i++) {
            _writer.write(Object+"(X) :- fact("+SubjectList.getIndi(i)+"(X))."+"\n");
            _writer.write(SubjectList.getIndi(i)+"(X) :- fact("+Object+"(X))."+"\n");
          }
          importGroupList.addToGroupOf(Object,Subject);
          ClassList.removeIndi(Object);
      }
      
      
      // subject is in import group list, object is in group list
      // write out clause ...
      if(importGroupList.isElementOfList(Subject) && GroupList.isElementOfList(Object)) {
        // Each list is read before it is removed. The combined members end up only in
        // importGroupList, with the GroupList group gone.
        IndividualList SubjectList = importGroupList.getIndividualListOfElement(Subject);
        importGroupList.removeIndividualListOfElement(Subject);
        IndividualList ObjectList = GroupList.getIndividualListOfElement(Object);
        GroupList.removeIndividualListOfElement(Object);
        
        for(int i=0;i<SubjectList.sizeOfList();i++) {
          for(int j=0;j<ObjectList.sizeOfList();j++) {
            _writer.write(SubjectList.getIndi(i)+"(X) :- fact("+ObjectList.getIndi(j)+"(X))."+"\n");
            _writer.write(ObjectList.getIndi(j)+"(X) :- fact("+SubjectList.getIndi(i)+"(X))."+"\n");
          }
        }
        
        for(int i=0;i<ObjectList.sizeOfList();i++) {
          SubjectList.addIndi(ObjectList.getIndi(i));
        }
        
        // This re-adds the extended list that was removed above, so the group keeps a single
        // entry.
        importGroupList.addIndiList(SubjectList);
      }
      // object is in import group list, subject is in group list
      // write out clause
      if(importGroupList.isElementOfList(Object) && GroupList.isElementOfList(Subject)) {
        IndividualList ObjectList = importGroupList.getIndividualListOfElement(Object);
        importGroupList.removeIndividualListOfElement(Object);
        IndividualList SubjectList = GroupList.getIndividualListOfElement(Subject);
        GroupList.removeIndividualListOfElement(Subject);
        
        for(int i=0;i<SubjectList.sizeOfList();i++) {
          for(int j=0;j<ObjectList.sizeOfList();j++) {
            _writer.write(SubjectList.getIndi(i)+"(X) :- fact("+ObjectList.getIndi(j)+"(X))."+"\n");
            _writer.write(ObjectList.getIndi(j)+"(X) :- fact("+SubjectList.getIndi(i)+"(X))."+"\n");
          }
        }
        
        for(int i=0;i<ObjectList.sizeOfList();i++) {
          SubjectList.addIndi(ObjectList.getIndi(i));
        }
        
        importGroupList.addIndiList(SubjectList);
      }
      

    }
    return _writer;
  }
  
  
  // writes mapping clauses for new elements of the update mapping list, then maps the individuals
  public ProvaModel mappingUpdateIndividuals(ProvaModel _writer) {
    // A mapping fact is written only for elements not marked old, in the form mapping("hash",
    // "element").
    for(int i=0;i<UpdateMapList.size();i++) {
      UpdateIndividualList tmpList = (UpdateIndividualList)UpdateMapList.getAtIndex(i).getIndiList();
      for(int j=0;j<tmpList.sizeOfList();j++) {
        if(!tmpList.getUpdateInfoElement(j).isOld()) {
          _writer.write("mapping(\""+UpdateMapList.getAtIndex(i).getHash()+"\", \""+tmpList.getUpdateInfoElement(j).getElement()+"\")."+"\n");
        }
      }
    }
    // MapList is replaced by the converted update list before individuals are mapped, and the
    // greatest hash code in that list is passed on.
    MapList = UpdateMapList.transferToMapperList();
    _writer = mappingIndividuals(_writer, MapList.getGreatestHashCode());
    return _writer;
  }
  
  
  private void mergeGroupLists() {
   // Each imported group is appended as a whole list.
   for(int i=0;i<importGroupList.sizeOfList();i++) {
     GroupList.addIndiList(importGroupList.getIndiList(i));
   }
  }
 
  private void mergeClassLists() {
    // Imported classes are appended one by one after class mapping has run.
    for(int i=0;i<importClassList.sizeOfList();i++) {
      ClassList.addIndi(importClassList.getIndi(i));
    }
   }
  
}
