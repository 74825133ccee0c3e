/*
 * Binds the update dialog layout, whose root is a LinearLayout, to eight typed children: two
 * ConstraintLayouts, two ImageViews, a ScrollView and three TextViews. inflate loads the layout,
 * optionally adds it to a parent, and calls bind. bind resolves the children by id in declaration
 * order and throws a NullPointerException naming the first id it cannot find. Every public method
 * first asks the Robust PatchProxy and returns the patch's result when it reports support,
 * otherwise it runs its own body between Matrix trace enter and exit calls.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Hotel.MinoTro.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

public final class UpdateDialogBinding implements ViewBinding {

  /**
   * Static patch redirect consulted by all proxy calls here, static and instance alike.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * LinearLayout root of the dialog content, typed by getRootLayout and returned as a View by
   * getRoot.
   */
  @NonNull
  private final LinearLayout rootView;


  @NonNull
  public final ConstraintLayout clCenter;

  @NonNull
  public final ConstraintLayout clTop;
 @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivTop;

  @NonNull
  public final ScrollView svContent;
  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;
@NonNull
  public final TextView tvUpdate;

  /**
   * Reachable only from bind, so every argument has already passed its null check; arguments
   * follow the lookup order.
   */
  private UpdateDialogBinding(
          @NonNull LinearLayout rootView,
          @NonNull  ConstraintLayout clCenter,
          @NonNull ConstraintLayout clTop,
          @NonNull ImageView ivClose,
          @NonNull ImageView ivTop,
          @NonNull ScrollView svContent,
          @NonNull  TextView tvContent,
          @NonNull TextView tvTitle,
          @NonNull TextView tvUpdate) {
    this.rootView = rootView;
    this.clCenter = clCenter;
    this.clTop = clTop;
    this.ivClose = ivClose;
    this.ivTop = ivTop;
    this.svContent = svContent;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
    this.tvUpdate = tvUpdate;
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Instance call, so this is passed as the receiver and the static flag is false.
    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 914, new Class[]{});
    if (proxy.isSupported) {
      return (View) proxy.result;
    }
    return getRootLayout();
  }

  @NonNull
  public static UpdateDialogBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 911, new Class[]{LayoutInflater.class});
    if (proxy.isSupported) {
      return (UpdateDialogBinding) proxy.result;
    }
    AppMethodBeat.i(3151);
    // A null parent and false mean the returned root is detached and has no layout params from any
    // container.
    UpdateDialogBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(3151);
    return binding;
  }

  @NonNull
  public static UpdateDialogBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is boxed as byte 1 or 0 for the proxy's argument array.
    Object[] params = {inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)};
    PatchProxyResult proxy = PatchProxy.proxy(params, null, changeQuickRedirect, true, 912, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE});
    if (proxy.isSupported) {
      return (UpdateDialogBinding) proxy.result;
    }
    AppMethodBeat.i(3161);
    // attachToRoot is fixed at false so the inflater returns the dialog root, not the parent;
    // attaching is decided separately below.
    View root = inflater.inflate(R.layout.update_dialog, parent, false);
    // A true flag requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so a missing child throws while the root already sits in the
    // parent.
    UpdateDialogBinding bind = bind(root);
    AppMethodBeat.o(3161);
    return bind;
  }

  @NonNull
  public static UpdateDialogBinding bind(@NonNull View rootView) {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 913, new Class[]{View.class});
    if (proxy.isSupported) {
      return (UpdateDialogBinding) proxy.result;
    }
    // Enter trace; the exit with the same number runs on both the success path and the failure
    // path.
    AppMethodBeat.i(3179);
    // The first missing child view leaves the block and reports its id.
    int id;
    // Each step writes id before looking it up, so a break leaves id naming the missing view. For
    // example, if tvTitle and tvUpdate are both absent, the exception reports tvTitle because it
    // is checked first.
    missingId: {
    id = R.id.clCenter;
    ConstraintLayout clCenter = ViewBindings.findChildViewById(rootView, id);
    if (clCenter == null) {
      break missingId;
    }

      id = R.id.clTop;
    ConstraintLayout clTop = ViewBindings.findChildViewById(rootView, id);
    if (clTop == null) {
      break missingId;
    }

      id = R.id.ivClose;
    ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
    if (ivClose == null) {
      break missingId;
    }

      id = R.id.ivTop;
    ImageView ivTop = ViewBindings.findChildViewById(rootView, id);
    if (ivTop == null) {
      break missingId;
    }

      id = R.id.svContent;
    // The ScrollView type is taken from this declaration, so a view of another class under this id
    // throws ClassCastException instead of yielding null.
    ScrollView svContent = ViewBindings.findChildViewById(rootView, id);
    if (svContent == null) {
      break missingId;
    }

      id = R.id.tvContent;
    TextView tvContent = ViewBindings.findChildViewById(rootView, id);
    if (tvContent == null) {
      break missingId;
    }

      id = R.id.tvTitle;
    TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
    if (tvTitle == null) {
      break missingId;
    }

      id = R.id.tvUpdate;
    TextView tvUpdate = ViewBindings.findChildViewById(rootView, id);
    if (tvUpdate == null) {
      break missingId;
    }

      // The root cast requires a LinearLayout at the top of the layout; any other type throws
      // ClassCastException here.
      UpdateDialogBinding binding = new UpdateDialogBinding((LinearLayout) rootView,
            clCenter, clTop, ivClose, ivTop, svContent, tvContent, tvTitle, tvUpdate);
    AppMethodBeat.o(3179);
      return binding;
    }
      // getResourceName converts the numeric id into its full name for the message, and throws
      // Resources.NotFoundException if the id has none.
      String resourceName = rootView.getResources().getResourceName(id);
      NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(resourceName));
      AppMethodBeat.o(3179);
      throw exception;
  }
}
