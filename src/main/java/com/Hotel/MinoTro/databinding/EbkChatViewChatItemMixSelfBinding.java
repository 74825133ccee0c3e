/*
 * Binds the ebk_chat_view_chat_item_mix_self layout, a LinearLayout root holding eleven descendant
 * views, to typed fields. Either inflate overload inflates the layout and hands the root to bind.
 * bind looks each required view up by id in a fixed order and creates the binding only when all
 * are present; the first missing one ends the search with a NullPointerException that names its
 * resource. Every public method first lets PatchProxy.proxy return a patched result and otherwise
 * runs its own body between paired AppMethodBeat calls.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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

public final class EbkChatViewChatItemMixSelfBinding implements ViewBinding {
    /**
     * Static handle given to every PatchProxy.proxy call here, so one value controls whether each
     * public method takes the patched path.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RelativeLayout content;

    @NonNull
    public final LinearLayout containerLayout;

    @NonNull
    public final ImageView messageImage;

    @NonNull
    public final TextView messageImageText;

    @NonNull
    public final TextView messageDesc;

    @NonNull
    public final FrameLayout messageFrame;

    @NonNull
    public final TextView messagePrice;

    @NonNull
    public final TextView messageTitle;

    @NonNull
    public final ProgressBar loadingBar;

    @NonNull
    public final TextView messageReadStatus;

    @NonNull
    public final ImageView messageStatusIcon;

    @NonNull
    public final LinearLayout statusLayout;

    private EbkChatViewChatItemMixSelfBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout content,
            @NonNull LinearLayout containerLayout, @NonNull ImageView messageImage,
            @NonNull TextView messageImageText, @NonNull TextView messageDesc, @NonNull FrameLayout messageFrame,
            @NonNull TextView messagePrice, @NonNull TextView messageTitle,
            @NonNull ProgressBar loadingBar, @NonNull TextView messageReadStatus, @NonNull ImageView messageStatusIcon, @NonNull LinearLayout statusLayout) {
        this.rootView = rootView;
        this.content = content;
        this.containerLayout = containerLayout;
        this.messageImage = messageImage;
        this.messageImageText = messageImageText;
        this.messageDesc = messageDesc;
        this.messageFrame = messageFrame;
        this.messagePrice = messagePrice;
        this.messageTitle = messageTitle;
        this.loadingBar = loadingBar;
        this.messageReadStatus = messageReadStatus;
        this.messageStatusIcon = messageStatusIcon;
        this.statusLayout = statusLayout;
    }

    @NonNull
    public LinearLayout getRootLayout() {
        // Typed accessor for the root that skips the patch check made in getRoot.
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        // A patch that reports isSupported replaces the returned root view; otherwise
        // getRootLayout supplies it.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 500, new Class[0]);
        return (View) (proxyResult.isSupported ? proxyResult.result : getRootLayout());
    }

    @NonNull
    public static EbkChatViewChatItemMixSelfBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 497, new Class[]{LayoutInflater.class});
        if (proxyResult.isSupported) {
            return (EbkChatViewChatItemMixSelfBinding) proxyResult.result;
        }
        AppMethodBeat.i(2847);
        // Uses a null parent and false, so the inflated root is detached and has no
        // parent-generated LayoutParams.
        EbkChatViewChatItemMixSelfBinding binding = inflate(inflater, null, false);
        AppMethodBeat.o(2847);
        return binding;
    }

    @NonNull
    public static EbkChatViewChatItemMixSelfBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 498, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE});
        if (proxyResult.isSupported) {
            return (EbkChatViewChatItemMixSelfBinding) proxyResult.result;
        }
        AppMethodBeat.i(2854);
        // attach is always false here, and the optional attach is done afterwards with addView, so
        // the root passed to bind is the inflated LinearLayout. attachToParent set to true
        // requires a non-null parent.
        View root = inflater.inflate(R.layout.ebk_chat_view_chat_item_mix_self, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind throws if the layout lacks any of the required ids, so a layout edit that drops or
        // renames one fails here at inflation time.
        EbkChatViewChatItemMixSelfBinding bind = bind(root);
        AppMethodBeat.o(2854);
        return bind;
    }

    @NonNull
    public static EbkChatViewChatItemMixSelfBinding bind(@NonNull View rootView) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 499, new Class[]{View.class});
        if (proxyResult.isSupported) {
            return (EbkChatViewChatItemMixSelfBinding) proxyResult.result;
        }
        AppMethodBeat.i(2867);
        // id is reassigned before each lookup, so at the throw it still holds the id whose lookup
        // returned null.
        int id = R.id.chat_message_miximage;
        // findChildViewById searches the root's descendants, so the ids only need to be unique
        // within this layout.
        ImageView messageImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (messageImage != null) {
            // The root must be a LinearLayout, or this cast fails with a ClassCastException before
            // any further lookups run.
            LinearLayout containerLayout = (LinearLayout) rootView;
            id = R.id.chat_message_miximage_text;
            TextView messageImageText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (messageImageText != null) {
                id = R.id.chat_mix_msg_desc;
                TextView messageDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (messageDesc != null) {
                    id = R.id.chat_mix_msg_fr;
                    FrameLayout messageFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
                    if (messageFrame != null) {
                        id = R.id.chat_mix_msg_price;
                        TextView messagePrice = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (messagePrice != null) {
                            id = R.id.chat_mix_msg_title;
                            TextView messageTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (messageTitle != null) {
                                id = R.id.content;
                                RelativeLayout content = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                                if (content != null) {
                                    // Status views are checked last. A layout containing every
                                    // message view but missing loading_bar fails here, and the
                                    // message names loading_bar.
                                    id = R.id.loading_bar;
                                    ProgressBar loadingBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
                                    if (loadingBar != null) {
                                        id = R.id.messageReadStatus_tv;
                                        TextView messageReadStatus = (TextView) ViewBindings.findChildViewById(rootView, id);
                                        if (messageReadStatus != null) {
                                            id = R.id.messageStatus_icon;
                                            ImageView messageStatusIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                            if (messageStatusIcon != null) {
                                                id = R.id.statusLayout_layout;
                                                LinearLayout statusLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                if (statusLayout != null) {
                                                    // The root is passed twice, as rootView and as
                                                    // containerLayout, so getRoot and containerLayout
                                                    // return one view.
                                                    EbkChatViewChatItemMixSelfBinding binding = new EbkChatViewChatItemMixSelfBinding(containerLayout, content,
                                                            containerLayout, messageImage, messageImageText, messageDesc,
                                                            messageFrame, messagePrice, messageTitle, loadingBar, messageReadStatus, messageStatusIcon, statusLayout);
                                                    AppMethodBeat.o(2867);
                                                    return binding;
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
        }
        // Built only after the first failed lookup. getResourceName turns the stored id into its
        // full resource name for the message, and none of the remaining ids are checked.
        NullPointerException npe = new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        // Ends the trace bracket opened at entry so the failure path is also closed before the
        // throw.
        AppMethodBeat.o(2867);
        throw npe;
    }
}
