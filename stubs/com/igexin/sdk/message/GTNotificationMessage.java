package com.igexin.sdk.message;

/** Plain stand-in for the Getui push SDK's GTNotificationMessage: a notification that arrived or was clicked (the app reads nothing from it). */
public class GTNotificationMessage {
}
