package com.android.common.shotfeedback.feedback.model;

/**
 * FeedBack接口回调<p>
 */
public interface CommonFeedBackListener {

    /**
     * 成功回调
     */
    void onSuccess();

    /**
     * 失败回调
     */
    void onFailed();
}
