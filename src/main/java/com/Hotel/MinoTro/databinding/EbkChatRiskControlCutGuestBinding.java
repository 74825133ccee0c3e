/*
 * Binds the cut guest risk control layout: a LinearLayout root holding one required TextView with
 * ID standing_rules. Both inflate methods end in bind, which finds that TextView or throws.
 * getRoot, bind and both inflate methods first let a patch answer through PatchProxy. bind and the
 * inflate methods then bracket their work with AppMethodBeat entry and exit marks that share one
 * number per method.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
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

public final class EbkChatRiskControlCutGuestBinding implements ViewBinding {

  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * getRoot returns this unless a patch answers; it is the view that was passed to bind.
   */
  @NonNull private final LinearLayout rootLayout;

  @NonNull public final TextView standingRules;

  private EbkChatRiskControlCutGuestBinding(@NonNull LinearLayout rootLayout,
      @NonNull TextView standingRules) {
    this.rootLayout = rootLayout;
    this.standingRules = standingRules;
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 392,
        new Class[0]);
    if (result.isSupported) {
      return (View) result.result;
    }
    return getRootLayout();
  }

  @NonNull
  public static EbkChatRiskControlCutGuestBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 389,
        new Class[]{LayoutInflater.class});
    if (result.isSupported) {
      return (EbkChatRiskControlCutGuestBinding) result.result;
    }
    AppMethodBeat.i(2764);
    // A null parent and attach set to false leave the view detached, so the caller has to place
    // getRoot() in a hierarchy.
    EbkChatRiskControlCutGuestBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(2764);
    return binding;
  }

  @NonNull
  public static EbkChatRiskControlCutGuestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    PatchProxyResult result = PatchProxy.proxy(
        new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null,
        changeQuickRedirect, true, 390, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class});
    if (result.isSupported) {
      return (EbkChatRiskControlCutGuestBinding) result.result;
    }
    AppMethodBeat.i(2773);
    // The layout root is inflated unattached so that bind receives it rather than parent. Any
    // addView happens afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.ebk_chat_risk_control_cut_guest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    EbkChatRiskControlCutGuestBinding binding = bind(root);
    AppMethodBeat.o(2773);
    return binding;
  }

  @NonNull
  public static EbkChatRiskControlCutGuestBinding bind(@NonNull View rootView) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 391,
        new Class[]{View.class});
    if (result.isSupported) {
      return (EbkChatRiskControlCutGuestBinding) result.result;
    }
    AppMethodBeat.i(2780);
    int id;
    // If standing_rules is not found among the root's descendants, break jumps past the return,
    // and the message names that ID with its full resource name, ending in id/standing_rules.
    missingId: {
      id = R.id.standing_rules;
      TextView standingRules = ViewBindings.findChildViewById(rootView, id);
      if (standingRules == null) {
        break missingId;
      }

      EbkChatRiskControlCutGuestBinding binding =
          new EbkChatRiskControlCutGuestBinding((LinearLayout) rootView, standingRules);
      AppMethodBeat.o(2780);
      return binding;
    }
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
    // The exit mark is recorded before the exception leaves the method, keeping the trace marks
    // paired.
    AppMethodBeat.o(2780);
    throw exception;
  }
}
