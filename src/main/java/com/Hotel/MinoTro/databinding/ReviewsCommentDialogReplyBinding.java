/*
 * Binds the reviews_comment_dialog_reply layout, an EditText and a TextView under a LinearLayout
 * root, to typed fields. The inflate overloads inflate the layout, optionally attach it, and pass
 * the root to bind. bind looks up the edit text first and then the send view, and throws naming
 * whichever id it meets missing first. Before running its own body, each public method except
 * getRootLayout asks PatchProxy, with changeQuickRedirect and a distinct method number, whether a
 * replacement result is supported.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.Hotel.MinoTro.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class ReviewsCommentDialogReplyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText dialogEditText;

  @NonNull
  public final TextView dialogSendButton;

  private ReviewsCommentDialogReplyBinding(@NonNull LinearLayout rootView,
      @NonNull EditText dialogEditText, @NonNull TextView dialogSendButton) {
    this.rootView = rootView;
    this.dialogEditText = dialogEditText;
    this.dialogSendButton = dialogSendButton;
  }

  /**
   * Typed accessor for the root, not routed through PatchProxy.
   */
  @NonNull
  public LinearLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Any supported proxy result is cast to View and returned in place of getRootLayout.
    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1600, new Class[0], View.class);
    if (proxy.isSupported) {
      return (View) proxy.result;
    }
    return getRootLayout();
  }

  @NonNull
  public static ReviewsCommentDialogReplyBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 1597, new Class[]{LayoutInflater.class}, ReviewsCommentDialogReplyBinding.class);
    if (proxy.isSupported) {
      return (ReviewsCommentDialogReplyBinding) proxy.result;
    }
    // Same as inflate with a null parent and false: the view is inflated unattached and without
    // parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReviewsCommentDialogReplyBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent,
                                                         boolean attachToParent) {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 1598, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, ReviewsCommentDialogReplyBinding.class);
    if (proxy.isSupported) {
      return (ReviewsCommentDialogReplyBinding) proxy.result;
    }
    // Inflates with attachToRoot false, so the returned view is this layout's root. Attaching
    // happens only in the next step.
    View root = inflater.inflate(R.layout.reviews_comment_dialog_reply, parent, false);
    // A true attachToParent needs a non-null parent; otherwise addView is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReviewsCommentDialogReplyBinding bind(@NonNull View rootView) {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 1599, new Class[]{View.class}, ReviewsCommentDialogReplyBinding.class);
    if (proxy.isSupported) {
      return (ReviewsCommentDialogReplyBinding) proxy.result;
    }
    // Holds the id under test, so the failure path below can report it after a break.
    int id;
    missingId: {
      id = R.id.dialog_edit_text;
      EditText dialogEditText = rootView.findViewById(id);
      if (dialogEditText == null) {
        break missingId;
      }

      id = R.id.dialog_send_btn;
      TextView dialogSendButton = rootView.findViewById(id);
      // If this check fails, id already equals R.id.dialog_send_btn, so that is the name reported.
      if (dialogSendButton == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root and throws ClassCastException for any other root
      // type once both children are found.
      return new ReviewsCommentDialogReplyBinding((LinearLayout) rootView, dialogEditText,
          dialogSendButton);
    }
    // getResourceName turns the numeric id into its package:type/entry name. For example, a
    // missing dialog_edit_text stops the search at once and is the only id named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
  /**
   * Redirect hook passed to every PatchProxy call here; this class never assigns it.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
}
