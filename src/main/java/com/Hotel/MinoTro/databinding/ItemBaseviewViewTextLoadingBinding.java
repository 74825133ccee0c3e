/*
 * Binds the item_baseview_view_text_loading content, a close image, a loading container, a message
 * text and a Lottie animation view, into typed fields. Unlike list-item bindings, inflate attaches
 * the layout straight into a required parent and then binds the parent itself, so getRoot returns
 * that parent rather than a new view. bind looks up the four children in a fixed order and throws
 * on the first one missing. Both static methods defer to PatchProxy.proxy first and pair
 * AppMethodBeat.i with AppMethodBeat.o on every exit.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Hotel.MinoTro.R;
import com.airbnb.lottie.LottieAnimationView;
import com.ctrip.ibu.localization.shark.widget.I18nTextView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

public final class ItemBaseviewViewTextLoadingBinding implements ViewBinding {
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Held only as View because it is whatever was passed to bind, here the parent from inflate; no
   * cast is made, so any view type is accepted.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RelativeLayout loading;

  @NonNull
  public final I18nTextView tvMessage;

  @NonNull
  public final LottieAnimationView vLoading;

  private ItemBaseviewViewTextLoadingBinding(@NonNull View rootView, @NonNull ImageView ivClose,
      @NonNull RelativeLayout loading, @NonNull I18nTextView tvMessage,
      @NonNull LottieAnimationView vLoading) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.loading = loading;
    this.tvMessage = tvMessage;
    this.vLoading = vLoading;
  }

  @Override
  @NonNull
  public View getRoot() {
    // No PatchProxy check here, unlike the static methods.
    return rootView;
  }

  @NonNull
  public static ItemBaseviewViewTextLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, parent}, null, changeQuickRedirect, true, 707,
        new Class[]{LayoutInflater.class, ViewGroup.class});
    if (result.isSupported) {
      return (ItemBaseviewViewTextLoadingBinding) result.result;
    }
    AppMethodBeat.i(3006);
    // Checked explicitly because the parent is both attach target and bind root; AppMethodBeat.o
    // runs before the throw to keep the trace pair matched.
    if (parent == null) {
      NullPointerException exception = new NullPointerException("parent");
      AppMethodBeat.o(3006);
      throw exception;
    }
    // The two-argument inflate attaches the content to parent, so the children are then found by
    // searching parent itself.
    inflater.inflate(R.layout.item_baseview_view_text_loading, parent);
    ItemBaseviewViewTextLoadingBinding binding = bind(parent);
    AppMethodBeat.o(3006);
    return binding;
  }

  @NonNull
  public static ItemBaseviewViewTextLoadingBinding bind(@NonNull View rootView) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 708,
        new Class[]{View.class});
    if (result.isSupported) {
      return (ItemBaseviewViewTextLoadingBinding) result.result;
    }
    AppMethodBeat.i(3021);
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      // Lookup order decides which id the error names: with iv_close and v_loading both absent,
      // the message names iv_close.
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.loading;
      RelativeLayout loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.tv_message;
      I18nTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.v_loading;
      LottieAnimationView vLoading = ViewBindings.findChildViewById(rootView, id);
      if (vLoading == null) {
        break missingId;
      }

      ItemBaseviewViewTextLoadingBinding binding = new ItemBaseviewViewTextLoadingBinding(rootView, ivClose,
          loading, tvMessage, vLoading);
      AppMethodBeat.o(3021);
      return binding;
    }
    // getResourceName gives the package:type/entry form, so a missing tv_message reads "Missing
    // required view with ID: <package>:id/tv_message".
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(3021);
    throw exception;
  }
}
