/*
 * Shows the expense rows of one commission batch in a pull-to-refresh list, under a header that
 * summarises the batch totals. The batch summary arrives as JSON in the fragment arguments and is
 * bound to the header once the view exists. The rows are fetched page by page, either through a
 * service request or through the inner loader, and a stored config flag picks the path on each
 * load. Both paths share pageIndex, noMoreData and the adapter, and both end by setting the footer
 * text and the host activity's batch name. The first load runs on the first resume after attach,
 * scrolling to the end loads the next page, and a pull from the top reloads page one.
 */
package com.ctrip.minotro.aphone.ui.bill.fragment;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.BaseBundle;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.Hotel.MinoTro.R;
import com.Hotel.MinoTro.sender.EbkSender;
import com.Hotel.MinoTro.sender.EbkSenderCallback;
import com.Hotel.MinoTro.sender.model.request.settlement.GetHotelCommissionDetailRequestType;
import com.Hotel.MinoTro.sender.model.response.settlement.GetHotelCommissionDetailResponseType;
import com.android.common.app.EbkBaseFragment;
import com.android.common.pulltorefresh.library.PullToRefreshBase;
import com.android.common.pulltorefresh.library.PullToRefreshListView;
import com.android.common.utils.NumberUtils;
import com.android.common.widget.EbkListViewFooter;
import com.ctrip.minotro.aphone.ui.bill.BillDetailActivity;
import com.ctrip.minotro.aphone.ui.bill.adapter.BillDetailExpenseAdapter;
import com.ctrip.minotro.aphone.ui.settlement.SettlementFactoryKt;
import com.ctrip.minotro.common.api.MinoTroPaymentApi;
import com.ctrip.minotro.common.content.MinoTroLoader;
import com.ctrip.minotro.common.model.ApiResult;
import com.ctrip.minotro.common.model.GetHotelCommissionBatchDetailResult;
import com.ctrip.minotro.common.model.HotelCommissionBatch;
import com.ctrip.minotro.common.model.SettleDataExpense;
import com.ctrip.minotro.common.storage.Storage;
import com.google.gson.Gson;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import common.android.sender.retrofit2.RetApiException;
import common.android.sender.retrofit2.model.IRetResponse;

import java.util.List;

/**
 * loadData, reLoadData and canLoadMore all check isLoading before starting anything, so these
 * entry points never start a page request while one is already running.
 */
public class BillDetailExpenseFragment extends EbkBaseFragment {
    /**
     * Checked by every PatchProxy.proxy call below; when a patch supplies the method, the call
     * reports isSupported and the body that follows is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private PullToRefreshListView listView;

    private BillDetailExpenseAdapter adapter;

    /**
     * Set while the service request is in flight and cleared in both its success and failure
     * callbacks; isLoading reads it only while no legacy loader has been created.
     */
    private boolean requesting = false;
    private View headerView;

    /**
     * One-based page number. It is advanced before a load-more, reset to 1 for a refresh or an
     * empty result, stepped back after a failed load-more, and otherwise overwritten with the page
     * the server reports.
     */
    private int pageIndex = 1;
    private long hotelId;
    private long batchId;
    /**
     * Stays null until the legacy path is first used; from then on isLoading reports this loader's
     * running state instead of the requesting flag.
     */
    private QueryBillDetailExpenseLoader queryLoader;

    private EbkListViewFooter footer;
    /**
     * Set once paging has ended or the list is empty; it blocks scroll-triggered loads in
     * canLoadMore until reLoadData clears it.
     */
    private boolean noMoreData;

    /**
     * Lets onResume start exactly one initial load per attach.
     */
    private boolean needLoadOnResume = true;

