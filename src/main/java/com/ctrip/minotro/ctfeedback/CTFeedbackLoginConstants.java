/*
 * Job ids that CTFeedbackLoginBus.doDataJob compares by exact string equality.
 */
package com.ctrip.minotro.ctfeedback;

public final class CTFeedbackLoginConstants {
    // 获取userid
    public static final String FEEDBACK_GETUSERID = "feedbackInfo/getUserId";
    public static final String FEEDBACK_TURN_FEEDBACKPAGE = "feedbackInfo/turnNewFeedBackPage";
}
