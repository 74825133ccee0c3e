/*
 * Binds the views of the settlement_activity_financial_management layout to typed fields. inflate
 * creates the view tree, bind looks up each required child by id and hands them to the private
 * constructor, and getRoot exposes the top LinearLayout. Every public method except getRootLayout
 * first offers the call to PatchProxy.proxy with the static changeQuickRedirect hook; if the hook
 * reports isSupported, its result is returned, and otherwise the body shown runs. A layout whose
 * root is not a LinearLayout, or that lacks any of the nine ids, cannot be bound.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.Hotel.MinoTro.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.youth.banner.Banner;

public final class SettlementActivityFinancialManagementBinding implements ViewBinding {
  /**
   * Static hook shared by all instances and passed to every PatchProxy.proxy call below, each call
   * adding its own distinct constant.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Top of the inflated tree; bind obtains it by casting the view it was given, so it is the same
   * object callers passed to bind.
   */
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final Banner banner;

  @NonNull
  public final LinearLayout summaryLayout;

  @NonNull
  public final LinearLayout detailLayout;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView collectionDateTv;

  @NonNull
  public final TextView amountTv;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final TextView statusTv;

  @NonNull
  public final TextView remarkTv;

  /**
   * Reached only from bind after every child lookup has succeeded, so no field here is ever null.
   */
  private SettlementActivityFinancialManagementBinding(@NonNull LinearLayout rootLayout,
      @NonNull Banner banner, @NonNull LinearLayout summaryLayout,
      @NonNull LinearLayout detailLayout, @NonNull TextView titleTv,
      @NonNull TextView collectionDateTv, @NonNull TextView amountTv, @NonNull Button submitButton,
      @NonNull TextView statusTv, @NonNull TextView remarkTv) {
    this.rootLayout = rootLayout;
    this.banner = banner;
    this.summaryLayout = summaryLayout;
    this.detailLayout = detailLayout;
    this.titleTv = titleTv;
    this.collectionDateTv = collectionDateTv;
    this.amountTv = amountTv;
    this.submitButton = submitButton;
    this.statusTv = statusTv;
    this.remarkTv = remarkTv;
  }

  /**
   * Typed accessor with no patch check; getRoot delegates here when the hook does not handle the
   * call.
   */
  @NonNull
  public LinearLayout getRootLayout() {
    return rootLayout;
  }

  /**
   * Delegates to the three-argument overload with a null parent and false, so the returned root is
   * detached and its layout_ attributes are not turned into parent layout params.
   */
  @NonNull
  public static SettlementActivityFinancialManagementBinding inflate(@NonNull LayoutInflater inflater
  ) {
    // The argument array mirrors the parameter list; if the hook handles the call, its result is
    // returned unchanged.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 1737,
        new Class[]{LayoutInflater.class}, SettlementActivityFinancialManagementBinding.class);
    if (result.isSupported) {
      return (SettlementActivityFinancialManagementBinding) result.result;
    }
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettlementActivityFinancialManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The boolean travels boxed as a Byte, 1 for true and 0 for false, while the Class array still
    // lists boolean.class.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)},
        null, changeQuickRedirect, true, 1738,
        new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class},
        SettlementActivityFinancialManagementBinding.class);
    if (result.isSupported) {
      return (SettlementActivityFinancialManagementBinding) result.result;
    }
    // Inflating against parent with attach set to false lets the parent generate layout params for
    // the root without adding it yet; the add happens below only when requested.
    View root = inflater.inflate(R.layout.settlement_activity_financial_management, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettlementActivityFinancialManagementBinding bind(@NonNull View rootView) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 1739,
        new Class[]{View.class}, SettlementActivityFinancialManagementBinding.class);
    if (result.isSupported) {
      return (SettlementActivityFinancialManagementBinding) result.result;
    }
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in a fixed order from banner to remarkTv. For example, if banner exists but
    // summaryLayout does not, id is R.id.summaryLayout when the block is left, and the later views
    // are never searched.
    missingId: {
      id = R.id.banner;
      Banner banner = rootView.findViewById(R.id.banner);
      if (banner == null) {
        break missingId;
      }

      id = R.id.summaryLayout;
      LinearLayout summaryLayout = rootView.findViewById(R.id.summaryLayout);
      if (summaryLayout == null) {
        break missingId;
      }

      id = R.id.detailLayout;
      LinearLayout detailLayout = rootView.findViewById(R.id.detailLayout);
      if (detailLayout == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = rootView.findViewById(R.id.titleTv);
      if (titleTv == null) {
        break missingId;
      }

      // The field is collectionDateTv but the layout id is settlementCollectionDate_tv, so an
      // error here names the latter.
      id = R.id.settlementCollectionDate_tv;
      TextView collectionDateTv = rootView.findViewById(R.id.settlementCollectionDate_tv);
      if (collectionDateTv == null) {
        break missingId;
      }

      id = R.id.amountTv;
      TextView amountTv = rootView.findViewById(R.id.amountTv);
      if (amountTv == null) {
        break missingId;
      }

      id = R.id.submitButton;
      Button submitButton = rootView.findViewById(R.id.submitButton);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.statusTv;
      TextView statusTv = rootView.findViewById(R.id.statusTv);
      if (statusTv == null) {
        break missingId;
      }

      id = R.id.remarkTv;
      TextView remarkTv = rootView.findViewById(R.id.remarkTv);
      if (remarkTv == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout; any other type fails this cast with
      // ClassCastException rather than the missing-view error.
      return new SettlementActivityFinancialManagementBinding((LinearLayout) rootView, banner,
          summaryLayout, detailLayout, titleTv, collectionDateTv, amountTv, submitButton, statusTv,
          remarkTv);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/name text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public View getRoot() {
    // As an instance call it passes this as the target and false for the static flag, unlike the
    // static methods above, which pass null and true.
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1740, new Class[0],
        View.class);
    if (result.isSupported) {
      return (View) result.result;
    }
    return getRootLayout();
  }
}
