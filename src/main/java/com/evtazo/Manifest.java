/*
 * Collects the app's custom permission names as string constants inside a nested permission class,
 * so code can refer to them by field instead of repeating the literal names.
 */
package com.evtazo;

public final class Manifest { 
  
  public static final class permission { 
    public static final String MESSAGE = "com.evtazo.push.permission.MESSAGE";
    public static final String MIPUSH_RECEIVE = "com.evtazo.permission.MIPUSH_RECEIVE";
    public static final String PROCESS_PUSH_MSG = "com.evtazo.permission.PROCESS_PUSH_MSG";
    public static final String C2D_MESSAGE = "com.evtazo.permission.C2D_MESSAGE";
    public static final String PUSH_PROVIDER = "com.evtazo.permission.PUSH_PROVIDER";
    public static final String PUSH_WRITE_PROVIDER = "com.evtazo.permission.PUSH_WRITE_PROVIDER";
    /**
     * Unlike the other constants, this value does not start with com.evtazo.
     */
    public static final String evtazo = "getui.permission.GetuiService.com.evtazo";
  }
}
