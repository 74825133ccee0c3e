/*
 * Fills the seven view fields of an AskAdapter.ViewHolder from an inflated ask_item row by id, and
 * clears them again in unbind. Every lookup is required and fails if its id is missing, and the
 * four TextView fields are also checked for type. ViewHolder's constructor uses detailLayout right
 * after super(view), so these fields must be set by the time that super call returns. unbind
 * clears the target, so a second call throws IllegalStateException.
 */
package com.ctrip.minotro.aphone.ui.message;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Hotel.MinoTro.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class AskAdapter$ViewHolder_ViewBinding implements Unbinder {
  /** patch field ****/
  public static ChangeQuickRedirect changeQuickRedirect;

  private AskAdapter.ViewHolder target;

  @UiThread
  public AskAdapter$ViewHolder_ViewBinding(AskAdapter.ViewHolder target, View source) {
    this.target = target;

    target.idTv = Utils.findRequiredViewAsType(source, R.id.askId_tv, "field 'idTv'", TextView
        .class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.askTime_tv, "field 'timeTv'",
        TextView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.askContent_tv, "field " +
        "'contentTv'", TextView.class);
    target.replyStatusTv = Utils.findRequiredViewAsType(source, R.id.replyStatus_tv, "field " +
        "'replyStatusTv'", TextView.class);
    // These three fields are plain View, so findRequiredView is used without a type check.
    target.replyBtn = Utils.findRequiredView(source, R.id.reply_tv, "field 'replyBtn'");
    target.detailLayout = Utils.findRequiredView(source, R.id.detail_layout, "field " +
        "'detailLayout'");
    target.bottomDivider = Utils.findRequiredView(source, R.id.bottom_divider, "field " +
        "'bottomDivider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11784, new Class[0],
        Void.TYPE).isSupported) {
      return;
    }
    AskAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the holder's references to the row's views once unbind is done.
    target.idTv = null;
    target.timeTv = null;
    target.contentTv = null;
    target.replyStatusTv = null;
    target.replyBtn = null;
    target.detailLayout = null;
    target.bottomDivider = null;
  }
}
