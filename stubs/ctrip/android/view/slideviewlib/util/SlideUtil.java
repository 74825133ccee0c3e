// Stand-in for the slide captcha SDK (slideviewlib): not the vendor's code; the listener type of a slide check's result.
package ctrip.android.view.slideviewlib.util;

public class SlideUtil {

    /** result of a slide check: the token data and its balance on success, a message on failure, or a cancel */
    public interface CheckLoginListener {
        void onSuccess(String data, String balance);

        void onFail(String errorMsg);

        void onCancel();
    }
}
