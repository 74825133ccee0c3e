/*
 * Wraps the audit_send_message_dialog layout, rooted at a RelativeLayout, and exposes its message
 * EditText and two TextView buttons. inflate forwards to inflateWithParent, which inflates the
 * layout, attaches it if asked and passes the root to bind. bind looks up all three children in a
 * fixed order and fails on the first one that is missing. Every public method first lets
 * PatchProxy substitute a patched result through the static changeQuickRedirect.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.Hotel.MinoTro.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class AuditSendMessageDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Found under R.id.et_msg; cancelButton and confirmButton come from tv_cancel and tv_confirm in
   * the same layout.
   */
  @NonNull
  public final EditText messageInput;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final TextView confirmButton;

  private AuditSendMessageDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText messageInput, @NonNull TextView cancelButton,
      @NonNull TextView confirmButton) {
    this.rootView = rootView;
    this.messageInput = messageInput;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
  }

  @NonNull
  public RelativeLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
         // As an instance call, it passes this and a false static flag to PatchProxy; a supported
         // patch result replaces the root.
         PatchProxyResult proxyResult =  PatchProxy.proxy(new Object[0], this,  changeQuickRedirect, false, 204, new Class[0], View.class);
         if (proxyResult.isSupported) {
             return (View) proxyResult.result;
         }
    return getRootLayout();
  }

  /**
   * Shared by all four proxied methods; while it is null, they stay on their normal path.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  @NonNull
  public static AuditSendMessageDialogBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult proxyResult =  PatchProxy.proxy(new Object[]{inflater}, null,  changeQuickRedirect, true, 201, new Class[]{LayoutInflater.class}, AuditSendMessageDialogBinding.class);
           if (proxyResult.isSupported) {
               return (AuditSendMessageDialogBinding) proxyResult.result;
           }
    // A null parent with false means the dialog root is returned unattached, with no parent layout
    // params.
    return inflateWithParent(inflater, null, false);
  }

  @NonNull
  public static AuditSendMessageDialogBinding inflateWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
         // The boolean reaches PatchProxy boxed as a Byte of 1 or 0, while boolean.class keeps the
         // declared parameter type.
         PatchProxyResult proxyResult =  PatchProxy.proxy(new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null,  changeQuickRedirect, true, 202, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, AuditSendMessageDialogBinding.class);
         if (proxyResult.isSupported) {
             return (AuditSendMessageDialogBinding) proxyResult.result;
         }
    // Inflation never attaches here, so the returned view is always the layout root that bind
    // expects.
    View root = inflater.inflate(R.layout.audit_send_message_dialog, parent, false);
    // Needs a non-null parent; with a null parent and attachToParent true, this throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuditSendMessageDialogBinding bind(@NonNull View rootView) {
         PatchProxyResult proxyResult =  PatchProxy.proxy(new Object[]{rootView}, null,  changeQuickRedirect, true, 203, new Class[]{View.class}, AuditSendMessageDialogBinding.class);
          if (proxyResult.isSupported) {
              return (AuditSendMessageDialogBinding) proxyResult.result;
          }
      int id;
      missingId: {
        // The lookups run et_msg, tv_cancel, tv_confirm; each one sets id first, so a break leaves
        // id naming exactly the view that was not found.
        id = R.id.et_msg;
        EditText messageInput = rootView.findViewById(id);
        if (messageInput == null) {
          break missingId;
        }

        id = R.id.tv_cancel;
        TextView cancelButton = rootView.findViewById(id);
        if (cancelButton == null) {
          break missingId;
        }

        id = R.id.tv_confirm;
        TextView confirmButton = rootView.findViewById(id);
        if (confirmButton == null) {
          break missingId;
        }

        // Reached only when all three views exist; the cast fails with ClassCastException if the
        // root is not a RelativeLayout.
        return new AuditSendMessageDialogBinding((RelativeLayout) rootView, messageInput,
            cancelButton, confirmButton);
      }
      String missingId = rootView.getResources().getResourceName(id);
      // For example, a layout lacking tv_cancel passes the first lookup, breaks at the second and
      // reports a name ending in id/tv_cancel.
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
