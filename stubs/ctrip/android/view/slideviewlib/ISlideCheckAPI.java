// Stand-in for the slide captcha SDK (slideviewlib): not the vendor's code; one slide check of a business id and scene.
package ctrip.android.view.slideviewlib;

import androidx.fragment.app.DialogFragment;

import ctrip.android.view.slideviewlib.util.SlideUtil;

public interface ISlideCheckAPI {
    void setDeviceInfo(CheckLoginConfig.IDeviceInfoConfigSource deviceInfo);

    void setLanguage(String language);

    void sendRequest(SlideUtil.CheckLoginListener listener, DialogFragment dialogFragment, boolean isTestEnv);
}
