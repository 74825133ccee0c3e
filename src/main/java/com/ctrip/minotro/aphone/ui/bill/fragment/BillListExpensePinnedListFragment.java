/*
 * Shows a paged list of hotel commission batches grouped into pinned date sections, optionally
 * topped by a header with the total amount due and a pay button. The first onResume, a
 * pull-to-refresh, reload, or scrolling to the bottom all go through loadData, which sends one
 * page request. The response handler fills endDates and batchesByIndex, gives them to the adapter,
 * sets the footer text, and then updates the header and any BillNeedPaySumDetailActivity host. The
 * shared loading flag is set in loadData and cleared only in onComplete, so only one request runs
 * at a time. The pay button first checks the online payment status of batchIds, may ask for
 * confirmation, and then opens the payment screen.
 */
package com.ctrip.minotro.aphone.ui.bill.fragment;

import android.content.Context;
import android.content.Intent;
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
import androidx.fragment.app.FragmentActivity;

import com.Hotel.MinoTro.R;
import com.Hotel.MinoTro.sender.EbkSender;
import com.Hotel.MinoTro.sender.EbkSenderCallback;
import com.Hotel.MinoTro.sender.model.request.settlement.GetHotelCommissionBatchListRequestType;
import com.Hotel.MinoTro.sender.model.request.settlement.SearchOnlinePayRequestType;
import com.Hotel.MinoTro.sender.model.response.settlement.GetHotelCommissionBatchListResponseType;
import com.Hotel.MinoTro.sender.model.response.settlement.SearchOnlinePayResponseType;
import com.android.common.app.EbkBaseFragment;
import com.android.common.dialog.app.EbkDialogCallBackContainer;
import com.android.common.dialog.model.EbkDialogType;
import com.android.common.utils.NetWorkUtils;
import com.android.common.utils.NumberUtils;
import com.android.common.utils.StringUtils;
import com.android.common.utils.toast.ToastUtils;
import com.android.common.widget.EbkListViewFooter;
import com.ctrip.minotro.aphone.manager.EbkActivityFactory;
import com.ctrip.minotro.aphone.manager.EbkAppGlobal;
import com.ctrip.minotro.aphone.manager.EbkHotelInfoHelper;
import com.ctrip.minotro.aphone.ui.bill.BillListActivity;
import com.ctrip.minotro.aphone.ui.bill.BillNeedPaySumDetailActivity;
import com.ctrip.minotro.aphone.ui.bill.adapter.ExpensePinnedListAdapter;
import com.ctrip.minotro.common.model.HotelCommissionBatch;
import com.ctrip.minotro.common.model.HotelCommissionBatchListResult;
import com.ctrip.minotro.common.storage.Storage;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import common.android.sender.retrofit2.RetApiException;
import common.android.sender.retrofit2.model.IRetResponse;
import common.android.ui.myxlistview.SPPinnedSectionedListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BillListExpensePinnedListFragment extends EbkBaseFragment implements View.OnClickListener {
    /**
     * Every PatchProxy.proxy call in this class is passed this field; when the proxy result
     * reports isSupported, the method returns at once, with the proxy's result where it has one.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    // UI references.
    private SPPinnedSectionedListView listView;
    /**
     * Stays null when showHeader is false; resetPayView and updateAmountView then return without
     * doing anything.
     */
    private View headerView;
    /**
     * Hidden when added; it shows a loading state during load-more and a status text after each
     * response or failure.
     */
    private EbkListViewFooter footerView;
    private ExpensePinnedListAdapter adapter;
    /**
     * The formatted total, shown in the header and passed to the detail screen; set by
     * updateAmountView from each response.
     */
    private String displayTotalAmount;
    /**
     * The raw total; updateAmountView parses it as a number to decide visibility, and it is passed
     * to the payment screen.
     */
    private String totalAmount;
    private String currency;
    /**
     * True after each onAttach until the first onResume starts the initial load; later resumes
     * only force a refresh.
     */
    private boolean firstResume = true;
    /**
     * onAttach sets this to true, or to false when hosted by BillNeedPaySumDetailActivity; it
     * controls the "need pay detail" row.
     */
    private boolean needPayDetailVisible;
    /**
     * Read from the "Extra_Key" argument in onCreateView, default true; decides whether a header
     * is created at all.
     */
    private boolean showHeader = true;
    private boolean needRefresh = true;
    /**
     * Sent as selDetail "T" or "F" in every page request.
     */
    private boolean detailSelected;
    /**
     * Set through setBatchIds before loading and sent in the request, then replaced by the IDs in
     * each response; the pay request and the detail screen use the latest value.
     */
    private ArrayList<Integer> batchIds;
    /**
     * Set from each response; forced to true when the list is empty or a failure leaves it empty;
     * reload sets it back to false.
     */
    private boolean loadCompleted;  // 是否加载完毕
    /**
     * Set to true in loadData and cleared only in the request's onComplete.
     */
    private boolean loading;    // 是否正在加载
    /**
     * Page number starting at 1: reset to 1 for a refresh, incremented before a load-more,
     * overwritten by the server's current page, and decremented again when a load-more fails.
     */
    private int pageIndex = 1;
    /**
     * Rebuilt for every request; entry i is the section header (end date) for the batch list
     * stored under key i in batchesByIndex.
     */
    private List<String> endDates;
    /**
     * Keys start at 0 for each page, so the adapter always gets maps local to one page, whether it
     * replaces or appends.
     */
    private Map<Integer, List<HotelCommissionBatch>> batchesByIndex;
    /**
     * Taken from each response and passed to both the payment screen and the detail screen.
     */
    private String token;
    /**
     * Loads the next page once the last visible position reaches the last adapter row; getCount
     * includes the header and footer, so with 20 rows plus both it is 22, and the load fires when
     * position 21, the footer, comes into view.
     */
    private final AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * 滚动监听，自动加载更多
         */
        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                             int totalItemCount) {
            if (PatchProxy.proxy(new Object[]{view, firstVisibleItem, visibleItemCount, totalItemCount}, this, changeQuickRedirect, false, 7924, new Class[]{AbsListView.class, int.class, int.class, int.class}, Void.TYPE).isSupported) {
                return;
            }
            // onScroll fires many times while scrolling; canLoadMore stops load-more before the
            // first page has rows, after the last page, and while a request is in flight.
            if (!canLoadMore()) {
                return;
            }

            if (view.getLastVisiblePosition() >= view.getCount() - 1) {
                //加载更多
                loadData(false, true);
            }
        }

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
        }
    };

    /**
     * Returns the IDs from the latest response, or the ones given to setBatchIds if no response
     * has arrived yet.
     */
    public ArrayList<Integer> getBatchIds() {
        return batchIds;
    }

    /**
     * The footer is added as non-selectable with no data, so taps on it are ignored and it is not
     * treated as a list item.
     */
    private void addFooter(ListView lv) {
        if (PatchProxy.proxy(new Object[]{lv}, this, changeQuickRedirect, false, 7905, new Class[]{ListView.class}, Void.TYPE).isSupported) {
            return;
        }
        footerView = new EbkListViewFooter(getActivity().getApplicationContext());
        footerView.hide();
        lv.addFooterView(footerView, null, false);
    }

    /**
     * create UI headerView.
     *
     * @return created headerView.
     */
    private View createHeaderView() {
        // Both clickable views send their clicks to onClick; the visibility set here is only the
        // starting state, because updateAmountView sets it again after every load.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7901, new Class[0], View.class);
        if (result.isSupported) {
            return (View) result.result;
        }

        View view = LayoutInflater.from(getActivity()).inflate(R.layout.bill_list_expense_header, null);
        view.findViewById(R.id.needpay_detail_llyout).setOnClickListener(this);
        view.findViewById(R.id.pay_txt).setOnClickListener(this);
        if (needPayDetailVisible) {
            view.findViewById(R.id.needpay_detail_llyout).setVisibility(View.VISIBLE);
        } else {
            view.findViewById(R.id.needpay_detail_llyout).setVisibility(View.GONE);
        }

        // For overseas hotels the pay button starts hidden, but updateAmountView can still show it
        // when the currency matches the RMB string.
        if (EbkHotelInfoHelper.isOverseasHotel()) {
            view.findViewById(R.id.pay_txt).setVisibility(View.GONE);
        }

        return view;
    }

    /**
     * Header and footer are added before setAdapter, which older ListView versions require.
     */
    private void initListView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7900, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        listView.setSubHeaderText("");
        listView.setPullRefreshEnable(true);

        if (showHeader) {
            headerView = createHeaderView();
            listView.addHeaderView(headerView);
        }

        addFooter(listView);

        adapter = new ExpensePinnedListAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnScrollListener(scrollListener);
        // Pull-to-refresh goes through refreshList so that a pull during an ongoing load does not
        // start a second request.
        listView.setPListViewListener(() -> refreshList());
    }

    private void finishRefresh() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7913, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        listView.completeRefresh();
    }

    /**
     * While a request is running, loadData would ignore the call, so only the pull indicator is
     * closed after 100 ms and the running request is left as it is.
     */
    private void refreshList() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7912, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (isLoading()) {
            listView.postDelayed(() -> finishRefresh(), 100);
            return;
        }

        loadData(false, false);
    }

    /**
     * Returns true only when more pages remain, the adapter already has rows, and no request is in
     * flight.
     */
    private boolean canLoadMore() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7908, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }

        if (loadCompleted) {
            return false;
        }

        // An empty adapter means the first page has not arrived or had no data; paging then starts
        // again only through a refresh or reload.
        if (adapter == null || adapter.isEmpty()) {
            return false;
        }

        if (isLoading()) {
            return false;
        }

        return true;
    }

    /**
     * Used by reload before the list is cleared: it hides the pay button and writes a fixed zero
     * amount, so stale totals are not shown during the reload.
     */
    private void resetPayView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7904, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (headerView == null) {
            return;
        }

        headerView.findViewById(R.id.pay_txt).setVisibility(View.GONE);

        TextView contentTxt = headerView.findViewById(R.id.money_txt);
        contentTxt.setText("RMB 0.0");

    }

    /**
     * Sends the master hotel ID and the current batchIds to the payment status service; on
     * success, checkOnlinePayStatus decides whether to confirm first or open the payment screen
     * directly.
     */
    private void requestOnlinePay() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7910, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        SearchOnlinePayRequestType payRequest = new SearchOnlinePayRequestType();
        payRequest.setMasterHotelId(Storage.getMasterHotelId());
        payRequest.setCommissionBatchIdList(batchIds);
        EbkSender.sendSearchOnlinePayService(getContext(), payRequest, new EbkSenderCallback<SearchOnlinePayResponseType>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    /**
                     * 检查账单的在线支付状态，有支付中的账单时先弹框确认再去支付
                     *
                     * @param context: component that contain this check action
                     * @param resp:    request response
                     */
                    public boolean checkOnlinePayStatus(Context context, @NonNull SearchOnlinePayResponseType resp) {
                        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, resp}, this, changeQuickRedirect, false, 7920, new Class[]{Context.class, SearchOnlinePayResponseType.class}, Boolean.TYPE);
                        if (result.isSupported) {
                            return (Boolean) result.result;
                        }
                        // Joins the IDs with commas and drops the trailing comma, so [11, 12, 13]
                        // becomes "11,12,13" and an empty list becomes "".
                        final StringBuffer onlinePayIDs = new StringBuffer();
                        for (Integer id : batchIds) {
                            onlinePayIDs.append(id.toString()).append(",");
                        }
                        if (onlinePayIDs.length() > 0)
                            onlinePayIDs.deleteCharAt(onlinePayIDs.length() - 1);

                        // The first batch found with PAYING status shows one confirmation dialog
                        // whose positive button opens the payment screen with the same IDs; the
                        // method returns there, so no more than one dialog appears.
                        for (SearchOnlinePayResponseType.OnlinePayCommissionBatchList batch : resp.getData()) {
                            if (batch.getPaymentStatus() == SearchOnlinePayResponseType.OnlinePayCommissionBatchPaymentStatus.PAYING) {
                                EbkDialogCallBackContainer dialogCallBackContainer = new EbkDialogCallBackContainer();
                                dialogCallBackContainer.positiveClickCallBack = () -> openPaymentWithBatchIds(onlinePayIDs);
                                showDialog(dialogCallBackContainer, EbkDialogType.EXCUTE, null,
                                        getString(R.string.cancel),
                                        getString(R.string.continue_pay),
                                        "", getString(R.string.pay_status_merge_batch_tips), true, true);
                                return false;
                            }
                        }

                        // No batch is currently paying, so the payment screen opens directly with
                        // the total, token, master hotel ID, and joined batch IDs.
                        EbkActivityFactory.openPaymentActivity(
                                getActivity(),
                                totalAmount,
                                "multicommission",
                                token,
                                String.valueOf(Storage.getMasterHotelId()),
                                null,
                                onlinePayIDs.toString(),
                                null
                        );

                        return false;
                    }

                    // Runs only from the dialog's positive button and opens the payment screen
                    // with the same arguments as the direct path.
                    private void openPaymentWithBatchIds(StringBuffer onlinePayIDs) {
                        if (PatchProxy.proxy(new Object[]{onlinePayIDs}, this, changeQuickRedirect, false, 7923, new Class[]{StringBuffer.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        EbkActivityFactory.openPaymentActivity(
                                getActivity(),
                                totalAmount,
                                "multicommission",
                                token,
                                String.valueOf(Storage.getMasterHotelId()),
                                null,
                                onlinePayIDs.toString(),
                                null
                        );
                    }

                    // Shows the exception message as a toast.
                    @Override
                    public boolean onFail(Context context, RetApiException e) {
                        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, e}, this, changeQuickRedirect, false, 7921, new Class[]{Context.class, RetApiException.class}, Boolean.TYPE);
                        if (result.isSupported) {
                            return (Boolean) result.result;
                        }
                        ToastUtils.showDuration(getContext(), e.getMessage(), 1);
                        return true;
                    }

                    @Override
                    public boolean onSuccess(Context context, @NonNull SearchOnlinePayResponseType response) {
                        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, response}, this, changeQuickRedirect, false, 7922, new Class[]{Context.class, IRetResponse.class}, Boolean.TYPE);
                        if (result.isSupported) {
                            return (Boolean) result.result;
                        }
                        return checkOnlinePayStatus(context, (SearchOnlinePayResponseType) response);
                    }
                }

        );
    }

    /**
     * Example: totalAmount "1500.00", batchIds not empty, and currency equal to the RMB string
     * show the amount, the title, and the pay button; a currency that differs hides only the pay
     * button. "0" or text that cannot be parsed becomes 0.0 and hides all four views.
     */
    private void updateAmountView(HotelCommissionBatchListResult getUserBillListResult) {
        if (PatchProxy.proxy(new Object[]{getUserBillListResult}, this, changeQuickRedirect, false, 7903, new Class[]{HotelCommissionBatchListResult.class}, Void.TYPE).isSupported) {
            return;
        }
        if (headerView == null) {
            return;
        }
        if (getUserBillListResult == null)
            return;

        currency = getUserBillListResult.getCurrency();
        totalAmount = getUserBillListResult.getTotalAmount(getActivity());
        displayTotalAmount = getUserBillListResult.getDisplayTotalAmount(getActivity());

        double amount = NumberUtils.parseDouble(totalAmount, 0.0);

        if (amount > 0 && (batchIds != null && !batchIds.isEmpty())) {
            headerView.findViewById(R.id.money_txt).setVisibility(View.VISIBLE);
            headerView.findViewById(R.id.money_title_txt).setVisibility(View.VISIBLE);

            if (StringUtils.isEquals(currency, getString(R.string.currency_rmb))) {
                headerView.findViewById(R.id.pay_txt).setVisibility(View.VISIBLE);
            } else {
                headerView.findViewById(R.id.pay_txt).setVisibility(View.GONE);
            }

            if (needPayDetailVisible) {
                headerView.findViewById(R.id.needpay_detail_llyout).setVisibility(View.VISIBLE);
            } else {
                headerView.findViewById(R.id.needpay_detail_llyout).setVisibility(View.GONE);
            }
        } else {
            headerView.findViewById(R.id.pay_txt).setVisibility(View.GONE);
            headerView.findViewById(R.id.money_txt).setVisibility(View.GONE);
            headerView.findViewById(R.id.money_title_txt).setVisibility(View.GONE);
            headerView.findViewById(R.id.needpay_detail_llyout).setVisibility(View.GONE);
        }
        TextView hintTxt = headerView.findViewById(R.id.money_txt);
        // An empty display amount falls back to the RMB string followed by " 0".
        if (TextUtils.isEmpty(displayTotalAmount)) {
            hintTxt.setText(getString(R.string.currency_rmb) + " 0");
        } else {
            hintTxt.setText(displayTotalAmount);
        }

        // This block sets the detail row again based only on the amount, so with
        // needPayDetailVisible true and an amount above 0, the row shows even when batchIds is
        // empty.
        if (needPayDetailVisible) {
            if (amount > 0) {
                headerView.findViewById(R.id.needpay_detail_llyout).setVisibility(View.VISIBLE);
            } else {
                headerView.findViewById(R.id.needpay_detail_llyout).setVisibility(View.GONE);
            }
        } else {
            headerView.findViewById(R.id.needpay_detail_llyout).setVisibility(View.GONE);
        }

    }

    /**
     * A BillNeedPaySumDetailActivity host gets the result before this fragment's own header is
     * updated.
     */
    private void onBatchListLoaded(HotelCommissionBatchListResult hotelCommissionBatchListResult) {
        if (PatchProxy.proxy(new Object[]{hotelCommissionBatchListResult}, this, changeQuickRedirect, false, 7902, new Class[]{HotelCommissionBatchListResult.class}, Void.TYPE).isSupported) {
            return;
        }
        if (getActivity() instanceof BillNeedPaySumDetailActivity) {
            ((BillNeedPaySumDetailActivity) getActivity()).updateNeedPayView(hotelCommissionBatchListResult);
        }
        updateAmountView(hotelCommissionBatchListResult);
    }

    @Override
    public boolean isLoading() {
        return loading;
    }

    /**
     * Flags are reset on every attach; inside BillNeedPaySumDetailActivity the list requests
     * detail data and hides the detail row.
     */
    @Override
    public void onAttach(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 7896, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onAttach(context);
        needRefresh = true;
        firstResume = true;
        detailSelected = false;
        needPayDetailVisible = true;

        if (getActivity() instanceof BillNeedPaySumDetailActivity) {
            detailSelected = true;
            needPayDetailVisible = false;
        }
    }

    /**
     * The detail row opens BillNeedPaySumDetailActivity with the amount, batch IDs, and token,
     * plus the hotel name when hosted by BillListActivity; the pay button logs a click event and
     * then requests the payment status.
     */
    @Override
    public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 7909, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        if (view == null)
            return;

        switch (view.getId()) {
            case R.id.needpay_detail_llyout:
                Intent itemdetails = new Intent(getActivity(), BillNeedPaySumDetailActivity.class);
                itemdetails.putExtra("amount", displayTotalAmount);
                itemdetails.putExtra("amount", displayTotalAmount);
                itemdetails.putExtra("BatchIDList", batchIds);
                itemdetails.putExtra("token", token);

                FragmentActivity activity = getActivity();
                if (activity instanceof BillListActivity) {
                    itemdetails.putExtra("HotelName", ((BillListActivity) activity).getSelectedHotelName());
                }
                startActivity(itemdetails);
                break;
            case R.id.pay_txt:
                EbkAppGlobal.ubtTriggerClick(R.string.click_settlement_bill_merger_pay);
                requestOnlinePay();
                break;

            default:
                break;
        }
    }

    /**
     * The inflated root is the list view itself, inflated without a parent, so its layout params
     * are set here; showHeader must be read before initListView because it decides whether a
     * header is added.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 7897, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        View rootView = inflater.inflate(R.layout.common_list_sppininned_section, null);
        rootView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        listView = (SPPinnedSectionedListView) rootView;
        Bundle bundle = getArguments();
        if (bundle != null) {
            showHeader = bundle.getBoolean("Extra_Key", true);
        }

        initListView();

        return rootView;
    }

    @Override
    public void onDestroyView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7911, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroyView();
    }

    /**
     * The first resume loads page 1; later resumes trigger the list's forced refresh only when the
     * network is up, no load is running, and Storage reports that a refresh is needed.
     */
    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7899, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResume();

        if (firstResume) {
            loadData(true, false);
            firstResume = false;
        } else {
            if (NetWorkUtils.isNetworkAvailable(getActivity()) && !isLoading()) {
                if (Storage.needForceRefresh(getActivity())) {
                    listView.firstForceRefresh();
                }
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, 7898, new Class[]{View.class, Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * loadDataOnLoadMore chooses between fetching the next page (footer shows loading) and
     * reloading page 1 (footer hidden); a call made while a request is in flight is dropped.
     */
    public void loadData(boolean isNeedModifyZeroData, boolean loadDataOnLoadMore) {
        if (PatchProxy.proxy(new Object[]{new Byte(isNeedModifyZeroData ? (byte) 1 : (byte) 0), new Byte(loadDataOnLoadMore ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 7906, new Class[]{Boolean.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (isLoading()) {
            return;
        }
        needRefresh = false;

        //加载中
        if (loadDataOnLoadMore) {
            if (footerView != null)
                footerView.show(); // 显示加载更多loading...
        } else {
            if (footerView != null)
                footerView.hide(); // 直接隐藏以更多字样
        }

        // 计算页码
        if (loadDataOnLoadMore)
            pageIndex++;
        else
            pageIndex = 1;

        loading = true;

        // New containers for each request; the loading guard keeps requests from overlapping, so
        // each response fills the lists created by its own request.
        endDates = new ArrayList<>();
        batchesByIndex = new HashMap<>();

        GetHotelCommissionBatchListRequestType request = new GetHotelCommissionBatchListRequestType();

        // Pages hold 20 records; pageIndex is the value computed above.
        request.pageSize = 20;
        request.pageIndex = pageIndex;
        if (detailSelected) {
            request.selDetail = "T";
        } else {
            request.selDetail = "F";
        }

        // On a first load with no setBatchIds call this is null; afterwards it carries the IDs
        // returned by the previous response.
        request.commissiomBatchIdList = batchIds;
        EbkSender.sendGetHotelCommissionBatchListService(getApplicationContext(), request, new EbkSenderCallback<GetHotelCommissionBatchListResponseType>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public boolean handleBatchListResponse(Context context, @NonNull GetHotelCommissionBatchListResponseType resp) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{context, resp}, this, changeQuickRedirect, false, 7916, new Class[]{Context.class, GetHotelCommissionBatchListResponseType.class}, Boolean.TYPE);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                // Returns without touching views once the host is finishing or destroyed.
                if (isFinishingOrDestroyed())
                    return true;

                HotelCommissionBatchListResult hotelCommissionBatchListResult = resp.changeRspToOldEntity();

                int position = 0;
                // Each data entry becomes one pinned section: its end date is the header and its
                // batch list the rows, keyed by position 0, 1, 2…
                for (HotelCommissionBatchListResult.Data tempData : hotelCommissionBatchListResult.getData()) {
                    endDates.add(tempData.getStrEndDate());
                    batchesByIndex.put(position, tempData.getBookingCommisionBatchs());
                    position++;
                }
                token = hotelCommissionBatchListResult.getToken(getActivity());

                if (loadDataOnLoadMore) {
                    if (footerView != null)
                        footerView.hide();
                } else {
                    if (listView != null)
                        listView.completeRefresh();
                }

                // The server's page index, completion flag, and batch IDs replace the local
                // values, so the next load-more continues from the server's page.
                pageIndex = hotelCommissionBatchListResult.getCurrPageIndex();
                loadCompleted = hotelCommissionBatchListResult.isLoadCompleted();
                batchIds = hotelCommissionBatchListResult.getCommissiomBatchIDs();

                // The response's first-page flag, not the request type, decides whether the
                // adapter replaces or appends.
                if (hotelCommissionBatchListResult.isFirstPage()) {
                    adapter.replaceData(endDates, batchesByIndex);
                } else {
                    adapter.appendData(endDates, batchesByIndex);
                }
                // Footer text follows the state: no data when the adapter is empty (paging stops
                // and resets to 1), no more when the last page is loaded, otherwise a prompt for
                // more.
                if (adapter.isEmpty()) //已完成加载，但List数据为空
                {
                    loadCompleted = true;
                    pageIndex = 1;
                    footerView.show(false, getApplicationContext().getString(R.string.load_no_data));
                } else if (loadCompleted) {
                    footerView.show(false, getApplicationContext().getString(R.string.load_no_more));
                } else {
                    footerView.show(false, getApplicationContext().getString(R.string.more_info));
                }
                // The header and any host activity are updated only after the adapter has been
                // refreshed.
                adapter.notifyDataSetChanged();
                onBatchListLoaded(hotelCommissionBatchListResult);
                return false;
            }


            @Override
            public boolean onFail(Context context, RetApiException e) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{context, e}, this, changeQuickRedirect, false, 7917, new Class[]{Context.class, RetApiException.class}, Boolean.TYPE);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                // A failed load-more steps the page back, so a failure after moving from 2 to 3
                // leaves pageIndex at 2 and the next scroll retries page 3.
                if (loadDataOnLoadMore) {
                    pageIndex--;
                } else {
                    if (listView != null)
                        listView.completeRefresh();
                }
                // Rows already shown keep the "more" prompt so the user can retry; with no rows,
                // paging stops and the footer shows no data.
                if (adapter != null && !adapter.isEmpty()) {
                    footerView.show(false, getApplicationContext().getString(R.string.more_info));
                } else {
                    loadCompleted = true;
                    pageIndex = 1;
                    footerView.show(false, getApplicationContext().getString(R.string.load_no_data));
                }
                return !isVisible;
            }

            @Override
            public boolean onSuccess(Context context, @NonNull GetHotelCommissionBatchListResponseType response) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{context, response}, this, changeQuickRedirect, false, 7919, new Class[]{Context.class, IRetResponse.class}, Boolean.TYPE);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                return handleBatchListResponse(context, (GetHotelCommissionBatchListResponseType) response);
            }

            // The only place loading is cleared, so later scrolls, refreshes, and reloads are
            // accepted again from here on.
            @Override
            public boolean onComplete(Context context) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 7918, new Class[]{Context.class}, Boolean.TYPE);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                loading = false;
                return super.onComplete(context);
            }
        });


    }

    /**
     * Ignored while a request is running; otherwise it resets the paging state, clears the header
     * amount and all rows, and then loads page 1.
     */
    public void reload(boolean isNeedModifyZeroData) {
        if (PatchProxy.proxy(new Object[]{new Byte(isNeedModifyZeroData ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 7907, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (isLoading())
            return;

        footerView.hide();
        loadCompleted = false;
        pageIndex = 1;

        //清空现有数据
        resetPayView();
        if (adapter != null) {
            adapter.clearData();
            adapter.notifyDataSetChanged();
        }

        loadData(isNeedModifyZeroData, false);

    }

    /**
     * Used in the next page request; the first response then replaces it.
     */
    public void setBatchIds(ArrayList<Integer> batchIds) {
        this.batchIds = batchIds;
    }

    /**
     * onAttach resets this field, so a value set before attaching is lost.
     */
    public void setDetailSelected(boolean detailSelected) {
        this.detailSelected = detailSelected;
    }
}
