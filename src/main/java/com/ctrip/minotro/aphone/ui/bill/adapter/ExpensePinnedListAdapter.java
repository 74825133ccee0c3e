/*
 * Feeds a pinned-section list of commission bills. Section titles and per-section batch lists are
 * held in two parallel structures, where a section's index in sectionTitles is its key in
 * batchesBySection. replaceData and appendData fill them, and the list widget reads them back
 * through getSectionCount, getCountForSection and getItemView, which binds one batch to a recycled
 * row. A row's buttons start two network flows: paying first queries the batch's online payment
 * status and may ask before opening the payment screen, while confirming asks in a dialog, sends a
 * confirm request and then reloads the fragment's data. Contexts, strings and dialogs all come
 * from the owning fragment.
 */
package com.ctrip.minotro.aphone.ui.bill.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.Hotel.MinoTro.R;
import com.Hotel.MinoTro.sender.EbkSender;
import com.Hotel.MinoTro.sender.EbkSenderCallback;
import com.Hotel.MinoTro.sender.model.request.settlement.ConfirmFGBillRequestType;
import com.Hotel.MinoTro.sender.model.request.settlement.SearchOnlinePayRequestType;
import com.Hotel.MinoTro.sender.model.response.settlement.ConfirmFGBillResponseType;
import com.Hotel.MinoTro.sender.model.response.settlement.SearchOnlinePayResponseType;
import com.android.common.dialog.app.EbkDialogCallBackContainer;
import com.android.common.dialog.model.EbkDialogType;
import com.android.common.utils.StringUtils;
import com.android.common.utils.toast.ToastUtils;
import com.ctrip.minotro.aphone.manager.EbkActivityFactory;
import com.ctrip.minotro.aphone.manager.EbkAppGlobal;
import com.ctrip.minotro.aphone.manager.EbkHotelInfoHelper;
import com.ctrip.minotro.aphone.ui.bill.fragment.BillListExpensePinnedListFragment;
import com.ctrip.minotro.common.model.HotelCommissionBatch;
import com.ctrip.minotro.common.storage.Storage;
import com.orhanobut.logger.Logger;

