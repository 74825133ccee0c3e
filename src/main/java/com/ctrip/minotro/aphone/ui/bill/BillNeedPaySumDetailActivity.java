/*
 * Shows the total amount due for a set of commission batches, lists them in a
 * BillNeedPayListFragment, and starts a merged online payment. onCreate reads the amount,
 * currency, batch IDs and token from the launching intent and passes the IDs to the fragment.
 * Tapping pay strips the prefix from the amount and asks the server for the payment status of
 * those batches. If any batch is already paying, a confirm dialog must be accepted first;
 * otherwise the payment page opens directly. updateNeedPayView rewrites the amount from a batch
 * list result and shows the pay button only for domestic hotels whose currency matches the RMB
 * string.
 */
package com.ctrip.minotro.aphone.ui.bill;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import butterknife.OnClick;

import com.Hotel.MinoTro.R;
import com.Hotel.MinoTro.sender.EbkSender;
import com.Hotel.MinoTro.sender.EbkSenderCallback;
import com.Hotel.MinoTro.sender.model.request.settlement.SearchOnlinePayRequestType;
import com.Hotel.MinoTro.sender.model.response.settlement.SearchOnlinePayResponseType;
import com.android.common.app.EbkBaseActivity;
import com.android.common.app.annotation.EbkTitle;
import com.android.common.dialog.app.EbkDialogCallBackContainer;
import com.android.common.dialog.model.EbkDialogType;
import com.android.common.utils.StatusBarUtils;
import com.android.common.utils.StringUtils;
import com.android.common.utils.toast.ToastUtils;
import com.ctrip.minotro.aphone.manager.EbkActivityFactory;
import com.ctrip.minotro.aphone.manager.EbkAppGlobal;
import com.ctrip.minotro.aphone.manager.EbkHotelInfoHelper;
import com.ctrip.minotro.aphone.ui.bill.fragment.BillNeedPayListFragment;
import com.ctrip.minotro.common.model.HotelCommissionBatchListResult;
import com.ctrip.minotro.common.storage.Storage;
import com.ctrip.minotro.common.utils.EBKTrace;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.orhanobut.logger.Logger;

import common.android.sender.retrofit2.RetApiException;
import common.android.sender.retrofit2.model.IRetResponse;

import java.util.ArrayList;

