/*
 * Binds the views of one chat item layout under a LinearLayout root: a loading bar, an image, a
 * title, the message text, a read-status text, a status icon and a status layout. Each view is
 * looked up by ID. The three-argument inflate creates the layout, adds it to a parent if asked,
 * and hands it to bind. bind returns a binding holding every child, or throws NullPointerException
 * naming the first ID it could not find. The one-argument inflate delegates with no parent. bind,
 * both inflate methods and getRoot first consult PatchProxy, and they run their own bodies only
 * when its result reports isSupported as false.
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

public final class EbkChatViewChatItemRoomSelfBinding implements ViewBinding {
    /**
     * Static, so it is shared by every instance. It is passed to each PatchProxy.proxy call in
     * this class, whose isSupported answer decides whether a method's own body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final ProgressBar loadingBar;
    @NonNull
    public final ImageView messageImage;
    @NonNull
    public final TextView messageReadStatus;
    @NonNull
    public final ImageView messageStatusIcon;
    @NonNull
    public final TextView messageText;
    @NonNull
    public final TextView messageTitle;
    /**
     * Private, and reachable only through getRootLayout and getRoot; it is the view that was
     * handed to bind.
     */
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final LinearLayout statusLayout;

    private EbkChatViewChatItemRoomSelfBinding(@NonNull LinearLayout linearLayout, @NonNull ProgressBar progressBar, @NonNull ImageView imageView, @NonNull TextView textView, @NonNull ImageView statusIcon, @NonNull TextView titleText, @NonNull TextView messageText, @NonNull LinearLayout statusLayout) {
        this.rootLayout = linearLayout;
        this.loadingBar = progressBar;
        this.messageImage = imageView;
        this.messageReadStatus = textView;
        this.messageStatusIcon = statusIcon;
        this.messageTitle = titleText;
        this.messageText = messageText;
        this.statusLayout = statusLayout;
    }

    @NonNull
    public static EbkChatViewChatItemRoomSelfBinding bind(@NonNull View view) {
        // The proxy gets the argument array, a null receiver and the true flag because the method
        // is static, a numeric key, and the parameter types. When isSupported is true the lookups
        // below are skipped and result.result is cast and returned.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 547, new Class[]{View.class});
        if (!result.isSupported) {
            // Paired with AppMethodBeat.o(2894) on both exits, the successful return and the
            // throw, so every entry is matched by an exit.
            AppMethodBeat.i(2894);
            String errorPrefix = "Missing required view with ID: ";
            // i is reassigned before each lookup, so after any null it still holds the failing ID.
            // For example, if message_img is absent, i equals R.id.message_img and the exception
            // message names that resource.
            int i = R.id.loading_bar;
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, R.id.loading_bar);
            if (progressBar != null) {
                i = R.id.message_img;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.message_img);
                if (imageView != null) {
                    i = R.id.messageReadStatus_tv;
                    TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.messageReadStatus_tv);
                    if (textView != null) {
                        i = R.id.messageStatus_icon;
                        ImageView statusIcon = (ImageView) ViewBindings.findChildViewById(view, R.id.messageStatus_icon);
                        if (statusIcon != null) {
                            i = R.id.message_title;
                            TextView titleText = (TextView) ViewBindings.findChildViewById(view, R.id.message_title);
                            if (titleText != null) {
                                i = R.id.message_tv;
                                TextView messageText = (TextView) ViewBindings.findChildViewById(view, R.id.message_tv);
                                if (messageText != null) {
                                    i = R.id.statusLayout_layout;
                                    LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.statusLayout_layout);
                                    if (linearLayout != null) {
                                        // The lookups run in a fixed order and stop at the first
                                        // miss. The root cast runs last, so a root that is not a
                                        // LinearLayout fails with ClassCastException only once
                                        // every child was found.
                                        EbkChatViewChatItemRoomSelfBinding ebkChatViewChatItemRoomSelfBinding = new EbkChatViewChatItemRoomSelfBinding((LinearLayout) view, progressBar, imageView, textView, statusIcon, titleText, messageText, linearLayout);
                                        AppMethodBeat.o(2894);
                                        return ebkChatViewChatItemRoomSelfBinding;
                                    }
                                }
                            }
                        }
                    }
                }
            }
            StringBuilder sb = new StringBuilder();
            sb.append(errorPrefix);
            sb.append(view.getResources().getResourceName(i));
            // AppMethodBeat.o is called before the throw so the trace exit still happens on the
            // failure path.
            NullPointerException nullPointerException = new NullPointerException(sb.toString());
            AppMethodBeat.o(2894);
            throw nullPointerException;
        }
        return (EbkChatViewChatItemRoomSelfBinding) result.result;
    }

    @NonNull
    public static EbkChatViewChatItemRoomSelfBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Delegates with a null parent and attach false, so the returned root is never added to
        // any view group.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{layoutInflater}, null, changeQuickRedirect, true, 545, new Class[]{LayoutInflater.class});
        if (!result.isSupported) {
            AppMethodBeat.i(2875);
            EbkChatViewChatItemRoomSelfBinding inflate = inflate(layoutInflater, null, false);
            AppMethodBeat.o(2875);
            return inflate;
        }
        return (EbkChatViewChatItemRoomSelfBinding) result.result;
    }

    @NonNull
    public static EbkChatViewChatItemRoomSelfBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The boolean travels boxed as a Byte of 1 or 0 in the argument array, while the type
        // array declares Boolean.TYPE.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, new Byte(attachToParent ? (byte) 1 : 0)}, null, changeQuickRedirect, true, 546, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE});
        if (!result.isSupported) {
            AppMethodBeat.i(2881);
            // Inflation always passes attach false so the view can be bound before it is added.
            // Adding happens below only when attachToParent is true.
            View inflate = layoutInflater.inflate(R.layout.ebk_chat_view_chat_item_room_self, viewGroup, false);
            // A true attachToParent with a null viewGroup throws NullPointerException here.
            if (attachToParent) {
                viewGroup.addView(inflate);
            }
            // When attaching, bind runs after addView, so a missing child throws only after the
            // view has already been added to viewGroup.
            EbkChatViewChatItemRoomSelfBinding bind = bind(inflate);
            AppMethodBeat.o(2881);
            return bind;
        }
        return (EbkChatViewChatItemRoomSelfBinding) result.result;
    }

    @NonNull
    public LinearLayout getRootLayout() {
        // Returns the typed root directly, with no proxy check.
        return this.rootLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        // As an instance method it passes this and the false static flag; unless the proxy handles
        // the call it returns the same object as getRootLayout.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 548, new Class[0]);
        if (result.isSupported) {
            return (View) result.result;
        }
        return getRootLayout();
    }
}
