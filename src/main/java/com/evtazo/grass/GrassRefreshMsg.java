/*
 * Message object carrying a single item position, held in a public field that also has a getter
 * and a setter.
 */
package com.evtazo.grass;

public class GrassRefreshMsg {
    public int itemPositon;

    public GrassRefreshMsg(int itemPositon) {
        this.itemPositon = itemPositon;
    }

    public int getItemPositon() {
        return itemPositon;
    }

    public void setItemPositon(int itemPositon) {
        this.itemPositon = itemPositon;
    }
}
