/*
 * Binds the bill_list_income_item_section layout, whose binding holds only its LinearLayout root
 * and no child views. inflate builds the view and passes it to bind, which checks for null and
 * casts. Every public method first lets PatchProxy supply a replacement result before running its
 * own body.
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
import com.tencent.matrix.trace.core.AppMethodBeat;

public final class BillListIncomeItemSectionBinding implements ViewBinding {
  public static ChangeQuickRedirect changeQuickRedirect;
  @NonNull
  private final LinearLayout rootView;

  private BillListIncomeItemSectionBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 164, new Class[0]);
    if (proxyResult.isSupported) {
      return (View) proxyResult.result;
    }
    return getRootLayout();
  }

  @NonNull
  public static BillListIncomeItemSectionBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 161, new Class[]{LayoutInflater.class});
    if (proxyResult.isSupported) {
      return (BillListIncomeItemSectionBinding) proxyResult.result;
    }
    AppMethodBeat.i(2575);
    // Uses no parent and no attachment, so placing the returned root into a container is left to
    // the caller.
    BillListIncomeItemSectionBinding result = inflate(inflater, null, false);
    AppMethodBeat.o(2575);
    return result;
  }

  @NonNull
  public static BillListIncomeItemSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is boxed as a Byte of 1 or 0 so it fits in the Object[] argument array.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 162, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class});
    if (proxyResult.isSupported) {
      return (BillListIncomeItemSectionBinding) proxyResult.result;
    }
    AppMethodBeat.i(2584);
    // Attachment is done by the addView call below, not by inflate, so a true attachToParent needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.bill_list_income_item_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    BillListIncomeItemSectionBinding result = bind(root);
    AppMethodBeat.o(2584);
    return result;
  }

  @NonNull
  public static BillListIncomeItemSectionBinding bind(@NonNull View rootView) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 163, new Class[]{View.class});
    if (proxyResult.isSupported) {
      return (BillListIncomeItemSectionBinding) proxyResult.result;
    }
    AppMethodBeat.i(2594);
    // Despite the @NonNull annotation, a null root is checked at runtime and reported as
    // NullPointerException with message rootView, after the trace marker is closed.
    if (rootView == null) {
      NullPointerException e = new NullPointerException("rootView");
      AppMethodBeat.o(2594);
      throw e;
    }

    // Throws ClassCastException if the given root is not a LinearLayout; nothing inside the root
    // is checked, since this binding has no child fields.
    BillListIncomeItemSectionBinding result = new BillListIncomeItemSectionBinding((LinearLayout) rootView);
    AppMethodBeat.o(2594);
    return result;
  }
}
