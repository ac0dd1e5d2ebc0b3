package ws.prova.jade;

/**
 * Package-private class with an obj array that no shown code assigns; every member throws Error.
 */
class SendMessageBehaviour {
    Object[] obj;

    public void action() {
        // Throws on every call and sends nothing.
        throw new Error("Unresolved compilation problems: \n\tmyAgent cannot be resolved\n\tmsg cannot be resolved\n\tACLMessage cannot be resolved to a type\n\tACLMessage cannot be resolved\n\tAID cannot be resolved to a type\n\tAID cannot be resolved to a type\n\tmyAgent cannot be resolved\n\tmsg cannot be resolved\n\tmsg cannot be resolved\n\tmsg cannot be resolved\n\tmsg cannot be resolved\n\tmyAgent cannot be resolved\n\tmsg cannot be resolved\n\tmyAgent cannot be resolved\n\tmyAgent cannot be resolved\n\tThe method block() is undefined for the type SendMessageBehaviour\n");
    }

    public boolean done() {
        // Throws instead of reporting completion, so a caller polling it gets an Error, not a
        // boolean.
        throw new Error("Unresolved compilation problem: \n");
    }

    public SendMessageBehaviour() {
        // Object's constructor runs first and succeeds. The throw below is what makes every
        // construction fail, so obj never becomes visible through an instance.
        super();
        throw new Error("Unresolved compilation problems: \n\tThe import jade cannot be resolved\n\tThe import jade cannot be resolved\n\tThe import jade cannot be resolved\n\tThe import jade cannot be resolved\n\tAgent cannot be resolved to a type\n\tThe method setEnabledO2ACommunication(boolean, int) is undefined for the type CustomAgent\n\tThe method addBehaviour(ProcessMessageBehaviour) is undefined for the type CustomAgent\n\tThe method getArguments() is undefined for the type CustomAgent\n\tThe method addBehaviour(SendMessageBehaviour) is undefined for the type CustomAgent\n\tBehaviour cannot be resolved to a type\n\tACLMessage cannot be resolved to a type\n\tmyAgent cannot be resolved\n\tmsg cannot be resolved\n\tACLMessage cannot be resolved to a type\n\tACLMessage cannot be resolved\n\tAID cannot be resolved to a type\n\tAID cannot be resolved to a type\n\tmyAgent cannot be resolved\n\tmsg cannot be resolved\n\tmsg cannot be resolved\n\tmsg cannot be resolved\n\tmsg cannot be resolved\n\tmyAgent cannot be resolved\n\tmsg cannot be resolved\n\tmyAgent cannot be resolved\n\tmyAgent cannot be resolved\n\tThe method block() is undefined for the type SendMessageBehaviour\n\tBehaviour cannot be resolved to a type\n\tACLMessage cannot be resolved to a type\n\tmsg cannot be resolved\n\tmyAgent cannot be resolved\n\tmsg cannot be resolved\n\tmsg cannot be resolved\n\tmsg cannot be resolved\n\tmsg cannot be resolved\n\tmyAgent cannot be resolved\n\tmsg cannot be resolved\n\tmyAgent cannot be resolved\n\tThe method block() is undefined for the type ProcessMessageBehaviour\n");
    }
}
