/*
 * Gives typed access to the views of the dialog_hint_base layout: a root LinearLayout holding
 * confirm and delete buttons plus content and title text views. Inflate builds the tree, and bind
 * finds the four children by id, casts the root, and constructs the instance. Each public method
 * first returns a PatchProxy result when isSupported is true. Otherwise it runs its body between
 * AppMethodBeat.i and AppMethodBeat.o calls with matching numbers.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

public final class DialogHintBaseBinding implements ViewBinding {

  /**
   * Static and shared; every PatchProxy.proxy call in this class passes it, and it decides whether
   * bodies are bypassed.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Root of the layout, reached through getRootLayout or getRoot.
   */
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final Button deleteButton;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView titleText;

  /**
   * Private, so instances exist only after bind has found all four child views.
   */
  private DialogHintBaseBinding(@NonNull LinearLayout rootLayout, @NonNull Button confirmButton,
      @NonNull Button deleteButton, @NonNull TextView contentText, @NonNull TextView titleText) {
    this.rootLayout = rootLayout;
    this.confirmButton = confirmButton;
    this.deleteButton = deleteButton;
    this.contentText = contentText;
    this.titleText = titleText;
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    // A supported proxy result is returned in place of getRootLayout's view.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 260, new Class[]{});
    if (proxyResult.isSupported) {
      return (View) proxyResult.result;
    }
    return getRootLayout();
  }

  @NonNull
  public static DialogHintBaseBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 257, new Class[]{LayoutInflater.class});
    if (proxyResult.isSupported) {
      return (DialogHintBaseBinding) proxyResult.result;
    }
    AppMethodBeat.i(2667);

    // With no parent and no attachment, the root returned has no container layout params.
    DialogHintBaseBinding result = inflate(inflater, null, false);
    AppMethodBeat.o(2667);
    return result;
  }

  @NonNull
  public static DialogHintBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent travels to the proxy as a Byte of 1 or 0; the static flag is true and the
    // target null.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 258, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class});
    if (proxyResult.isSupported) {
      return (DialogHintBaseBinding) proxyResult.result;
    }
    AppMethodBeat.i(2674);

    // Inflated unattached so bind receives the layout root; addView below attaches it, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_hint_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    DialogHintBaseBinding result = bind(root);
    AppMethodBeat.o(2674);
    return result;
  }

  @NonNull
  public static DialogHintBaseBinding bind(@NonNull View rootView) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 259, new Class[]{View.class});
    if (proxyResult.isSupported) {
      return (DialogHintBaseBinding) proxyResult.result;
    }
    AppMethodBeat.i(2693);

    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A failed lookup exits this block with id holding the missing view's id; the return inside
    // runs only when bt_confirm, bt_delete, tv_content and tv_title are all found.
    missingId: {
      id = R.id.bt_confirm;
      Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.bt_delete;
      Button deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root is cast only here, after every lookup succeeds, so a missing child is reported
      // before a root that is not a LinearLayout raises ClassCastException.
      DialogHintBaseBinding result = new DialogHintBaseBinding(((LinearLayout) rootView), confirmButton, deleteButton, contentText, titleText);

      AppMethodBeat.o(2693);
      return result;
    }
    // Builds the message from the resource name of the first missing id; if bt_delete is absent,
    // for example, that id is named and the text views are not checked.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
    // The exit mark comes before the throw, so it stays paired with AppMethodBeat.i(2693).
    AppMethodBeat.o(2693);
    throw nullPointerException;
  }
}
