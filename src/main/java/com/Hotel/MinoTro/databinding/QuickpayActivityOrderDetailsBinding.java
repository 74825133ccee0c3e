/*
 * Binds the views of the quick-pay order details layout to typed fields so screen code can fill
 * them without its own lookups. A caller either inflates the layout through one of the two inflate
 * methods, both of which end in bind, or passes an already inflated root to bind directly. bind
 * looks up every child view by id. It throws a NullPointerException naming the first absent id, or
 * otherwise hands all views to the private constructor, whose instance then only exposes them.
 * Each method first offers its call to PatchProxy through the shared changeQuickRedirect field and
 * returns the proxied result when it reports support; the inflate and bind bodies are also wrapped
 * in paired AppMethodBeat enter and exit marks.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Hotel.MinoTro.R;
import com.android.common.widget.NoScrollListView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

/**
 * Instances are fixed holders: every view field is final and is set once in the constructor, so a
 * binding never points at a different view later.
 */
public final class QuickpayActivityOrderDetailsBinding implements ViewBinding {
  /**
   * Static redirect handle passed to every PatchProxy.proxy call in this class, so one value
   * governs the instance methods and the static factories alike.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Kept private and exposed through getRootView and getRoot.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Like every view field below, this is non-null by construction, because bind throws before
   * reaching the constructor if any lookup returns null.
   */
  @NonNull
  public final AppCompatTextView checkInDateTv;

  @NonNull
  public final LinearLayout checkOutDateLayout;

  @NonNull
  public final AppCompatTextView checkOutDateTv;

  @NonNull
  public final AppCompatTextView clientNameTv;

  @NonNull
  public final RelativeLayout costSumLayout;

  @NonNull
  public final AppCompatTextView costSumLabelTv;

  @NonNull
  public final AppCompatTextView costSumTv;

  @NonNull
  public final LinearLayout incomeAmountLayout;

  @NonNull
  public final AppCompatTextView incomeAmountTv;

  @NonNull
  public final AppCompatTextView orderIdTv;

  @NonNull
  public final LinearLayout otherSumLayout;

  @NonNull
  public final AppCompatTextView otherSumTv;

  @NonNull
  public final LinearLayout payStatusLayout;

  @NonNull
  public final AppCompatTextView payStatusTv;

  @NonNull
  public final AppCompatTextView priceSumTv;

  @NonNull
  public final AppCompatImageView roomPriceImg;

  @NonNull
  public final LinearLayout roomPriceLayout;

  @NonNull
  public final AppCompatTextView roomTypeTv;

  @NonNull
  public final AppCompatTextView serverSumLabelTv;

  @NonNull
  public final AppCompatTextView serverSumTv;

  @NonNull
  public final TextView tagIconCreditTv;

  @NonNull
  public final TextView tagIconGuaranteedTv;

  @NonNull
  public final TextView tagIconPPTv;

  @NonNull
  public final TextView tagIconReparationsTv;

  @NonNull
  public final LinearLayout unPayLayout;

  @NonNull
  public final AppCompatTextView unPayTv;

  @NonNull
  public final NoScrollListView roomPriceListView;

