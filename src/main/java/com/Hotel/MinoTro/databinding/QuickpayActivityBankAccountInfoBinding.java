/*
 * Gives typed access to the seven text views of the quickpay_activity_bank_account_info layout,
 * whose root must be a ScrollView. inflate(inflater) calls the three-argument inflate with no
 * parent. That overload inflates the layout, adds it to the parent if asked, and hands the root to
 * bind. bind resolves the IDs one by one and builds the binding only if all seven exist; at the
 * first null it throws a NullPointerException carrying that ID's resource name. Each static method
 * and getRoot is routed through PatchProxy first and returns the patched result when one is
 * supported.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Hotel.MinoTro.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

/**
 * All fields are final and set once through the private constructor; bind holds all the lookup
 * logic.
 */
public final class QuickpayActivityBankAccountInfoBinding implements ViewBinding {
  // Set by the hotfix framework when a patch replaces methods of this class.
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Private root reference, exposed through getRootView and getRoot.
   */
  @NonNull
  private final ScrollView rootScrollView;

  @NonNull
  public final AppCompatTextView quickPayAccountNameForCTv;

  /**
   * Declared as a plain TextView while its neighbours are AppCompatTextView. findChildViewById is
   * generic, so the declared type of each local decides the cast at lookup.
   */
  @NonNull
  public final TextView quickPayAccountNameForHTitleTv;

  @NonNull
  public final AppCompatTextView quickPayAccountNameForHTv;

  @NonNull
  public final AppCompatTextView quickPayBankAccountNameForCTv;

  @NonNull
  public final AppCompatTextView quickPayBankAccountNameForHTv;

  @NonNull
  public final AppCompatTextView quickPayBankAccountNoForCTv;

  @NonNull
  public final AppCompatTextView quickPayBankAccountNoForHTv;

  /**
   * Private: only bind creates instances, and only after every lookup returned a view.
   */
  private QuickpayActivityBankAccountInfoBinding(@NonNull ScrollView rootView,
      @NonNull AppCompatTextView quickPayAccountNameForCTv,
      @NonNull TextView quickPayAccountNameForHTitleTv,
      @NonNull AppCompatTextView quickPayAccountNameForHTv,
      @NonNull AppCompatTextView quickPayBankAccountNameForCTv,
      @NonNull AppCompatTextView quickPayBankAccountNameForHTv,
      @NonNull AppCompatTextView quickPayBankAccountNoForCTv,
      @NonNull AppCompatTextView quickPayBankAccountNoForHTv) {
    this.rootScrollView = rootView;
    this.quickPayAccountNameForCTv = quickPayAccountNameForCTv;
    this.quickPayAccountNameForHTitleTv = quickPayAccountNameForHTitleTv;
    this.quickPayAccountNameForHTv = quickPayAccountNameForHTv;
    this.quickPayBankAccountNameForCTv = quickPayBankAccountNameForCTv;
    this.quickPayBankAccountNameForHTv = quickPayBankAccountNameForHTv;
    this.quickPayBankAccountNoForCTv = quickPayBankAccountNoForCTv;
    this.quickPayBankAccountNoForHTv = quickPayBankAccountNoForHTv;
  }

  /**
   * Typed accessor with no patch check or trace calls.
   */
  @NonNull
  public ScrollView getRootView() {
    return rootScrollView;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Instance call: passes this with the static flag false. A supported patch result is cast to
    // View and returned.
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 814, new Class[0]);
    if (result.isSupported) {
      return (View) result.result;
    }
    return getRootView();
  }

  @NonNull
  public static QuickpayActivityBankAccountInfoBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 811,
        new Class[]{LayoutInflater.class});
    if (result.isSupported) {
      return (QuickpayActivityBankAccountInfoBinding) result.result;
    }
    AppMethodBeat.i(3084);
    // Example: inflate(inflater) behaves as inflate(inflater, null, false), so nothing is attached
    // and the caller places the root.
    QuickpayActivityBankAccountInfoBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(3084);
    return binding;
  }

  @NonNull
  public static QuickpayActivityBankAccountInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    PatchProxyResult result = PatchProxy.proxy(
        new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)},
        null, changeQuickRedirect, true, 812, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class});
    if (result.isSupported) {
      return (QuickpayActivityBankAccountInfoBinding) result.result;
    }
    AppMethodBeat.i(3095);
    // attach is false here, so the call returns the inflated root rather than the parent. When
    // attaching is requested, the root is added by hand next.
    View root = inflater.inflate(R.layout.quickpay_activity_bank_account_info, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    QuickpayActivityBankAccountInfoBinding binding = bind(root);
    AppMethodBeat.o(3095);
    return binding;
  }

  @NonNull
  public static QuickpayActivityBankAccountInfoBinding bind(@NonNull View rootView) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 813,
        new Class[]{View.class});
    if (result.isSupported) {
      return (QuickpayActivityBankAccountInfoBinding) result.result;
    }
    AppMethodBeat.i(3110);
    // Holds the ID being looked up; after a break it names the view that was absent.
    int id;
    missingId: {
      // Lookups run in this fixed order, so the first absent ID is the one reported.
      id = R.id.quickPayAccountNameForCTv;
      AppCompatTextView quickPayAccountNameForCTv = ViewBindings.findChildViewById(rootView, id);
      if (quickPayAccountNameForCTv == null) {
        break missingId;
      }

      id = R.id.quickPayAccountNameForHTitleTv;
      TextView quickPayAccountNameForHTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (quickPayAccountNameForHTitleTv == null) {
        break missingId;
      }

      id = R.id.quickPayAccountNameForHTv;
      AppCompatTextView quickPayAccountNameForHTv = ViewBindings.findChildViewById(rootView, id);
      if (quickPayAccountNameForHTv == null) {
        break missingId;
      }

      id = R.id.quickPayBankAccountNameForCTv;
      AppCompatTextView quickPayBankAccountNameForCTv = ViewBindings.findChildViewById(rootView, id);
      if (quickPayBankAccountNameForCTv == null) {
        break missingId;
      }

      id = R.id.quickPayBankAccountNameForHTv;
      AppCompatTextView quickPayBankAccountNameForHTv = ViewBindings.findChildViewById(rootView, id);
      if (quickPayBankAccountNameForHTv == null) {
        break missingId;
      }

      id = R.id.quickPayBankAccountNoForCTv;
      AppCompatTextView quickPayBankAccountNoForCTv = ViewBindings.findChildViewById(rootView, id);
      if (quickPayBankAccountNoForCTv == null) {
        break missingId;
      }

      id = R.id.quickPayBankAccountNoForHTv;
      AppCompatTextView quickPayBankAccountNoForHTv = ViewBindings.findChildViewById(rootView, id);
      if (quickPayBankAccountNoForHTv == null) {
        break missingId;
      }

      // The cast to ScrollView happens only after all seven lookups succeed. A root of the wrong
      // type that is also missing children therefore reports the missing ID, not a
      // ClassCastException.
      QuickpayActivityBankAccountInfoBinding binding = new QuickpayActivityBankAccountInfoBinding(
          (ScrollView) rootView, quickPayAccountNameForCTv,
          quickPayAccountNameForHTitleTv, quickPayAccountNameForHTv, quickPayBankAccountNameForCTv,
          quickPayBankAccountNameForHTv, quickPayBankAccountNoForCTv, quickPayBankAccountNoForHTv);
      AppMethodBeat.o(3110);
      return binding;
    }
    // getResourceName turns the integer ID into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
    // The trace is closed before the throw so every i has its o.
    AppMethodBeat.o(3110);
    throw exception;
  }
}
