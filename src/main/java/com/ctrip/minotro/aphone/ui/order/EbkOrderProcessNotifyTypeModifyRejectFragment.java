/*
 * Lets the user reject an order whose notify type is Modify and give a reason. onViewCreated reads
 * the form id and order detail from the arguments, wires three click targets, and shows or hides
 * the clear icon as the reason text changes. It binds the header with a fixed tips line and
 * restores a saved reason. Submitting with a blank reason only shows a toast. Otherwise a reject
 * operation is sent with the reason and refuse type 5. On success, unless the fragment is
 * finishing, it posts an order event, invokes the CRN callback and pops the activity.
 */
package com.ctrip.minotro.aphone.ui.order;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.Hotel.MinoTro.R;
import com.Hotel.MinoTro.sender.EbkSender;
import com.Hotel.MinoTro.sender.EbkSenderCallback;
import com.Hotel.MinoTro.sender.model.EbkBaseResponse;
import com.Hotel.MinoTro.sender.model.entity.order.OrderActionType;
import com.Hotel.MinoTro.sender.model.entity.order.OrderConfirmEntity;
import com.Hotel.MinoTro.sender.model.entity.order.OrderDetailEntity;
import com.Hotel.MinoTro.sender.model.entity.order.OrderProcessEnum;
import com.Hotel.MinoTro.sender.model.request.order.OrderOperateRequest;
import com.android.common.app.EbkBaseFragment;
import com.android.common.app.annotation.EbkContentViewRes;
import com.android.common.app.rx.bus.EbkEventBus;
import com.android.common.utils.StringUtils;
import com.android.common.utils.toast.ToastUtils;
import com.android.common.utils.view.ViewUtils;
import com.android.common.widget.TextWatcherAfterTextChanged;
import com.ctrip.minotro.aphone.manager.ActivityStack;
import com.ctrip.minotro.common.model.event.EbkOrderEvent;
import com.ctrip.minotro.common.model.view.order.BaseOrderDetailViewModel;
import com.ctrip.minotro.crn.sender.EbkCRNCallbackHelper;

import java.io.Serializable;

@EbkContentViewRes(R.layout.order_fragment_process_notify_type_modify_reject)
public class EbkOrderProcessNotifyTypeModifyRejectFragment extends EbkBaseFragment<BaseOrderDetailViewModel> {
    // region Property
    @BindView(R.id.orderProcessHeaderInfo_view)
    EbkOrderProcessHeaderInfoFrameLayout headerInfoView;
    @BindView(R.id.rejectEdit)
    EditText rejectEdit;
    /**
     * This clear icon is hidden or shown by the text watcher on rejectEdit.
     */
    @BindView(R.id.rejectCleanImg)
    ImageView rejectCleanImg;
    // endregion Property

    public static EbkOrderProcessNotifyTypeModifyRejectFragment newInstance(long formId, Serializable serializable) {
        // These keys must match the ones read in onViewCreated; the Serializable is later cast to
        // OrderDetailEntity.
        Bundle args = new Bundle();
        args.putLong("formID", formId);

        args.putSerializable("Extra_Data", serializable);

        EbkOrderProcessNotifyTypeModifyRejectFragment fragment = new EbkOrderProcessNotifyTypeModifyRejectFragment();
        fragment.setArguments(args);
        return fragment;
    }

    // region CallBack

    private void cancel(View view) {
        // Finishes the whole host activity, not just this fragment.
        getActivity().finish();
    }

    private void onRejectModifyClicked(View view) {
        submitReject();
    }

    private void onCleanRejectClicked(View view) {
        // Emptying the text fires the watcher, which hides the clear icon.
        rejectEdit.setText("");
    }

    // endregion CallBack

    // region SendRequest

    /** OrderNotifyType = Modify */
    private void submitReject() {
        String newRejectReason = StringUtils.changeNullOrWhiteSpace(rejectEdit.getText()).toString();
        // A blank reason stops here with a toast, and no request is sent.
        if (StringUtils.isNullOrWhiteSpace(newRejectReason)) {
            ToastUtils.show(getContext(), R.string.order_Process_RejectReason_InputEmpty);
            return;
        }

        // Each submit builds a fresh request, so nothing from earlier attempts carries over.
        OrderOperateRequest request = new OrderOperateRequest();
        request.formID = getData().formId;
        request.processType = OrderProcessEnum.Reject;
        request.orderConfirm = new OrderConfirmEntity();
        request.getOrderConfirm().newConfirmRemark = newRejectReason;
        // The fixed refuse type 5 is sent with every reject made from this screen.
        request.getOrderConfirm().newRefuseType = 5;

        EbkSender.INSTANCE.sendOrderOperateService(getActivity(), request, new EbkSenderCallback<EbkBaseResponse>() {
            @Override
            public boolean onSuccess(Context context, @NonNull EbkBaseResponse response) {
                // If the fragment is already finishing or destroyed, every follow-up step is
                // skipped.
                if (isFinishingOrDestroyed()) {
                    return false;
                }

                // Listeners are told the order changed before the CRN callback runs and the
                // activity is popped.
                EbkEventBus.post(new EbkOrderEvent(true, true));
                //通知CRN调用回调
                EbkCRNCallbackHelper.INSTANCE.invokeCallback(OrderActionType.Reject.name());
                ActivityStack.Instance().pop(getActivity());
                return false;
            }
        });
    }
    // endregion SendRequest

    // region SaveAndRestore

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Only a non-blank reason is saved; otherwise the edit box comes back empty after a
        // restore.
        if (outState != null && !StringUtils.isNullOrWhiteSpace(rejectEdit.getText())) {
            outState.putString("Fragment_RejectEdit", StringUtils.changeNull(rejectEdit.getText()).toString());
        }

        // Called after the extra key is added, so the base state lands in the same bundle.
        super.onSaveInstanceState(outState);
    }
    // endregion SaveAndRestore

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);

        // Defaults to 0 when the argument is missing.
        getData().formId = getArguments().getLong("formID", 0);
        getData().detail = (OrderDetailEntity) getArguments().getSerializable("Extra_Data");

        view.findViewById(R.id.orderCancel_tv).setOnClickListener(v -> cancel(v));
        view.findViewById(R.id.orderRejectModify_tv).setOnClickListener(v -> onRejectModifyClicked(v));
        view.findViewById(R.id.rejectCleanImg).setOnClickListener(v -> onCleanRejectClicked(v));

        rejectEdit.addTextChangedListener(new TextWatcherAfterTextChanged() {
            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon shows only while the box holds at least one character, whitespace
                // included.
                ViewUtils.setVisibility(rejectCleanImg, !TextUtils.isEmpty(s));
            }
        });

        // The header is bound directly, without the destroyed-view guards that the booking-number
        // screen applies.
        headerInfoView.bindData(getData().isChinese(), getData().detail);
        // Shows the fixed tips text, which makes the header's hidden tips line visible.
        headerInfoView.setTopTipsText(getString(R.string.order_ActionTips_NotifyTypeModify_RejectModifyTips));

        // restored state as kept by the base fragment
        if (savedInstanceState != null && savedInstanceState.containsKey("Fragment_RejectEdit") && !StringUtils.isNullOrWhiteSpace(savedInstanceState.getString("Fragment_RejectEdit"))) {
            // Restores a non-blank reason saved by onSaveInstanceState; without one the edit box
            // stays empty.
            ViewUtils.setEditText(rejectEdit, savedInstanceState.getString("Fragment_RejectEdit"));
        }
    }
}
