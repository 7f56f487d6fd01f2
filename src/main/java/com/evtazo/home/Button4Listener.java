/*
 * Declares two no-argument callbacks, leftButton and rightButton, for an implementer to supply.
 */
package com.evtazo.home;

public interface Button4Listener {
    void leftButton();

    void rightButton();
}
