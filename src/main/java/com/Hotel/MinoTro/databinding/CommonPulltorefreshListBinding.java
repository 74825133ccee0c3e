/*
 * Builds a typed holder for the common_pulltorefresh_list layout, whose root view is itself a
 * PullToRefreshListView. The one-argument inflate delegates to the three-argument inflate with no
 * parent. That method inflates the layout, optionally adds it to the parent and hands the view to
 * bind, which checks and casts it and calls the private constructor. Every static and instance
 * method first offers its call to PatchProxy.proxy and returns the proxied result instead when it
 * is supported.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.Hotel.MinoTro.R;
import com.android.common.pulltorefresh.library.PullToRefreshListView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

/**
 * The type Common pulltorefresh list binding.
 */
public final class CommonPulltorefreshListBinding implements ViewBinding {
  /**
   * Read by each PatchProxy.proxy call below; it is public and static, and nothing inside this
   * class assigns it.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  
  @NonNull
  private final PullToRefreshListView root;

  /**
   * Same object as root, because bind uses the layout's root view as the list itself.
   */
  @NonNull
  public final PullToRefreshListView listView;

  private CommonPulltorefreshListBinding(@NonNull PullToRefreshListView rootView,
      @NonNull PullToRefreshListView listView) {
    this.root = rootView;
    this.listView = listView;
  }

  @NonNull
  public PullToRefreshListView getRootView() {
    return root;
  }

  /**
   * Inflate common pulltorefresh list binding.
   *
   * @param inflater the inflater
   *
   * @return the common pulltorefresh list binding
   */
  @NonNull
  public static CommonPulltorefreshListBinding inflate(@NonNull LayoutInflater inflater) {
    // If the proxy reports isSupported, its result replaces the whole body, so the tracing calls
    // and the inflate below are skipped.
    PatchProxyResult proxy =
        PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 217, new Class[]{LayoutInflater.class});
    if (proxy.isSupported) {
      return (CommonPulltorefreshListBinding) proxy.result;
    }
    // Each AppMethodBeat.i here is matched by an AppMethodBeat.o with the same number before the
    // method returns.
    AppMethodBeat.i(2634);
    // A null parent with attachToParent false means the view is created unattached and gets no
    // layout params from a parent.
    CommonPulltorefreshListBinding commonPulltorefreshListBinding =
        inflate(inflater, null, false);
    AppMethodBeat.o(2634);
    return commonPulltorefreshListBinding;
  }

  /**
   * Inflate common pulltorefresh list binding.
   *
   * @param inflater the inflater
   * @param parent   the parent
   * @param attachToParent the attach to parent
   *
   * @return the common pulltorefresh list binding
   */
  @NonNull
  public static CommonPulltorefreshListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The boolean flag reaches the proxy boxed as a Byte, 1 for true and 0 for false, while the
    // declared parameter type stays boolean.class.
    PatchProxyResult proxy =
        PatchProxy.proxy(new Object[]{inflater, parent, Byte.valueOf(attachToParent ? (byte) 1 : (byte) 0)}, null,
            changeQuickRedirect, true, 218, new Class[]{LayoutInflater.class, ViewGroup.class,
                boolean.class});
    if (proxy.isSupported) {
      return (CommonPulltorefreshListBinding) proxy.result;
    }
    AppMethodBeat.i(2646);
    // Inflating with attachToRoot false and then calling addView lets a given parent supply layout
    // params while inflate still returns the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.common_pulltorefresh_list, parent, false);
    // Passing true requires a non-null parent, since parent.addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    CommonPulltorefreshListBinding bind = bind(root);
    AppMethodBeat.o(2646);
    return bind;
  }

  /**
   * Bind common pulltorefresh list binding.
   *
   * @param rootView the root view
   *
   * @return the common pulltorefresh list binding
   */
  @NonNull
  public static CommonPulltorefreshListBinding bind(@NonNull View rootView) {
    PatchProxyResult proxy =
        PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 219, new Class[]{View.class});
    if (proxy.isSupported) {
      return (CommonPulltorefreshListBinding) proxy.result;
    }
    AppMethodBeat.i(2654);
    // The explicit null check throws a NullPointerException with the message rootView, and it
    // records the trace exit before throwing.
    if (rootView == null) {
      NullPointerException nullPointerException = new NullPointerException("rootView");
      AppMethodBeat.o(2654);
      throw nullPointerException;
    }
    // No child lookup is done: this cast throws ClassCastException if rootView is not a
    // PullToRefreshListView.
    PullToRefreshListView pullToRefreshListView = (PullToRefreshListView) rootView;

    // The same view is passed for both root and listView.
    CommonPulltorefreshListBinding commonPulltorefreshListBinding =
        new CommonPulltorefreshListBinding((PullToRefreshListView) rootView, pullToRefreshListView);
    AppMethodBeat.o(2654);
    return commonPulltorefreshListBinding;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Instance call, so it passes this and false where the static methods pass null and true;
    // without a proxy result it returns the root through getRootView to meet the ViewBinding
    // contract.
    PatchProxyResult proxy =
        PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 220, new Class[0]);
    if (proxy.isSupported) {
      return (View) proxy.result;
    }
    return getRootView();
  }
}
