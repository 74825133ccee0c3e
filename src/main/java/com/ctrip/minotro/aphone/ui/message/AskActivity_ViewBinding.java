/*
 * Connects AskActivity's mListView field to its view and clears it again. The one-argument
 * constructor searches from the window's decor view, and the two-argument one looks up
 * R.id.list_view under the given root. That lookup fails if the view is missing or is not an
 * EbkListView. unbind nulls the field and can succeed only once per binding.
 */
package com.ctrip.minotro.aphone.ui.message;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Hotel.MinoTro.R;
import com.android.common.widget.EbkListView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class AskActivity_ViewBinding implements Unbinder {
  /** patch field ****/
  public static ChangeQuickRedirect changeQuickRedirect;

  private AskActivity target;

  @UiThread
  public AskActivity_ViewBinding(AskActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * @param target Target activity for view binding.
   * @param source The root view for the target activity.
   */
  @UiThread
  public AskActivity_ViewBinding(AskActivity target, View source) {
    this.target = target;

    target.mListView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'mListView'" +
        "", EbkListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11778, new Class[0],
        Void.TYPE).isSupported) {
      return;
    }
    AskActivity target = this.target;
    // A second unbind finds target already cleared and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
  }
}
