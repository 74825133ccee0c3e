/*
 * Fieldless marker object; only its class distinguishes it from other events.
 */
package com.ctrip.minotro.aphone.ui.home.event;

public class EbkLifecycleEvent {

    public EbkLifecycleEvent(){}
}
