/*
 * Empty class with no fields or methods, so it holds no data.
 */
package com.evtazo.before.bean;

public class TestBean {
}
