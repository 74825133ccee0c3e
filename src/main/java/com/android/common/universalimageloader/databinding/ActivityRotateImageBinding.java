/*
 * Binds the rotate-image layout's eleven child views, plus its root, to final typed fields. The
 * one-argument inflate delegates to the three-argument one, which inflates the layout resource and
 * hands the result to bind. bind resolves each id with findViewById and either returns a full
 * binding or throws an exception naming the missing view. Each method first consults PatchProxy
 * with changeQuickRedirect and, when the result is supported, returns that proxied result instead.
 * The binding only holds references: it sets no listeners and changes no view state.
 */
package com.android.common.universalimageloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.android.common.universalimageloader.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class ActivityRotateImageBinding implements ViewBinding {
  /**
   * Left null unless assigned elsewhere. Each method passes it to PatchProxy, and only a result
   * with isSupported set replaces the method's normal work.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Held as the layout's root and returned by getRoot. bind casts the view it receives, so only a
   * LinearLayout root can be bound.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnRightLh;

  @NonNull
  public final LinearLayout bvBackLh;

  @NonNull
  public final RelativeLayout hlHeadAr;

  @NonNull
  public final LinearLayout hlHeadLL;

  @NonNull
  public final AppCompatImageView ivBackVb;

  /**
   * Typed as FrameLayout because bind looks up R.id.layout into that type.
   */
  @NonNull
  public final FrameLayout layout;

  @NonNull
  public final TextView rotateAngle180;

  @NonNull
  public final TextView rotateAngle90;

  @NonNull
  public final AppCompatImageView rotateImg;

  @NonNull
  public final TextView rotateInverseAngle90;

  @NonNull
  public final TextView tvTitleLh;

  private ActivityRotateImageBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnRightLh, @NonNull LinearLayout bvBackLh,
      @NonNull RelativeLayout hlHeadAr, @NonNull LinearLayout hlHeadLL,
      @NonNull AppCompatImageView ivBackVb, @NonNull FrameLayout layout,
      @NonNull TextView rotateAngle180, @NonNull TextView rotateAngle90,
      @NonNull AppCompatImageView rotateImg, @NonNull TextView rotateInverseAngle90,
      @NonNull TextView tvTitleLh) {
    this.rootView = rootView;
    this.btnRightLh = btnRightLh;
    this.bvBackLh = bvBackLh;
    this.hlHeadAr = hlHeadAr;
    this.hlHeadLL = hlHeadLL;
    this.ivBackVb = ivBackVb;
    this.layout = layout;
    this.rotateAngle180 = rotateAngle180;
    this.rotateAngle90 = rotateAngle90;
    this.rotateImg = rotateImg;
    this.rotateInverseAngle90 = rotateInverseAngle90;
    this.tvTitleLh = tvTitleLh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // This is an instance method, so PatchProxy receives this and false; the static factories
    // below pass null and true.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5781, new Class[0], View.class);
    if (proxyResult.isSupported) {
        return (LinearLayout) proxyResult.result;
    }
    return rootView;
  }

  @NonNull
  public static ActivityRotateImageBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 5778, new Class[]{LayoutInflater.class}, ActivityRotateImageBinding.class);
    if (proxyResult.isSupported) {
        return (ActivityRotateImageBinding) proxyResult.result;
    }
    // Passes a null parent and false, so the new view is neither attached nor given layout params
    // derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRotateImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is boxed as a Byte of 1 or 0 in the argument array, while the signature array
    // keeps boolean.class.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 5779, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, ActivityRotateImageBinding.class);
    if (proxyResult.isSupported) {
        return (ActivityRotateImageBinding) proxyResult.result;
    }
    // Always inflates with attach false, because attaching here would make inflate return the
    // parent instead of the layout root that bind expects.
    View root = inflater.inflate(R.layout.activity_rotate_image, parent, false);
    // A true flag with a null parent fails at addView with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRotateImageBinding bind(@NonNull View rootView) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 5780, new Class[]{View.class}, ActivityRotateImageBinding.class);
    if (proxyResult.isSupported) {
        return (ActivityRotateImageBinding) proxyResult.result;
    }
    // Each step records the name of the view being looked up for the error message.
    String missingId;
    // Each failed check breaks out of this block and skips the constructor call; missingId then
    // holds the name set just before the lookup that failed.
    missingId: {
      missingId = "btnRightLh";
      TextView btnRightLh = rootView.findViewById(R.id.btn_right_lh);
      if (btnRightLh == null) {
        break missingId;
      }

      missingId = "bvBackLh";
      LinearLayout bvBackLh = rootView.findViewById(R.id.bv_back_lh);
      if (bvBackLh == null) {
        break missingId;
      }

      missingId = "hlHeadAr";
      RelativeLayout hlHeadAr = rootView.findViewById(R.id.hl_head_ar);
      if (hlHeadAr == null) {
        break missingId;
      }

      missingId = "hlHeadLL";
      LinearLayout hlHeadLL = rootView.findViewById(R.id.hl_head_LL);
      if (hlHeadLL == null) {
        break missingId;
      }

      missingId = "ivBackVb";
      AppCompatImageView ivBackVb = rootView.findViewById(R.id.iv_back_vb);
      if (ivBackVb == null) {
        break missingId;
      }

      missingId = "layout";
      FrameLayout layout = rootView.findViewById(R.id.layout);
      if (layout == null) {
        break missingId;
      }

      missingId = "rotateAngle180";
      TextView rotateAngle180 = rootView.findViewById(R.id.rotate_angle_180);
      if (rotateAngle180 == null) {
        break missingId;
      }

      missingId = "rotateAngle90";
      TextView rotateAngle90 = rootView.findViewById(R.id.rotate_angle_90);
      if (rotateAngle90 == null) {
        break missingId;
      }

      missingId = "rotateImg";
      AppCompatImageView rotateImg = rootView.findViewById(R.id.rotate_img);
      if (rotateImg == null) {
        break missingId;
      }

      missingId = "rotateInverseAngle90";
      TextView rotateInverseAngle90 = rootView.findViewById(R.id.rotate_inverse_angle_90);
      if (rotateInverseAngle90 == null) {
        break missingId;
      }

      missingId = "tvTitleLh";
      TextView tvTitleLh = rootView.findViewById(R.id.tv_title_lh);
      if (tvTitleLh == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded, so every view passed to the constructor is
      // non-null.
      return new ActivityRotateImageBinding((LinearLayout) rootView, btnRightLh, bvBackLh,
          hlHeadAr, hlHeadLL, ivBackVb, layout, rotateAngle180, rotateAngle90, rotateImg,
          rotateInverseAngle90, tvTitleLh);
    }
    // Example: if rotate_img is absent, the first eight lookups pass and the message ends with
    // rotateImg. The views after it are not checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
