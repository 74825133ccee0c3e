/*
 * Binds the three TextViews of the quickpay_daily_price_item layout, whose root is a plain
 * LinearLayout. inflate creates the view tree and passes its root to bind. bind finds the cost,
 * date and price text views by ID and either returns a binding holding all three or throws, naming
 * the first missing one. Every method but getRootLayout first tries PatchProxy and returns its
 * result when that result is supported.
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

public final class QuickpayDailyPriceItemBinding implements ViewBinding {
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * The layout's root, which bind casts to LinearLayout; a root of any other type fails that cast.
   */
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView costAmountTv;

  @NonNull
  public final TextView dateTv;

  @NonNull
  public final TextView priceAmountTv;

  /**
   * Only bind calls this constructor, and only once all three views have been found.
   */
  private QuickpayDailyPriceItemBinding(@NonNull LinearLayout root, @NonNull TextView costAmountTv,
      @NonNull TextView dateTv, @NonNull TextView priceAmountTv) {
    this.root = root;
    this.costAmountTv = costAmountTv;
    this.dateTv = dateTv;
    this.priceAmountTv = priceAmountTv;
  }

  /**
   * Returns the concrete root type and skips the PatchProxy check that getRoot performs.
   */
  @NonNull
  public LinearLayout getRootLayout() {
    return root;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Robust hot-patch dispatch
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 850,
        new Class[0]);
    if (result.isSupported) {
      return (View) result.result;
    }
    return getRootLayout();
  }

  @NonNull
  public static QuickpayDailyPriceItemBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect,
        true, 847, new Class[]{LayoutInflater.class});
    if (result.isSupported) {
      return (QuickpayDailyPriceItemBinding) result.result;
    }
    AppMethodBeat.i(3104);
    // Uses a null parent and false, so the caller gets an unattached root.
    QuickpayDailyPriceItemBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(3104);
    return binding;
  }

  @NonNull
  public static QuickpayDailyPriceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    PatchProxyResult result = PatchProxy.proxy(
        new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null,
        changeQuickRedirect, true, 848,
        new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class});
    if (result.isSupported) {
      return (QuickpayDailyPriceItemBinding) result.result;
    }
    AppMethodBeat.i(3112);
    // The inflater returns the item root rather than the parent because attachToRoot is false.
    // When parent is non-null, it still provides the root's LayoutParams.
    View root = inflater.inflate(R.layout.quickpay_daily_price_item, parent, false);
    // A true flag with a null parent fails at addView with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    QuickpayDailyPriceItemBinding binding = bind(root);
    AppMethodBeat.o(3112);
    return binding;
  }

  @NonNull
  public static QuickpayDailyPriceItemBinding bind(@NonNull View rootView) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect,
        true, 849, new Class[]{View.class});
    if (result.isSupported) {
      return (QuickpayDailyPriceItemBinding) result.result;
    }
    AppMethodBeat.i(3121);
    int id;
    // A null from any lookup breaks to the code after this block, with id holding the ID that was
    // not found.
    missingId: {
      // The lookups run cost, then date, then price. For example, if both date_tv and
      // priceAmount_tv are absent, the message names date_tv.
      id = R.id.costAmount_tv;
      TextView costAmountTv = ViewBindings.findChildViewById(rootView, id);
      if (costAmountTv == null) {
        break missingId;
      }

      id = R.id.date_tv;
      TextView dateTv = ViewBindings.findChildViewById(rootView, id);
      if (dateTv == null) {
        break missingId;
      }

      id = R.id.priceAmount_tv;
      TextView priceAmountTv = ViewBindings.findChildViewById(rootView, id);
      if (priceAmountTv == null) {
        break missingId;
      }

      // Reached only when all three views were found, so the binding's fields are all non-null.
      QuickpayDailyPriceItemBinding binding = new QuickpayDailyPriceItemBinding(
          (LinearLayout) rootView, costAmountTv, dateTv, priceAmountTv);
      AppMethodBeat.o(3121);
      return binding;
    }
    // Turns the failing numeric ID into its resource name, so the exception message reads "Missing
    // required view with ID: " followed by the package, id/ and the entry name.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    // Matches AppMethodBeat.i(3121) before throwing, just as the success path does before
    // returning.
    AppMethodBeat.o(3121);
    throw e;
  }
}
