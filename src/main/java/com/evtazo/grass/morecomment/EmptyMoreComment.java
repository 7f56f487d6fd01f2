/*
 * Holds no state and does nothing; its only constructor takes no arguments.
 */
package com.evtazo.grass.morecomment;

public class EmptyMoreComment {
    public EmptyMoreComment(){}
}
