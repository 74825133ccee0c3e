/*
 * Shows a list of IM conversations the user picks to share content into or to forward a chat
 * message to, with pull-to-refresh and load-more driven by a presenter. newInstance stores the
 * share type, the partner id and either the share model or a copy of the message.
 * onActivityCreated wires the list and the pull layout, whose listeners ask the presenter for
 * pages. The presenter answers through refreshUI and refreshHeaderAndFooter, which move work to
 * the main thread when called from another thread. Tapping a row builds the outgoing message,
 * tells the listener and hands off to ShareActionManager, while back navigation reports a cancel.
 */
package ctrip.android.imkit.fragment;

import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import ctrip.android.imkit.R;
import ctrip.android.imkit.adapter.ShareListAdapter;
import ctrip.android.imkit.contract.ShareListContract;
import ctrip.android.imkit.dependent.ChatCommonUtil;
import ctrip.android.imkit.dependent.ChatShareModel;
import ctrip.android.imkit.manager.ShareActionManager;
import ctrip.android.imkit.presenter.ShareListPresenter;
import ctrip.android.imkit.utils.DensityUtils;
import ctrip.android.imkit.utils.ThreadUtils;
import ctrip.android.imkit.viewmodel.ImkitChatMessage;
import ctrip.android.imkit.widget.FixedLinearLayoutManager;
import ctrip.android.imkit.widget.LoadingDialogFragment;
import ctrip.android.imkit.widget.RecyclerViewDecoration;
import ctrip.android.imkit.widget.pulltorefresh.PtrDefaultListener;
import ctrip.android.imkit.widget.pulltorefresh.PtrRecyclerSupport;
import ctrip.android.imkit.widget.pulltorefresh.PullToRefreshLayout;
import ctrip.android.imkit.widget.pulltorefresh.interfaces.FooterViewFactory;
import ctrip.android.imkit.widget.pulltorefresh.support.PtrFrameLayout;
import ctrip.android.imlib.sdk.model.IMConversation;

import java.util.List;

public class ShareListFragment extends BasePresenterFragment<ShareListContract.Presenter> implements ShareListContract.View {
    public static final String KEY_TITLE = "im_share_title";
    public static final String KEY_CONTENT = "im_share_content";
    public static final String KEY_WEB_PAGE_URL = "im_share_webpage_url";
    public static final String KEY_IMAGE_URL = "im_share_image_url";

    /**
     * SHARE sends a ChatShareModel payload and TRANSMIT forwards an existing chat message; the
     * type also picks the boolean passed to shareToConversation and whether back shows the cancel
     * toast.
     */
    public enum ShareType {
        SHARE,
        TRANSMIT
    }

    private View mRootView;
    private RecyclerView mRecyclerView;
    private ShareListAdapter mShareListAdapter;
    private PtrRecyclerSupport.RecyclerAdapterWithHF mPtrAdapter;
    private PullToRefreshLayout mPullLayout;
    /**
     * Null for SHARE until onClick replaces it with the message built by ShareActionManager; for
     * TRANSMIT it starts as the copied message.
     */
    private ImkitChatMessage s_ChatMessage;
    /**
     * Last list the presenter delivered; outScreen sizes its estimate from this list.
     */
    private List<IMConversation> mData;
    private ShareActionListener mShareActionListener;
    private LoadingDialogFragment mDialog;
    private ChatShareModel shareModel;

    private ShareType s_Type;
    /**
     * Compared case-insensitively with the partner id of the tapped conversation to decide
     * FromPartner.
     */
    private String fromPartnerID;

    /**
     * For SHARE a null chatShareModel leaves shareModel null and the message is cleared; for
     * TRANSMIT the message is stored through ImkitChatMessage.copy and shareModel stays null.
     */
    public static ShareListFragment newInstance(String fromPartnerID, ShareType shareType, ChatShareModel chatShareModel, ImkitChatMessage imkitChatMessage) {
        Bundle args = new Bundle();
        ShareListFragment fragment = new ShareListFragment();
        fragment.setArguments(args);
        fragment.s_Type = shareType;
        fragment.fromPartnerID = fromPartnerID;
        if (shareType == ShareType.SHARE) {
            if (chatShareModel != null) {
                fragment.shareModel = chatShareModel;
            }
            fragment.s_ChatMessage = null;
        } else {
            fragment.s_ChatMessage = ImkitChatMessage.copy(imkitChatMessage);
        }
        return fragment;

    }

    public void setShareActionListener(ShareActionListener shareActionListener) {
        this.mShareActionListener = shareActionListener;
    }

    @Override
    public ShareListContract.Presenter createPresenter() {
        return new ShareListPresenter(this);
    }

