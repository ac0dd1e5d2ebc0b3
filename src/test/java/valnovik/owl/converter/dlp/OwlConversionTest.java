/*
 * Builds Jena models from Turtle snippets and runs IdentifyMapper on them, which gives individuals
 * hash numbers and writes mapping facts into a ProvaModel. Each statement is then passed to
 * OwlPredicateChooser, which adds the matching clauses. Outputs are compared as sets of lines, so
 * their order does not count. Other cases cover UpdateIdentifyMapper continuing from an earlier
 * run's lists, and the grouping and separating done by sameAs and differentFrom.
 */
package valnovik.owl.converter.dlp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.StringReader;
import java.util.Arrays;
import java.util.TreeSet;

import org.junit.Test;

import com.hp.hpl.jena.rdf.model.Model;
import com.hp.hpl.jena.rdf.model.ModelFactory;
import com.hp.hpl.jena.rdf.model.StmtIterator;

import valnovik.owl.NameSpaceList;
import valnovik.owl.ProvaModel;

public class OwlConversionTest {

	/**
	 * Put in front of every snippet so that it can use ex:, owl:, rdfs: and xsd:; an IRI such as
	 * ex:Student is expected to come out as ex_Student.
	 */
	static final String PREFIXES = "@prefix ex: <http://example.org/u#> .\n"
			+ "@prefix owl: <http://www.w3.org/2002/07/owl#> .\n"
			+ "@prefix rdfs: <http://www.w3.org/2000/01/rdf-schema#> .\n"
			+ "@prefix xsd: <http://www.w3.org/2001/XMLSchema#> .\n";

	static Model model(String turtle) {
		return ModelFactory.createDefaultModel().read(new StringReader(PREFIXES + turtle), null, "TURTLE");
	}

	/**
	 * Splits on LF or CRLF into a sorted set, so the order of lines and repeated lines have no
	 * effect on a comparison.
	 */
	static TreeSet lines(ProvaModel prova) {
		return new TreeSet(Arrays.asList(prova.toString().split("\r?\n")));
	}

	/**
	 * Uses the "full" mode and converts every statement in the model's iteration order, adding to
	 * the ProvaModel that is passed in and returning that same one.
	 */
	static ProvaModel convert(Model m, MapperList mapList, ProvaModel prova) {
		OwlPredicateChooser chooser = new OwlPredicateChooser(mapList, new NameSpaceList(m), "full");
		for (StmtIterator it = m.listStatements(); it.hasNext();)
			chooser.convertStatement(it.nextStatement(), prova);
		return prova;
	}

	@Test
	public void fullConversionWritesTheDlpClauses() {
		Model m = model("ex:Student rdfs:subClassOf ex:Person .\n"
				+ "ex:bob a ex:Student ; ex:age \"23\"^^xsd:int ; ex:knows ex:alice .\n"
				+ "ex:alice a ex:Teacher .\n"
				+ "ex:teaches rdfs:domain ex:Teacher ; rdfs:range ex:Course ; owl:inverseOf ex:taughtBy .\n"
				+ "ex:parentOf rdfs:subPropertyOf ex:ancestorOf .\n"
				+ "ex:ancestorOf a owl:TransitiveProperty .\n");
		IdentifyMapper mapper = new IdentifyMapper();
		// run writes the mapping facts first, and its returned model then receives the converted
		// clauses.
		ProvaModel prova = convert(m, mapper.getMapList(), mapper.run(m, new ProvaModel()));
		// The transitive rule spans two lines in the output, so lines() splits it into the two
		// entries at the end.
		TreeSet expected = new TreeSet(Arrays.asList(
				"mapping(\"10001\", \"ex_bob\").", "mapping(\"10002\", \"ex_alice\").",
				"ex_Person(X) :- fact(ex_Student(X)).",
				"ex_Student(X) :- mapping(\"10001\", X).", "ex_Teacher(X) :- mapping(\"10002\", X).",
				"ex_age(X, \"23\") :- mapping(\"10001\", X).",
				"ex_knows(X, Y) :- mapping(\"10001\", X), mapping(\"10002\", Y).",
				"ex_Teacher(X) :- ex_teaches(X,Y).", "ex_Course(Y) :- ex_teaches(X,Y).",
				"ex_taughtBy(X,Y) :- fact(ex_teaches(Y,X)).", "ex_teaches(X,Y) :- fact(ex_taughtBy(Y,X)).",
				"ex_ancestorOf(X,Y) :- fact(ex_parentOf(X,Y)).",
				"ex_ancestorOf(X,Z) :- ex_ancestorOf(X,Y),", "ex_ancestorOf(Y,Z)."));
		// the order of the individuals' hashes follows the model's order of statements
		String text = prova.toString();
		// If alice got 10001, this swaps the two numbers through the temporary X1: 10001 becomes
		// X1, 10002 becomes 10001, and X1 becomes 10002, so bob always ends up as 10001.
		if (text.indexOf("\"10001\", \"ex_alice\"") >= 0)
			text = text.replace("10001", "X1").replace("10002", "10001").replace("X1", "10002");
		// The swapped text is wrapped in a fresh ProvaModel so that lines() can split it.
		assertEquals(expected, lines(toProva(text)));
	}

