/*
 * Gives typed access to the views of a dialog layout whose LinearLayout root holds two
 * EbkNewButton views and two ImageViews. The one-argument inflate delegates to the three-argument
 * one, which inflates the layout unattached, adds it to the parent on request and then calls bind.
 * bind resolves the four children by id in a fixed order and throws a NullPointerException naming
 * the first one absent. getRoot and the static methods first offer the call to PatchProxy and
 * return its result when it reports isSupported.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Hotel.MinoTro.R;
import com.ctrip.minotro.aphone.view.EbkNewButton;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

public final class EbkChatWhatDidDialogBinding implements ViewBinding {
  /**
   * Static hook passed to every PatchProxy.proxy call in the class.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EbkNewButton cancelButton;

  @NonNull
  public final EbkNewButton sendButton;

  @NonNull
  public final ImageView tips1Icon;

  @NonNull
  public final ImageView tips2Icon;

  private EbkChatWhatDidDialogBinding(@NonNull LinearLayout rootView,
      @NonNull EbkNewButton cancelButton, @NonNull EbkNewButton sendButton,
      @NonNull ImageView tips1Icon, @NonNull ImageView tips2Icon) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.sendButton = sendButton;
    this.tips1Icon = tips1Icon;
    this.tips2Icon = tips2Icon;
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 592,
        new Class[0]);
    if (result.isSupported) {
      return (View) result.result;
    }
    return getRootLayout();
  }

  @NonNull
  public static EbkChatWhatDidDialogBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 589,
        new Class[]{LayoutInflater.class});
    if (result.isSupported) {
      return (EbkChatWhatDidDialogBinding) result.result;
    }
    AppMethodBeat.i(2913);
    EbkChatWhatDidDialogBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(2913);
    return binding;
  }

  @NonNull
  public static EbkChatWhatDidDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is boxed into a Byte, 1 or 0, for the argument array.
    PatchProxyResult result = PatchProxy.proxy(
        new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null,
        changeQuickRedirect, true, 590,
        new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class});
    if (result.isSupported) {
      return (EbkChatWhatDidDialogBinding) result.result;
    }
    AppMethodBeat.i(2921);
    // attachToRoot false makes inflate return the layout root, which bind needs; parent, if given,
    // supplies layout params only.
    View root = inflater.inflate(R.layout.ebk_chat_what_did_dialog, parent, false);
    // Requires a non-null parent when true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    EbkChatWhatDidDialogBinding binding = bind(root);
    AppMethodBeat.o(2921);
    return binding;
  }

  @NonNull
  public static EbkChatWhatDidDialogBinding bind(@NonNull View rootView) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 591,
        new Class[]{View.class});
    if (result.isSupported) {
      return (EbkChatWhatDidDialogBinding) result.result;
    }
    AppMethodBeat.i(2940);
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    // Any break leaves id at the failed lookup; e.g. with cancel present but send absent, tips1
    // and tips2 are never checked and the message names send.
    missingId: {
      id = R.id.cancel;
      EbkNewButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.send;
      EbkNewButton sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      id = R.id.tips1;
      ImageView tips1Icon = ViewBindings.findChildViewById(rootView, id);
      if (tips1Icon == null) {
        break missingId;
      }

      id = R.id.tips2;
      ImageView tips2Icon = ViewBindings.findChildViewById(rootView, id);
      if (tips2Icon == null) {
        break missingId;
      }

      // Built only after all four lookups succeed, so no field of the binding can hold null.
      EbkChatWhatDidDialogBinding binding = new EbkChatWhatDidDialogBinding((LinearLayout) rootView,
          cancelButton, sendButton, tips1Icon, tips2Icon);
      AppMethodBeat.o(2940);
      return binding;
    }
    // Converts the id to its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException exception =
        new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(2940);
    throw exception;
  }
}
