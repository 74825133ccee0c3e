/*
 * Binds the item_baseview_view_text_loading_df content, a close frame, a close image, a loading
 * container, a message text and a Lottie animation view, into typed fields. inflate adds the
 * layout into a required parent and binds that parent, so the binding's root is the caller's
 * container, not a freshly inflated view. bind resolves the five children in a fixed order,
 * starting with flClose, and throws NullPointerException naming the first missing id. Static
 * methods consult PatchProxy.proxy before their own body, and every exit calls AppMethodBeat.o to
 * match the earlier AppMethodBeat.i.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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

public final class ItemBaseviewViewTextLoadingDfBinding implements ViewBinding {
  /**
   * Shared by the PatchProxy.proxy calls in inflate and bind; getRoot makes none.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout flClose;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RelativeLayout loading;

  @NonNull
  public final I18nTextView tvMessage;

  @NonNull
  public final LottieAnimationView vLoading;

  private ItemBaseviewViewTextLoadingDfBinding(@NonNull View rootView,
      @NonNull FrameLayout flClose, @NonNull ImageView ivClose, @NonNull RelativeLayout loading,
      @NonNull I18nTextView tvMessage, @NonNull LottieAnimationView vLoading) {
    this.rootView = rootView;
    this.flClose = flClose;
    this.ivClose = ivClose;
    this.loading = loading;
    this.tvMessage = tvMessage;
    this.vLoading = vLoading;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the stored root directly without consulting PatchProxy.
    return rootView;
  }

  @NonNull
  public static ItemBaseviewViewTextLoadingDfBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, parent}, null, changeQuickRedirect, true, 709,
        new Class[]{LayoutInflater.class, ViewGroup.class});
    if (result.isSupported) {
      return (ItemBaseviewViewTextLoadingDfBinding) result.result;
    }
    AppMethodBeat.i(3009);
    // A null parent would leave the layout with nowhere to attach and nothing to bind, so it is
    // rejected with a NullPointerException naming "parent".
    if (parent == null) {
      NullPointerException exception = new NullPointerException("parent");
      AppMethodBeat.o(3009);
      throw exception;
    }
    // Attaches to parent right away, which is why parent rather than a returned view is passed to
    // bind.
    inflater.inflate(R.layout.item_baseview_view_text_loading_df, parent);
    ItemBaseviewViewTextLoadingDfBinding binding = bind(parent);
    AppMethodBeat.o(3009);
    return binding;
  }

  @NonNull
  public static ItemBaseviewViewTextLoadingDfBinding bind(@NonNull View rootView) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 710,
        new Class[]{View.class});
    if (result.isSupported) {
      return (ItemBaseviewViewTextLoadingDfBinding) result.result;
    }
    AppMethodBeat.i(3028);
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      // flClose is checked before iv_close, so when both are missing the error names flClose.
      id = R.id.flClose;
      FrameLayout flClose = ViewBindings.findChildViewById(rootView, id);
      if (flClose == null) {
        break missingId;
      }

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
      // Last lookup; if every earlier view was found but v_loading is not, id is R.id.v_loading
      // when the block is left.
      LottieAnimationView vLoading = ViewBindings.findChildViewById(rootView, id);
      if (vLoading == null) {
        break missingId;
      }

      ItemBaseviewViewTextLoadingDfBinding binding = new ItemBaseviewViewTextLoadingDfBinding(rootView, flClose,
          ivClose, loading, tvMessage, vLoading);
      AppMethodBeat.o(3028);
      return binding;
    }
    // The resource name includes package and type, for example <package>:id/flClose, which makes
    // the message identify the exact missing entry.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(3028);
    throw exception;
  }
}
