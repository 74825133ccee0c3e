/*
 * Callback that receives a CheckLoginManager response once a request finishes.
 */
package ctrip.android.view.slideviewlib;

import ctrip.android.view.slideviewlib.manager.CheckLoginManager;

public interface CheckLoginCallBack {
    void reqFinish(CheckLoginManager.CheckLoginBaseResponse response);
}
