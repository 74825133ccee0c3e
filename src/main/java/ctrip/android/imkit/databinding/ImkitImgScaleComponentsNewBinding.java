/*
 * Inflates or binds the imkit_img_scale_components_new layout and holds typed references to its
 * RelativeLayout root and nine child views, including a ViewPagerFixed. Both inflate overloads
 * inflate detached, optionally add the root to parent, and pass it to bind. bind looks the views
 * up one by one and throws a NullPointerException naming the first missing field. Otherwise it
 * passes all references to the private constructor. After that, callers read the public final
 * fields.
 */
package ctrip.android.imkit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ctrip.android.imkit.R;
import ctrip.android.imkit.widget.gallery.ViewPagerFixed;

public final class ImkitImgScaleComponentsNewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Found under R.id.container. findViewById also tests the root itself, so if the layout's top
   * view carried that ID, this field would be the same object getRoot returns.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final FrameLayout galleryBottomBar;

  @NonNull
  public final ImageView iconImgAlbum;

  @NonNull
  public final TextView imgContentDiscript;

  @NonNull
  public final View imgContentShadow;

  @NonNull
  public final TextView imgTitle;

  /**
   * Assigned straight from the generic findViewById in bind. A view under R.id.pager that is not a
   * ViewPagerFixed fails there with ClassCastException rather than the missing-view message.
   */
  @NonNull
  public final ViewPagerFixed pager;

  @NonNull
  public final TextView preImgPageNum;

  @NonNull
  public final RelativeLayout viewContain;

  /**
   * Stores references only. bind has already ensured each argument is non-null, and the order must
   * match the call at the end of bind.
   */
  private ImkitImgScaleComponentsNewBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout container, @NonNull FrameLayout galleryBottomBar,
      @NonNull ImageView iconImgAlbum, @NonNull TextView imgContentDiscript,
      @NonNull View imgContentShadow, @NonNull TextView imgTitle, @NonNull ViewPagerFixed pager,
      @NonNull TextView preImgPageNum, @NonNull RelativeLayout viewContain) {
    this.rootView = rootView;
    this.container = container;
    this.galleryBottomBar = galleryBottomBar;
    this.iconImgAlbum = iconImgAlbum;
    this.imgContentDiscript = imgContentDiscript;
    this.imgContentShadow = imgContentShadow;
    this.imgTitle = imgTitle;
    this.pager = pager;
    this.preImgPageNum = preImgPageNum;
    this.viewContain = viewContain;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImkitImgScaleComponentsNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImkitImgScaleComponentsNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so LayoutInflater returns the layout's top view
    // rather than parent. That top view is what bind needs.
    View root = inflater.inflate(R.layout.imkit_img_scale_components_new, parent, false);
    // attachToParent true with a null parent fails at addView, so attaching requires a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view holding this layout. The root must be a RelativeLayout because of the cast
   * at the constructor call.
   */
  @NonNull
  public static ImkitImgScaleComponentsNewBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its field name.
    String missingId;
    // Each failed lookup breaks to the throw after the block. Later views are never searched once
    // one is missing.
    missingId: {
      // Assigned before the lookup so the break reports this field's name if R.id.container is not
      // found.
      missingId = "container";
      RelativeLayout container = rootView.findViewById(R.id.container);
      if (container == null) {
        break missingId;
      }

      missingId = "galleryBottomBar";
      FrameLayout galleryBottomBar = rootView.findViewById(R.id.gallery_bottom_bar);
      if (galleryBottomBar == null) {
        break missingId;
      }

      missingId = "iconImgAlbum";
      ImageView iconImgAlbum = rootView.findViewById(R.id.icon_img_album);
      if (iconImgAlbum == null) {
        break missingId;
      }

      missingId = "imgContentDiscript";
      TextView imgContentDiscript = rootView.findViewById(R.id.img_content_discript);
      if (imgContentDiscript == null) {
        break missingId;
      }

      missingId = "imgContentShadow";
      View imgContentShadow = rootView.findViewById(R.id.img_content_shadow);
      if (imgContentShadow == null) {
        break missingId;
      }

      missingId = "imgTitle";
      TextView imgTitle = rootView.findViewById(R.id.img_title);
      if (imgTitle == null) {
        break missingId;
      }

      missingId = "pager";
      ViewPagerFixed pager = rootView.findViewById(R.id.pager);
      if (pager == null) {
        break missingId;
      }

      missingId = "preImgPageNum";
      TextView preImgPageNum = rootView.findViewById(R.id.pre_img_page_num);
      if (preImgPageNum == null) {
        break missingId;
      }

      missingId = "viewContain";
      RelativeLayout viewContain = rootView.findViewById(R.id.view_contain);
      if (viewContain == null) {
        break missingId;
      }

      // Runs only after all nine lookups returned non-null. A root that is not a RelativeLayout
      // throws ClassCastException here.
      return new ImkitImgScaleComponentsNewBinding((RelativeLayout) rootView, container,
          galleryBottomBar, iconImgAlbum, imgContentDiscript, imgContentShadow, imgTitle, pager,
          preImgPageNum, viewContain);
    }
    // Example: if img_title is absent but the five views checked before it exist, the message is
    // "Missing required view with ID: imgTitle". pager, preImgPageNum and viewContain are never
    // looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
