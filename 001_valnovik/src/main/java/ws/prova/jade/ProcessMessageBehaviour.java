package ws.prova.jade;

import ws.prova.reagent;

/**
 * Package-private, so only ws.prova.jade can refer to it. Construction always throws Error, so id
 * and prova are never seen set on an instance.
 */
class ProcessMessageBehaviour {

    private String id;
    private reagent prova;

    public ProcessMessageBehaviour(String _id, reagent _prova) {
        // The arguments are neither stored nor checked; the Error is thrown for any input,
        // including null.
        throw new Error("Unresolved compilation problems: \n\tThe import jade cannot be resolved\n\tThe import jade cannot be resolved\n\tThe import jade cannot be resolved\n\tThe import jade cannot be resolved\n\tAgent cannot be resolved to a type\n\tThe method setEnabledO2ACommunication(boolean, int) is undefined for the type CustomAgent\n\tThe method addBehaviour(ProcessMessageBehaviour) is undefined for the type CustomAgent\n\tThe method getArguments() is undefined for the type CustomAgent\n\tThe method addBehaviour(SendMessageBehaviour) is undefined for the type CustomAgent\n\tBehaviour cannot be resolved to a type\n\tACLMessage cannot be resolved to a type\n\tmyAgent cannot be resolved\n\tmsg cannot be resolved\n\tACLMessage cannot be resolved to a type\n\tACLMessage cannot be resolved\n\tAID cannot be resolved to a type\n\tAID cannot be resolved to a type\n\tmyAgent cannot be resolved\n\tmsg cannot be resolved\n\tmsg cannot be resolved\n\tmsg cannot be resolved\n\tmsg cannot be resolved\n\tmyAgent cannot be resolved\n\tmsg cannot be resolved\n\tmyAgent cannot be resolved\n\tmyAgent cannot be resolved\n\tThe method block() is undefined for the type SendMessageBehaviour\n\tBehaviour cannot be resolved to a type\n\tACLMessage cannot be resolved to a type\n\tmsg cannot be resolved\n\tmyAgent cannot be resolved\n\tmsg cannot be resolved\n\tmsg cannot be resolved\n\tmsg cannot be resolved\n\tmsg cannot be resolved\n\tmyAgent cannot be resolved\n\tmsg cannot be resolved\n\tmyAgent cannot be resolved\n\tThe method block() is undefined for the type ProcessMessageBehaviour\n");
    }

    public void action()
    {
        // Would throw Error on each call, though no instance can reach it.
        throw new Error("Unresolved compilation problems: \n\tmsg cannot be resolved\n\tmyAgent cannot be resolved\n\tmsg cannot be resolved\n\tmsg cannot be resolved\n\tmsg cannot be resolved\n\tmsg cannot be resolved\n\tmyAgent cannot be resolved\n\tmsg cannot be resolved\n\tmyAgent cannot be resolved\n\tThe method block() is undefined for the type ProcessMessageBehaviour\n");
    }

    public boolean done()
    {
        // Never returns true or false; it throws like the other members.
        throw new Error("Unresolved compilation problem: \n");
    }
}
