/*
 * Binds the item_calendar_month_header layout, whose root is a single text view, so the root and
 * the header text are the same object. inflate without a parent delegates to the three-argument
 * form, which inflates detached, adds the view to the parent when asked and calls bind. bind does
 * no child lookup: it checks for null, casts the root and builds the binding. PatchProxy.proxy is
 * consulted first in each method, and AppMethodBeat.i/o bracket each body.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.Hotel.MinoTro.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

public final class ItemCalendarMonthHeaderBinding implements ViewBinding {
  /**
   * Passed to every PatchProxy.proxy call in this class.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView headerText;

  private ItemCalendarMonthHeaderBinding(@NonNull TextView rootView,
      @NonNull TextView headerText) {
    this.rootView = rootView;
    this.headerText = headerText;
  }

  @NonNull
  public TextView getRootView() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 714, new Class[0]);
    if (result.isSupported) {
      return (View) result.result;
    }
    return getRootView();
  }

  @NonNull
  public static ItemCalendarMonthHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 711,
        new Class[]{LayoutInflater.class});
    if (result.isSupported) {
      return (ItemCalendarMonthHeaderBinding) result.result;
    }
    AppMethodBeat.i(3005);
    // Detached result; the caller must add getRoot() to a container.
    ItemCalendarMonthHeaderBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(3005);
    return binding;
  }

  @NonNull
  public static ItemCalendarMonthHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is packed as a Byte, 1 for true and 0 for false, in the argument array.
    PatchProxyResult result = PatchProxy.proxy(
        new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null,
        changeQuickRedirect, true, 712, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class});
    if (result.isSupported) {
      return (ItemCalendarMonthHeaderBinding) result.result;
    }
    AppMethodBeat.i(3012);
    // Never attached by the inflater; parent must be non-null when attachToParent is true or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_calendar_month_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ItemCalendarMonthHeaderBinding binding = bind(root);
    AppMethodBeat.o(3012);
    return binding;
  }

  @NonNull
  public static ItemCalendarMonthHeaderBinding bind(@NonNull View rootView) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 713,
        new Class[]{View.class});
    if (result.isSupported) {
      return (ItemCalendarMonthHeaderBinding) result.result;
    }
    AppMethodBeat.i(3020);
    // With no child lookup, this null check is the only validation; its message names the
    // parameter rather than a view id.
    if (rootView == null) {
      NullPointerException exception = new NullPointerException("rootView");
      AppMethodBeat.o(3020);
      throw exception;
    }

    // headerText and rootView hold the same object; a root that is not a TextView throws
    // ClassCastException here.
    TextView headerText = (TextView)rootView;

    ItemCalendarMonthHeaderBinding binding = new ItemCalendarMonthHeaderBinding((TextView) rootView, headerText);
    AppMethodBeat.o(3020);
    return binding;
  }
}
