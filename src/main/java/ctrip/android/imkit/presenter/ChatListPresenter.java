/*
 * Keeps one sorted list of chat list models that mixes IM conversations from IMConversationService
 * with message-center entries from MessageCenterManager, and feeds that list to the chat list
 * view. Loads (first page, load more, message-center reload) finish in callbacks: they convert
 * IMConversation objects through chatListModelChange and appendMessage, merge the results with
 * addConversationData, and call refreshUI. Deletes go through the service or MessageCenterManager
 * before delConversationData drops the local entry. The list is also updated when the service
 * reports conversation changes, through a listener that the constructor registers and clean
 * removes. Several threads share the list, and every write to it holds the list's own lock.
 */
package ctrip.android.imkit.presenter;

import android.text.TextUtils;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.imkit.contract.ChatListContact;
import ctrip.android.imkit.dependent.ChatCommonUtil;
import ctrip.android.imkit.dependent.ChatUserManager;
import ctrip.android.imkit.manager.MessageCenterManager;
import ctrip.android.imkit.utils.Constants;
import ctrip.android.imkit.utils.Utils;
import ctrip.android.imkit.viewmodel.ChatListModel;
import ctrip.android.imkit.viewmodel.ChatOPStatusModel;
import ctrip.android.imkit.widget.pulltorefresh.PullToRefreshLayout;
import ctrip.android.imlib.sdk.IMSDK;
import ctrip.android.imlib.sdk.callback.IMResultCallBack;
import ctrip.android.imlib.sdk.config.IMSDKConfig;
import ctrip.android.imlib.sdk.constant.ConversationType;
import ctrip.android.imlib.sdk.constant.MessageType;
import ctrip.android.imlib.sdk.conversation.IMConversationService;
import ctrip.android.imlib.sdk.db.store.CTChatConversationDbStore;
import ctrip.android.imlib.sdk.db.util.IMLogger;
import ctrip.android.imlib.sdk.group.IMGroupService;
import ctrip.android.imlib.sdk.listener.IMConversationManagerListener;
import ctrip.android.imlib.sdk.model.IMAudioMessage;
import ctrip.android.imlib.sdk.model.IMCardMessage;
import ctrip.android.imlib.sdk.model.IMConversation;
import ctrip.android.imlib.sdk.model.IMCustomMessage;
import ctrip.android.imlib.sdk.model.IMCustomSysMessage;
import ctrip.android.imlib.sdk.model.IMGroupMember;
import ctrip.android.imlib.sdk.model.IMImageMessage;
import ctrip.android.imlib.sdk.model.IMLocationMessage;
import ctrip.android.imlib.sdk.model.IMMessage;
import ctrip.android.imlib.sdk.model.IMMessageContent;
import ctrip.android.imlib.sdk.model.IMRemindMessage;
import ctrip.android.imlib.sdk.model.IMSystemMessage;
import ctrip.android.imlib.sdk.model.IMTextMessage;
import ctrip.android.imlib.sdk.model.IMVideoMessage;
import ctrip.android.imlib.sdk.ubt.CTChatLogWriteUtil;
import ctrip.android.imlib.sdk.utils.StringUtil;
import ctrip.android.imlib.sdk.utils.ThreadUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

/**
 * Every method first calls PatchProxy.proxy; when the result reports isSupported, the method
 * returns at once (or returns the proxy's result) and its own body is skipped. AppMethodBeat.i and
 * AppMethodBeat.o bracket the rest of the body, and early returns after the entry mark call the
 * exit mark before leaving.
 */
public class ChatListPresenter extends BasePresenter<ChatListContact.IChatListView> implements ChatListContact.IChatListPresenter, IMConversationManagerListener {
    /**
     * Page size for one conversation fetch. getConversations passes the same value 20 as a
     * literal, and the footer logic compares a returned count against it to decide whether more
     * rows may exist.
     */
    public static final int DEFAULT_LOAD_LIMIT = 20;
    /**
     * Read by every PatchProxy.proxy call in this class and in its anonymous callbacks.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private IMLogger logger;

    private static final boolean NEED_LATEST_MSG = true;
    private static final boolean NEED_SYNC_DATA = true;

    /**
     * The single list shown by the view, holding conversation entries and entries of type
     * "message_center", re-sorted by ChatListModel's own ordering after each merge or pin change.
     * It is written from worker threads and callbacks as well as the UI thread, and each write
     * synchronizes on the list object.
     */
    private List<ChatListModel> mChatListData;
    /**
     * Size of the latest non-empty message-center result. getCount subtracts it so that paging
     * counts conversations only, and getConversations compares the list size against it to tell
     * whether any conversation has loaded yet.
     */
    private int mMessageInfoSize;

    public ChatListPresenter(ChatListContact.IChatListView baseView) {

        super(baseView);
        AppMethodBeat.i(14941);
        logger = IMLogger.getLogger(ChatListPresenter.class);
        mChatListData = new ArrayList<ChatListModel>();
        // The listener key "chat_list_key" must match the key used in clean, or the registration
        // made here is not removed.
        IMSDK.getService(IMConversationService.class).addConversationListener(this, "chat_list_key");
        AppMethodBeat.o(14941);
    }