@EbkTitle(R.string.payment_detail)
public class BillNeedPaySumDetailActivity extends EbkBaseActivity {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Set once in onCreate. When it is true, updateNeedPayView always hides the pay button.
     */
    private boolean isOverseas = false;
    private String amount;
    private String currency;
    /**
     * Passed unchanged to the payment page.
     */
    private String token;
    /**
     * Batch IDs from the "BatchIDList" extra. They go to the fragment, to the online-pay query,
     * and into the comma-joined list for the payment page. They must be non-null when the response
     * arrives, because they are iterated directly.
     */
    private ArrayList<Integer> batchIdList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 7701,
                new Class[]{Bundle.class}, void.class).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);

        setContentView(R.layout.bill_need_pay_sum_detail_activity);
        StatusBarUtils.setTitleBarPadding(findViewById(R.id.toolbar));

        isOverseas = EbkHotelInfoHelper.isOverseasHotel();
        amount = getIntent().getStringExtra("amount");
        currency = getIntent().getStringExtra("currency");
        batchIdList = getIntent().getIntegerArrayListExtra("BatchIDList");
        token = getIntent().getStringExtra("token");

        // Without an amount extra, the text view keeps its existing text until updateNeedPayView
        // sets it.
        if (!TextUtils.isEmpty(amount)) {
            TextView tvAmount = (TextView) findViewById(R.id.needpay_money_txt);
            tvAmount.setText(amount);
        }

        BillNeedPayListFragment fragment = new BillNeedPayListFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("Extra_Key",false);
        fragment.setArguments(bundle);
        fragment.setCommissionBatchIds(batchIdList);

        // commitAllowingStateLoss lets the transaction proceed even after state has been saved,
        // accepting that it may not be restored.
        getSupportFragmentManager().beginTransaction().replace(R.id.content_flayout, fragment).commitAllowingStateLoss();

        EBKTrace.tracePageLoad(this.getClass());
    }

    @OnClick(R.id.needpay_txt)
    public void payListener() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7703, new Class[0], void.class).isSupported) {
            return;
        }
        // The click is traced before the amount check, so it is recorded even when nothing else
        // happens.
        EbkAppGlobal.ubtTriggerClick(R.string.click_settlement_bill_to_be_paid_page_merger_pay);
        if (TextUtils.isEmpty(amount)) {
            return;
        }
        // The trimmed amount is only the fallback. If the raw amount contains a space, the text
        // after the first space is used instead. If it contains the blank string resource, the
        // text one character past that string's first index overrides both. For example, "RMB
        // 1,200.00" gives "1,200.00".
        String payAmount = amount.trim();
        try {
            if (amount.contains(" ")) {
                //只获取空格后面字符
                payAmount = amount.substring(amount.indexOf(" ") + 1);
            }
            if (amount.contains(getString(R.string.blank))) {
                //只获取空白字符后面字符
                payAmount = amount.substring(amount.indexOf(getString(R.string.blank)) + 1);
            }
        } catch (Exception e) {
            Logger.d(e);
        }

        searchOnlinePay(payAmount);
    }

    /**
     * Queries the online-payment status of batchIdList under the master hotel. The callback then
     * decides whether to ask for confirmation before opening the payment page.
     */
    private void searchOnlinePay(final String payAmount) {
        if (PatchProxy.proxy(new Object[]{payAmount}, this, changeQuickRedirect, false, 7704,
                new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        SearchOnlinePayRequestType requestType = new SearchOnlinePayRequestType();
        requestType.setMasterHotelId(Storage.getMasterHotelId());
        requestType.setCommissionBatchIdList(batchIdList);
        EbkSender.sendSearchOnlinePayService(this, requestType, new EbkSenderCallback<SearchOnlinePayResponseType>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean onFail(Context context, RetApiException ex) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{context, ex}, this, changeQuickRedirect, false,
                        7706, new Class[]{Context.class, RetApiException.class}, boolean.class);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                // Failures surface only as a long toast carrying the exception message.
                ToastUtils.showDuration(getActivity(), ex.getMessage(), Toast.LENGTH_LONG);
                return true;
            }

            @Override
            public boolean onSuccess(Context context, @NonNull SearchOnlinePayResponseType resp) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{context, resp}, this, changeQuickRedirect,
                        false, 7707, new Class[]{Context.class, IRetResponse.class}, boolean.class);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                return handleOnlinePayResponse(context, (SearchOnlinePayResponseType) resp);

            }

            public boolean handleOnlinePayResponse(Context context, @NonNull SearchOnlinePayResponseType response) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{context, response}, this, changeQuickRedirect,
                        false, 7705, new Class[]{Context.class, SearchOnlinePayResponseType.class}, boolean.class);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                // Joins the batch IDs with commas and drops the trailing comma; for example, [12,
                // 34] becomes "12,34" and an empty list gives "". The buffer is final so the
                // dialog lambda can capture it.
                final StringBuffer buffer = new StringBuffer();
                for (Integer batchId : batchIdList) {
                    buffer.append(batchId.toString());
                    buffer.append(",");
                }
                if (buffer.length() > 0) {
                    buffer.deleteCharAt(buffer.length() - 1);
                }

                // The first batch in PAYING status ends the method. A dialog appears, and only its
                // positive button opens the payment page. If no batch is paying, the page opens at
                // once.
                for (SearchOnlinePayResponseType.OnlinePayCommissionBatchList commissionBatchList : response.getData()) {
                    if (commissionBatchList.getPaymentStatus() == SearchOnlinePayResponseType.OnlinePayCommissionBatchPaymentStatus.PAYING) {
                        EbkDialogCallBackContainer container = new EbkDialogCallBackContainer();
                        container.positiveClickCallBack = () -> {
                            openPayment(payAmount, buffer);
                        };
                        showDialog(container, EbkDialogType.EXCUTE, null, getString(R.string.cancel), getString(R.string.continue_pay), "", getString(R.string.pay_status_merge_batch_tips), true, true);
                        return false;
                    }
                }
                EbkActivityFactory.openPaymentActivity(getActivity(), payAmount, "multicommission", token, String.valueOf(Storage.getMasterHotelId()), null, buffer.toString(), null);
                return false;
            }

            // Makes the same call as the direct path, deferred until the user confirms in the
            // dialog.
            private void openPayment(String payAmount, StringBuffer buffer) {
                if (PatchProxy.proxy(new Object[]{payAmount, buffer}, this, changeQuickRedirect, false, 7708,
                        new Class[]{String.class, StringBuffer.class}, void.class).isSupported) {
                    return;
                }
                EbkActivityFactory.openPaymentActivity(getActivity(), payAmount, "multicommission", token, String.valueOf(Storage.getMasterHotelId()), null, buffer.toString(), null);
            }
        });
    }

    /**
     * Refreshes the amount and the pay button from a batch list result. A missing view returns
     * early. A null result shows the currency_rmb string, a space and 0, and leaves the button
     * untouched. An empty display total shows "0". Button visibility compares the intent's
     * currency, not the result's, with the RMB string.
     */
    public void updateNeedPayView(HotelCommissionBatchListResult listResult) {
        if (PatchProxy.proxy(new Object[]{listResult}, this, changeQuickRedirect, false, 7702,
                new Class[]{HotelCommissionBatchListResult.class}, void.class).isSupported) {
            return;
        }
        TextView tvAmount = (TextView) findViewById(R.id.needpay_money_txt);
        if (tvAmount == null) {
            return;
        }
        if (listResult == null) {
            tvAmount.setText(getString(R.string.currency_rmb) + " " + 0);
            return;
        }
        String totalAmount = listResult.getDisplayTotalAmount(getApplicationContext());
        if (TextUtils.isEmpty(totalAmount)) {
            tvAmount.setText("0");
        } else {
            tvAmount.setText(totalAmount);
        }
        if (!isOverseas && StringUtils.isEquals(currency, getString(R.string.currency_rmb))) {
            findViewById(R.id.needpay_txt).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.needpay_txt).setVisibility(View.GONE);
        }
    }
}
