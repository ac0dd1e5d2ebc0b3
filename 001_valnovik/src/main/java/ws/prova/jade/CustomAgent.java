package ws.prova.jade;

/**
 * Every member of this class ends by throwing java.lang.Error, so no caller ever gets a usable
 * instance or a normal return.
 */
public class CustomAgent {

    public CustomAgent() {
        // Construction always fails. Error is not an Exception, so a catch (Exception e) around
        // new CustomAgent() will not intercept it.
        throw new Error("Unresolved compilation problems: \n\tThe import jade cannot be resolved\n\tThe import jade cannot be resolved\n\tThe import jade cannot be resolved\n\tThe import jade cannot be resolved\n\tAgent cannot be resolved to a type\n\tThe method setEnabledO2ACommunication(boolean, int) is undefined for the type CustomAgent\n\tThe method addBehaviour(ProcessMessageBehaviour) is undefined for the type CustomAgent\n\tThe method getArguments() is undefined for the type CustomAgent\n\tThe method addBehaviour(SendMessageBehaviour) is undefined for the type CustomAgent\n\tBehaviour cannot be resolved to a type\n\tACLMessage cannot be resolved to a type\n\tmyAgent cannot be resolved\n\tmsg cannot be resolved\n\tACLMessage cannot be resolved to a type\n\tACLMessage cannot be resolved\n\tAID cannot be resolved to a type\n\tAID cannot be resolved to a type\n\tmyAgent cannot be resolved\n\tmsg cannot be resolved\n\tmsg cannot be resolved\n\tmsg cannot be resolved\n\tmsg cannot be resolved\n\tmyAgent cannot be resolved\n\tmsg cannot be resolved\n\tmyAgent cannot be resolved\n\tmyAgent cannot be resolved\n\tThe method block() is undefined for the type SendMessageBehaviour\n\tBehaviour cannot be resolved to a type\n\tACLMessage cannot be resolved to a type\n\tmsg cannot be resolved\n\tmyAgent cannot be resolved\n\tmsg cannot be resolved\n\tmsg cannot be resolved\n\tmsg cannot be resolved\n\tmsg cannot be resolved\n\tmyAgent cannot be resolved\n\tmsg cannot be resolved\n\tmyAgent cannot be resolved\n\tThe method block() is undefined for the type ProcessMessageBehaviour\n");
    }

    public void setup() {
        // No instance can exist, so this is never invoked; if it were, its body would throw Error
        // as well.
        throw new Error("Unresolved compilation problems: \n\tThe method setEnabledO2ACommunication(boolean, int) is undefined for the type CustomAgent\n\tThe method addBehaviour(ProcessMessageBehaviour) is undefined for the type CustomAgent\n\tThe method getArguments() is undefined for the type CustomAgent\n\tThe method addBehaviour(SendMessageBehaviour) is undefined for the type CustomAgent\n");
    }
}
