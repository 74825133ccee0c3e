/*
 * Holds the views of faq_common_recycler_view: a LinearLayout root holding an empty layout, a
 * replay_accept_tip layout with its text, and an XRecyclerView. inflate creates the tree and hands
 * the root to bind, which resolves all four children by id before the constructor runs. Each entry
 * point and getRoot first runs PatchProxy.proxy with the static changeQuickRedirect, and returns
 * early with the patched result when isSupported is set. bind throws a NullPointerException naming
 * the first missing id.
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

import com.Hotel.MinoTro.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import common.xrecyclerview.XRecyclerView;

public final class FaqCommonRecyclerViewBinding implements ViewBinding {

  /**
   * Static, so one redirect covers every instance and the static factory methods.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final LinearLayout replayAcceptTipLayout;

  @NonNull
  public final TextView replayAcceptTipText;

  @NonNull
  public final XRecyclerView recyclerView;

  /**
   * Every argument is required; bind supplies them only after all four lookups succeed.
   */
  private FaqCommonRecyclerViewBinding(@NonNull LinearLayout rootLayout,
      @NonNull LinearLayout emptyLayout, @NonNull LinearLayout replayAcceptTipLayout,
      @NonNull TextView replayAcceptTipText, @NonNull XRecyclerView recyclerView) {
    this.rootLayout = rootLayout;
    this.emptyLayout = emptyLayout;
    this.replayAcceptTipLayout = replayAcceptTipLayout;
    this.replayAcceptTipText = replayAcceptTipText;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static FaqCommonRecyclerViewBinding bind(@NonNull View rootView) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 835, new Class[]{View.class}, FaqCommonRecyclerViewBinding.class);
    if (proxyResult.isSupported) {
      return (FaqCommonRecyclerViewBinding) proxyResult.result;
    }
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Lookups run in the order empty, replay_accept_tip, replay_accept_tip_text, recycler_view,
    // and stop at the first miss. If recycler_view is the only one missing, the three earlier
    // lookups succeed, then id is left as R.id.recycler_view and that name appears in the message.
    missingId: {
      id = R.id.empty;
      LinearLayout emptyLayout = rootView.findViewById(id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.replay_accept_tip;
      LinearLayout replayAcceptTipLayout = rootView.findViewById(id);
      if (replayAcceptTipLayout == null) {
        break missingId;
      }

      id = R.id.replay_accept_tip_text;
      TextView replayAcceptTipText = rootView.findViewById(id);
      if (replayAcceptTipText == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      // The found view must be an XRecyclerView or a subclass of it; otherwise the assignment
      // throws ClassCastException.
      XRecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // Casting the root to LinearLayout assumes the layout's top element is one.
      return new FaqCommonRecyclerViewBinding((LinearLayout) rootView, emptyLayout,
          replayAcceptTipLayout, replayAcceptTipText, recyclerView);
    }
    // Runs only when a break left the block; a successful bind returns inside it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FaqCommonRecyclerViewBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 833, new Class[]{LayoutInflater.class}, FaqCommonRecyclerViewBinding.class);
    if (proxyResult.isSupported) {
      return (FaqCommonRecyclerViewBinding) proxyResult.result;
    }
    // No parent means the root gets no layout params from a container until the caller adds it
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FaqCommonRecyclerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 834, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, FaqCommonRecyclerViewBinding.class);
    if (proxyResult.isSupported) {
      return (FaqCommonRecyclerViewBinding) proxyResult.result;
    }
    // attachToRoot is fixed at false, so inflate returns the layout root rather than parent, which
    // is what bind expects.
    View root = inflater.inflate(R.layout.faq_common_recycler_view, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 836, new Class[0], View.class);
    if (proxyResult.isSupported) {
      return (View) proxyResult.result;
    }
    // Same object as getRootLayout, exposed as a plain View for the ViewBinding interface.
    return getRootLayout();
  }
}
