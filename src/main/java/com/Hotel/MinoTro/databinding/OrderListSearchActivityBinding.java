/*
 * Binds a screen layout whose root is a CoordinatorLayout and holds typed references to its eight
 * child views: a title TextView, an ImageView, a keyword EditText, a history ListView, a
 * pull-to-refresh list, a LinearLayout, a back button and a Toolbar. inflate and inflateWithParent
 * both end in bind, which looks the children up one by one in a fixed order. The first child that
 * cannot be found stops the lookups and produces an exception naming its ID; only when all eight
 * are found is an instance built. Each proxied method first defers to PatchProxy through the
 * shared static changeQuickRedirect.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.Hotel.MinoTro.R;
import com.android.common.pulltorefresh.library.PullToRefreshListView;
import com.ctrip.minotro.aphone.view.BackButton;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Order_list_search_activity布局的自动生成ViewBinding类
 * 用户快速调用布局中的空间，不用再调用findviewById（）创建
 */
public final class OrderListSearchActivityBinding implements ViewBinding {
  /**
   * Shared static hook passed to PatchProxy.proxy by getRoot, inflate, inflateWithParent and bind.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView imageView;
  @NonNull
  public final EditText keyWordsInput;
  @NonNull
  public final ListView historyKeysList;
  @NonNull
  public final PullToRefreshListView searchList;
  @NonNull
  public final LinearLayout searchLayout;

  @NonNull
  public final BackButton backButton;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Argument order must match the call in bind; several parameters share view types, so a swapped
   * pair would still compile.
   */
  private OrderListSearchActivityBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView titleText, @NonNull ImageView imageView, @NonNull EditText keyWordsInput,
      @NonNull ListView historyKeysList, @NonNull PullToRefreshListView searchList,
      @NonNull LinearLayout searchLayout, @NonNull BackButton backButton,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.imageView = imageView;
    this.keyWordsInput = keyWordsInput;
    this.historyKeysList = historyKeysList;
    this.searchList = searchList;
    this.searchLayout = searchLayout;
    this.backButton = backButton;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    // A supported proxy result replaces the whole method, including the getRootLayout call.
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 1404, new Class[]{}, View.class);  if (proxy.isSupported) {  return (View)proxy.result;}
    return this.getRootLayout();
  }

  /**
   * Returns the root typed as CoordinatorLayout and skips the proxy guard.
   */
  @NonNull
  public CoordinatorLayout getRootLayout(){
    return this.rootView;
  }

  @NonNull
  public static OrderListSearchActivityBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 1401, new Class[]{LayoutInflater.class}, OrderListSearchActivityBinding.class);  if (proxy.isSupported) {  return (OrderListSearchActivityBinding)proxy.result;}
    // Shortcut that inflates without a parent and without attaching.
    return inflateWithParent(inflater, null, false);
  }

  @NonNull
  public static OrderListSearchActivityBinding inflateWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The boolean is boxed as a Byte of 1 or 0 for the proxy, while the declared parameter type is
    // boolean.
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater,parent,new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 1402, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, OrderListSearchActivityBinding.class);  if (proxy.isSupported) {  return (OrderListSearchActivityBinding)proxy.result;}
    // The third argument is always false, so the inflater never attaches; any attaching is done by
    // addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.order_list_search_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderListSearchActivityBinding bind(@NonNull View rootView) {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 1403, new Class[]{View.class}, OrderListSearchActivityBinding.class);  if (proxy.isSupported) {  return (OrderListSearchActivityBinding)proxy.result;}
    // A missing required view leaves the block with its ID for the error message.
    int id;
    missingId: {
      // Each step overwrites id before its lookup, so at any break id names the view that was
      // missing. findViewById searches the whole tree under rootView, not just direct children.
      id = R.id.titleText;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.et_key_words;
      EditText keyWordsInput = rootView.findViewById(id);
      if (keyWordsInput == null) {
        break missingId;
      }

      id = R.id.order_search_hiskeys_listview;
      ListView historyKeysList = rootView.findViewById(id);
      if (historyKeysList == null) {
        break missingId;
      }

      // For example, if titleText through historyKeysList are found but this list is absent, the
      // break happens here with id set to order_search_listView, and the remaining three lookups
      // never run.
      id = R.id.order_search_listView;
      PullToRefreshListView searchList = rootView.findViewById(id);
      if (searchList == null) {
        break missingId;
      }

      id = R.id.search_llayout;
      LinearLayout searchLayout = rootView.findViewById(id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.titleBarBackBtn;
      BackButton backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The root must actually be a CoordinatorLayout or this cast throws ClassCastException.
      return new OrderListSearchActivityBinding((CoordinatorLayout) rootView, titleText, imageView,
          keyWordsInput, historyKeysList, searchList, searchLayout, backButton, toolbar);
    }
    // getResourceName converts the numeric id into its resource name so the exception text names
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
