/*
 * Supplies the active knowledge base for an ECA daemon: each defineKnowledge call wraps the Prova
 * wrapper, passed to the constructor or to setProva, in a new ActiveKnowledgeBase. ECAPanel builds
 * it with a child wrapper.
 */
package valnovik.environment;

import java.util.Calendar;
import java.util.GregorianCalendar;

import org.apache.log4j.Logger;

import valnovik.eca.ActiveKnowledgeBase;
import valnovik.eca.ConsoleStart;
import valnovik.eca.KnowledgeDefinition;
import valnovik.wrapper.ProvaWrapper;

/**
 * Knowledge definition building an active knowledge base on a Prova wrapper.
 */
public class SimpleSLA implements KnowledgeDefinition
{

	ProvaWrapper prova;	
	String ecaRule;

	/**
	 * Logs under the valnovik.eca.ConsoleStart category.
	 */
	private static Logger logger = Logger.getLogger(ConsoleStart.class);
	
	/**
	 * Leaves prova null until setProva is called.
	 */
	public SimpleSLA(){
	}

	public SimpleSLA(ProvaWrapper myProva){
		prova = myProva;
	}	

	/**
	 * Builds a new knowledge base on every call, over whatever wrapper prova holds at that moment.
	 */
	public ActiveKnowledgeBase defineKnowledge(){
		ActiveKnowledgeBase akb = new ActiveKnowledgeBase(prova);

		return akb;
	}

	private java.util.Calendar getCurrentTime(){
		return GregorianCalendar.getInstance();
	}

	public void setProva(ProvaWrapper myProva){
		prova = myProva;
	}

}
