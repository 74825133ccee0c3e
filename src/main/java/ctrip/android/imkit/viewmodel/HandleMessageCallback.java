package ctrip.android.imkit.viewmodel;

import java.util.List;

/**
 * Gets messages once they are made ready for display.
 */
public interface HandleMessageCallback {

    void onFinished(List<ImkitChatMessage> list);
}
