/*
 * Shows an order's header and an editable booking number, and sends a changed booking number to
 * the server. onViewCreated copies the form id and order detail from the fragment arguments into
 * the view model and wires the cancel and submit buttons. It then binds the header and fills the
 * edit box from saved state, or else from the order's current booking number. Submitting fills the
 * shared request field from the view model and the edit text and sends it; the success handler
 * shows a toast, posts an order event, invokes the CRN callback and pops the activity.
 * onViewCreated reads the arguments that newInstance stores, so the fragment relies on being built
 * through that factory.
 */
package com.ctrip.minotro.aphone.ui.order;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.Hotel.MinoTro.R;
import com.Hotel.MinoTro.sender.EbkSender;
import com.Hotel.MinoTro.sender.EbkSenderCallback;
import com.Hotel.MinoTro.sender.model.entity.order.OrderActionType;
import com.Hotel.MinoTro.sender.model.entity.order.OrderDetailEntity;
import com.Hotel.MinoTro.sender.model.request.order.ChangeBookingNoForAppRequest;
import com.Hotel.MinoTro.sender.model.response.order.ChangeBookingNoForAppResponse;
import com.android.common.app.EbkBaseFragment;
import com.android.common.app.annotation.EbkContentViewRes;
import com.android.common.app.rx.bus.EbkEventBus;
import com.android.common.utils.NumberUtils;
import com.android.common.utils.StringUtils;
import com.android.common.utils.toast.ToastUtils;
import com.android.common.widget.ClearAppCompatEditText;
import com.ctrip.minotro.aphone.manager.ActivityStack;
import com.ctrip.minotro.common.model.event.EbkOrderEvent;
import com.ctrip.minotro.common.model.view.order.BaseOrderDetailViewModel;
import com.ctrip.minotro.crn.sender.EbkCRNCallbackHelper;

import java.io.Serializable;

@EbkContentViewRes(R.layout.order_fragment_process_change_bookingno)
public class EbkOrderProcessChangeBookingNoFragment extends EbkBaseFragment<BaseOrderDetailViewModel> {
    // region Property
    @BindView(R.id.orderProcessHeaderInfo_view)
    EbkOrderProcessHeaderInfoFrameLayout headerInfoView;
    /**
     * The text in this edit box feeds both the outgoing request and the saved instance state.
     */
    @BindView(R.id.bookingNoEdit)
    ClearAppCompatEditText bookingNoEdit;
    // endregion Property

    // region Field

    public final ChangeBookingNoForAppRequest changeBookingNoRequest = new ChangeBookingNoForAppRequest();
    // endregion Field

    public static EbkOrderProcessChangeBookingNoFragment newInstance(long formId, Serializable serializable) {
        // These keys, "formID" and "Extra_Data", must match the ones read back in onViewCreated.
        Bundle args = new Bundle();
        args.putLong("formID", formId);

        // onViewCreated casts this value to OrderDetailEntity, so passing any other Serializable
        // type fails there with a ClassCastException.
        args.putSerializable("Extra_Data", serializable);

        EbkOrderProcessChangeBookingNoFragment fragment = new EbkOrderProcessChangeBookingNoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Finishes the whole host activity, not just this fragment.
     */
    private void cancel(View view) {
        getActivity().finish();
    }

    private void onChangeBookingNoClicked(View view) {
        submitChangeBookingNo();
    }

    private void bindHeaderInfo() {
        OrderDetailEntity orderDetail = getData().detail;
        // Binding is skipped when the fragment is destroyed, its view is gone, or there is no view
        // model or order detail.
        if (isDestroy() || getView() == null || getData() == null || orderDetail == null) {
            return;
        }

        // The language flag decides whether the header shows Chinese or English hotel and room
        // names.
        headerInfoView.bindData(getData().isChinese(), getData().detail);
    }

    // region SendRequest

    private void submitChangeBookingNo() {
        // The same request object is reused on every submit, so all four fields are overwritten
        // each time.
        changeBookingNoRequest.formId = getData().formId;
        // The order id is held as a string on the detail and is parsed to a long for the request.
        changeBookingNoRequest.orderID = NumberUtils.parseLong(getData().getDetail().orderID);
        changeBookingNoRequest.formStatus = getData().getDetail().orderStatus;
        // The booking number is sent exactly as the edit box holds it after StringUtils
        // normalisation; nothing here checks for empty input.
        changeBookingNoRequest.bookingNo = StringUtils.changeNullOrWhiteSpace(bookingNoEdit.getText()).toString();

        // Only onSuccess is overridden here; every other outcome is left to EbkSenderCallback's
        // own behaviour.
        EbkSender.INSTANCE.sendChangeBookingNoService(getActivity(), changeBookingNoRequest, new EbkSenderCallback<ChangeBookingNoForAppResponse>() {
            @Override
            public boolean onSuccess(Context context, @NonNull ChangeBookingNoForAppResponse response) {
                return handleChangeBookingNoResponse(context, response);
            }
        });
    }

    private boolean handleChangeBookingNoResponse(Context context, @NonNull ChangeBookingNoForAppResponse response) {
        // The toast shows the server's logContents text from the response.
        ToastUtils.show(context, response.logContents);
        EbkEventBus.post(new EbkOrderEvent(true, true));
        //通知CRN调用回调
        EbkCRNCallbackHelper.INSTANCE.invokeCallback(OrderActionType.ChangeBookingNo.name());
        // Pops the host activity only after listeners and the CRN side have been notified.
        ActivityStack.Instance().pop(getActivity());
        return false;
    }
    // endregion SendRequest

    // region SaveAndRestore

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Only non-blank text is saved, so a blank edit box falls back to the order's booking
        // number when the view is restored.
        if (outState != null && !StringUtils.isNullOrWhiteSpace(bookingNoEdit.getText())) {
            outState.putString("Fragment_BookingNoEdit", StringUtils.changeNull(bookingNoEdit.getText()).toString());
        }

        // Called after the extra key is added, so the base class saves its own state into the same
        // bundle.
        super.onSaveInstanceState(outState);
    }
    // endregion SaveAndRestore

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);

        // Defaults to 0 when the argument is missing.
        getData().formId = getArguments().getLong("formID", 0);
        getData().detail = (OrderDetailEntity) getArguments().getSerializable("Extra_Data");

        view.findViewById(R.id.cancelButton).setOnClickListener(v -> cancel(v));
        // Click listeners are set by hand on views looked up here; the binding class does not wire
        // them.
        view.findViewById(R.id.changeBookingNoButton).setOnClickListener(v -> onChangeBookingNoClicked(v));

        // The header is bound before the edit box is filled.
        bindHeaderInfo();

        // restored state as kept by the base fragment
        if (savedInstanceState != null && savedInstanceState.containsKey("Fragment_BookingNoEdit") && !StringUtils.isNullOrWhiteSpace(savedInstanceState.getString("Fragment_BookingNoEdit"))) {
            // A non-blank saved value takes precedence over the order's stored booking number.
            bookingNoEdit.setText(savedInstanceState.getString("Fragment_BookingNoEdit"));
            // Puts the cursor after the last character.
            bookingNoEdit.setSelection(bookingNoEdit.getText().length());
        } else {
            // With no usable saved value, the edit box starts from the booking number already on
            // the order.
            bookingNoEdit.setText(getData().getDetail().bookingNO);
            bookingNoEdit.setSelection(bookingNoEdit.getText().length());
        }
    }
}
