/*
 * Describes one IM chat window for the window query. It carries the same kinds of ids, display
 * text, permission lists and flags as the version-two group class, minus masterHotelId. It
 * implements Serializable and is held by QueryImGroupInfoResponse in its group field. All members
 * are plain accessors with no checks, so strings and lists default to null, flags to false and
 * unreadCount to 0. It shares no type with the version-two class, so neither can be assigned to
 * the other.
 */
package com.Hotel.MinoTro.sender.model.response.im.queryImGroupInfo;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 机智侠session信息
 */
public class IMGroupInfo implements Serializable {
    /**
     * Static, so Java serialization skips it and it is shared by the class rather than by each
     * window.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private String avatar;// 机智侠头像
    private String bizType;// 模块ID
    private boolean disableSendMessage;// 是否禁用发消息
    private String groupId;// 机智侠sessionId
    private String groupKey; // 机智侠groupKey
    private String hotelName;// 机智侠酒店名称
    /**
     * Exposed through getIsFinished and setIsFinished, so bean-style tools name the property
     * isFinished.
     */
    private boolean isFinished; // 窗口状态
    private boolean isNew;// 是否新会话
    /**
     * The setter takes an ArrayList only, and the getter returns that same list, so changes made
     * through the getter affect this object.
     */
    private ArrayList<String> messageOperTypes;// 发消息权限
    private String placeholder;// 开通占位文言
    private String sessionId;// 会话Id
    /**
     * Like messageOperTypes, this is stored by reference and may be null when it was never set.
     */
    private ArrayList<String> sideTypes;// 个人信息权限
    private String source;// 窗口来源
    private String sourceImg; // 头像地址
    private String supplierId; // libra 显示的租户信息
    private boolean supportAssociateFaq; // 是否 支持关联
    private boolean supportRead;// 是否获取工单已读
    private boolean supportTranslate;// 是否支持翻译
    private String tag;// 窗口标记
    private String taskKey; // 任务Key
    private String tips;// 会话提示语
    private String title;// qa
    /**
     * Defaults to 0, which looks the same as a real count of zero.
     */
    private int unreadCount; // 未读数
    private String verfId;// 机智侠token
    private String worksheetId;// 工单Id
    private String customerUid;// 用户UID
    private String customerLocale; // 用户语言
    /**
     * A free-form String. No fixed set of values is checked here.
     */
    private String moduleType;
    private String desc;

    public String getAvatar() {
        return avatar;
    }

    public String getBizType() {
        return bizType;
    }

    public String getCustomerLocale() {
        return customerLocale;
    }

    public String getCustomerUid() {
        return customerUid;
    }

    public String getDesc() {
        return desc;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getGroupKey() {
        return groupKey;
    }

    public String getHotelName() {
        return hotelName;
    }

    /**
     * Returns false for a window that is not finished and also when the field was never filled in.
     */
    public boolean getIsFinished() {
        return isFinished;
    }

    public boolean getIsNew() {
        return isNew;
    }

    /**
     * May return null. Callers must check before iterating or adding.
     */
    public ArrayList<String> getMessageOperTypes() {
        return messageOperTypes;
    }

    public String getPlaceholder() {
        return placeholder;
    }

    public String getSessionId() {
        return sessionId;
    }

    /**
     * Returns the stored list itself or null, never a copy.
     */
    public ArrayList<String> getSideTypes() {
        return sideTypes;
    }

    public String getSource() {
        return source;
    }

    public String getSourceImg() {
        return sourceImg;
    }

    public String getSupplierId() {
        return supplierId;
    }

    public String getTag() {
        return tag;
    }

    public String getTaskKey() {
        return taskKey;
    }

    public String getTips() {
        return tips;
    }

    public String getTitle() {
        return title;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public String getVerfId() {
        return verfId;
    }

    public String getWorksheetId() {
        return worksheetId;
    }

    public boolean isDisableSendMessage() {
        return disableSendMessage;
    }

    public boolean isSupportAssociateFaq() {
        return supportAssociateFaq;
    }

    public boolean isSupportRead() {
        return supportRead;
    }

    public boolean isSupportTranslate() {
        return supportTranslate;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBizType(String bizType) {
        this.bizType = bizType;
    }

    public void setCustomerLocale(String customerLocale) {
        this.customerLocale = customerLocale;
    }

    public void setCustomerUid(String customerUid) {
        this.customerUid = customerUid;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setDisableSendMessage(boolean disableSendMessage) {
        this.disableSendMessage = disableSendMessage;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setGroupKey(String groupKey) {
        this.groupKey = groupKey;
    }

    public void setHotelName(String hotelName) {
        this.hotelName = hotelName;
    }

    public void setIsFinished(boolean finished) {
        isFinished = finished;
    }

    public void setIsNew(boolean aNew) {
        isNew = aNew;
    }

    public void setMessageOperTypes(ArrayList<String> messageOperTypes) {
        this.messageOperTypes = messageOperTypes;
    }

    public void setPlaceholder(String placeholder) {
        this.placeholder = placeholder;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setSideTypes(ArrayList<String> sideTypes) {
        this.sideTypes = sideTypes;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setSourceImg(String sourceImg) {
        this.sourceImg = sourceImg;
    }

    public void setSupplierId(String supplierId) {
        this.supplierId = supplierId;
    }

    public void setSupportAssociateFaq(boolean supportAssociateFaq) {
        this.supportAssociateFaq = supportAssociateFaq;
    }

    public void setSupportRead(boolean supportRead) {
        this.supportRead = supportRead;
    }

    public void setSupportTranslate(boolean supportTranslate) {
        this.supportTranslate = supportTranslate;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setTaskKey(String taskKey) {
        this.taskKey = taskKey;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    public void setVerfId(String verfId) {
        this.verfId = verfId;
    }

    public void setWorksheetId(String worksheetId) {
        this.worksheetId = worksheetId;
    }
}
