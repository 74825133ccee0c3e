/*
 * Holds IM state: the last session list response, extra per-group session responses, IM account
 * and staff status answers, and a chat list. setChatListData and getSessionMessage both
 * synchronize on lock, so neither runs while the other holds it. getSessionMessage merges the
 * sessions of one business type with matching extra sessions and turns each into an
 * EbkSessionMessage whose customer carries the group id, name and portrait.
 * getBusManagerSessionMessage takes the first message of type 1383. Paging and language state come
 * from EbkViewModel.
 */
package com.ctrip.minotro.common.model.view;

import com.Hotel.MinoTro.sender.model.entity.im.EbkSessionMessage;
import com.Hotel.MinoTro.sender.model.response.im.GetIMAccountInfoResponseType;
import com.android.common.utils.StringUtils;
import com.annimon.stream.Stream;
import com.chat.sender.GetHotelStaffStatusInfoResponseType;
import com.chat.sender.GetImSessionListByGroupIdResponseType;
import com.chat.sender.GetImSessionListResponseType;
import com.chat.sender.model.ImSessionInfo;
import com.chat.util.EbkChatStorage;
import com.ctrip.minotro.common.storage.Storage;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.imkit.viewmodel.ChatListModel;
import ctrip.android.imlib.sdk.model.IMGroupMember;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EbkMainMessageViewModel extends EbkViewModel implements Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;
    private static final long serialVersionUID = 504269986277941025L;

    /**
     * Monitor shared by setChatListData and getSessionMessage; it is public, so other code can
     * synchronize on it too.
     */
    public final Object lock = new Object();

    public GetImSessionListResponseType sessionListResponseType;

    public final HashMap<String, IMGroupMember> groupMembers = new HashMap<>();
    public final HashMap<String, String> groupMembersPortraitUrl = new HashMap<>();
    public GetIMAccountInfoResponseType imAccountInfoRsp;
    public int clientWhitelistingStatus = 0;
    public GetHotelStaffStatusInfoResponseType hotelStaffInfo;

    /**
     * Copy-on-write, so getSessionMessage loops over a snapshot: an append from another thread
     * during that loop neither throws nor appears mid-iteration.
     */
    public List<GetImSessionListByGroupIdResponseType> newSessionResponseTypes = new CopyOnWriteArrayList<>();

    /**
     * The synchronized wrapper guards single calls only; the clear, merge and sort in
     * setChatListData together rely on lock.
     */
    private final List<ChatListModel> chatListData = Collections.synchronizedList(new ArrayList<ChatListModel>());

    /**
     * Rebuilds the list from models. Nulls are skipped. A model equal (by equals) to one already
     * added takes over that one's op status and category and replaces it in place. The list is
     * then sorted by ChatListModel's natural order. Because the list is cleared first, merging
     * only happens between duplicates inside models: [A1, B, A2] with A1 equal to A2 becomes [A2
     * carrying A1's op fields, B] before sorting. A null models list throws at the loop.
     */
    public final void setChatListData(List<ChatListModel> models) {
        if (PatchProxy.proxy(new Object[]{models}, this, changeQuickRedirect, false,
                10836, new Class[]{List.class}).isSupported) return;
        AppMethodBeat.i(5022);
        synchronized (lock) {
            chatListData.clear();
            for (ChatListModel model : models) {
                if (model == null) continue;
                if (chatListData.contains(model)) {
                    int index = chatListData.indexOf(model);
                    model.setOpStatus(chatListData.get(index).getOpStatus());
                    model.setOpCategory(chatListData.get(index).getOpCategory());
                    chatListData.set(index, model);
                } else {
                    chatListData.add(model);
                }
            }
            if (!chatListData.isEmpty()) {
                Collections.sort(chatListData);
            }
        }
        AppMethodBeat.o(5022);
    }

    public final List<String> chatListListenerMessageId = Collections.synchronizedList(new ArrayList<String>());

    public EbkMainMessageViewModel() {
        AppMethodBeat.i(5013);
        AppMethodBeat.o(5013);
    }

    /**
     * 是否展示IM相关内容
     */
    public static final boolean isShowImViews() {

        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, null, changeQuickRedirect, true, 10838, new Class[]{});
        if (result.isSupported) {
            return (Boolean) result.result;
        }

        AppMethodBeat.i(5040);
        // && binds tighter than ||, so the result is true when config "isShowCompanyIM" is present
        // and true, or when Storage.isCompanyTypeH() holds. The config is read twice: once for the
        // null check and once for the value.
        boolean show = false;
        //IM总开关开启，或酒店类型满足时返回true
        show = EbkChatStorage.getEbkConfig("isShowCompanyIM") != null && (boolean) EbkChatStorage.getEbkConfig("isShowCompanyIM") || Storage.isCompanyTypeH();

        AppMethodBeat.o(5040);
        return show;
    }

    /**
     * Null when no staff status has been loaded or when it lacks hotelStaffStatusInfo.
     */
    public String getHotelStaffUid() {
        return hotelStaffInfo != null && hotelStaffInfo.hotelStaffStatusInfo != null ? hotelStaffInfo.hotelStaffStatusInfo.uid : null;
    }

    /**
     * Returns a new list, empty when no session list response is loaded or when nothing matches
     * type. type must be non-null because it is compared with equals. Extra sessions whose bizType
     * equals type are appended to the list from getSessionList before conversion, all while
     * holding lock.
     */
    @SuppressWarnings("unchecked")
    public List<EbkSessionMessage> getSessionMessage(String type) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{type}, this, changeQuickRedirect, false,
                10837, new Class[]{String.class});
        if (result.isSupported) { return (List<EbkSessionMessage>) result.result; }
        AppMethodBeat.i(5035);
        List<EbkSessionMessage> sessionMessages = new ArrayList<>();
        synchronized (lock) {
            if (sessionListResponseType == null) {
                AppMethodBeat.o(5035);
                return sessionMessages;
            }
            List<ImSessionInfo> sessions = sessionListResponseType.getSessionList(type);
            for (GetImSessionListByGroupIdResponseType sessionResponseType : newSessionResponseTypes) {
                if (type.equals(sessionResponseType.getSessionInfos().bizType))
                    sessions.add(sessionResponseType.getSessionInfos());
            }
            if (sessions.isEmpty()) {
                AppMethodBeat.o(5035);
                return sessionMessages;
            }

            // Each session becomes one message, in list order; the lambda has its own PatchProxy
            // check that can skip a session.
            Stream.of(sessions).forEach(session -> {
                if (PatchProxy.proxy(new Object[]{sessionMessages, session}, null, changeQuickRedirect, true,
                        10840,
                        new Class[]{List.class, ImSessionInfo.class}).isSupported) {
                    return;
                }
                EbkSessionMessage sessionMessage = new EbkSessionMessage();
                sessionMessage.sessionInfo = session;
                // Creates a blank customer when the new message has none, so the setters below
                // never hit null.
                if (sessionMessage.customerInfo == null) {
                    sessionMessage.customerInfo = new IMGroupMember();
                }
                sessionMessage.customerInfo.setGroupId(sessionMessage.sessionInfo.groupId);
                sessionMessage.customerInfo.setNick(session.name);
                String avatarStr = session.avatar;

                // An avatar without "http" anywhere gets "http:" prepended, so a scheme-less value
                // starting with "//" gains an http scheme. One that already contains "http" is
                // kept, and one failing isNotNullString is stored as is.
                if (StringUtils.isNotNullString(avatarStr)) {
                    if (!avatarStr.contains("http")) {
                        sessionMessage.customerInfo.setPortraitUrl("http:" + session.avatar);
                    } else {
                        sessionMessage.customerInfo.setPortraitUrl(session.avatar);
                    }
                } else {
                    sessionMessage.customerInfo.setPortraitUrl(session.avatar);
                }

                sessionMessages.add(sessionMessage);
            });
        }
        AppMethodBeat.o(5035);
        return sessionMessages;
    }

    /**
     * The business manager's session (type 1383) of the last session list; a message without
     * sessionInfo when the list has none.
     */
    public EbkSessionMessage getBusManagerSessionMessage() {
        List<EbkSessionMessage> sessionMessages = getSessionMessage("1383");
        // When several sessions have type 1383, only the first in list order is used; the
        // empty-message fallback means callers never get null.
        return sessionMessages.isEmpty() ? new EbkSessionMessage() : sessionMessages.get(0);
    }

    /**
     * False until imAccountInfoRsp is set; after that the response decides.
     */
    public boolean hasIMPermission() {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 10839, new Class[]{});
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        AppMethodBeat.i(5049);
        boolean hasIMPermission = false;
        if (imAccountInfoRsp != null) {
            hasIMPermission = imAccountInfoRsp.hasIMPermission();
        }
        AppMethodBeat.o(5049);
        return hasIMPermission;
    }
}
