package com.evtazo;

/**
 * EventBus message; eventID is a string resource id naming the event
 * (R.string.event_message_logout ...).
 */
public class EventMessage {

    public int eventID;

    /**
     * Pass the R.string id itself, not the string it names.
     */
    public EventMessage(int eventID) {
        this.eventID = eventID;
    }
}
