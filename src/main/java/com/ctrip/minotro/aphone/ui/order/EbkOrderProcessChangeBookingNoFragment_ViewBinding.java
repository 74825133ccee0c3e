/*
 * Connects the booking-number fragment's two view fields to views in its inflated layout, and
 * clears them again. The constructor looks up both views by id and type, and it fails if either is
 * missing or of the wrong type. unbind nulls the fields and rejects a second call.
 */
package com.ctrip.minotro.aphone.ui.order;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Hotel.MinoTro.R;
import com.android.common.widget.ClearAppCompatEditText;

public class EbkOrderProcessChangeBookingNoFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null marks that the bindings have already been cleared.
   */
  private EbkOrderProcessChangeBookingNoFragment target;

  @UiThread
  public EbkOrderProcessChangeBookingNoFragment_ViewBinding(
      EbkOrderProcessChangeBookingNoFragment target, View source) {
    this.target = target;

    // Butter Knife's findRequiredViewAsType throws if the id is absent or the view is not this
    // class; the quoted field name appears in that error message.
    target.headerInfoView = Utils.findRequiredViewAsType(source, R.id.orderProcessHeaderInfo_view, "field 'headerInfoView'", EbkOrderProcessHeaderInfoFrameLayout.class);
    target.bookingNoEdit = Utils.findRequiredViewAsType(source, R.id.bookingNoEdit, "field 'bookingNoEdit'", ClearAppCompatEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EbkOrderProcessChangeBookingNoFragment target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so the fragment is not kept alive by
    // this object.
    this.target = null;

    target.headerInfoView = null;
    target.bookingNoEdit = null;
  }
}
