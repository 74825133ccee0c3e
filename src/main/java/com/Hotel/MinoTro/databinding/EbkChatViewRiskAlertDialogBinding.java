/*
 * Gives typed access to the views of a dialog layout whose FrameLayout root holds another
 * FrameLayout, a LinearLayout, a RelativeLayout and two TextViews. inflate inflates the layout
 * unattached, optionally adds it to the parent and passes the root to bind. bind looks up five
 * children by id in order and throws, naming the first absent one. The root itself fills two
 * fields, because rootContainer is not looked up but is the cast root view. getRoot and the static
 * methods first defer to PatchProxy and return its result when isSupported is set.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Hotel.MinoTro.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

public final class EbkChatViewRiskAlertDialogBinding implements ViewBinding {
  /**
   * Static hook given to each PatchProxy.proxy call; one assignment reaches every instance and the
   * static factories.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flBack;

  /**
   * Never a child lookup: bind assigns the root view here, so it cannot be missing, but a
   * non-FrameLayout root throws ClassCastException.
   */
  @NonNull
  public final FrameLayout rootContainer;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final RelativeLayout rlAlertTop;

  @NonNull
  public final TextView tvAlertTitle;

  @NonNull
  public final TextView tvRiskAlertContent;

  private EbkChatViewRiskAlertDialogBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flBack, @NonNull FrameLayout rootContainer,
      @NonNull LinearLayout llContent, @NonNull RelativeLayout rlAlertTop,
      @NonNull TextView tvAlertTitle, @NonNull TextView tvRiskAlertContent) {
    this.rootView = rootView;
    this.flBack = flBack;
    this.rootContainer = rootContainer;
    this.llContent = llContent;
    this.rlAlertTop = rlAlertTop;
    this.tvAlertTitle = tvAlertTitle;
    this.tvRiskAlertContent = tvRiskAlertContent;
  }

  @NonNull
  public FrameLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 588,
        new Class[0]);
    if (result.isSupported) {
      return (View) result.result;
    }
    return getRootLayout();
  }

  @NonNull
  public static EbkChatViewRiskAlertDialogBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 585,
        new Class[]{LayoutInflater.class});
    if (result.isSupported) {
      return (EbkChatViewRiskAlertDialogBinding) result.result;
    }
    AppMethodBeat.i(2912);
    EbkChatViewRiskAlertDialogBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(2912);
    return binding;
  }

  @NonNull
  public static EbkChatViewRiskAlertDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The boolean is boxed as a Byte (1 or 0) in the argument array while the signature array
    // lists boolean.class.
    PatchProxyResult result = PatchProxy.proxy(
        new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null,
        changeQuickRedirect, true, 586,
        new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class});
    if (result.isSupported) {
      return (EbkChatViewRiskAlertDialogBinding) result.result;
    }
    AppMethodBeat.i(2918);
    // attachToRoot false keeps the returned view the layout root that bind casts; a non-null
    // parent only lends layout params here.
    View root = inflater.inflate(R.layout.ebk_chat_view_risk_alert_dialog, parent, false);
    // With attachToParent true the parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    EbkChatViewRiskAlertDialogBinding binding = bind(root);
    AppMethodBeat.o(2918);
    return binding;
  }

  @NonNull
  public static EbkChatViewRiskAlertDialogBinding bind(@NonNull View rootView) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 587,
        new Class[]{View.class});
    if (result.isSupported) {
      return (EbkChatViewRiskAlertDialogBinding) result.result;
    }
    AppMethodBeat.i(2937);
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    // A break leaves id at the failed lookup; e.g. with flBack found but llContent absent, the
    // message names llContent.
    missingId: {
      id = R.id.flBack;
      FrameLayout flBack = ViewBindings.findChildViewById(rootView, id);
      if (flBack == null) {
        break missingId;
      }

      // Cast placed after the flBack check, so a missing flBack is reported before a wrong root
      // type; no break follows because the root is already known to exist.
      FrameLayout rootContainer = (FrameLayout) rootView;

      id = R.id.llContent;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.rlAlertTop;
      RelativeLayout rlAlertTop = ViewBindings.findChildViewById(rootView, id);
      if (rlAlertTop == null) {
        break missingId;
      }

      id = R.id.tvAlertTitle;
      TextView tvAlertTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAlertTitle == null) {
        break missingId;
      }

      id = R.id.tvRiskAlertContent;
      TextView tvRiskAlertContent = ViewBindings.findChildViewById(rootView, id);
      if (tvRiskAlertContent == null) {
        break missingId;
      }

      // rootContainer is passed twice, filling both the private root and the public rootContainer
      // with the same view.
      EbkChatViewRiskAlertDialogBinding binding = new EbkChatViewRiskAlertDialogBinding(
          rootContainer, flBack, rootContainer, llContent, rlAlertTop, tvAlertTitle,
          tvRiskAlertContent);
      AppMethodBeat.o(2937);
      return binding;
    }
    // The numeric id is turned into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException exception =
        new NullPointerException("Missing required view with ID: ".concat(missingId));
    // Keeps the trace exit paired with the entry on the failure path.
    AppMethodBeat.o(2937);
    throw exception;
  }
}
