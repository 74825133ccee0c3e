/*
 * Binds the activity_edit_tool layout, whose root is itself a RecyclerView, so the binding holds
 * that one view under two names. inflate creates the tree and passes its root to bind. bind looks
 * up no children; it only checks the root and casts it. As in the other bindings, each public
 * entry point and getRoot first lets a Robust PatchProxy supply the result.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.Hotel.MinoTro.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Objects;

public final class ActivityEditToolBinding implements ViewBinding {
  public static ChangeQuickRedirect changeQuickRedirect;
  @NonNull
  public final RecyclerView toolList;
  @NonNull
  private final RecyclerView rootView;

  /**
   * When built by bind, both arguments are the same RecyclerView, so toolList and getRootView
   * return one object.
   */
  private ActivityEditToolBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView toolList) {
    this.rootView = rootView;
    this.toolList = toolList;
  }

  @NonNull
  public RecyclerView getRootView() {
    return this.rootView;
  }

  @NonNull
  @Override
  public View getRoot() {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 48, new Class[0], View.class);
    if (proxyResult.isSupported) {
      return (View) proxyResult.result;
    }
    return getRootView();
  }

  @NonNull
  public static ActivityEditToolBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 45, new Class[]{LayoutInflater.class}, ActivityEditToolBinding.class);
    if (proxyResult.isSupported) {
      return (ActivityEditToolBinding) proxyResult.result;
    }
    // Delegates with a null parent and attachToParent false, so nothing is attached and the root
    // gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditToolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 46, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ActivityEditToolBinding.class);
    if (proxyResult.isSupported) {
      return (ActivityEditToolBinding) proxyResult.result;
    }
    // The parent only supplies layout params here. A true attachToParent with a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.activity_edit_tool, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditToolBinding bind(@NonNull View rootView) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 47, new Class[]{View.class}, ActivityEditToolBinding.class);
    if (proxyResult.isSupported) {
      return (ActivityEditToolBinding) proxyResult.result;
    }
    // A null rootView fails here with the message rootView rather than at the cast. A non-null
    // view that is not a RecyclerView throws ClassCastException on the next line instead.
    Objects.requireNonNull(rootView, "rootView");
    RecyclerView toolList = (RecyclerView) rootView;
    // There is no missing-view case here: the root itself is the list, so it fills both fields.
    return new ActivityEditToolBinding(toolList, toolList);
  }
}
