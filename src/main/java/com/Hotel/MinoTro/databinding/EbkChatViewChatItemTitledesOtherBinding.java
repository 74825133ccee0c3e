/*
 * Wraps the ebk_chat_view_chat_item_titledes_other layout, whose root is a RelativeLayout,
 * exposing six child views that include a title, a text and an EBKButton. Each inflate path ends
 * in bind, which finds the views by ID one after another. bind returns the binding only when every
 * view was found, and otherwise throws an exception naming the first ID that was missing.
 * PatchProxy.proxy may answer any public static method or getRoot in place of the code that
 * follows it.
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

import ebk.wireless.android.ui.tag.EBKButton;

/**
 * View binding for the ebk_chat_view_chat_item_titledes_other layout.
 */
public final class EbkChatViewChatItemTitledesOtherBinding implements ViewBinding {
  /**
   * Used as the redirect argument in each PatchProxy.proxy call; the class itself does not set it.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  
  /**
   * All public view fields are final and non-null, since bind constructs the binding only after
   * every lookup returned a view.
   */
  @NonNull
  public final ProgressBar loadingBar;
  
  @NonNull
  public final EBKButton messageButton;
  
  @NonNull
  public final ImageView messageStatusIcon;
  
  @NonNull
  public final TextView messageTitle;
  
  @NonNull
  public final TextView messageText;
  
  @NonNull
  public final LinearLayout statusLayout;
  
  /**
   * Typed as RelativeLayout, unlike the LinearLayout roots of the sibling text bindings, so bind's
   * cast requires a RelativeLayout root.
   */
  @NonNull
  private final RelativeLayout rootLayout;
  
  /**
   * Only bind calls this, passing the root and then the six views in the order they were looked
   * up.
   */
  private EbkChatViewChatItemTitledesOtherBinding(@NonNull RelativeLayout rootLayout, @NonNull ProgressBar loadingBar, @NonNull EBKButton messageButton, @NonNull ImageView messageStatusIcon, @NonNull TextView messageTitle, @NonNull TextView messageText, @NonNull LinearLayout statusLayout) {
    this.rootLayout = rootLayout;
    this.loadingBar = loadingBar;
    this.messageButton = messageButton;
    this.messageStatusIcon = messageStatusIcon;
    this.messageTitle = messageTitle;
    this.messageText = messageText;
    this.statusLayout = statusLayout;
  }
  
  @NonNull
  public static EbkChatViewChatItemTitledesOtherBinding bind(@NonNull View view) {
    // A supported patch result is cast and returned directly, so no trace marker is written and no
    // view is looked up.
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[] { view }, null, changeQuickRedirect, true, 571, new Class[] { View.class });
    if (patchProxyResult.isSupported)
      return (EbkChatViewChatItemTitledesOtherBinding)patchProxyResult.result; 
    AppMethodBeat.i(2927);
    // i is updated before each lookup, so it names whichever ID failed when the nested ifs fall
    // through.
    int i = R.id.loading_bar;
    ProgressBar loadingBar = (ProgressBar)ViewBindings.findChildViewById(view, R.id.loading_bar);
    if (loadingBar != null) {
      i = R.id.message_button;
      // The cast requires the view found under message_button to be an EBKButton; any other type
      // throws ClassCastException.
      EBKButton messageButton = (EBKButton)ViewBindings.findChildViewById(view, R.id.message_button);
      if (messageButton != null) {
        i = R.id.messageStatus_icon;
        ImageView messageStatusIcon = (ImageView)ViewBindings.findChildViewById(view, R.id.messageStatus_icon);
        if (messageStatusIcon != null) {
          i = R.id.message_title;
          TextView messageTitle = (TextView)ViewBindings.findChildViewById(view, R.id.message_title);
          if (messageTitle != null) {
            i = R.id.message_tv;
            TextView messageText = (TextView)ViewBindings.findChildViewById(view, R.id.message_tv);
            if (messageText != null) {
              i = R.id.statusLayout_layout;
              LinearLayout statusLayout = (LinearLayout)ViewBindings.findChildViewById(view, R.id.statusLayout_layout);
              if (statusLayout != null) {
                // All six lookups succeeded; the root must be a RelativeLayout here or the cast
                // throws.
                EbkChatViewChatItemTitledesOtherBinding ebkChatViewChatItemTitledesOtherBinding = new EbkChatViewChatItemTitledesOtherBinding((RelativeLayout)view, loadingBar, messageButton, messageStatusIcon, messageTitle, messageText, statusLayout);
                AppMethodBeat.o(2927);
                return ebkChatViewChatItemTitledesOtherBinding;
              } 
            } 
          } 
        } 
      } 
    } 
    // Example: if message_title is missing, loading_bar, message_button and messageStatus_icon are
    // found, i stays at R.id.message_title, and its resource name ends the message.
    String resourceName = view.getResources().getResourceName(i);
    NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(resourceName));
    // The exit trace marker is written before throwing, so the failure path stays paired with the
    // entry marker.
    AppMethodBeat.o(2927);
    throw nullPointerException;
  }
  
  @NonNull
  public static EbkChatViewChatItemTitledesOtherBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[] { inflater }, null, changeQuickRedirect, true, 569, new Class[] { LayoutInflater.class });
    if (patchProxyResult.isSupported)
      return (EbkChatViewChatItemTitledesOtherBinding)patchProxyResult.result; 
    AppMethodBeat.i(2905);
    // Uses no parent and no attaching, leaving the inflated RelativeLayout detached from any view
    // tree.
    EbkChatViewChatItemTitledesOtherBinding ebkChatViewChatItemTitledesOtherBinding = inflate(inflater, null, false);
    AppMethodBeat.o(2905);
    return ebkChatViewChatItemTitledesOtherBinding;
  }
  
  @NonNull
  public static EbkChatViewChatItemTitledesOtherBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The hook receives the flag as a Byte holding 1 or 0 and the parameter types including
    // boolean.class.
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[] { inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0) }, null, changeQuickRedirect, true, 570, new Class[] { LayoutInflater.class, ViewGroup.class, boolean.class });
    if (patchProxyResult.isSupported)
      return (EbkChatViewChatItemTitledesOtherBinding)patchProxyResult.result; 
    AppMethodBeat.i(2910);
    // Passing false keeps the inflater from attaching, so only the addView below attaches, and
    // only when requested; a null parent with attachToParent true reaches addView on null.
    View view = inflater.inflate(R.layout.ebk_chat_view_chat_item_titledes_other, parent, false);
    if (attachToParent)
      parent.addView(view); 
    // bind validates the fresh layout and throws if any of the six IDs is absent.
    EbkChatViewChatItemTitledesOtherBinding ebkChatViewChatItemTitledesOtherBinding = bind(view);
    AppMethodBeat.o(2910);
    return ebkChatViewChatItemTitledesOtherBinding;
  }
  
  @NonNull
  public RelativeLayout getRootLayout() {
    return this.rootLayout;
  }
  
  @Override
  @NonNull
  public View getRoot() {
    // When unpatched, getRoot returns the RelativeLayout root by way of getRootLayout.
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 572, new Class[0]);
    if (patchProxyResult.isSupported)
      return (View)patchProxyResult.result; 
    return getRootLayout();
  }
}
