/*
 * Binds the activity's eight annotated view fields to the views found in a source view, and nulls
 * them again on unbind. Each lookup is required.
 */
package com.ctrip.minotro.aphone.ui.photo;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Hotel.MinoTro.R;

public class PhotoMgmtActivity_ViewBinding implements Unbinder {

  private PhotoMgmtActivity target;

  @UiThread
  public PhotoMgmtActivity_ViewBinding(PhotoMgmtActivity target) {
    // Without an explicit source, the activity window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhotoMgmtActivity_ViewBinding(PhotoMgmtActivity target, View source) {
    this.target = target;

    // Each description string names the field for the error raised when a required view is
    // missing.
    target.photoMgmtSlideRv = Utils.findRequiredViewAsType(source, R.id.photoMgmtSlide_rv, "field 'photoMgmtSlideRv'", RecyclerView.class);
    target.photoMgmtItemRv = Utils.findRequiredViewAsType(source, R.id.photoMgmtItem_rv, "field 'photoMgmtItemRv'", RecyclerView.class);
    target.tvUpload = Utils.findRequiredViewAsType(source, R.id.tv_upload, "field 'tvUpload'", TextView.class);
    target.tvEdit = Utils.findRequiredViewAsType(source, R.id.tv_edit, "field 'tvEdit'", TextView.class);
    target.tvCancelEdit = Utils.findRequiredViewAsType(source, R.id.tv_cancel_edit, "field 'tvCancelEdit'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, ctrip.android.map.R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.contentBox = Utils.findRequiredView(source, R.id.content_box, "field 'contentBox'");
    target.layoutEmpty = Utils.findRequiredView(source, R.id.layout_empty, "field 'layoutEmpty'");
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoMgmtActivity target = this.target;
    // A second unbind fails instead of silently nulling fields again.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The target is cleared first, so any later unbind call hits the check above.
    this.target = null;

    target.photoMgmtSlideRv = null;
    target.photoMgmtItemRv = null;
    target.tvUpload = null;
    target.tvEdit = null;
    target.tvCancelEdit = null;
    target.tvTitle = null;
    target.contentBox = null;
    target.layoutEmpty = null;
  }
}
