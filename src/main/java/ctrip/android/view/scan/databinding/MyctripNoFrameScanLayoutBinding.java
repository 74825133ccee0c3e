/*
 * Binds the no-frame scan layout, whose root is a RelativeLayout, to sixteen typed child fields.
 * These are image and text views, nested layouts, a CheckBox, a MySurfaceView and a
 * ViewfinderView. The inflate overloads build the view tree and hand it to bind. bind resolves
 * every child by ID in a fixed order and either builds the binding or throws, naming the first
 * child not found. Every field is final and set once in the private constructor, so a binding
 * always reflects one inflated tree.
 */
package ctrip.android.view.scan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ctrip.android.view.scan.R;
import ctrip.android.view.scan.view.MySurfaceView;
import ctrip.android.view.scan.view.ViewfinderView;

public final class MyctripNoFrameScanLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView cpBindQueBtn;

  @NonNull
  public final TextView cpBindTips;

  @NonNull
  public final MySurfaceView previewView;

  @NonNull
  public final ImageView scanBackImage;

  @NonNull
  public final ImageView scanIdcardImg;

  @NonNull
  public final RelativeLayout scanIdcardSel;

  @NonNull
  public final TextView scanIdcardText;

  @NonNull
  public final ImageView scanImageSel;

  /**
   * Typed as CheckBox, so the layout must declare this ID as a CheckBox or a subclass of it;
   * otherwise the typed assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CheckBox scanLightImage;

  @NonNull
  public final ImageView scanPassportImg;

  @NonNull
  public final RelativeLayout scanPassportSel;

  @NonNull
  public final TextView scanPassportText;

  @NonNull
  public final ImageView scanPhotograph;

  @NonNull
  public final RelativeLayout scanQueView;

  @NonNull
  public final LinearLayout scanSelect;

  @NonNull
  public final ViewfinderView viewfinderView;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   * The fields are public and final, so callers read views directly without further lookups.
   */
  private MyctripNoFrameScanLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView cpBindQueBtn, @NonNull TextView cpBindTips,
      @NonNull MySurfaceView previewView, @NonNull ImageView scanBackImage,
      @NonNull ImageView scanIdcardImg, @NonNull RelativeLayout scanIdcardSel,
      @NonNull TextView scanIdcardText, @NonNull ImageView scanImageSel,
      @NonNull CheckBox scanLightImage, @NonNull ImageView scanPassportImg,
      @NonNull RelativeLayout scanPassportSel, @NonNull TextView scanPassportText,
      @NonNull ImageView scanPhotograph, @NonNull RelativeLayout scanQueView,
      @NonNull LinearLayout scanSelect, @NonNull ViewfinderView viewfinderView) {
    this.rootView = rootView;
    this.cpBindQueBtn = cpBindQueBtn;
    this.cpBindTips = cpBindTips;
    this.previewView = previewView;
    this.scanBackImage = scanBackImage;
    this.scanIdcardImg = scanIdcardImg;
    this.scanIdcardSel = scanIdcardSel;
    this.scanIdcardText = scanIdcardText;
    this.scanImageSel = scanImageSel;
    this.scanLightImage = scanLightImage;
    this.scanPassportImg = scanPassportImg;
    this.scanPassportSel = scanPassportSel;
    this.scanPassportText = scanPassportText;
    this.scanPhotograph = scanPhotograph;
    this.scanQueView = scanQueView;
    this.scanSelect = scanSelect;
    this.viewfinderView = viewfinderView;
  }

  /**
   * Returns the root that was passed to bind; bind's cast has already rejected any root that is
   * not a RelativeLayout.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Builds a detached tree with no parent to resolve layout params against; the caller adds
   * getRoot() to a container where needed.
   */
  @NonNull
  public static MyctripNoFrameScanLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyctripNoFrameScanLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached, so the returned View is this layout's root and not parent; parent,
    // if given, only supplies layout params.
    View root = inflater.inflate(R.layout.myctrip_no_frame_scan_layout, parent, false);
    // Attaching is done here by hand, so attachToParent true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyctripNoFrameScanLayoutBinding bind(@NonNull View rootView) {
    // Name of the first required view that is missing from the layout
    String missingId;
    // This labeled block works as a forward jump. Each lookup first records its field name in
    // missingId, and any null result breaks out to the throw with that name. Reaching the return
    // means all sixteen children exist.
    missingId: {
      missingId = "cpBindQueBtn";
      ImageView cpBindQueBtn = rootView.findViewById(R.id.cp_bind_que_btn);
      if (cpBindQueBtn == null) {
        break missingId;
      }

      missingId = "cpBindTips";
      TextView cpBindTips = rootView.findViewById(R.id.cp_bind_tips);
      if (cpBindTips == null) {
        break missingId;
      }

      missingId = "previewView";
      // The typed assignments require these IDs to map to MySurfaceView and ViewfinderView
      // instances in the layout, or they throw ClassCastException.
      MySurfaceView previewView = rootView.findViewById(R.id.preview_view);
      if (previewView == null) {
        break missingId;
      }

      missingId = "scanBackImage";
      ImageView scanBackImage = rootView.findViewById(R.id.scan_back_image);
      if (scanBackImage == null) {
        break missingId;
      }

      missingId = "scanIdcardImg";
      ImageView scanIdcardImg = rootView.findViewById(R.id.scan_idcard_img);
      if (scanIdcardImg == null) {
        break missingId;
      }

      missingId = "scanIdcardSel";
      RelativeLayout scanIdcardSel = rootView.findViewById(R.id.scan_idcard_sel);
      if (scanIdcardSel == null) {
        break missingId;
      }

      missingId = "scanIdcardText";
      TextView scanIdcardText = rootView.findViewById(R.id.scan_idcard_text);
      if (scanIdcardText == null) {
        break missingId;
      }

      missingId = "scanImageSel";
      ImageView scanImageSel = rootView.findViewById(R.id.scan_image_sel);
      if (scanImageSel == null) {
        break missingId;
      }

      missingId = "scanLightImage";
      CheckBox scanLightImage = rootView.findViewById(R.id.scan_light_image);
      if (scanLightImage == null) {
        break missingId;
      }

      missingId = "scanPassportImg";
      ImageView scanPassportImg = rootView.findViewById(R.id.scan_passport_img);
      if (scanPassportImg == null) {
        break missingId;
      }

      missingId = "scanPassportSel";
      RelativeLayout scanPassportSel = rootView.findViewById(R.id.scan_passport_sel);
      if (scanPassportSel == null) {
        break missingId;
      }

      missingId = "scanPassportText";
      TextView scanPassportText = rootView.findViewById(R.id.scan_passport_text);
      if (scanPassportText == null) {
        break missingId;
      }

      missingId = "scanPhotograph";
      ImageView scanPhotograph = rootView.findViewById(R.id.scan_photograph);
      if (scanPhotograph == null) {
        break missingId;
      }

      missingId = "scanQueView";
      RelativeLayout scanQueView = rootView.findViewById(R.id.scan_que_view);
      if (scanQueView == null) {
        break missingId;
      }

      missingId = "scanSelect";
      LinearLayout scanSelect = rootView.findViewById(R.id.scan_select);
      if (scanSelect == null) {
        break missingId;
      }

      missingId = "viewfinderView";
      ViewfinderView viewfinderView = rootView.findViewById(R.id.viewfinder_view);
      if (viewfinderView == null) {
        break missingId;
      }

      // The cast requires the root itself to be a RelativeLayout; a different root type throws
      // ClassCastException here, even after every child was found.
      return new MyctripNoFrameScanLayoutBinding((RelativeLayout) rootView, cpBindQueBtn, cpBindTips,
          previewView, scanBackImage, scanIdcardImg, scanIdcardSel, scanIdcardText, scanImageSel,
          scanLightImage, scanPassportImg, scanPassportSel, scanPassportText, scanPhotograph,
          scanQueView, scanSelect, viewfinderView);
    }
    // Only reached through a break. For example, if scan_light_image is absent the message ends
    // with scanLightImage, and the IDs after it are never looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
