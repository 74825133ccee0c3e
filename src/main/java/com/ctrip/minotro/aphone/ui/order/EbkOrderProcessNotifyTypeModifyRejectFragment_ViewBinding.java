/*
 * Binds the three views of the notify-type modify-reject fragment into its fields when constructed
 * and sets them back to null in unbind. The binding keeps its fragment only between those two
 * calls, so unbind may succeed once; a second call throws.
 */
package com.ctrip.minotro.aphone.ui.order;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Hotel.MinoTro.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class EbkOrderProcessNotifyTypeModifyRejectFragment_ViewBinding implements Unbinder {
  /**
   * Static hook read by PatchProxy; when PatchProxy reports a method as supported through it, that
   * method returns before running its own body.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Fragment whose fields are filled; set to null by unbind, which is how a repeated unbind is
   * detected.
   */
  private EbkOrderProcessNotifyTypeModifyRejectFragment target;

  @UiThread
  public EbkOrderProcessNotifyTypeModifyRejectFragment_ViewBinding(
      EbkOrderProcessNotifyTypeModifyRejectFragment target, View source) {
    this.target = target;

    // Each lookup is required, so a missing id or a view of another type fails here at
    // construction; the quoted text names the field in that error.
    target.headerInfoView = Utils.findRequiredViewAsType(source, R.id.orderProcessHeaderInfo_view, "field 'headerInfoView'", EbkOrderProcessHeaderInfoFrameLayout.class);
    target.rejectEdit = Utils.findRequiredViewAsType(source, R.id.rejectEdit, "field 'rejectEdit'", EditText.class);
    target.rejectCleanImg = Utils.findRequiredViewAsType(source, R.id.rejectCleanImg, "field 'rejectCleanImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
   // A supported redirect replaces the whole unbind, leaving target and the fragment fields
   // untouched.
   if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11969, new Class[0], Void.TYPE).isSupported) {
     return;
    }
    EbkOrderProcessNotifyTypeModifyRejectFragment target = this.target;
    // Reading target before nulling it lets the fields still be cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references stops the fragment from holding its old views after unbind.
    target.headerInfoView = null;
    target.rejectEdit = null;
    target.rejectCleanImg = null;
  }
}
