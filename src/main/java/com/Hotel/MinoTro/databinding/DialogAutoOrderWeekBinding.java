/*
 * Wraps the view tree inflated from dialog_auto_order_week so callers reach its LinearLayout root,
 * one ImageView and nine TextViews through final fields instead of repeated findViewById calls.
 * Both inflate overloads end in bind, which looks up every child by resource id in a fixed order
 * and throws on the first one it cannot find. Every public method except getRootView first asks
 * PatchProxy whether an installed patch supplies the result, and runs its own body only when none
 * does.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class DialogAutoOrderWeekBinding implements ViewBinding {
  /**
   * Handed to each PatchProxy.proxy call below; a patch installed here can take over a method,
   * otherwise the method's own body runs.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final TextView fourthText;

  @NonNull
  public final TextView fifthText;

  @NonNull
  public final TextView sixthText;

  @NonNull
  public final TextView seventhText;

  @NonNull
  public final TextView eighthText;

  @NonNull
  public final TextView ninthText;

  /**
   * Private, so instances come only from bind, after each argument has been checked non-null.
   */
  private DialogAutoOrderWeekBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageView,
      @NonNull TextView firstText, @NonNull TextView secondText, @NonNull TextView thirdText,
      @NonNull TextView fourthText, @NonNull TextView fifthText, @NonNull TextView sixthText,
      @NonNull TextView seventhText, @NonNull TextView eighthText, @NonNull TextView ninthText) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
    this.fifthText = fifthText;
    this.sixthText = sixthText;
    this.seventhText = seventhText;
    this.eighthText = eighthText;
    this.ninthText = ninthText;
  }

  @NonNull
  public LinearLayout getRootView() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    // The method takes no arguments, so the proxy gets empty argument and type arrays; a supported
    // patch result replaces the getRootView call.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 396, new Class[0], View.class);
      if (proxyResult.isSupported) {
              return (View) proxyResult.result;
          }
    return getRootView();
  }

  @NonNull
  public static DialogAutoOrderWeekBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a patch this delegates with a null parent and attachToParent false, so the returned
    // root is detached.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 393, new Class[]{LayoutInflater.class}, DialogAutoOrderWeekBinding.class);
      if (proxyResult.isSupported) {
              return (DialogAutoOrderWeekBinding) proxyResult.result;
          }
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAutoOrderWeekBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The boolean is boxed as a Byte, 1 for true and 0 for false, to fit the Object[] argument
    // list.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, parent, new Byte((byte)(attachToParent?1:0))}, null, changeQuickRedirect, true, 394, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, DialogAutoOrderWeekBinding.class);
      if (proxyResult.isSupported) {
              return (DialogAutoOrderWeekBinding) proxyResult.result;
          }
    // Passing false here still lets a non-null parent supply layout params, while the attach step
    // is left to the explicit addView below.
    View root = inflater.inflate(R.layout.dialog_auto_order_week, parent, false);
    // A true flag needs a non-null parent; with a null parent, parent.addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so a missing child throws only once the root is already inside
    // parent.
    return bind(root);
  }

  @NonNull
  public static DialogAutoOrderWeekBinding bind(@NonNull View rootView) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 395, new Class[]{View.class}, DialogAutoOrderWeekBinding.class);
      if (proxyResult.isSupported) {
              return (DialogAutoOrderWeekBinding) proxyResult.result;
          }
    // Leaving the block means a required view was not found; id holds its resource id.
    int id;
    // Each step stores its id before findViewById, so on any break id names the absent view; for
    // example, with image_view found but text_first missing, the message carries text_first's
    // resource name.
    missingId: {
      id = R.id.image_view;
      ImageView imageView = (ImageView) rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.text_first;
      TextView firstText = (TextView) rootView.findViewById(id);
      if (firstText == null) {
        break missingId;
      }

      // Fields take the view looked up just before them: secondText holds text_fourth, thirdText
      // text_second, fourthText text_seventh, fifthText text_sixth, sixthText text_third,
      // seventhText textfifth, eighthText textninth, ninthText texteighth.
      id = R.id.text_fourth;
      TextView secondText = (TextView) rootView.findViewById(id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.text_second;
      TextView thirdText = (TextView) rootView.findViewById(id);
      if (thirdText == null) {
        break missingId;
      }

      id = R.id.text_seventh;
      TextView fourthText = (TextView) rootView.findViewById(id);
      if (fourthText == null) {
        break missingId;
      }

      id = R.id.text_sixth;
      TextView fifthText = (TextView) rootView.findViewById(id);
      if (fifthText == null) {
        break missingId;
      }

      id = R.id.text_third;
      TextView sixthText = (TextView) rootView.findViewById(id);
      if (sixthText == null) {
        break missingId;
      }

      id = R.id.textfifth;
      TextView seventhText = (TextView) rootView.findViewById(id);
      if (seventhText == null) {
        break missingId;
      }

      id = R.id.textninth;
      TextView eighthText = (TextView) rootView.findViewById(id);
      if (eighthText == null) {
        break missingId;
      }

      id = R.id.texteighth;
      TextView ninthText = (TextView) rootView.findViewById(id);
      if (ninthText == null) {
        break missingId;
      }

      // The root is cast only after all ten lookups succeed; a root of another type throws
      // ClassCastException here, not the missing-view error.
      return new DialogAutoOrderWeekBinding((LinearLayout) rootView, imageView, firstText,
          secondText, thirdText, fourthText, fifthText, sixthText, seventhText, eighthText,
          ninthText);
    }
    // getResourceName turns the numeric id into its full resource name for the message, reported
    // as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
