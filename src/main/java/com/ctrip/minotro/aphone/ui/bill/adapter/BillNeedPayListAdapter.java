/*
 * Backs a list of bills awaiting payment inside a BillNeedPayListFragment, keeping the batches in
 * an in-memory list that addBatches, replaceBatches and clearBatches change in place without
 * notifying. getView inflates or recycles a row, fills amounts, status and department text from
 * the batch, decides which action views show, and binds three click handlers to that batch. Pay
 * queries the online-pay status and then either shows a continue-pay dialog or opens payment
 * directly. Confirm shows a dialog, sends a confirm request and asks the fragment to reload, and
 * detail opens BillDetailActivity with the batch as JSON. Most methods first call
 * PatchProxy.proxy, and when it reports isSupported, its result replaces the rest of the method.
 */
package com.ctrip.minotro.aphone.ui.bill.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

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
import com.android.common.utils.JSONUtils;
import com.android.common.utils.StringUtils;
import com.android.common.utils.toast.ToastUtils;
import com.ctrip.minotro.aphone.manager.EbkActivityFactory;
import com.ctrip.minotro.aphone.manager.EbkAppGlobal;
import com.ctrip.minotro.aphone.manager.EbkHotelInfoHelper;
import com.ctrip.minotro.aphone.ui.bill.BillDetailActivity;
import com.ctrip.minotro.aphone.ui.bill.BillListActivity;
import com.ctrip.minotro.aphone.ui.bill.fragment.BillNeedPayListFragment;
import com.ctrip.minotro.common.model.HotelCommissionBatch;
import com.ctrip.minotro.common.storage.Storage;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import common.android.sender.retrofit2.RetApiException;

import java.util.ArrayList;
import java.util.List;

public class BillNeedPayListAdapter extends BaseAdapter {
    /**
     * Static field passed to each PatchProxy.proxy call in the outer class. Each anonymous
     * callback declares its own field of the same name.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Row views for one list item. getView stores the holder as the row's tag, so recycled rows
     * reuse the found views instead of searching again.
     */
    public static class ViewHolder {
        @BindView(R.id.top_title_llayout)
        View topTitleLLayout;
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

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Supplies the Context, strings, dialogs, activity launches and data reloads. The adapter
     * reaches all of these through it rather than holding a Context of its own.
     */
    private BillNeedPayListFragment fragment;
    /**
     * Never null: it is created empty in the constructor, and the mutators only change it in
     * place, so getCount and getBatch can rely on it.
     */
    private List<HotelCommissionBatch> batches;
    /**
     * Read once at construction. When true, the department label and the pay button are hidden for
     * every row.
     */
    private final boolean overseas;

    /**
     * Text of R.string.currency_rmb. Rows whose batch currency is not equal to it never show the
     * pay button.
     */
    private String currency;
    private String checkPayText;
 
    public BillNeedPayListAdapter(BillNeedPayListFragment fragment) {
        this.fragment = fragment;
        currency = fragment.getString(R.string.currency_rmb);
        batches = new ArrayList<>();
        overseas = EbkHotelInfoHelper.isOverseasHotel();
        checkPayText = fragment.getString(R.string.check_pay);
    }

    /**
     * Appends after any existing batches. Null or empty input leaves the list unchanged, and the
     * caller must call notifyDataSetChanged to redraw.
     */
    public void addBatches(List<HotelCommissionBatch> batches) {
        if (PatchProxy.proxy(new Object[]{batches}, this, changeQuickRedirect, false, 7765, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        if (batches != null && !batches.isEmpty()) {
            this.batches.addAll(batches);
        }
    }

    /**
     * The guard only skips clear() when the list is already empty; either way the list ends empty.
     */
    public void clearBatches() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7763, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (batches != null && !batches.isEmpty()) {
            batches.clear();
        }
    }

    /**
     * Returns the batch at position, or null when the lookup throws. For example, position 5 with
     * three batches yields null instead of an IndexOutOfBoundsException.
     */
    public HotelCommissionBatch getBatch(int position) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 7768, new Class[]{Integer.TYPE}, HotelCommissionBatch.class);
        if (proxyResult.isSupported) {
            return (HotelCommissionBatch) proxyResult.result;
        }
        HotelCommissionBatch res = null;
        try {
            res = batches.get(position);
        } catch (Exception e) {
            // position out of range: no item
        }
        return res;
    }

