/*
 * Gives typed access to the views of the sender-side chat-item layout: a LinearLayout root holding
 * a ProgressBar, an ImageView, a LinearLayout and three TextViews, one more than the otherwise
 * similar binding with a RelativeLayout root. inflate inflates the layout without attaching it,
 * optionally adds it to the parent, and passes the root to bind. bind resolves six children in a
 * fixed order and throws a NullPointerException naming the first one absent. getRoot and each
 * static method first defer to PatchProxy, returning its result when isSupported is set.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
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

public final class EbkChatViewChatItemUrlTextSelfBinding implements ViewBinding {
  /**
   * Shared static hook handed to every PatchProxy.proxy call in this class, for instances and
   * static methods alike.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar loadingBar;

  @NonNull
  public final TextView messageReadStatus;

  @NonNull
  public final ImageView messageStatusIcon;

  @NonNull
  public final TextView messageTv;

  @NonNull
  public final TextView messageUrl;

  @NonNull
  public final LinearLayout statusLayout;

  private EbkChatViewChatItemUrlTextSelfBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar loadingBar, @NonNull TextView messageReadStatus,
      @NonNull ImageView messageStatusIcon, @NonNull TextView messageTv,
      @NonNull TextView messageUrl, @NonNull LinearLayout statusLayout) {
    this.rootView = rootView;
    this.loadingBar = loadingBar;
    this.messageReadStatus = messageReadStatus;
    this.messageStatusIcon = messageStatusIcon;
    this.messageTv = messageTv;
    this.messageUrl = messageUrl;
    this.statusLayout = statusLayout;
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 584,
        new Class[0]);
    if (result.isSupported) {
      return (View) result.result;
    }
    // Only reached when the proxy declined the call.
    return getRootLayout();
  }

  @NonNull
  public static EbkChatViewChatItemUrlTextSelfBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 581,
        new Class[]{LayoutInflater.class});
    if (result.isSupported) {
      return (EbkChatViewChatItemUrlTextSelfBinding) result.result;
    }
    AppMethodBeat.i(2911);
    EbkChatViewChatItemUrlTextSelfBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(2911);
    return binding;
  }

  @NonNull
  public static EbkChatViewChatItemUrlTextSelfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent travels as a Byte 1 or 0 in the argument array, matched against boolean.class
    // in the signature array.
    PatchProxyResult result = PatchProxy.proxy(
        new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null,
        changeQuickRedirect, true, 582,
        new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class});
    if (result.isSupported) {
      return (EbkChatViewChatItemUrlTextSelfBinding) result.result;
    }
    AppMethodBeat.i(2917);
    // attachToRoot is false so the returned view is the layout root itself, which bind casts; with
    // true it would be parent instead.
    View root = inflater.inflate(R.layout.ebk_chat_view_chat_item_url_text_self, parent, false);
    // attachToParent true requires a non-null parent, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    EbkChatViewChatItemUrlTextSelfBinding binding = bind(root);
    AppMethodBeat.o(2917);
    return binding;
  }

  @NonNull
  public static EbkChatViewChatItemUrlTextSelfBinding bind(@NonNull View rootView) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 583,
        new Class[]{View.class});
    if (result.isSupported) {
      return (EbkChatViewChatItemUrlTextSelfBinding) result.result;
    }
    AppMethodBeat.i(2938);
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    // Each null check breaks out with id left at the id just tried; e.g. with loading_bar present
    // but messageReadStatus_tv absent, no later lookup runs and the message names
    // messageReadStatus_tv.
    missingId: {
      id = R.id.loading_bar;
      ProgressBar loadingBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingBar == null) {
        break missingId;
      }

      id = R.id.messageReadStatus_tv;
      TextView messageReadStatus = ViewBindings.findChildViewById(rootView, id);
      if (messageReadStatus == null) {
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

      // The root cast comes after the lookups, so a missing child is reported before a wrong root
      // type would be.
      EbkChatViewChatItemUrlTextSelfBinding binding = new EbkChatViewChatItemUrlTextSelfBinding(
          (LinearLayout) rootView, loadingBar, messageReadStatus, messageStatusIcon, messageTv,
          messageUrl, statusLayout);
      AppMethodBeat.o(2938);
      return binding;
    }
    // Converted to the resource's full name so the exception text is readable rather than a bare
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException exception =
        new NullPointerException("Missing required view with ID: ".concat(missingId));
    // Trace exit recorded before throwing, matching the i call at entry.
    AppMethodBeat.o(2938);
    throw exception;
  }
}
