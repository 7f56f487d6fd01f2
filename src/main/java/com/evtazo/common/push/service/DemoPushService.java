/*
 * Subclasses the igexin SDK's PushService with no added or overridden behaviour.
 */
package com.evtazo.common.push.service;

import com.igexin.sdk.PushService;

public class DemoPushService extends PushService {
}