    @Override
    public int getCount() {
        // Defaults to 0 so an empty list reports no rows.
        int count = 0;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7767, new Class[0], Integer.TYPE);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }
        if (batches != null && !batches.isEmpty()) {
            count = batches.size();
        }
        return count;
    }

    @Override
    public Object getItem(int position) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 7773, new Class[]{Integer.TYPE}, Object.class);
        if (proxyResult.isSupported) {
            return proxyResult.result;
        }
        // Delegating to getBatch makes an out-of-range position return null rather than throw.
        return getBatch(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they change whenever batches are added, cleared or replaced.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(position), convertView, parent}, this, changeQuickRedirect, false, 7770, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        ViewHolder holder = null;
        View view = null;
        // A row is inflated only when no recycled view is offered. Its holder goes into the tag so
        // the else branch can fetch it back.
        if (convertView == null) {
            // attachToRoot is false: parent only supplies layout parameters, and the list adds the
            // row itself.
            view = LayoutInflater.from(fragment.getContext()).inflate(R.layout.bill_needpay_item_content, parent, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }
        HotelCommissionBatch batch = getBatch(position);
        // When getBatch finds nothing, the view is returned as it is, without setting any text or
        // listeners.
        if (batch == null) {
            return view;
        }

        holder.durationTxt.setText(batch.getSingleBatchName());
        // While isCheckPay is true, both amount fields show the check_pay_ing string. Otherwise
        // the batch formats each amount with the fragment's Context.
        if (batch.isCheckPay()) {
            holder.confirmedMoneyTxt.setText(R.string.check_pay_ing);
        } else {
            holder.confirmedMoneyTxt.setText(batch.getDispalyCtripConfirmCommissionAmount(fragment.getContext()));
        }
        if (batch.isCheckPay()) {
            holder.needPayMoneyTxt.setText(R.string.check_pay_ing);
        } else {
            holder.needPayMoneyTxt.setText(batch.getDisplayUnPayAmount(fragment.getContext()));
        }
        holder.paymentStateTxt.setText(batch.PaymentStatus);

        // The department label is hidden for overseas hotels or a department tag equal to "HTL",
        // and any other tag shows department_HPP. Both branches set text and visibility, because a
        // recycled row may still carry the opposite state.
        if (overseas || StringUtils.isEquals(batch.getDepartmentTag(), "HTL")) {
            holder.maintainingDepartmentTxt.setText("");
            holder.maintainingDepartmentTxt.setVisibility(View.GONE);
        } else {
            holder.maintainingDepartmentTxt.setVisibility(View.VISIBLE);
            holder.maintainingDepartmentTxt.setText(fragment.getString(R.string.department_HPP));
        }

        // The first matching branch wins. The button is hidden for overseas hotels, during
        // check-pay, or when the batch currency differs from currency. Otherwise it shows only
        // when PaymentStatus equals one of the two listed strings. For example, a domestic hotel,
        // no check-pay, matching currency and the second status string make it visible.
        if (overseas || batch.isCheckPay() || !StringUtils.isEquals(currency, batch.getCurrency())) {
            holder.payDirectlyTxt.setVisibility(View.GONE);
        } else if (batch.PaymentStatus.equals("未支付")
                || batch.PaymentStatus.equals("支付失败")) {
            holder.payDirectlyTxt.setVisibility(View.VISIBLE);
        } else {
            holder.payDirectlyTxt.setVisibility(View.GONE);
        }
        // The confirm view shows only while the supplier has not yet confirmed the commission
        // amount.
        if (batch.isSupplierHasConfirmCommissionAmount()) {
            holder.confirmBillTxt.setVisibility(View.GONE);
        } else {
            holder.confirmBillTxt.setVisibility(View.VISIBLE);
        }

        // Listeners are reassigned on every bind, so a recycled row's views act on the batch now
        // at this position, not the one shown before.
        holder.payDirectlyTxt.setOnClickListener((v) -> onPayDirectlyClick(batch, v));
        holder.confirmBillTxt.setOnClickListener((v) -> showConfirmBillDialog(batch, v));
        holder.viewDetailTxt.setOnClickListener((v) -> openBillDetail(batch, v));
        return view;
    }

    @Override
    public boolean isEmpty() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7766, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        // Defers to BaseAdapter, which reports empty when getCount() is 0.
        return super.isEmpty();
    }

    /**
     * Clears and then refills the same list object. Null or empty input therefore leaves the
     * adapter empty rather than keeping the old batches.
     */
    public void replaceBatches(List<HotelCommissionBatch> batches) {
        if (PatchProxy.proxy(new Object[]{batches}, this, changeQuickRedirect, false, 7764, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        clearBatches();
        if (batches != null && !batches.isEmpty()) {
            this.batches.addAll(batches);
        }
    }

    @Override
    public void notifyDataSetChanged() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7769, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Unless PatchProxy takes over, observers are notified just as BaseAdapter does. The
        // mutators above rely on callers invoking this.
        super.notifyDataSetChanged();
    }

    private void onPayDirectlyClick(final HotelCommissionBatch batch, View view) {
        if (PatchProxy.proxy(new Object[]{batch, view}, this, changeQuickRedirect, false, 7777, new Class[]{HotelCommissionBatch.class, View.class}, Void.TYPE).isSupported) {
            return;
        }
        // The click is recorded before the status query, whatever the query's outcome.
        EbkAppGlobal.ubtTriggerClick(R.string.click_settlement_bill_to_be_paid_page_paid_down);
        searchOnlinePay(batch);
    }
    /**
     * Reached only from the confirm dialog's positive button. It passes on the batch's hotel and
     * batch ids.
     */
    private void confirmBatch(final HotelCommissionBatch batch) {
        if (PatchProxy.proxy(new Object[]{batch}, this, changeQuickRedirect, false, 7776, new Class[]{HotelCommissionBatch.class}, Void.TYPE).isSupported) {
            return;
        }
        confirmCommissionBatch(batch.getHotelID(), batch.getBatchId());
    }
    private void showConfirmBillDialog(final HotelCommissionBatch batch, View view) {
        if (PatchProxy.proxy(new Object[]{batch, view}, this, changeQuickRedirect, false, 7775, new Class[]{HotelCommissionBatch.class, View.class}, Void.TYPE).isSupported) {
            return;
        }
        // The positive callback captures batch, so confirming acts on the row that opened the
        // dialog. No callback is set for the other button.
        EbkDialogCallBackContainer dialogCallBackContainer = new EbkDialogCallBackContainer();
        dialogCallBackContainer.positiveClickCallBack = () -> {
            confirmBatch(batch);
        };
        fragment.showDialog(dialogCallBackContainer, EbkDialogType.EXCUTE,
                "confirm_bill",
                fragment.getString(R.string.cancel),
                fragment.getString(R.string.confirm_result),
                "",
                fragment.getString(R.string.confirm_bill_tips),
                true, true);
    }

    private void openBillDetail(HotelCommissionBatch batch, View view) {
        if (PatchProxy.proxy(new Object[]{batch, view}, this, changeQuickRedirect, false, 7774, new Class[]{HotelCommissionBatch.class, View.class}, Void.TYPE).isSupported) {
            return;
        }
        // The detail screen gets the type, both ids, the whole batch as JSON keyed by the class's
        // simple name and, only when the host activity is a BillListActivity, the selected hotel
        // name.
        Intent intent = new Intent(fragment.getContext(), BillDetailActivity.class);
        intent.putExtra("extra_type", "type_expense");
        intent.putExtra("HotelId", batch.getHotelID());
        intent.putExtra("BatchId", batch.getBatchId());
        intent.putExtra(HotelCommissionBatch.class.getSimpleName(), JSONUtils.toJson(batch));
        if (fragment.getActivity() instanceof BillListActivity) {
            intent.putExtra("HotelName", ((BillListActivity) fragment.getActivity()).getSelectedHotelName());
        }
        fragment.startActivity(intent);
    }

    /**
     * Queries the online-pay status of this single batch before paying, so a PAYING status leads
     * to a continue-pay prompt rather than opening payment at once.
     */
    private void searchOnlinePay(final HotelCommissionBatch commissionBatch) {
        if (PatchProxy.proxy(new Object[]{commissionBatch}, this, changeQuickRedirect, false, 7771, new Class[]{HotelCommissionBatch.class}, Void.TYPE).isSupported) {
            return;
        }
        SearchOnlinePayRequestType request = new SearchOnlinePayRequestType();
        // The request carries the stored master hotel id and a one-element list holding this
        // batch's id.
        request.setMasterHotelId(Storage.getMasterHotelId());

        List<Integer> options = new ArrayList<>();
        options.add((int) commissionBatch.getBatchId());
        request.setCommissionBatchIdList(options);

        EbkSender.sendSearchOnlinePayService(fragment.getContext(), request, new EbkSenderCallback<SearchOnlinePayResponseType>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean onFail(Context context, RetApiException e) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, e}, this, changeQuickRedirect, false, 7779, new Class[]{Context.class, RetApiException.class}, Boolean.TYPE);
                if (proxyResult.isSupported) {
                    return (Boolean) proxyResult.result;
                }
                // On failure, the exception's message is shown as a toast and no payment screen
                // opens.
                ToastUtils.showDuration(fragment.getContext(), e.getMessage(), 1);
                return true;
            }

            @Override
            public boolean onSuccess(Context context, @NonNull SearchOnlinePayResponseType responseType) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, responseType}, this, changeQuickRedirect, false, 7778, new Class[]{Context.class, SearchOnlinePayResponseType.class}, Boolean.TYPE);
                if (proxyResult.isSupported) {
                    return (Boolean) proxyResult.result;
                }
                SearchOnlinePayResponseType.OnlinePayCommissionBatchPaymentStatus payStatus = null;
                // Only the first entry of the response data is read. Null or empty data leaves
                // payStatus null, which falls to the else branch below.
                if (responseType.getData() != null && !responseType.getData().isEmpty()) {
                    payStatus = responseType.getData().get(0).getPaymentStatus();
                }

                // Only PAYING asks first. The dialog's positive button runs continuePay, and
                // declining opens nothing.
                if (payStatus == SearchOnlinePayResponseType.OnlinePayCommissionBatchPaymentStatus.PAYING) {
                    EbkDialogCallBackContainer dialogCallBackContainer = new EbkDialogCallBackContainer();
                    dialogCallBackContainer.positiveClickCallBack = () -> {
                        continuePay(commissionBatch);
                    };
                    fragment.showDialog(dialogCallBackContainer, EbkDialogType.EXCUTE,
                            "confirm_bill",
                            fragment.getString(R.string.cancel),
                            fragment.getString(R.string.continue_pay),
                            "",
                            fragment.getString(R.string.pay_status_single_batch_tips),
                            true, true);
                } else {
                    // Any other status, null included, opens payment directly. It passes the
                    // unpaid amount, the batch token, and the hotel and batch ids as strings.
                    EbkActivityFactory.openPaymentActivity(fragment.getContext(),
                            commissionBatch.getUnPayAmount(),
                            "commission",
                            commissionBatch.token,
                            String.valueOf(commissionBatch.getHotelID()),
                            null,
                            String.valueOf(commissionBatch.getBatchId()),
                            null);
                }
                return false;
            }

            // Opens the same payment screen with the same arguments as the direct branch, for the
            // batch captured when the query began.
            private void continuePay(final HotelCommissionBatch batch) {
                if (PatchProxy.proxy(new Object[]{batch}, this, changeQuickRedirect, false, 7781, new Class[]{HotelCommissionBatch.class}, Void.TYPE).isSupported) {
                    return;
                }
                EbkActivityFactory.openPaymentActivity(fragment.getContext(),
                        batch.getUnPayAmount(),
                        "commission",
                        batch.token,
                        String.valueOf(batch.getHotelID()),
                        null,
                        String.valueOf(batch.getBatchId()),
                        null);
            }
        });
    }
    /**
     * Sends the confirm request for one batch, using the stored master hotel id and the given ids
     * as ints.
     */
    private void confirmCommissionBatch(long hotelId, long batchId) {
        if (PatchProxy.proxy(new Object[]{new Long(hotelId), new Long(batchId)}, this, changeQuickRedirect, false, 7772, new Class[]{Long.TYPE, Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        ConfirmFGBillRequestType req = new ConfirmFGBillRequestType();
        req.setMasterHotelId(Storage.getMasterHotelId());
        req.setHotelId((int) hotelId);
        req.setBatchId((int) batchId);

        EbkSender.sendConfirmFGBillService(fragment.getContext(), req, new EbkSenderCallback<ConfirmFGBillResponseType>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean onFail(Context context, RetApiException e) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, e}, this, changeQuickRedirect, false, 7783, new Class[]{Context.class, RetApiException.class}, Boolean.TYPE);
                if (proxyResult.isSupported) {
                    return (Boolean) proxyResult.result;
                }
                // A failed confirm only shows the error message as a toast; the list is left as it
                // is.
                ToastUtils.showDuration(fragment.getContext(), e.getMessage(), 1);
                return true;
            }

            @Override
            public boolean onSuccess(Context context, @NonNull ConfirmFGBillResponseType responseType) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, responseType}, this, changeQuickRedirect, false, 7782, new Class[]{Context.class, ConfirmFGBillResponseType.class}, Boolean.TYPE);
                if (proxyResult.isSupported) {
                    return (Boolean) proxyResult.result;
                }
                // After a successful confirm, the fragment reloads its data with loadData(false,
                // false) so the rows are refilled from fresh batches.
                fragment.loadData(false, false);
                return false;
            }
        });
    }
}
