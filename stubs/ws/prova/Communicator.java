/*
 * Stand-in for Prova's Communicator (outside code that no registry serves): reads Prova files
 * (Prolog syntax) into a knowledge base and solves goals through the tuProlog engine. A child
 * shares its parent's knowledge base; evaluation on it is serialised. See README, "Stand-ins".
 */
package ws.prova;

import java.io.PrintWriter;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.mandarax.kernel.ConstantTerm;
import org.mandarax.kernel.ResultSet;
import org.mandarax.kernel.VariableTerm;

import alice.tuprolog.Library;
import alice.tuprolog.Prolog;
import alice.tuprolog.SolveInfo;
import alice.tuprolog.Struct;
import alice.tuprolog.Term;
import alice.tuprolog.Var;
import ws.prova.reference.ComplexTermImpl;
import ws.prova.reference.ProvaResultSetImpl2;

public class Communicator {

	/**
	 * The knowledge base a communicator and its children share.
	 */
	private static class KnowledgeBase {
		Prolog engine = new Prolog();
		PrintWriter writer;
	}

	private KnowledgeBase kb;

	public Communicator(String file) {
		this(new String[] { file });
	}

	public Communicator(String[] files) {
		final KnowledgeBase base = new KnowledgeBase();
		try {
			base.engine.loadLibrary(new UpdateLibrary());
		} catch (Exception ex) {
			throw new ProvaException("update/remove could not be loaded", ex);
		}
		base.engine.addOutputListener(e -> {
			if (base.writer != null)
				base.writer.print(e.getMsg());
			else
				System.out.print(e.getMsg());
		});
		for (int i = 0; i < files.length; i++) {
			try {
				base.engine.addTheory(readTheory(files[i]));
			} catch (Exception ex) {
				throw new ProvaException("The Prova file " + files[i] + " cannot be read: " + ex, ex);
			}
		}
		kb = base;
	}

	private Communicator(KnowledgeBase _kb) {
		kb = _kb;
	}

	public Communicator createChild(boolean _b) {
		return new Communicator(kb);
	}

	/**
	 * Solves the Theory's text as one goal, all solutions.
	 */
	public ResultSet eval(Theory th) {
		synchronized (kb) {
			Term goal;
			try {
				String text = th.getInput().trim();
				if (text.endsWith("."))
					text = text.substring(0, text.length() - 1);
				goal = kb.engine.toTerm(text);
			} catch (Exception ex) {
				throw new ProvaException("The goal " + th.getInput() + " cannot be parsed", ex);
			}
			goal = fromListForm(goal);
			List names = new ArrayList();
			collectVariables(goal, names);
			kb.writer = th.getWriter();
			ProvaResultSetImpl2 rs = new ProvaResultSetImpl2();
			try {
				SolveInfo info = kb.engine.solve(goal);
				while (info.isSuccess()) {
					Map naming = new IdentityHashMap();
					Map texts = new HashMap();
					Map results = new HashMap();
					for (int i = 0; i < names.size(); i++) {
						String name = (String) names.get(i);
						Term value = info.getVarValue(name).getTerm();
						texts.put(name, text(value, naming));
						if (!(value instanceof Var))
							results.put(new VariableTerm(name), convert(value, naming));
					}
					rs.addSolution(text(info.getSolution().getTerm(), naming), texts, results);
					if (!info.hasOpenAlternatives())
						break;
					info = kb.engine.solveNext();
				}
			} catch (Exception ex) {
				throw new ProvaException("The goal " + th.getInput() + " failed", ex);
			} finally {
				if (kb.writer != null)
					kb.writer.flush();
				System.out.flush();
				kb.writer = null;
			}
			return rs;
		}
	}

	/**
	 * [f,a1,...,an] means f(a1,...,an).
	 */
	private static Term fromListForm(Term goal) {
		if (!(goal instanceof Struct) || !goal.isList() || goal.isEmptyList())
			return goal;
		Struct list = (Struct) goal;
		Term head = list.listHead().getTerm();
		if (!head.isAtom())
			return goal;
		List args = new ArrayList();
		for (Iterator it = list.listTail().listIterator(); it.hasNext();)
			args.add(it.next());
		return new Struct(((Struct) head).getName(), (Term[]) args.toArray(new Term[args.size()]));
	}

