import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;

import com.hp.hpl.jena.rdf.model.Model;
import com.hp.hpl.jena.rdf.model.ModelFactory;
import com.hp.hpl.jena.rdf.model.StmtIterator;

import valnovik.owl.NameSpaceList;
import valnovik.owl.ProvaModel;
import valnovik.owl.converter.dlp.IdentifyMapper;
import valnovik.owl.converter.dlp.MapperList;
import valnovik.owl.converter.dlp.OwlPredicateChooser;
import valnovik.owl.converter.dlp.UpdateIdentifyMapper;
import valnovik.wrapper.ProvaWrapper;

/**
 * Example: converts an OWL file ("full" mode) to Prova, then an update against the first
 * mapping, prints both, loads them into Prova and asks a query.
 * Usage: OwlExample <owl file> [<update owl file> [<query>]]
 */
public class OwlExample {

	static Model read(String file) throws Exception {
		return ModelFactory.createDefaultModel().read(new FileInputStream(file), null);
	}

	static ProvaModel convert(Model model, MapperList mapList, ProvaModel prova) {
		// Each call builds a new chooser in "full" mode from the namespaces of the model it
		// converts.
		OwlPredicateChooser chooser = new OwlPredicateChooser(mapList, new NameSpaceList(model), "full");
		for (StmtIterator it = model.listStatements(); it.hasNext();)
			chooser.convertStatement(it.nextStatement(), prova);
		return prova;
	}

	public static void main(String[] args) throws Exception {
		// At least the OWL file argument is required; args[0] is read unchecked.
		Model model = read(args[0]);
		IdentifyMapper mapper = new IdentifyMapper();
		// The ProvaModel returned by run() is the one convert() adds the converted statements to.
		ProvaModel prova = convert(model, mapper.getMapList(), mapper.run(model, new ProvaModel()));
		System.out.print("% " + args[0] + "\n" + prova);
		// full mode writes rule bodies as fact(...): here fact/1 calls its goal
		String program = "fact(X) :- call(X).\n" + prova;
		if (args.length > 1) {
			Model update = read(args[1]);
			UpdateIdentifyMapper updater = new UpdateIdentifyMapper();
			// The update reuses the first mapper's map, class and group lists rather than starting
			// empty.
			ProvaModel updated = updater.run(update, mapper.getMapList(), new ProvaModel(),
					mapper.getClassList(), mapper.getGroupList());
			convert(update, updater.getMapList(), updated);
			System.out.print("% update " + args[1] + "\n" + updated);
			program += updated;
		}
		// ProvaWrapper loads from a path, so the program goes to a temporary file that is removed
		// when the JVM exits.
		File file = File.createTempFile("valnovik", ".prova");
		file.deleteOnExit();
		FileWriter writer = new FileWriter(file);
		writer.write(program);
		writer.close();
		// With no third argument this query is asked.
		String query = args.length > 2 ? args[2] : "ex_Person(X)";
		System.out.print("% " + query + "\n" + new ProvaWrapper(file.getPath()).getResultStrings(query));
	}
}