    /**
     * Pull-to-refresh. If the view shows message-center entries, they reload without a sync
     * request (false); then the first page of conversations reloads. Both loads finish
     * asynchronously and merge into the same list, so their results can arrive in either order.
     */
    @Override
    public void refresh(final PullToRefreshLayout layout) {
        if (PatchProxy.proxy(new Object[]{layout}, this, changeQuickRedirect, false, 18882, new Class[]{PullToRefreshLayout.class}).isSupported) {
            return;
        }

        AppMethodBeat.i(14948);
        if (mView.needMessageList()) {
            getMessageInfo(layout, false);
        }
        refreshConversations();
        AppMethodBeat.o(14948);
    }

    /**
     * Load more asks for every conversation already held plus one more page, rather than only the
     * next page; see loadMoreConversations.
     */
    @Override
    public void loadMore(final PullToRefreshLayout layout) {
        if (PatchProxy.proxy(new Object[]{layout}, this, changeQuickRedirect, false, 18883, new Class[]{PullToRefreshLayout.class}).isSupported) {
            return;
        }

        AppMethodBeat.i(14949);
        loadMoreConversations();
        AppMethodBeat.o(14949);
    }


    /**
     * Closes the swiped row and shows the progress dialog, then deletes the conversation remotely
     * by partner id after 200 ms, posted on the given view. The result is handled on the UI
     * thread. Only on success is the entry dropped locally and the list redrawn; a failure shows a
     * retry toast. In both cases the dialog is hidden afterwards.
     */
    @Override
    public void deleteChat(final View view, final ChatListModel model) {
        if (PatchProxy.proxy(new Object[]{view, model}, this, changeQuickRedirect, false, 18884, new Class[]{View.class, ChatListModel.class}).isSupported) {
            return;
        }

        AppMethodBeat.i(14951);
        mView.closeSwipeItem();
        mView.refreshDialog(true, false);

        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18913, new Class[0]).isSupported) {
                    return;
                }

                AppMethodBeat.i(14910);
                IMSDK.getService(IMConversationService.class).deleteRemoteConversation(model.getPartnerId(), true, new IMResultCallBack() {
                    @Override
                    public void onResult(final ErrorCode errorCode, Object result, Exception e) {
                        if (PatchProxy.proxy(new Object[]{errorCode, result, e}, this, changeQuickRedirect, false, 18914, new Class[]{ErrorCode.class, Object.class, Exception.class}).isSupported) {
                            return;
                        }

                        AppMethodBeat.i(14909);
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18915, new Class[0]).isSupported) {
                                    return;
                                }

                                AppMethodBeat.i(14907);
                                if (errorCode == ErrorCode.SUCCESS) {
                                    // Wrapped in a list because delConversationData works on
                                    // batches. It finds the entry through ChatListModel equality,
                                    // so the row's own model is enough to locate it.
                                    delConversationData(new ArrayList<ChatListModel>(Arrays.asList(model)));
                                    refreshUI();
                                } else {
                                    ChatCommonUtil.showToast("删除失败，请重试");
                                }
                                mView.refreshDialog(false, false);
                                AppMethodBeat.o(14907);
                            }
                        });
                        AppMethodBeat.o(14909);
                    }
                });
                AppMethodBeat.o(14910);
            }
        }, 200);
        AppMethodBeat.o(14951);
    }

    /**
     * Deletes a message-center entry by parsing its partner id as an integer thread id. A
     * non-numeric id is caught and leaves threadID at 0, and that 0 is still sent to
     * MessageCenterManager together with the entry's post time. Success and failure are handled
     * the same way as in deleteChat.
     */
    @Override
    public void deleteMessageInfo(final View view, final ChatListModel model) {
        if (PatchProxy.proxy(new Object[]{view, model}, this, changeQuickRedirect, false, 18885, new Class[]{View.class, ChatListModel.class}).isSupported) {
            return;
        }

        AppMethodBeat.i(14955);
        mView.closeSwipeItem();

        mView.refreshDialog(true, false);
        int threadID = 0;
        try {
            threadID = Integer.valueOf(model.getPartnerId()).intValue();
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        MessageCenterManager.deleteMessageCenterInfo(threadID, model.getPostTime(), new IMResultCallBack() {
            @Override
            public void onResult(final ErrorCode errorCode, Object result, Exception e) {
                if (PatchProxy.proxy(new Object[]{errorCode, result, e}, this, changeQuickRedirect, false, 18916, new Class[]{ErrorCode.class, Object.class, Exception.class}).isSupported) {
                    return;
                }

                AppMethodBeat.i(14912);
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18917, new Class[0]).isSupported) {
                            return;
                        }

                        AppMethodBeat.i(14911);
                        if (errorCode == ErrorCode.SUCCESS) {
                            delConversationData(new ArrayList<ChatListModel>(Arrays.asList(model)));
                            refreshUI();
                        } else {
                            ChatCommonUtil.showToast("删除失败，请重试");
                        }
                        mView.refreshDialog(false, false);
                        AppMethodBeat.o(14911);
                    }
                });
                AppMethodBeat.o(14912);
            }
        });
        AppMethodBeat.o(14955);
    }

    /**
     * Only forwards to the view's back().
     */
    @Override
    public void back(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 18898, new Class[]{View.class}).isSupported) {
            return;
        }

        AppMethodBeat.i(14987);
        ((ChatListContact.IChatListView) mView).back();
        AppMethodBeat.o(14987);
    }

    /**
     * Initial or forced load controlled by three flags. Message-center entries load only when
     * requested and when the view wants them, and needSyncMessageInfoData is passed on to
     * MessageCenterManager. Conversations load only when needLoadConversations is set. For
     * example, loadingAll(layout, true, false, false) fetches conversations alone.
     */
    @Override
    public void loadingAll(PullToRefreshLayout layout, final boolean needLoadConversations, boolean needLoadMessageInfo, final boolean needSyncMessageInfoData) {
        // The proxy receives each boolean boxed as a Byte of 1 or 0, while the Class array
        // declares it as Boolean.TYPE.
        Object[] objects = new Object[]{layout, new Byte(needLoadConversations ? (byte) 1 : (byte) 0), new Byte(needLoadMessageInfo ? (byte) 1 : (byte) 0), new Byte(needSyncMessageInfoData ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect localChangeQuickRedirect = changeQuickRedirect;
        Class[] arrayOfClass = new Class[4];
        arrayOfClass[0] = PullToRefreshLayout.class;
        arrayOfClass[1] = Boolean.TYPE;
        arrayOfClass[2] = Boolean.TYPE;
        arrayOfClass[3] = Boolean.TYPE;
        if (PatchProxy.proxy(objects, this, localChangeQuickRedirect, false, 18881, arrayOfClass).isSupported)
        {
            return;
        }

        AppMethodBeat.i(14946);
        if (needLoadMessageInfo && mView.needMessageList()) {
            getMessageInfo(layout, needSyncMessageInfoData);
        }
        if (needLoadConversations) {
            getConversations();
        }
        AppMethodBeat.o(14946);
    }

    /**
     * Looks the entry up with a probe model that carries only the partner id, so a match depends
     * on ChatListModel equality holding between that probe and a full entry. The pin flag is set
     * and the whole list re-sorted inside the lock, so the row moves to its new place in the same
     * step. The UI is redrawn only when the id was present; unknown ids are ignored.
     */
    @Override
    public void topConversationChange(String partnerId, boolean isTop) {
        if (PatchProxy.proxy(new Object[]{partnerId, new Byte(isTop ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 18899, new Class[]{String.class, Boolean.TYPE}).isSupported) {
            return;
        }

        AppMethodBeat.i(14988);
        ChatListModel model = new ChatListModel();
        model.setPartnerId(partnerId);
        boolean found = false;
        synchronized (mChatListData) {
            if (mChatListData.contains(model)) {
                int position = mChatListData.indexOf(model);
                mChatListData.get(position).setTop(isTop);
                Collections.sort(mChatListData);
                found = true;
            }
        }
        if (found) {
            refreshUI();
        }
        AppMethodBeat.o(14988);
    }

    /**
     * Undoes the constructor's listener registration using the same key. It also clears the
     * top-conversation ids that chatListModelChange records in Constants.
     */
    @Override
    public void clean() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18906, new Class[0]).isSupported) {
            return;
        }

        AppMethodBeat.i(15008);
        IMSDK.getService(IMConversationService.class).removeConversationListener(this, "chat_list_key");
        Constants.clearAllTops();
        AppMethodBeat.o(15008);
    }


    /**
     * 获取messagebox消息
     *
     */
    private void getMessageInfo(PullToRefreshLayout layout, boolean needSyncMessageInfoData) {
        if (PatchProxy.proxy(new Object[]{layout, new Byte(needSyncMessageInfoData ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 18887, new Class[]{PullToRefreshLayout.class, Boolean.TYPE}).isSupported) {
            return;
        }

        AppMethodBeat.i(14957);
        // Everything happens inside the callback. On success with a non-empty list:
        // mMessageInfoSize takes the list's size, MessageCenterManager.parseTopMessageID processes
        // the list, old message-center entries are removed, the new ones are merged, and the
        // redraw is posted to the UI thread. An empty or failed result leaves both the list and
        // mMessageInfoSize unchanged.
        MessageCenterManager.getMessageCenterInfo(mView.getContext(), needSyncMessageInfoData, new IMResultCallBack() {
            @Override
            public void onResult(ErrorCode errorCode, Object result, Exception e) {
                if (PatchProxy.proxy(new Object[]{errorCode, result, e}, this, changeQuickRedirect, false, 18918, new Class[]{ErrorCode.class, Object.class, Exception.class}).isSupported) {
                    return;
                }

                AppMethodBeat.i(14916);
                if (errorCode == ErrorCode.SUCCESS) {
                    List<ChatListModel> data = (List<ChatListModel>) result;
                    if (data != null && data.size() > 0) {
                        mMessageInfoSize = data.size();
                        ChatListModel model = data.get(0);
                        MessageCenterManager.parseTopMessageID(data);
                        // Removal has to come before the merge. addConversationData only replaces
                        // entries it finds equal, so an old message-center entry that is missing
                        // from the new result would otherwise stay in the list.
                        removeOldMessageCenterItem();
                        addConversationData(data);
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18919, new Class[0]).isSupported) {
                                    return;
                                }

                                AppMethodBeat.i(14914);
                                refreshUI();
                                AppMethodBeat.o(14914);
                            }
                        });
                        logger.d("ChatListPresenter", "message back");
                    }
                }

                AppMethodBeat.o(14916);
            }
        });
        AppMethodBeat.o(14957);
    }


    /**
     * 移除旧的该部分数据
     */
    private void removeOldMessageCenterItem() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18888, new Class[0]).isSupported) {
            return;
        }

        AppMethodBeat.i(14961);
        if (mChatListData != null && mChatListData.size() > 0) {
            // Matches are collected first and removed with one removeAll after the loop. Removing
            // from an ArrayList while a for-each loop walks it throws
            // ConcurrentModificationException.
            List<ChatListModel> temp = new ArrayList<ChatListModel>();
            synchronized (mChatListData) {
                for (ChatListModel model : mChatListData) {
                    if (model != null && "message_center".equals(model.getType())) {
                        temp.add(model);
                        logger.d("ChatListPresenter", "removeOldMessageCenterItem : " + model.getPartnerId());
                    }
                }

                if (temp.size() > 0) {
                    mChatListData.removeAll(temp);
                }
            }

            AppMethodBeat.o(14961);
            return;
        }

        AppMethodBeat.o(14961);
    }


    /**
     * fetch message list data!
     */
    private void getConversations() {



        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18889, new Class[0]).isSupported) {
            return;
        }

        AppMethodBeat.i(14963);
        // Queued on the conversation worker from ThreadUtils.getCovWork. The fetch asks for the
        // newest 20 conversations with the flag true, whereas loadMoreConversations passes false.
        ThreadUtils.getCovWork(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18920, new Class[0]).isSupported) {
                    return;
                }

                AppMethodBeat.i(14921);

                IMSDK.getService(IMConversationService.class).fetchConversationList(20, true, new IMResultCallBack<List<IMConversation>>() {
                    @Override
                    public void onResult(IMResultCallBack.ErrorCode code, List<IMConversation> object, Exception e) {
                        if (PatchProxy.proxy(new Object[]{code, object, e}, this, changeQuickRedirect, false, 18921, new Class[]{IMResultCallBack.ErrorCode.class, List.class, Exception.class}).isSupported) {
                            return;
                        }

                        AppMethodBeat.i(14919);
                        boolean needRefresh = false;
                        boolean needRefreshDialog = true;
                        if (code == IMResultCallBack.ErrorCode.SUCCESS) {
                            // In the main app, pinned conversations are read from the local store
                            // and merged before the fetched page. This puts them in the list even
                            // when they fall outside those 20 rows.
                            if (IMSDKConfig.isMainApp()) {
                                List<IMConversation> topData = CTChatConversationDbStore.instance().getAllTopConversations();
                                if (topData != null && topData.size() > 0) {
                                    addConversationData(chatListModelChange(topData));
                                    needRefresh = true;
                                }
                            }

                            // Read once and used twice below. Status 1 is the state in which
                            // unread totals and the footer get refreshed.
                            int syncStatus = IMSDK.getService(IMConversationService.class).getSyncStatus();
                            if (object != null && object.size() > 0) {
                                List<IMConversation> data = object;
                                addConversationData(chatListModelChange(data));
                                logger.d("ChatListPresenter", "Database not empty + " + data.size());
                                needRefresh = true;
                                needRefreshDialog = true;
                            } else {
                                // The closing refreshDialog(false, true) call is skipped in one
                                // case only: the fetch succeeded, returned no conversations, and
                                // sync status is 0. Every other outcome, including failures and
                                // any other error code, reaches that call.
                                if (syncStatus != 0) {
                                    needRefreshDialog = true;
                                } else {
                                    needRefreshDialog = false;
                                }
                            }

                            if (syncStatus == 1) {
                                mView.getAllUnReadCount();
                                // Passes true only when the page came back full. For example, 20
                                // results give true (another page may exist) and 13 give false.
                                mView.refreshFooter(object != null && object.size() == DEFAULT_LOAD_LIMIT);
                            }
                        } else if (code == IMResultCallBack.ErrorCode.FAILED || code == IMResultCallBack.ErrorCode.EXCEPTION) {
                            if (mChatListData == null || mChatListData.size() <= mMessageInfoSize) {
                                loadMoreConversations();
                            }
                        }

                        if (needRefresh) {
                            refreshUI();
                        }

                        if (needRefreshDialog) {
                            mView.refreshDialog(false, true);
                        }
                        AppMethodBeat.o(14919);
                    }
                });
                AppMethodBeat.o(14921);
            }
        });
        AppMethodBeat.o(14963);
    }

    /**
     * Merges models into the shared list under its lock. An entry equal to an incoming model is
     * replaced in place and new models are appended. The list is then re-sorted and its latest
     * activity time saved through MessageCenterManager. Null or empty input, which
     * chatListModelChange returns for null or empty conversations, changes nothing.
     */
    private void addConversationData(List<ChatListModel> data) {

        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 18894, new Class[]{List.class}).isSupported) {
            return;
        }

        AppMethodBeat.i(14974);
        if (data != null && data.size() > 0) {
            synchronized (mChatListData) {

                for (ChatListModel model : data) {
                    logger.d("addConversationData in & conversaiotionId = " + model.getPartnerId() + " & conversaiotion title = " + model.getTitle() + " & last message = " + model.getMessage());
                    logger.d("ChatListPresenter", "addConversationData : " + model.getLastActivityTime() + " & unRead = " + model.getUnReadCount());
                    if (mChatListData.contains(model)) {
                        // chatListModelChange never sets opStatus or opCategory. Copying both from
                        // the old entry onto the incoming model before the replace keeps them
                        // across repeated merges of the same conversation.
                        int position = mChatListData.indexOf(model);
                        // 需要检测本地状态，重复会重置状态
                        model.setOpStatus(mChatListData.get(position).getOpStatus());
                        model.setOpCategory(mChatListData.get(position).getOpCategory());
                        mChatListData.set(position, model);
                    } else {
                        mChatListData.add(model);
                    }
                }
                Collections.sort(mChatListData);
                // Runs inside the lock, so getLastActivityTime reads the list while no other
                // writer can change it.
                MessageCenterManager.saveCurrentActivityTime(getLastActivityTime());
                logger.d("ChatListPresenter", "save time");
            }
        }
        AppMethodBeat.o(14974);
    }

    /**
     * For each given model, removes the first equal entry and drops its partner id from the
     * top-conversation ids in Constants; models that are not present are skipped. It does not
     * redraw, so both delete callbacks call refreshUI after it.
     */
    private void delConversationData(List<ChatListModel> deleteData) {
        if (PatchProxy.proxy(new Object[]{deleteData}, this, changeQuickRedirect, false, 18895, new Class[]{List.class}).isSupported) {
            return;
        }

        AppMethodBeat.i(14976);
        if (deleteData != null && deleteData.size() > 0) {
            synchronized (mChatListData) {
                for (ChatListModel model : deleteData) {
                    if (mChatListData.contains(model)) {
                        int position = mChatListData.indexOf(model);
                        mChatListData.remove(position);
                        Constants.removeTopConversationID(model.getPartnerId());
                    }
                }
            }
        }
        AppMethodBeat.o(14976);
    }

    /**
     * Activity time of the first non-top conversation, or of the first top one if that is later;
     * message center items are skipped.
     */
    private String getLastActivityTime() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18892, new Class[0]);
        if (result.isSupported) {
            return (String) result.result;
        }

        AppMethodBeat.i(14969);
        // Stays "0" when the list is null or empty.
        String time = "0";

        if (mChatListData != null && mChatListData.size() > 0) {
            long maxLastTime = 0;
            long inTop = 0;
            for (int i = 0, size = mChatListData.size(); i < size; i++) {
                ChatListModel model = mChatListData.get(i);
                if (model == null)
                    continue;
                if ("message_center".equalsIgnoreCase(model.getType())) {
                    continue;
                }
                try {
                    // A null or non-numeric time throws NumberFormatException from parseLong, and
                    // the catch counts it as 0.
                    inTop = Long.parseLong(model.getLastActivityTime());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    inTop = 0;
                }

                // Rows are visited in list order. Pinned rows only seed maxLastTime, and only
                // while it is still 0; the first unpinned row then wins if it is later, and it
                // ends the loop. With pinned times 500 and 300 ahead of an unpinned 400, the
                // result is 500. With pinned 100 and unpinned 400, it is 400. If the list has only
                // pinned rows, the result is the first nonzero pinned time.
                if (model.isTop()) {
                    if (maxLastTime == 0) {
                        maxLastTime = inTop;
                    }
                    continue;
                }

                if (inTop > maxLastTime) {
                    maxLastTime = inTop;
                }
                break;

            }
            time = String.valueOf(maxLastTime);
        }

        AppMethodBeat.o(14969);
        return time;
    }

    /**
     * A refresh reloads only the first page of 20, not the whole range loaded so far.
     */
    private void refreshConversations() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18890, new Class[0]).isSupported) {
            return;
        }

        AppMethodBeat.i(14964);
        getConversations();
        AppMethodBeat.o(14964);
    }

    private void loadMoreConversations() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18891, new Class[0]).isSupported) {
            return;
        }

        AppMethodBeat.i(14965);
        // Computed on the calling thread before the work is queued. With 45 items of which 5 are
        // message-center entries, getCount() is 40 and needCount is 60. Each result therefore
        // covers the whole held range plus one page and merges over existing entries.
        final int needCount = getCount() + DEFAULT_LOAD_LIMIT;
        ThreadUtils.getCovWork(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18923, new Class[0]).isSupported) {
                    return;
                }

                AppMethodBeat.i(14929);
                IMSDK.getService(IMConversationService.class).fetchConversationList(needCount, false, new IMResultCallBack<List<IMConversation>>() {
                    @Override
                    public void onResult(IMResultCallBack.ErrorCode code, List<IMConversation> object, Exception e) {
                        if (PatchProxy.proxy(new Object[]{code, object, e}, this, changeQuickRedirect, false, 18924, new Class[]{IMResultCallBack.ErrorCode.class, List.class, Exception.class}).isSupported) {
                            return;
                        }

                        AppMethodBeat.i(14927);
                        // On success, even an empty result refreshes the unread total and the
                        // footer; a non-empty result is first merged, redrawn, and followed by
                        // getAllOPSTatus.
                        if (code == IMResultCallBack.ErrorCode.SUCCESS && object != null) {
                            if (object.size() > 0) {
                                List<IMConversation> data = object;
                                addConversationData(chatListModelChange(data));
                                refreshUI();
                                getAllOPSTatus();
                            }
                            logger.d("ChatListPresenter", "load more conservations! + " + object.size());
                            mView.getAllUnReadCount();
                            // True only when exactly needCount rows came back. For needCount 60,
                            // 60 rows give true and 52 give false.
                            mView.refreshFooter(object.size() == needCount);
                        }
                        logger.d("ChatListPresenter", "load more call back==========>" + code);
                        if (code == IMResultCallBack.ErrorCode.EXCEPTION && e != null) {
                            logger.d("ChatListPresenter", "Exception " + e.getStackTrace());
                        }

                        AppMethodBeat.o(14927);
                    }
                });
                AppMethodBeat.o(14929);
            }
        });
        AppMethodBeat.o(14965);
    }

    private void getAllOPSTatus() {

    }

    private void refreshOPStatus(List<ChatOPStatusModel> models) {
        if (PatchProxy.proxy(new Object[]{models}, this, changeQuickRedirect, false, 18896, new Class[]{List.class}).isSupported) {
            return;
        }

        AppMethodBeat.i(14983);
        if (mChatListData != null && mChatListData.size() > 0 && models != null && models.size() > 0) {
            synchronized (mChatListData) {
                for (ChatListModel model : mChatListData) {
                    for (ChatOPStatusModel opmodel : models) {
                        if (model != null && opmodel != null && !TextUtils.isEmpty(model.getPartnerId()) && model.getPartnerId().equalsIgnoreCase(opmodel.getPartnerID())) {
                            model.setOpStatus(opmodel.getStatus());
                            model.setOpCategory(opmodel.getCategory());
                            logger.d("ChatListPresenter", "Get One OPStatus = " + opmodel.getStatus().getStatus() + ", category = " + opmodel.getCategory().getName() + ", title = " + model.getTitle());
                        }
                    }
                }
            }
            refreshUI();
        }
        AppMethodBeat.o(14983);
    }

    /**
     * Passes mChatListData to the view's refreshChatList with true. The merge and delete helpers
     * never redraw on their own, so every path that changes the list calls this afterwards.
     */
    private void refreshUI() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18900, new Class[0]).isSupported) {
            return;
        }

        AppMethodBeat.i(14989);
        ((ChatListContact.IChatListView) mView).refreshChatList(mChatListData, true);
        AppMethodBeat.o(14989);
    }

    /**
     * Counts the conversations held, excluding message-center entries, and never goes below 0. For
     * example, 25 items with mMessageInfoSize 5 give 20; 3 items with mMessageInfoSize 5 give 0.
     */
    private int getCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18893, new Class[0]);
        if (result.isSupported) {
            return (Integer) result.result;
        }

        AppMethodBeat.i(14971);
        int count = 0;
        if (mChatListData != null) {
            count = Math.max(mChatListData.size() - mMessageInfoSize, 0);
        }
        AppMethodBeat.o(14971);
        return count;
    }


    /**
     * Only forwards the tapped row to the view.
     */
    @Override
    public void gotoChatDetail(View view, ChatListModel chatModel) {
        if (PatchProxy.proxy(new Object[]{view, chatModel}, this, changeQuickRedirect, false, 18880, new Class[]{View.class, ChatListModel.class}).isSupported) {
            return;
        }

        AppMethodBeat.i(14942);
        mView.gotoChatDetail(view, chatModel);
        AppMethodBeat.o(14942);
    }

    /**
     * Returns null for null or empty input. Otherwise it returns a new list that skips every
     * conversation the view's showAfterFilter rejects, so the list can also come back empty. For
     * each conversation kept, it copies the basic fields and fills in the title, pin flag, unread
     * count, preview text, sender name and thread fields. It reads the local store when the
     * conversation lacks an unread count or a last message.
     */
    public List<ChatListModel> chatListModelChange(List<IMConversation> data) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 18897, new Class[]{List.class});
        if (result.isSupported) {
            return (List<ChatListModel>) result.result;
        }

        AppMethodBeat.i(14985);
        List<ChatListModel> resultList = null;
        if (data != null && data.size() > 0) {
            resultList = new ArrayList<ChatListModel>();
            for (IMConversation info : data) {
                if (!mView.showAfterFilter(info)) {
                    continue;
                }

                logger.d("chatListModelChange in & conversaiotionId = " + info.getPartnerId() + " & conversaiotion title = " + info.getDisplayTitle() + " & unread count  = " + info.getUnReadCount());
                ChatListModel model = new ChatListModel();
                model.setUnReadCount(info.getUnReadCount());
                model.setType(info.getType());
                model.setOwnerId(info.getOwnerId());
                model.setPartnerId(info.getPartnerId());
                // An empty display title falls back to StringUtil.encryptUID of the partner id.
                model.setTitle(TextUtils.isEmpty(info.getDisplayTitle())
                        ? StringUtil.encryptUID(info.getPartnerId())
                        : info.getDisplayTitle());

                model.setAvatarUrl(info.getAvatarUrl());
                model.setBlock(info.getIsBlock());
                model.setCreateTime(info.getCreateTime());
                model.setLastActivityTime(info.getLastActivityTime());
                model.setConversationBizType(info.getBizType());

                // Pinning is tracked only in the main app. A non-empty top time marks the model as
                // top and records its id in Constants; delConversationData and clean remove such
                // ids again.
                if (IMSDKConfig.isMainApp()) {
                    boolean isTop = !TextUtils.isEmpty(info.getTopAtTime());
                    model.setTop(isTop);
                    if (isTop) {
                        Constants.addTopConversationID(model.getPartnerId());
                    }
                }

                // An unread count of 0 is replaced by the service's per-conversation count, which
                // may itself be 0.
                if (model.getUnReadCount() == 0) {
                    int dbUnReadCount = IMSDK.getService(IMConversationService.class).unReadMessageCountInConversation(
                            info.getPartnerId());
                    model.setUnReadCount(dbUnReadCount);

                    logger.d("unreadcount in db = " + dbUnReadCount);
                }

                IMMessage message = info.getChatMessage();
                logger.d("chatListModelChange in & lastmessage = " + message);
                // Without a cached last message, the newest single message is read for the preview
                // (anchor null, limit 1). If none exists, the model gets neither message text nor
                // thread id.
                if (message == null) {
                    List<IMMessage> msgList = IMSDK.getService(IMConversationService.class).messagesInConversation(info.getPartnerId(), null, 1);

                    message = (msgList != null && msgList.size() > 0 ? msgList.get(0) : null);
                    logger.d("chatListModelChange in read db and & lastmessage = " + message);
                }

                if (message != null) {
                    // appendMessage has to run before the isNeedSender check below. It turns the
                    // sender flag off for system messages, which keeps a nickname out of those
                    // previews.
                    IMTextMessage entity = appendMessage(model, message);
                    if (entity != null) {
                        logger.d("chatListModelChange in & lastmessage body = " + entity.getText());
                        model.setMessage(entity.getText());
                    } else {
                        model.setMessage("");
                        logger.d("chatListModelChange in & lastmessage body = null");
                    }
                    // A null thread id is stored as an empty string.
                    model.setThreadId(message.getThreadId() == null ? "" : message.getThreadId());
                }
                if (model.isNeedSender()) {
                    model.setNickName(getNickName(info));
                }

                // A conversation without thread info gets an empty subtitle; the link comes from
                // Utils.getThreadUrl with the same, possibly null, info.
                model.setThreadSubTitle(info.getMessageThreadInfo() == null ? "" : info.getMessageThreadInfo().getSubject());
                model.setThreadLinkUrl(Utils.getThreadUrl(info.getMessageThreadInfo()));

                logger.d("chatListModelChange out & conversaiotionId = " + model.getPartnerId() + " & conversaiotion title = " + model.getTitle() + " & last message = " + model.getMessage());
                resultList.add(model);
            }
        }

        AppMethodBeat.o(14985);
        return resultList;
    }

    /**
     * Builds the preview text for the last message and wraps it with IMTextMessage.obtain. Along
     * the way it sets two model flags: sender display off for both system message kinds, and
     * remind-me on for a group chat with an unread at-me message. Content types not matched below
     * keep the default text.
     */
    private IMTextMessage appendMessage(ChatListModel model, IMMessage message) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{model, message}, this, changeQuickRedirect, false, 18905, new Class[]{ChatListModel.class, IMMessage.class});
        if (result.isSupported) {
            return (IMTextMessage) result.result;
        }

        AppMethodBeat.i(15005);
        IMMessageContent content = message.getContent();
        // shown when the content is missing or of an unhandled type
        String text = "消息内容不能够显示";
        if (content instanceof IMCustomSysMessage) {
            text = ((IMCustomSysMessage) content).getTitle();
            model.setNeedSender(false);
        } else if (content instanceof IMSystemMessage) {
            MessageType type = MessageType.UNKNOW;
            IMSystemMessage systemMessage = (IMSystemMessage) content;
            int pi =  type.getValue();
            int systemMessageType = systemMessage.getType().getValue();

            model.setNeedSender(false);

            // Codes 1001, 1002, 1003 and 1006 show the message content unchanged. For 1007 the
            // content is JSON and its title is shown, with an empty string when the title is
            // missing; a parse failure is logged and keeps the default text. Any other code sets
            // the text to null.
            switch (systemMessageType) {
                case 1001:
                    text = systemMessage.getContent();
                    break;

                case 1002:
                    text = systemMessage.getContent();
                    break;

                case 1003:
                    text = systemMessage.getContent();
                    break;

                case 1006:
                    text = systemMessage.getContent();
                    break;

                case 1007:
                    try {
                        JSONObject json = new JSONObject(((IMSystemMessage) content).getContent());
                        text = json.optString("title", "");

                    } catch (Exception e) {
                        CTChatLogWriteUtil.logExceptionMessage(e, "appendMessageInfoParseContentMessage");
                    }
                    break;

                default:
                    text = null;
                    break;
            }

        } else if (content instanceof IMTextMessage) {
            // Plain text is shown as is; the media and card types below each map to a fixed
            // bracketed label.
            text = ((IMTextMessage) content).getText();
        } else if (content instanceof IMImageMessage) {
            text = "[图片]";
        } else if (content instanceof IMCardMessage) {
            text = "[链接]";
        } else if (content instanceof IMAudioMessage) {
            text = "[语音]";
        } else if (content instanceof IMLocationMessage) {
            text = "[位置]";
        } else if (content instanceof IMVideoMessage) {
            text = "[视频]";
        } else if (content instanceof IMCustomMessage) {
            // The custom message's content is JSON read by its action. CBZ02 is compared ignoring
            // case, while CBZ03 and CHT05 must match exactly; these three map to fixed labels.
            // CBZ04 shows ext.answer, falling back to the top-level title when the answer is
            // empty. Any other action shows the title, or an empty string. Invalid JSON is logged
            // and keeps the default text.
            try {
                JSONObject json = new JSONObject(((IMCustomMessage) content).getContent());

                String action = json.optString("action", "");
                if (StringUtil.equalsIgnoreCase(action, "CBZ02")) {
                    text = "[语音聊天]";
                } else if (TextUtils.equals(action, "CBZ03")) {
                    text = "[订单]";
                } else if (TextUtils.equals(action, "CHT05")) {
                    text = "[民宿卡片]";
                } else if (TextUtils.equals(action, "CBZ04")) {
                    JSONObject extJson = json.optJSONObject("ext");
                    String ext = null;
                    if (extJson != null) {
                        ext = extJson.optString("answer");
                    }

                    if (TextUtils.isEmpty(ext)) {
                        ext = json.optString("title");
                    }
                    text = ext;
                } else {
                    text = json.optString("title", "");
                }

            } catch (Exception e) {
                CTChatLogWriteUtil.logExceptionMessage(e, "appendMessageInfoParseContentMessage");
            }
        } else if (content instanceof IMRemindMessage) {
            text = ((IMRemindMessage) content).getContent();
        }

        //判断@我消息
        if (message.getConversationType() == ConversationType.GROUP_CHAT) {
            IMConversationService service = IMSDK.getService(IMConversationService.class);
            if (service.hasUnReadAtMeMessageInConversation(message.getPartnerJId())) {
                model.setRemindMe(true);
            }
        }

        // For an unmatched system-message code the text is null at this point, and it is passed to
        // obtain unchanged.
        IMTextMessage entity = IMTextMessage.obtain(text);
        AppMethodBeat.o(15005);
        return entity;
    }

    /**
     * Forwards every sync status to the title. Status 1, the same value the fetch callbacks check
     * before refreshing unread totals, also triggers getAllOPSTatus.
     */
    @Override
    public void onConversationSyncStatusChange(int status, boolean end) {
        if (PatchProxy.proxy(new Object[]{new Integer(status), new Byte(end ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 18903, new Class[]{Integer.TYPE, Boolean.TYPE}).isSupported) {
            return;
        }

        AppMethodBeat.i(14993);
        logger.d("status = " + status);
        mView.refreshTitleSyncStatus(status);

        if (status == 1) {
            getAllOPSTatus();
        }

        AppMethodBeat.o(14993);
    }

    /**
     * Returns a sender name only for group chats whose last message came from someone other than
     * the logged-in user: the member's display name, or the encrypted user id when that name is
     * empty. Every other case gives an empty string: message-center conversations, one-to-one or
     * other chats, the user's own messages, a missing sender, or a member the group service does
     * not return.
     */
    private String getNickName(IMConversation conversation) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{conversation}, this, changeQuickRedirect, false, 18904, new Class[]{IMConversation.class});
        if (result.isSupported) {
            return (String) result.result;
        }

        AppMethodBeat.i(14996);
        String senderId = "";
        IMMessage message = conversation.getChatMessage();
        if (message != null) {
            senderId = message.getSenderJId();
        }
        String nickName = "";
        if ("message_center".equalsIgnoreCase(conversation.getType())) {
            AppMethodBeat.o(14996);
            return nickName;
        }

        // The type string maps to CHAT for "chat" and GROUP_CHAT for "groupchat", both ignoring
        // case; anything else maps to NORMAL and can never yield a name.
        ConversationType type = "chat".equalsIgnoreCase(conversation.getType()) ? ConversationType.CHAT :
                ("groupchat".equalsIgnoreCase(conversation.getType()) ? ConversationType.GROUP_CHAT :
                        ConversationType.NORMAL);

        String loginId = ChatUserManager.getLoginUid();
        if (!TextUtils.isEmpty(senderId) && !senderId.equalsIgnoreCase(loginId) && type == ConversationType.GROUP_CHAT) {
            IMGroupService groupService = IMSDK.getService(IMGroupService.class);
            IMGroupMember member = groupService.groupMember(senderId, conversation.getPartnerId());
            if (member != null) {
                nickName = member.getDisPlayPersonName();
                if (TextUtils.isEmpty(nickName)) {
                    nickName = StringUtil.encryptUID(member.getUserId());
                }
            }
        }
        AppMethodBeat.o(14996);
        return nickName;
    }

    /**
     * Only a successful removal reaches the view, which receives the conversation id. The
     * presenter's own list is not changed here.
     */
    @Override
    public void onConversationRemove(String conversationID, IMResultCallBack.ErrorCode code) {
        if (PatchProxy.proxy(new Object[]{conversationID, code}, this, changeQuickRedirect, false, 18902, new Class[]{String.class, IMResultCallBack.ErrorCode.class}).isSupported) {
            return;
        }

        AppMethodBeat.i(14992);
        if (code == IMResultCallBack.ErrorCode.SUCCESS) {
            mView.onDeleteConversation(conversationID);
        }
        AppMethodBeat.o(14992);
    }

    /**
     * A single change is wrapped in a one-item list and handled like a batch; null is ignored.
     */
    @Override
    public void onConversationChanged(IMConversation information) {
        if (PatchProxy.proxy(new Object[]{information}, this, changeQuickRedirect, false, 18886, new Class[]{IMConversation.class}).isSupported) {
            return;
        }

        AppMethodBeat.i(14956);
        if (information == null) {
            AppMethodBeat.o(14956);
            return;
        }
        onConversationChanged(Arrays.asList(information));
        AppMethodBeat.o(14956);
    }

    /**
     * Conversion and merge run on the thread given by ThreadUtils.runOnNetwork, which is also
     * where chatListModelChange does its store reads for unread counts and last messages.
     * Afterwards the list is redrawn, unread totals are refreshed when sync status is 1, and
     * refreshDialog(false, true) is always called.
     */
    @Override
    public void onConversationChanged(final List<IMConversation> infos) {
        if (PatchProxy.proxy(new Object[]{infos}, this, changeQuickRedirect, false, 18901, new Class[]{List.class}).isSupported) {
            return;
        }

        AppMethodBeat.i(14991);
        ThreadUtils.runOnNetwork(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18926, new Class[0]).isSupported) {
                    return;
                }

                AppMethodBeat.i(14934);
                addConversationData(chatListModelChange(infos));
                refreshUI();
                if (IMSDK.getService(IMConversationService.class).getSyncStatus() == 1) {
                    mView.getAllUnReadCount();
                }
                mView.refreshDialog(false, true);

                AppMethodBeat.o(14934);
            }
        });
        AppMethodBeat.o(14991);
    }
}
