/*
 * Shows the details of one order form and lets the user act on it. On every resume, loadData
 * starts an OrderDetailLoader for formID unless a load is running or an order is already held. The
 * loader fetches the detail through MinoTroApi in the background and passes a result it has not
 * already handled to loadDataSuccess, which stores the order in orderDetailInfo and fills every
 * section of the layout. The related-order row and a successful return from the processing screen
 * both go through reloadData, which skips the already-loaded check. The action buttons serialize
 * the held order to JSON and open OrderProcessActivity_back with a process code.
 */
package com.ctrip.ebooking.aphone.ui.order;


import com.ctrip.minotro.aphone.ui.order.OrderLabel;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.Hotel.MinoTro.R;
import com.Hotel.MinoTro.sender.model.OrderFactory;
import com.android.common.app.EbkBaseActivity;
import com.android.common.app.annotation.EbkTitle;
import com.android.common.utils.NumberUtils;
import com.android.common.utils.SpannableUtils;
import com.android.common.utils.StringUtils;
import com.android.common.utils.UnitConverterUtils;
import com.android.common.widget.NoScrollListView;
import com.ctrip.minotro.common.api.MinoTroApi;
import com.ctrip.minotro.common.model.GetOrderDetailResult;
import com.ctrip.minotro.common.model.OrderDetailInfo;
import com.ctrip.minotro.common.storage.Storage;
import com.ctrip.minotro.common.content.MinoTroLoader;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

@EbkTitle(R.string.order_detail_title)
public class OrderDetailActivity_back extends EbkBaseActivity implements View.OnClickListener {
    /**
     * Id of the form being shown. It comes from the "formID" extra, with 0 as the default, and is
     * replaced by the id in each loaded result when that id is above zero.
     */
    private long formID;

    private LinearLayout addOptionalItemsView;
    private View personsMoreView;

    /**
     * Stays null until the first successful load; once it is set, loadData no longer fetches on
     * resume.
     */
    private OrderDetailInfo orderDetailInfo;
    /**
     * Form id that a tap on the related-order row opens; it is reset to 0 whenever that row is
     * hidden.
     */
    private long mOtherFormId;

