/*
 * Maps the seven child views of the ebk_chat_view_chat_item_titledes_self layout, rooted in a
 * LinearLayout, onto final fields. Inflation in either form leads to bind, which looks up the
 * views by ID in a set order. bind returns the filled binding, or throws an exception naming the
 * first ID it failed to find. Each public static method and getRoot can be answered by
 * PatchProxy.proxy instead, in which case its result is returned as is.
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

import ebk.wireless.android.ui.tag.EBKButton;

/**
 * View binding for the ebk_chat_view_chat_item_titledes_self layout.
 */
public final class EbkChatViewChatItemTitledesSelfBinding implements ViewBinding {
  /**
   * Given to each PatchProxy.proxy call in the class; no code here assigns it.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  
  /**
   * Every public view field is final and non-null after construction, because bind only constructs
   * once all seven views are found.
   */
  @NonNull
  public final ProgressBar loadingBar;
  
  @NonNull
  public final EBKButton messageButton;
  
  @NonNull
  public final TextView messageReadStatusText;
  
  @NonNull
  public final ImageView messageStatusIcon;
  
  @NonNull
  public final TextView messageTitle;
  
  @NonNull
  public final TextView messageText;
  
  @NonNull
  public final LinearLayout statusLayout;
  
  /**
   * The view passed to bind, cast to LinearLayout; getRootLayout and the unpatched getRoot both
   * return it.
   */
  @NonNull
  private final LinearLayout rootLayout;
  
  /**
   * Private and used only by bind, with the root first and then the views in lookup order.
   */
  private EbkChatViewChatItemTitledesSelfBinding(@NonNull LinearLayout rootLayout, @NonNull ProgressBar loadingBar, @NonNull EBKButton messageButton, @NonNull TextView messageReadStatusText, @NonNull ImageView messageStatusIcon, @NonNull TextView messageTitle, @NonNull TextView messageText, @NonNull LinearLayout statusLayout) {
    this.rootLayout = rootLayout;
    this.loadingBar = loadingBar;
    this.messageButton = messageButton;
    this.messageReadStatusText = messageReadStatusText;
    this.messageStatusIcon = messageStatusIcon;
    this.messageTitle = messageTitle;
    this.messageText = messageText;
    this.statusLayout = statusLayout;
  }
  
  @NonNull
  public static EbkChatViewChatItemTitledesSelfBinding bind(@NonNull View view) {
    // When the patch hook reports isSupported, its result replaces this method's lookups and trace
    // markers.
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[] { view }, null, changeQuickRedirect, true, 575, new Class[] { View.class });
    if (patchProxyResult.isSupported)
      return (EbkChatViewChatItemTitledesSelfBinding)patchProxyResult.result; 
    // Enters the trace; both the success return and the failure throw write the matching exit
    // marker with the same number.
    AppMethodBeat.i(2932);
    // i follows the lookups one step ahead, so after a null result it still holds the ID that
    // failed.
    int i = R.id.loading_bar;
    ProgressBar loadingBar = (ProgressBar)ViewBindings.findChildViewById(view, R.id.loading_bar);
    if (loadingBar != null) {
      i = R.id.message_button;
      // The view found under message_button must be an EBKButton for the cast to succeed.
      EBKButton messageButton = (EBKButton)ViewBindings.findChildViewById(view, R.id.message_button);
      if (messageButton != null) {
        i = R.id.messageReadStatus_tv;
        TextView messageReadStatusText = (TextView)ViewBindings.findChildViewById(view, R.id.messageReadStatus_tv);
        if (messageReadStatusText != null) {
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
                  // Reached after all seven lookups return views; a root that is not a
                  // LinearLayout makes the cast throw.
                  EbkChatViewChatItemTitledesSelfBinding ebkChatViewChatItemTitledesSelfBinding = new EbkChatViewChatItemTitledesSelfBinding((LinearLayout)view, loadingBar, messageButton, messageReadStatusText, messageStatusIcon, messageTitle, messageText, statusLayout);
                  AppMethodBeat.o(2932);
                  return ebkChatViewChatItemTitledesSelfBinding;
                } 
              } 
            } 
          } 
        } 
      } 
    } 
    // Example: if only statusLayout_layout is missing, the six earlier lookups pass, i holds
    // R.id.statusLayout_layout, and its resource name is joined to the message.
    String resourceName = view.getResources().getResourceName(i);
    NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(resourceName));
    // Writes the exit trace marker before throwing so entry and exit stay balanced.
    AppMethodBeat.o(2932);
    throw nullPointerException;
  }
  
  @NonNull
  public static EbkChatViewChatItemTitledesSelfBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[] { inflater }, null, changeQuickRedirect, true, 573, new Class[] { LayoutInflater.class });
    if (patchProxyResult.isSupported)
      return (EbkChatViewChatItemTitledesSelfBinding)patchProxyResult.result; 
    AppMethodBeat.i(2901);
    // Inflates with no parent and no attaching, so the caller gets a detached root.
    EbkChatViewChatItemTitledesSelfBinding ebkChatViewChatItemTitledesSelfBinding = inflate(inflater, null, false);
    AppMethodBeat.o(2901);
    return ebkChatViewChatItemTitledesSelfBinding;
  }
  
  @NonNull
  public static EbkChatViewChatItemTitledesSelfBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is boxed as a Byte, 1 or 0, to fit the hook's Object argument array.
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[] { inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0) }, null, changeQuickRedirect, true, 574, new Class[] { LayoutInflater.class, ViewGroup.class, boolean.class });
    if (patchProxyResult.isSupported)
      return (EbkChatViewChatItemTitledesSelfBinding)patchProxyResult.result; 
    AppMethodBeat.i(2908);
    // The inflater never attaches here; addView does so only on request, which requires a non-null
    // parent.
    View view = inflater.inflate(R.layout.ebk_chat_view_chat_item_titledes_self, parent, false);
    if (attachToParent)
      parent.addView(view); 
    // Runs the same seven lookups on the inflated view, so a layout lacking any ID throws here.
    EbkChatViewChatItemTitledesSelfBinding ebkChatViewChatItemTitledesSelfBinding = bind(view);
    AppMethodBeat.o(2908);
    return ebkChatViewChatItemTitledesSelfBinding;
  }
  
  @NonNull
  public LinearLayout getRootLayout() {
    return this.rootLayout;
  }
  
  @Override
  @NonNull
  public View getRoot() {
    // Without a patch result, getRoot returns the stored LinearLayout via getRootLayout.
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 576, new Class[0]);
    if (patchProxyResult.isSupported)
      return (View)patchProxyResult.result; 
    return getRootLayout();
  }
}
