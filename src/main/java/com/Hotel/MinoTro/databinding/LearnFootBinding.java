/*
 * Wraps a LinearLayout root from the learn_foot layout together with its single required text
 * child. inflate passes a null parent to inflateWithParent, which inflates the resource detached,
 * attaches it when asked, and hands the root to bind. bind looks up foot_text and either builds
 * the holder or throws. Each entry returns PatchProxy's result when it is marked supported, and
 * AppMethodBeat.i and o bracket the bodies on every exit.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Hotel.MinoTro.R;
import com.android.common.widget.EbkI18nTextView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

public final class LearnFootBinding implements ViewBinding {
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final EbkI18nTextView footText;

  private LearnFootBinding(@NonNull LinearLayout rootLayout, @NonNull EbkI18nTextView footText) {
    this.rootLayout = rootLayout;
    this.footText = footText;
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Without a supported proxy result, this returns the LinearLayout root from getRootLayout.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 754, new Class[0]);
    if (proxyResult.isSupported) {
      return (View) proxyResult.result;
    }
    return getRootLayout();
  }

  @NonNull
  public static LearnFootBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 751, new Class[]{LayoutInflater.class});
    if (proxyResult.isSupported) {
      return (LearnFootBinding) proxyResult.result;
    }
    AppMethodBeat.i(3038);
    LearnFootBinding binding = inflateWithParent(inflater, null, false);
    AppMethodBeat.o(3038);
    return binding;
  }

  @NonNull
  public static LearnFootBinding inflateWithParent(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 752, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class});
    if (proxyResult.isSupported) {
      return (LearnFootBinding) proxyResult.result;
    }
    AppMethodBeat.i(3044);
    // attachToRoot is false so the optional parent only supplies layout params. Attaching, if
    // requested, is done by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.learn_foot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    LearnFootBinding binding = bind(root);
    AppMethodBeat.o(3044);
    return binding;
  }

  @NonNull
  public static LearnFootBinding bind(@NonNull View rootView) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 753, new Class[]{View.class});
    if (proxyResult.isSupported) {
      return (LearnFootBinding) proxyResult.result;
    }
    AppMethodBeat.i(3058);
    // With a single required child, no labeled block is needed: id is set once and reused for the
    // error message.
    int id = R.id.foot_text;
    // findChildViewById searches the root's descendants, so a root that is itself the foot_text
    // view is not matched and gives null.
    EbkI18nTextView footText = ViewBindings.findChildViewById(rootView, id);
    if (footText == null) {
      String missingId = rootView.getResources().getResourceName(id);
      NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
      AppMethodBeat.o(3058);
      throw exception;
    } else {
      // A root that is not a LinearLayout throws ClassCastException here, even though foot_text
      // was found.
      LearnFootBinding binding = new LearnFootBinding((LinearLayout) rootView, footText);
      AppMethodBeat.o(3058);
      return binding;
    }
  }
}