    @Override
    public String generatePageCode() {
        return "IM_shareListPage";
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.imkit_fragment_share_list, container, false);
        return mRootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Relies on mRootView having been set in onCreateView, which runs before this callback.
        super.onActivityCreated(savedInstanceState);
        mRootView.findViewById(R.id.share_list_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back(false);
            }
        });
        mRecyclerView = (RecyclerView) mRootView.findViewById(R.id.share_list_view);
        mShareListAdapter = new ShareListAdapter(getContext(), mPresenter);
        // The RecyclerView gets the RecyclerAdapterWithHF wrapper rather than ShareListAdapter
        // itself, while data updates still go to ShareListAdapter.
        mPtrAdapter = new PtrRecyclerSupport.RecyclerAdapterWithHF(mShareListAdapter);
        mRecyclerView.setLayoutManager(new FixedLinearLayoutManager(getContext()));
        RecyclerViewDecoration decoration = new RecyclerViewDecoration();
        decoration.setSize(2);
        // Dividers are 2 in size and an opaque light gray (alpha ff).
        decoration.setColor(0xffdddddd);
        mRecyclerView.addItemDecoration(decoration);
        mRecyclerView.setAdapter(mPtrAdapter);

        mPullLayout = (PullToRefreshLayout) mRootView.findViewById(R.id.share_list_ptr_layout);
        mPullLayout.setLoadMoreEnable(true);
        setupPullToRefreshEvent();
    }

    /**
     * Estimates whether the rows fill the pull layout by assuming 64 dp per row; with 10 rows at
     * density 3 the total is 10 × 192 = 1920 px, which counts as filling an 1800 px layout. Null
     * or empty data returns false.
     */
    private boolean outScreen() {
        if (mData != null && mData.size() > 0) {
            int totalHeight = mData.size() * DensityUtils.dp2px(getContext(), 64);
            if (totalHeight >= mPullLayout.getHeight()) {
                return true;
            }
        }
        return false;
    }

    private void setupPullToRefreshEvent() {
        // The first load of data starts from this autoRefresh, posted 100 ms after setup, not from
        // a direct presenter call.
        mPullLayout.postDelayed(new Runnable() {
            public void run() {
                mPullLayout.autoRefresh(/*atOnce*/true);
            }
        }, 100);

        // 设置下拉刷新监听器
        mPullLayout.setPtrListener(new PtrDefaultListener() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return super.checkCanDoRefresh(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                mPresenter.refresh(mPullLayout);
            }
        });

        // 设置上拉加载更多监听器
        mPullLayout.setOnLoadMoreListener(new FooterViewFactory.LoadMoreListener() {
            @Override
            public void loadMore() {
                // While a refresh is still running, load-more is closed at once with
                // loadMoreComplete(true, true) instead of starting a second request to the
                // presenter.
                if (mPullLayout.isRefreshing()) {
                    mPullLayout.loadMoreComplete(true, true);
                } else {
                    mPresenter.loadMore(mPullLayout);
                }
            }
        });
    }

    @Override
    public void onClick(View view, IMConversation conversation) {
        if (null == conversation) {
            return;
        }
        // The built message overwrites s_ChatMessage, so a later tap passes the previously built
        // message back into buildCTChatMessage.
        s_ChatMessage = ShareActionManager.buildCTChatMessage(s_Type, conversation, s_ChatMessage, shareModel);
        boolean FromPartner = false;

        // FromPartner is true only when fromPartnerID is non-empty and equals the partner id
        // ignoring case, so "ABC" matches "abc".
        if (!TextUtils.isEmpty(fromPartnerID) && fromPartnerID.equalsIgnoreCase(conversation.getPartnerId())) {
            FromPartner = true;
        }
        // The listener hears shareFinish before shareToConversation is called.
        if (mShareActionListener != null) {
            mShareActionListener.shareFinish(FromPartner);
        }
        if (s_Type == ShareType.SHARE) {
            ShareActionManager.shareToConversation(getContext(), conversation, s_ChatMessage, this, true, FromPartner);
        } else {
            ShareActionManager.shareToConversation(getContext(), conversation, s_ChatMessage, this, false, FromPartner);
        }
    }

    @Override
    public boolean onBackPressed() {
        // The listener is told about the cancel before the base class handles the back press.
        if (mShareActionListener != null) {
            mShareActionListener.shareCancel();
        }
        return super.onBackPressed();
    }

    public void back(boolean FromPartner) {
        // The toast appears only for SHARE, and with FromPartner true both the toast and
        // shareCancel are skipped.
        if (!FromPartner && s_Type == ShareType.SHARE) {
            ctrip.android.imkit.dependent.ChatCommonUtil.showToast("已取消分享");
        }
        if (!FromPartner && mShareActionListener != null) {
            mShareActionListener.shareCancel();
        }
        // If the first entry in the manager's getFragments() list is a ShareListFragment, the whole host
        // activity is finished. Otherwise only this fragment is dismissed, so an embedding screen
        // stays open.
        if (getFragmentManager().getFragments().size() > 0 && getFragmentManager().getFragments().get(0).getClass() == ShareListFragment.class) {
            if (getActivity() != null) {
                getActivity().finish();
            }
        } else {
            dismissSelf();
        }

    }

    @Override
    public void refreshUI(List<IMConversation> dataList) {
        mData = dataList;
        // The adapter is only touched on the main thread, so calls from other threads are posted
        // to it.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            mShareListAdapter.setDataSet(mData, true);
        } else {
            if (getActivity() != null) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mShareListAdapter.setDataSet(mData, true);
                    }
                });
            }
        }
    }

    @Override
    public void refreshHeaderAndFooter(boolean hasMore) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            mPullLayout.loadMoreComplete(hasMore, outScreen());
            mPullLayout.refreshComplete();
        } else {
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mPullLayout.loadMoreComplete(hasMore, outScreen());
                    mPullLayout.refreshComplete();
                }
            });
        }
    }

    /**
     * Callbacks for the host: shareFinish comes from onClick with the FromPartner flag, and
     * shareCancel comes from onBackPressed and from back when FromPartner is false.
     */
    public interface ShareActionListener {
        void shareStart();

        void shareFinish(boolean FromPartner);//分享结束

        void shareCancel();
    }
}
