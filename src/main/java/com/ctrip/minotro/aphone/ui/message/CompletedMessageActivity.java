/*
 * Shows a paged list of chat sessions fetched from the session-history service, then fills in each
 * row's latest message and customer profile with two IM lookups per row. onCreate and the
 * pull-to-refresh and load-more listeners all go through loadService, which records the page
 * index, runs the base loadService and sends the request built by the view model. The success
 * handler turns each conversation into a MessageBean and appends or replaces adapter rows. It also
 * starts the per-row lookups on IO threads, and these later refresh the adapter on the UI thread.
 * onComplete then calls updateListData, which ends the loading state and uses hasNextPage to tell
 * the list whether another page may follow. Each method first passes its arguments to
 * PatchProxy.proxy, and when the result reports isSupported it returns that result instead of
 * running its own body.
 */
package com.ctrip.minotro.aphone.ui.message;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.Hotel.MinoTro.R;
import com.Hotel.MinoTro.sender.model.entity.im.EbkSessionMessage;
import com.android.app.helper.EbkSharkHelper;
import com.android.app.helper.EbkThreadHelper;
import com.android.app.helper.RecyclerViewHelper;
import com.android.common.app.EbkBaseActivity;
import com.android.common.app.annotation.EbkAddTitleBar;
import com.android.common.app.annotation.EbkContentViewRes;
import com.android.common.app.rx.bus.annotation.EbkUseRxBus;
import com.chat.EbkChatConversationHelper;
import com.chat.EbkChatGroupHelper;
import com.chat.EbkChatHistoryMessageHelper;
import com.chat.sender.EbkChatSender;
import com.chat.sender.GetImPlusMessagesRequestType;
import com.chat.sender.GetImPlusMessagesResponseType;
import com.chat.sender.GetImSessionHistoryListResponseType;
import com.chat.sender.model.ImSessionInfo;
import com.ctrip.minotro.common.model.view.CompletedMessageViewModel;
import com.ctrip.minotro.common.model.view.bean.MessageBean;
import com.minotro.common.widget.EBKTitleBarView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import common.android.sender.retrofit2.RetApiException;
import common.android.sender.retrofit2.callback.RetSenderCallback;
import common.android.sender.retrofit2.model.IRetResponse;
import common.xrecyclerview.XRecyclerView;

import ctrip.android.imkit.viewmodel.ChatListModel;
import ctrip.android.imlib.sdk.IMSDK;
import ctrip.android.imlib.sdk.callback.IMResultCallBack;
import ctrip.android.imlib.sdk.conversation.IMConversationService;
import ctrip.android.imlib.sdk.model.IMGroupMember;
import ctrip.android.imlib.sdk.model.IMMessage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@EbkAddTitleBar
@EbkContentViewRes(R.layout.activity_completed_message)
@EbkUseRxBus
public class CompletedMessageActivity extends EbkBaseActivity<CompletedMessageViewModel> {
    /**
     * Passed to the PatchProxy.proxy call at the top of each method declared directly in this
     * class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @BindView(R.id.completed_message_list_view)
    XRecyclerView mRecycleView;
    /**
     * Created in initViews. hasNextPage and the response handlers dereference it without a null
     * check, so initViews must run before any load completes.
     */
    private CompletedMessageRecyclerAdapter adapter;
    /**
     * Size of the most recent page. hasNextPage compares it with 20, and an empty response sets
     * it to 0.
     */
    private int sessionCount;

