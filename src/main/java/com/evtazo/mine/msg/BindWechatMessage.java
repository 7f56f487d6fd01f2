/*
 * Empty class with no fields or methods; an instance carries only its type.
 */
package com.evtazo.mine.msg;

public class BindWechatMessage {
}
