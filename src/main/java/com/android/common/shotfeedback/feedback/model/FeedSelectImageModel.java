package com.android.common.shotfeedback.feedback.model;

/**
 * 接收本地图片的Model<p>
 */
public class FeedSelectImageModel {

    public String resultPath = "";
    public String originPath = "";
    /**
     * A new image counts as compressed unless the caller says otherwise.
     */
    public boolean isCompressed = true;
    public boolean isLast = false;

    public FeedSelectImageModel() {
    }

    public FeedSelectImageModel(String resultPath, String originPath, boolean isCompressed, boolean isLast) {
        this.resultPath = resultPath;
        this.originPath = originPath;
        this.isCompressed = isCompressed;
        this.isLast = isLast;
    }
}
