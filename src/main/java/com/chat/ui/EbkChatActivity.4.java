package com.chat.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import com.Hotel.MinoTro.sender.EbkSenderCallback;
import com.Hotel.MinoTro.sender.model.request.imbff.GetMessageListByGroupRequestType;
import com.Hotel.MinoTro.sender.model.request.imbff.SetHotelCustomerBlackListRequest;
import com.Hotel.MinoTro.sender.model.response.im.common.IMRevokeModel;
import com.Hotel.MinoTro.sender.model.response.im.queryMessageListByGroupId.IMMemberInfo;
import com.Hotel.MinoTro.sender.model.response.im.queryMessageListByGroupId.IMMessageInfo;
import com.Hotel.MinoTro.sender.model.response.im.queryMessageListByGroupId.IMMessageItemInfo;
import com.Hotel.MinoTro.sender.model.response.im.queryMessageListByGroupId.QueryMessageListByGroupIdResponse;
import com.Hotel.MinoTro.sender.model.response.im.setHotelCustomerBlackList.SetHotelCustomerBlackListResponse;
import com.android.app.helper.EbkThreadHelper;
import com.android.common.imagepicker.zzti.fengyongge.imagepicker.model.PhotoModel;
import com.android.common.utils.JSONUtils;
import com.android.common.utils.StringUtils;
import com.chat.EbkChatHelper;
import com.chat.EbkChatMessageHelper;
import com.chat.adapter.EbkChatAdapter;
import com.chat.helper.EbkToastHelper;
import com.chat.model.even.EbkChatImageMessageClickEvent;
import com.chat.model.even.EbkChatSendOrderEvent;
import com.chat.model.even.EbkChatVideoMessageClickEvent;
import com.chat.richtext.EbkChatMessage;
import com.chat.sender.EbkChatSender;
import com.chat.widget.EbkChatRichTextEditor;
import com.ctrip.minotro.aphone.manager.EbkTraceHelper;
import com.minotro.common.widget.FastScrollLinearLayoutManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import common.android.sender.retrofit2.RetApiException;
import ctrip.android.imkit.dependent.ChatImageManager;
import ctrip.android.imlib.sdk.constant.ConversationType;
import ctrip.android.imlib.sdk.constant.MessageType;
import ctrip.android.imlib.sdk.listener.IMChatManagerListener;
import ctrip.android.imlib.sdk.listener.IMConnectionStatusListener;
import ctrip.android.imlib.sdk.model.IMImageMessage;
import ctrip.android.imlib.sdk.model.IMMessage;
import ctrip.android.imlib.sdk.model.IMMessageContent;
import ctrip.android.imlib.sdk.model.IMSystemMessage;
import ctrip.foundation.util.StringUtil;
import ctrip.foundation.util.threadUtils.ThreadUtils;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * im主界面功能入口
 */
