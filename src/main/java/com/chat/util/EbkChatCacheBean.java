/*
 * Holds the per-conversation state behind a chat screen: chat and session identity, login and
 * hotel-staff details, group data, and the ordered list of displayed messages. The mutators that
 * change the message list are synchronized on the instance, but most readers of the list are not.
 * Identity getters resolve through fallback chains that run from the staff-status response to IM
 * account, login info and session data. getLoginInfo and getCurrentAccount fetch from the IMSDK
 * login service on demand and keep the result in their fields. cleanChatInfo resets the
 * conversation-specific fields and leaves loginInfo, currentAccount, groupInfo and groupMembers as
 * they are.
 */
package com.chat.util;

import com.android.common.utils.StringUtils;
import com.annimon.stream.Optional;
import com.annimon.stream.Stream;
import ctrip.android.minotro.chat.EbkChatMessageHelper;
import com.chat.richtext.EbkChatMessage;
import com.chat.sender.GetHotelStaffStatusInfoResponseType;
import com.chat.sender.model.ImSessionInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.android.imlib.sdk.IMSDK;
import ctrip.android.imlib.sdk.constant.ConversationType;
import ctrip.android.imlib.sdk.group.IMGroupService;
import ctrip.android.imlib.sdk.login.IMLoginInfo;
import ctrip.android.imlib.sdk.login.IMLoginService;
import ctrip.android.imlib.sdk.model.IMGroupInfo;
import ctrip.android.imlib.sdk.model.IMGroupMember;
import ctrip.android.imlib.sdk.model.IMMessage;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CopyOnWriteArraySet;

public class EbkChatCacheBean implements Serializable {
    /**
     * Shared by all instances and passed to each PatchProxy.proxy call in this class. When a
     * call's result reports isSupported, that result is returned and the method body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final long serialVersionUID = -511117474693314415L;
    /**
     * 聊天id
     */
    public String chatId;
    /**
     * 会话信息
     */
    public ImSessionInfo currentSessionInfo;
    /**
     * 返回的酒店员工信息
     */
    public GetHotelStaffStatusInfoResponseType hotelStaffInfoRsp;
    /**
     * 登录信息
     */
    public IMLoginInfo loginInfo;
    /**
     * 当前登录账号
     */
    public String currentAccount;
    /**
     * 群信息
     */
    public IMGroupInfo groupInfo;
    /**
     * 群成员列表
     */
    public final CopyOnWriteArrayList<IMGroupMember> groupMembers = new CopyOnWriteArrayList<>();
    /**
     * 聊天信息列表
     */
    public final ArrayList<EbkChatMessage> messageItems = new ArrayList<>();
    /**
     * Defaults to true. getConversationType turns it into GROUP_CHAT, or CHAT when false.
     */
    public boolean isGroupChat = true;
    /**
     * 是否已拉取到全部消息
     */
    public boolean isCompleteMessage = false;
    /**
     * 拉取本地是拉取历史还是未读
     */
    public boolean needLoadMore = false;
    /**
     * 是否是AI聊天窗
     */
    public boolean isAIChat = false;

    /**
     * 属主uid
     */
    public String ownerId;
    /**
     * 点评拉取最新消息的最近一条时间。
     */
    public long lastCommentTime = 0;
    /**
     * 标题
     */
    public String titleName;
    public boolean isFetchLatestMessagesInConversation;
    /**
     * The session id when it is known apart from currentSessionInfo; readers fall back to
     * currentSessionInfo.sessionId when it is null.
     */
    public String sessionId;
    /**
     * 复制消息的新对象
     */
    public IMMessage copyMessage;
    /**
     * 客户uid
     */
    public String customerUid;
    /**
     * 最后一次点评
     */
    public EbkChatMessage lastCommentMessageItem;
    /**
     * cleanChatInfo resets this to 0 and waitingLine to false. No other member of this class reads
     * either one.
     */
    public int waitingCount;
    public boolean waitingLine;
    public String imagePath4CameraAction;
    public String transferMessage;
    public String bizType;
    public String buParam;
    /**
     * Boxed so that null can mean no time recorded, which is the value cleanChatInfo restores.
     */
    public Long mSOALastMessageTime;

