/*
 * Describes one IM chat window as returned by the version-two group query. It carries ids for the
 * session, group, work sheet and customer, display text such as title, tips, placeholder and
 * description, permission lists, and flags for read receipts, translation, FAQ linking and blocked
 * sending. It implements Serializable, so Java serialization can write it, and
 * QueryGroupInfoV2Response holds one in groupInfo. Every member is a plain accessor with no
 * validation: strings and lists default to null, flags to false and unreadCount to 0. Its field
 * set matches the same-named class in queryImGroupInfo plus masterHotelId, and the two are
 * unrelated types.
 */
package com.Hotel.MinoTro.sender.model.response.im.queryGroupInfoV2;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;
import java.util.ArrayList;

public class IMGroupInfo implements Serializable {
    /**
     * Static fields are not instance state, so Java serialization leaves this out of every written
     * group object.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    // 工单ID
    private String worksheetId;
    // 是否支持查看已读
    private boolean supportRead;
    // 请求来源
    private String source;
    // 酒店名
    private String hotelName;
    // MasterHotelId
    private String masterHotelId;
    // session id
    private String sessionId;
    // 机智侠sessionId
    private String groupId;
    // QA
    private String title;
    // libra 显示的租户信息
    private String supplierId;
    // groupKey
    private String groupKey;
    // 机智侠token
    private String verfId;
    // 会话来源
    private String tag;
    // 机智侠类型标识
    private String bizType;
    // 是否支持翻译
    private boolean supportTranslate;
    // 酒店头像
    private String avatar;
    // 入群提示语
    private String tips;
    // 个人信息权限列表
    private ArrayList<String> sideTypes;
    // 用户UID
    private String customerUid;
    // 窗口标记为完结
    private boolean isFinished;
    // 发消息权限
    private ArrayList<String> messageOperTypes;
    // 开通占位符文言
    private String placeholder;
    // 模块类型标识
    private String moduleType;
    // 任务Key
    private String taskKey;
    // 是否新会话
    private boolean isNew;
    // 头像地址
    private String sourceImg;
    // 未读数
    private int unreadCount;
    // 用户语言
    private String customerLocale;
    // 是否 支持关联
    private boolean supportAssociateFaq;
    // 是否禁用发送消息，主要在于切换群聊时处理
    private boolean disableSendMessage;
    // 群描述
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
     * Returns false both when the window was marked not finished and when the field was never
     * filled in.
     */
    public boolean getIsFinished() {
        return isFinished;
    }

    public boolean getIsNew() {
        return isNew;
    }

    public String getMasterHotelId() {
        return masterHotelId;
    }

    /**
     * May return null when no permissions were set. Callers that iterate must check for that
     * first.
     */
    public ArrayList<String> getMessageOperTypes() {
        return messageOperTypes;
    }

    public String getModuleType() {
        return moduleType;
    }

    public String getPlaceholder() {
        return placeholder;
    }

    public String getSessionId() {
        return sessionId;
    }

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

    /**
     * Reads back the raw int with no lower bound, so a negative value set earlier is returned
     * unchanged.
     */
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

    public void setMasterHotelId(String masterHotelId) {
        this.masterHotelId = masterHotelId;
    }

    public void setMessageOperTypes(ArrayList<String> messageOperTypes) {
        this.messageOperTypes = messageOperTypes;
    }

    public void setModuleType(String moduleType) {
        this.moduleType = moduleType;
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
