/*
 * Binds the views of the activity_all_grid layout into one object that holds typed references to
 * its title bar, buttons, two XRecyclerView lists and tip views. Callers either inflate the layout
 * through one of the two inflate methods, which both end in bind, or pass an already inflated root
 * straight to bind. bind looks up every required child by ID and throws if any is absent, so every
 * constructed binding has all of its fields set. Each public entry point except getRootLayout
 * first asks the Robust PatchProxy whether a hot-fix replaces it. The unpatched paths run between
 * matching AppMethodBeat i and o trace calls.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Hotel.MinoTro.R;
import com.android.common.widget.EbkI18nTextView;
import com.ctrip.minotro.aphone.view.EbkNewButton;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import common.xrecyclerview.XRecyclerView;

/**
 * Instances come only from bind, because the constructor is private. All view fields are final and
 * set once at creation.
 */
public final class ActivityAllGridBinding implements ViewBinding {
  // Robust hot-fix redirect; when a patch is loaded, calls are dispatched through it.
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final EbkI18nTextView cancel;

  @NonNull
  public final ConstraintLayout clNewTabTips;

  @NonNull
  public final EbkNewButton done;

  @NonNull
  public final AppCompatImageView ivAlertTips;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final XRecyclerView rvHome;

  @NonNull
  public final XRecyclerView rvMore;

  @NonNull
  public final EbkI18nTextView tips;

  @NonNull
  public final EbkI18nTextView title;

  @NonNull
  public final LinearLayout titleBar;

  @NonNull
  public final AppCompatTextView tvBackToView;

  @NonNull
  public final AppCompatTextView tvNewTabTips;

  private ActivityAllGridBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
      @NonNull EbkI18nTextView cancel, @NonNull ConstraintLayout clNewTabTips,
      @NonNull EbkNewButton done, @NonNull AppCompatImageView ivAlertTips,
      @NonNull LinearLayout linearLayout, @NonNull XRecyclerView rvHome,
      @NonNull XRecyclerView rvMore, @NonNull EbkI18nTextView tips, @NonNull EbkI18nTextView title,
      @NonNull LinearLayout titleBar, @NonNull AppCompatTextView tvBackToView,
      @NonNull AppCompatTextView tvNewTabTips) {
    this.rootView = rootView;
    this.back = back;
    this.cancel = cancel;
    this.clNewTabTips = clNewTabTips;
    this.done = done;
    this.ivAlertTips = ivAlertTips;
    this.linearLayout = linearLayout;
    this.rvHome = rvHome;
    this.rvMore = rvMore;
    this.tips = tips;
    this.title = title;
    this.titleBar = titleBar;
    this.tvBackToView = tvBackToView;
    this.tvNewTabTips = tvNewTabTips;
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    // If a loaded patch supports this call, its result replaces the stored root. Otherwise
    // isSupported is false and the normal root is returned.
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4, new Class[0]);
    if (result.isSupported) {
      return (View) result.result;
    }
    return getRootLayout();
  }

  @NonNull
  public static ActivityAllGridBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 1,
        new Class[]{LayoutInflater.class});
    if (result.isSupported) {
      return (ActivityAllGridBinding) result.result;
    }
    // The entry and exit trace calls use the same number. A patched call returns above and records
    // neither.
    AppMethodBeat.i(2427);
    ActivityAllGridBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(2427);
    return binding;
  }

  @NonNull
  public static ActivityAllGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The boolean is boxed as a Byte of 1 or 0 inside the argument array, while the Class array
    // still names boolean.class.
    PatchProxyResult result = PatchProxy.proxy(
        new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null,
        changeQuickRedirect, true, 2, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class});
    if (result.isSupported) {
      return (ActivityAllGridBinding) result.result;
    }
    AppMethodBeat.i(2440);
    // Inflating with attach false returns the layout's own root rather than the parent, which bind
    // needs. A given parent still supplies layout params.
    View root = inflater.inflate(R.layout.activity_all_grid, parent, false);
    // Attaching happens by hand afterwards, so parent must be non-null when attachToParent is
    // true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }

    ActivityAllGridBinding binding = bind(root);
    AppMethodBeat.o(2440);
    return binding;
  }

  @NonNull
  public static ActivityAllGridBinding bind(@NonNull View rootView) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 3,
        new Class[]{View.class});
    if (result.isSupported) {
      return (ActivityAllGridBinding) result.result;
    }
    AppMethodBeat.i(2476);
    // id is set before each lookup, so it always names the lookup about to run. When one returns
    // null, the nested checks fall through with id on that first missing view. For example, if
    // back is found but cancel is not, the error names cancel.
    int id = R.id.back;
    ImageView back = (ImageView) ViewBindings.findChildViewById(rootView, R.id.back);
    if (back != null) {
      id = R.id.cancel;
      EbkI18nTextView cancel = (EbkI18nTextView) ViewBindings.findChildViewById(rootView, R.id.cancel);
      if (cancel != null) {
        id = R.id.clNewTabTips;
        ConstraintLayout clNewTabTips = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.clNewTabTips);
        if (clNewTabTips != null) {
          id = R.id.done;
          EbkNewButton done = (EbkNewButton) ViewBindings.findChildViewById(rootView, R.id.done);
          if (done != null) {
            id = R.id.ivAlertTips;
            AppCompatImageView ivAlertTips = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.ivAlertTips);
            if (ivAlertTips != null) {
              // The root itself serves as linearLayout. This cast throws ClassCastException if the
              // inflated root is not a LinearLayout, and id stays unchanged here because no lookup
              // runs.
              LinearLayout linearLayout = (LinearLayout) rootView;
              id = R.id.rv_home;
              XRecyclerView rvHome = (XRecyclerView) ViewBindings.findChildViewById(rootView, R.id.rv_home);
              if (rvHome != null) {
                id = R.id.rv_more;
                XRecyclerView rvMore = (XRecyclerView) ViewBindings.findChildViewById(rootView, R.id.rv_more);
                if (rvMore != null) {
                  id = R.id.tips;
                  EbkI18nTextView tips = (EbkI18nTextView) ViewBindings.findChildViewById(rootView, R.id.tips);
                  if (tips != null) {
                    id = R.id.title;
                    EbkI18nTextView title = (EbkI18nTextView) ViewBindings.findChildViewById(rootView, R.id.title);
                    if (title != null) {
                      id = R.id.title_bar;
                      LinearLayout titleBar = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.title_bar);
                      if (titleBar != null) {
                        id = R.id.tvBackToView;
                        AppCompatTextView tvBackToView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.tvBackToView);
                        if (tvBackToView != null) {
                          id = R.id.tvNewTabTips;
                          AppCompatTextView tvNewTabTips = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.tvNewTabTips);
                          if (tvNewTabTips != null) {
                            // linearLayout is passed twice, once as rootView and once as the
                            // linearLayout field.
                            ActivityAllGridBinding binding = new ActivityAllGridBinding(linearLayout, back, cancel,
                                clNewTabTips, done, ivAlertTips, linearLayout, rvHome, rvMore, tips, title,
                                titleBar, tvBackToView, tvNewTabTips);
                            AppMethodBeat.o(2476);
                            return binding;
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // This line is reached only when a lookup returned null. getResourceName turns the int into
    // its package:type/entry name, which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
    // The exit trace call runs before the throw, so the failure path also closes the entry
    // recorded above.
    AppMethodBeat.o(2476);
    throw exception;
  }
}
