/*
 * Empty event type; WechatBindAty posts one on EventBus after a successful WeChat rebind.
 */
package com.evtazo.mine.msg;

public class LoginMessage {
}
