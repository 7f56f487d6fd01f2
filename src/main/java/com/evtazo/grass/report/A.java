/*
 * Declares an empty public class with no fields or methods.
 */
package com.evtazo.grass.report;

public class A {
}
