/*
 * Binds the views of the quickpay_fragment_invoice layout, a ScrollView root with twenty-five
 * required children, to typed final fields. A caller gets an instance from inflate, which inflates
 * the layout and passes its root to bind, or from bind directly on a view it already has. bind
 * looks up each child id in a fixed order and calls the private constructor only after all of them
 * are found. Every static and instance entry first asks PatchProxy whether a patch supplies the
 * result. Every method except getRootView also brackets its work with AppMethodBeat.i and
 * AppMethodBeat.o under one shared number.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Hotel.MinoTro.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

/**
 * Instances are immutable: every field is final and set once by the private constructor. The only
 * way to get one is through bind, directly or via inflate.
 */
public final class QuickpayFragmentInvoiceBinding implements ViewBinding {
  /**
   * Static hook that every PatchProxy.proxy call in this class reads. It is shared by all
   * instances and by the static factories, so setting it affects every entry point at once.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Layout root, kept private. It is exposed as a ScrollView by getRootView and as a plain View by
   * getRoot.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Bound from R.id.ctripToHotelIsNeedInvoiceTips_tv, the only id here whose spelling differs from
   * its field name. It is the first id bind looks up.
   */
  @NonNull
  public final AppCompatTextView ctripToHotelIsNeedInvoiceTipsTv;

  @NonNull
  public final AppCompatTextView quickPayInvoiceAccountPayableTv;

  /**
   * The fields ending in View are typed LinearLayout and sit beside a matching Tv text field. bind
   * looks each one up by its own id and stores both, with no link between them.
   */
  @NonNull
  public final LinearLayout quickPayInvoiceAccountPayableView;

  @NonNull
  public final AppCompatTextView quickPayInvoiceBankAccountTv;

  @NonNull
  public final LinearLayout quickPayInvoiceBankAccountView;

  @NonNull
  public final AppCompatTextView quickPayInvoiceBankNameTv;

  @NonNull
  public final LinearLayout quickPayInvoiceBankNameView;

  @NonNull
  public final AppCompatTextView quickPayInvoiceCompanyAddsTv;

  @NonNull
  public final LinearLayout quickPayInvoiceCompanyAddsView;

  @NonNull
  public final AppCompatTextView quickPayInvoiceCompanyNameTv;

  @NonNull
  public final LinearLayout quickPayInvoiceCompanyNameView;

  @NonNull
  public final AppCompatTextView quickPayInvoiceCompanyTelTv;

  @NonNull
  public final LinearLayout quickPayInvoiceCompanyTelView;

  @NonNull
  public final AppCompatTextView quickPayInvoiceItemNameTv;

  @NonNull
  public final AppCompatTextView quickPayInvoiceMailAddsTv;

  @NonNull
  public final AppCompatTextView quickPayInvoiceOptionTv;

  @NonNull
  public final LinearLayout quickPayInvoiceOptionView;

  @NonNull
  public final AppCompatTextView quickPayInvoiceRecipientTv;

  @NonNull
  public final AppCompatTextView quickPayInvoiceSumAmountTv;

  @NonNull
  public final AppCompatTextView quickPayInvoiceSumCurrencyTv;

  /**
   * Besides the text views and LinearLayouts, the only other view types are this ImageView and the
   * LinearLayoutCompat below. bind casts each lookup to the field's exact type, so changing a
   * widget type in the layout needs a matching change here.
   */
  @NonNull
  public final ImageView quickPayInvoiceSumImg;

  @NonNull
  public final LinearLayoutCompat quickPayInvoiceSumLL;

  @NonNull
  public final AppCompatTextView quickPayInvoiceSumTipsTv;

  @NonNull
  public final AppCompatTextView quickPayInvoiceTaxpayerTv;

  @NonNull
  public final AppCompatTextView quickPayInvoiceZipCodeTv;

