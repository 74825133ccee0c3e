/*
 * Binds the header view and booking-number field of EbkOrderProcessRejectCancelFragment when
 * constructed and sets both back to null in unbind. unbind may succeed once; a second call throws.
 */
package com.ctrip.minotro.aphone.ui.order;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Hotel.MinoTro.R;
import com.android.common.widget.ClearAppCompatEditText;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class EbkOrderProcessRejectCancelFragment_ViewBinding implements Unbinder {
  /**
   * Static hook read by PatchProxy; a supported redirect makes unbind return before its body.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Fragment being bound; null after unbind, which marks the bindings as cleared.
   */
  private EbkOrderProcessRejectCancelFragment target;

  @UiThread
  public EbkOrderProcessRejectCancelFragment_ViewBinding(EbkOrderProcessRejectCancelFragment target, View source) {
    this.target = target;

    // Required lookups fail during construction if an id is missing or its view has another type.
    target.headerInfoView = Utils.findRequiredViewAsType(source, R.id.orderProcessHeaderInfo_view, "field 'headerInfoView'", EbkOrderProcessHeaderInfoFrameLayout.class);
    target.bookingNoEdit = Utils.findRequiredViewAsType(source, R.id.bookingNoEdit, "field 'bookingNoEdit'", ClearAppCompatEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
   if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11979, new Class[0], Void.TYPE).isSupported) {
     return;
    }
    EbkOrderProcessRejectCancelFragment target = this.target;
    // Ensures each field is cleared once; a repeated unbind throws instead.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerInfoView = null;
    target.bookingNoEdit = null;
  }
}
