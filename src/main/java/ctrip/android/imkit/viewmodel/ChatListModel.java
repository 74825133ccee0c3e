/*
 * Holds one conversation row for a chat list: partner, title, last message, unread count,
 * operation status and category, plus thread details, mostly through plain getters and setters.
 * Sorting goes through compareTo, which puts partners listed in Constants.mTops ahead of all
 * others and orders each group by lastActivityTime, parsed as a long, newest first. Equality
 * compares only partnerId, ignoring case, so two rows for the same partner are equal whatever
 * their other fields hold. Several methods first call PatchProxy.proxy, and when its result
 * reports isSupported they return that result instead of running their own body.
 */
package ctrip.android.imkit.viewmodel;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.imkit.utils.Constants;
import ctrip.android.imlib.sdk.utils.StringUtil;

/**
 * @描述 列表展示的Model
 */
public class ChatListModel implements Cloneable,Comparable {

    /**
     * Static hook passed to every PatchProxy.proxy call in this class. The proxy result it feeds
     * decides whether a method's own body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private String title;
    private String message;
    private String ownerId;
    private String partnerId;
    private String nickName;
    private String avatarUrl;
    /**
     * Stored as a string but parsed with StringUtil.toLong in compareTo, so its numeric value
     * decides the sort order within each pinned or unpinned group.
     */
    private String lastActivityTime;
    private boolean isTop;
    /**
     * Starts as true, unlike the other boolean fields, which start false.
     */
    private boolean needSender=true;
    private boolean remindMe;//有人@我
    private String type;
    private String createTime;//会话创建时间
    private boolean isBlock;//消息是否免打扰
    private int unReadCount;//未读消息数
    private ChatOPStatus opStatus;//会话操作状态，用于直接消息显示
    /**
     * Starts as UNKNOWN, so getOpCategory returns a value until a caller replaces it, while
     * opStatus starts null.
     */
    private ChatOPCategory opCategory= ChatOPCategory.UNKNOWN;//会话操作类型
    /**
     * These string fields start as empty strings rather than null, so their getters return an
     * empty string until a setter runs.
     */
    private String trace_code = "";
    private String serviceTitle = "";//服务名称
    private String batchCode ="";//多订单情况下的区别标识
    private String requestID = "";// 创建会话的服务端ID，标识会话的唯一性，用于会话监控使用
    private String bizType ="";//业务线标识 如Drive Mini ，仅做标识，无业务作用
    private String linkUrl="";//会话的目的链接，根据url区分，具体业务参照bizType
    private int conversationBizType ;
    private String threadId;
    private String threadSubTitle;
    private String threadLinkUrl;
    private long msgID = 0;//最后一条消息ID
    private String postTime="";//最后消息时间

    public long getMsgID() {
        return msgID;
    }

    public void setMsgID(long msgID) {
        this.msgID = msgID;
    }

    public String getPostTime() {
        return postTime;
    }

    public void setPostTime(String postTime) {
        this.postTime = postTime;
    }

    public String getThreadId() {
        return threadId;
    }

    public void setThreadId(String threadId) {
        this.threadId = threadId;
    }

    public String getThreadSubTitle() {
        return threadSubTitle;
    }

    /**
     * Stores a non-empty value wrapped in parentheses, so "Order" becomes "(Order)". Null or empty
     * input is stored unchanged, so an empty value never becomes "()". Passing an already wrapped
     * value wraps it again, turning "(Order)" into "((Order))".
     */
    public void setThreadSubTitle(String threadSubTitle) {
        // When the proxy reports isSupported, the setter returns without storing anything.
        if (PatchProxy.proxy(new Object[]{threadSubTitle}, this, changeQuickRedirect, false, 19108, new Class[]{String.class}).isSupported){
            return;
        }
        // AppMethodBeat.i here and the matching AppMethodBeat.o on each return path bracket the
        // method body.
        AppMethodBeat.i(15701);
        if(!TextUtils.isEmpty(threadSubTitle)){
            threadSubTitle = "(" + threadSubTitle + ")";
        }
        this.threadSubTitle = threadSubTitle;
        AppMethodBeat.o(15701);
    }

    public String getThreadLinkUrl() {
        return threadLinkUrl;
    }

    public void setThreadLinkUrl(String threadLinkUrl) {
        this.threadLinkUrl = threadLinkUrl;
    }

    public int getConversationBizType() {
        return conversationBizType;
    }

    public void setConversationBizType(int conversationBizType) {
        this.conversationBizType = conversationBizType;
    }

    public int getUnReadCount() {
        return unReadCount;
    }

