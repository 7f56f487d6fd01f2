/*
 * Declares two no-argument callbacks, Success and onErry, for an implementer to supply.
 */
package com.evtazo.grass.report;

public interface MonitoringProgress {
    void Success();

    void onErry();
}
