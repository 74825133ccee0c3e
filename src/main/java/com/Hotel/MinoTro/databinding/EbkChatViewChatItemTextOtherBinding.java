/*
 * Builds a holder for the child views of the ebk_chat_view_chat_item_text_other layout, whose root
 * must be a LinearLayout. Both inflate methods end in bind, which looks up ten child views by ID
 * in a fixed order. bind either returns a binding with every field filled or throws an exception
 * naming the first ID it could not find. Each public static method, and getRoot, first offers its
 * arguments to PatchProxy.proxy and returns the proxy's result instead when isSupported is set.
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
 * View binding for the ebk_chat_view_chat_item_text_other layout.
 */
public final class EbkChatViewChatItemTextOtherBinding implements ViewBinding {
  /**
   * Passed as the redirect argument to each PatchProxy.proxy call in the class; nothing in this
   * class assigns it.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  
  /**
   * Like the other public view fields, this is set once by the constructor and is never null
   * afterwards, because bind builds a binding only after every lookup has returned a view.
   */
  @NonNull
  public final LinearLayout artificialLayout;
  
  @NonNull
  public final ProgressBar loadingBar;
  
  @NonNull
  public final ImageView messageStatusIcon;
  
  @NonNull
  public final IMTextView messageText;
  
  @NonNull
  public final LinearLayout statusLayout;
  
  @NonNull
  public final LinearLayout translateLayout;
  
  @NonNull
  public final TextView translatePreText;
  
  @NonNull
  public final LinearLayout translatedSourceLayout;
  
  @NonNull
  public final TextView translatedSourceText;
  
  @NonNull
  public final TextView translatedText;
  
  /**
   * Holds the view given to bind, cast to LinearLayout; getRootLayout exposes it, and so does
   * getRoot unless a patch answers.
   */
  @NonNull
  private final LinearLayout rootLayout;
  
  /**
   * Private, so bind is the only way to build one; after the root, the parameters follow the same
   * order as the lookups in bind.
   */
  private EbkChatViewChatItemTextOtherBinding(@NonNull LinearLayout rootLayout, @NonNull LinearLayout artificialLayout, @NonNull ProgressBar loadingBar, @NonNull ImageView messageStatusIcon, @NonNull IMTextView messageText, @NonNull LinearLayout statusLayout, @NonNull LinearLayout translateLayout, @NonNull TextView translatePreText, @NonNull LinearLayout translatedSourceLayout, @NonNull TextView translatedSourceText, @NonNull TextView translatedText) {
    this.rootLayout = rootLayout;
    this.artificialLayout = artificialLayout;
    this.loadingBar = loadingBar;
    this.messageStatusIcon = messageStatusIcon;
    this.messageText = messageText;
    this.statusLayout = statusLayout;
    this.translateLayout = translateLayout;
    this.translatePreText = translatePreText;
    this.translatedSourceLayout = translatedSourceLayout;
    this.translatedSourceText = translatedSourceText;
    this.translatedText = translatedText;
  }
  
