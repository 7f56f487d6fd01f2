/*
 * Holds one package-private string id, exposed through a read-only getter.
 */
package com.evtazo.Entity;

public class LinkEntity {
    String id;

    public String getId(){
        return id;
    }
}