    /**
     * 待确认消息列表
     */
    public List<IMMessage> preControlConfirmMsgList = new CopyOnWriteArrayList<>();
    /**
     * 已撤回消息的groupId集合
     */
    public Set<String> revokeMsgGroupIdSet = new CopyOnWriteArraySet<>();

    /**
     * Appends at the end of the list, so the newest entry sits last. A null item, or one without a
     * chatMessage, is dropped without a trace.
     */
    public synchronized void add(EbkChatMessage item) {
        if (PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 8392, new Class[]{EbkChatMessage.class}, void.class).isSupported) {
            return;
        }
        if (item == null || null == item.chatMessage) return;
        messageItems.add(item);
    }

    /**
     * Appends the batch as given, without the per-item chatMessage check that add applies.
     */
    public synchronized void addAll(List<EbkChatMessage> items) {
        if (PatchProxy.proxy(new Object[]{items}, this, changeQuickRedirect, false, 8393, new Class[]{List.class}, void.class).isSupported) {
            return;
        }
        if (items == null || items.isEmpty()) return;
        messageItems.addAll(items);
    }

    /**
     * Prepends the batch while keeping the order of both parts. For example, existing [C, D] and
     * items [A, B] become [A, B, C, D]. An empty or null batch leaves the list untouched.
     */
    public synchronized void addAllFirst(List<EbkChatMessage> items) {
        if (PatchProxy.proxy(new Object[]{items}, this, changeQuickRedirect, false, 8394, new Class[]{List.class}, void.class).isSupported) {
            return;
        }
        if (items == null || items.isEmpty()) return;
        ArrayList<EbkChatMessage> cacheList = new ArrayList<>();
        cacheList.addAll(messageItems);
        messageItems.clear();
        messageItems.addAll(items);
        messageItems.addAll(cacheList);
    }

    /**
     * Walks backwards from the tail and skips custom-timestamp entries and entries without a
     * chatMessage. For [m1, m2, timestamp] it returns m2. It returns null when no entry qualifies.
     */
    public EbkChatMessage getLastMessageItem() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8395, new Class[0], EbkChatMessage.class);
        if (proxyResult.isSupported) {
            return (EbkChatMessage) proxyResult.result;
        }
        if (messageItems.isEmpty()) return null;
        for (int index = messageItems.size() - 1; index >= 0; index--) {
            //自定义消息，取上一条
            EbkChatMessage ebkChatMessage = messageItems.get(index);
            if (!ebkChatMessage.isCustomTimestamp && ebkChatMessage.chatMessage != null) {
                return ebkChatMessage;
            }
        }
        return null;
    }

    /**
     * Forward counterpart of getLastMessageItem: returns the first entry that is not a custom
     * timestamp and has a chatMessage.
     */
    public EbkChatMessage getFirstMessageItem() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8396, new Class[0], EbkChatMessage.class);
        if (proxyResult.isSupported) {
            return (EbkChatMessage) proxyResult.result;
        }
        if (messageItems.isEmpty()) return null;
        for (EbkChatMessage item : messageItems) {
            if (!item.isCustomTimestamp && item.chatMessage != null) {
                return item;
            }
        }
        return null;
    }

    /**
     * Same scan as getFirstMessageItem, but returns the wrapped IMMessage instead of the list
     * entry.
     */
    public IMMessage getFirstMessage() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8397, new Class[0], IMMessage.class);
        if (proxyResult.isSupported) {
            return (IMMessage) proxyResult.result;
        }
        if (messageItems.isEmpty()) return null;
        for (EbkChatMessage item : messageItems) {
            if (!item.isCustomTimestamp && item.chatMessage != null) {
                return item.chatMessage;
            }
        }
        return null;
    }

    /**
     * Removes the first entry equal to messageItem under EbkChatMessage.equals and reports whether
     * one was found.
     */
    public synchronized boolean removeMessage(EbkChatMessage messageItem) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{messageItem}, this, changeQuickRedirect, false, 8398, new Class[]{EbkChatMessage.class}, boolean.class);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        return messageItems.remove(messageItem);
    }

    /**
     * Finds the stored entry that equals item and puts item in its slot, so the replacement keeps
     * the old list position. Returns the entry it replaced, or null when item is null, the list is
     * empty or no entry matches.
     */
    public synchronized EbkChatMessage updateMessage(EbkChatMessage item) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 8399, new Class[]{EbkChatMessage.class}, EbkChatMessage.class);
        if (proxyResult.isSupported) {
            return (EbkChatMessage) proxyResult.result;
        }
        if (item == null || messageItems.isEmpty()) return null;
        int index = messageItems.indexOf(item);
        if (index < 0 || index >= messageItems.size()) return null;
        return messageItems.set(index, item);
    }

    /**
     * Equality-based lookup that relies on EbkChatMessage.equals. Unlike the mutators, it does not
     * lock the instance.
     */
    public boolean containsMessage(EbkChatMessage item) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 8401, new Class[]{EbkChatMessage.class}, boolean.class);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        return messageItems.contains(item);
    }

    /**
     * Wraps chatMessage in a probe entry through EbkChatMessageHelper.createMessageItem and checks
     * the list for an equal entry. The result therefore depends on how that helper and equals
     * compare entries. Returns false for a null chatMessage or an empty list.
     */
    public boolean containsIMMessage(String clientMsgId, boolean myself, IMMessage chatMessage) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{clientMsgId, new Byte(myself ? (byte) 1 : (byte) 0), chatMessage}, this, changeQuickRedirect, false, 8402, new Class[]{String.class, boolean.class, IMMessage.class}, boolean.class);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        if (null == chatMessage || messageItems.isEmpty()) return false;
        return containsMessage(EbkChatMessageHelper.createMessageItem(clientMsgId, myself, chatMessage));
    }

    /**
     * Replaces each incoming item's equal in place and returns the displaced entries in input
     * order. Items with no equal in the list are skipped, and the result is an empty list, never
     * null, for null or empty input.
     */
    public synchronized List<EbkChatMessage> updateMessage(List<EbkChatMessage> itemList) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{itemList}, this, changeQuickRedirect, false, 8400, new Class[]{List.class}, List.class);
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        }
        List<EbkChatMessage> result = new ArrayList<>();
        if (itemList == null || itemList.isEmpty() || messageItems.isEmpty()) return result;
        int size = messageItems.size();
        for (EbkChatMessage item : itemList) {
            int index = messageItems.indexOf(item);
            // set never changes the list length, so size, read once before the loop, stays valid
            // for every iteration.
            if (index < 0 || index >= size) continue;
            //消息更新后，翻译文本保留
            item.translatedText = messageItems.get(index).translatedText;
            item.translatedSource = messageItems.get(index).translatedSource;
            EbkChatMessage itemRecord = messageItems.set(index, item);
            result.add(itemRecord);
        }
        return result;
    }

    /**
     * Clears the messages and per-conversation flags so the instance can serve another chat. It
     * does not take the instance lock, although it clears messageItems, which the synchronized
     * mutators also change.
     */
    public void cleanChatInfo() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8412, new Class[0], void.class).isSupported) {
            return;
        }
        chatId = null;
        currentSessionInfo = null;
        sessionId = null;
        hotelStaffInfoRsp = null;
        titleName = null;
        messageItems.clear();
        needLoadMore = false;
        isFetchLatestMessagesInConversation = false;
        copyMessage = null;
        lastCommentMessageItem = null;
        waitingCount = 0;
        waitingLine = false;
        imagePath4CameraAction = null;
        transferMessage = null;
        buParam = null;
        mSOALastMessageTime = null;
        isCompleteMessage = false;
        preControlConfirmMsgList.clear();
        revokeMsgGroupIdSet.clear();
    }

    /**
     * Searches the cached groupMembers only, without calling the IM service. Returns the first
     * member whose userId matches uid ignoring case, or null for a null uid, an empty list or no
     * match.
     */
    public synchronized IMGroupMember findGroupMember(final String uid) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{uid}, this, changeQuickRedirect, false, 8408, new Class[]{String.class}, IMGroupMember.class);
        if (proxyResult.isSupported) {
            return (IMGroupMember) proxyResult.result;
        }
        if (null == uid || groupMembers.isEmpty()) return null;
        Optional<IMGroupMember> first = Stream.of(groupMembers).filter(item -> {
            // The predicate also offers itself to PatchProxy, as a static call with no instance,
            // before it applies the userId comparison.
            PatchProxyResult filterResult = PatchProxy.proxy(new Object[]{uid, item}, null, changeQuickRedirect, true, 8413, new Class[]{String.class, IMGroupMember.class}, boolean.class);
            if (filterResult.isSupported) {
                return ((Boolean) filterResult.result).booleanValue();
            }
            return item != null && uid.equalsIgnoreCase(item.getUserId());
        }).findFirst();
        return first != null && first.isPresent() ? first.get() : null;
    }

    /**
     * Despite its name, this method does not read the cached groupMembers. It asks IMGroupService
     * for opUId within the current session's group, and it returns null when the session has no
     * group id.
     */
    public IMGroupMember findOpInfoByOpUIdFromGroupMember(String opUId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{opUId}, this, changeQuickRedirect, false, 8409, new Class[]{String.class}, IMGroupMember.class);
        if (proxyResult.isSupported) {
            return (IMGroupMember) proxyResult.result;
        }
        if (StringUtils.isNullOrWhiteSpace(getCurrentSessionGroupId())) return null;
        IMGroupMember opInfo = IMSDK.getService(IMGroupService.class).groupMember(opUId, getCurrentSessionGroupId());
        if (null == opInfo) return null;
        return opInfo;
    }

    /**
     * Leaves member as it is, even when it is null, unless uid is the logged-in user. For the
     * logged-in user it creates a member if needed and overlays nick and portrait, where blank
     * source values never overwrite.
     */
    public IMGroupMember getLoginMember(String uid, IMGroupMember member) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{uid, member}, this, changeQuickRedirect, false, 8411, new Class[]{String.class, IMGroupMember.class}, IMGroupMember.class);
        if (proxyResult.isSupported) {
            return (IMGroupMember) proxyResult.result;
        }
        if (!isMemberLogin(uid)) return member;
        if (null == member) {
            member = new IMGroupMember();
            member.setUserId(uid);
        }
        // Staff info takes priority. When hotelStaffStatusInfo exists but its nickName and avatar
        // are blank, loginInfo is not consulted at all.
        if (hotelStaffInfoRsp != null && hotelStaffInfoRsp.hotelStaffStatusInfo != null) {
            if (!StringUtils.isNullOrWhiteSpace(hotelStaffInfoRsp.hotelStaffStatusInfo.nickName)) {
                member.setNick(hotelStaffInfoRsp.hotelStaffStatusInfo.nickName);
            }
            if (!StringUtils.isNullOrWhiteSpace(hotelStaffInfoRsp.hotelStaffStatusInfo.avatar)) {
                member.setPortraitUrl(hotelStaffInfoRsp.hotelStaffStatusInfo.avatar);
            }
        } else if (loginInfo != null){
            if (!StringUtils.isNullOrWhiteSpace(loginInfo.getNickName())) {
                member.setNick(loginInfo.getNickName());
            }
            if (!StringUtils.isNullOrWhiteSpace(loginInfo.getAvatar())) {
                member.setPortraitUrl(loginInfo.getAvatar());
            }
        }
        return member;
    }

    /**
     * Blank uids are never treated as logged in. Any other uid is compared with getUid ignoring
     * case, and that call may query the IM service.
     */
    public boolean isMemberLogin(String uid) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{uid}, this, changeQuickRedirect, false, 8410, new Class[]{String.class}, boolean.class);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        return StringUtils.isNullOrWhiteSpace(uid) ? false : uid.equalsIgnoreCase(getUid());
    }

    /**
     * Tries the sources in a fixed order and stops at the first non-blank value: staff-status uid,
     * then current IM account, then the login info account, then the session's ebkUid.
     * getCurrentAccount and getLoginInfo may reach IMSDK, and each caches what it gets.
     */
    public String getUid() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8406, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        String uid = "";
        if (hotelStaffInfoRsp != null && hotelStaffInfoRsp.hotelStaffStatusInfo != null && !StringUtils.isNullOrWhiteSpace(hotelStaffInfoRsp.hotelStaffStatusInfo.uid)) {
            uid = hotelStaffInfoRsp.hotelStaffStatusInfo.uid;
        }
        if(StringUtils.isNullOrWhiteSpace(uid)){
            uid=getCurrentAccount();
        }
        if (StringUtils.isNullOrWhiteSpace(uid)) {
            IMLoginInfo imLoginInfo = getLoginInfo();
            if (imLoginInfo != null && !StringUtils.isNullOrWhiteSpace(imLoginInfo.getAccount())) {
                uid = imLoginInfo.getAccount();
            }
        }
        //仍为空时，用session中获取的员工uid
        if (StringUtils.isNullOrWhiteSpace(uid) && (null != currentSessionInfo) && !StringUtils.isNullOrWhiteSpace(currentSessionInfo.ebkUid)) {
            uid = currentSessionInfo.ebkUid;
        }
        uid = StringUtils.changeNull(uid);
        return uid;

    }

    /**
     * Fallback order: staff nickname, login nickname, current account, then getUid. For example,
     * with no staff info, a blank login nickname and account "a1", it returns "a1".
     */
    public String getNick() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8407, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        String nick = "";
        if (hotelStaffInfoRsp != null && hotelStaffInfoRsp.hotelStaffStatusInfo != null && !StringUtils.isNullOrWhiteSpace(hotelStaffInfoRsp.hotelStaffStatusInfo.nickName)) {
            nick = hotelStaffInfoRsp.hotelStaffStatusInfo.nickName;
        }
        if (StringUtils.isNullOrWhiteSpace(nick)) {
            IMLoginInfo imLoginInfo = getLoginInfo();
            if (imLoginInfo != null && !StringUtils.isNullOrWhiteSpace(imLoginInfo.getNickName())) {
                nick = imLoginInfo.getNickName();
            }
        }
        if (StringUtils.isNullOrWhiteSpace(nick)) {
            nick = getCurrentAccount();
        }
        if (StringUtils.isNullOrWhiteSpace(nick)) {
            nick = getUid();
        }
        return nick;
    }

    /**
     * Fetches from IMLoginService only while the field is null. A null answer is not cached, so
     * the next call asks again.
     */
    public IMLoginInfo getLoginInfo() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8404, new Class[0], IMLoginInfo.class);
        if (proxyResult.isSupported) {
            return (IMLoginInfo) proxyResult.result;
        }
        if (null == loginInfo) {
            loginInfo = IMSDK.getService(IMLoginService.class).currentLoginInfo();
        }
        return loginInfo;
    }

    /**
     * Nothing is cached here; each call reads from EbkChatStorage.
     */
    public String getEbkId() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8403, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        return EbkChatStorage.getHuId();
    }

    /**
     * A null or whitespace-only cached value also triggers a new fetch, so a blank account is
     * never kept as final.
     */
    public String getCurrentAccount() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8405, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        if (StringUtils.isNullOrWhiteSpace(currentAccount)) {
            currentAccount = IMSDK.getService(IMLoginService.class).currentAccount();
        }
        return currentAccount;
    }

    /**
     * The explicit sessionId wins whenever it is non-null, even if it is empty. Only null falls
     * back to the session info, and the result is null when both are missing.
     */
    public String getCurrentSessionId() {
        if (null != sessionId) return sessionId;
        return null != currentSessionInfo ? currentSessionInfo.sessionId : null;
    }

    /**
     * Null when no session info is set. findOpInfoByOpUIdFromGroupMember relies on this to skip
     * the service lookup.
     */
    public String getCurrentSessionGroupId() {
        return null != currentSessionInfo ? currentSessionInfo.groupId : null;
    }

    public String getEBKSessionCustomerUid() {
        return null != currentSessionInfo ? currentSessionInfo.customerUid : null;
    }

    /**
     * Whenever groupInfo is set, its group name is returned even if that name is null. titleName
     * is used only when groupInfo is null.
     */
    public String getGroupName() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8391, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        return null != groupInfo ? groupInfo.getGroupName() : titleName;
    }

    public ConversationType getConversationType() {
        return isGroupChat ? ConversationType.GROUP_CHAT : ConversationType.CHAT;
    }

    /**
     * Returns "" only when staff info is absent. When staff info is present, its nickName is
     * returned as is, including null.
     */
    public String getHotelStaffInfoNick() {
        if (hotelStaffInfoRsp != null && hotelStaffInfoRsp.hotelStaffStatusInfo != null) {
            return hotelStaffInfoRsp.hotelStaffStatusInfo.nickName;
        }
        return "";
    }

    public String getChatId() {
        return chatId;
    }
}
