/*
 * Binds the top push notification layout, whose root is a FrameLayout, to five typed children: an
 * icon image, a RelativeLayout and three text views. inflate loads the layout, attaches it to a
 * parent only on request, and passes the root to bind. bind finds each child by id in a fixed
 * order and throws a NullPointerException naming the first one it cannot find. Each public method
 * lets a Robust patch take over first and returns the patch's result when the proxy reports the
 * call as supported.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Hotel.MinoTro.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

public final class TopPushNormalNofiticationLayoutBinding implements ViewBinding {

  /**
   * Shared static patch target for every proxy call in the class, including the static inflate and
   * bind methods.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * FrameLayout root; getRoot exposes it only as a View, getRootLayout with its concrete type.
   */
  @NonNull
  private final FrameLayout rootView;


  @NonNull
  public final ImageView ivTpIcon;

  @NonNull
  public final RelativeLayout rlStatusBarHeight;

  @NonNull
  public final TextView tvTpContent;
  @NonNull
  public final TextView tvTpTime;
 @NonNull
  public final TextView tvTpTitle;

  /**
   * Parameter tpIcon is stored in field ivTpIcon; the other parameters match their field names, in
   * lookup order.
   */
  private TopPushNormalNofiticationLayoutBinding(
          @NonNull FrameLayout rootView,
          @NonNull ImageView tpIcon,
          @NonNull RelativeLayout rlStatusBarHeight,
          @NonNull TextView tvTpContent,
          @NonNull TextView tvTpTime,
          @NonNull TextView tvTpTitle) {
    this.rootView = rootView;
    this.ivTpIcon = tpIcon;
    this.rlStatusBarHeight = rlStatusBarHeight;
    this.tvTpContent = tvTpContent;
    this.tvTpTime = tvTpTime;
    this.tvTpTitle = tvTpTitle;
  }

  @NonNull
  public FrameLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Passes this with the static flag false because getRoot is an instance method.
    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 910, new Class[]{});
    if (proxy.isSupported) {
      return (View) proxy.result;
    }
    return getRootLayout();
  }

  @NonNull
  public static TopPushNormalNofiticationLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 907, new Class[]{LayoutInflater.class});
    if (proxy.isSupported) {
      return (TopPushNormalNofiticationLayoutBinding) proxy.result;
    }
    AppMethodBeat.i(3144);
    // Passes a null parent and false, so the view comes back unattached and without parent layout
    // params.
    TopPushNormalNofiticationLayoutBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(3144);
    return binding;
  }

  @NonNull
  public static TopPushNormalNofiticationLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                               @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag travels to the proxy as byte 1 or 0, matching the boolean entry in the class
    // array.
    Object[] params = {inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)};
    PatchProxyResult proxy = PatchProxy.proxy(params, null, changeQuickRedirect, true, 908, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE});
    if (proxy.isSupported) {
      return (TopPushNormalNofiticationLayoutBinding) proxy.result;
    }
    AppMethodBeat.i(3153);
    // Inflated with attachToRoot false so the result is the notification root itself; the parent,
    // if given, only supplies layout params here.
    View root = inflater.inflate(R.layout.top_push_normal_nofitication_layout, parent, false);
    // Attaching needs a non-null parent; a true flag with a null parent throws a
    // NullPointerException in addView.
    if (attachToParent) {
      parent.addView(root);
    }
    TopPushNormalNofiticationLayoutBinding bind = bind(root);
    AppMethodBeat.o(3153);
    return bind;
  }

  @NonNull
  public static TopPushNormalNofiticationLayoutBinding bind(@NonNull View rootView) {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 909, new Class[]{View.class});
    if (proxy.isSupported) {
      return (TopPushNormalNofiticationLayoutBinding) proxy.result;
    }
    // Enter trace paired with the exit on both the return path and the throw path below.
    AppMethodBeat.i(3168);
    // The first missing child view leaves the block and reports its id.
    int id;
    missingId: {
    id = R.id.ivTpIcon;
    // Lookups stop at the first null, so if both the icon and the title are missing, only ivTpIcon
    // is reported because it is checked first.
    ImageView ivTpIcon = ViewBindings.findChildViewById(rootView, id);
    if (ivTpIcon == null) {
      break missingId;
    }

      id = R.id.rlStatusBarHeight;
    RelativeLayout rlStatusBarHeight = ViewBindings.findChildViewById(rootView, id);
    if (rlStatusBarHeight == null) {
      break missingId;
    }

      id = R.id.tvTpContent;
    TextView tvTpContent = ViewBindings.findChildViewById(rootView, id);
    if (tvTpContent == null) {
      break missingId;
    }

      id = R.id.tvTpTime;
    TextView tvTpTime = ViewBindings.findChildViewById(rootView, id);
    if (tvTpTime == null) {
      break missingId;
    }

      id = R.id.tvTpTitle;
    TextView tvTpTitle = ViewBindings.findChildViewById(rootView, id);
    if (tvTpTitle == null) {
      break missingId;
    }

      // Casting the root to FrameLayout requires the layout's top element to be one; any other
      // type throws ClassCastException at this point.
      TopPushNormalNofiticationLayoutBinding binding = new TopPushNormalNofiticationLayoutBinding((FrameLayout) rootView,
            ivTpIcon, rlStatusBarHeight, tvTpContent, tvTpTime, tvTpTitle);
    AppMethodBeat.o(3168);
      return binding;
    }
      // id still holds the value set just before the failed lookup, and getResourceName converts
      // it to a readable name for the message.
      String resourceName = rootView.getResources().getResourceName(id);
      NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(resourceName));
      AppMethodBeat.o(3168);
      throw exception;
  }
}
