/*
 * Binds the activity_bind_wechat layout: a LinearLayout root holding a back ImageView, username
 * and password fields of type ClearAppCompatEditText, a password visibility image and a submit
 * TextView. inflate without a parent calls the three-argument inflate. That method inflates
 * unattached, optionally adds the root to the parent and then calls bind. bind resolves the five
 * children in a fixed order and either returns a complete binding or throws NullPointerException
 * naming the first absent view. Every public entry point except getRootLayout first offers the
 * call to a Robust patch and runs its own body only when no patch supports it.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Hotel.MinoTro.R;
import com.android.common.widget.ClearAppCompatEditText;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

public final class ActivityBindWechatBinding implements ViewBinding {
  // Robust hot-fix redirect; when a patch is loaded, calls are dispatched through it.
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final AppCompatImageView invisiblePassword;

  @NonNull
  public final ClearAppCompatEditText password;

  @NonNull
  public final TextView submit;

  @NonNull
  public final ClearAppCompatEditText username;

  private ActivityBindWechatBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
      @NonNull AppCompatImageView invisiblePassword,
      @NonNull ClearAppCompatEditText password, @NonNull TextView submit,
      @NonNull ClearAppCompatEditText username) {
    this.rootView = rootView;
    this.back = back;
    this.invisiblePassword = invisiblePassword;
    this.password = password;
    this.submit = submit;
    this.username = username;
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    // A patch that supports this call supplies the returned view instead of the stored
    // LinearLayout.
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12, new Class[0]);
    if (result.isSupported) {
      return (View) result.result;
    }
    return getRootLayout();
  }

  @NonNull
  public static ActivityBindWechatBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 9,
        new Class[]{LayoutInflater.class});
    if (result.isSupported) {
      return (ActivityBindWechatBinding) result.result;
    }
    AppMethodBeat.i(2412);
    // Passes a null parent and false, so this overload never attaches the root.
    ActivityBindWechatBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(2412);
    return binding;
  }

  @NonNull
  public static ActivityBindWechatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    PatchProxyResult result = PatchProxy.proxy(
        new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null,
        changeQuickRedirect, true, 10, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class});
    if (result.isSupported) {
      return (ActivityBindWechatBinding) result.result;
    }
    AppMethodBeat.i(2421);
    // Passing parent with attach false lets the inflater build layout params from it while keeping
    // root as the returned view. Adding happens below.
    View root = inflater.inflate(R.layout.activity_bind_wechat, parent, false);
    // A true flag requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }

    ActivityBindWechatBinding binding = bind(root);
    AppMethodBeat.o(2421);
    return binding;
  }

  @NonNull
  public static ActivityBindWechatBinding bind(@NonNull View rootView) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 11,
        new Class[]{View.class});
    if (result.isSupported) {
      return (ActivityBindWechatBinding) result.result;
    }
    AppMethodBeat.i(2433);
    // The lookup order is back, invisible_password, password, submit, username. id is updated
    // before each lookup, so the exception reports the first one missing in that order. For
    // example, a layout lacking both password and submit reports password.
    int id = R.id.back;
    ImageView back = (ImageView) ViewBindings.findChildViewById(rootView, R.id.back);
    if (back != null) {
      id = R.id.invisible_password;
      AppCompatImageView invisiblePassword = (AppCompatImageView) ViewBindings.findChildViewById(rootView,
          R.id.invisible_password);
      if (invisiblePassword != null) {
        id = R.id.password;
        ClearAppCompatEditText password = (ClearAppCompatEditText) ViewBindings.findChildViewById(rootView,
            R.id.password);
        if (password != null) {
          id = R.id.submit;
          TextView submit = (TextView) ViewBindings.findChildViewById(rootView, R.id.submit);
          if (submit != null) {
            id = R.id.username;
            ClearAppCompatEditText username = (ClearAppCompatEditText) ViewBindings.findChildViewById(rootView,
                R.id.username);
            if (username != null) {
              // The root is cast to LinearLayout only once all five children are found, and a
              // different root type throws ClassCastException here.
              ActivityBindWechatBinding binding = new ActivityBindWechatBinding((LinearLayout) rootView, back,
                  invisiblePassword, password, submit, username);
              AppMethodBeat.o(2433);
              return binding;
            }
          }
        }
      }
    }
    // getResourceName turns the int id into its package:type/entry name for the message. The trace
    // exit is recorded before the throw so that entry and exit still pair.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(2433);
    throw exception;
  }
}
