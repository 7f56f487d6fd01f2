package com.evtazo.before.bean;

/**
 * Payload of the WeChat authorization reply (Appwxauthor); nothing reads its fields.
 */
public class WixLogdion {
}
