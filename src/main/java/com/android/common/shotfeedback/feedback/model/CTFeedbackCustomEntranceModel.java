package com.android.common.shotfeedback.feedback.model;

import java.io.Serializable;

/**
 * Plain holder for one custom entry on the guide page; it is serializable so it can travel inside
 * CommonFeedbackModel through an Intent.
 */
public class CTFeedbackCustomEntranceModel implements Serializable {

    public String title;
    public String subTitle;
    public String jumpUrl;
}
