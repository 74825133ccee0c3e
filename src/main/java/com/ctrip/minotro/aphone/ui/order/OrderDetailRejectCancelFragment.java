/*
 * Shows a summary of one order with an editable booking number and sends a reject operation for
 * that order, carrying the number. newInstance puts the form ID and order detail into the
 * arguments. onViewCreated moves them into the view model, builds the header and fills the edit
 * field from saved state or the order. submitAction builds a new OrderOperateRequest on each tap,
 * and its callback notifies OrderDetailActivity and pops this activity only while the fragment is
 * not destroyed.
 */
package com.ctrip.minotro.aphone.ui.order;

import android.content.Context;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import android.util.Pair;
import android.view.View;

import butterknife.BindView;

import com.Hotel.MinoTro.R;
import com.Hotel.MinoTro.sender.EbkSender;
import com.Hotel.MinoTro.sender.EbkSenderCallback;
import com.Hotel.MinoTro.sender.model.EbkBaseResponse;
import com.Hotel.MinoTro.sender.model.OrderFactory;
import com.Hotel.MinoTro.sender.model.entity.order.OrderDetailEntity;
import com.Hotel.MinoTro.sender.model.entity.order.OrderProcessEnum;
import com.Hotel.MinoTro.sender.model.request.order.OrderOperateRequest;
import com.android.common.app.EbkBaseFragment;
import com.android.common.app.annotation.EbkContentViewRes;
import com.android.common.app.rx.bus.EbkRxBus;
import com.android.common.utils.StringUtils;
import com.android.common.utils.view.TextViewSpanUtils;
import com.android.common.utils.view.ViewUtils;
import com.android.common.widget.ClearAppCompatEditText;
import com.ctrip.minotro.aphone.manager.ActivityStack;
import com.ctrip.minotro.common.model.view.order.OrderDetailRejectViewModel;

import common.android.sender.retrofit2.model.IRetResponse;

import java.io.Serializable;

@EbkContentViewRes(R.layout.fragment_order_detail_reject_cancel)
public class OrderDetailRejectCancelFragment extends EbkBaseFragment<OrderDetailRejectViewModel> {
    @BindView(R.id.orderTypeTv)
    AppCompatTextView orderTypeTv;
    @BindView(R.id.orderCodeTv)
    AppCompatTextView orderCodeTv;
    @BindView(R.id.roomNameTv)
    AppCompatTextView roomNameTv;
    @BindView(R.id.roomNumberTv)
    AppCompatTextView roomNumberTv;
    @BindView(R.id.customerInfoTv)
    AppCompatTextView customerInfoTv;
    @BindView(R.id.bookingNoEdit)
    ClearAppCompatEditText bookingNoEdit;

