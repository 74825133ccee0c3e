/*
 * Binds a layout whose LinearLayout root contains an XRecyclerView and keeps a typed reference to
 * that list for callers. Creation runs from inflate to inflateWithParent to bind.
 * inflateWithParent inflates without attaching and adds the root to the parent itself when asked.
 * bind either returns a binding holding both views or throws if the list is absent. Every proxied
 * method first passes its arguments to PatchProxy with the shared changeQuickRedirect, and a
 * supported result short-circuits the normal path.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.Hotel.MinoTro.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import common.xrecyclerview.XRecyclerView;

/**
 * Order_list_recyclerview布局的自动生成ViewBinding类
 * 用户快速调用布局中的空间，不用再调用findviewById（）创建
 */
public final class OrderListRecyclerviewBinding implements ViewBinding {
  /**
   * One static hook for the whole class, read by each PatchProxy.proxy call; it is not final, so
   * it can be replaced at runtime for all instances at once.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final XRecyclerView recyclerView;

  /**
   * Only bind calls this, after confirming the recycler view was found, so both fields are
   * non-null from construction on.
   */
  private OrderListRecyclerviewBinding(@NonNull LinearLayout rootView,
      @NonNull XRecyclerView recyclerView){
    this.rootView = rootView; this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    // The instance is passed as the receiver and the call is marked non-static, unlike the three
    // static factories below, which pass null.
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 1400, new Class[]{}, View.class);  if (proxy.isSupported) {  return (View)proxy.result;}
    return this.getRootLayout();
  }

  /**
   * Typed accessor for the root without the proxy check; getRoot ends up here unless the proxy
   * result is supported.
   */
  @NonNull
  public LinearLayout getRootLayout(){
    return this.rootView;
  }

  @NonNull
  public static OrderListRecyclerviewBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 1397, new Class[]{LayoutInflater.class}, OrderListRecyclerviewBinding.class);  if (proxy.isSupported) {  return (OrderListRecyclerviewBinding)proxy.result;}
    // With a null parent and no attaching, the inflated root gets no layout parameters from a
    // parent container.
    return inflateWithParent(inflater, null, false);
  }

  @NonNull
  public static OrderListRecyclerviewBinding inflateWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The boolean travels to the proxy boxed as a Byte, 1 for true and 0 for false, while the
    // declared parameter type stays boolean.
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater,parent,new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 1398, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, OrderListRecyclerviewBinding.class);  if (proxy.isSupported) {  return (OrderListRecyclerviewBinding)proxy.result;}
    View root = inflater.inflate(R.layout.order_list_recyclerview, parent, false);
    // parent.addView would fail on a null parent, so callers passing true must supply a real
    // ViewGroup.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderListRecyclerviewBinding bind(@NonNull View rootView) {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 1399, new Class[]{View.class}, OrderListRecyclerviewBinding.class);  if (proxy.isSupported) {  return (OrderListRecyclerviewBinding)proxy.result;}
    // A missing required view leaves the block with its ID for the error message.
    int id;
    missingId: {
      id = R.id.recyclerView;
      XRecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root must really be a LinearLayout or this cast throws, even though the lookup
      // succeeded.
      return new OrderListRecyclerviewBinding((LinearLayout) rootView, recyclerView);
    }
    // For example, if the layout lacks the recyclerView ID, the lookup returns null, the break
    // lands here, and the message ends with that ID's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
