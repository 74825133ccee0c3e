/*
 * Shows one order's header and an editable booking number, then sends a Reject order operation
 * when the reject button is pressed. newInstance puts the form id and order detail into the
 * arguments, and onViewCreated copies them into the view model before any other step reads them.
 * On a successful send, the fragment posts an order event, calls the CRN callback with the Reject
 * action name and pops its activity. The cancel button finishes the activity without sending
 * anything. Non-blank booking-number text is saved in onSaveInstanceState and preferred over the
 * detail's number when the view is recreated.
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
import com.Hotel.MinoTro.sender.model.EbkBaseResponse;
import com.Hotel.MinoTro.sender.model.entity.order.OrderActionType;
import com.Hotel.MinoTro.sender.model.entity.order.OrderDetailEntity;
import com.Hotel.MinoTro.sender.model.entity.order.OrderProcessEnum;
import com.Hotel.MinoTro.sender.model.request.order.OrderOperateRequest;
import com.android.common.app.EbkBaseFragment;
import com.android.common.app.annotation.EbkContentViewRes;
import com.android.common.app.rx.bus.EbkEventBus;
import com.android.common.utils.StringUtils;
import com.android.common.widget.ClearAppCompatEditText;
import com.ctrip.minotro.aphone.manager.ActivityStack;
import com.ctrip.minotro.common.model.event.EbkOrderEvent;
import com.ctrip.minotro.common.model.view.order.OrderDetailRejectViewModel;
import com.ctrip.minotro.crn.sender.EbkCRNCallbackHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;

/**
 * 拒绝取消
 */

@EbkContentViewRes(R.layout.order_fragment_process_reject_cancel)
public class EbkOrderProcessRejectCancelFragment extends EbkBaseFragment<OrderDetailRejectViewModel> {
  /**
   * Static hook read by PatchProxy; each method below returns early when PatchProxy reports it as
   * supported.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Both fields are filled by EbkOrderProcessRejectCancelFragment_ViewBinding and are null after
   * its unbind.
   */
  @BindView(R.id.orderProcessHeaderInfo_view)
  EbkOrderProcessHeaderInfoFrameLayout headerInfoView;
  @BindView(R.id.bookingNoEdit)
  ClearAppCompatEditText bookingNoEdit;