    /**
     * 下拉刷新
     */
    private void refreshList() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11824, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        loadService(false);
    }

    /**
     * 上拉加载
     */
    private void loadNextPage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11823, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        loadService(true);
    }

    private void loadRecentMessages(String groupId, String serviceType, ChatListModel chatListModel) {
        if (PatchProxy.proxy(new Object[]{groupId, serviceType, chatListModel}, this, changeQuickRedirect, false, 11822, new Class[]{String.class, String.class, ChatListModel.class}, Void.TYPE).isSupported) {
            return;
        }
        GetImPlusMessagesRequestType request = new GetImPlusMessagesRequestType();
        request.conversationType = "C2B";
        request.groupId = groupId;
        request.direction = "prev";
        request.pageSize = 20;
        request.serviceType = serviceType;
        request.msgTypes = Arrays.asList(0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 1007);
        request.isPresent = 1;
        EbkChatSender.instance().getImPlusMessages(getApplicationContext(), request, new RetSenderCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean onComplete(Context context) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 11837, new Class[]{Context.class}, Boolean.TYPE);
                if (proxyResult.isSupported) {
                    return ((Boolean) proxyResult.result).booleanValue();
                }
                return super.onComplete(context);
            }

            @Override
            public boolean onFail(Context context, RetApiException error) {
                return true;
            }

            @Override
            public boolean onSuccess(Context context, @NonNull IRetResponse retResponse) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, retResponse}, this, changeQuickRedirect, false, 11838, new Class[]{Context.class, IRetResponse.class}, Boolean.TYPE);
                if (proxyResult.isSupported) {
                    return ((Boolean) proxyResult.result).booleanValue();
                }
                return onSuccess(context, (GetImPlusMessagesResponseType) retResponse);
            }

            public boolean onSuccess(Context context, @NonNull GetImPlusMessagesResponseType response) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, response}, this, changeQuickRedirect, false, 11836, new Class[]{Context.class, GetImPlusMessagesResponseType.class}, Boolean.TYPE);
                if (proxyResult.isSupported) {
                    return ((Boolean) proxyResult.result).booleanValue();
                }
                List<ctrip.android.imlib.sdk.model.IMMessage> imMessages = EbkChatHistoryMessageHelper.buildIMMessageFromServerMessages(response.rangeMessage.messages, null, groupId);
                if (imMessages != null && !imMessages.isEmpty()) {
                    Collections.sort(imMessages);
                    chatListModel.setMessage(EbkChatConversationHelper.getMessageContent(imMessages.get(imMessages.size() - 1)));
                    chatListModel.setLastActivityTime(String.valueOf(imMessages.get(imMessages.size() - 1).getReceivedTime()));
                }
                return false;
            }
        });
    }

    private void updateListData() {
        // The isFinishingOrDestroyed check keeps a response that arrives after the activity has
        // closed from touching the adapter or views.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11821, new Class[0], Void.TYPE).isSupported || isFinishingOrDestroyed()) {
            return;
        }
        if (this.adapter != null) {
            this.adapter.notifyDataSetChanged();
        }
        setLoadingContentViewsVisibility(false);
        getData().isLoading = false;
        // Tells the list that pulling or loading has ended, and whether load-more should stay
        // available, from the hasNextPage result.
        RecyclerViewHelper.complete(this.mRecycleView, hasNextPage());
    }

    @Override
    public boolean hasNextPage() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11820, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        // a full page of 20 sessions means more may follow
        ((CompletedMessageViewModel) getData()).hasNextPage = !this.adapter.isEmpty() && this.sessionCount == 20;
        return ((CompletedMessageViewModel) getData()).hasNextPage;
    }

    @Override
    public void initPrepare() {
        // Runs super.initPrepare only when PatchProxy reports no supported replacement, the
        // inverted form of the early-return guard used elsewhere.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11815, new Class[0], Void.TYPE).isSupported) {
            super.initPrepare();
        }
    }

    @Override
    public void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11816, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.initViews();
        this.adapter = new CompletedMessageRecyclerAdapter(this);
        // The list is set up as a linear layout before the adapter is attached.
        RecyclerViewHelper.initRecyclerView4LinearLayout(this, this.mRecycleView, true);
        this.mRecycleView.setAdapter(this.adapter);
    }

    @Override
    public void loadService(boolean loadMore) {
        // The boolean argument is boxed as a Byte (1 for true, 0 for false), while the parameter
        // type is still declared as Boolean.TYPE.
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(loadMore ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 11819, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Captured before the base loadService runs, so onFail can put the page index back to the
        // value of the page still on screen.
        final int prevPageIdx = getData().pageIdx;
        super.loadService(loadMore);
        // The full loading views appear only for a refresh. A load-more relies on the list's own
        // footer instead.
        setLoadingContentViewsVisibility(!loadMore);
        // The request is built after the base loadService returns, so it reflects whatever page
        // state that call left in the view model.
        EbkChatSender.instance().getImSessionHistoryList(getApplicationContext(), getData().getGetImSessionHistoryListRequest(), new RetSenderCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            private void refreshAfterLatestMessage() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11835, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                CompletedMessageActivity.this.adapter.notifyDataSetChanged();
            }

            private void onLatestMessageLoaded(MessageBean bean, IMResultCallBack.ErrorCode code, List messages, Exception e) {
                if (PatchProxy.proxy(new Object[]{bean, code, messages, e}, this, changeQuickRedirect, false, 11834, new Class[]{MessageBean.class, IMResultCallBack.ErrorCode.class, List.class, Exception.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Only one message is requested, so at most index 0 is read. On a failure or an
                // empty result, the row keeps its empty ChatListModel.
                if (code == IMResultCallBack.ErrorCode.SUCCESS && messages != null && messages.size() > 0) {
                    bean.sessionMessage.chat.setMessage(EbkChatConversationHelper.getMessageContent((IMMessage) messages.get(0)));
                    bean.sessionMessage.chat.setLastActivityTime(String.valueOf(((IMMessage) messages.get(0)).getReceivedTime()));
                }
                // Title is reread from customerInfo here as well, so it reflects whatever nick has
                // been set by the time this callback runs.
                bean.title = bean.sessionMessage.customerInfo.getNick();
                // The adapter notification is posted to the UI thread because the lookup was
                // started from an IO thread.
                CompletedMessageActivity.this.runOnUiThread(() -> refreshAfterLatestMessage());
            }

            private void refreshAfterMemberFetched() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11832, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                CompletedMessageActivity.this.adapter.notifyDataSetChanged();
            }

            private void onGroupMemberFetched(MessageBean bean, IMResultCallBack.ErrorCode code, IMGroupMember member, Exception e) {
                if (PatchProxy.proxy(new Object[]{bean, code, member, e}, this, changeQuickRedirect, false, 11831, new Class[]{MessageBean.class, IMResultCallBack.ErrorCode.class, IMGroupMember.class, Exception.class}, Void.TYPE).isSupported) {
                    return;
                }
                // On success both nick and portrait come from the fetched member. On failure only
                // the nick is set, and the portrait is left untouched.
                if (code == IMResultCallBack.ErrorCode.SUCCESS) {
                    bean.sessionMessage.customerInfo.setNick(member.getNick());
                    bean.sessionMessage.customerInfo.setPortraitUrl(member.getPortraitUrl());
                } else {
                    // default nickname when the member lookup fails
                    bean.sessionMessage.customerInfo.setNick("\u6668\u5149\u5ba2\u4eba");
                }
                bean.title = bean.sessionMessage.customerInfo.getNick();
                CompletedMessageActivity.this.runOnUiThread(() -> refreshAfterMemberFetched());
            }

            private void loadLatestMessage(GetImSessionHistoryListResponseType.VendorHistoryConversationInfoDto dto, MessageBean bean) {
                if (PatchProxy.proxy(new Object[]{dto, bean}, this, changeQuickRedirect, false, 11833, new Class[]{GetImSessionHistoryListResponseType.VendorHistoryConversationInfoDto.class, MessageBean.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Asks the IM conversation service for the single newest message of the row's
                // group, with the numeric groupId converted to a string.
                IMSDK.getService(IMConversationService.class).latestMessagesInConversation(String.valueOf(dto.groupId), 1, (code, messages, e) -> onLatestMessageLoaded(bean, code, messages, e));
            }

            private void fetchCustomerInfo(GetImSessionHistoryListResponseType.VendorHistoryConversationInfoDto dto, MessageBean bean) {
                if (PatchProxy.proxy(new Object[]{dto, bean}, this, changeQuickRedirect, false, 11830, new Class[]{GetImSessionHistoryListResponseType.VendorHistoryConversationInfoDto.class, MessageBean.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Looks up the customer as a member of the row's group, by customerUid and
                // groupId.
                EbkChatGroupHelper.fetchGroupMember(dto.customerUid, String.valueOf(dto.groupId), (code, member, e) -> onGroupMemberFetched(bean, code, member, e));
            }

            // An empty or null conversation list sets sessionCount to 0, and on a refresh it also
            // clears the old rows from the adapter.
            public boolean handleSessionHistory(Context context, @NonNull final GetImSessionHistoryListResponseType response) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, response}, this, changeQuickRedirect, false, 11826, new Class[]{Context.class, GetImSessionHistoryListResponseType.class}, Boolean.TYPE);
                if (proxyResult.isSupported) {
                    return ((Boolean) proxyResult.result).booleanValue();
                }
                List<GetImSessionHistoryListResponseType.VendorHistoryConversationInfoDto> conversations = response.vendorHistoryConversationInfoList;
                if (conversations != null && conversations.size() != 0) {
                    // Becomes the page size that hasNextPage compares with 20.
                    CompletedMessageActivity.this.sessionCount = response.vendorHistoryConversationInfoList.size();
                    List<MessageBean> messageBeans = new ArrayList<>();
                    for (GetImSessionHistoryListResponseType.VendorHistoryConversationInfoDto dto : response.vendorHistoryConversationInfoList) {
                        // Each row is keyed by the conversation's bizType as a string, and
                        // isEnabled is set to true for every row built here.
                        MessageBean bean = new MessageBean(String.valueOf(dto.bizType));
                        bean.isEnabled = true;
                        bean.sessionMessage = new EbkSessionMessage();
                        bean.sessionMessage.sessionInfo = new ImSessionInfo();
                        bean.sessionMessage.sessionInfo.groupId = String.valueOf(dto.groupId);
                        ImSessionInfo sessionInfo = bean.sessionMessage.sessionInfo;
                        sessionInfo.sessionId = dto.sessionId;
                        sessionInfo.workSheetId = dto.worksheetId;
                        sessionInfo.bizType = String.valueOf(dto.bizType);
                        EbkSessionMessage sessionMessage = bean.sessionMessage;
                        sessionMessage.sessionInfo.customerUid = dto.customerUid;
                        sessionMessage.chat = new ChatListModel();
                        bean.sessionMessage.customerInfo = new IMGroupMember();
                        // The two lookups run as separate IO tasks, and the bean is added to the
                        // list right away. Rows therefore appear with an empty chat and customer,
                        // and each callback later refreshes the whole adapter.
                        EbkThreadHelper.runOnIOThread(() -> loadLatestMessage(dto, bean));
                        EbkThreadHelper.runOnIOThread(() -> fetchCustomerInfo(dto, bean));
                        messageBeans.add(bean);
                    }
                    // A load-more appends the new page after the existing rows, while a refresh
                    // replaces all rows.
                    if (loadMore) {
                        CompletedMessageActivity.this.adapter.addAll(messageBeans);
                    } else {
                        CompletedMessageActivity.this.adapter.setData(messageBeans);
                    }
                } else {
                    CompletedMessageActivity.this.sessionCount = 0;
                    // An empty load-more keeps the rows already shown, and only the zeroed
                    // sessionCount turns load-more off.
                    if (!loadMore) {
                        CompletedMessageActivity.this.adapter.clear();
                    }
                }
                return false;
            }

            @Override
            public boolean onComplete(Context context) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 11828, new Class[]{Context.class}, Boolean.TYPE);
                if (proxyResult.isSupported) {
                    return ((Boolean) proxyResult.result).booleanValue();
                }
                super.onComplete(context);
                // updateListData runs after the base onComplete, so the list leaves its loading
                // state once the request has settled.
                CompletedMessageActivity.this.updateListData();
                return false;
            }

            @Override
            public boolean onFail(Context context, RetApiException error) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, error}, this, changeQuickRedirect, false, 11827, new Class[]{Context.class, RetApiException.class}, Boolean.TYPE);
                if (proxyResult.isSupported) {
                    return ((Boolean) proxyResult.result).booleanValue();
                }
                // Restores the page index of the list still shown, so the next load-more asks for
                // the same page again. For example, if page 3 fails, pageIdx returns to 2.
                CompletedMessageActivity.this.getData().setPageIdx(prevPageIdx);
                return super.onFail(context, error);
            }

            @Override
            public boolean onSuccess(Context context, @NonNull IRetResponse iRetResponse) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, iRetResponse}, this, changeQuickRedirect, false, 11829, new Class[]{Context.class, IRetResponse.class}, Boolean.TYPE);
                if (proxyResult.isSupported) {
                    return ((Boolean) proxyResult.result).booleanValue();
                }
                // The response is cast to the session-history type and passed to
                // handleSessionHistory.
                return handleSessionHistory(context, (GetImSessionHistoryListResponseType) iRetResponse);
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 11814, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        // A view model is created only when none is set, so an existing one and its page state are
        // kept.
        if (isEmptyData()) {
            setData(new CompletedMessageViewModel());
        }
        // The same localized key, with the string resource as its fallback, supplies both the
        // activity title and the title bar text.
        setTitle(EbkSharkHelper.getNativeString("key.ebk.native.im.completed_messages", R.string.message_completed_messages));
        EBKTitleBarView titleBar = getTitleBar();
        if (titleBar != null) {
            titleBar.setColorThemeModel(1, this, EbkSharkHelper.getNativeString("key.ebk.native.im.completed_messages", R.string.message_completed_messages));
        }
        // The first load is treated as a refresh, which resets pageIdx to 1 and shows the full
        // loading views.
        loadService(false);
    }

    @Override
    public void registerListener() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11817, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.registerListener();
        // Pull-to-refresh reloads from page 1 through loadService(false), and scrolling to the end
        // requests the next page through loadService(true).
        this.mRecycleView.setPullRefreshListener(() -> refreshList());
        this.mRecycleView.setLoadingMoreListener(() -> loadNextPage());
    }

    @Override
    public void setPageIndex(boolean loadMore) {
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(loadMore ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 11818, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.setPageIndex(loadMore);
        if (!loadMore) {
            // Set after the base call, so a refresh always starts at page 1 whatever the base
            // class did to pageIdx.
            getData().pageIdx = 1;
        }
    }
}
