/*
 * Binds the three text views of the reviews_comment_dialog_action layout to typed fields, so
 * callers can reach them without their own lookups. Callers get an instance in one of two ways:
 * through either inflate overload, which ends in bind, or by calling bind on a view they already
 * hold. bind checks each required id and fails fast, naming the first one it cannot find. Each
 * public method except getRootLayout first offers its call to PatchProxy with changeQuickRedirect
 * and a per-method number, and runs its own body only when the proxy result is not supported.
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

public final class ReviewsCommentDialogActionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dialogCancel;

  @NonNull
  public final TextView dialogDelete;

  @NonNull
  public final TextView dialogEdit;

  private ReviewsCommentDialogActionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dialogCancel, @NonNull TextView dialogDelete, @NonNull TextView dialogEdit) {
    this.rootView = rootView;
    this.dialogCancel = dialogCancel;
    this.dialogDelete = dialogDelete;
    this.dialogEdit = dialogEdit;
  }

  /**
   * Returns the root with its concrete LinearLayout type. Unlike getRoot, it skips the PatchProxy
   * check.
   */
  @NonNull
  public LinearLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    // The empty Object and Class arrays mark a call with no arguments. this is passed as the
    // receiver with the static flag false, while the static methods below pass null and true.
    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1592, new Class[0], View.class);
    if (proxy.isSupported) {
      return (View) proxy.result;
    }
    return getRootLayout();
  }

  @NonNull
  public static ReviewsCommentDialogActionBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 1589, new Class[]{LayoutInflater.class}, ReviewsCommentDialogActionBinding.class);
    if (proxy.isSupported) {
      return (ReviewsCommentDialogActionBinding) proxy.result;
    }
    // A null parent with attachToParent false inflates the layout without layout params from any
    // parent and leaves it detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReviewsCommentDialogActionBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent, boolean attachToParent) {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 1590, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, ReviewsCommentDialogActionBinding.class);
    if (proxy.isSupported) {
      return (ReviewsCommentDialogActionBinding) proxy.result;
    }
    // attachToRoot is always false here even though parent is passed, so the inflater can still
    // give the root layout params from parent. Attaching is done separately below, so bind always
    // receives the layout's own root and never parent.
    View root = inflater.inflate(R.layout.reviews_comment_dialog_action, parent, false);
    // When attachToParent is true, parent must be non-null for addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReviewsCommentDialogActionBinding bind(@NonNull View rootView) {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 1591, new Class[]{View.class}, ReviewsCommentDialogActionBinding.class);
    if (proxy.isSupported) {
      return (ReviewsCommentDialogActionBinding) proxy.result;
    }
    // id is set before each lookup, so after a break it names the view that was not found.
    int id;
    missingId: {
      id = R.id.dialog_cancel;
      TextView dialogCancel = rootView.findViewById(id);
      if (dialogCancel == null) {
        break missingId;
      }

      id = R.id.dialog_delete;
      TextView dialogDelete = rootView.findViewById(id);
      if (dialogDelete == null) {
        break missingId;
      }

      id = R.id.dialog_edit;
      TextView dialogEdit = rootView.findViewById(id);
      if (dialogEdit == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout. Any other root type throws
      // ClassCastException here, after all three ids have been found.
      return new ReviewsCommentDialogActionBinding((LinearLayout) rootView, dialogCancel,
          dialogDelete, dialogEdit);
    }
    // Example: if dialog_cancel is found but dialog_delete is not, id still holds
    // R.id.dialog_delete, and its package:type/entry name is appended to the message. Lookups
    // after the first missing id are skipped, so only one id is ever reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
  /**
   * Redirect hook passed to every PatchProxy call in this class; nothing in the class assigns it.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
}
