package com.evtazo.adView;

/**
 * Payload of sign/sign_list (APICompat.rewardDetail). No screen reads any field of it, so it
 * declares none.
 */
public class IntegralDetailBean {
}
