// Stand-in for the slide captcha SDK (slideviewlib): not the vendor's code; the captcha service is not here, so every
// check keeps its settings and answers a failure (no verification token is ever given).
package ctrip.android.view.slideviewlib;

import android.app.Activity;

import androidx.fragment.app.DialogFragment;

import ctrip.android.view.slideviewlib.util.SlideUtil;

public class SlideAPIFactory {

    public static ISlideCheckAPI createSlideAPI(Activity activity, String businessId, String sceneCode) {
        return new SlideCheck(businessId, sceneCode);
    }

    private static class SlideCheck implements ISlideCheckAPI {
        private final String businessId;
        private final String sceneCode;
        private CheckLoginConfig.IDeviceInfoConfigSource deviceInfo;
        private String language;

        SlideCheck(String businessId, String sceneCode) {
            this.businessId = businessId;
            this.sceneCode = sceneCode;
        }

        @Override
        public void setDeviceInfo(CheckLoginConfig.IDeviceInfoConfigSource deviceInfo) {
            this.deviceInfo = deviceInfo;
        }

        @Override
        public void setLanguage(String language) {
            this.language = language;
        }

        @Override
        public void sendRequest(SlideUtil.CheckLoginListener listener, DialogFragment dialogFragment, boolean isTestEnv) {
            if (listener != null) {
                listener.onFail("slide check not supported (" + businessId + "/" + sceneCode + ")");
            }
        }
    }
}
