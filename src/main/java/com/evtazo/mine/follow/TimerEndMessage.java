/*
 * A class with no fields or methods, so it carries no data.
 */
package com.evtazo.mine.follow;

public class TimerEndMessage {
}
