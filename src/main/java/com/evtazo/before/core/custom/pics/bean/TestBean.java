/*
 * Empty class with no fields, constructors or methods declared.
 */
package com.evtazo.before.core.custom.pics.bean;

public class TestBean {
}