	static ProvaModel toProva(String text) {
		ProvaModel p = new ProvaModel();
		p.write(text);
		return p;
	}

	@Test
	public void updateMapsOnlyTheNewIndividuals() {
		// In the first run bob is expected to get 10002, because the later assertion reads that
		// number from the updater's list.
		Model first = model("ex:bob a ex:Student .\nex:alice a ex:Teacher .\nex:alice owl:differentFrom ex:bob .\n");
		IdentifyMapper mapper = new IdentifyMapper();
		mapper.run(first, new ProvaModel());
		Model update = model("ex:carl a ex:Student ; owl:sameAs ex:bob .\nex:dave a ex:Teacher .\n"
				+ "ex:erin a ex:Teacher ; owl:sameIndividualAs ex:dave .\n");
		UpdateIdentifyMapper updater = new UpdateIdentifyMapper();
		// Passing in the first run's map, class and group lists lets numbering continue from
		// there: carl, sameAs bob, reuses 10002, and dave and erin, joined by sameIndividualAs,
		// share the next number 10003. Only the new individuals are written out.
		ProvaModel prova = updater.run(update, mapper.getMapList(), new ProvaModel(),
				mapper.getClassList(), mapper.getGroupList());
		assertEquals(new TreeSet(Arrays.asList("mapping(\"10002\", \"ex_carl\").", "mapping(\"10003\", \"ex_dave\").",
				"mapping(\"10003\", \"ex_erin\").")), lines(prova));
		assertEquals(10002, updater.getMapList().getHashOfElement("ex_bob"));
		assertEquals(10003, updater.getMapList().getHashOfElement("ex_dave"));
	}

	@Test
	public void sameAsGroupsAndMergesDifferentFromSeparatesAndBlankNodesCountFromOne() {
		// Five individuals of class C, where a is different from e, a is the same as b and c is
		// the same as d, plus two blank nodes typed owl:Restriction.
		Model m = model("ex:a a ex:C . ex:b a ex:C . ex:c a ex:C . ex:d a ex:C . ex:e a ex:C .\n"
				+ "ex:a owl:differentFrom ex:e .\n"
				+ "ex:a owl:sameAs ex:b .\n ex:c owl:sameAs ex:d .\n"
				+ "_:r a owl:Restriction . _:s a owl:Restriction .\n");
		IdentifyMapper mapper = new IdentifyMapper();
		mapper.run(m, new ProvaModel());
		Model link = model("ex:b owl:sameAs ex:c .\n");
		IndividualList groups = mapper.getCompositeList();
		assertEquals(mapper.getMapList().getHashOfElement("ex_a"), mapper.getMapList().getHashOfElement("ex_b"));
		assertTrue(mapper.getMapList().getHashOfElement("ex_a") != mapper.getMapList().getHashOfElement("ex_e"));
		assertTrue(mapper.getMapList().getHashOfElement("ex_a") > 10000);
		// Three groups are expected from this model.
		assertEquals(3, groups.sizeOfList());

		// a sameAs between two groups merges them
		IdentifyMapper merging = new IdentifyMapper();
		// The union of m and link: b sameAs c joins the groups {a,b} and {c,d}, so two groups
		// remain and a and d share one hash.
		Model both = ModelFactory.createDefaultModel().add(m).add(link);
		merging.run(both, new ProvaModel());
		assertEquals(2, merging.getCompositeList().sizeOfList());
		assertEquals(merging.getMapList().getHashOfElement("ex_a"), merging.getMapList().getHashOfElement("ex_d"));

		// The two blank nodes in the id list are expected to get hashes 1 and 2, kept apart from
		// named individuals, whose numbers are above 10000.
		assertEquals(new TreeSet(Arrays.asList(new Integer(1), new Integer(2))), new TreeSet(Arrays.asList(
				new Integer(merging.getMapList().getHashOfElement(merging.getIdList().getIndi(0))),
				new Integer(merging.getMapList().getHashOfElement(merging.getIdList().getIndi(1))))));
	}
}