  private QuickpayFragmentInvoiceBinding(@NonNull ScrollView rootView,
      @NonNull AppCompatTextView ctripToHotelIsNeedInvoiceTipsTv,
      @NonNull AppCompatTextView quickPayInvoiceAccountPayableTv,
      @NonNull LinearLayout quickPayInvoiceAccountPayableView,
      @NonNull AppCompatTextView quickPayInvoiceBankAccountTv,
      @NonNull LinearLayout quickPayInvoiceBankAccountView,
      @NonNull AppCompatTextView quickPayInvoiceBankNameTv,
      @NonNull LinearLayout quickPayInvoiceBankNameView,
      @NonNull AppCompatTextView quickPayInvoiceCompanyAddsTv,
      @NonNull LinearLayout quickPayInvoiceCompanyAddsView,
      @NonNull AppCompatTextView quickPayInvoiceCompanyNameTv,
      @NonNull LinearLayout quickPayInvoiceCompanyNameView,
      @NonNull AppCompatTextView quickPayInvoiceCompanyTelTv,
      @NonNull LinearLayout quickPayInvoiceCompanyTelView,
      @NonNull AppCompatTextView quickPayInvoiceItemNameTv,
      @NonNull AppCompatTextView quickPayInvoiceMailAddsTv,
      @NonNull AppCompatTextView quickPayInvoiceOptionTv,
      @NonNull LinearLayout quickPayInvoiceOptionView,
      @NonNull AppCompatTextView quickPayInvoiceRecipientTv,
      @NonNull AppCompatTextView quickPayInvoiceSumAmountTv,
      @NonNull AppCompatTextView quickPayInvoiceSumCurrencyTv, @NonNull ImageView quickPayInvoiceSumImg,
      @NonNull LinearLayoutCompat quickPayInvoiceSumLL,
      @NonNull AppCompatTextView quickPayInvoiceSumTipsTv,
      @NonNull AppCompatTextView quickPayInvoiceTaxpayerTv,
      @NonNull AppCompatTextView quickPayInvoiceZipCodeTv) {
    this.rootView = rootView;
    this.ctripToHotelIsNeedInvoiceTipsTv = ctripToHotelIsNeedInvoiceTipsTv;
    this.quickPayInvoiceAccountPayableTv = quickPayInvoiceAccountPayableTv;
    this.quickPayInvoiceAccountPayableView = quickPayInvoiceAccountPayableView;
    this.quickPayInvoiceBankAccountTv = quickPayInvoiceBankAccountTv;
    this.quickPayInvoiceBankAccountView = quickPayInvoiceBankAccountView;
    this.quickPayInvoiceBankNameTv = quickPayInvoiceBankNameTv;
    this.quickPayInvoiceBankNameView = quickPayInvoiceBankNameView;
    this.quickPayInvoiceCompanyAddsTv = quickPayInvoiceCompanyAddsTv;
    this.quickPayInvoiceCompanyAddsView = quickPayInvoiceCompanyAddsView;
    this.quickPayInvoiceCompanyNameTv = quickPayInvoiceCompanyNameTv;
    this.quickPayInvoiceCompanyNameView = quickPayInvoiceCompanyNameView;
    this.quickPayInvoiceCompanyTelTv = quickPayInvoiceCompanyTelTv;
    this.quickPayInvoiceCompanyTelView = quickPayInvoiceCompanyTelView;
    this.quickPayInvoiceItemNameTv = quickPayInvoiceItemNameTv;
    this.quickPayInvoiceMailAddsTv = quickPayInvoiceMailAddsTv;
    this.quickPayInvoiceOptionTv = quickPayInvoiceOptionTv;
    this.quickPayInvoiceOptionView = quickPayInvoiceOptionView;
    this.quickPayInvoiceRecipientTv = quickPayInvoiceRecipientTv;
    this.quickPayInvoiceSumAmountTv = quickPayInvoiceSumAmountTv;
    this.quickPayInvoiceSumCurrencyTv = quickPayInvoiceSumCurrencyTv;
    this.quickPayInvoiceSumImg = quickPayInvoiceSumImg;
    this.quickPayInvoiceSumLL = quickPayInvoiceSumLL;
    this.quickPayInvoiceSumTipsTv = quickPayInvoiceSumTipsTv;
    this.quickPayInvoiceTaxpayerTv = quickPayInvoiceTaxpayerTv;
    this.quickPayInvoiceZipCodeTv = quickPayInvoiceZipCodeTv;
  }

  /**
   * Returns the root with its concrete ScrollView type. Unlike the other methods, it does not go
   * through PatchProxy.
   */
  @NonNull
  public ScrollView getRootView() {
    return rootView;
  }