public class EbkChatActivity extends EbkChatBaseActivity implements EbkChatRichTextEditor.OnSendMessageListener,
        EbkChatRichTextEditor.OnPansPopListener, IMChatManagerListener, IMConnectionStatusListener, EbkChatRichTextEditor.OnInputTapedListener {

    public static ChangeQuickRedirect changeQuickRedirect;

    private boolean isLoadingHistory;
    private boolean hasHistory;
    private boolean listLoadByAuto;

    private static final long MESSAGE_TIME_INTERVAL = 1000 * 60 * 2L; // 2分钟
    private Map<String, IMMemberInfo> groupMembersMap; // 群组成员信息
    private Map<String, IMRevokeModel> mRevokeListMap; // 撤销消息列表
    private Map<String, EbkChatMessage> mLocalDataMap; // 本地数据
    private List<EbkChatMessage> mDataList; // 所有消息列表
    private long msgListLastTime; // 接收到信息的最后时间

    private EbkChatAdapter mAdapter;
    private RecyclerView mRecyclerView;
    private FastScrollLinearLayoutManager mLayoutManager;
    private String orderId;

    /**
     * 收集图片消息
     *
     * @param messageList     消息列表
     * @param allImageList    所有图片
     * @param allPhotoList    所有相册消息
     * @param imageClickEvent 点击图片数据
     */
    private void collectImageMessages(List messageList, ArrayList allImageList, ArrayList allPhotoList, EbkChatImageMessageClickEvent imageClickEvent) {
        // When the patch proxy handles this method, it returns at once and skips the body below.
        // Every method in this class starts with the same guard.
        if (PatchProxy.proxy(new Object[]{messageList, allImageList, allPhotoList, imageClickEvent}, this, changeQuickRedirect, false, 6466, new Class[]{List.class, ArrayList.class, ArrayList.class, EbkChatImageMessageClickEvent.class}).isSupported) {
            return;
        }
        int tempPos = 0;
        for (int i = 0; i < messageList.size(); i++) {
            EbkChatMessage itemModel = (EbkChatMessage) messageList.get(i);
            IMMessageContent msg = itemModel == null ? null : itemModel.getChatMessageContent();
            if (msg != null && msg instanceof IMImageMessage) {
                IMImageMessage imkitImageMessage = (IMImageMessage) msg;
                String thumbUrl = null;
                String originalUrl = null;
                ChatImageManager.ChatImageItem imageViewModel = null;
                thumbUrl = EbkChatMessageHelper.getImageMessageUrl(imkitImageMessage.getThumbPath(), imkitImageMessage.getImageUrl(), itemModel.getSenderJId());
                originalUrl = EbkChatMessageHelper.getImageMessageUrl(imkitImageMessage.getImagePath(), imkitImageMessage.getImageUrl(), itemModel.getSenderJId());
                imageViewModel = new ChatImageManager.ChatImageItem();
                imageViewModel.smallUrl = thumbUrl;
                imageViewModel.largeUrl = originalUrl;
                allImageList.add(imageViewModel);
                PhotoModel photoModel = new PhotoModel();
                photoModel.setOriginalPath(imageViewModel.largeUrl, true);
                allPhotoList.add(photoModel);
                // The clicked item is matched with equals, so the preview opens on the first
                // image. If the clicked message is not an image in this list, tempPos stays 0. For
                // example, if the list is text, image A, image B and B was clicked, tempPos is 1.
                if (itemModel.equals(imageClickEvent.messageItem)) {
                    tempPos = allImageList.size() - 1;
                }
            }
        }
        // The lambda runs later on the UI thread, so it needs effectively final copies. The photo
        // list is passed by reference, so changes the caller makes to it after this call show in
        // the preview.
        final ArrayList<Object> tempAllPotoList = allPhotoList;
        final int finalTempPos = tempPos;
        EbkThreadHelper.runOnUiThread(() -> showImageList(tempAllPotoList, finalTempPos));
    }

    /**
     * 播放视频消息
     *
     * @param event 视频消息点击事件
     */
    private void playVideoMessage(EbkChatVideoMessageClickEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 6465, new Class[]{EbkChatVideoMessageClickEvent.class}).isSupported) {
            return;
        }
        // A null event or an event without a video message is ignored.
        if (event == null || event.imVideoMessage == null) return;
        Activity activity = getActivity();
        String url = event.imVideoMessage.getUrl();
        String coverUrl = event.imVideoMessage.getCover();
        String title = event.imVideoMessage.getTitle();
        // A missing url or a detached activity skips playback. Cover and title may be null and are
        // passed as is.
        if (StringUtils.isEmptyOrNull(url) || activity == null) return;
        Bundle bundle = new Bundle();
        Intent intent = new Intent(activity, IMVideoPlayerActivity.class);
        bundle.putString(IMVideoPlayerActivity.EXTRA_VIDEO_URL, url);
        bundle.putString(IMVideoPlayerActivity.EXTRA_VIDEO_COVER, coverUrl);
        bundle.putString(IMVideoPlayerActivity.EXTRA_VIDEO_TITLE, title);
        // No transition animation, so the player opens directly over the chat.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    /**
     * 通知-在顶部插入
     *
     * @param rangeCount 插入的条数
     */
    private void notifyInsertTop(final int rangeCount) {
        if (PatchProxy.proxy(new Object[]{new Integer(rangeCount)}, this, changeQuickRedirect, false, 6354, new Class[]{Integer.TYPE}).isSupported) {
            return;
        }
        // Each AppMethodBeat.i must be matched by AppMethodBeat.o with the same id on every return
        // path. Any new early return must call o first.
        AppMethodBeat.i(7284);
        if (mAdapter != null) {
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6553, new Class[0]).isSupported) {
                        return;
                    }
                    AppMethodBeat.i(7017);
                    // Rows are inserted at index 0 because older history is prepended to the data
                    // list. rangeCount must equal the number of items added there, or the
                    // adapter's positions drift.
                    mAdapter.notifyItemRangeInserted(0, rangeCount);
                    try {
                        // The nudge of 100px upward only happens for an automatic load, so a
                        // user's own scroll position is left alone. Scroll errors are swallowed so
                        // the insert notice still stands.
                        if (listLoadByAuto && mRecyclerView != null) {
                            mRecyclerView.smoothScrollBy(0, -100);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    AppMethodBeat.o(7017);
                }
            });
        }
        AppMethodBeat.o(7284);
    }

    /**
     * 通知数据改变
     */
    private void notifyDataSetChanged() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6355, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(7293);
        if (mAdapter != null) {
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6554, new Class[0]).isSupported) {
                        return;
                    }
                    AppMethodBeat.i(7013);
                    mAdapter.notifyDataSetChanged();
                    AppMethodBeat.o(7013);
                }
            });
        }
        AppMethodBeat.o(7293);
    }

    /**
     * 通知数据改变并滚到底部
     */
    private void notifyAllAndScrollToBottom() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6361, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(7341);
        if (mAdapter == null) {
            AppMethodBeat.o(7341);
            return;
        }
        // mRecyclerView is not checked here, so it must already be set whenever the adapter and
        // layout manager are set.
        if (mLayoutManager == null) {
            AppMethodBeat.o(7341);
            return;
        }
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6497, new Class[0]).isSupported) {
                    return;
                }
                AppMethodBeat.i(7028);
                mAdapter.notifyDataSetChanged();
                // The scroll is posted after notifyDataSetChanged so it runs once layout has the
                // new item count. Scrolling in the same frame could target stale positions.
                mRecyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6498, new Class[0]).isSupported) {
                            return;
                        }
                        AppMethodBeat.i(7029);
                        // The count comes from the adapter's own list, not mDataList. With an
                        // empty list this asks for position -1.
                        int lastItemPos = mAdapter.getMessages().size();
                        mLayoutManager.scrollToPositionWithOffset(lastItemPos - 1, 0);
                        AppMethodBeat.o(7029);
                    }
                });
                AppMethodBeat.o(7028);
            }
        });
        AppMethodBeat.o(7341);
    }

    /**
     * 将消息数据添加到列表末尾（直接将本地信息加入到列表）
     *
     * @param itemModel 需要添加的项
     */
    private void listDataAddOneLocal(EbkChatMessage itemModel) {
        if (PatchProxy.proxy(new Object[]{itemModel}, this, changeQuickRedirect, false, 6360, new Class[]{EbkChatMessage.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(7336);
        // The local user's member info is attached before the message is stored, so the row
        // renders as the user's own message before the server echoes it back.
        itemModel.setImMemberInfo(getUserMemberInfo());
        IMMessage chatMessage = itemModel.getChatMessage();
        String clientMessageId = chatMessage != null ? chatMessage.getLocalId() : "";
        // A local id that is empty or "-1" is not indexed, so such a message can't be matched
        // later to its server copy through mLocalDataMap.
        if (StringUtil.isNotEmpty(clientMessageId) && !StringUtils.equals(clientMessageId, "-1")) {
            mLocalDataMap.put(clientMessageId, itemModel);
        }
        List<EbkChatMessage> messagesList = new ArrayList<>();
        long currTime = System.currentTimeMillis();
        // A time divider is added only when more than MESSAGE_TIME_INTERVAL (2 × 60 × 1000 =
        // 120000 ms) has passed since msgListLastTime. Sending at 10:00:00 and then 10:01:59 adds
        // no divider, while 10:02:01 adds one. msgListLastTime is not updated here.
        if (currTime - msgListLastTime > MESSAGE_TIME_INTERVAL) {
            String timeDesc = EbkChatMessageHelper.getTimeDesc("hmString", currTime);
            if (StringUtil.isNotEmpty(timeDesc)) {
                IMSystemMessage systemMessage = IMSystemMessage.obtain(timeDesc, MessageType.CUSTOM);
                IMMessage sysMsg = IMMessage.obtain(getChatId(), ConversationType.GROUP_CHAT, systemMessage);
                EbkChatMessage msgTime = EbkChatMessageHelper.createMessageItem(getChatId(), sysMsg);
                messagesList.add(msgTime);
            }
        }
        messagesList.add(itemModel);
        // Pre-processing must run before the append so the translate flags and recall entries are
        // set when the rows are built. processRevokeData then applies any recalls that were
        // collected.
        preProcessData(messagesList);
        mDataList.addAll(messagesList);
        processRevokeData();
        notifyAllAndScrollToBottom();
        AppMethodBeat.o(7336);
    }

    /**
     * 加载更多历史消息
     */
    private void loadMoreHistoryMessages() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6351, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(7246);
        // This does nothing when no history is left or a request is already in flight. The flag is
        // set before the request, so repeated scroll triggers send only one query.
        if (!hasHistory) {
            AppMethodBeat.o(7246);
            return;
        }
        if (isLoadingHistory) {
            AppMethodBeat.o(7246);
            return;
        }
        isLoadingHistory = true;
        GetMessageListByGroupRequestType request = buildGetMessageListReq();
        EbkTraceHelper.traceImRequestStart("querymessagelistbygroupid");
        EbkChatSender.instance().queryMessageListByGroupId(this, request, new EbkSenderCallback<QueryMessageListByGroupIdResponse>() {
            @Override
            public boolean onSuccess(Context activity, @NonNull QueryMessageListByGroupIdResponse rspObj) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{activity, rspObj}, this, changeQuickRedirect, false, 6549, new Class[]{Context.class, QueryMessageListByGroupIdResponse.class});
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                AppMethodBeat.i(7009);
                handleLoadMoreHistoryResult(rspObj);
                AppMethodBeat.o(7009);
                // isLoadingHistory is reset on failure here. On success,
                // handleLoadMoreHistoryResult must clear it, or no more history will ever load.
                return false;
            }

            @Override
            public boolean onFail(Context activity, RetApiException ex) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{activity, ex}, this, changeQuickRedirect, false, 6550, new Class[]{Context.class, RetApiException.class});
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                AppMethodBeat.i(7019);
                logTrace("loadMoreHistoryMessages onFail ex:" + ex.getMessage());
                EbkTraceHelper.traceImRequestResult("querymessagelistbygroupid", ex);
                isLoadingHistory = false;
                // The base onFail result is passed on unchanged, so its default error handling
                // still runs after the flag is cleared.
                boolean flag = super.onFail(activity, ex);
                AppMethodBeat.o(7019);
                return flag;
            }

            @Override
            public boolean onComplete(Context activity) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 6551, new Class[]{Context.class});
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                AppMethodBeat.i(7026);
                logTrace("loadMoreHistoryMessages onComplete");
                boolean flag = super.onComplete(activity);
                AppMethodBeat.o(7026);
                return flag;
            }
        });
        AppMethodBeat.o(7246);
    }

    /**
     * 预处理数据
     *
     * @param sourceList 数据源
     */
    private void preProcessData(List<EbkChatMessage> sourceList) {
        if (PatchProxy.proxy(new Object[]{sourceList}, this, changeQuickRedirect, false, 6359, new Class[]{List.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(7325);
        // A null or empty list is a no-op, which leaves the recall map unchanged.
        if (sourceList == null || sourceList.isEmpty()) {
            AppMethodBeat.o(7325);
            return;
        }
        // 设置一些前置数据
        boolean isTranslating = EbkChatHelper.isEnableLocalTranslate();
        for (EbkChatMessage item : sourceList) {
            // Every item gets the group's translate support and the current local translate
            // switch, even items that are skipped below for missing message info.
            item.setGrouSupportTrans(this.isSupportTranslate());
            item.setNowIsTranslating(isTranslating);
            IMMessageItemInfo messageItemInfo = item.getOriginMessageItemInfo();
            if (messageItemInfo == null) {
                continue;
            }
            IMMessageInfo baseMsg = messageItemInfo.getMessage();
            if (baseMsg == null) {
                continue;
            }
            // 1009系统通知（撤回）
            if (baseMsg.getMsgtype() == 1009) {
                IMRevokeModel iMRevokeModel = JSONUtils.fromJson(baseMsg.getMessageBody(), IMRevokeModel.class);
                if (iMRevokeModel == null) {
                    continue;
                }
                String operatorId = StringUtils.changeNullOrWhiteSpace(iMRevokeModel.getOperator());
                String deleteMessageId = iMRevokeModel.getRecallMessageId();
                IMMemberInfo operatorMemberInfo = groupMembersMap.get(operatorId);
                if (!StringUtils.equalsStr(operatorId, "system", true) && operatorMemberInfo == null) {
                    continue;
                }
                // An operator of "system" with no member entry gets an empty name rather than
                // null.
                iMRevokeModel.setOperatorName(operatorMemberInfo != null ? StringUtils.changeNullOrWhiteSpace(operatorMemberInfo.getNickName()) : "");
                if (StringUtil.isNotEmpty(deleteMessageId)) {
                    // The map is keyed by the recalled message id. A later notice for the same id
                    // replaces the earlier one. A notice with an empty id only gets its operator
                    // name set and is not stored.
                    mRevokeListMap.put(deleteMessageId, iMRevokeModel);
                }
            }
        }
        AppMethodBeat.o(7325);
    }

    /**
     * 创建后处理：需要时发送订单卡片
     */
    private void processAfterCreate() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6346, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(7170);
        // The order card is sent only when the screen was opened with that request. orderId may be
        // null here, and the event carries it as is.
        if (isNeedSendOrderInCreate()) {
            EbkTraceHelper.imClickSendMessage(2, getBizType(), getChatId());
            sendOrderCard(new EbkChatSendOrderEvent(orderId));
        }
        AppMethodBeat.o(7170);
    }

    /**
     * 拉黑当前客人
     */
    private void processBlock() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6370, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(7382);
        // The trace event is recorded when blocking starts, before the server answers.
        EbkTraceHelper.imClickSendMessage(10, getBizType(), getChatId());
        SetHotelCustomerBlackListRequest request = new SetHotelCustomerBlackListRequest();
        request.setGroupId(getChatId());
        request.setSessionId(getSession());
        EbkChatSender.instance().setHotelCustomerBlackList(this, request, new EbkSenderCallback<SetHotelCustomerBlackListResponse>() {
            @Override
            public boolean onFail(Context activity, RetApiException ex) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{activity, ex}, this, changeQuickRedirect, false, 6507, new Class[]{Context.class, RetApiException.class});
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                AppMethodBeat.i(7046);
                // The whole exception is serialized to JSON for the log, not just its message.
                logTrace("setHotelCustomerBlackListonSuccess onFail ex\uff1a" + JSONUtils.toJson(ex));
                EbkTraceHelper.traceImSetBlack(getBlockTraceKey(), "0");
                onBlockFinished();
                boolean flag = super.onFail(activity, ex);
                AppMethodBeat.o(7046);
                return flag;
            }

            @Override
            public boolean onSuccess(Context activity, @NonNull SetHotelCustomerBlackListResponse rspObj) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{activity, rspObj}, this, changeQuickRedirect, false, 6506, new Class[]{Context.class, SetHotelCustomerBlackListResponse.class});
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                AppMethodBeat.i(7036);
                logTrace("setHotelCustomerBlackList onSuccess rspObj\uff1a" + JSONUtils.toJson(rspObj));
                try {
                    // There are three outcomes. A result of true is a success. Missing data counts
                    // as failure. Data present but false falls through to the shared failure path
                    // below. Each path calls onBlockFinished exactly once and reports "1" or "0".
                    if (rspObj != null && rspObj.getData() != null) {
                        if (rspObj.getData().isResult()) {
                            EbkToastHelper.showBlockSuccess();
                            EbkTraceHelper.traceImSetBlack(getBlockTraceKey(), "1");
                            onBlockFinished();
                            AppMethodBeat.o(7036);
                            return false;
                        }
                    } else {
                        EbkTraceHelper.traceImSetBlack(getBlockTraceKey(), "0");
                        onBlockFinished();
                        AppMethodBeat.o(7036);
                        return false;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // 拉黑失败或出现异常
                EbkTraceHelper.traceImSetBlack(getBlockTraceKey(), "0");
                onBlockFinished();
                AppMethodBeat.o(7036);
                return false;
            }
        });
        AppMethodBeat.o(7382);
    }
}