    /**
     * Fetches one page of rows through the service: with loadMode true it asks for the page after
     * the current one, otherwise for page one again.
     */
    private void requestCommissionDetail(boolean showProgress, boolean loadMode) {
        if (PatchProxy.proxy(new Object[]{new Byte(showProgress ? (byte) 1 : (byte) 0), new Byte(loadMode ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 8268, new Class[]{boolean.class, boolean.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(3918);
        // Set before the send so that isLoading, and through it canLoadMore and onPullRefresh, see
        // the request as running until a callback clears it.
        requesting = true;
        if (loadMode) {
            // Example: with page 1 shown, scrolling to the end makes this 2 and shows the footer
            // until the response hides it.
            pageIndex++;
            footer.show();
        } else {
            pageIndex = 1;
        }
        GetHotelCommissionDetailRequestType request = new GetHotelCommissionDetailRequestType();
        // batchId is held as a long but the request field takes an int, so it is narrowed here.
        request.batchId = (int) batchId;
        request.pageIndex = pageIndex;
        // This size is also the threshold handleResponse uses to decide that paging has ended.
        request.pageSize = 20;
        EbkSender.sendGetHotelCommissionDetailService(getActivity(), request, new EbkSenderCallback<GetHotelCommissionDetailResponseType>() {
            public boolean handleResponse(Context context, @NonNull GetHotelCommissionDetailResponseType response) {
                AppMethodBeat.i(3786);
                requesting = false;
                // A load-more only hides the footer; a refresh instead closes the pull header that
                // started it.
                if (loadMode) {
                    if (footer != null) {
                        footer.hide();
                    }
                } else {
                    if (listView != null) {
                        listView.onRefreshComplete();
                    }
                }
                // Converted to the same result type the legacy loader receives, so the steps below
                // mirror handleDetailResult.
                GetHotelCommissionBatchDetailResult result = response.changeRspToOldEntity();

                List<SettleDataExpense> list = result.getData().getSettleDataList();
                boolean first = result.isFirstPage();
                // The server's page number replaces the local counter, so the next increment
                // starts from the page actually returned.
                pageIndex = result.getCurrPageIndex();
                // A short page ends paging: 20 rows leave more to load, while 13 rows set
                // noMoreData and stop scroll-triggered loads.
                noMoreData = list.size() < request.pageSize;
                if (BillDetailExpenseFragment.this.getActivity() instanceof BillDetailActivity) {
                    String name = result.getData().getBatchName();
                    if (!TextUtils.isEmpty(name)) {
                        ((BillDetailActivity) BillDetailExpenseFragment.this.getActivity()).updateBatchName(name);
                    }
                }
                // Page one replaces the rows, so a refresh does not stack a second copy of page
                // one; later pages are appended.
                if (first) {
                    adapter.replaceExpenses(list);
                } else {
                    adapter.appendExpenses(list);
                }
                adapter.notifyDataSetChanged();
                // Three footer states follow: no data when the list is empty, which also resets
                // paging; no more when the last page has arrived; otherwise the more-info hint.
                if (adapter.isEmpty()) {
                    noMoreData = true;
                    pageIndex = 1;
                    footer.show(false, BillDetailExpenseFragment.this.getApplicationContext().getString(R.string.load_no_data));
                } else {
                    if (noMoreData) {
                        footer.show(false, BillDetailExpenseFragment.this.getApplicationContext().getString(R.string.load_no_more));
                    } else {
                        footer.show(false, BillDetailExpenseFragment.this.getApplicationContext().getString(R.string.more_info));
                    }
                }
                AppMethodBeat.o(3786);
                return false;
            }

            @Override
            public boolean onFail(Context context, RetApiException e) {
                AppMethodBeat.i(3799);
                requesting = false;
                // Only a refresh has a pull header to close; a failed load-more goes straight to
                // the footer update below.
                if (!loadMode && listView != null) {
                    listView.onRefreshComplete();
                }
                // With nothing shown, a failure is presented like an empty result and paging
                // stops; otherwise the rows stay and the footer offers more.
                if (adapter == null || adapter.isEmpty()) {
                    noMoreData = true;
                    pageIndex = 1;
                    footer.show(false, BillDetailExpenseFragment.this.getApplicationContext().getString(R.string.load_no_data));
                } else {
                    if (loadMode) {
                        // Undoes the increment made before the request, so the next try asks for
                        // the same page: if page 2 fails, pageIndex goes back to 1.
                        pageIndex--;
                    }
                    footer.show(false, BillDetailExpenseFragment.this.getApplicationContext().getString(R.string.more_info));
                }
                AppMethodBeat.o(3799);
                return true;
            }

            @Override
            public boolean onComplete(Context context) {
                AppMethodBeat.i(3804);
                boolean b = super.onComplete(context);
                AppMethodBeat.o(3804);
                return b;
            }

            // Success is routed through handleResponse, which holds the page handling.
            @Override
            public boolean onSuccess(Context context, @NonNull GetHotelCommissionDetailResponseType response) {
                return handleResponse(context, (GetHotelCommissionDetailResponseType) response);
            }
        });
        AppMethodBeat.o(3918);
    }

    /**
     * Sets up the list once per view creation: list styling, the summary header, a hidden footer,
     * the adapter, and the scroll and pull listeners.
     */
    private void initListView(LayoutInflater inflater) {
        if (PatchProxy.proxy(new Object[]{inflater}, this, changeQuickRedirect, false, 8261, new Class[]{LayoutInflater.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(3827);
        // Only pulling from the top is enabled; downward paging comes from the scroll listener
        // instead.
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        ListView view = listView.getRefreshableView();
        // A zero cache colour hint and a transparent selector leave rows without a drawn
        // background while scrolling or when pressed.
        view.setCacheColorHint(0);
        view.setDivider(new ColorDrawable(getResources().getColor(com.ctrip.ebk.ui.R.color.gray_ee)));
        view.setSelector(new ColorDrawable(0));
        view.setFadingEdgeLength(0);
        view.setDividerHeight(getResources().getDimensionPixelSize(R.dimen.divider_line_h));
        headerView = inflater.inflate(R.layout.bill_detail_header_expense, null);
        view.addHeaderView(headerView);

        // Built on the application context and hidden until the first load reports its state; it
        // is added as a non-selectable row.
        footer = new EbkListViewFooter(getActivity().getApplicationContext());
        footer.hide();
        view.addFooterView(footer, null, false);
        adapter = new BillDetailExpenseAdapter(getActivity());
        listView.setAdapter(adapter);

        view.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Runs on every scroll callback, so canLoadMore first filters out empty lists,
                // finished paging and running loads.
                if (PatchProxy.proxy(new Object[]{view, new Integer(firstVisibleItem), new Integer(visibleItemCount), new Integer(totalItemCount)}, this, changeQuickRedirect, false, 8273, new Class[]{AbsListView.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}).isSupported) {
                    return;
                }
                AppMethodBeat.i(3761);
                if (!canLoadMore()) {
                    AppMethodBeat.o(3761);
                    return;
                }
                // getCount includes the header and footer rows. Example: a header, 20 rows and a
                // footer give a count of 22, so a load starts once position 21, the footer, is
                // visible.
                if (view.getLastVisiblePosition() >= view.getCount() - 1) {
                    loadData(false, true);
                }
                AppMethodBeat.o(3761);
            }
        });
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(final PullToRefreshBase<ListView> refreshView) {
                onPullRefresh(refreshView);
            }
        });
        AppMethodBeat.o(3827);
    }

    /**
     * Closes the pull header without starting a request.
     */
    private void completeRefresh() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8270, new Class[0]).isSupported) {
            return;
        }
        listView.onRefreshComplete();
    }