  /**
   * Implements ViewBinding.getRoot, so code that only knows the interface gets the same root as
   * getRootView, unless a patch answers first.
   */
  @Override
  @NonNull
  public View getRoot() {
    // The empty Object and Class arrays describe a call with no arguments. Passing this and false
    // marks it as an instance call. When result.isSupported is true, the patched value is returned
    // and getRootView is skipped.
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 854,
        new Class[0]);
    if (result.isSupported) {
      return (View) result.result;
    }
    return getRootView();
  }

  /**
   * Shorthand for inflating with no parent. The returned root is detached and gets no layout
   * params from a container.
   */
  @NonNull
  public static QuickpayFragmentInvoiceBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 851,
        new Class[]{LayoutInflater.class});
    if (result.isSupported) {
      return (QuickpayFragmentInvoiceBinding) result.result;
    }
    AppMethodBeat.i(3117);
    // Delegates with null parent and false. This keeps the attachToParent branch in the
    // three-argument overload from reaching parent.addView with a null parent.
    QuickpayFragmentInvoiceBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(3117);
    return binding;
  }

  @NonNull
  public static QuickpayFragmentInvoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The boolean is boxed as a Byte of 1 or 0 in the argument array, while the Class array still
    // lists boolean.class as the declared parameter type. The null target and true mark a static
    // call.
    PatchProxyResult result = PatchProxy.proxy(
        new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null,
        changeQuickRedirect, true, 852, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class});
    if (result.isSupported) {
      return (QuickpayFragmentInvoiceBinding) result.result;
    }
    AppMethodBeat.i(3125);
    // Always inflates with attach set to false, so inflate returns the layout's own root rather
    // than the parent. A non-null parent is still passed so its layout params apply to the root.
    View root = inflater.inflate(R.layout.quickpay_fragment_invoice, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView. If a required id is missing, the exception is thrown with the
    // root already added to parent.
    QuickpayFragmentInvoiceBinding binding = bind(root);
    AppMethodBeat.o(3125);
    return binding;
  }

  /**
   * Works on any view whose tree holds all twenty-five ids and whose root is a ScrollView. Calling
   * it twice on the same root gives two separate bindings to the same views.
   */
  @NonNull
  public static QuickpayFragmentInvoiceBinding bind(@NonNull View rootView) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 853,
        new Class[]{View.class});
    if (result.isSupported) {
      return (QuickpayFragmentInvoiceBinding) result.result;
    }
    AppMethodBeat.i(3158);
    // Declared outside the labeled block so the error path below can still read the last id that
    // was tried.
    int id;
    // Any break from this block skips the constructor and return and falls through to the
    // exception. Only the first missing id in lookup order gets reported.
    missingId: {
      // Each step assigns id before its lookup, so id always names the view that failed. The
      // lookup searches under rootView, and the cast assumes the found view has the declared
      // widget type.
      id = R.id.ctripToHotelIsNeedInvoiceTips_tv;
      AppCompatTextView ctripToHotelIsNeedInvoiceTipsTv =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (ctripToHotelIsNeedInvoiceTipsTv == null) {
        break missingId;
      }

      id = R.id.quickPayInvoiceAccountPayableTv;
      AppCompatTextView quickPayInvoiceAccountPayableTv =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (quickPayInvoiceAccountPayableTv == null) {
        break missingId;
      }

      id = R.id.quickPayInvoiceAccountPayableView;
      LinearLayout quickPayInvoiceAccountPayableView =
          (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (quickPayInvoiceAccountPayableView == null) {
        break missingId;
      }

      id = R.id.quickPayInvoiceBankAccountTv;
      AppCompatTextView quickPayInvoiceBankAccountTv =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (quickPayInvoiceBankAccountTv == null) {
        break missingId;
      }

      id = R.id.quickPayInvoiceBankAccountView;
      LinearLayout quickPayInvoiceBankAccountView =
          (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (quickPayInvoiceBankAccountView == null) {
        break missingId;
      }

      id = R.id.quickPayInvoiceBankNameTv;
      AppCompatTextView quickPayInvoiceBankNameTv =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (quickPayInvoiceBankNameTv == null) {
        break missingId;
      }

      id = R.id.quickPayInvoiceBankNameView;
      LinearLayout quickPayInvoiceBankNameView =
          (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (quickPayInvoiceBankNameView == null) {
        break missingId;
      }

      id = R.id.quickPayInvoiceCompanyAddsTv;
      AppCompatTextView quickPayInvoiceCompanyAddsTv =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (quickPayInvoiceCompanyAddsTv == null) {
        break missingId;
      }

      id = R.id.quickPayInvoiceCompanyAddsView;
      LinearLayout quickPayInvoiceCompanyAddsView =
          (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (quickPayInvoiceCompanyAddsView == null) {
        break missingId;
      }

      id = R.id.quickPayInvoiceCompanyNameTv;
      AppCompatTextView quickPayInvoiceCompanyNameTv =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (quickPayInvoiceCompanyNameTv == null) {
        break missingId;
      }

      id = R.id.quickPayInvoiceCompanyNameView;
      LinearLayout quickPayInvoiceCompanyNameView =
          (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (quickPayInvoiceCompanyNameView == null) {
        break missingId;
      }

      id = R.id.quickPayInvoiceCompanyTelTv;
      AppCompatTextView quickPayInvoiceCompanyTelTv =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (quickPayInvoiceCompanyTelTv == null) {
        break missingId;
      }

      id = R.id.quickPayInvoiceCompanyTelView;
      LinearLayout quickPayInvoiceCompanyTelView =
          (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (quickPayInvoiceCompanyTelView == null) {
        break missingId;
      }

      id = R.id.quickPayInvoiceItemNameTv;
      AppCompatTextView quickPayInvoiceItemNameTv =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (quickPayInvoiceItemNameTv == null) {
        break missingId;
      }

      id = R.id.quickPayInvoiceMailAddsTv;
      AppCompatTextView quickPayInvoiceMailAddsTv =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (quickPayInvoiceMailAddsTv == null) {
        break missingId;
      }

      id = R.id.quickPayInvoiceOptionTv;
      AppCompatTextView quickPayInvoiceOptionTv =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (quickPayInvoiceOptionTv == null) {
        break missingId;
      }

      id = R.id.quickPayInvoiceOptionView;
      LinearLayout quickPayInvoiceOptionView =
          (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (quickPayInvoiceOptionView == null) {
        break missingId;
      }

      id = R.id.quickPayInvoiceRecipientTv;
      AppCompatTextView quickPayInvoiceRecipientTv =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (quickPayInvoiceRecipientTv == null) {
        break missingId;
      }

      id = R.id.quickPayInvoiceSumAmountTv;
      AppCompatTextView quickPayInvoiceSumAmountTv =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (quickPayInvoiceSumAmountTv == null) {
        break missingId;
      }

      id = R.id.quickPayInvoiceSumCurrencyTv;
      AppCompatTextView quickPayInvoiceSumCurrencyTv =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (quickPayInvoiceSumCurrencyTv == null) {
        break missingId;
      }

      // Example: if the tree has every view up to quickPayInvoiceSumCurrencyTv but no
      // quickPayInvoiceSumImg, the break here leaves id set to R.id.quickPayInvoiceSumImg. The
      // message then ends with that resource's full name, such as ":id/quickPayInvoiceSumImg"
      // after the package.
      id = R.id.quickPayInvoiceSumImg;
      ImageView quickPayInvoiceSumImg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (quickPayInvoiceSumImg == null) {
        break missingId;
      }

      id = R.id.quickPayInvoiceSumLL;
      LinearLayoutCompat quickPayInvoiceSumLL =
          (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (quickPayInvoiceSumLL == null) {
        break missingId;
      }

      id = R.id.quickPayInvoiceSumTipsTv;
      AppCompatTextView quickPayInvoiceSumTipsTv =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (quickPayInvoiceSumTipsTv == null) {
        break missingId;
      }

      id = R.id.quickPayInvoiceTaxpayerTv;
      AppCompatTextView quickPayInvoiceTaxpayerTv =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (quickPayInvoiceTaxpayerTv == null) {
        break missingId;
      }

      id = R.id.quickPayInvoiceZipCodeTv;
      AppCompatTextView quickPayInvoiceZipCodeTv =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (quickPayInvoiceZipCodeTv == null) {
        break missingId;
      }

      // The root itself is cast to ScrollView only here, after all children are found. A root of
      // another type throws ClassCastException at this point instead of the missing-view error.
      QuickpayFragmentInvoiceBinding binding = new QuickpayFragmentInvoiceBinding((ScrollView) rootView,
          ctripToHotelIsNeedInvoiceTipsTv, quickPayInvoiceAccountPayableTv,
          quickPayInvoiceAccountPayableView, quickPayInvoiceBankAccountTv,
          quickPayInvoiceBankAccountView, quickPayInvoiceBankNameTv, quickPayInvoiceBankNameView,
          quickPayInvoiceCompanyAddsTv, quickPayInvoiceCompanyAddsView, quickPayInvoiceCompanyNameTv,
          quickPayInvoiceCompanyNameView, quickPayInvoiceCompanyTelTv, quickPayInvoiceCompanyTelView,
          quickPayInvoiceItemNameTv, quickPayInvoiceMailAddsTv, quickPayInvoiceOptionTv,
          quickPayInvoiceOptionView, quickPayInvoiceRecipientTv, quickPayInvoiceSumAmountTv,
          quickPayInvoiceSumCurrencyTv, quickPayInvoiceSumImg, quickPayInvoiceSumLL,
          quickPayInvoiceSumTipsTv, quickPayInvoiceTaxpayerTv, quickPayInvoiceZipCodeTv);
      // Closes the trace opened with the same number on entry before returning.
      AppMethodBeat.o(3158);
      return binding;
    }
    // getResourceName turns the numeric id into its package, type and entry name, so the message
    // names the view instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    // The trace is also closed on the failure path, before the throw, so entry and exit stay
    // paired either way.
    AppMethodBeat.o(3158);
    throw e;
  }
}