    /**
     * onViewCreated reads both values back from these arguments, and extraData is cast to
     * OrderDetailEntity, so callers must pass one.
     */
    public static OrderDetailRejectCancelFragment newInstance(long formID, Serializable extraData) {
        Bundle args = new Bundle();
        args.putLong("formID", formID);
        args.putSerializable("Extra_Data", extraData);

        OrderDetailRejectCancelFragment fragment = new OrderDetailRejectCancelFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Only non-blank text is saved. A field cleared before recreation is refilled with the
        // order's booking number by the else branch in onViewCreated.
        if (outState != null && !StringUtils.isNullOrWhiteSpace(bookingNoEdit.getText())) {
            outState.putString("Fragment_BookingNoEdit", StringUtils.changeNull(bookingNoEdit.getText()).toString());
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // formID falls back to 0 when absent; getArguments() is null unless the fragment was
        // created with newInstance.
        getData().formId = getArguments().getLong("formID", 0);
        getData().detail = (OrderDetailEntity) getArguments().getSerializable("Extra_Data");
        view.findViewById(R.id.cancelButton).setOnClickListener(v -> getActivity().finish());
        view.findViewById(R.id.rejectCancelButton).setOnClickListener(v -> submitAction());

        // Must follow the assignment of detail above, because the header reads it from the view
        // model.
        showTitleInfoContentView();

        // A saved non-blank value overrides the order's booking number, so the user's edit
        // survives recreation.
        if (savedInstanceState != null && savedInstanceState.containsKey("Fragment_BookingNoEdit")
                && !StringUtils.isNullOrWhiteSpace(savedInstanceState.getString("Fragment_BookingNoEdit"))) {
            bookingNoEdit.setText(savedInstanceState.getString("Fragment_BookingNoEdit"));
            bookingNoEdit.setSelection(bookingNoEdit.getText().length());
        } else {
            bookingNoEdit.setText(getData().getDetail().bookingNO);
            // Moves the cursor after the last character so typing continues at the end.
            bookingNoEdit.setSelection(bookingNoEdit.getText().length());
        }
    }

    private void showTitleInfoContentView() {
        final OrderDetailEntity detail = getData().detail;
        if (isDestroy() || getView() == null || getData() == null || detail == null)
            return;

        ViewUtils.setText(orderTypeTv, OrderFactory.getFormTypeStringRes(detail.orderType));
        orderTypeTv.setBackgroundResource(OrderFactory.getFormTypeBackgroundRes(detail.orderType));

        ViewUtils.setText(orderCodeTv, detail.orderID);
        ViewUtils.setText(roomNameTv, getData().isChinese() ? detail.roomName : detail.roomEnName);

        // A blank quantity gives an empty line instead of a formatted blank.
        String roomNumberStr = StringUtils.isNullOrWhiteSpace(detail.quantity) ? "" : getString(R.string.orderDetail_quantity, detail.quantity);
        // Colours characters 0 to the quantity's length, so quantity "3" gives (0, 1). This marks
        // the number only if the formatted text starts with it.
        TextViewSpanUtils.foregroundColorForColorResources(roomNumberTv
                , roomNumberStr
                , new Pair<>(0, StringUtils.changeNull(detail.quantity).length())
                , R.color.orange);

        // Stay dates from the string resource, then a space and the guest name, each null value
        // passed through changeNull.
        String customerInfoStr = getString(R.string.orderDetail_StayDate, StringUtils.changeNull(detail.arrival)
                , StringUtils.changeNull(detail.departure)) + " " + StringUtils.changeNull(detail.clientName);
        ViewUtils.setText(customerInfoTv, customerInfoStr);
    }

    private void submitAction() {
        // A fresh request on every tap, so nothing is shared between submits.
        OrderOperateRequest request = new OrderOperateRequest();
        request.formID = getData().formId;
        request.processType = OrderProcessEnum.Reject;
        // The auto-confirm and last-order flags are copied unchanged from the order detail.
        request.getOrderConfirm().isAutoConfirm = getData().getDetail().isAutoConfirmed;
        request.getOrderConfirm().isLastOrder = getData().getDetail().isLastOrderConfirm;
        // The booking number is taken from the edit field at submit time, not from the order.
        request.getOrderConfirm().bookingno = StringUtils.changeNullOrWhiteSpace(bookingNoEdit.getText()).toString();

        // The callback runs after the service answers, and this method returns at once.
        EbkSender.instance().sendOrderOperateService(getActivity(), request
                , new EbkSenderCallback() {
                    @Override
                    public boolean onSuccess(final Context context, @NonNull IRetResponse response) {
                        // The cast assumes the service replies with an EbkBaseResponse; any other
                        // type throws ClassCastException.
                        return handleResponse(context, (EbkBaseResponse) response);
                    }

                    public boolean handleResponse(final Context context, final @NonNull EbkBaseResponse response) {
                        // Skips the bus post and the pop if the fragment was destroyed while the
                        // request was running. Both branches return false.
                        if (!isDestroy()) {
                            EbkRxBus.Instance().post(OrderDetailActivity.class, 10, true);
                            ActivityStack.Instance().pop(OrderDetailRejectCancelFragment.this.getActivity());
                            return false;
                        }
                        return false;
                    }
                });
    }
}