    private void onPullRefresh(PullToRefreshBase<ListView> base) {
        if (PatchProxy.proxy(new Object[]{base}, this, changeQuickRedirect, false, 8269, new Class[]{PullToRefreshBase.class}).isSupported) {
            return;
        }
        // A pull during a running load does not queue a second request; the pull header is closed
        // 100 ms later instead.
        if (isLoading()) {
            base.postDelayed(() -> completeRefresh(), 100);
        } else {
            // Reloads only when the header is actually shown, that is, when the pull came from the
            // top.
            if (listView.isHeaderShown()) {
                loadData(false, false);
            }
        }
    }

    /**
     * Common entry point for every load: it does nothing while a load is running, then picks the
     * request path.
     */
    private void loadData(boolean first, boolean loadMode) {
        if (PatchProxy.proxy(new Object[]{new Byte(first ? (byte) 1 : (byte) 0), new Byte(loadMode ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 8264, new Class[]{boolean.class, Boolean.TYPE}).isSupported) {
            return;
        }
        AppMethodBeat.i(3882);
        if (isLoading()) {
            AppMethodBeat.o(3882);
            return;
        }
        // A load-more is never a first load, whatever the caller passed. The flag check below
        // tests for null before the boolean cast, because unboxing a missing value would throw; a
        // missing or false flag selects the loader.
        if (loadMode == true) {
            first = false;
        }
        // a stored flag selects the new service call over the legacy loader
        if (Storage.getEbkConfig("isNewBillExpenseDetail") != null && ((boolean) Storage.getEbkConfig("isNewBillExpenseDetail"))) {
            requestCommissionDetail(first, loadMode);
        } else {
            // A new loader is made for each load; the field keeps the latest one so that isLoading
            // can ask it.
            queryLoader = new QueryBillDetailExpenseLoader(first, loadMode);
            queryLoader.execute();
        }
        AppMethodBeat.o(3882);
    }

    /**
     * Gate for scroll-triggered loads: it returns false once paging has ended, while the list is
     * empty or has no adapter, and during a running load.
     */
    private boolean canLoadMore() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8266, new Class[0]);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        AppMethodBeat.i(3898);
        if (noMoreData) {
            AppMethodBeat.o(3898);
            return false;
        }
        if (adapter == null || adapter.isEmpty()) {
            AppMethodBeat.o(3898);
            return false;
        }
        if (isLoading()) {
            AppMethodBeat.o(3898);
            return false;
        }
        AppMethodBeat.o(3898);
        return true;
    }

