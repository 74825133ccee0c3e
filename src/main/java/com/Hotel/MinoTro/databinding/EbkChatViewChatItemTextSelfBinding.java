/*
 * Collects the six child views of the ebk_chat_view_chat_item_text_self layout behind a
 * LinearLayout root. Both inflate methods funnel into bind, which looks up each view by ID in a
 * fixed order. bind returns a complete binding or throws an exception that names the first absent
 * ID. Every public static method and getRoot defer to PatchProxy.proxy when its result reports
 * isSupported.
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
import com.chat.widget.IMTextView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

/**
 * View binding for the ebk_chat_view_chat_item_text_self layout.
 */
public final class EbkChatViewChatItemTextSelfBinding implements ViewBinding {
  /**
   * Supplied to every PatchProxy.proxy call below; this class never assigns it.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  
  /**
   * Non-null for the life of the binding, like every public view field here, since construction
   * happens only after all six lookups succeed.
   */
  @NonNull
  public final LinearLayout textLayout;
  
  @NonNull
  public final ProgressBar loadingBar;
  
  @NonNull
  public final TextView messageReadStatusText;
  
  @NonNull
  public final ImageView messageStatusIcon;
  
  @NonNull
  public final IMTextView messageText;
  
  @NonNull
  public final LinearLayout statusLayout;
  
  /**
   * Holds the view passed to bind; getRootLayout returns it, and getRoot does too when unpatched.
   */
  @NonNull
  private final LinearLayout rootLayout;
  
  /**
   * Reachable only through bind, which passes the root followed by the views in lookup order.
   */
  private EbkChatViewChatItemTextSelfBinding(@NonNull LinearLayout rootLayout, @NonNull LinearLayout textLayout, @NonNull ProgressBar loadingBar, @NonNull TextView messageReadStatusText, @NonNull ImageView messageStatusIcon, @NonNull IMTextView messageText, @NonNull LinearLayout statusLayout) {
    this.rootLayout = rootLayout;
    this.textLayout = textLayout;
    this.loadingBar = loadingBar;
    this.messageReadStatusText = messageReadStatusText;
    this.messageStatusIcon = messageStatusIcon;
    this.messageText = messageText;
    this.statusLayout = statusLayout;
  }
  
  @NonNull
  public static EbkChatViewChatItemTextSelfBinding bind(@NonNull View view) {
    // If the patch hook reports isSupported, its result stands in for the binding and none of the
    // lookups run.
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[] { view }, null, changeQuickRedirect, true, 567, new Class[] { View.class });
    if (patchProxyResult.isSupported)
      return (EbkChatViewChatItemTextSelfBinding)patchProxyResult.result; 
    AppMethodBeat.i(2919);
    // Tracks the ID currently being looked up, so the failure message can name the view that was
    // missing.
    int i = R.id.ll_ebk_chat_item_text;
    // A null result here means the layout has no descendant with this ID, which ends the chain.
    LinearLayout textLayout = (LinearLayout)ViewBindings.findChildViewById(view, R.id.ll_ebk_chat_item_text);
    if (textLayout != null) {
      i = R.id.loading_bar;
      ProgressBar loadingBar = (ProgressBar)ViewBindings.findChildViewById(view, R.id.loading_bar);
      if (loadingBar != null) {
        i = R.id.messageReadStatus_tv;
        TextView messageReadStatusText = (TextView)ViewBindings.findChildViewById(view, R.id.messageReadStatus_tv);
        if (messageReadStatusText != null) {
          i = R.id.messageStatus_icon;
          ImageView messageStatusIcon = (ImageView)ViewBindings.findChildViewById(view, R.id.messageStatus_icon);
          if (messageStatusIcon != null) {
            i = R.id.message_tv;
            IMTextView messageText = (IMTextView)ViewBindings.findChildViewById(view, R.id.message_tv);
            if (messageText != null) {
              i = R.id.statusLayout_layout;
              LinearLayout statusLayout = (LinearLayout)ViewBindings.findChildViewById(view, R.id.statusLayout_layout);
              if (statusLayout != null) {
                // Only reached once all six views were found; the root cast fails with
                // ClassCastException for a view that is not a LinearLayout.
                EbkChatViewChatItemTextSelfBinding ebkChatViewChatItemTextSelfBinding = new EbkChatViewChatItemTextSelfBinding((LinearLayout)view, textLayout, loadingBar, messageReadStatusText, messageStatusIcon, messageText, statusLayout);
                AppMethodBeat.o(2919);
                return ebkChatViewChatItemTextSelfBinding;
              } 
            } 
          } 
        } 
      } 
    } 
    // Example: with messageReadStatus_tv absent, loading_bar and the text layout are found, i ends
    // at R.id.messageReadStatus_tv, and that resource name is appended to the message.
    String resourceName = view.getResources().getResourceName(i);
    NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(resourceName));
    // Balances the entry trace marker before throwing, just as the success path does before
    // returning.
    AppMethodBeat.o(2919);
    throw nullPointerException;
  }
  
  @NonNull
  public static EbkChatViewChatItemTextSelfBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[] { inflater }, null, changeQuickRedirect, true, 565, new Class[] { LayoutInflater.class });
    if (patchProxyResult.isSupported)
      return (EbkChatViewChatItemTextSelfBinding)patchProxyResult.result; 
    AppMethodBeat.i(2900);
    // Calls the three-argument form with a null parent and no attaching, so the result is a
    // detached root.
    EbkChatViewChatItemTextSelfBinding ebkChatViewChatItemTextSelfBinding = inflate(inflater, null, false);
    AppMethodBeat.o(2900);
    return ebkChatViewChatItemTextSelfBinding;
  }
  
  @NonNull
  public static EbkChatViewChatItemTextSelfBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is packed into a Byte of 1 or 0 for the hook's argument array.
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[] { inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0) }, null, changeQuickRedirect, true, 566, new Class[] { LayoutInflater.class, ViewGroup.class, boolean.class });
    if (patchProxyResult.isSupported)
      return (EbkChatViewChatItemTextSelfBinding)patchProxyResult.result; 
    AppMethodBeat.i(2906);
    // Inflates without attaching and then adds the view by hand when requested; parent must be
    // non-null if attachToParent is true.
    View view = inflater.inflate(R.layout.ebk_chat_view_chat_item_text_self, parent, false);
    if (attachToParent)
      parent.addView(view); 
    // Any ID absent from the inflated layout surfaces here as the NullPointerException from bind.
    EbkChatViewChatItemTextSelfBinding ebkChatViewChatItemTextSelfBinding = bind(view);
    AppMethodBeat.o(2906);
    return ebkChatViewChatItemTextSelfBinding;
  }
  
  @NonNull
  public LinearLayout getRootLayout() {
    return this.rootLayout;
  }
  
  @Override
  @NonNull
  public View getRoot() {
    // Unless patched, getRoot hands back the stored LinearLayout through getRootLayout.
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 568, new Class[0]);
    if (patchProxyResult.isSupported)
      return (View)patchProxyResult.result; 
    return getRootLayout();
  }
}
