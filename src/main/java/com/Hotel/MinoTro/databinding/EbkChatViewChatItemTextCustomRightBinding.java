/*
 * Binds a chat item layout under a LinearLayout root holding a loading bar, a read-status text, a
 * status icon, the message text and a status layout. bind finds each child by ID and stops at the
 * first one absent. It then throws NullPointerException whose message carries that ID's resource
 * name. Otherwise it builds the binding through the private constructor. inflate creates the
 * layout, optionally adds it to a parent, then binds it. The one-argument overload always uses no
 * parent and no attach. bind, both inflate overloads and getRoot return the PatchProxy result
 * instead of running their bodies whenever it reports isSupported.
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

public final class EbkChatViewChatItemTextCustomRightBinding implements ViewBinding {
    /**
     * Static and shared across instances; it is fed to every PatchProxy.proxy call in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final ProgressBar loadingBar;
    @NonNull
    public final TextView messageReadStatus;
    @NonNull
    public final ImageView messageStatusIcon;
    @NonNull
    public final TextView messageText;
    /**
     * Private root, exposed only through getRootLayout and getRoot.
     */
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final LinearLayout statusLayout;

    /**
     * The argument order differs from the field order. The second TextView is the message text and
     * the first is the read status, so callers must keep this order when changing the signature.
     */
    private EbkChatViewChatItemTextCustomRightBinding(@NonNull LinearLayout linearLayout, @NonNull ProgressBar progressBar, @NonNull TextView textView, @NonNull ImageView imageView, @NonNull TextView messageText, @NonNull LinearLayout statusLayout) {
        this.rootLayout = linearLayout;
        this.loadingBar = progressBar;
        this.messageReadStatus = textView;
        this.messageStatusIcon = imageView;
        this.messageText = messageText;
        this.statusLayout = statusLayout;
    }

    @NonNull
    public static EbkChatViewChatItemTextCustomRightBinding bind(@NonNull View view) {
        // A true isSupported returns the proxy's value and skips every lookup and the
        // AppMethodBeat calls.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 555, new Class[]{View.class});
        if (!result.isSupported) {
            AppMethodBeat.i(2902);
            String errorPrefix = "Missing required view with ID: ";
            // i follows each lookup, so the error path reports the ID that came back null. If only
            // statusLayout_layout is absent, i is R.id.statusLayout_layout.
            int i = R.id.loading_bar;
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, R.id.loading_bar);
            if (progressBar != null) {
                i = R.id.messageReadStatus_tv;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.messageReadStatus_tv);
                if (textView != null) {
                    i = R.id.messageStatus_icon;
                    ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.messageStatus_icon);
                    if (imageView != null) {
                        i = R.id.message_tv;
                        TextView messageText = (TextView) ViewBindings.findChildViewById(view, R.id.message_tv);
                        if (messageText != null) {
                            i = R.id.statusLayout_layout;
                            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.statusLayout_layout);
                            if (linearLayout != null) {
                                // The root cast comes after all five lookups succeed; a root that
                                // is not a LinearLayout therefore raises ClassCastException
                                // instead of the missing-view error.
                                EbkChatViewChatItemTextCustomRightBinding ebkChatViewChatItemTextCustomRightBinding = new EbkChatViewChatItemTextCustomRightBinding((LinearLayout) view, progressBar, textView, imageView, messageText, linearLayout);
                                AppMethodBeat.o(2902);
                                return ebkChatViewChatItemTextCustomRightBinding;
                            }
                        }
                    }
                }
            }
            StringBuilder sb = new StringBuilder();
            sb.append(errorPrefix);
            // The failing ID is turned into its resource name through the view's resources for the
            // exception message.
            sb.append(view.getResources().getResourceName(i));
            NullPointerException nullPointerException = new NullPointerException(sb.toString());
            // The trace exit runs before the throw so the enter and exit calls stay paired.
            AppMethodBeat.o(2902);
            throw nullPointerException;
        }
        return (EbkChatViewChatItemTextCustomRightBinding) result.result;
    }

    @NonNull
    public static EbkChatViewChatItemTextCustomRightBinding inflate(@NonNull LayoutInflater layoutInflater) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{layoutInflater}, null, changeQuickRedirect, true, 553, new Class[]{LayoutInflater.class});
        if (!result.isSupported) {
            AppMethodBeat.i(2884);
            // Delegates with no parent and attach false, so the result is always a detached view.
            EbkChatViewChatItemTextCustomRightBinding inflate = inflate(layoutInflater, null, false);
            AppMethodBeat.o(2884);
            return inflate;
        }
        return (EbkChatViewChatItemTextCustomRightBinding) result.result;
    }

    @NonNull
    public static EbkChatViewChatItemTextCustomRightBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The boolean is carried as a Byte of 1 or 0, while Boolean.TYPE is listed as its
        // parameter type.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, new Byte(attachToParent ? (byte) 1 : 0)}, null, changeQuickRedirect, true, 554, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE});
        if (!result.isSupported) {
            AppMethodBeat.i(2893);
            // The view is created detached and only added when attachToParent is true. A null parent with attachToParent
            // false is accepted.
            View inflate = layoutInflater.inflate(R.layout.ebk_chat_view_chat_item_text_custom_right, viewGroup, false);
            if (attachToParent) {
                viewGroup.addView(inflate);
            }
            // Binding happens after any addView, so a lookup failure throws with the view already
            // attached to viewGroup.
            EbkChatViewChatItemTextCustomRightBinding bind = bind(inflate);
            AppMethodBeat.o(2893);
            return bind;
        }
        return (EbkChatViewChatItemTextCustomRightBinding) result.result;
    }

    @NonNull
    public LinearLayout getRootLayout() {
        // Direct accessor with no proxy check.
        return this.rootLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Passes this and the false static flag; when isSupported is false it returns the same
        // LinearLayout as getRootLayout.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 556, new Class[0]);
        if (result.isSupported) {
            return (View) result.result;
        }
        return getRootLayout();
    }
}
