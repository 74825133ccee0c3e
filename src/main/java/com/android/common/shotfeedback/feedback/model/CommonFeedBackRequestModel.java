package com.android.common.shotfeedback.feedback.model;

import java.util.List;

/**
 * CommonFeedBack 提交实体<p>
 */
public class CommonFeedBackRequestModel {

    /**
     * Every string starts as "" rather than null, so a field that is not filled in is still sent
     * as an empty value.
     */
    public String appId = "";
    public String pageId = "";
    public String pageUrl = "";
    public String tel = "";
    public String orderId = "";
    public String content = "";
    public String extension = "";
    public String uid = "";
    public String deviceName = "";
    public String network = "";
    public String os = "";
    public String os_version = "";
    public String app_version = "";
    public String locale = "";
    public int questionId;
    public int source;
    public int productTypeId;
    /**
     * Unlike the strings, this list has no default and stays null until it is assigned.
     */
    public List<String> imgList;
}
