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
import com.Hotel.MinoTro.sender.model.request.audit.GetHotelAuditOrder4APPRequest;
import com.Hotel.MinoTro.sender.model.response.audit.GetHotelAuditOrder4APPResponse;
import com.android.common.app.EbkBaseFragment;
import com.android.common.app.annotation.EbkContentViewRes;
import com.android.common.app.rx.bus.annotation.EbkSubscribe;
import com.android.common.app.rx.bus.annotation.EbkUseRxBus;
import com.android.common.app.rx.bus.event.EbkEventThread;
import com.ctrip.minotro.common.model.view.EbkViewModel;
import com.minotro.common.widget.FastScrollLinearLayoutManager;

import common.android.sender.retrofit2.RetApiException;
import common.android.sender.retrofit2.model.IRetResponse;
import common.xrecyclerview.XRecyclerView;

/**
 * 非PP
 * 待处理 Tab: the orders still to audit (status 1). An audit sent from a row posts code 10 here, and the list is
 * loaded again.
 */
@EbkUseRxBus
@EbkContentViewRes(R.layout.common_recycler_view)
public class AuditListUnExaminedFragment extends EbkBaseFragment<EbkViewModel> {
    /**
     * Replaced on every onViewCreated; the response handler skips list updates while this is null.
     */
    private UnExaminedRecyclerAdapter adapter;
    @BindView(R.id.recycler_view)
    XRecyclerView recyclerView;
    /**
     * Paging cursor from the last response, sent back only for load-more; a refresh sends 0
     * instead.
     */
    private int nextFgid;

    private void refresh() {
        requestOrders(false, false);
    }

    private void loadMore() {
        requestOrders(false, true);
    }

    /**
     * Skipped when the activity is gone or finishing or the view is destroyed, so isLoading then
     * stays true until a new view triggers another request.
     */
    private void finishLoad(boolean loadMore) {
        if (getActivity() == null || getActivity().isFinishing() || getView() == null) {
            return;
        }
        isLoading = false;
        if(adapter != null){
            adapter.notifyDataSetChanged();
        }
        if (loadMore) {
            recyclerView.loadMoreComplete();
        } else {
            recyclerView.refreshComplete();
        }
        // Read after the response handler set hasNextPage, so the footer reflects the page just
        // received.
        recyclerView.setNoMore(!getData().hasNextPage);
        setLoadingContentViewsVisibility(false);
    }

    public static AuditListUnExaminedFragment newInstance() {
        Bundle bundle = new Bundle();
        AuditListUnExaminedFragment fragment = new AuditListUnExaminedFragment();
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
        recyclerView.setAdapter(adapter = new UnExaminedRecyclerAdapter(getActivity()));
        // Listeners are attached before the first load, so a pull during it is dropped by the
        // isLoading guard.
        recyclerView.setLoadingListener(this::refresh);
        recyclerView.setLoadingMoreListener(this::loadMore);
        loadService(false);
    }

    /**
     * loading shows the full-screen loader and jumps to the top; loadMore keeps the list and
     * advances the page instead of resetting to 1.
     */
    private void requestOrders(final boolean loading, final boolean loadMore) {
        // Only one request at a time; a refresh or load-more arriving meanwhile is dropped, not
        // queued.
        if (isLoading()) {
            return;
        }
        isLoading = true;
        if (loading) {
            setLoadingContentViewsVisibility(true);
            ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(0, 0);
        }
        final int prevPageIdx = getData().pageIdx;
        if (!loadMore) {
            getData().pageIdx = 1;
        } else {
            getData().pageIdx++;
        }

        // Page size 20; a page with fewer items ends paging below.
        GetHotelAuditOrder4APPRequest request = new GetHotelAuditOrder4APPRequest(20);
        // Status 1 (the request's own) selects the orders still to audit.
        request.auditStatus = 1;
        request.pageIndex = getData().pageIdx;
        request.nextFGID = loadMore ? nextFgid : 0;
        EbkSender.INSTANCE.sendGetHotelAuditOrder4APPService(getActivity().getApplicationContext(), request, new EbkSenderCallback() {
            public boolean handleResponse(Context ctx, @NonNull GetHotelAuditOrder4APPResponse response) {
                if (getActivity() == null || getActivity().isFinishing() || getView() == null) {
                    return false;
                }

                // Taken from every response, so the cursor always matches the most recent page.
                nextFgid = response.nextFGID;
                // An empty page means no more pages, and so does a short non-empty page, e.g. 12
                // items when 20 were asked.
                getData().hasNextPage = !response.getItems().isEmpty();
                if(response.getItems().size() > 0 && request.pageSize > 0 && response.getItems().size() < request.pageSize){
                    getData().hasNextPage=false;
                }

                if(null!=adapter){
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
                if(isFinishingOrDestroyed()) return true;
                // Undo the increment or reset so a retry asks for the same page again; a refresh
                // restores the page index of the list still shown.
                getData().pageIdx = prevPageIdx;
                return super.onFail(ctx, exception);
            }

            @Override
            public boolean onSuccess(Context ctx, @NonNull IRetResponse response) {
                return handleResponse(ctx, (GetHotelAuditOrder4APPResponse) response);
            }
        });
    }

    /** An audit sent from a row: the list is loaded again. */
    @EbkSubscribe(code = 10, tagClass = true, thread = EbkEventThread.MAIN_THREAD)
    public void onAudited(Boolean audited) {
        refresh();
    }

    @Override
    public void loadService(boolean forceLoad) {
        super.loadService(forceLoad);
        requestOrders(true, false);
    }

}
