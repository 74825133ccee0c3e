/*
 * Loads conversations from the IM conversation service in pages of up to 20 and pushes a merged,
 * sorted list to the view. refresh and loadMore both first snapshot the current list as clones and
 * then start an asynchronous fetch. refresh also empties the list, so its result replaces what was
 * held, while loadMore merges into it. The fetch callback merges results by equality, sorts them,
 * hands the shared list to the view and tells it whether a full page came back. Clicks are
 * forwarded unchanged to the view.
 */
package ctrip.android.imkit.presenter;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.imkit.contract.ShareListContract;
import ctrip.android.imkit.utils.LogUtil;
import ctrip.android.imkit.widget.pulltorefresh.PullToRefreshLayout;
import ctrip.android.imlib.sdk.IMSDK;
import ctrip.android.imlib.sdk.callback.IMResultCallBack;
import ctrip.android.imlib.sdk.conversation.IMConversationService;
import ctrip.android.imlib.sdk.model.IMConversation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ShareListPresenter extends BasePresenter<ShareListContract.View> implements ShareListContract.Presenter {

    /**
     * Page size for each fetch; the callback also compares the returned count with it to choose
     * the flag for refreshHeaderAndFooter.
     */
    public static final int DEFAULT_LOAD_LIMIT = 20;

    /**
     * Consulted by PatchProxy.proxy at the top of each method; when a patch reports isSupported,
     * the patch has handled the call and the method body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Conversations held for the view; this same list instance is passed to refreshUI, and merges
     * lock on it.
     */
    private List<IMConversation> conversationInfos;

    /**
     * Receives clones of conversationInfos at the start of each refresh or load-more.
     */
    private List<IMConversation> tempConversationInfos;

    public ShareListPresenter(ShareListContract.View view) {
        super(view);
        AppMethodBeat.i(15133);
        this.conversationInfos = new ArrayList();
        this.tempConversationInfos = new ArrayList();
        AppMethodBeat.o(15133);
    }

    @Override
    public void refresh(PullToRefreshLayout pullToRefreshLayout) {
        if (PatchProxy.proxy(new Object[]{pullToRefreshLayout}, this, changeQuickRedirect, false, 18958, new Class[]{PullToRefreshLayout.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(15135);
        // The snapshot is taken before the clear, so the clones reflect the list as it was before
        // this refresh.
        fillTempDataSet();
        // Clearing before the fetch makes the callback rebuild the list from fetched items only;
        // if the fetch fails or returns null, the list stays empty and refreshUI is not called.
        this.conversationInfos.clear();
        getConversations();
        AppMethodBeat.o(15135);
    }

    @Override
    public void loadMore(PullToRefreshLayout pullToRefreshLayout) {
        if (PatchProxy.proxy(new Object[]{pullToRefreshLayout}, this, changeQuickRedirect, false, 18959, new Class[]{PullToRefreshLayout.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(15137);
        fillTempDataSet();
        // Unlike refresh, the list is not cleared, so fetched items are merged into those already
        // held and any already present are replaced, not duplicated.
        getConversations();
        AppMethodBeat.o(15137);
    }

    @Override
    public void onClick(View v, IMConversation conversation) {
        if (PatchProxy.proxy(new Object[]{v, conversation}, this, changeQuickRedirect, false, 18960, new Class[]{View.class, IMConversation.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(15138);
        mView.onClick(v, conversation);
        AppMethodBeat.o(15138);
    }

    private void getConversations() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18961, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(15141);
        // Asynchronous request for up to DEFAULT_LOAD_LIMIT conversations; results arrive in
        // onResult, so this method returns before the list changes.
        IMSDK.getService(IMConversationService.class).fetchConversationList(DEFAULT_LOAD_LIMIT, false,
                new IMResultCallBack<List<IMConversation>>() {
                    @Override
                    public void onResult(ErrorCode errorCode, List<IMConversation> conversations, Exception exception) {
                        if (PatchProxy.proxy(new Object[]{errorCode, conversations, exception}, this, changeQuickRedirect, false, 18967, new Class[]{ErrorCode.class, List.class, Exception.class}).isSupported) {
                            return;
                        }
                        AppMethodBeat.i(15130);
                        // A failure or a null list leaves both data and view untouched; an empty
                        // list skips the merge but still updates the header and footer.
                        if (errorCode == ErrorCode.SUCCESS && conversations != null) {
                            if (conversations.size() > 0) {
                                addConversationData(conversations);
                                diffDataSet();
                            }
                            LogUtil.d("ChatListPresenter", "load more conservations!");
                            // True only when exactly a full page came back: 20 results give true,
                            // 7 give false.
                            mView.refreshHeaderAndFooter(conversations.size() == DEFAULT_LOAD_LIMIT);
                        }
                        AppMethodBeat.o(15130);
                    }
                });
        AppMethodBeat.o(15141);
    }

    private void diffDataSet() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18963, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(15152);
        // Passes the presenter's own list instance, the same one later merges modify.
        mView.refreshUI(conversationInfos);
        AppMethodBeat.o(15152);
    }

    private void addConversationData(List<IMConversation> conversations) {
        if (PatchProxy.proxy(new Object[]{conversations}, this, changeQuickRedirect, false, 18962, new Class[]{List.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(15148);
        if (conversations != null && conversations.size() > 0) {
            synchronized (conversationInfos) {
                for (IMConversation conversation : conversations) {
                    // contains and indexOf rely on IMConversation.equals, and a match is
                    // overwritten in place; held [A, B] plus fetched [B2, C], with B2 equal to B,
                    // becomes [A, B2, C] before sorting.
                    if (this.conversationInfos.contains(conversation)) {
                        int index = this.conversationInfos.indexOf(conversation);
                        this.conversationInfos.set(index, conversation);
                    } else {
                        this.conversationInfos.add(conversation);
                    }
                }
                // Sorts by IMConversation's natural ordering, so the order returned by the service
                // is not kept.
                Collections.sort(this.conversationInfos);
            }
        }
        AppMethodBeat.o(15148);
    }

    private void fillTempDataSet() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18964, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(15156);
        // Clearing first makes each snapshot hold clones of the current list only.
        tempConversationInfos.clear();
        // If a clone throws, the loop stops and the snapshot keeps only the clones made before it.
        try {
            for (IMConversation conversation: conversationInfos) {
                tempConversationInfos.add(conversation.clone());
            }
        } catch (Exception e) {
        }
        AppMethodBeat.o(15156);
    }
}
