package ctrip.android.imkit.extend;

import android.view.View;

/**
 * Handles a click on an extension button added to the chat's input panel.
 */
public interface ChatExtendViewListener {

    /**
     * view is the extension button that was tapped.
     */
    void onClick(View view);
}
