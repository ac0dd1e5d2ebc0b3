package ws.prova.jade;

import jade.core.Agent;

import ws.prova.reagent;

/**
 * JADE agent of a Prova agent: its first argument is the reagent that gets the messages that
 * arrive; objects handed to it (name, address, RMessage) are sent.
 */
public class CustomAgent extends Agent {

    public CustomAgent() {
    }

    public void setup() {
        setEnabledO2ACommunication(true, 0);
        reagent prova = (reagent) getArguments()[0];
        addBehaviour(new ProcessMessageBehaviour(getLocalName(), prova));
        addBehaviour(new SendMessageBehaviour());
    }
}
