/*
 * Binds a MessageHeadRecyclerAdapter.Holder's icon and title fields to views in its item view.
 * unbind nulls both fields, and a second call throws IllegalStateException because the holder
 * reference is already cleared.
 */
package com.ctrip.minotro.aphone.ui.message;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Hotel.MinoTro.R;
import com.ctrip.ebk.ui.EbkRoundImageView;

public class MessageHeadRecyclerAdapter$Holder_ViewBinding implements Unbinder {
  private MessageHeadRecyclerAdapter.Holder holder;

  @UiThread
  public MessageHeadRecyclerAdapter$Holder_ViewBinding(MessageHeadRecyclerAdapter.Holder holder,
      View source) {
    this.holder = holder;

    holder.iconImageView = Utils.findRequiredViewAsType(source, R.id.iconSrc_img, "field 'iconImageView'", EbkRoundImageView.class);
    // The title id comes from the ctrip.android.tools R class, not the app's own R.
    holder.titleTv = Utils.findRequiredViewAsType(source, ctrip.android.tools.R.id.title_tv, "field 'titleTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageHeadRecyclerAdapter.Holder holder = this.holder;
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    holder.iconImageView = null;
    holder.titleTv = null;
  }
}
