/*
 * Holds one invitation rule for a scene: the pages it applies to, timing values, exposure rate,
 * invite type and the look of the invite content. Every field is a raw value set and read through
 * plain accessors, with no checks or conversion; sizes such as contentHeight and marginBottom stay
 * strings, and timings stay ints. sceneInfoId links the rule back to its scene by value only.
 * toString includes all seventeen fields.
 */
package ctrip.android.evaluation.model;

import androidx.annotation.NonNull;

import ctrip.foundation.ProguardKeep;

import java.io.Serializable;
import java.util.List;

@ProguardKeep
public class SceneRuleData implements Serializable {

    @NonNull
    @Override
    public String toString() {
        // Unlike SceneInfoType, there is no trailing newline, so a printed rule list stays on one
        // line.
        return "SceneRuleData{" +
                "sceneRuleId=" + sceneRuleId +
                ", sceneInfoId=" + sceneInfoId +
                ", ruleType=" + ruleType +
                ", sourcePageIdList=" + sourcePageIdList +
                ", targetPageId='" + targetPageId + '\'' +
                ", targetPageIdList=" + targetPageIdList +
                ", exposureRate=" + exposureRate +
                ", stoodTime=" + stoodTime +
                ", countdownTime=" + countdownTime +
                ", inviteType=" + inviteType +
                ", marginBottom='" + marginBottom + '\'' +
                ", contentHeight='" + contentHeight + '\'' +
                ", bubbleAnimationEnabled=" + bubbleAnimationEnabled +
                ", inviteText='" + inviteText + '\'' +
                ", contentType=" + contentType +
                ", maskEnabled=" + maskEnabled +
                ", inferenceConfig='" + inferenceConfig + '\'' +
                '}';
    }

    /**
     * 内容高度
     */
    private String contentHeight;
    /**
     * 模板类型
     */
    private int contentType;
    /**
     * 倒计时
     */
    private int countdownTime;
    /**
     * 邀评曝光频率
     */
    private int exposureRate;
    /**
     * 二次推断的配置
     */
    private String inferenceConfig;
    /**
     * 模板文案
     */
    private String inviteText;
    /**
     * 邀评类型
     */
    private int inviteType;
    /**
     * 底部偏移
     */
    private String marginBottom;
    /**
     * 是否遮罩
     */
    private boolean maskEnabled;

    /**
     * 目标静默时长
     */
    private int stoodTime;
    /**
     * 规则类型
     */
    private int ruleType;
    /**
     * 场景ID
     */
    private long sceneInfoId;
    /**
     * 场景规则ID
     */
    private long sceneRuleId;
    /**
     * 指定需要弹出邀请的页面ID集合
     */
    private List<String> sourcePageIdList;
    /**
     * 目标页面ID
     */
    private String targetPageId;
    /**
     * 目标页面ID集合
     */
    private List<String> targetPageIdList;
    /**
     * 气泡动画开关
     */
    private boolean bubbleAnimationEnabled;

    /*
     * Getter 函数
     * */

    public String getContentHeight() {
        // Returned as the stored string; no number parsing happens here.
        return contentHeight;
    }

    public int getContentType() {
        return contentType;
    }

    public int getCountdownTime() {
        // Separate from SceneInfoType.countDown; the two are stored independently.
        return countdownTime;
    }

    public int getExposureRate() {
        // Raw int with no range check; zero also means unset.
        return exposureRate;
    }

    public String getInferenceConfig() {
        // Kept as an opaque string; this class never parses it.
        return inferenceConfig;
    }

    public String getInviteText() {
        return inviteText;
    }

    public int getInviteType() {
        return inviteType;
    }

    public String getMarginBottom() {
        // A string like contentHeight, returned unparsed.
        return marginBottom;
    }

    public int getRuleType() {
        return ruleType;
    }

    public long getSceneInfoId() {
        // Links to SceneInfoType.getSceneId by value; zero when unset.
        return sceneInfoId;
    }

    public long getSceneRuleId() {
        return sceneRuleId;
    }

    public List<String> getSourcePageIdList() {
        // Returns the stored list reference, or null if never set.
        return sourcePageIdList;
    }

    public int getStoodTime() {
        // Raw int; no unit conversion happens here.
        return stoodTime;
    }

    public String getTargetPageId() {
        // A single target kept beside targetPageIdList; neither is derived from the other.
        return targetPageId;
    }

    public List<String> getTargetPageIdList() {
        return targetPageIdList;
    }

    public boolean isBubbleAnimationEnabled() {
        // Boolean flags default to false when never set.
        return bubbleAnimationEnabled;
    }

    public boolean isMaskEnabled() {
        return maskEnabled;
    }

    /*
     * Setter 函数
     * */

    public void setBubbleAnimationEnabled(boolean bubbleAnimationEnabled) {
        // No setter here validates its argument; every value is stored exactly as passed.
        this.bubbleAnimationEnabled = bubbleAnimationEnabled;
    }

    public void setContentHeight(String contentHeight) {
        this.contentHeight = contentHeight;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public void setCountdownTime(int countdownTime) {
        this.countdownTime = countdownTime;
    }

    public void setExposureRate(int exposureRate) {
        this.exposureRate = exposureRate;
    }

    public void setInferenceConfig(String inferenceConfig) {
        this.inferenceConfig = inferenceConfig;
    }

    public void setInviteText(String inviteText) {
        this.inviteText = inviteText;
    }

    public void setInviteType(int inviteType) {
        // Accepts any int; no set of allowed invite types is enforced here.
        this.inviteType = inviteType;
    }

    public void setMarginBottom(String marginBottom) {
        this.marginBottom = marginBottom;
    }

    public void setMaskEnabled(boolean maskEnabled) {
        this.maskEnabled = maskEnabled;
    }

    public void setRuleType(int ruleType) {
        this.ruleType = ruleType;
    }

    public void setSceneInfoId(long sceneInfoId) {
        // Only updates the link value; it does not touch any SceneInfoType.
        this.sceneInfoId = sceneInfoId;
    }

    public void setSceneRuleId(long sceneRuleId) {
        this.sceneRuleId = sceneRuleId;
    }

    public void setSourcePageIdList(List<String> sourcePageIdList) {
        // Stores the caller's list itself, so later edits to it show through the getter.
        this.sourcePageIdList = sourcePageIdList;
    }

    public void setStoodTime(int stoodTime) {
        // Accepts negative values and zero unchanged.
        this.stoodTime = stoodTime;
    }

    public void setTargetPageId(String targetPageId) {
        this.targetPageId = targetPageId;
    }

    public void setTargetPageIdList(List<String> targetPageIdList) {
        // Same by-reference storage as the other list setters.
        this.targetPageIdList = targetPageIdList;
    }
}
