// Stand-in for the slide captcha SDK (slideviewlib): not the vendor's code; the type of a login check's answer, which CheckLoginCallBack hands on.
package ctrip.android.view.slideviewlib.manager;

public class CheckLoginManager {

    /** the answer of a login check request */
    public static class CheckLoginBaseResponse {
    }
}