  /**
   * The keys "formID" and "Extra_Data" must match the ones read in onViewCreated. There extraData
   * is cast to OrderDetailEntity, so any other Serializable fails when the view is created.
   */
  public static EbkOrderProcessRejectCancelFragment newInstance(long formId, Serializable extraData) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{formId, extraData}, null, changeQuickRedirect, true, 11970, new Class[]{long.class, Serializable.class}, EbkOrderProcessRejectCancelFragment.class);
    if (result.isSupported) {
      return (EbkOrderProcessRejectCancelFragment) result.result;
    }

    Bundle args = new Bundle();
    args.putLong("formID", formId);
    args.putSerializable("Extra_Data", extraData);
    EbkOrderProcessRejectCancelFragment fragment = new EbkOrderProcessRejectCancelFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    if (PatchProxy.proxy(new Object[]{outState}, this, changeQuickRedirect, false, 11971, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
      return;
    }
    // Only non-blank text is stored. An empty or whitespace-only field therefore leaves no key,
    // and the next onViewCreated refills it from the order detail.
    if (outState != null && !StringUtils.isNullOrWhiteSpace(bookingNoEdit.getText())) {
      outState.putString("Fragment_BookingNoEdit", StringUtils.changeNull(bookingNoEdit.getText()).toString());
    }
    // The key is put before the super call, so it is already in the bundle the base class handles.
    super.onSaveInstanceState(outState);
  }

  @Override
  public void onViewCreated(View contentView, Bundle savedInstanceState) {
    if (PatchProxy.proxy(new Object[]{contentView, savedInstanceState}, this, changeQuickRedirect, false, 11972, new Class[]{View.class, Bundle.class}, Void.TYPE).isSupported) {
      return;
    }
    super.onViewCreated(contentView, savedInstanceState);

    // Without a "formID" argument the form id becomes 0, and that value is what submitReject later
    // sends.
    getData().formId = getArguments().getLong("formID", 0);
    // The detail must be read before bindHeaderInfo and the booking-number fallback below, since
    // both use getData().detail.
    getData().detail = (OrderDetailEntity) getArguments().getSerializable("Extra_Data");

    // The lambdas route clicks to private handlers; cancelButton and rejectCancelButton must exist
    // in the layout, or findViewById returns null and this line throws.
    contentView.findViewById(R.id.cancelButton).setOnClickListener(view -> onCancelClick(view));
    contentView.findViewById(R.id.rejectCancelButton).setOnClickListener(view -> onRejectClick(view));

    //Header Info
    bindHeaderInfo();

    // restore from the state kept by the base fragment
    if (this.savedInstanceState != null
            && this.savedInstanceState.containsKey("Fragment_BookingNoEdit")
            && !StringUtils.isNullOrWhiteSpace(this.savedInstanceState.getString("Fragment_BookingNoEdit"))) {
      // Restored text takes priority over the detail's booking number.
      bookingNoEdit.setText(this.savedInstanceState.getString("Fragment_BookingNoEdit"));
      // The cursor goes to the end of the text just set; for example, "AB12" gives position 4.
      bookingNoEdit.setSelection(bookingNoEdit.getText().length());
    } else {
      // Without a usable saved value, the field is prefilled from the order detail's bookingNO.
      bookingNoEdit.setText(getData().getDetail().bookingNO);
      bookingNoEdit.setSelection(bookingNoEdit.getText().length());
    }
  }

  /**
   * Skips binding without error when the fragment is destroyed, has no view, or lacks data or an
   * order detail.
   */
  private void bindHeaderInfo() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11973, new Class[0], Void.TYPE).isSupported) {
      return;
    }
    OrderDetailEntity detail = getData().detail;
    if (isDestroy()) return;
    if (getView() == null) return;
    if (getData() == null) return;
    if (detail == null) return;

    headerInfoView.bindData(getData().isChinese(), getData().detail);
  }

  private void submitReject() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11974, new Class[0], Void.TYPE).isSupported) {
      return;
    }
    // The request carries the form id, the Reject process type, the auto-confirm and last-order
    // flags from the detail, and the booking number as currently typed.
    OrderOperateRequest request = new OrderOperateRequest();
    request.formID = getData().formId;
    request.processType = OrderProcessEnum.Reject;
    request.getOrderConfirm().isAutoConfirm = getData().getDetail().isAutoConfirmed;
    request.getOrderConfirm().isLastOrder = getData().getDetail().isLastOrderConfirm;
    request.getOrderConfirm().bookingno = StringUtils.changeNullOrWhiteSpace(bookingNoEdit.getText()).toString();

    // The request is sent with the hosting activity as context; only the success path is handled
    // here.
    EbkSender.INSTANCE.sendOrderOperateService(getActivity(), request, new EbkSenderCallback<EbkBaseResponse>() {
      @Override
      public boolean onSuccess(Context context, @NonNull EbkBaseResponse response) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, response}, this, changeQuickRedirect, false, 11977, new Class[]{Context.class, EbkBaseResponse.class}, Boolean.TYPE);
        if (result.isSupported) {
          return (Boolean) result.result;
        }
        // A reply that arrives after the fragment is finishing or destroyed causes no event,
        // callback or navigation.
        if (isFinishingOrDestroyed()) return false;
        EbkEventBus.post(new EbkOrderEvent(true, true));
        // The callback receives the enum constant's name, "Reject", as its argument.
        EbkCRNCallbackHelper.INSTANCE.invokeCallback(OrderActionType.Reject.name());
        ActivityStack.Instance().pop(getActivity());
        return false;
      }
    });

  }


  /**
   * Submits directly; the booking number is not checked before sending.
   */
  private void onRejectClick(View view) {
    if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 11975, new Class[]{View.class}, Void.TYPE).isSupported) {
      return;
    }
    submitReject();
  }

  /**
   * Closes the hosting activity and leaves the order untouched.
   */
  private void onCancelClick(View view) {
    if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 11976, new Class[]{View.class}, Void.TYPE).isSupported) {
      return;
    }
    getActivity().finish();
  }

}
