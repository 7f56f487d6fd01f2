package com.evtazo.home.bean;

import java.io.Serializable;

/**
 * Payload of VideoAccountDetailsBase. No screen reads any field of it, so it declares none.
 */
public class VideoAccountDetailsBean implements Serializable {
}
