/*
 * Binds a chat item layout whose root is a RelativeLayout holding a content LinearLayout, a
 * loading bar, a status icon, the message text and a status layout. bind looks each child up by ID
 * in a fixed order and returns a binding only when all five are present. Otherwise it throws
 * NullPointerException carrying the resource name of the first one missing. Both inflate overloads
 * end in bind. The one-argument form passes a null parent and never attaches. bind, both inflate
 * overloads and getRoot ask PatchProxy first and return its result whenever isSupported is true.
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

public final class EbkChatViewChatItemTextCustomLeftBinding implements ViewBinding {
    /**
     * Static and shared by all instances; each PatchProxy.proxy call here receives it together
     * with a distinct numeric key.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final ProgressBar loadingBar;
    @NonNull
    public final ImageView messageStatusIcon;
    @NonNull
    public final TextView messageText;
    /**
     * Typed as RelativeLayout, unlike the LinearLayout children; getRoot returns this object as a
     * plain View.
     */
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    public final LinearLayout statusLayout;

    /**
     * Private; bind is the only caller, and it passes children it has already checked for null.
     */
    private EbkChatViewChatItemTextCustomLeftBinding(@NonNull RelativeLayout relativeLayout, @NonNull LinearLayout linearLayout, @NonNull ProgressBar progressBar, @NonNull ImageView imageView, @NonNull TextView textView, @NonNull LinearLayout statusLayout) {
        this.rootLayout = relativeLayout;
        this.contentLayout = linearLayout;
        this.loadingBar = progressBar;
        this.messageStatusIcon = imageView;
        this.messageText = textView;
        this.statusLayout = statusLayout;
    }

    @NonNull
    public static EbkChatViewChatItemTextCustomLeftBinding bind(@NonNull View view) {
        // When isSupported is true, none of the lookups below run and the proxy's own result is
        // returned cast to this binding.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 551, new Class[]{View.class});
        if (!result.isSupported) {
            AppMethodBeat.i(2898);
            String errorPrefix = "Missing required view with ID: ";
            // Before each lookup i is set to the ID about to be searched. If, say, the loading bar
            // is missing, i is R.id.loading_bar when control falls through to the error message.
            int i = R.id.ll_ebk_chat_item_text_custom_left;
            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.ll_ebk_chat_item_text_custom_left);
            if (linearLayout != null) {
                i = R.id.loading_bar;
                ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, R.id.loading_bar);
                if (progressBar != null) {
                    i = R.id.messageStatus_icon;
                    ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.messageStatus_icon);
                    if (imageView != null) {
                        i = R.id.message_tv;
                        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.message_tv);
                        if (textView != null) {
                            i = R.id.statusLayout_layout;
                            LinearLayout statusLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.statusLayout_layout);
                            if (statusLayout != null) {
                                // The root view is cast to RelativeLayout only after all five
                                // children were found, so a root of another type surfaces as
                                // ClassCastException, not as the missing-view error.
                                EbkChatViewChatItemTextCustomLeftBinding ebkChatViewChatItemTextCustomLeftBinding = new EbkChatViewChatItemTextCustomLeftBinding((RelativeLayout) view, linearLayout, progressBar, imageView, textView, statusLayout);
                                AppMethodBeat.o(2898);
                                return ebkChatViewChatItemTextCustomLeftBinding;
                            }
                        }
                    }
                }
            }
            StringBuilder sb = new StringBuilder();
            sb.append(errorPrefix);
            // getResourceName converts the failing ID into a readable resource name, so the
            // message identifies the view rather than a raw integer.
            sb.append(view.getResources().getResourceName(i));
            NullPointerException nullPointerException = new NullPointerException(sb.toString());
            // The exit trace call precedes the throw, keeping AppMethodBeat.i and AppMethodBeat.o
            // balanced on the failure path.
            AppMethodBeat.o(2898);
            throw nullPointerException;
        }
        return (EbkChatViewChatItemTextCustomLeftBinding) result.result;
    }

    @NonNull
    public static EbkChatViewChatItemTextCustomLeftBinding inflate(@NonNull LayoutInflater layoutInflater) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{layoutInflater}, null, changeQuickRedirect, true, 549, new Class[]{LayoutInflater.class});
        if (!result.isSupported) {
            AppMethodBeat.i(2883);
            // Passes a null parent and false, so the layout is inflated without a parent and is
            // never attached.
            EbkChatViewChatItemTextCustomLeftBinding inflate = inflate(layoutInflater, null, false);
            AppMethodBeat.o(2883);
            return inflate;
        }
        return (EbkChatViewChatItemTextCustomLeftBinding) result.result;
    }

    @NonNull
    public static EbkChatViewChatItemTextCustomLeftBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, new Byte(attachToParent ? (byte) 1 : 0)}, null, changeQuickRedirect, true, 550, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE});
        if (!result.isSupported) {
            AppMethodBeat.i(2887);
            // viewGroup is handed to the inflater, but attach is false here, and adding the view
            // is left to the branch below.
            View inflate = layoutInflater.inflate(R.layout.ebk_chat_view_chat_item_text_custom_left, viewGroup, false);
            // When attachToParent is true the caller must pass a non-null viewGroup, or addView throws.
            if (attachToParent) {
                viewGroup.addView(inflate);
            }
            // bind runs after any addView, so a missing child still throws even though the view
            // may already sit in viewGroup.
            EbkChatViewChatItemTextCustomLeftBinding bind = bind(inflate);
            AppMethodBeat.o(2887);
            return bind;
        }
        return (EbkChatViewChatItemTextCustomLeftBinding) result.result;
    }

    @NonNull
    public RelativeLayout getRootLayout() {
        // Plain accessor, with no proxy check.
        return this.rootLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        // The receiver is this and the static flag is false; unless the proxy supplies a view, the
        // result is the same RelativeLayout as getRootLayout.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 552, new Class[0]);
        if (result.isSupported) {
            return (View) result.result;
        }
        return getRootLayout();
    }
}