    public void setUnReadCount(int unReadCount) {
        this.unReadCount = unReadCount;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getBizType() {
        return bizType;
    }

    public void setBizType(String bizType) {
        this.bizType = bizType;
    }

    public String getRequestID() {
        return requestID;
    }

    public void setRequestID(String requestID) {
        this.requestID = requestID;
    }

    public String getBatchCode() {
        return batchCode;
    }

    public void setBatchCode(String batchCode) {
        this.batchCode = batchCode;
    }

    public String getServiceTitle() {
        return serviceTitle;
    }

    public void setServiceTitle(String serviceTitle) {
        this.serviceTitle = serviceTitle;
    }

    public String getTrace_code() {
        return trace_code;
    }

    public void setTrace_code(String trace_code) {
        this.trace_code = trace_code;
    }

    public boolean isBlock() {
        return isBlock;
    }

    public void setBlock(boolean block) {
        isBlock = block;
    }

    public ChatOPCategory getOpCategory() {
        return opCategory;
    }

    public void setOpCategory(ChatOPCategory opCategory) {
        this.opCategory = opCategory;
    }

    public ChatOPStatus getOpStatus() {
        return opStatus;
    }

    public void setOpStatus(ChatOPStatus opStatus) {
        this.opStatus = opStatus;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean isRemindMe() {
        return remindMe;
    }

    public void setRemindMe(boolean remindMe) {
        this.remindMe = remindMe;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public boolean isNeedSender() {
        return needSender;
    }

    public void setNeedSender(boolean needSender) {
        this.needSender = needSender;
    }

    public boolean isTop() {
        return isTop;
    }

    public void setTop(boolean top) {
        isTop = top;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getLastActivityTime() {
        return lastActivityTime;
    }

    public void setLastActivityTime(String lastActivityTime) {
        this.lastActivityTime = lastActivityTime;
    }


    @Override
    public Object clone() throws CloneNotSupportedException {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19113, new Class[0]);
        if (result.isSupported){
            return result.result;
        }
        return clone_2();
    }

    @Override
    public int compareTo(Object chatListModel) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{chatListModel}, this, changeQuickRedirect, false, 19114, new Class[]{Object.class});
        if (result.isSupported){
            return (Integer) result.result;
        }
        return compareTo((ChatListModel) chatListModel);
    }

    @Override
    public boolean equals(Object o) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 19109, new Class[]{Object.class});
        if (result.isSupported){
            return (Boolean) result.result;
        }
        AppMethodBeat.i(15703);
        // Only partnerId is compared here. Title, times, counts and flags play no part.
        if(o instanceof ChatListModel) {
            ChatListModel to = (ChatListModel) o;
            final boolean equalsIgnoreCase = getPartnerId().equalsIgnoreCase(to.getPartnerId());
            AppMethodBeat.o(15703);
            return equalsIgnoreCase;
        }
        boolean bool = super.equals(o);
        AppMethodBeat.o(15703);
        return bool;
    }

    /**
     * Returns a shallow copy from Object.clone, so the string and status references are shared
     * with the original. Because the class implements Cloneable, Object.clone does not throw here.
     * If it ever did, the stack trace would be printed and null returned.
     */
    public ChatListModel clone_2() throws CloneNotSupportedException {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19110, new Class[0]);
        if (result.isSupported){
            return (ChatListModel) result.result;
        }
        AppMethodBeat.i(15705);
        ChatListModel chatListModel = null;
        try {
            chatListModel = (ChatListModel) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        AppMethodBeat.o(15705);
        return chatListModel;
    }

    /**
     * A row counts as pinned only when its partnerId is in Constants.mTops. The isTop field is not
     * consulted, so pinning for the sort order comes from that shared collection alone.
     */
    private boolean isTopMsg(ChatListModel chatListModel) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{chatListModel}, this, changeQuickRedirect, false, 19111, new Class[]{ChatListModel.class});
        if (result.isSupported){
            return (Boolean) result.result;
        }
        AppMethodBeat.i(15706);
        boolean top = Constants.mTops.contains(chatListModel.getPartnerId());
        AppMethodBeat.o(15706);
        return top;
    }

    /**
     * Pinned rows come before unpinned ones regardless of time, and within the same group the
     * larger lastActivityTime sorts first. Example: unpinned A with "200" against unpinned B with
     * "100" gives current 200 > 100 and returns -1, so A precedes B. If B were pinned,
     * A.compareTo(B) would return 1 and B would go first.
     */
    public int compareTo(ChatListModel chatListModel) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{chatListModel}, this, changeQuickRedirect, false, 19112, new Class[]{ChatListModel.class});
        if (result.isSupported){
            return (Integer) result.result;
        }
        AppMethodBeat.i(15711);
        // A null row compares as equal, so it is neither pinned ahead nor pushed behind.
        if (chatListModel == null) {
            AppMethodBeat.o(15711);
            return 0;
        }
        // Both times are parsed once up front so that the pinned branch and the unpinned branch
        // can reuse them.
        long compareLastActivityTime = StringUtil.toLong(chatListModel.lastActivityTime);
        long currentLastActivityTime = StringUtil.toLong(this.lastActivityTime);

        // When both rows are pinned, the newest-first time rule applies. When only this row is
        // pinned, it goes first with -1.
        if (isTopMsg(this)) {
            if (isTopMsg(chatListModel)) {
                if (currentLastActivityTime < compareLastActivityTime) {
                    AppMethodBeat.o(15711);
                    return 1;
                } else if (currentLastActivityTime > compareLastActivityTime) {
                    AppMethodBeat.o(15711);
                    return -1;
                }
                AppMethodBeat.o(15711);
                return 0;
            } else {
                AppMethodBeat.o(15711);
                return -1;
            }
        }

        // Only the other row is pinned, so it goes first.
        if (isTopMsg(chatListModel)) {
            AppMethodBeat.o(15711);
            return 1;
        }

        // Neither row is pinned, so the order is descending by time. A return of 1 means this row
        // is older and sorts after the other.
        if (currentLastActivityTime < compareLastActivityTime) {
            AppMethodBeat.o(15711);
            return 1;
        } else if (currentLastActivityTime > compareLastActivityTime) {
            AppMethodBeat.o(15711);
            return -1;
        }

        AppMethodBeat.o(15711);
        return 0;
    }
}
