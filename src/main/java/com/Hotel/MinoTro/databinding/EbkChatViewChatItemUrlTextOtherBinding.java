/*
 * Gives typed access to the views of one inflated chat-item layout: a RelativeLayout root holding
 * a ProgressBar, an ImageView, a LinearLayout and two TextViews. The one-argument inflate passes
 * to the three-argument inflate, which inflates the layout and hands the root to bind. bind finds
 * each child by id and either builds the binding or throws, naming the first id it could not find.
 * getRoot and the three static methods first offer the call to PatchProxy and return its result
 * instead when it reports isSupported.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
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

public final class EbkChatViewChatItemUrlTextOtherBinding implements ViewBinding {
  /**
   * Static hook passed to every PatchProxy.proxy call below; being public and static, one
   * assignment reaches the static factories and every instance at once.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar loadingBar;

  @NonNull
  public final ImageView messageStatusIcon;

  @NonNull
  public final TextView messageTv;

  @NonNull
  public final TextView messageUrl;

  @NonNull
  public final LinearLayout statusLayout;

  private EbkChatViewChatItemUrlTextOtherBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar loadingBar, @NonNull ImageView messageStatusIcon,
      @NonNull TextView messageTv, @NonNull TextView messageUrl,
      @NonNull LinearLayout statusLayout) {
    this.rootView = rootView;
    this.loadingBar = loadingBar;
    this.messageStatusIcon = messageStatusIcon;
    this.messageTv = messageTv;
    this.messageUrl = messageUrl;
    this.statusLayout = statusLayout;
  }

  @NonNull
  public RelativeLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 580,
        new Class[0]);
    if (result.isSupported) {
      return (View) result.result;
    }
    return getRootLayout();
  }

  @NonNull
  public static EbkChatViewChatItemUrlTextOtherBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 577,
        new Class[]{LayoutInflater.class});
    if (result.isSupported) {
      return (EbkChatViewChatItemUrlTextOtherBinding) result.result;
    }
    AppMethodBeat.i(2903);
    EbkChatViewChatItemUrlTextOtherBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(2903);
    return binding;
  }

  @NonNull
  public static EbkChatViewChatItemUrlTextOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The boolean goes into the argument array boxed as a Byte, 1 for true and 0 for false, while
    // the Class array still declares boolean.class.
    PatchProxyResult result = PatchProxy.proxy(
        new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null,
        changeQuickRedirect, true, 578,
        new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class});
    if (result.isSupported) {
      return (EbkChatViewChatItemUrlTextOtherBinding) result.result;
    }
    // Each AppMethodBeat.i here is matched by an o with the same number before every return or
    // throw, keeping trace entry and exit paired.
    AppMethodBeat.i(2907);
    // Inflating with attachToRoot false makes inflate return the layout's own root rather than
    // parent, and bind needs that root to cast it; a non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.ebk_chat_view_chat_item_url_text_other, parent, false);
    // Attaching by hand keeps that return value; attachToParent true with a null parent throws
    // NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    EbkChatViewChatItemUrlTextOtherBinding binding = bind(root);
    AppMethodBeat.o(2907);
    return binding;
  }

  @NonNull
  public static EbkChatViewChatItemUrlTextOtherBinding bind(@NonNull View rootView) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 579,
        new Class[]{View.class});
    if (result.isSupported) {
      return (EbkChatViewChatItemUrlTextOtherBinding) result.result;
    }
    AppMethodBeat.i(2928);
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    // A break skips construction and lands after the block with id still holding the failed id;
    // e.g. if loading_bar and messageStatus_icon are found but message_tv is not, the message
    // names message_tv and message_url is never looked up.
    missingId: {
      id = R.id.loading_bar;
      ProgressBar loadingBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingBar == null) {
        break missingId;
      }

      id = R.id.messageStatus_icon;
      ImageView messageStatusIcon = ViewBindings.findChildViewById(rootView, id);
      if (messageStatusIcon == null) {
        break missingId;
      }

      id = R.id.message_tv;
      TextView messageTv = ViewBindings.findChildViewById(rootView, id);
      if (messageTv == null) {
        break missingId;
      }

      id = R.id.message_url;
      TextView messageUrl = ViewBindings.findChildViewById(rootView, id);
      if (messageUrl == null) {
        break missingId;
      }

      id = R.id.statusLayout_layout;
      LinearLayout statusLayout = ViewBindings.findChildViewById(rootView, id);
      if (statusLayout == null) {
        break missingId;
      }

      EbkChatViewChatItemUrlTextOtherBinding binding = new EbkChatViewChatItemUrlTextOtherBinding(
          (RelativeLayout) rootView, loadingBar, messageStatusIcon, messageTv, messageUrl, statusLayout);
      AppMethodBeat.o(2928);
      return binding;
    }
    // getResourceName turns the numeric id into its full package:type/name text for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException exception =
        new NullPointerException("Missing required view with ID: ".concat(missingId));
    // The trace exit is recorded before the throw so the failure path stays paired too.
    AppMethodBeat.o(2928);
    throw exception;
  }
}
