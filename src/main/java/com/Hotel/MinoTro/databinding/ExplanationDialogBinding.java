/*
 * Binds the explanation_dialog layout: a LinearLayoutCompat root holding a delete image, a layout
 * named overRatingDelete and a RecyclerView. inflate creates the tree without attaching it,
 * optionally adds it to the parent, and then calls bind, which resolves each child by id and
 * builds the holder. bind, both inflate overloads and getRoot first pass their arguments to
 * PatchProxy.proxy with the static changeQuickRedirect, and return the proxied result when it is
 * supported. A missing child makes bind throw a NullPointerException carrying that id's resource
 * name.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.Hotel.MinoTro.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class ExplanationDialogBinding implements ViewBinding {

  /**
   * Static redirect consulted by every PatchProxy.proxy call in this class; no instance state is
   * involved.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  private final LinearLayoutCompat rootLayout;

  @NonNull
  public final ImageView deleteImage;

  @NonNull
  public final LinearLayout overRatingDeleteLayout;

  @NonNull
  public final RecyclerView explanationRecycler;

  /**
   * Reachable only from bind, so the three public fields are non-null in any instance.
   */
  private ExplanationDialogBinding(@NonNull LinearLayoutCompat rootLayout,
      @NonNull ImageView deleteImage, @NonNull LinearLayout overRatingDeleteLayout,
      @NonNull RecyclerView explanationRecycler) {
    this.rootLayout = rootLayout;
    this.deleteImage = deleteImage;
    this.overRatingDeleteLayout = overRatingDeleteLayout;
    this.explanationRecycler = explanationRecycler;
  }

  @NonNull
  public static ExplanationDialogBinding bind(@NonNull View rootView) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 827, new Class[]{View.class}, ExplanationDialogBinding.class);
    if (proxyResult.isSupported) {
      return (ExplanationDialogBinding) proxyResult.result;
    }
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // The views are checked in this order: imgDelete, then overRatingDelete, then
    // xrv_explanation_dialog. The first one missing ends the block, so if both imgDelete and
    // xrv_explanation_dialog are absent, the message names imgDelete.
    missingId: {
      id = R.id.imgDelete;
      ImageView deleteImage = rootView.findViewById(id);
      if (deleteImage == null) {
        break missingId;
      }

      id = R.id.overRatingDelete;
      LinearLayout overRatingDeleteLayout = rootView.findViewById(id);
      if (overRatingDeleteLayout == null) {
        break missingId;
      }

      id = R.id.xrv_explanation_dialog;
      RecyclerView explanationRecycler = rootView.findViewById(id);
      if (explanationRecycler == null) {
        break missingId;
      }

      // Casting requires the passed view to be a LinearLayoutCompat; a layout with another root
      // type fails here rather than at lookup.
      return new ExplanationDialogBinding((LinearLayoutCompat) rootView, deleteImage,
          overRatingDeleteLayout, explanationRecycler);
    }
    // getResourceName turns the numeric id into its package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ExplanationDialogBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 825, new Class[]{LayoutInflater.class}, ExplanationDialogBinding.class);
    if (proxyResult.isSupported) {
      return (ExplanationDialogBinding) proxyResult.result;
    }
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExplanationDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The flag is carried in the argument array boxed as a Byte: 1 for true, 0 for false.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 826, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, ExplanationDialogBinding.class);
    if (proxyResult.isSupported) {
      return (ExplanationDialogBinding) proxyResult.result;
    }
    // The parent is passed for layout params only; attachToRoot stays false so that root is the
    // inflated view itself.
    View root = inflater.inflate(R.layout.explanation_dialog, parent, false);
    // Adding happens before bind, so a missing child throws only after the view is already in the
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public LinearLayoutCompat getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 828, new Class[0], View.class);
    if (proxyResult.isSupported) {
      return (View) proxyResult.result;
    }
    // Returns the bound root, typed as View to satisfy ViewBinding.
    return getRootLayout();
  }
}