	private static void collectVariables(Term term, List names) {
		if (term instanceof Var) {
			Var var = (Var) term;
			if (!var.isAnonymous() && !names.contains(var.getName()))
				names.add(var.getName());
		} else if (term instanceof Struct) {
			Struct s = (Struct) term;
			for (int i = 0; i < s.getArity(); i++)
				collectVariables(s.getArg(i), names);
		}
	}

	/**
	 * A variable left unbound gets one name within a solution.
	 */
	private static String variableName(Var var, Map naming) {
		String name = (String) naming.get(var);
		if (name == null) {
			name = "_V" + (naming.size() + 1) + "_";
			naming.put(var, name);
		}
		return name;
	}

	/**
	 * Text of a value: atoms and numbers as written, [H|T] as list(T,[H]), f(a,b) as the list
	 * [f,a,b].
	 */
	private static String text(Term term, Map naming) {
		term = term.getTerm();
		if (term instanceof Var)
			return variableName((Var) term, naming);
		if (!(term instanceof Struct) || term.isAtom())
			return atomText(term);
		Struct s = (Struct) term;
		List items = new ArrayList();
		String tail = "[]";
		if (s.getName().equals(".") && s.getArity() == 2) {
			Term rest = s;
			while (rest instanceof Struct && ((Struct) rest).getName().equals(".") && ((Struct) rest).getArity() == 2) {
				items.add(text(((Struct) rest).getArg(0), naming));
				rest = ((Struct) rest).getArg(1).getTerm();
			}
			tail = text(rest, naming);
		} else {
			items.add(s.getName());
			for (int i = 0; i < s.getArity(); i++)
				items.add(text(s.getArg(i), naming));
		}
		String result = tail;
		for (int i = items.size() - 1; i >= 0; i--)
			result = "list(" + result + ",[" + items.get(i) + "])";
		return result;
	}

	private static String atomText(Term term) {
		if (term instanceof Struct)
			return ((Struct) term).getName();
		return term.toString();
	}

	private static org.mandarax.kernel.Term convert(Term term, Map naming) {
		term = term.getTerm();
		if (term instanceof Var)
			return new VariableTerm(variableName((Var) term, naming));
		if (!(term instanceof Struct) || term.isAtom())
			return new ConstantTerm(atomText(term));
		Struct s = (Struct) term;
		org.mandarax.kernel.Term[] args = new org.mandarax.kernel.Term[s.getArity()];
		for (int i = 0; i < args.length; i++)
			args[i] = convert(s.getArg(i), naming);
		return new ComplexTermImpl(s.getName(), args);
	}

	private static alice.tuprolog.Theory readTheory(String file) throws Exception {
		return new alice.tuprolog.Theory(new String(Files.readAllBytes(Paths.get(file)), "UTF-8"));
	}

	/**
	 * update(File) adds File's clauses, remove(File) takes exactly those away again; write/1.
	 */
	public static class UpdateLibrary extends Library {

		public boolean update_1(Term file) throws Exception {
			getEngine().getTheoryManager().consult(readTheory(fileName(file)), true, null);
			return true;
		}

		public boolean remove_1(Term file) throws Exception {
			alice.tuprolog.Theory theory = readTheory(fileName(file));
			for (Iterator it = theory.iterator(getEngine()); it.hasNext();)
				getEngine().getTheoryManager().retract((Struct) it.next());
			return true;
		}

		/**
		 * write/1 as Prolog writes it: an atom without quotes.
		 */
		public boolean write_1(Term term) {
			Term t = term.getTerm();
			getEngine().stdOutput(t.isAtom() ? atomText(t) : t.toString());
			return true;
		}

		private static String fileName(Term file) {
			return atomText(file.getTerm());
		}
	}
}