    /**
     * The most recently started loader; while it is running, both loadData and reloadData refuse
     * to start another.
     */
    private OrderDetailLoader loader;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_detail_activity);

        formID = getIntent().getLongExtra("formID", 0);

        personsMoreView = findViewById(R.id.order_clientName_more);
        addOptionalItemsView = (LinearLayout) findViewById(R.id.order_detail_addOptionalItems_view);

        // All six clickable views share onClick, which tells them apart by view id.
        findViewById(R.id.order_detail_refuse).setOnClickListener(this);
        findViewById(R.id.order_detail_accept).setOnClickListener(this);
        findViewById(R.id.order_detail_confirm_cancel).setOnClickListener(this);
        findViewById(R.id.order_detail_change_bookingno).setOnClickListener(this);
        findViewById(R.id.order_detail_other_llayout).setOnClickListener(this);
        findViewById(R.id.order_detail_invoice_detail_layout).setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, but loadData returns at once while a load is running or once an
        // order is shown, so coming back from another screen does not fetch again.
        loadData();
    }

    private boolean isLoading() {
        return loader != null && loader.isRunning();
    }

    private boolean isLoadFinish(){
        return orderDetailInfo != null;
    }

    private void loadData() {
        if (isLoading() || isLoadFinish())
            return;

        loader = new OrderDetailLoader(this);
        loader.execute(formID);
    }

    /**
     * Unlike loadData, this ignores whether an order is already shown, so it can replace the
     * current order with another form or refresh the same one. Only a running load blocks it, and
     * the old order stays in orderDetailInfo until the new result arrives.
     */
    private void reloadData(long otherFormId) {
        if (isLoading())
            return;


        loader = new OrderDetailLoader(this);
        loader.execute(otherFormId);
    }

    /**
     * Background task that turns a form id into a GetOrderDetailResult and, on the main thread,
     * applies it to this activity's views.
     */
    private class OrderDetailLoader extends MinoTroLoader<Long, Void, GetOrderDetailResult> {
        public OrderDetailLoader(Activity context) {
            super(context);
        }

        @Override
        protected boolean onPreExecute() {
            return super.onPreExecute();
        }

        @Override
        protected boolean onPostExecute(GetOrderDetailResult result) {
            return handleDetailResult(result);
        }

        @Override
        protected GetOrderDetailResult doInBackground(Long... params) {
            return fetchOrderDetail(params);
        }

        protected GetOrderDetailResult fetchOrderDetail(Long... params) {
            // Only the first argument is used: the form id given to execute, sent to the API as a
            // decimal string.
            long formID = params[0];
            return MinoTroApi.getOrderDetail(OrderDetailActivity_back.this.getActivity(), String.valueOf(formID), "", false);
        }

        protected boolean handleDetailResult(GetOrderDetailResult result) {
            // When the base class reports the result as already handled, this returns true and
            // leaves the screen as it was.
            if (super.onPostExecute(result)) {
                return true;
            }

            loadDataSuccess(result);

            return true;
        }
    }

    private void loadDataSuccess(GetOrderDetailResult result) {
        // Stored before any view is filled, so the click handlers and the adapter built below see
        // the new order.
        orderDetailInfo = result.getData().getCurrOrder();
        long formID = NumberUtils.parseLong(orderDetailInfo.FormID);
        // changed is computed before formID is updated. Example: while form 100 is shown, opening
        // related form 200 gives changed true, formID becomes 200, and the content scrolls to the
        // top at the end. A FormID that parses to 0 or less still counts as changed but leaves
        // formID as it was.
        boolean changed = formID != this.formID;
        if (formID > 0) {
            this.formID = formID;
        }

        View contentView = findViewById(R.id.order_detail_root);
        // Made visible by the first result; later reloads find it already visible.
        if (contentView.getVisibility() != View.VISIBLE) {
            contentView.setVisibility(View.VISIBLE);
        }

        TextView distributorName = (TextView) findViewById(R.id.distributors_name_txt);
        String hotelName = orderDetailInfo.getHotelName();
        // The hotel name and its divider line appear only when the name is non-empty and the app
        // preference allows it; otherwise both are removed from the layout.
        boolean showName = !TextUtils.isEmpty(hotelName) && AppPrefs.isDistributorNameEnabled(getApplicationContext());
        if (showName) {
            distributorName.setText(hotelName);
            distributorName.setVisibility(View.VISIBLE);
            findViewById(R.id.distributors_name_line).setVisibility(View.VISIBLE);
        } else {
            distributorName.setVisibility(View.GONE);
            findViewById(R.id.distributors_name_line).setVisibility(View.GONE);
        }

        TextView formType = (TextView) findViewById(R.id.order_formType);
        // The label text and its background both come from FormType, so the two always match the
        // same type.
        formType.setText(OrderFactory.getFormTypeStringRes(orderDetailInfo.FormType, false));
        formType.setBackgroundResource(OrderFactory.getFormTypeBackgroundRes(orderDetailInfo.FormType));

        ((TextView) findViewById(R.id.order_orderID)).setText(orderDetailInfo.OrderID);
        ((OrderLabel) findViewById(R.id.order_label)).setOrder(orderDetailInfo, false);

        ((TextView) findViewById(R.id.order_quantity)).setText(orderDetailInfo.Quantity);

        ((TextView) findViewById(R.id.order_roomName)).setText(orderDetailInfo.RoomName);

        ((TextView) findViewById(R.id.order_stay)).setText(orderDetailInfo.StayDate);
        ((TextView) findViewById(R.id.order_date)).setText(getString(R.string.order_detail_stay_date, orderDetailInfo.Arrival, orderDetailInfo.Departure));

        ((TextView) findViewById(R.id.order_persons)).setText(orderDetailInfo.Persons);

        final TextView clientNameTxt = (TextView) findViewById(R.id.order_clientName);
        String[] clientNameArr = orderDetailInfo.getClientNameArray();
        if (clientNameArr != null) {
            // Example: names ["A","B","C"] show "A,B" followed by the "etc" string and reveal the
            // more view. Two or fewer names show ClientName in full, and a null array leaves the
            // text untouched.
            if (clientNameArr.length <= 2) {
                clientNameTxt.setText(orderDetailInfo.ClientName);
            } else {
                clientNameTxt.setText(clientNameArr[0] + "," + clientNameArr[1] + getString(R.string.order_detail_persons_etc));
                personsMoreView.setVisibility(View.VISIBLE);
                // A single tap expands the text to the full ClientName and hides the more view;
                // INVISIBLE keeps the space the view takes in the row.
                personsMoreView.setOnClickListener(v -> {
                    personsMoreView.setVisibility(View.INVISIBLE);
                    clientNameTxt.setText(orderDetailInfo.ClientName);
                });
            }
        }

        ((TextView) findViewById(R.id.order_arrival)).setText(new StringBuffer(orderDetailInfo.Arrivalearliest).append(" - ").append(orderDetailInfo.Arrivallatest).toString());

        TextView paymentTerm = ((TextView) findViewById(R.id.order_detail_payment_term));
        // Only "FG" and "PP" set text. Any other term leaves whatever text the view already had.
        if ("FG".equals(orderDetailInfo.PaymentTerm)) {
            paymentTerm.setText(R.string.order_detail_payment_term_fg);
        } else if ("PP".equals(orderDetailInfo.PaymentTerm)) {
            String term = getString(R.string.order_detail_payment_term_pp);
            if ("M".equals(orderDetailInfo.BalancePeriod)) {
                // start marks where the balance-period suffix begins, so only that suffix is
                // coloured black_333.
                int start = term.length();
                term += getString(R.string.order_datail_balance_period_m);
                paymentTerm.setText(SpannableUtils.getForegroundColorSpan(term, start, term.length(), getResources().getColor(R.color.black_333)));
            } else {
                paymentTerm.setText(term);
            }
        }

        TextView paymentAmount = ((TextView) findViewById(R.id.order_detail_payment_amount));
        StringBuffer paymentBuffer = new StringBuffer();
        // Example: currency "CNY" and amount "500" give "CNY 500". With IncludeSC, the suffix is
        // appended from index 7 and only that suffix is shown in grey.
        paymentBuffer.append(orderDetailInfo.PaymentTermCurrency + " " + orderDetailInfo.PaymentTermAmount);
        if (orderDetailInfo.IncludeSC) {
            int start = paymentBuffer.length();
            String payment = paymentBuffer.append(getString(R.string.order_detail_include_sc)).toString();
            paymentAmount.setText(SpannableUtils.getForegroundColorSpan(payment, start, payment.length(), getResources().getColor(R.color.textColorGray)));
        } else {
            paymentAmount.setText(paymentBuffer.toString());
        }

        // Cleared first because addRoomPrice and addOptionalItems both append to this container;
        // without it, a reload would stack a second copy of the rows. Room prices are always added
        // before optional items.
        addOptionalItemsView.removeAllViews();

        addRoomPrice();

        if (orderDetailInfo.HasAddOptionals) {
            findViewById(R.id.order_detail_addOptional_view).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.order_detail_addOptional)).setText(orderDetailInfo.addOptional.TotalCost);
            addOptionalItems();
        } else {
            findViewById(R.id.order_detail_addOptional_view).setVisibility(View.GONE);
        }

        View remarksLayout = findViewById(R.id.order_detail_remarks_content);
        View remarksDividerView = findViewById(R.id.order_detail_remarks_line);
        TextView remarksTv = (TextView) findViewById(R.id.order_detail_remarks);
        TextView invoiceInfoTv = (TextView) findViewById(R.id.order_detail_invoice_info_tv);

        final OrderDetailInfo.Invoice invoice = orderDetailInfo.getInvoice();
        // The whole remarks block and its title are hidden only when the remarks and the invoice
        // info are blank and there are no daily amounts; the parts inside are toggled separately
        // below.
        if (StringUtils.isNullOrWhiteSpace(orderDetailInfo.getRemarks()) && StringUtils.isNullOrWhiteSpace(invoice.Info) && invoice.getDailyAmount().isEmpty()) {
            remarksLayout.setVisibility(View.GONE);
            findViewById(R.id.order_detail_remarks_title).setVisibility(View.GONE);
        } else {
            remarksLayout.setVisibility(View.VISIBLE);
            findViewById(R.id.order_detail_remarks_title).setVisibility(View.VISIBLE);

        }

        if (!StringUtils.isNullOrWhiteSpace(orderDetailInfo.getRemarks())) {
            remarksDividerView.setVisibility(View.VISIBLE);
            remarksTv.setVisibility(View.VISIBLE);
            remarksTv.setText(Html.fromHtml(orderDetailInfo.getRemarks()));
        } else {
            remarksDividerView.setVisibility(View.GONE);
            remarksTv.setVisibility(View.GONE);
        }

        if (!StringUtils.isNullOrWhiteSpace(invoice.Info)) {
            invoiceInfoTv.setVisibility(View.VISIBLE);
            invoiceInfoTv.setText(getString(R.string.order_detail_invoice_arg, invoice.Info));
        } else {
            invoiceInfoTv.setVisibility(View.GONE);
            // With no invoice info, the divider under the remarks is dropped unless a daily-amount
            // list still follows it.
            if (remarksDividerView.getVisibility() == View.VISIBLE && invoice.getDailyAmount().isEmpty()) {
                remarksDividerView.setVisibility(View.GONE);
            }
        }

        // Must run after orderDetailInfo is set, because the header row is created as an inner
        // object of it.
        setInvoiceDailyAmountList(invoice.getDailyAmount());

        TextView gift = (TextView) findViewById(R.id.order_detail_gift);
        // Gift text made only of whitespace is treated as absent, which hides both the gift and
        // its title.
        if (!TextUtils.isEmpty(orderDetailInfo.GiftInfo) && orderDetailInfo.GiftInfo.trim().length() > 0) {
            gift.setVisibility(View.VISIBLE);
            gift.setText(orderDetailInfo.GiftInfo);
            findViewById(R.id.order_detail_gift_title).setVisibility(View.VISIBLE);
        } else {
            gift.setVisibility(View.GONE);
            findViewById(R.id.order_detail_gift_title).setVisibility(View.GONE);
        }


          //订单关联关系数据显示
        if (result.getData().HasOldOrder
                || StringUtils.isEquals(result.getData().getCurrOrder().RefOrderType, "1")
                || !StringUtils.isNullOrWhiteSpace(result.getData().getCurrOrder().RefOrder)) {
            // Shown tentatively when there is an old order, when RefOrderType is "1" or when
            // RefOrder is non-blank; the text and form id chosen below decide whether it stays.
            findViewById(R.id.order_detail_other_llayout).setVisibility(View.VISIBLE);

            String TxtShow = "";
            String pid = "";
            TextView otherTxt = (TextView) findViewById(R.id.order_detail_other_txt);

            // The old-order values are set first so that a next-order reference below overrides
            // them when both exist.
            if (result.getData().HasOldOrder) {
                TxtShow = getString(R.string.order_detail_olddetail, String.valueOf(result.getData().getOldOrder().OrderID));
                pid = result.getData().getOldOrder().FormID;
            }

            if (StringUtils.isEquals(result.getData().getCurrOrder().RefOrderType, "1")) {
                TxtShow = getString(R.string.order_detail_nextdetail, String.valueOf(result.getData().getCurrOrder().RefOrder));
                pid = result.getData().getCurrOrder().RefFormID;
            } else if (!StringUtils.isNullOrWhiteSpace(result.getData().getCurrOrder().RefOrder)) {
                TxtShow = getString(R.string.order_detail_nextdetail, String.valueOf(result.getData().getCurrOrder().RefOrder));
                pid = result.getData().getCurrOrder().RefFormID;
            }

            // The row is hidden when the id or the text is empty or exactly "0". In that case
            // mOtherFormId goes back to 0, so a tap cannot reopen an earlier order's related form.
            if (TextUtils.isEmpty(pid) || StringUtils.isEquals(pid, "0")
                    || TextUtils.isEmpty(TxtShow) || StringUtils.isEquals(TxtShow, "0")) {
                //不显示
                mOtherFormId = 0;

                findViewById(R.id.order_detail_other_llayout).setVisibility(View.GONE);
            } else {
                // This parsed id is what onClick passes to reloadData when the row is tapped.
                mOtherFormId = NumberUtils.parseLong(pid);
                otherTxt.setText(TxtShow);
                findViewById(R.id.order_detail_other_llayout).setVisibility(View.VISIBLE);
            }
        } else {
            mOtherFormId = 0;
            findViewById(R.id.order_detail_other_llayout).setVisibility(View.GONE);
        }


        // The confirmation details appear only for an order that is both valid and already
        // processed.
        if (orderDetailInfo.isValid() && orderDetailInfo.isProcessed()) {
            ((TextView) findViewById(R.id.order_detail_confirmedtype)).setText(orderDetailInfo.ConfirmedType);
            ((TextView) findViewById(R.id.order_detail_bookingno)).setText(orderDetailInfo.Bookingno);
            ((TextView) findViewById(R.id.order_detail_confirmremarks)).setText(orderDetailInfo.Confirmremarks);
            ((TextView) findViewById(R.id.order_detail_confirmername)).setText(orderDetailInfo.Confirmername);
            findViewById(R.id.order_detail_confirm).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.order_detail_confirm).setVisibility(View.GONE);
        }


        //显示按钮
        ArrayList<GetOrderDetailResult.ButtonItem> buttonItemList = result.getData().buttonList;
        // The list may be null or empty; showButtons then leaves every action button hidden.
        showButtons(buttonItemList);


        TextView vipTipsTv = (TextView) findViewById(R.id.tv_vip_tips);
        if (orderDetailInfo.IsVip) {
            vipTipsTv.setVisibility(View.VISIBLE);
            // The "VIP" label is drawn in black and the description after it in grey, through
            // inline HTML font colours.
            vipTipsTv.setText(Html.fromHtml("<font color='#000000'>" + getString(R.string.vip_order) + "</font><font color='#999999'>: " + orderDetailInfo.InfoDescription + "</font>"));
        } else {
            vipTipsTv.setVisibility(View.GONE);
        }

        // Posted so the scroll runs after the new content has been laid out; scrolling at once
        // would use the old content's height.
        if (changed) {
            contentView.post(new Runnable() {
                @Override
                public void run() {
                    ((ScrollView)findViewById(R.id.order_detail_content_sview)).fullScroll(ScrollView.FOCUS_UP);
                }
            });
        }
    }

    /*
   * 显示按钮的显隐及文字
   */
    private void showButtons(ArrayList<GetOrderDetailResult.ButtonItem> buttonItemList) {
        Button refuse = (Button) findViewById(R.id.order_detail_refuse);
        Button accept = (Button) findViewById(R.id.order_detail_accept);
        Button confirm_cancel = (Button) findViewById(R.id.order_detail_confirm_cancel);
        Button change_Bookingno = (Button) findViewById(R.id.order_detail_change_bookingno);
        // All four buttons are hidden first so that buttons from a previously shown order do not
        // carry over. Then each item reveals one button with its text: type 0 is accept, 1 is
        // refuse, 2 is change booking number and 3 is confirm cancel. Null items and other types
        // are skipped, and a repeated type overwrites that button's text.
        refuse.setVisibility(View.GONE);
        accept.setVisibility(View.GONE);
        confirm_cancel.setVisibility(View.GONE);
        change_Bookingno.setVisibility(View.GONE);

        if( buttonItemList == null || buttonItemList.isEmpty()){
            return;
        }

        for (GetOrderDetailResult.ButtonItem item : buttonItemList) {
            if (item == null)
                continue;

            if (item.ButtonType == 0) {
                accept.setVisibility(View.VISIBLE);
                accept.setText(StringUtils.changeNull(item.ButtonText));

            } else if (item.ButtonType == 1) {
                refuse.setVisibility(View.VISIBLE);
                refuse.setText(StringUtils.changeNull(item.ButtonText));

            } else if (item.ButtonType == 3) {
                confirm_cancel.setVisibility(View.VISIBLE);
                confirm_cancel.setText(StringUtils.changeNull(item.ButtonText));
            } else if (item.ButtonType == 2) {
                change_Bookingno.setVisibility(View.VISIBLE);
                change_Bookingno.setText(StringUtils.changeNull(item.ButtonText));
            }
        }
    }

    private void setInvoiceDailyAmountList(List<OrderDetailInfo.DailyAmount> dailyAmountList) {
        // The toggle row and the list are shown only when an order is held and the invoice has at
        // least one daily amount; otherwise the toggle row is hidden.
        if (orderDetailInfo != null && dailyAmountList != null && !dailyAmountList.isEmpty()) {
            findViewById(R.id.order_detail_invoice_detail_layout).setVisibility(View.VISIBLE);
            OrderDetailInfo.DailyAmount dailyAmount = orderDetailInfo.new DailyAmount();
            dailyAmount.Date = getString(R.string.order_detail_invoice_item_date);
            dailyAmount.Amount = getString(R.string.order_detail_invoice_item_amount);
            // Puts a label row at index 0 of the list taken from the invoice, so two daily amounts
            // become three rows with the labels first. The invoice's own list grows by one.
            dailyAmountList.add(0, dailyAmount);

            ((NoScrollListView) findViewById(R.id.invoice_listview)).setAdapter(new ArrayAdapter(this, 0, dailyAmountList) {
                @Override
                public Object getItem(int position) {
                    return getDailyAmount(position);
                }

                public OrderDetailInfo.DailyAmount getDailyAmount(int position) {
                    return (OrderDetailInfo.DailyAmount) super.getItem(position);
                }

                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    // Recycled rows are reused as they are; only colour and text are reset, so
                    // every branch below must set both.
                    if (convertView == null) {
                        LayoutInflater inflater = LayoutInflater.from(getApplicationContext());
                        convertView = inflater.inflate(R.layout.invoice_item, null, false);
                    }

                    TextView dateTv = (TextView) convertView.findViewById(R.id.date_tv);
                    TextView amountTv = (TextView) convertView.findViewById(R.id.amount_tv);

                    // Row 0 is the label row added above and is drawn grey; data rows use
                    // black_333.
                    if (position == 0) {
                        dateTv.setTextColor(getResources().getColor(R.color.textColorGray));
                        amountTv.setTextColor(getResources().getColor(R.color.textColorGray));
                    } else {
                        dateTv.setTextColor(getResources().getColor(R.color.black_333));
                        amountTv.setTextColor(getResources().getColor(R.color.black_333));
                    }

                    OrderDetailInfo.DailyAmount dailyAmount = getDailyAmount(position);
                    if (dailyAmount != null) {
                        dateTv.setText(StringUtils.changeNull(dailyAmount.Date));
                        amountTv.setText(StringUtils.changeNull(dailyAmount.Amount));
                    }

                    return convertView;
                }
            });
        } else {
            findViewById(R.id.order_detail_invoice_detail_layout).setVisibility(View.GONE);
        }
    }

        private void addRoomPrice() {
            // Each price line gets a 0.5dp divider above it. The first divider spans the full
            // width, and later ones are inset 10dp on each side. Example: three prices give six
            // views, with one full-width divider.
            if (orderDetailInfo.RoomPrice != null) {
                boolean first = true;
                for (String item : orderDetailInfo.RoomPrice) {
                    View divider = new View(this);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UnitConverterUtils.dip2px(this, 0.5f));
                    if (!first) {
                        params.setMargins(UnitConverterUtils.dip2px(this, 10.0f), 0, UnitConverterUtils.dip2px(this, 10.0f), 0);
                    }
                    divider.setLayoutParams(params);
                    divider.setBackgroundColor(getResources().getColor(R.color.dividerColor));

                    addOptionalItemsView.addView(divider);
                    addOptionalItemsView.addView(createAddOptionalItem(item));

                    first = false;
                }
            }
        }

    private void addOptionalItems() {
        if (orderDetailInfo.addOptional.OptionalItems != null) {
            for (String item : orderDetailInfo.addOptional.OptionalItems) {
                View divider = new View(this);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UnitConverterUtils.dip2px(this, 0.5f));
                // Unlike the room prices, every divider here is inset, including the first one,
                // which visually joins the list after the room prices.
                params.setMargins(UnitConverterUtils.dip2px(this, 10.0f), 0, UnitConverterUtils.dip2px(this, 10.0f), 0);
                divider.setLayoutParams(params);
                divider.setBackgroundColor(getResources().getColor(R.color.dividerColor));

                addOptionalItemsView.addView(divider);
                addOptionalItemsView.addView(createAddOptionalItem(item));
            }
        }
    }

    private View createAddOptionalItem(String text) {
        View view = LayoutInflater.from(this).inflate(R.layout.order_detail_addoptional_item, null);
        // The text is parsed as HTML. A failure is ignored and leaves the item with its layout's
        // default text instead of stopping the whole screen from filling.
        try {
            ((TextView) view.findViewById(R.id.order_detail_addOptional_item)).setText(Html.fromHtml(text));
        } catch (Exception ex) {
        }

        return view;
    }

    @Override
    public void onClick(View v) {
        if (v == null)
            return;

        // Opens the related form in place through reloadData; mOtherFormId is non-zero only while
        // the row is visible.
        if (v.getId() == R.id.order_detail_other_llayout) {
            reloadData(mOtherFormId);
            return;
        } else if (v.getId() == R.id.order_detail_invoice_detail_layout) {
            View invoiceListView = findViewById(R.id.invoice_listview);
            // Toggles the invoice list, and the arrow then follows the new state: down while the
            // list is open, up while it is closed.
            invoiceListView.setVisibility(invoiceListView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            ((ImageView) findViewById(R.id.order_detail_invoice_detail_img)).setImageResource(invoiceListView.getVisibility() == View.VISIBLE ? R.mipmap.arrow_down_blue : R.mipmap.arrow_up_blue);
            return;
        }

        // Process codes sent to the processing screen: refuse 0, accept 1, change booking number
        // 2, confirm cancel 3. A click from any other view returns without launching anything.
        int process = 0;
        if (v.getId() == R.id.order_detail_refuse) {
            process = 0;
        } else if (v.getId() == R.id.order_detail_accept) {
            process = 1;
        } else if (v.getId() == R.id.order_detail_confirm_cancel) {
            process = 3;
        } else if (v.getId() == R.id.order_detail_change_bookingno) {
            process = 2;
        } else
            return;

        String orderDetailInfoString = "";
        try {
            // The whole order travels as a JSON string. If serialization throws, the string stays
            // empty and no screen is opened.
            orderDetailInfoString = new Gson().toJson(orderDetailInfo);
        } catch (Exception ex) {
        }

        if (!TextUtils.isEmpty(orderDetailInfoString)) {
            Intent intent = new Intent(this, OrderProcessActivity_back.class);
            intent.putExtra("order", orderDetailInfoString);
            intent.putExtra("process", process);
            // Request code 1 is the only one onActivityResult acts on.
            startActivityForResult(intent, 1);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Logger.d((Object) (requestCode + "," + resultCode));
        // Passes RESULT_OK on to whoever opened this screen, then reloads the current form so the
        // new order state is shown even though an order is already held.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            reloadData(formID);
        }
    }
}