  /**
   * Only bind calls this constructor, and it stores each argument without checks, relying on bind
   * having already rejected nulls. Many parameters share the AppCompatTextView or LinearLayout
   * type, so the argument order in bind must match this list exactly; a swap would compile and
   * silently bind the wrong view to a field.
   */
  private QuickpayActivityOrderDetailsBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatTextView checkInDateTv, @NonNull LinearLayout checkOutDateLayout,
      @NonNull AppCompatTextView checkOutDateTv, @NonNull AppCompatTextView clientNameTv,
      @NonNull RelativeLayout costSumLayout, @NonNull AppCompatTextView costSumLabelTv,
      @NonNull AppCompatTextView costSumTv, @NonNull LinearLayout incomeAmountLayout,
      @NonNull AppCompatTextView incomeAmountTv, @NonNull AppCompatTextView orderIdTv,
      @NonNull LinearLayout otherSumLayout, @NonNull AppCompatTextView otherSumTv,
      @NonNull LinearLayout payStatusLayout, @NonNull AppCompatTextView payStatusTv,
      @NonNull AppCompatTextView priceSumTv, @NonNull AppCompatImageView roomPriceImg,
      @NonNull LinearLayout roomPriceLayout, @NonNull AppCompatTextView roomTypeTv,
      @NonNull AppCompatTextView serverSumLabelTv, @NonNull AppCompatTextView serverSumTv,
      @NonNull TextView tagIconCreditTv, @NonNull TextView tagIconGuaranteedTv,
      @NonNull TextView tagIconPPTv, @NonNull TextView tagIconReparationsTv,
      @NonNull LinearLayout unPayLayout, @NonNull AppCompatTextView unPayTv,
      @NonNull NoScrollListView roomPriceListView) {
    this.rootView = rootView;
    this.checkInDateTv = checkInDateTv;
    this.checkOutDateLayout = checkOutDateLayout;
    this.checkOutDateTv = checkOutDateTv;
    this.clientNameTv = clientNameTv;
    this.costSumLayout = costSumLayout;
    this.costSumLabelTv = costSumLabelTv;
    this.costSumTv = costSumTv;
    this.incomeAmountLayout = incomeAmountLayout;
    this.incomeAmountTv = incomeAmountTv;
    this.orderIdTv = orderIdTv;
    this.otherSumLayout = otherSumLayout;
    this.otherSumTv = otherSumTv;
    this.payStatusLayout = payStatusLayout;
    this.payStatusTv = payStatusTv;
    this.priceSumTv = priceSumTv;
    this.roomPriceImg = roomPriceImg;
    this.roomPriceLayout = roomPriceLayout;
    this.roomTypeTv = roomTypeTv;
    this.serverSumLabelTv = serverSumLabelTv;
    this.serverSumTv = serverSumTv;
    this.tagIconCreditTv = tagIconCreditTv;
    this.tagIconGuaranteedTv = tagIconGuaranteedTv;
    this.tagIconPPTv = tagIconPPTv;
    this.tagIconReparationsTv = tagIconReparationsTv;
    this.unPayLayout = unPayLayout;
    this.unPayTv = unPayTv;
    this.roomPriceListView = roomPriceListView;
  }

  /**
   * Returns the root with its concrete NestedScrollView type, whereas getRoot has to return View
   * to satisfy ViewBinding.
   */
  @NonNull
  public NestedScrollView getRootView() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
	// When a patch is registered and PatchProxy reports it as supported, its result replaces the
	// normal return; otherwise the call falls through to getRootView.
	PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 834, new Class[0]);
	if (result.isSupported) {
	    return (View) result.result;
	}
	return getRootView();
  }

  @NonNull
  public static QuickpayActivityOrderDetailsBinding inflate(@NonNull LayoutInflater inflater) {
	// Same patch check as in getRoot, with the inflater as the only argument; a supported result
	// is cast to the binding type and returned before any tracing starts.
	PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 831, new Class[]{LayoutInflater.class});
	if (result.isSupported) {
	    return (QuickpayActivityOrderDetailsBinding) result.result;
	}
	// The enter and exit marks use the same number, and the exit mark runs before the return so
	// the pair is closed on the normal path.
	AppMethodBeat.i(3093);
	// Delegates with a null parent and no attachment, so the inflated layout comes back detached
	// and the caller decides where to add it.
	QuickpayActivityOrderDetailsBinding inflate=QuickpayActivityOrderDetailsBinding.inflate(inflater, ((ViewGroup) null), false);
	AppMethodBeat.o(3093);
	return inflate;
}

  @NonNull
  public static QuickpayActivityOrderDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
	// The boolean travels in the argument array as a Byte of 1 or 0, while the type array still
	// lists boolean.class.
	PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 832, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class});
	if (result.isSupported) {
	    return (QuickpayActivityOrderDetailsBinding) result.result;
	}
	AppMethodBeat.i(3099);
    // Passing false here makes LayoutInflater return the layout root itself rather than parent, so
    // bind receives the right view; parent is still given so that the root's layout params are
    // built for that container.
    View root = inflater.inflate(R.layout.quickpay_activity_order_details, parent, false);
    if (attachToParent) {
      // Attaching by hand afterwards keeps that return value. parent must be non-null whenever
      // attachToParent is true, because addView on a null parent throws a NullPointerException.
      parent.addView(root);
    }
    QuickpayActivityOrderDetailsBinding inflate=bind(root);
	AppMethodBeat.o(3099);
	return inflate;
}

  @NonNull
  public static QuickpayActivityOrderDetailsBinding bind(@NonNull View rootView) {
	// Same patch check for bind; a supported result skips every lookup below.
	PatchProxyResult result = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 833, new Class[]{View.class});
	if (result.isSupported) {
	    return (QuickpayActivityOrderDetailsBinding) result.result;
	}
	AppMethodBeat.i(3116);
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step stores its id in id before the lookup. A break out of this labelled block
    // therefore leaves id holding exactly the first view that could not be found, in the order
    // listed here.
    missingId: {
      id = R.id.quickPayDetailsCheckInDateTv;
      // findChildViewById searches the descendants of rootView for the id and returns null when
      // none matches, and the null check turns that into a break.
      AppCompatTextView checkInDateTv = ViewBindings.findChildViewById(rootView, id);
      if (checkInDateTv == null) {
        break missingId;
      }

      // Field names do not always echo the id names: checkOutDateLayout comes from an id ending in
      // LL, and roomPriceLayout further down comes from quickPayDetailsRoomPriceView.
      id = R.id.quickPayDetailsCheckOutDateLL;
      LinearLayout checkOutDateLayout = ViewBindings.findChildViewById(rootView, id);
      if (checkOutDateLayout == null) {
        break missingId;
      }

      id = R.id.quickPayDetailsCheckOutDateTv;
      AppCompatTextView checkOutDateTv = ViewBindings.findChildViewById(rootView, id);
      if (checkOutDateTv == null) {
        break missingId;
      }

      id = R.id.quickPayDetailsClientNameTv;
      AppCompatTextView clientNameTv = ViewBindings.findChildViewById(rootView, id);
      if (clientNameTv == null) {
        break missingId;
      }

      id = R.id.quickPayDetailsCostSumLL;
      RelativeLayout costSumLayout = ViewBindings.findChildViewById(rootView, id);
      if (costSumLayout == null) {
        break missingId;
      }

      id = R.id.quickPayDetailsCostSumLabelTv;
      AppCompatTextView costSumLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (costSumLabelTv == null) {
        break missingId;
      }

      id = R.id.quickPayDetailsCostSumTv;
      AppCompatTextView costSumTv = ViewBindings.findChildViewById(rootView, id);
      if (costSumTv == null) {
        break missingId;
      }

      id = R.id.quickPayDetailsIncomeAmountLL;
      LinearLayout incomeAmountLayout = ViewBindings.findChildViewById(rootView, id);
      if (incomeAmountLayout == null) {
        break missingId;
      }

      id = R.id.quickPayDetailsIncomeAmountTv;
      AppCompatTextView incomeAmountTv = ViewBindings.findChildViewById(rootView, id);
      if (incomeAmountTv == null) {
        break missingId;
      }

      id = R.id.quickPayDetailsOrderIdTv;
      AppCompatTextView orderIdTv = ViewBindings.findChildViewById(rootView, id);
      if (orderIdTv == null) {
        break missingId;
      }

      id = R.id.quickPayDetailsOtherSumLL;
      LinearLayout otherSumLayout = ViewBindings.findChildViewById(rootView, id);
      if (otherSumLayout == null) {
        break missingId;
      }

      id = R.id.quickPayDetailsOtherSumTv;
      AppCompatTextView otherSumTv = ViewBindings.findChildViewById(rootView, id);
      if (otherSumTv == null) {
        break missingId;
      }

      id = R.id.quickPayDetailsPayStatusLL;
      LinearLayout payStatusLayout = ViewBindings.findChildViewById(rootView, id);
      if (payStatusLayout == null) {
        break missingId;
      }

      id = R.id.quickPayDetailsPayStatusTv;
      AppCompatTextView payStatusTv = ViewBindings.findChildViewById(rootView, id);
      if (payStatusTv == null) {
        break missingId;
      }

      id = R.id.quickPayDetailsPriceSumTv;
      AppCompatTextView priceSumTv = ViewBindings.findChildViewById(rootView, id);
      if (priceSumTv == null) {
        break missingId;
      }

      id = R.id.quickPayDetailsRoomPriceImg;
      AppCompatImageView roomPriceImg = ViewBindings.findChildViewById(rootView, id);
      if (roomPriceImg == null) {
        break missingId;
      }

      // The layout field roomPriceLayout is read from an id ending in View, while the list itself
      // is bound last from a separate id.
      id = R.id.quickPayDetailsRoomPriceView;
      LinearLayout roomPriceLayout = ViewBindings.findChildViewById(rootView, id);
      if (roomPriceLayout == null) {
        break missingId;
      }

      id = R.id.quickPayDetailsRoomTypeTv;
      AppCompatTextView roomTypeTv = ViewBindings.findChildViewById(rootView, id);
      if (roomTypeTv == null) {
        break missingId;
      }

      id = R.id.quickPayDetailsServerSumLabelTv;
      AppCompatTextView serverSumLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (serverSumLabelTv == null) {
        break missingId;
      }

      id = R.id.quickPayDetailsServerSumTv;
      AppCompatTextView serverSumTv = ViewBindings.findChildViewById(rootView, id);
      if (serverSumTv == null) {
        break missingId;
      }

      id = R.id.quickPayDetailsTagIconCreditTv;
      TextView tagIconCreditTv = ViewBindings.findChildViewById(rootView, id);
      if (tagIconCreditTv == null) {
        break missingId;
      }

      id = R.id.quickPayDetailsTagIconGuaranteedTv;
      TextView tagIconGuaranteedTv = ViewBindings.findChildViewById(rootView, id);
      if (tagIconGuaranteedTv == null) {
        break missingId;
      }

      id = R.id.quickPayDetailsTagIconPPTv;
      TextView tagIconPPTv = ViewBindings.findChildViewById(rootView, id);
      if (tagIconPPTv == null) {
        break missingId;
      }

      id = R.id.quickPayDetailsTagIconReparationsTv;
      TextView tagIconReparationsTv = ViewBindings.findChildViewById(rootView, id);
      if (tagIconReparationsTv == null) {
        break missingId;
      }

      id = R.id.quickPayDetailsUnPayLL;
      LinearLayout unPayLayout = ViewBindings.findChildViewById(rootView, id);
      if (unPayLayout == null) {
        break missingId;
      }

      id = R.id.quickPayDetailsUnPayTv;
      AppCompatTextView unPayTv = ViewBindings.findChildViewById(rootView, id);
      if (unPayTv == null) {
        break missingId;
      }

      // This id uses the quickPayOrderDetails prefix rather than quickPayDetails, so a layout that
      // names the list with the common prefix would still fail here as missing.
      id = R.id.quickPayOrderDetailsRoomPriceLView;
      NoScrollListView roomPriceListView = ViewBindings.findChildViewById(rootView, id);
      if (roomPriceListView == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast throws ClassCastException if the root
      // is not a NestedScrollView, which also applies to a root passed straight to bind.
      QuickpayActivityOrderDetailsBinding bind=new QuickpayActivityOrderDetailsBinding((NestedScrollView) rootView, checkInDateTv,
          checkOutDateLayout, checkOutDateTv, clientNameTv, costSumLayout, costSumLabelTv, costSumTv,
          incomeAmountLayout, incomeAmountTv, orderIdTv, otherSumLayout, otherSumTv, payStatusLayout,
          payStatusTv, priceSumTv, roomPriceImg, roomPriceLayout, roomTypeTv, serverSumLabelTv,
          serverSumTv, tagIconCreditTv, tagIconGuaranteedTv, tagIconPPTv, tagIconReparationsTv,
          unPayLayout, unPayTv, roomPriceListView);
      // The exit mark on the success path closes the i(3116) entry before the binding is returned.
      AppMethodBeat.o(3116);
      return bind;
    }
    // getResourceName turns the numeric id into its full package:type/name form. For example, a
    // layout that has every earlier view but lacks quickPayDetailsUnPayTv gives a message ending
    // in id/quickPayDetailsUnPayTv.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
    // The exit mark is recorded before throwing, so the failure path also closes the i(3116)
    // entry.
    AppMethodBeat.o(3116);
    throw exception;
  }
}