    /**
     * Fallback used when the batch JSON cannot be read: every header field shows zero, with the
     * currency string where bindBatch would show an amount with its currency. Unlike bindBatch, it
     * hides nothing.
     */
    private void showEmptyValues() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8263, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(3870);
        TextView roomCountTextView = headerView.findViewById(R.id.tv_roomcount);
        TextView commissionConfirmTextView = headerView.findViewById(R.id.tv_commission_confirm);
        TextView adjustAmountTextView = headerView.findViewById(R.id.tv_adjust_commission);
        TextView deductRateTextView = headerView.findViewById(R.id.tv_deduct_rate);
        TextView commissionRewardTextView = headerView.findViewById(R.id.tv_commission_reward);
        TextView confirmCommissionTextView = headerView.findViewById(R.id.tv_confirm_commission);
        TextView paidAmountTextView = headerView.findViewById(R.id.tv_paidamount);
        TextView unPaidAmountTextView = headerView.findViewById(R.id.pay_txt);
        if (roomCountTextView != null) {
            roomCountTextView.setText("0");
        }
        if (commissionConfirmTextView != null) {
            commissionConfirmTextView.setText(getString(R.string.currency_rmb) + " 0");
        }
        if (deductRateTextView != null) {
            deductRateTextView.setText(getString(R.string.bill_detail_DeductRate_arg, NumberUtils.toPercentFormat("0", 4)));
        }
        if (commissionRewardTextView != null) {
            commissionRewardTextView.setText(getString(R.string.bill_detail_CommissionReward_arg, "0"));
        }
        if (adjustAmountTextView != null) {
            adjustAmountTextView.setText(getString(R.string.bill_detail_AdjustAmount_arg, "0"));
        }
        if (confirmCommissionTextView != null) {
            confirmCommissionTextView.setText(getString(R.string.currency_rmb) + " 0");
        }
        if (paidAmountTextView != null) {
            paidAmountTextView.setText(getString(R.string.bill_detail_PaidAmount_arg, "0"));
        }
        if (unPaidAmountTextView != null) {
            unPaidAmountTextView.setText(getString(R.string.currency_rmb) + " 0");
        }
        AppMethodBeat.o(3870);
    }

    /**
     * Fills the header from the batch summary. Optional values that are empty or zero are hidden
     * with GONE, and nothing in this method makes a hidden view visible again.
     */
    private void bindBatch(HotelCommissionBatch batch) {
        if (PatchProxy.proxy(new Object[]{batch}, this, changeQuickRedirect, false, 8262, new Class[]{HotelCommissionBatch.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(3843);
        // The header exists only after initListView, and a null batch leaves the inflated layout
        // as it is.
        if (headerView == null) {
            AppMethodBeat.o(3843);
            return;
        }
        if (batch == null) {
            AppMethodBeat.o(3843);
            return;
        }
        TextView roomCountTextView = headerView.findViewById(R.id.tv_roomcount);
        TextView commissionConfirmTextView = headerView.findViewById(R.id.tv_commission_confirm);
        TextView adjustAmountTextView = headerView.findViewById(R.id.tv_adjust_commission);
        TextView deductRateTextView = headerView.findViewById(R.id.tv_deduct_rate);
        TextView commissionRewardTextView = headerView.findViewById(R.id.tv_commission_reward);
        TextView confirmCommissionTextView = headerView.findViewById(R.id.tv_confirm_commission);
        TextView paidAmountTextView = headerView.findViewById(R.id.tv_paidamount);
        TextView unPaidAmountTextView = headerView.findViewById(R.id.pay_txt);
        String currency = batch.getCurrency();
        if (roomCountTextView != null) {
            roomCountTextView.setText(batch.getCtripConfirmRoomCount());
        }
        if (commissionConfirmTextView != null) {
            // Amounts pass through normalizeAmount before display; the batch's currency is joined
            // to them with the blank string resource between.
            String commissionAmount = SettlementFactoryKt.normalizeAmount(batch.getCommissionAmount());
            commissionConfirmTextView.setText(currency + getString(R.string.blank) + commissionAmount);
        }
        if (deductRateTextView != null) {
            String deductRate = batch.getDeductRate();
            // A rate that parses to zero is treated like a missing one and hidden.
            if (TextUtils.isEmpty(deductRate) || (NumberUtils.parseDouble(deductRate) == 0)) {
                deductRateTextView.setVisibility(View.GONE);
            } else {
                deductRateTextView.setText(getString(R.string.bill_detail_DeductRate_arg, NumberUtils.toPercentFormat(deductRate, 4)));
            }
        }
        if (commissionRewardTextView != null) {
            String commissionRewar = SettlementFactoryKt.normalizeAmount(batch.getCommissionReward());
            // A reward that normalises to empty or exactly "0" is hidden; the adjust and paid
            // amounts below follow the same rule.
            if (TextUtils.isEmpty(commissionRewar) || "0".equals(commissionRewar)) {
                commissionRewardTextView.setVisibility(View.GONE);
            } else {
                commissionRewardTextView.setText(getString(R.string.bill_detail_CommissionReward_arg, commissionRewar));
            }
        }
        if (adjustAmountTextView != null) {
            String adjustAmount = SettlementFactoryKt.normalizeAmount(batch.getAdjustAmount());
            if (TextUtils.isEmpty(adjustAmount) || "0".equals(adjustAmount)) {
                adjustAmountTextView.setVisibility(View.GONE);
            } else {
                adjustAmountTextView.setText(getString(R.string.bill_detail_AdjustAmount_arg, adjustAmount));
            }
        }
        if (confirmCommissionTextView != null) {
            // While isCheckPay is true, both the confirmed commission and the unpaid amount show
            // the check-pay text instead of a figure.
            if (batch.isCheckPay()) {
                confirmCommissionTextView.setText(R.string.check_pay_ing);
            } else {
                String confirmCommissionAmount = SettlementFactoryKt.normalizeAmount(batch.getCtripConfirmCommissionAmount());
                confirmCommissionTextView.setText(currency + getString(R.string.blank) + confirmCommissionAmount);
            }
        }
        if (paidAmountTextView != null) {
            String paidAmount = SettlementFactoryKt.normalizeAmount(batch.getPaidAmount());
            if (TextUtils.isEmpty(paidAmount) || "0".equals(paidAmount)) {
                paidAmountTextView.setVisibility(View.GONE);
                // The separator image goes with the paid amount, so both are hidden together.
                headerView.findViewById(R.id.line_img).setVisibility(View.GONE);
            } else {
                paidAmountTextView.setText(getString(R.string.bill_detail_PaidAmount_arg, paidAmount));
            }
        }
        if (unPaidAmountTextView != null) {
            if (batch.isCheckPay()) {
                unPaidAmountTextView.setText(R.string.check_pay_ing);
            } else {
                String unPaidAmount = SettlementFactoryKt.normalizeAmount(batch.getUnPayAmount());
                unPaidAmountTextView.setText(currency + getString(R.string.blank) + unPaidAmount);
            }
        }
        AppMethodBeat.o(3843);
    }

    @Override
    public boolean isLoading() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8267, new Class[0]);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        AppMethodBeat.i(3905);
        boolean result;
        if (queryLoader != null) {
            result = queryLoader.isRunning();
            AppMethodBeat.o(3905);
            return result;
        } else {
            result = requesting;
            AppMethodBeat.o(3905);
            return result;
        }
    }

    @Override
    public void onAttach(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 8257, new Class[]{Context.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(3770);
        super.onAttach(context);
        // Set again on each attach, so a re-attached fragment loads page one on its next resume.
        needLoadOnResume = true;
        AppMethodBeat.o(3770);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 8258, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class});
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        AppMethodBeat.i(3783);
        // Both ids default to 0 when the arguments lack them.
        BaseBundle bundle = getArgument();
        hotelId = bundle.getLong("HotelId", 0);
        batchId = bundle.getLong("BatchId", 0);
        View convertView = inflater.inflate(R.layout.common_pulltorefresh_list, null);
        convertView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        // Must be assigned before initListView, which sets up this view.
        listView = (PullToRefreshListView) convertView.findViewById(R.id.ptrlv);
        initListView(inflater);
        AppMethodBeat.o(3783);
        return convertView;
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8260, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(3802);
        super.onResume();
        // The flag is cleared after the call, so later resumes keep the current rows instead of
        // reloading.
        if (needLoadOnResume) {
            loadData(true, false);
            needLoadOnResume = false;
        }
        AppMethodBeat.o(3802);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, 8259, new Class[]{View.class, Bundle.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(3797);
        super.onViewCreated(view, savedInstanceState);
        // The batch summary is stored as JSON under the simple class name of HotelCommissionBatch.
        // Any exception while reading or parsing it switches the header to zeros, while an absent
        // or empty string leaves the header as inflated.
        BaseBundle bundle = getArgument();
        try {
            final String s = bundle.getString(HotelCommissionBatch.class.getSimpleName());
            if (!TextUtils.isEmpty(s)) {
                Gson gson = new Gson();
                HotelCommissionBatch batch = gson.fromJson(s, HotelCommissionBatch.class);
                if (batch != null) {
                    this.bindBatch(batch);
                }
            }
        } catch (Exception e) {
            showEmptyValues();
        }
        AppMethodBeat.o(3797);
    }

    /**
     * Public reset: it hides the footer, clears paging state and rows, then loads page one,
     * passing show on as first. It is ignored while a load is running.
     */
    public void reLoadData(boolean show) {
        if (PatchProxy.proxy(new Object[]{new Byte(show ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 8265, new Class[]{boolean.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(3891);
        if (isLoading()) {
            AppMethodBeat.o(3891);
            return;
        }
        footer.hide();
        noMoreData = false;
        pageIndex = 1;
        if (adapter != null) {
            // Cleared before the load, so the list stays empty until page one returns or fails.
            adapter.clearExpenses();
            adapter.notifyDataSetChanged();
        }
        loadData(show, false);
        AppMethodBeat.o(3891);
    }

    /**
     * Legacy path, built on MinoTroLoader. Page state is shared with the fragment through its
     * fields.
     */
    public class QueryBillDetailExpenseLoader extends MinoTroLoader {

        /**
         * Chooses whether this run fetches the next page or page one.
         */
        private boolean loadMode = false;

        public QueryBillDetailExpenseLoader(boolean first, boolean loadMode) {
            // first and the log string resource go to MinoTroLoader; only loadMode is kept here.
            super(BillDetailExpenseFragment.this.getActivity(), true, first, R.string.log_batch_list_comminsion_detail);
            AppMethodBeat.i(3757);

            this.loadMode = loadMode;
            AppMethodBeat.o(3757);
        }

        @Override
        public boolean canExecute() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8278, new Class[0]);
            if (proxyResult.isSupported) {
                return (Boolean) proxyResult.result;
            }
            AppMethodBeat.i(3766);

            // pageIndex is a fragment field that fetchBatchDetail reads, so it is changed here,
            // before super.canExecute runs.
            if (loadMode) {
                pageIndex++;
                footer.show();
            } else {
                pageIndex = 1;
            }

            boolean result =  super.canExecute();
            AppMethodBeat.o(3766);
            return result;
        }

        @Override
        public boolean handleResult(ApiResult result) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 8281, new Class[]{ApiResult.class});
            if (proxyResult.isSupported) {
                return (Boolean) proxyResult.result;
            }
            // This override and onPostExecute both route to handleDetailResult.
            return handleDetailResult((GetHotelCommissionBatchDetailResult) result);
        }

        @Override
        public Object doInBackground(Object[] objects) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{objects}, this, changeQuickRedirect, false, 8283, new Class[]{Object[].class});
            if (proxyResult.isSupported) {
                return proxyResult.result;
            }
            // The background work delegates to fetchBatchDetail, which does not read the arguments
            // passed to it.
            return fetchBatchDetail(objects);
        }

        public GetHotelCommissionBatchDetailResult fetchBatchDetail(Object... objects) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{objects}, this, changeQuickRedirect, false, 8279, new Class[]{Object[].class});
            if (proxyResult.isSupported) {
                return (GetHotelCommissionBatchDetailResult) proxyResult.result;
            }
            AppMethodBeat.i(3773);
            // pageIndex, hotelId and batchId are read from the fragment at call time, not stored
            // in the loader.
            GetHotelCommissionBatchDetailResult result = MinoTroPaymentApi.getHotelCommissionBatchDetail(BillDetailExpenseFragment.this.getActivity(), pageIndex, hotelId, batchId);
            AppMethodBeat.o(3773);
            return result;
        }

        @Override
        public boolean onPostExecute(Object result) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 8282, new Class[]{Object.class});
            if (proxyResult.isSupported) {
                return (Boolean) proxyResult.result;
            }
            return handleDetailResult((GetHotelCommissionBatchDetailResult) result);
        }

        public boolean handleDetailResult(GetHotelCommissionBatchDetailResult result) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 8280, new Class[]{GetHotelCommissionBatchDetailResult.class});
            if (proxyResult.isSupported) {
                return (Boolean) proxyResult.result;
            }
            AppMethodBeat.i(3817);

            // A failed load-more undoes its increment first: if page 3 fails, pageIndex goes back
            // to 2.
            if (loadMode) {
                if (footer != null) {
                    footer.hide();
                }
                if (result == null || !result.isSuccess()) {
                    pageIndex--;
                }
            } else {
                if (listView != null) {
                    listView.onRefreshComplete();
                }
            }
            // Handling stops here if the base class takes the result or the fragment is destroyed;
            // by then the footer or pull header has already been reset.
            if (super.handleResult(result) || BillDetailExpenseFragment.this.isDestroy()) {
                AppMethodBeat.o(3817);
                return true;
            }

            // A failed result does not change pageIndex here; for a load-more it was already
            // stepped back above.
            if (!result.isSuccess()) {
                if (adapter == null || adapter.isEmpty()) {
                    noMoreData = true;
                    pageIndex = 1;
                    footer.show(false, BillDetailExpenseFragment.this.getString(R.string.load_no_data));
                } else {
                    footer.show(false, BillDetailExpenseFragment.this.getString(R.string.more_info));
                }
                AppMethodBeat.o(3817);
                return true;
            }
            List<SettleDataExpense> list = result.getData().getSettleDataList();
            boolean first = result.isFirstPage();
            pageIndex = result.getCurrPageIndex();
            // Unlike the service path, the end of data comes from the result's own flag, not from
            // the page size.
            noMoreData = result.isLoadCompleted();
            if (BillDetailExpenseFragment.this.getActivity() instanceof BillDetailActivity) {
                String name = result.getData().getBatchName();
                if (!TextUtils.isEmpty(name)) {
                    ((BillDetailActivity) BillDetailExpenseFragment.this.getActivity()).updateBatchName(name);
                }
            }
            // As in handleResponse, page one replaces the rows and later pages are appended, and
            // then the footer shows one of the same three states.
            if (first) {
                adapter.replaceExpenses(list);
            } else {
                adapter.appendExpenses(list);
            }
            adapter.notifyDataSetChanged();
            if (adapter.isEmpty()) {
                noMoreData = true;
                pageIndex = 1;
                footer.show(false, BillDetailExpenseFragment.this.getString(R.string.load_no_data));
            } else {
                if (noMoreData) {
                    footer.show(false, BillDetailExpenseFragment.this.getString(R.string.load_no_more));
                } else {
                    footer.show(false, BillDetailExpenseFragment.this.getString(R.string.more_info));
                }
            }
            AppMethodBeat.o(3817);
            return true;
        }
    }
}
