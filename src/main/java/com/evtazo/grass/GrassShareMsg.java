/*
 * Message carrying one id string, set in the constructor and exposed through a getter only.
 */
package com.evtazo.grass;

public class GrassShareMsg {
    String id;

    public GrassShareMsg(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
