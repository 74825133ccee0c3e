/*
 * Binds the advice form layout, giving typed handles on an EditText, an ImageView, a FrameLayout,
 * a TextView and a Button under a LinearLayout root. Inflation goes through bind, which finds the
 * five views by id in a fixed order and throws naming the first id it cannot find. getRoot, both
 * inflate overloads and bind first let PatchProxy answer when it reports a supported result.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.Hotel.MinoTro.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class AdviceActivityBinding implements ViewBinding {
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * The view handed to bind, cast to LinearLayout; every other field is a descendant found under
   * it.
   */
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final EditText adviceEdit;

  @NonNull
  public final ImageView clearIcon;

  @NonNull
  public final FrameLayout clearLayout;

  @NonNull
  public final TextView editTip;

  @NonNull
  public final Button submitButton;

  /**
   * Only bind calls this, and only once all five lookups have found a view.
   */
  private AdviceActivityBinding(@NonNull LinearLayout rootLayout, @NonNull EditText adviceEdit,
      @NonNull ImageView clearIcon, @NonNull FrameLayout clearLayout, @NonNull TextView editTip,
      @NonNull Button submitButton) {
    this.rootLayout = rootLayout;
    this.adviceEdit = adviceEdit;
    this.clearIcon = clearIcon;
    this.clearLayout = clearLayout;
    this.editTip = editTip;
    this.submitButton = submitButton;
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 160,
        new Class[0], View.class);
    if (result.isSupported) {
      return (View) result.result;
    }
    // getRoot adds the proxy check on top of getRootLayout and returns the same object when the
    // proxy declines.
    return getRootLayout();
  }

  @NonNull
  public static AdviceActivityBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true,
        157, new Class[]{LayoutInflater.class}, AdviceActivityBinding.class);
    if (result.isSupported) {
      return (AdviceActivityBinding) result.result;
    }
    // No parent is passed, so the root is neither attached nor given layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdviceActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    PatchProxyResult result = PatchProxy.proxy(
        new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null,
        changeQuickRedirect, true, 158,
        new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class},
        AdviceActivityBinding.class);
    if (result.isSupported) {
      return (AdviceActivityBinding) result.result;
    }
    // attachToRoot stays false so the call returns the advice layout's own root; with true it
    // would return the parent instead.
    View root = inflater.inflate(R.layout.advice_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdviceActivityBinding bind(@NonNull View rootView) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true,
        159, new Class[]{View.class}, AdviceActivityBinding.class);
    if (result.isSupported) {
      return (AdviceActivityBinding) result.result;
    }
    // A missing view leaves the block with its id set for the error below.
    int id;
    missingId: {
      // Worked case: if advice_edit is found but clear_icon is not, id is left at R.id.clear_icon,
      // the block is left, and clear_layout, edit_tip and submit_button are never looked up.
      id = R.id.advice_edit;
      EditText adviceEdit = rootView.findViewById(id);
      if (adviceEdit == null) {
        break missingId;
      }

      id = R.id.clear_icon;
      ImageView clearIcon = rootView.findViewById(id);
      if (clearIcon == null) {
        break missingId;
      }

      id = R.id.clear_layout;
      FrameLayout clearLayout = rootView.findViewById(id);
      if (clearLayout == null) {
        break missingId;
      }

      id = R.id.edit_tip;
      TextView editTip = rootView.findViewById(id);
      if (editTip == null) {
        break missingId;
      }

      id = R.id.submit_button;
      Button submitButton = rootView.findViewById(id);
      if (submitButton == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the bound view is not a LinearLayout.
      return new AdviceActivityBinding((LinearLayout) rootView, adviceEdit, clearIcon, clearLayout,
          editTip, submitButton);
    }
    // The message carries the full resource name of the absent id, not the number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
