/*
 * Binds the activity's annotated view fields to views found by id in a source view, and clears
 * them again on unbind. The one-argument constructor uses the window's decor view as the source.
 * Each lookup fails when the view is missing or has another type, and the quoted field name
 * identifies it in that error. After unbind, target is null, which marks the binding as cleared.
 */
package com.ctrip.minotro.aphone.ui.promotion;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Hotel.MinoTro.R;

public class SalesPromotionSettingsActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run, which is how a repeated unbind is detected.
   */
  private SalesPromotionSettingsActivity target;

  @UiThread
  public SalesPromotionSettingsActivity_ViewBinding(SalesPromotionSettingsActivity target) {
    // Searches the whole window, so this must run after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SalesPromotionSettingsActivity_ViewBinding(SalesPromotionSettingsActivity target,
      View source) {
    this.target = target;

    // submitBtn is kept as a plain View, so no type check is made for it; the other fields are
    // cast to TextView or EditText.
    target.submitBtn = Utils.findRequiredView(source, R.id.submitBtn, "field 'submitBtn'");
    target.discountTypeTv = Utils.findRequiredViewAsType(source, R.id.discountTypeTv, "field 'discountTypeTv'", TextView.class);
    target.promotionTypeTv = Utils.findRequiredViewAsType(source, R.id.promotionTypeTv, "field 'promotionTypeTv'", TextView.class);
    target.discountAmountValueEdit = Utils.findRequiredViewAsType(source, R.id.discountAmountValueEdit, "field 'discountAmountValueEdit'", EditText.class);
    target.discountPercentValueEdit = Utils.findRequiredViewAsType(source, R.id.discountPercentValueEdit, "field 'discountPercentValueEdit'", EditText.class);
    target.discountValueUnitTv = Utils.findRequiredViewAsType(source, R.id.discountValueUnitTv, "field 'discountValueUnitTv'", TextView.class);
    target.costEdit = Utils.findRequiredViewAsType(source, R.id.costEdit, "field 'costEdit'", EditText.class);
    target.priceEdit = Utils.findRequiredViewAsType(source, R.id.priceEdit, "field 'priceEdit'", EditText.class);
    target.costCurrencyTv = Utils.findRequiredViewAsType(source, R.id.costCurrencyTv, "field 'costCurrencyTv'", TextView.class);
    target.priceCurrencyTv = Utils.findRequiredViewAsType(source, R.id.priceCurrencyTv, "field 'priceCurrencyTv'", TextView.class);
    target.commissionTv = Utils.findRequiredViewAsType(source, R.id.commissionTv, "field 'commissionTv'", TextView.class);
    target.commissionRateTv = Utils.findRequiredViewAsType(source, R.id.commissionRateTv, "field 'commissionRateTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads target into a local and nulls the field before clearing the views, so any later unbind
    // call throws.
    SalesPromotionSettingsActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    this.target = null;

    target.submitBtn = null;
    target.discountTypeTv = null;
    target.promotionTypeTv = null;
    target.discountAmountValueEdit = null;
    target.discountPercentValueEdit = null;
    target.discountValueUnitTv = null;
    target.costEdit = null;
    target.priceEdit = null;
    target.costCurrencyTv = null;
    target.priceCurrencyTv = null;
    target.commissionTv = null;
    target.commissionRateTv = null;
  }
}
