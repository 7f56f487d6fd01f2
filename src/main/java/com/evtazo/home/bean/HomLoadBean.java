package com.evtazo.home.bean;

import java.io.Serializable;

/**
 * Payload of HomLoadDataBean. No screen reads any field of it, so it declares none.
 */
public class HomLoadBean implements Serializable {
}
