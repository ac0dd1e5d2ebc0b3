package ws.prova.jade;

import ws.prova.RMessage;
import ws.prova.reagent;

/**
 * Both constructors throw Error, so prova and rt are never assigned, and shutdown and send never
 * run on a real instance.
 */
public class jade_exchange {

    private reagent prova;
    /**
     * No other Runtime is imported, so this field's type is java.lang.Runtime.
     */
    private Runtime rt;

    public void shutdown() {
        // Throws on every call; callers that catch only Exception will see it escape.
        throw new Error("Unresolved compilation problem: \n\tThe method instance() is undefined for the type Runtime\n");
    }

    /**
     * synchronized takes this object's monitor, and the monitor is released when the Error
     * propagates, so a failed call leaves no lock held.
     */
    public synchronized void send(String name, String address, RMessage rmsg) {
        throw new Error("Unresolved compilation problems: \n\tmyAgent cannot be resolved\n\tAgentController cannot be resolved\n");
    }

    /**
     * Throws Error for every combination of machine, ports and agent, including null or zero
     * values, before any argument is read.
     */
    public jade_exchange(String machine, String http_port, int port, String agent, reagent _prova) {
        super();
        throw new Error("Unresolved compilation problems: \n\tThe import jade cannot be resolved\n\tThe import jade cannot be resolved\n\tThe import jade cannot be resolved\n\tThe import jade cannot be resolved\n\tThe import jade cannot be resolved\n\tThe import jade cannot be resolved\n\tAgentController cannot be resolved to a type\n\tProfile cannot be resolved to a type\n\tAgentContainer cannot be resolved to a type\n\tAgentContainer cannot be resolved to a type\n\tThe method instance() is undefined for the type Runtime\n\tThe method setCloseVM(boolean) is undefined for the type Runtime\n\tProfile cannot be resolved to a type\n\tProfileImpl cannot be resolved to a type\n\tac cannot be resolved\n\tjade cannot be resolved to a type\n\tProfile cannot be resolved\n\tSpecifier cannot be resolved to a type\n\tSpecifier cannot be resolved to a type\n\tmyAgent cannot be resolved\n\tac cannot be resolved\n\tmyAgent cannot be resolved\n\tpMain cannot be resolved\n\tProfileImpl cannot be resolved to a type\n\tjade cannot be resolved to a type\n\tpMain cannot be resolved\n\tProfile cannot be resolved\n\tSpecifier cannot be resolved to a type\n\tSpecifier cannot be resolved to a type\n\tpMain cannot be resolved\n\tmc cannot be resolved\n\tpMain cannot be resolved\n\tmyAgent cannot be resolved\n\tmc cannot be resolved\n\tmyAgent cannot be resolved\n\tmyAgent cannot be resolved\n\tmc cannot be resolved\n\tmyAgent cannot be resolved\n\tThe method instance() is undefined for the type Runtime\n\tmyAgent cannot be resolved\n\tAgentController cannot be resolved\n");
    }

    /**
     * This shorter form takes no host or port arguments and fails the same way.
     */
    public jade_exchange(String agent, reagent _prova) {
        super();
        throw new Error("Unresolved compilation problems: \n\tThe import jade cannot be resolved\n\tThe import jade cannot be resolved\n\tThe import jade cannot be resolved\n\tThe import jade cannot be resolved\n\tThe import jade cannot be resolved\n\tThe import jade cannot be resolved\n\tAgentController cannot be resolved to a type\n\tProfile cannot be resolved to a type\n\tAgentContainer cannot be resolved to a type\n\tAgentContainer cannot be resolved to a type\n\tThe method instance() is undefined for the type Runtime\n\tThe method setCloseVM(boolean) is undefined for the type Runtime\n\tProfile cannot be resolved to a type\n\tProfileImpl cannot be resolved to a type\n\tac cannot be resolved\n\tjade cannot be resolved to a type\n\tProfile cannot be resolved\n\tSpecifier cannot be resolved to a type\n\tSpecifier cannot be resolved to a type\n\tmyAgent cannot be resolved\n\tac cannot be resolved\n\tmyAgent cannot be resolved\n\tpMain cannot be resolved\n\tProfileImpl cannot be resolved to a type\n\tjade cannot be resolved to a type\n\tpMain cannot be resolved\n\tProfile cannot be resolved\n\tSpecifier cannot be resolved to a type\n\tSpecifier cannot be resolved to a type\n\tpMain cannot be resolved\n\tmc cannot be resolved\n\tpMain cannot be resolved\n\tmyAgent cannot be resolved\n\tmc cannot be resolved\n\tmyAgent cannot be resolved\n\tmyAgent cannot be resolved\n\tmc cannot be resolved\n\tmyAgent cannot be resolved\n\tThe method instance() is undefined for the type Runtime\n\tmyAgent cannot be resolved\n\tAgentController cannot be resolved\n");
    }
}
