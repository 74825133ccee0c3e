/*
 * Binds the order search screen layout to typed view references: a FrameLayout root holding two
 * XRecyclerView lists and several text and card views. Both inflate overloads end in bind, which
 * looks up each required view and throws a NullPointerException naming the first missing id. Only
 * bind reaches the private constructor. Each public method first asks PatchProxy, through the
 * shared changeQuickRedirect field, whether to return its result instead of running the body.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.Hotel.MinoTro.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import common.xrecyclerview.XRecyclerView;

public final class OrderActivitySearchBinding implements ViewBinding {
  /**
   * Static and shared by all instances; passed to every PatchProxy.proxy call below.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  private final FrameLayout rootFrame;

  @NonNull
  public final XRecyclerView resultRecyclerView;

  @NonNull
  public final TextView countText;

  @NonNull
  public final CardView searchCard;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView noteText;

  @NonNull
  public final XRecyclerView historyRecyclerView;

  /**
   * Called only from bind once all six lookups succeed, so every field it sets is non-null.
   */
  private OrderActivitySearchBinding(@NonNull FrameLayout rootFrame,
      @NonNull XRecyclerView resultRecyclerView, @NonNull TextView countText,
      @NonNull CardView searchCard, @NonNull TextView titleText, @NonNull TextView noteText,
      @NonNull XRecyclerView historyRecyclerView) {
    this.rootFrame = rootFrame;
    this.resultRecyclerView = resultRecyclerView;
    this.countText = countText;
    this.searchCard = searchCard;
    this.titleText = titleText;
    this.noteText = noteText;
    this.historyRecyclerView = historyRecyclerView;
  }

  @NonNull
  public FrameLayout getRootFrame() {
    return rootFrame;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Unlike the static methods, this passes the instance and a false static flag; when the proxy
    // result is unsupported, it returns the FrameLayout root.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1312, new Class[0], View.class);
    if (proxyResult.isSupported) {
      return (View) proxyResult.result;
    }

    return getRootFrame();
  }

  @NonNull
  public static OrderActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 1309, new Class[]{LayoutInflater.class}, OrderActivitySearchBinding.class);
    if (proxyResult.isSupported) {
      return (OrderActivitySearchBinding) proxyResult.result;
    }

    // No parent and no attaching, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 1310, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, OrderActivitySearchBinding.class);
    if (proxyResult.isSupported) {
      return (OrderActivitySearchBinding) proxyResult.result;
    }

    // Attach stays false here so a non-null parent only supplies layout params; a true
    // attachToParent with a null parent fails at the addView call.
    View root = inflater.inflate(R.layout.order_activity_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderActivitySearchBinding bind(@NonNull View rootView) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 1311, new Class[]{View.class}, OrderActivitySearchBinding.class);
    if (proxyResult.isSupported) {
      return (OrderActivitySearchBinding) proxyResult.result;
    }

    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Same pattern as the list screen: a failed check breaks out past the return, and id then
    // names the first lookup that came back null.
    missingId: {
      id = R.id.resultRecyclerView;
      XRecyclerView resultRecyclerView = (XRecyclerView) rootView.findViewById(R.id.resultRecyclerView);
      if (resultRecyclerView == null) {
        break missingId;
      }

      id = R.id.count_text;
      TextView countText = (TextView) rootView.findViewById(R.id.count_text);
      if (countText == null) {
        break missingId;
      }

      id = R.id.search_card;
      CardView searchCard = (CardView) rootView.findViewById(R.id.search_card);
      if (searchCard == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = (TextView) rootView.findViewById(R.id.title_text);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.note_text;
      TextView noteText = (TextView) rootView.findViewById(R.id.note_text);
      if (noteText == null) {
        break missingId;
      }

      id = R.id.historyRecyclerView;
      XRecyclerView historyRecyclerView = (XRecyclerView) rootView.findViewById(R.id.historyRecyclerView);
      if (historyRecyclerView == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after all lookups pass, so a root of another type
      // throws ClassCastException here rather than the missing-view exception.
      return new OrderActivitySearchBinding((FrameLayout) rootView, resultRecyclerView, countText,
          searchCard, titleText, noteText, historyRecyclerView);
    }
    // The message carries the full resource name from getResourceName, for example the entry for
    // historyRecyclerView if only that lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
