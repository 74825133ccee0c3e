/*
 * Shows a summary of one order with an editable booking number and sends the edited number to the
 * server to change it. newInstance stores the form ID and the order detail in the fragment
 * arguments. onViewCreated copies them into the view model, fills the header through
 * showTitleInfoContentView, and seeds the edit field from saved state or from the order.
 * submitAction fills the shared request field from the view model and the edit text. On success
 * the callback shows the server message, notifies OrderDetailActivity over the Rx bus and pops
 * this activity.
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
import com.Hotel.MinoTro.sender.model.OrderFactory;
import com.Hotel.MinoTro.sender.model.entity.order.OrderDetailEntity;
import com.Hotel.MinoTro.sender.model.request.order.ChangeBookingNoForAppRequest;
import com.Hotel.MinoTro.sender.model.response.order.ChangeBookingNoForAppResponse;
import com.android.common.app.EbkBaseFragment;
import com.android.common.app.annotation.EbkContentViewRes;
import com.android.common.app.rx.bus.EbkRxBus;
import com.android.common.utils.NumberUtils;
import com.android.common.utils.StringUtils;
import com.android.common.utils.toast.ToastUtils;
import com.android.common.utils.view.TextViewSpanUtils;
import com.android.common.utils.view.ViewUtils;
import com.android.common.widget.ClearAppCompatEditText;
import com.ctrip.minotro.aphone.manager.ActivityStack;
import com.ctrip.minotro.common.model.view.order.BaseOrderDetailViewModel;

import common.android.sender.retrofit2.model.IRetResponse;

import java.io.Serializable;

@EbkContentViewRes(R.layout.fragment_order_detail_change_bookingno)
public class OrderDetailChangeBookingNoFragment extends EbkBaseFragment<BaseOrderDetailViewModel> {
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
     * One request object is reused on every submit, and submitAction overwrites all four fields it
     * sets, so values from an earlier tap do not carry over in those fields.
     */
    public final ChangeBookingNoForAppRequest request = new ChangeBookingNoForAppRequest();

    /**
     * These arguments are the only place onViewCreated reads the form ID and order detail from,
     * and extraData is later cast to OrderDetailEntity, so it must be one.
     */
    public static OrderDetailChangeBookingNoFragment newInstance(long formID, Serializable extraData) {
        Bundle args = new Bundle();
        args.putLong("formID", formID);
        args.putSerializable("Extra_Data", extraData);

        OrderDetailChangeBookingNoFragment fragment = new OrderDetailChangeBookingNoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Blank text is not saved. If the user clears the field and the fragment is recreated,
        // onViewCreated takes its else branch and refills the order's original booking number.
        if (outState != null && !StringUtils.isNullOrWhiteSpace(bookingNoEdit.getText())) {
            outState.putString("Fragment_BookingNoEdit", StringUtils.changeNull(bookingNoEdit.getText()).toString());
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Reads the values newInstance stored, with 0 when formID is absent; getArguments() is
        // null if the fragment was not built through newInstance.
        getData().formId = getArguments().getLong("formID", 0);
        getData().detail = (OrderDetailEntity) getArguments().getSerializable("Extra_Data");
        view.findViewById(R.id.cancelButton).setOnClickListener(v -> getActivity().finish());
        view.findViewById(R.id.changeBookingNoButton).setOnClickListener(v -> submitAction());

        // Runs after detail is set on the view model, because the header is built from it.
        showTitleInfoContentView();

        // Saved text takes priority over the order's value, so an edit in progress survives
        // recreation. The key and blank checks match what onSaveInstanceState writes.
        if (savedInstanceState != null && savedInstanceState.containsKey("Fragment_BookingNoEdit")
                && !StringUtils.isNullOrWhiteSpace(savedInstanceState.getString("Fragment_BookingNoEdit"))) {
            bookingNoEdit.setText(savedInstanceState.getString("Fragment_BookingNoEdit"));
            // Puts the cursor after the last character of the restored text.
            bookingNoEdit.setSelection(bookingNoEdit.getText().length());
        } else {
            bookingNoEdit.setText(getData().getDetail().bookingNO);
            bookingNoEdit.setSelection(bookingNoEdit.getText().length());
        }
    }

    private void showTitleInfoContentView() {
        final OrderDetailEntity detail = getData().detail;
        if (isDestroy() || getView() == null || getData() == null || detail == null)
            return;

        // Both the label text and its background are chosen by orderType.
        ViewUtils.setText(orderTypeTv, OrderFactory.getFormTypeStringRes(detail.orderType));
        orderTypeTv.setBackgroundResource(OrderFactory.getFormTypeBackgroundRes(detail.orderType));

        ViewUtils.setText(orderCodeTv, detail.orderID);
        ViewUtils.setText(roomNameTv, getData().isChinese() ? detail.roomName : detail.roomEnName);

        // An empty quantity gives an empty line instead of formatting a blank into the string
        // resource.
        String roomNumberStr = StringUtils.isNullOrWhiteSpace(detail.quantity) ? ""
                : getString(R.string.orderDetail_quantity, detail.quantity);
        // Colours the first quantity-length characters orange; for example, quantity "12" gives
        // the range (0, 2). This marks the number only when the formatted string begins with it.
        TextViewSpanUtils.foregroundColorForColorResources(roomNumberTv
                , roomNumberStr
                , new Pair<>(0, StringUtils.changeNull(detail.quantity).length())
                , R.color.orange);

        // The stay dates are formatted by the resource, followed by a space and the guest name,
        // with each null value passed through changeNull.
        String customerInfoStr = getString(R.string.orderDetail_StayDate
                , StringUtils.changeNull(detail.arrival)
                , StringUtils.changeNull(detail.departure)) + " "
                + StringUtils.changeNull(detail.clientName);
        ViewUtils.setText(customerInfoTv, customerInfoStr);
    }

    private void submitAction() {
        request.formId = getData().formId;
        // The entity holds orderID as text, so it is parsed to a long for the request.
        request.orderID = NumberUtils.parseLong(getData().getDetail().orderID);
        request.formStatus = getData().getDetail().orderStatus;
        request.bookingNo = StringUtils.changeNullOrWhiteSpace(bookingNoEdit.getText()).toString();

        // The result arrives later through the callback, and this method returns at once.
        EbkSender.instance().sendChangeBookingNoService(getActivity(), request
                , new EbkSenderCallback() {
                    @Override
                    public boolean onSuccess(final Context context, @NonNull IRetResponse response) {
                        // The cast assumes the sender delivers a ChangeBookingNoForAppResponse for
                        // this service; any other type throws ClassCastException.
                        return handleResponse(context, (ChangeBookingNoForAppResponse) response);
                    }

                    public boolean handleResponse(final Context context, final @NonNull ChangeBookingNoForAppResponse response) {
                        // After the toast, the detail screen is notified before this activity is
                        // popped. The post is addressed to OrderDetailActivity with the arguments
                        // 10 and true.
                        ToastUtils.show(context, response.logContents);
                        EbkRxBus.Instance().post(OrderDetailActivity.class, 10, true);
                        ActivityStack.Instance().pop(OrderDetailChangeBookingNoFragment.this.getActivity());
                        return false;
                    }
                });
    }
}
