/*
 * Binds a picker layout rooted at a RelativeLayout, holding typed references to a cancel
 * ImageView, an EBKButton, three WheelViews and the LinearLayout that contains them. The factories
 * run in sequence: inflate calls inflateWithParent, which inflates without attaching, adds the
 * root to the parent on request, and passes it to bind. bind checks the six children in a fixed
 * order and builds the binding only when every lookup succeeds, otherwise it throws for the first
 * one missing. Each proxied method is guarded by PatchProxy, which reads the shared static
 * changeQuickRedirect and may return its own result.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.Hotel.MinoTro.R;
import com.android.common.dialog.PickerTimeDialog.view.WheelView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ebk.wireless.android.ui.tag.EBKButton;

/**
 * Order_push_time_schedule_checkbox布局的自动生成ViewBinding类
 * 用户快速调用布局中的空间，不用再调用findviewById（）创建
 */
public final class OrderPushTimeScheduleCheckboxBinding implements ViewBinding {
  /**
   * Static proxy hook shared by all instances; every guarded method passes it to PatchProxy.proxy.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView cancelButton;

  @NonNull
  public final EBKButton okButton;

  @NonNull
  public final WheelView optionsWheel1;

  @NonNull
  public final WheelView optionsWheel2;

  @NonNull
  public final WheelView optionsWheel3;

  @NonNull
  public final LinearLayout optionsPicker;

  /**
   * Only bind reaches this constructor, after all six lookups have returned non-null views. The
   * three wheels must be passed in options1, options2, options3 order.
   */
  private OrderPushTimeScheduleCheckboxBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView cancelButton, @NonNull EBKButton okButton,
      @NonNull WheelView optionsWheel1, @NonNull WheelView optionsWheel2,
      @NonNull WheelView optionsWheel3, @NonNull LinearLayout optionsPicker) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.okButton = okButton;
    this.optionsWheel1 = optionsWheel1;
    this.optionsWheel2 = optionsWheel2;
    this.optionsWheel3 = optionsWheel3;
    this.optionsPicker = optionsPicker;
  }

  @Override
  @NonNull
  public View getRoot() {
    // When the proxy result is supported it is returned directly, and getRootLayout is never
    // called.
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 1412, new Class[]{}, View.class);  if (proxy.isSupported) {  return (View)proxy.result;}
    return this.getRootLayout();
  }

  /**
   * Returns the RelativeLayout root with no proxy check.
   */
  @NonNull
  public RelativeLayout getRootLayout(){
    return this.rootView;
  }

  @NonNull
  public static OrderPushTimeScheduleCheckboxBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 1409, new Class[]{LayoutInflater.class}, OrderPushTimeScheduleCheckboxBinding.class);  if (proxy.isSupported) {  return (OrderPushTimeScheduleCheckboxBinding)proxy.result;}
    // Equivalent to inflateWithParent with no parent and no attaching.
    return inflateWithParent(inflater, null, false);
  }

  @NonNull
  public static OrderPushTimeScheduleCheckboxBinding inflateWithParent(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The boolean reaches the proxy boxed as a Byte of 1 or 0, while the declared parameter type
    // stays boolean.
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater,parent,new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 1410, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, OrderPushTimeScheduleCheckboxBinding.class);  if (proxy.isSupported) {  return (OrderPushTimeScheduleCheckboxBinding)proxy.result;}
    // The inflater never attaches here; the parent, if given, only provides layout parameters.
    View root = inflater.inflate(R.layout.order_push_time_schedule_checkbox, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails here, so the two arguments must agree.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderPushTimeScheduleCheckboxBinding bind(@NonNull View rootView) {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 1411, new Class[]{View.class}, OrderPushTimeScheduleCheckboxBinding.class);  if (proxy.isSupported) {  return (OrderPushTimeScheduleCheckboxBinding)proxy.result;}
    // A missing required view leaves the block with its ID for the error message.
    int id;
    missingId: {
      id = R.id.cancel_btn;
      ImageView cancelButton = rootView.findViewById(id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.ok_btn;
      EBKButton okButton = rootView.findViewById(id);
      if (okButton == null) {
        break missingId;
      }

      // The three wheels are resolved in numeric order of their IDs, so if options1 is present but
      // options2 is missing, id is left as options2 and options3 is never searched for.
      id = R.id.options1;
      WheelView optionsWheel1 = rootView.findViewById(id);
      if (optionsWheel1 == null) {
        break missingId;
      }

      id = R.id.options2;
      WheelView optionsWheel2 = rootView.findViewById(id);
      if (optionsWheel2 == null) {
        break missingId;
      }

      id = R.id.options3;
      WheelView optionsWheel3 = rootView.findViewById(id);
      if (optionsWheel3 == null) {
        break missingId;
      }

      id = R.id.optionspicker;
      LinearLayout optionsPicker = rootView.findViewById(id);
      if (optionsPicker == null) {
        break missingId;
      }

      // The cast needs the root to be a RelativeLayout; any other root type throws
      // ClassCastException.
      return new OrderPushTimeScheduleCheckboxBinding((RelativeLayout) rootView, cancelButton,
          okButton, optionsWheel1, optionsWheel2, optionsWheel3, optionsPicker);
    }
    // id still holds the failed lookup's ID, and getResourceName turns it into the name shown in
    // the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
