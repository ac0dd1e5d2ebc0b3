/*
 * Passes each ACLMessage the agent receives to the reagent as an RMessage built from the
 * performative name, the content and the sender's name, or null when there is no sender.
 */
package ws.prova.jade;

import jade.core.behaviours.Behaviour;
import jade.lang.acl.ACLMessage;

import ws.prova.RMessage;
import ws.prova.reagent;

/**
 * Hands each ACLMessage that arrives to the Prova agent as an RMessage.
 */
class ProcessMessageBehaviour extends Behaviour {

    private String id;
    private reagent prova;

    public ProcessMessageBehaviour(String _id, reagent _prova) {
        id = _id;
        prova = _prova;
    }

    public void action()
    {
        ACLMessage msg = myAgent.receive();
        if (msg == null) {
            // With no message waiting, block() parks the behaviour until a new message arrives.
            block();
            return;
        }
        prova.receive(new RMessage(ACLMessage.getPerformative(msg.getPerformative()),
                msg.getContent(), msg.getSender() == null ? null : msg.getSender().getName()));
    }

    public boolean done()
    {
        // Never done, so it keeps serving messages for the agent's whole life.
        return false;
    }
}
