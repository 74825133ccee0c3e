/*
 * Binds the invoice_list_item layout, a LinearLayout with one title text view, to a typed field.
 * The one-argument inflate calls the three-argument form, which inflates detached, optionally adds
 * the view to the parent and then calls bind. bind looks up the single required child and throws
 * NullPointerException naming its id if it is absent. Each method defers to PatchProxy.proxy first
 * and returns its result when supported, and AppMethodBeat.i/o calls are paired on every exit
 * path.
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

public final class InvoiceListItemBinding implements ViewBinding {
  /**
   * Shared by every PatchProxy.proxy call in this class.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView invoiceListItemTitle;

  private InvoiceListItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView invoiceListItemTitle) {
    this.rootView = rootView;
    this.invoiceListItemTitle = invoiceListItemTitle;
  }

  @NonNull
  public LinearLayout getRootView() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 706, new Class[0]);
    if (result.isSupported) {
      return (View) result.result;
    }
    return getRootView();
  }

  @NonNull
  public static InvoiceListItemBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 703,
        new Class[]{LayoutInflater.class});
    if (result.isSupported) {
      return (InvoiceListItemBinding) result.result;
    }
    AppMethodBeat.i(3000);
    // Result is not attached anywhere; the caller places getRoot() itself.
    InvoiceListItemBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(3000);
    return binding;
  }

  @NonNull
  public static InvoiceListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is boxed as a Byte, 1 or 0, to fit the Object argument array.
    PatchProxyResult result = PatchProxy.proxy(
        new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null,
        changeQuickRedirect, true, 704, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class});
    if (result.isSupported) {
      return (InvoiceListItemBinding) result.result;
    }
    AppMethodBeat.i(3004);
    // The view is never attached by the inflater; when attachToParent is true, parent must be
    // non-null or addView below throws NullPointerException.
    View root = inflater.inflate(R.layout.invoice_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    InvoiceListItemBinding binding = bind(root);
    AppMethodBeat.o(3004);
    return binding;
  }

  @NonNull
  public static InvoiceListItemBinding bind(@NonNull View rootView) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 705,
        new Class[]{View.class});
    if (result.isSupported) {
      return (InvoiceListItemBinding) result.result;
    }
    AppMethodBeat.i(3016);
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      // With only one required view, reaching the throw below always means invoice_list_item_title
      // was not found under rootView.
      id = R.id.invoice_list_item_title;
      TextView invoiceListItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (invoiceListItemTitle == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException.
      InvoiceListItemBinding binding = new InvoiceListItemBinding((LinearLayout) rootView, invoiceListItemTitle);
      AppMethodBeat.o(3016);
      return binding;
    }
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(3016);
    throw exception;
  }
}
