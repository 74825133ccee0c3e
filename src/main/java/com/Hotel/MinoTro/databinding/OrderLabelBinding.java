/*
 * Gives typed access to the nine TextViews of the order_label layout, whose root is an OrderLabel.
 * The inflate methods inflate the layout, optionally add it to a parent, and pass the root to
 * bind. bind finds every child by id and throws a NullPointerException that names the first one it
 * cannot find. The private constructor then stores the views, so a returned binding never holds a
 * null field. Every public method except getRootView first offers the call to PatchProxy, and a
 * supported patch result replaces the method's own body.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.Hotel.MinoTro.R;
import com.ctrip.minotro.aphone.ui.order.OrderLabel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class OrderLabelBinding implements ViewBinding {
  /**
   * Shared hook passed to every PatchProxy.proxy call in this class; whenever a call's result
   * reports isSupported, the method returns that result instead of running its own code.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * bind casts the view it is given to OrderLabel, so a layout whose root is any other class fails
   * with a ClassCastException before this field is set.
   */
  @NonNull
  private final OrderLabel rootView;

  @NonNull
  public final TextView credit;

  @NonNull
  public final TextView freeSale;

  @NonNull
  public final TextView guaranteed;

  @NonNull
  public final TextView holdRoom;

  @NonNull
  public final TextView prepay;

  @NonNull
  public final TextView remark;

  @NonNull
  public final TextView resend;

  @NonNull
  public final TextView urgency;

  @NonNull
  public final TextView wap;

  /**
   * Private, so instances come only from bind, which calls this only after all nine lookups have
   * returned a view.
   */
  private OrderLabelBinding(@NonNull OrderLabel rootView, @NonNull TextView credit,
      @NonNull TextView freeSale, @NonNull TextView guaranteed, @NonNull TextView holdRoom,
      @NonNull TextView prepay, @NonNull TextView remark, @NonNull TextView resend,
      @NonNull TextView urgency, @NonNull TextView wap) {
    this.rootView = rootView;
    this.credit = credit;
    this.freeSale = freeSale;
    this.guaranteed = guaranteed;
    this.holdRoom = holdRoom;
    this.prepay = prepay;
    this.remark = remark;
    this.resend = resend;
    this.urgency = urgency;
    this.wap = wap;
  }

  @NonNull
  public OrderLabel getRootView() {
    // Returns the same object as getRoot, but typed as OrderLabel and without the patch check.
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Without a supported patch result this falls through to getRootView, so both accessors return
    // the same instance.
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1384, new Class[0], View.class); if (result.isSupported) {return (View) result.result;}
    return getRootView();
  }

  @NonNull
  public static OrderLabelBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 1381, new Class[]{LayoutInflater.class}, OrderLabelBinding.class); if (result.isSupported) {return (OrderLabelBinding) result.result;}
    // Uses no parent, so the inflated root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater,parent,new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 1382, new Class[]{LayoutInflater.class,ViewGroup.class,boolean.class}, OrderLabelBinding.class); if (result.isSupported) {return (OrderLabelBinding) result.result;}
    // Always inflates with attach set to false, because LayoutInflater returns the parent rather
    // than the layout root when asked to attach, and bind needs the root; the parent still
    // supplies layout params.
    View root = inflater.inflate(R.layout.order_label, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderLabelBinding bind(@NonNull View rootView) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 1383, new Class[]{View.class}, OrderLabelBinding.class); if (result.isSupported) {return (OrderLabelBinding) result.result;}
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Each failed lookup breaks out of this labelled block to the throw below, with id still
    // holding that view's id; a full success returns from inside the block, so the code after it
    // runs only on failure.
    missingId: {
      // Lookups run in this fixed order and stop at the first null, so if both order_label_remark
      // and order_label_wap are absent, only order_label_remark is reported.
      id = R.id.order_label_credit;
      TextView credit = rootView.findViewById(id);
      if (credit == null) {
        break missingId;
      }

      id = R.id.order_label_freesale;
      TextView freeSale = rootView.findViewById(id);
      if (freeSale == null) {
        break missingId;
      }

      id = R.id.order_label_guaranteed;
      TextView guaranteed = rootView.findViewById(id);
      if (guaranteed == null) {
        break missingId;
      }

      id = R.id.order_label_IsHoldRoom;
      TextView holdRoom = rootView.findViewById(id);
      if (holdRoom == null) {
        break missingId;
      }

      id = R.id.order_label_prepay;
      TextView prepay = rootView.findViewById(id);
      if (prepay == null) {
        break missingId;
      }

      id = R.id.order_label_remark;
      TextView remark = rootView.findViewById(id);
      if (remark == null) {
        break missingId;
      }

      id = R.id.order_label_resend;
      TextView resend = rootView.findViewById(id);
      if (resend == null) {
        break missingId;
      }

      id = R.id.order_label_urgency;
      TextView urgency = rootView.findViewById(id);
      if (urgency == null) {
        break missingId;
      }

      id = R.id.order_label_wap;
      TextView wap = rootView.findViewById(id);
      if (wap == null) {
        break missingId;
      }

      // The cast happens only after every child was found, so a missing child is reported before a
      // wrong root type would be.
      return new OrderLabelBinding((OrderLabel) rootView, credit, freeSale, guaranteed, holdRoom,
          prepay, remark, resend, urgency, wap);
    }
    // getResourceName turns the int id into its full package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
