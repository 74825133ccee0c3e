/*
 * Binds a header layout rooted at a LinearLayoutCompat and exposes typed references to its eight
 * children: seven TextViews and one EbkOrderTagsFrameLayout. The static factories form a chain:
 * inflate calls inflateWithParent, which inflates without attaching, optionally adds the root to
 * the parent, and calls bind. bind resolves each child in a fixed order and constructs the binding
 * only if all of them exist, otherwise it throws for the first one missing. Every proxied method
 * first lets PatchProxy, using the class-wide changeQuickRedirect, return a result in place of its
 * body.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.Hotel.MinoTro.R;
import com.ctrip.minotro.aphone.ui.order.EbkOrderTagsFrameLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Order_process_header_info布局的自动生成ViewBinding类
 * 用户快速调用布局中的空间，不用再调用findviewById（）创建
 */
public final class OrderProcessHeaderInfoBinding implements ViewBinding {
  /**
   * Single static field read by every PatchProxy.proxy call in the class; replacing it affects all
   * instances.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TextView arrivalTimeText;

  @NonNull
  public final TextView clientInfoText;

  @NonNull
  public final TextView nightsText;

  @NonNull
  public final TextView hotelNameText;

  @NonNull
  public final EbkOrderTagsFrameLayout tagsLayout;

  @NonNull
  public final TextView tipsText;

  @NonNull
  public final TextView quantityText;

  @NonNull
  public final TextView roomNameText;

  /**
   * Seven parameters are TextViews, so the compiler cannot catch two of them passed in the wrong
   * order; bind's call must keep this exact sequence.
   */
  private OrderProcessHeaderInfoBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TextView arrivalTimeText, @NonNull TextView clientInfoText,
      @NonNull TextView nightsText, @NonNull TextView hotelNameText,
      @NonNull EbkOrderTagsFrameLayout tagsLayout, @NonNull TextView tipsText,
      @NonNull TextView quantityText, @NonNull TextView roomNameText) {
    this.rootView = rootView;
    this.arrivalTimeText = arrivalTimeText;
    this.clientInfoText = clientInfoText;
    this.nightsText = nightsText;
    this.hotelNameText = hotelNameText;
    this.tagsLayout = tagsLayout;
    this.tipsText = tipsText;
    this.quantityText = quantityText;
    this.roomNameText = roomNameText;
  }

  @Override
  @NonNull
  public View getRoot() {
    // An instance method, so the binding itself is passed to the proxy as the receiver; the static
    // factories pass null.
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 1408, new Class[]{}, View.class);  if (proxy.isSupported) {  return (View)proxy.result;}
    return this.getRootLayout();
  }

  /**
   * Unproxied accessor that returns the root typed as LinearLayoutCompat.
   */
  @NonNull
  public LinearLayoutCompat getRootLayout(){
    return this.rootView;
  }

  @NonNull
  public static OrderProcessHeaderInfoBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 1405, new Class[]{LayoutInflater.class}, OrderProcessHeaderInfoBinding.class);  if (proxy.isSupported) {  return (OrderProcessHeaderInfoBinding)proxy.result;}
    // Passing a null parent and false means the returned root is detached and has no
    // parent-supplied layout parameters.
    return inflateWithParent(inflater, null, false);
  }

  @NonNull
  public static OrderProcessHeaderInfoBinding inflateWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is boxed as a Byte of 1 or 0 for the proxy, and its declared type stays
    // boolean.
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater,parent,new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 1406, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, OrderProcessHeaderInfoBinding.class);  if (proxy.isSupported) {  return (OrderProcessHeaderInfoBinding)proxy.result;}
    View root = inflater.inflate(R.layout.order_process_header_info, parent, false);
    if (attachToParent) {
      // Attaching here instead of inside inflate requires a non-null parent whenever
      // attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderProcessHeaderInfoBinding bind(@NonNull View rootView) {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 1407, new Class[]{View.class}, OrderProcessHeaderInfoBinding.class);  if (proxy.isSupported) {  return (OrderProcessHeaderInfoBinding)proxy.result;}
    // A missing required view leaves the block with its ID for the error message.
    int id;
    missingId: {
      // Lookups run in this order, and the first null stops the rest. For example, if nights_tv is
      // absent, arrivalTime_tv and clientInfo_tv are found, id becomes nights_tv, the break fires,
      // and the later five IDs are never looked up.
      id = R.id.arrivalTime_tv;
      TextView arrivalTimeText = rootView.findViewById(id);
      if (arrivalTimeText == null) {
        break missingId;
      }

      id = R.id.clientInfo_tv;
      TextView clientInfoText = rootView.findViewById(id);
      if (clientInfoText == null) {
        break missingId;
      }

      id = R.id.nights_tv;
      TextView nightsText = rootView.findViewById(id);
      if (nightsText == null) {
        break missingId;
      }

      id = R.id.orderHotelName_tv;
      TextView hotelNameText = rootView.findViewById(id);
      if (hotelNameText == null) {
        break missingId;
      }

      // This view is looked up with the same generic findViewById as the TextViews; its declared
      // type is EbkOrderTagsFrameLayout, so a view of a different class under this ID fails with a
      // cast error rather than a null.
      id = R.id.orderTags_layout;
      EbkOrderTagsFrameLayout tagsLayout = rootView.findViewById(id);
      if (tagsLayout == null) {
        break missingId;
      }

      id = R.id.orderTips_tv;
      TextView tipsText = rootView.findViewById(id);
      if (tipsText == null) {
        break missingId;
      }

      id = R.id.quantity_tv;
      TextView quantityText = rootView.findViewById(id);
      if (quantityText == null) {
        break missingId;
      }

      id = R.id.roomName_tv;
      TextView roomNameText = rootView.findViewById(id);
      if (roomNameText == null) {
        break missingId;
      }

      // The root must be a LinearLayoutCompat for this cast to succeed.
      return new OrderProcessHeaderInfoBinding((LinearLayoutCompat) rootView, arrivalTimeText,
          clientInfoText, nightsText, hotelNameText, tagsLayout, tipsText, quantityText, roomNameText);
    }
    // Reached only through a break, with id holding the missing view's ID; its resource name
    // becomes part of the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