  @NonNull
  public static EbkChatViewChatItemTextOtherBinding bind(@NonNull View view) {
    // Offers the call to the patch hook first, describing the single View argument; when
    // isSupported is set, the hook's result is returned and no lookup runs.
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[] { view }, null, changeQuickRedirect, true, 563, new Class[] { View.class });
    if (patchProxyResult.isSupported)
      return (EbkChatViewChatItemTextOtherBinding)patchProxyResult.result; 
    AppMethodBeat.i(2929);
    // i always holds the ID of the lookup in progress, so when one returns null the code after the
    // nested ifs can name the missing view.
    int i = R.id.artificial_ll;
    // findChildViewById yields null when no descendant has the ID, and the cast assumes the layout
    // declares this ID on a LinearLayout.
    LinearLayout artificialLayout = (LinearLayout)ViewBindings.findChildViewById(view, R.id.artificial_ll);
    if (artificialLayout != null) {
      i = R.id.loading_bar;
      ProgressBar loadingBar = (ProgressBar)ViewBindings.findChildViewById(view, R.id.loading_bar);
      if (loadingBar != null) {
        i = R.id.messageStatus_icon;
        ImageView messageStatusIcon = (ImageView)ViewBindings.findChildViewById(view, R.id.messageStatus_icon);
        if (messageStatusIcon != null) {
          i = R.id.message_tv;
          IMTextView messageText = (IMTextView)ViewBindings.findChildViewById(view, R.id.message_tv);
          if (messageText != null) {
            i = R.id.statusLayout_layout;
            LinearLayout statusLayout = (LinearLayout)ViewBindings.findChildViewById(view, R.id.statusLayout_layout);
            if (statusLayout != null) {
              i = R.id.translate_ll;
              LinearLayout translateLayout = (LinearLayout)ViewBindings.findChildViewById(view, R.id.translate_ll);
              if (translateLayout != null) {
                i = R.id.translate_pre_tv;
                TextView translatePreText = (TextView)ViewBindings.findChildViewById(view, R.id.translate_pre_tv);
                if (translatePreText != null) {
                  i = R.id.translated_source_ll;
                  LinearLayout translatedSourceLayout = (LinearLayout)ViewBindings.findChildViewById(view, R.id.translated_source_ll);
                  if (translatedSourceLayout != null) {
                    i = R.id.translated_source_tv;
                    TextView translatedSourceText = (TextView)ViewBindings.findChildViewById(view, R.id.translated_source_tv);
                    if (translatedSourceText != null) {
                      i = R.id.translated_tv;
                      TextView translatedText = (TextView)ViewBindings.findChildViewById(view, R.id.translated_tv);
                      if (translatedText != null) {
                        // Reached only when all ten lookups succeeded; casting the root throws
                        // ClassCastException if bind is handed a view that is not a LinearLayout.
                        EbkChatViewChatItemTextOtherBinding ebkChatViewChatItemTextOtherBinding = new EbkChatViewChatItemTextOtherBinding((LinearLayout)view, artificialLayout, loadingBar, messageStatusIcon, messageText, statusLayout, translateLayout, translatePreText, translatedSourceLayout, translatedSourceText, translatedText);
                        AppMethodBeat.o(2929);
                        return ebkChatViewChatItemTextOtherBinding;
                      } 
                    } 
                  } 
                } 
              } 
            } 
          } 
        } 
      } 
    } 
    // Example: if translate_ll is absent, the first five lookups pass, i was last set to
    // R.id.translate_ll, and getResourceName supplies that ID's package:type/entry name for the
    // message.
    String resourceName = view.getResources().getResourceName(i);
    NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(resourceName));
    // Closes the trace on the failure path too, so each entry marker is matched before the
    // exception leaves the method.
    AppMethodBeat.o(2929);
    throw nullPointerException;
  }
  
  @NonNull
  public static EbkChatViewChatItemTextOtherBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[] { inflater }, null, changeQuickRedirect, true, 561, new Class[] { LayoutInflater.class });
    if (patchProxyResult.isSupported)
      return (EbkChatViewChatItemTextOtherBinding)patchProxyResult.result; 
    AppMethodBeat.i(2904);
    // Delegates with no parent and no attaching, so the inflated root comes back detached and gets
    // no layout parameters from a parent.
    EbkChatViewChatItemTextOtherBinding ebkChatViewChatItemTextOtherBinding = inflate(inflater, null, false);
    AppMethodBeat.o(2904);
    return ebkChatViewChatItemTextOtherBinding;
  }
  
  @NonNull
  public static EbkChatViewChatItemTextOtherBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The boolean reaches the hook boxed as a Byte, 1 for true and 0 for false, with boolean.class
    // in the type array.
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[] { inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0) }, null, changeQuickRedirect, true, 562, new Class[] { LayoutInflater.class, ViewGroup.class, boolean.class });
    if (patchProxyResult.isSupported)
      return (EbkChatViewChatItemTextOtherBinding)patchProxyResult.result; 
    AppMethodBeat.i(2909);
    // Inflates with attachToRoot false even when attaching is requested, so parent only supplies
    // layout parameters and addView below does the attaching; a null parent therefore works only
    // when attachToParent is false.
    View view = inflater.inflate(R.layout.ebk_chat_view_chat_item_text_other, parent, false);
    if (attachToParent)
      parent.addView(view); 
    // A layout missing any of the ten IDs fails here, with the NullPointerException thrown by
    // bind.
    EbkChatViewChatItemTextOtherBinding ebkChatViewChatItemTextOtherBinding = bind(view);
    AppMethodBeat.o(2909);
    return ebkChatViewChatItemTextOtherBinding;
  }
  
  @NonNull
  public LinearLayout getRootLayout() {
    return this.rootLayout;
  }
  
  @Override
  @NonNull
  public View getRoot() {
    // With no patch answering, getRoot returns the same LinearLayout as getRootLayout, typed as
    // View for the ViewBinding interface.
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 564, new Class[0]);
    if (patchProxyResult.isSupported)
      return (View)patchProxyResult.result; 
    return getRootLayout();
  }
}
