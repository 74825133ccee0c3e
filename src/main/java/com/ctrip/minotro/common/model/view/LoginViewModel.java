/*
 * View model holding only a flag that says whether login needs a captcha.
 */
package com.ctrip.minotro.common.model.view;

public class LoginViewModel extends EbkViewModel {
    public boolean isNeedCaptcha;
}
