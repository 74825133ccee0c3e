/*
 * Event carrying one IMLocationParams value, stored by the constructor in a public field.
 */
package com.chat.map;

import ctrip.android.imkit.viewmodel.IMLocationParams;

public class SendLocationParamsEvent {
    public IMLocationParams params;

    public SendLocationParamsEvent(IMLocationParams params) {
        this.params = params;
    }
}
