/*
 * Binds the dialog_gender layout, a LinearLayout root with three TextViews found by the ids
 * title_txt, female_tv and male_tv. inflate creates the tree and passes it to bind, which checks
 * the three ids in that order and throws a NullPointerException naming the first one that is
 * absent. Each public method except getRootView first lets PatchProxy return a patch's result when
 * one is supported.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.Hotel.MinoTro.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class DialogGenderBinding implements ViewBinding {
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by title_txt; femaleText and maleText come from female_tv and male_tv.
   */
  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView femaleText;

  @NonNull
  public final TextView maleText;

  private DialogGenderBinding(@NonNull LinearLayout rootView, @NonNull TextView titleText,
      @NonNull TextView femaleText, @NonNull TextView maleText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.femaleText = femaleText;
    this.maleText = maleText;
  }

  @NonNull
  public LinearLayout getRootView() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    // A supported patch result replaces the getRootView call.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 416, new Class[0], View.class);
      if (proxyResult.isSupported) {
              return (View) proxyResult.result;
          }
    return getRootView();
  }

  @NonNull
  public static DialogGenderBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 413, new Class[]{LayoutInflater.class}, DialogGenderBinding.class);
      if (proxyResult.isSupported) {
              return (DialogGenderBinding) proxyResult.result;
          }
    // Delegates with no parent and no attach, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGenderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The boolean travels to the proxy boxed as a Byte of 1 or 0.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, parent, new Byte((byte)(attachToParent?1:0))}, null, changeQuickRedirect, true, 414, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, DialogGenderBinding.class);
      if (proxyResult.isSupported) {
              return (DialogGenderBinding) proxyResult.result;
          }
    // Passing false still lets a non-null parent provide layout params.
    View root = inflater.inflate(R.layout.dialog_gender, parent, false);
    // A true flag needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGenderBinding bind(@NonNull View rootView) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 415, new Class[]{View.class}, DialogGenderBinding.class);
      if (proxyResult.isSupported) {
              return (DialogGenderBinding) proxyResult.result;
          }
    // Leaving the block means a required view was not found; id holds its resource id.
    int id;
    // Each lookup records its id first; for example, if title_txt is found but female_tv is not,
    // the message names female_tv and male_tv is never looked up.
    missingId: {
      id = R.id.title_txt;
      TextView titleText = (TextView) rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.female_tv;
      TextView femaleText = (TextView) rootView.findViewById(id);
      if (femaleText == null) {
        break missingId;
      }

      id = R.id.male_tv;
      TextView maleText = (TextView) rootView.findViewById(id);
      if (maleText == null) {
        break missingId;
      }

      // The LinearLayout cast happens only after all three lookups succeed; another root type
      // throws ClassCastException.
      return new DialogGenderBinding((LinearLayout) rootView, titleText, femaleText, maleText);
    }
    // Converts the recorded id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
