/*
 * Describes one configured scene: its identity, the popup's title, text, button and content, its
 * timing, the pages where it may appear, and its rule list. Every field is set and read through
 * paired accessors with no checks, conversion or defaults. Dates stay strings and numeric settings
 * stay raw ints, so any parsing or range handling is left to the code that reads them. toString
 * prints a subset of the fields and ends with a newline.
 */
package ctrip.android.evaluation.model;

import androidx.annotation.NonNull;

import ctrip.foundation.ProguardKeep;

import java.io.Serializable;
import java.util.List;

/**
 * 用于指定场景的定义
 */

@ProguardKeep
public class SceneInfoType implements Serializable {


    @NonNull
    @Override
    public String toString() {
        // Leaves out the button title, icon, layer height, match type, preview and survey URLs,
        // publish status, subtitle and both times; the trailing newline puts each scene on its own
        // line when a list of scenes is printed.
        return "SceneInfoType{" +
                "sceneId=" + sceneId +
                ", popupPageId='" + popupPageId + '\'' +
                ", popupPageIdList=" + popupPageIdList +
                ", sceneRuleList=" + sceneRuleList +
                ", title='" + title + '\'' +
                ", name='" + name + '\'' +
                ", countDown=" + countDown +
                ", contentStyle=" + contentStyle +
                ", contentName='" + contentName + '\'' +
                ", contentId=" + contentId +
                ", contentUrl='" + contentUrl + '\'' +
                '}' + "\n";
    }

    /**
     * 弹窗按钮文案
     */
    private String buttonTitle;
    /**
     * 弹窗内容id
     */
    private int contentId;
    /**
     * 弹窗内容别名
     */
    private String contentName;
    /**
     * 弹窗内容样式
     */
    private int contentStyle;
    /**
     * 弹窗内容url
     */
    private String contentUrl;
    /**
     * 倒计时时长
     */
    private int countDown;
    /**
     * 场景图标
     */
    private String icon;
    /**
     * 模板高度百分比
     */
    private int layerHeightPercent;
    /**
     * 匹配类型
     */
    private int matchType;
    /**
     * 场景别名
     */
    private String name;
    /**
     * 指定需要弹出邀请的页面ID
     */
    private String popupPageId;
    /**
     * 指定需要弹出邀请的页面ID集合
     */
    private List<String> popupPageIdList;
    /**
     * 场景ID
     */
    private long sceneId;
    /**
     * 场景预览url
     */
    private String scenePreviewUrl;
    /**
     * 场景发布状态
     */
    private String scenePublishStatus;
    /**
     * 邀请规则列表信息
     */
    private List<SceneRuleData> sceneRuleList;
    /**
     * 调研按钮跳转URL
     */
    private String sceneSurveyUrl;
    /**
     * 弹窗内容文本
     */
    private String subTitle;
    /**
     * 弹窗标题
     */
    private String title;
    /**
     * 场景开始时间
     */
    private String startTimeStr;
    /**
     * 场景结束时间
     */
    private String endTimeStr;


    /*
     * Getter 函数
     * */

    public String getButtonTitle() {
        return buttonTitle;
    }

    public int getContentId() {
        // Zero when never set, as for every int field here, so an unset value cannot be told apart
        // from an explicit zero.
        return contentId;
    }

    public String getContentName() {
        return contentName;
    }

    public int getContentStyle() {
        return contentStyle;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public int getCountDown() {
        return countDown;
    }

    public String getEndTimeStr() {
        // Returned as the stored string; no date parsing or time-zone handling happens here.
        return endTimeStr;
    }

    public String getIcon() {
        return icon;
    }

    public int getLayerHeightPercent() {
        // Raw int with no clamp, so values outside 0 to 100 pass through unchanged.
        return layerHeightPercent;
    }

    public int getMatchType() {
        return matchType;
    }

    public String getName() {
        return name;
    }

    public String getPopupPageId() {
        // A single page ID kept beside popupPageIdList; the two are stored independently and never
        // reconciled here.
        return popupPageId;
    }

    public List<String> getPopupPageIdList() {
        // Returns the stored list itself, not a copy, or null if never set.
        return popupPageIdList;
    }

    public long getSceneId() {
        // Held as a primitive long, so an unset scene reads as 0 rather than null.
        return sceneId;
    }

    public String getScenePreviewUrl() {
        return scenePreviewUrl;
    }

    public String getScenePublishStatus() {
        // Kept as a string, not an enum, so any value the payload sends is accepted.
        return scenePublishStatus;
    }

    public List<SceneRuleData> getSceneRuleList() {
        // Rule entries point back to this scene through their own sceneInfoId; nothing here checks
        // that they match.
        return sceneRuleList;
    }

    public String getSceneSurveyUrl() {
        return sceneSurveyUrl;
    }

    public String getStartTimeStr() {
        // Same string form as endTimeStr; the order of start and end is not checked.
        return startTimeStr;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getTitle() {
        return title;
    }

    /*
     * Setter 函数
     * */

    public void setButtonTitle(String buttonTitle) {
        this.buttonTitle = buttonTitle;
    }

    public void setContentId(int contentId) {
        // No setter here validates its argument; values are stored exactly as passed.
        this.contentId = contentId;
    }

    public void setContentName(String contentName) {
        this.contentName = contentName;
    }

    public void setContentStyle(int contentStyle) {
        this.contentStyle = contentStyle;
    }

    public void setContentUrl(String contentUrl) {
        this.contentUrl = contentUrl;
    }

    public void setCountDown(int countDown) {
        this.countDown = countDown;
    }

    public void setEndTimeStr(String endTimeStr) {
        this.endTimeStr = endTimeStr;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setLayerHeightPercent(int layerHeightPercent) {
        // Accepts any int, including negative values or values above 100.
        this.layerHeightPercent = layerHeightPercent;
    }

    public void setMatchType(int matchType) {
        this.matchType = matchType;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPopupPageId(String popupPageId) {
        this.popupPageId = popupPageId;
    }

    public void setPopupPageIdList(List<String> popupPageIdList) {
        // Keeps the caller's list reference, so later changes to that list show through the
        // getter.
        this.popupPageIdList = popupPageIdList;
    }

    public void setSceneId(long sceneId) {
        // Only changes this object; rule entries keep their own sceneInfoId.
        this.sceneId = sceneId;
    }

    public void setScenePreviewUrl(String scenePreviewUrl) {
        this.scenePreviewUrl = scenePreviewUrl;
    }

    public void setScenePublishStatus(String scenePublishStatus) {
        this.scenePublishStatus = scenePublishStatus;
    }

    public void setSceneRuleList(List<SceneRuleData> sceneRuleList) {
        // Stores the list reference without copying it or checking each rule's sceneInfoId.
        this.sceneRuleList = sceneRuleList;
    }

    public void setSceneSurveyUrl(String sceneSurveyUrl) {
        this.sceneSurveyUrl = sceneSurveyUrl;
    }

    public void setStartTimeStr(String startTimeStr) {
        this.startTimeStr = startTimeStr;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
