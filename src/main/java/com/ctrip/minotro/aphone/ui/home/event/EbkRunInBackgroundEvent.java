/*
 * Fieldless marker object; only its class carries meaning, as it holds no data.
 */
package com.ctrip.minotro.aphone.ui.home.event;

public class EbkRunInBackgroundEvent {

    public EbkRunInBackgroundEvent(){}
}