import common.android.sender.retrofit2.RetApiException;
import common.android.sender.retrofit2.model.IRetResponse;
import common.android.ui.myxlistview.libraries.PinnedSectionedListAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ExpensePinnedListAdapter extends PinnedSectionedListAdapter {

    /**
     * Passed to fragment.showDialog by both the confirm dialog and the payment-in-progress dialog,
     * so the two share one tag.
     */
    public static final String CONFIRM_BILL_TAG = "confirm_bill";

    /**
     * Supplies the context, strings, dialogs and data reloads, including from inside network
     * callbacks.
     */
    private final BillListExpensePinnedListFragment fragment;

    private final List<String> sectionTitles;
    /**
     * Invariant: key i holds the batches shown under sectionTitles.get(i); a missing key yields a
     * section with no rows.
     */
    private final Map<Integer, List<HotelCommissionBatch>> batchesBySection;
    /**
     * Read once from resources; a batch must report exactly this currency string for its pay
     * button to show.
     */
    private String currencyText;
    private String checkPayText;
    /**
     * Evaluated once in the constructor, so a later change to the hotel's overseas state does not
     * reach an existing adapter.
     */
    private final boolean overseas;

    public ExpensePinnedListAdapter(BillListExpensePinnedListFragment fragment) {
        this.fragment = fragment;
        // Fragment.getString needs an attached fragment, so the adapter must be built while the
        // fragment has a context.
        this.currencyText=fragment.getString(R.string.currency_rmb);
        checkPayText=fragment.getString(R.string.check_pay);
        this.sectionTitles = new ArrayList<>();
        this.batchesBySection = new HashMap<>();
        overseas = EbkHotelInfoHelper.isOverseasHotel();
    }

    public void replaceData(List<String> sectionTitles, Map<Integer, List<HotelCommissionBatch>> batchMap) {
        // Clearing first means a null or empty title list leaves the adapter empty, and batchMap
        // is ignored in that case.
        clearData();
        if (sectionTitles == null || sectionTitles.isEmpty()) {
            return;
        }

        this.sectionTitles.addAll(sectionTitles);

        // With titles but no batches, every section reports zero rows because getCountForSection
        // catches the missing entry.
        if (batchMap == null || batchMap.isEmpty()) {
            return;
        }

        // putAll keeps the caller's keys, which must be the section indices starting at 0 for
        // titles and rows to line up.
        this.batchesBySection.putAll(batchMap);
    }

    /**
     * Notifies the attached observers that the underlying data has been changed
     * and any View reflecting the data set should refresh itself.
     */
    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    public void appendData(List<String> sectionTitles, Map<Integer, List<HotelCommissionBatch>> batchMap) {


        // Number of sections already held; appended sections start at this index.
        int lastSectionIndex = this.sectionTitles.size();

        // With nothing loaded yet, appending behaves exactly like replacing and keeps batchMap's
        // own keys.
        if (lastSectionIndex == 0) {
            //当前没有数据
            replaceData(sectionTitles, batchMap);
            return;
        }

        if (this.sectionTitles == null || this.sectionTitles.isEmpty()) {
            return;
        }

        // Back-fills an empty list for any existing section lacking one, so the map's size equals
        // the section count before new lists are added; otherwise appended lists would land under
        // keys of older sections. Example: 2 titles with only key 0 present gets key 1 as an empty
        // list, making the size 2.
        for (int i = 0; i < lastSectionIndex; i++) {
            if (!this.batchesBySection.containsKey(i)) {
                this.batchesBySection.put(i, new ArrayList<>());
            }
        }

        this.sectionTitles.addAll(sectionTitles);
        // New lists are keyed by the running map size in the iteration order of batchMap's values,
        // not by batchMap's keys; continuing the example, two appended lists land at keys 2 and 3.
        // A null list is stored as an empty list so its section still takes a key.
        Collection<List<HotelCommissionBatch>> it = batchMap.values();
        for (List<HotelCommissionBatch> list : it) {
            if (list == null) {
                this.batchesBySection.put(this.batchesBySection.size(), new ArrayList<>());
            } else {
                this.batchesBySection.put(this.batchesBySection.size(), list);
            }
        }

    }

    /**
     * Both structures are cleared together, keeping section indices and map keys aligned.
     */
    public void clearData() {

        this.sectionTitles.clear();
        this.batchesBySection.clear();
    }


    /**
     * Returns null when no batches are loaded, the section has no entry, or childPosition is out
     * of range; the index error from List.get is caught and logged instead of thrown.
     */
    public HotelCommissionBatch getBatch(int groupPosition, int childPosition) {

        try {
            if (this.batchesBySection.isEmpty()) {
                return null;
            }

            List<HotelCommissionBatch> batches = this.batchesBySection.get(groupPosition);
            if (batches != null) {
                return batches.get(childPosition);
            }
        } catch (Exception e) {
            Logger.d(e);
        }

        return null;
    }

    /**
     * An out-of-range section index is logged and yields an empty string instead of an exception.
     */
    public String getSectionTitle(int groupPosition) {
        try {
            return this.sectionTitles.get(groupPosition);
        } catch (Exception e) {
            Logger.d(e);
        }

        return "";
    }

    /**
     * Asks the server for the online payment status of this one batch before any payment screen
     * opens.
     */
    private void searchOnlinePay(HotelCommissionBatch commissionBatch) {
        SearchOnlinePayRequestType requestType = new SearchOnlinePayRequestType();
        requestType.setMasterHotelId(Storage.getMasterHotelId());
        List<Integer> batchList = new ArrayList<>();
        // The narrowing cast keeps only the low 32 bits of the long batch ID, the form the
        // request's ID list takes.
        batchList.add((int) commissionBatch.getBatchId());
        requestType.setCommissionBatchIdList(batchList);
        EbkSender.sendSearchOnlinePayService(fragment.getContext(), requestType, 
            new EbkSenderCallback() {
                // Opens the payment screen with the batch's unpaid amount, token, hotel ID and
                // batch ID; the two null arguments are passed as they stand.
                private void openPayment(HotelCommissionBatch batch) {
                    EbkActivityFactory.openPaymentActivity(
                        fragment.getContext(),
                        batch.getUnPayAmount(),
                        "commission",
                        batch.token,
                        String.valueOf(batch.getHotelID()),
                        null,
                        String.valueOf(batch.getBatchId()),
                        null
                    );
                }
            
                // Called from onSuccess. Only the first entry of the response data is inspected:
                // if its status is PAYING, a dialog asks first and its positive button opens
                // payment; a null or empty list, or any other status, opens the payment screen at
                // once with the same values.
                public boolean checkOnlinePayStatus(
                    Context context,
                        @NonNull SearchOnlinePayResponseType response
                ) {
                    if (response.getData() != null && !response.getData().isEmpty()
                            && response.getData().get(0).getPaymentStatus() ==
                                SearchOnlinePayResponseType.OnlinePayCommissionBatchPaymentStatus.PAYING) {
                        final EbkDialogCallBackContainer container = new EbkDialogCallBackContainer();
                        container.positiveClickCallBack = () -> openPayment(commissionBatch);
                        fragment.showDialog(container, EbkDialogType.EXCUTE, CONFIRM_BILL_TAG, fragment.getString(R.string.cancel),
                            fragment.getString(R.string.continue_pay), "",
                            fragment.getString(R.string.pay_status_single_batch_tips), true,
                            true);
                    } else {
                        EbkActivityFactory.openPaymentActivity(
                            fragment.getContext(),
                            commissionBatch.getUnPayAmount(),
                            "commission",
                            commissionBatch.token,
                            String.valueOf(commissionBatch.getHotelID()),
                            null,
                            String.valueOf(commissionBatch.getBatchId()),
                            null
                        );
                    }
                    return false;
                }

                @Override
                public boolean onFail(Context context, RetApiException e) {
                    // On a network failure the exception's message is shown in a long toast and no
                    // payment screen opens.
                    ToastUtils.showDuration(fragment.getContext(), e.getMessage(), Toast.LENGTH_LONG);
                    return true;
                }

                @Override
                public boolean onSuccess(
                    Context context,
                    @NonNull IRetResponse retResponse
                ) {
                    // The cast assumes the sender delivers a SearchOnlinePayResponseType for this
                    // request.
                    return checkOnlinePayStatus(context, (SearchOnlinePayResponseType) retResponse);
                }
            }
        );
    }

    /**
     * Both IDs are narrowed to int for the request, so values beyond the int range wrap.
     */
    private void confirmFgBill(long hotelId, long batchId){

        ConfirmFGBillRequestType type = new ConfirmFGBillRequestType();
        type.setMasterHotelId(Storage.getMasterHotelId());
        type.setHotelId((int)hotelId);
        type.setBatchId((int)batchId);
        EbkSender.sendConfirmFGBillService(fragment.getContext(), type, new EbkSenderCallback() {

            // The response body is not read; any success calls fragment.loadData(false, false) so
            // the list is reloaded after confirming.
            public boolean handleConfirmFgBillResponse(Context context,
                                                       @NonNull ConfirmFGBillResponseType type) {
                fragment.loadData(false, false);
                return false;
            }

            @Override
            public boolean onFail(Context context, RetApiException e) {
                ToastUtils.showDuration(fragment.getContext(), e.getMessage(), Toast.LENGTH_LONG);
                return true;
            }

            @Override
            public boolean onSuccess(Context context, @NonNull IRetResponse retResponse) {
                return handleConfirmFgBillResponse(context, (ConfirmFGBillResponseType) retResponse);
            }
        });
    }

    /**
     * Caches the nine views of one content row; ButterKnife.bind in the constructor fills the
     * annotated fields by resource ID.
     */
    public class ViewHolder {

        @BindView(R.id.buttom_space_llayout)
        View buttomSpaceLLayout;

        @BindView(R.id.duration_txt)
        TextView durationTxt;

        @BindView(R.id.confirmed_money_txt)
        TextView confirmedMoneyTxt;

        @BindView(R.id.need_pay_money_txt)
        TextView needPayMoneyTxt;

        @BindView(R.id.payment_state_txt)
        TextView paymentStateTxt;

        @BindView(R.id.maintaining_department_txt)
        TextView maintainingDepartmentTxt;

        @BindView(R.id.pay_directly_txt)
        View payDirectlyTxt;

        @BindView(R.id.confirm_bill_txt)
        View confirmBillTxt;

        @BindView(R.id.view_detail_txt)
        View viewDetailTxt;

        public ViewHolder(View itemView) {
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Records a click event before starting the payment status query.
     */
    private void onPayDirectlyClick( HotelCommissionBatch batch , View v) {
        EbkAppGlobal.ubtTriggerClick(R.string.click_settlement_bill_paid_down);
        searchOnlinePay(batch);
    }

    private void doConfirmBill( HotelCommissionBatch batch) {
        confirmFgBill(batch.getHotelID(), batch.getBatchId());
    }

    /**
     * The confirm request is sent only from the dialog's positive button; cancelling sends
     * nothing.
     */
    private void onConfirmBillClick(final HotelCommissionBatch batch , View v) {
        final EbkDialogCallBackContainer container = new EbkDialogCallBackContainer();
        container.positiveClickCallBack = () -> doConfirmBill(batch);
        fragment.showDialog(container, EbkDialogType.EXCUTE, CONFIRM_BILL_TAG, fragment.getString(R.string.cancel), fragment.getString(R.string.confirm_result), "", fragment.getString(R.string.confirm_bill_tips), true, true);
    }

    /**
     * Get the child count for a given group
     */
    @Override
    public int getCountForSection(int groupPosition) {
        // A section with no map entry makes get return null, and the resulting exception is
        // caught, so the count stays 0.
        int count = 0;
        try {
            count = batchesBySection.get(groupPosition).size();
        } catch (Exception e) {
            Logger.d(e);
        }

        return count;
    }

    /**
     * Get the view type count for the child level
     */
    @Override
    public int getItemViewTypeCount() {
        // One row layout and view type 0 for every child means any convertView passed to
        // getItemView is a content row whose tag holds a ViewHolder.
        return 1;
    }

    /**
     * Get the item id of a child
     */
    @Override
    public long getItemId(int groupPosition, int childPosition) {
        // Every child reports ID 0.
        return 0;
    }

    /**
     * Get the view type of a child
     */
    @Override
    public int getItemViewType(int groupPosition, int childPosition) {
        return 0;
    }

    /**
     * Get the child object
     */
    @Override
    public Object getItem(int groupPosition, int childPosition) {
        // Returns a HotelCommissionBatch, or null in the cases described for getBatch.
        return getBatch(groupPosition, childPosition);
    }

    /**
     * Get the view for showing data on the aggregate level
     */
    @Override
    public View getSectionHeaderView(int groupPosition, View convertView, ViewGroup parentView) {
        View sectionLayout = null;
        if (convertView == null) {
            // Inflated without a parent; a recycled convertView is returned as is.
            sectionLayout = LayoutInflater.from(fragment.getContext()).inflate(R.layout.bill_list_expense_item_section, null);

        } else {
            sectionLayout = convertView;
        }


        return sectionLayout;
    }

    /**
     * Get the object for an aggregate
     */
    @Override
    public Object getSectionItem(int groupPosition) {
        // The title string, or "" for an out-of-range index.
        return getSectionTitle(groupPosition);
    }

    /**
     * Get the number of aggregates
     */
    @Override
    public int getSectionCount() {
        // sectionTitles, not the batch map, decides how many sections show.
        return sectionTitles.size();
    }

    /**
     * Get the view type count for the aggregate level
     */
    @Override
    public int getSectionHeaderViewTypeCount() {
        return 1;
    }

    /**
     * Get the aggregate type
     */
    @Override
    public int getSectionHeaderViewType(int groupPosition) {
        return 0;
    }

    /**
     * Get the view for a child item
     */
    @Override
    public View getItemView(int groupPosition, int childPosition, View convertView, ViewGroup parentView) {
        View itemLayout = null;
        ViewHolder holder = null;
        // A new row gets a ViewHolder stored as its tag, and a recycled row gets its holder back
        // from the tag, so views are looked up once per row.
        if (convertView == null) {
            itemLayout = LayoutInflater.from(fragment.getContext()).inflate(R.layout.bill_list_expense_item_content, null);
            holder = new ViewHolder(itemLayout);
            itemLayout.setTag(holder);
        } else {
            itemLayout = convertView;
            holder = (ViewHolder) itemLayout.getTag();
        }

        HotelCommissionBatch batch = getBatch(groupPosition, childPosition);
        // With no batch at this position the row is returned without rebinding.
        if(batch == null)
            return itemLayout;

        holder.durationTxt.setText(batch.getSingleBatchName());
        // While isCheckPay is true, both amount fields show the same in-progress string instead of
        // amounts.
        if(batch.isCheckPay()){
            holder.confirmedMoneyTxt.setText(R.string.check_pay_ing);
        }else {
            holder.confirmedMoneyTxt.setText(batch.getDispalyCtripConfirmCommissionAmount(fragment.getContext()));
        }
        if(batch.isCheckPay()){
            holder.needPayMoneyTxt.setText(R.string.check_pay_ing);
        }else {
            holder.needPayMoneyTxt.setText(batch.getDisplayUnPayAmount(fragment.getContext()));
        }
        holder.paymentStateTxt.setText(batch.PaymentStatus);

        // The department label shows only for domestic hotels whose department tag is not exactly
        // "HTL"; otherwise it is emptied and removed from layout.
        if (!overseas && !StringUtils.isEquals(batch.getDepartmentTag(), "HTL")) {
            holder.maintainingDepartmentTxt.setVisibility(View.VISIBLE);
            holder.maintainingDepartmentTxt.setText(fragment.getString(R.string.department_HPP));
        } else {
            holder.maintainingDepartmentTxt.setText("");
            holder.maintainingDepartmentTxt.setVisibility(View.GONE);
        }
        // The pay button needs all of these: a domestic hotel, no check-pay, a currency equal to
        // currencyText, and a PaymentStatus equal to one of the two literal status strings.
        // Example: a domestic RMB batch that is in check-pay stays hidden.
        if (!overseas
            && !batch.isCheckPay()
            && StringUtils.isEquals(currencyText,batch.getCurrency())
            && (batch.PaymentStatus.equals("未支付")||batch.PaymentStatus.equals("支付失败"))) {
            holder.payDirectlyTxt.setVisibility(View.VISIBLE);
        } else {
            holder.payDirectlyTxt.setVisibility(View.GONE);
        }
        // The confirm button is hidden once the supplier has confirmed the commission amount.
        if (batch.isSupplierHasConfirmCommissionAmount()) {
            holder.confirmBillTxt.setVisibility(View.GONE);
        } else {
            holder.confirmBillTxt.setVisibility(View.VISIBLE);
        }

        //立即支付
        holder.payDirectlyTxt.setOnClickListener(v->onPayDirectlyClick(batch, v));

        //去确认
        holder.confirmBillTxt.setOnClickListener(v->onConfirmBillClick(batch, v));

        //查看详情
        holder.viewDetailTxt.setOnClickListener(v-> {
            // The listeners are set again on every bind, so a recycled row acts on the batch it
            // now shows; the detail screen opens from the current activity, not from the
            // fragment's context.
            EbkActivityFactory.openDetailForBillExpense(EbkAppGlobal.currentActivity(), batch);
        });

        return itemLayout;
    }

    /**
     * Determine if it is empty
     */
    @Override
    public boolean isEmpty() {
        return super.isEmpty();
    }
}
