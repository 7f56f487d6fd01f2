package com.igexin.sdk.message;

/** Plain stand-in for the Getui push SDK's GTCmdMessage: the receipt of an SDK command (the app reads nothing from it). */
public class GTCmdMessage {
}
