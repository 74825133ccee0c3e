/*
 * Binds the views of the image-orientation check layout to typed fields so callers can reach them
 * without repeated lookups. Both inflate overloads end in bind, which finds seven child views by
 * id and builds the binding, or throws an exception naming the first one that is absent. Every
 * method first offers its arguments to PatchProxy with the shared changeQuickRedirect field. When
 * the result reports isSupported, that result is returned and the method's own body is skipped.
 * All fields are final, so a binding never changes after it is built.
 */
package com.android.common.universalimageloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.android.common.universalimageloader.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class ActivityCheckImageOrientationBinding implements ViewBinding {
  /**
   * Every method of this class hands this field to PatchProxy as the redirect; the static methods
   * pass null as receiver with true, while getRoot passes this with false.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * The top view of the layout. bind casts its argument to LinearLayout, so binding a view of any
   * other type throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnRightLh;

  @NonNull
  public final LinearLayout bvBackLh;

  @NonNull
  public final RecyclerView checkImagesRecyclerView;

  @NonNull
  public final RelativeLayout hlHeadAr;

  @NonNull
  public final LinearLayout hlHeadLL;

  @NonNull
  public final TextView tvTitleLh;

  @NonNull
  public final TextView tvTitleVb;

  private ActivityCheckImageOrientationBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnRightLh, @NonNull LinearLayout bvBackLh,
      @NonNull RecyclerView checkImagesRecyclerView, @NonNull RelativeLayout hlHeadAr,
      @NonNull LinearLayout hlHeadLL, @NonNull TextView tvTitleLh, @NonNull TextView tvTitleVb) {
    this.rootView = rootView;
    this.btnRightLh = btnRightLh;
    this.bvBackLh = bvBackLh;
    this.checkImagesRecyclerView = checkImagesRecyclerView;
    this.hlHeadAr = hlHeadAr;
    this.hlHeadLL = hlHeadLL;
    this.tvTitleLh = tvTitleLh;
    this.tvTitleVb = tvTitleVb;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5777, new Class[0], View.class);
    if (proxyResult.isSupported) {
        return (LinearLayout) proxyResult.result;
    }
    return rootView;
  }

  @NonNull
  public static ActivityCheckImageOrientationBinding inflate(
      @NonNull LayoutInflater inflater) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 5774, new Class[]{LayoutInflater.class}, ActivityCheckImageOrientationBinding.class);
    if (proxyResult.isSupported) {
        return (ActivityCheckImageOrientationBinding) proxyResult.result;
    }
    // Same as inflating with no parent and no attach, so the root gets no layout params from any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCheckImageOrientationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 5775, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, ActivityCheckImageOrientationBinding.class);
    if (proxyResult.isSupported) {
        return (ActivityCheckImageOrientationBinding) proxyResult.result;
    }
    // Inflates unattached and adds the view by hand, because LayoutInflater with attach true would
    // return the parent, and bind needs the layout's own root.
    View root = inflater.inflate(R.layout.activity_check_image_orientation, parent, false);
    // With attachToParent true the parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCheckImageOrientationBinding bind(@NonNull View rootView) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 5776, new Class[]{View.class}, ActivityCheckImageOrientationBinding.class);
    if (proxyResult.isSupported) {
        return (ActivityCheckImageOrientationBinding) proxyResult.result;
    }
    // Each step records the name of the view being looked up for the error message.
    String missingId;
    // A break leaves this labeled block and skips the return, landing on the throw with missingId
    // holding the first view not found. Lookups run in field order, so any later absences are not
    // reported.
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

      missingId = "checkImagesRecyclerView";
      RecyclerView checkImagesRecyclerView = rootView.findViewById(R.id.checkImagesRecyclerView);
      if (checkImagesRecyclerView == null) {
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

      missingId = "tvTitleLh";
      TextView tvTitleLh = rootView.findViewById(R.id.tv_title_lh);
      if (tvTitleLh == null) {
        break missingId;
      }

      missingId = "tvTitleVb";
      TextView tvTitleVb = rootView.findViewById(R.id.tv_title_vb);
      if (tvTitleVb == null) {
        break missingId;
      }

      return new ActivityCheckImageOrientationBinding((LinearLayout) rootView, btnRightLh,
          bvBackLh, checkImagesRecyclerView, hlHeadAr, hlHeadLL, tvTitleLh, tvTitleVb);
    }
    // Example: a layout lacking bv_back_lh passes the btn_right_lh check, then breaks, and the
    // message reads Missing required view with ID: bvBackLh.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
