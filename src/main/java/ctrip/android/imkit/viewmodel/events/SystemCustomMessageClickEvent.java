/*
 * Pairs the clicked View with its ImkitChatMessage. Both are stored as given in public fields.
 */
package ctrip.android.imkit.viewmodel.events;

import android.view.View;

import ctrip.android.imkit.viewmodel.ImkitChatMessage;

public class SystemCustomMessageClickEvent {

    public View view;
    public ImkitChatMessage message;

    public SystemCustomMessageClickEvent(View view, ImkitChatMessage message) {
        this.view = view;
        this.message = message;
    }
}
