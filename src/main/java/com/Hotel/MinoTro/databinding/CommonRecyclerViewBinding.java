/*
 * Builds a typed holder for the common_recycler_view layout: a LinearLayout root holding an
 * auto-order tip layout, an empty-state TextView and an XRecyclerView. Control runs from the
 * one-argument inflate to the three-argument inflate and then to bind. bind looks up the three
 * children by id in a fixed order and fails on the first one not found. Each method first asks
 * PatchProxy.proxy and returns its result in place of the body when isSupported is true.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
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

import common.xrecyclerview.XRecyclerView;

/**
 * The type Common recycler view binding.
 */
public final class CommonRecyclerViewBinding implements ViewBinding {
  /**
   * Shared by every PatchProxy.proxy call in this class; nothing here assigns it.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  
  @NonNull
  private final LinearLayout root;

  /**
   * The three public views are set only by bind after each lookup succeeded, so none is null in a
   * built instance.
   */
  @NonNull
  public final LinearLayout autoOrderTipLayout;

  @NonNull
  public final TextView emptyTv;

  @NonNull
  public final XRecyclerView xRecyclerView;

  private CommonRecyclerViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout autoOrderTipLayout, @NonNull TextView emptyTv,
      @NonNull XRecyclerView xRecyclerView) {
    this.root = rootView;
    this.autoOrderTipLayout = autoOrderTipLayout;
    this.emptyTv = emptyTv;
    this.xRecyclerView = xRecyclerView;
  }

  @NonNull
  public LinearLayout getRootView() {
    return root;
  }

  /**
   * Inflate common recycler view binding.
   *
   * @param inflater the inflater
   *
   * @return the common recycler view binding
   */
  @NonNull
  public static CommonRecyclerViewBinding inflate(@NonNull LayoutInflater inflater) {
    // A supported proxy result is returned at once, skipping the delegate call and both tracing
    // markers.
    PatchProxyResult proxy =
        PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 221, new Class[]{LayoutInflater.class});
    if (proxy.isSupported) {
      return (CommonRecyclerViewBinding) proxy.result;
    }
    AppMethodBeat.i(2633);
    // Delegates with a null parent and attachToParent false, so the returned root has no parent.
    CommonRecyclerViewBinding commonRecyclerViewBinding = inflate(inflater, null, false);
    AppMethodBeat.o(2633);
    return commonRecyclerViewBinding;
  }

  /**
   * Inflate common recycler view binding.
   *
   * @param inflater the inflater
   * @param parent   the parent
   * @param attachToParent the attach to parent
   *
   * @return the common recycler view binding
   */
  @NonNull
  public static CommonRecyclerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is boxed as Byte 1 or 0 for the proxy's argument array.
    PatchProxyResult proxy =
        PatchProxy.proxy(new Object[]{inflater, parent, Byte.valueOf(attachToParent ? (byte) 1 : (byte) 0)}, null,
            changeQuickRedirect, true, 222, new Class[]{LayoutInflater.class, ViewGroup.class,
                boolean.class});
    if (proxy.isSupported) {
      return (CommonRecyclerViewBinding) proxy.result;
    }
    AppMethodBeat.i(2644);
    // The parent, if any, only supplies layout params here; attaching happens below, so inflate
    // returns the layout root rather than the parent.
    View root = inflater.inflate(R.layout.common_recycler_view, parent, false);
    // Passing true with a null parent throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    CommonRecyclerViewBinding bind = bind(root);
    AppMethodBeat.o(2644);
    return bind;
  }

  /**
   * Bind common recycler view binding.
   *
   * @param rootView the root view
   *
   * @return the common recycler view binding
   */
  @NonNull
  public static CommonRecyclerViewBinding bind(@NonNull View rootView) {
    PatchProxyResult proxy =
        PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 223, new Class[]{View.class});
    if (proxy.isSupported) {
      return (CommonRecyclerViewBinding) proxy.result;
    }
    AppMethodBeat.i(2655);
    // id always holds the id currently being looked up, so after a break it names the view that
    // was missing.
    int id;
    // Each lookup that returns null breaks out of this labeled block to the error path; reaching
    // the end of the block means all three views were found.
    missingId: {
      id = R.id.autoOrderTip_layout;
      // findChildViewById searches the descendants of rootView and returns null if none has this
      // id.
      LinearLayout autoOrderTipLayout = ViewBindings.findChildViewById(rootView, id);
      if (autoOrderTipLayout == null) {
        break missingId;
      }

      id = R.id.emptyTv;
      TextView emptyTv = ViewBindings.findChildViewById(rootView, id);
      if (emptyTv == null) {
        break missingId;
      }

      // Example: if autoOrderTip_layout and emptyTv are found but this lookup fails, id is
      // R.id.xRecyclerView at the break and the message names that resource.
      id = R.id.xRecyclerView;
      XRecyclerView xRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (xRecyclerView == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException.
      CommonRecyclerViewBinding commonRecyclerViewBinding =
          new CommonRecyclerViewBinding((LinearLayout) rootView, autoOrderTipLayout, emptyTv,
              xRecyclerView);
      AppMethodBeat.o(2655);
      return commonRecyclerViewBinding;
    }
    // getResourceName turns the failed id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException npe = new NullPointerException("Missing required view with ID: ".concat(missingId));
    // The trace exit is recorded before the throw, so it stays paired with the entry call on this
    // path too.
    AppMethodBeat.o(2655);
    throw npe;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the same LinearLayout as getRootView, typed as View for the ViewBinding contract,
    // unless the proxy supplies a result.
    PatchProxyResult proxy =
        PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 224, new Class[0]);
    if (proxy.isSupported) {
      return (View) proxy.result;
    }
    return getRootView();
  }
}
