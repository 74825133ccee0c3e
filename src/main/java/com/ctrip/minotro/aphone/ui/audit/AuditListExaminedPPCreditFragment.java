/*
 * Shows the PP tab's paged, pull-to-refresh list of pre-audited orders. onViewCreated sets up the
 * list and calls loadService. Refresh and load-more go through requestOrders, guarded by
 * isLoading. The callback updates the adapter and the view model's pageIdx and hasNextPage, and
 * onComplete hands off to finishLoad to close the load. Requests carry only a page index, and the
 * page index the server returns replaces the local one.
 */
package com.ctrip.minotro.aphone.ui.audit;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.Hotel.MinoTro.R;
import com.Hotel.MinoTro.sender.EbkSender;
import com.Hotel.MinoTro.sender.EbkSenderCallback;
import com.Hotel.MinoTro.sender.model.request.audit.GetHotelPreAuditedOrder4APPRequest;
import com.Hotel.MinoTro.sender.model.response.audit.GetHotelPreAuditedOrder4APPResponse;
import com.android.common.app.EbkBaseFragment;
import com.android.common.app.annotation.EbkContentViewRes;
import com.ctrip.minotro.common.model.view.EbkViewModel;
import com.minotro.common.widget.FastScrollLinearLayoutManager;

import common.android.sender.retrofit2.RetApiException;
import common.android.sender.retrofit2.model.IRetResponse;
import common.xrecyclerview.XRecyclerView;

/**
 * PP专用
 * 已处理 Tab
 */
@EbkContentViewRes(R.layout.common_recycler_view)
public class AuditListExaminedPPCreditFragment extends EbkBaseFragment<EbkViewModel> {
    private ExaminedRecyclerAdapter adapter;
    @BindView(R.id.recycler_view)
    XRecyclerView recyclerView;

    private void refresh() {
        requestOrders(false, false);
    }

    private void loadMore() {
        requestOrders(false, true);
    }

    /**
     * Called from onComplete. It returns early if the fragment has left its activity or lost its
     * view. Otherwise it clears isLoading so later refreshes and load-mores are accepted again,
     * then stops the indicator that matches loadMore.
     */
    private void finishLoad(boolean loadMore) {
        if (getActivity() == null || getActivity().isFinishing() || getView() == null) {
            return;
        }
        isLoading = false;
        if (loadMore) {
            recyclerView.loadMoreComplete();
        } else {
            recyclerView.refreshComplete();
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        // hasNextPage is set false by a successful response that returns no items, and the footer
        // then shows the end state.
        recyclerView.setNoMore(!getData().hasNextPage);
        setLoadingContentViewsVisibility(false);
    }

    public static AuditListExaminedPPCreditFragment newInstance() {
        Bundle bundle = new Bundle();
        AuditListExaminedPPCreditFragment fragment = new AuditListExaminedPPCreditFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        XRecyclerView.DividerItemDecoration itemDecoration = recyclerView.new DividerItemDecoration(ContextCompat.getDrawable(getContext(), com.ctrip.ebk.ui.R.drawable.divider_line_windowbg_8dp));
        recyclerView.setLayoutManager(new FastScrollLinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setShowEmptyHint(true);
        recyclerView.setPullRefreshEnabled(true);
        recyclerView.setLoadingMoreEnabled(true);
        recyclerView.setHeaderShowProgressBar(true);
        recyclerView.setHeaderAnimationArrowImage(true);
        View header = new View(getContext().getApplicationContext());
        header.setBackgroundResource(com.ctrip.ebk.ui.R.drawable.divider_line_windowbg_8dp);
        recyclerView.addHeaderView(header);
        // true selects the PP variant of the shared adapter.
        recyclerView.setAdapter(adapter = new ExaminedRecyclerAdapter(getActivity(), true));
        // loadService runs before the listeners are attached. A pull made while this first request
        // is in flight is still dropped by the isLoading check.
        loadService(false);
        recyclerView.setLoadingListener(this::refresh);
        recyclerView.setLoadingMoreListener(this::loadMore);
    }

    /**
     * loading is true only for the load started by loadService, which shows the loading views and
     * scrolls to the top. loadMore picks between resetting to page 1 and advancing one page.
     */
    private void requestOrders(final boolean loading, final boolean loadMore) {
        // Ignores the call while a request is pending, so refresh and load-more never run
        // together.
        if (isLoading()) {
            return;
        }
        isLoading = true;
        if (loading) {
            setLoadingContentViewsVisibility(true);
            ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(0, 0);
        }
        // Kept so that onFail can restore it.
        final int prevPageIdx = getData().pageIdx;
        if (!loadMore) {
            getData().pageIdx = 1;
        } else {
            getData().pageIdx++;
        }

        // Only pageIndex is set here; any other request fields keep whatever the constructor gives
        // them.
        GetHotelPreAuditedOrder4APPRequest request = new GetHotelPreAuditedOrder4APPRequest();
        request.pageIndex = getData().pageIdx;
        EbkSender.INSTANCE.sendGetHotelPreAuditedOrder4APPService(getActivity().getApplicationContext(), request, new EbkSenderCallback() {
            public boolean handleResponse(Context ctx, @NonNull GetHotelPreAuditedOrder4APPResponse response) {
                if (getActivity() == null || getActivity().isFinishing() || getView() == null) {
                    return false;
                }
                // The server's page index replaces the local one, so the next load-more counts up
                // from the page actually returned. The short cast keeps only the low 16 bits, so
                // 70000 would become 4464.
                getData().pageIdx = (short) response.pageIndex;
                // Only an empty page ends paging here. A short page still allows another
                // load-more, and that load's empty reply then sets hasNextPage false.
                getData().hasNextPage = !response.getItems().isEmpty();
                if (adapter != null) {
                    // A refresh clears the old rows first; a load-more appends to them.
                    if (!loadMore) {
                        adapter.clear();
                    }
                    adapter.addAll(response.getItems());
                    adapter.notifyDataSetChanged();
                }

                return false;
            }

            @Override
            public boolean onComplete(Context ctx) {
                finishLoad(loadMore);
                return super.onComplete(ctx);
            }

            @Override
            public boolean onFail(Context ctx, RetApiException exception) {
                // A failed request restores pageIdx, so the next load-more asks for the page after
                // the list still shown.
                getData().pageIdx = prevPageIdx;
                // pageIdx is restored in every case, but the base failure handling is skipped once
                // the fragment is finishing or destroyed.
                return isFinishingOrDestroyed() || super.onFail(ctx, exception);
            }

            @Override
            public boolean onSuccess(Context ctx, @NonNull IRetResponse response) {
                return handleResponse(ctx, (GetHotelPreAuditedOrder4APPResponse) response);
            }
        });
    }

    @Override
    public void loadService(boolean forceLoad) {
        super.loadService(forceLoad);
        // Each call restarts at page 1 with the full loading views.
        requestOrders(true, false);
    }

}
