package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Hotel.MinoTro.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

public final class TodoLoadingItemBinding implements ViewBinding {
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  private final LinearLayout rootLayout;

  /**
   * Non-null once constructed, because bind builds the binding only after findChildViewById has
   * found it.
   */
  @NonNull
  public final ImageView image;

  private TodoLoadingItemBinding(@NonNull LinearLayout rootLayout, @NonNull ImageView image) {
    this.rootLayout = rootLayout;
    this.image = image;
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 898,
        new Class[0]);
    if (proxyResult.isSupported) {
      return (View) proxyResult.result;
    }
    return getRootLayout();
  }

  @NonNull
  public static TodoLoadingItemBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 895,
        new Class[]{LayoutInflater.class});
    if (proxyResult.isSupported) {
      return (TodoLoadingItemBinding) proxyResult.result;
    }
    AppMethodBeat.i(3141);
    TodoLoadingItemBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(3141);
    return binding;
  }

  @NonNull
  public static TodoLoadingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    PatchProxyResult proxyResult = PatchProxy.proxy(
        new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null,
        changeQuickRedirect, true, 896, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class});
    if (proxyResult.isSupported) {
      return (TodoLoadingItemBinding) proxyResult.result;
    }
    AppMethodBeat.i(3146);
    // Attachment is done separately with addView, so the view returned here is this layout's own
    // root.
    View root = inflater.inflate(R.layout.todo_loading_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    TodoLoadingItemBinding binding = bind(root);
    AppMethodBeat.o(3146);
    return binding;
  }

  @NonNull
  public static TodoLoadingItemBinding bind(@NonNull View rootView) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 897,
        new Class[]{View.class});
    if (proxyResult.isSupported) {
      return (TodoLoadingItemBinding) proxyResult.result;
    }
    AppMethodBeat.i(3157);

    // id is declared outside the labeled block so that after a break it still holds the resource
    // id whose lookup failed, for the error message below.
    int id;
    missingId: {
      id = R.id.img;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        // Leaving the labeled block skips construction and falls through to the error path.
        break missingId;
      }

      TodoLoadingItemBinding binding = new TodoLoadingItemBinding((LinearLayout) rootView, image);
      AppMethodBeat.o(3157);
      return binding;
    }
    // getResourceName turns the numeric id into its package:type/name string, here ending in
    // id/img.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
    // The exit mark comes before the throw so that enter and exit stay paired.
    AppMethodBeat.o(3157);
    throw exception;
  }
}
