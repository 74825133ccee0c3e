/*
 * Binds a chat-item layout with a LinearLayout root to five of its descendants: a content
 * container, a progress bar, a read-status text, a status icon and a status container. bind looks
 * these up in a fixed order and builds the binding only when all five are found. Otherwise it
 * throws a NullPointerException that names the first missing ID. The inflate overloads create the
 * view from the layout resource, optionally add it to a parent and then hand it to bind, so both
 * paths share the same checks. Each public method except getRootLayout first offers the call to
 * PatchProxy through the static changeQuickRedirect and returns that result when it is supported.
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

public final class EbkChatViewChatItemDidSelfBinding implements ViewBinding {
    /**
     * Shared by all PatchProxy.proxy calls here, static and instance.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final LinearLayout content;
    @NonNull
    public final ProgressBar loadingBar;
    @NonNull
    public final TextView messageReadStatus;
    @NonNull
    public final ImageView messageStatusIcon;
    @NonNull
    public final LinearLayout statusLayout;

    /**
     * Private, so every instance comes from bind after all five views were found, which is what
     * the NonNull fields rely on.
     */
    private EbkChatViewChatItemDidSelfBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout content, @NonNull ProgressBar loadingBar, @NonNull TextView messageReadStatus, @NonNull ImageView messageStatusIcon, @NonNull LinearLayout statusLayout) {
        this.rootLayout = rootView;
        this.content = content;
        this.loadingBar = loadingBar;
        this.messageReadStatus = messageReadStatus;
        this.messageStatusIcon = messageStatusIcon;
        this.statusLayout = statusLayout;
    }

    @NonNull
    public static EbkChatViewChatItemDidSelfBinding bind(@NonNull View rootView) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 435, new Class[]{View.class});
        if (patchProxyResult.isSupported) {
            return (EbkChatViewChatItemDidSelfBinding) patchProxyResult.result;
        }
        // The matching AppMethodBeat.o calls, with the same number, sit on both the success return
        // and the throw path.
        AppMethodBeat.i(2814);
        // id always holds the ID of the view about to be looked up, so a null result leaves the
        // right name for the error. For example, if content is found but loading_bar is not, id is
        // R.id.loading_bar at the throw and the remaining lookups are skipped.
        int id = R.id.content;
        // A view with this ID but of a different class makes the cast throw ClassCastException
        // rather than reach the missing-view error.
        LinearLayout content = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.content);
        if (content != null) {
            id = R.id.loading_bar;
            ProgressBar loadingBar = (ProgressBar) ViewBindings.findChildViewById(rootView, R.id.loading_bar);
            if (loadingBar != null) {
                id = R.id.messageReadStatus_tv;
                TextView messageReadStatus = (TextView) ViewBindings.findChildViewById(rootView, R.id.messageReadStatus_tv);
                if (messageReadStatus != null) {
                    id = R.id.messageStatus_icon;
                    ImageView messageStatusIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.messageStatus_icon);
                    if (messageStatusIcon != null) {
                        id = R.id.statusLayout_layout;
                        LinearLayout statusLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.statusLayout_layout);
                        if (statusLayout != null) {
                            // Casting the root to LinearLayout throws ClassCastException if the
                            // layout root is another type.
                            EbkChatViewChatItemDidSelfBinding ebkChatViewChatItemDidSelfBinding = new EbkChatViewChatItemDidSelfBinding((LinearLayout) rootView, content, loadingBar, messageReadStatus, messageStatusIcon, statusLayout);
                            AppMethodBeat.o(2814);
                            return ebkChatViewChatItemDidSelfBinding;
                        }
                    }
                }
            }
        }
        // Reached only after some lookup returned null; getResourceName turns the stored numeric
        // ID into its resource name for the message.
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        AppMethodBeat.o(2814);
        throw nullPointerException;
    }

    @NonNull
    public static EbkChatViewChatItemDidSelfBinding inflate(@NonNull LayoutInflater layoutInflater) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{layoutInflater}, null, changeQuickRedirect, true, 433, new Class[]{LayoutInflater.class});
        if (patchProxyResult.isSupported) {
            return (EbkChatViewChatItemDidSelfBinding) patchProxyResult.result;
        }
        AppMethodBeat.i(2797);
        // A null parent with false gives a detached view, so LayoutInflater does not apply the
        // root's layout parameters.
        EbkChatViewChatItemDidSelfBinding inflate = inflate(layoutInflater, null, false);
        AppMethodBeat.o(2797);
        return inflate;
    }

    @NonNull
    public static EbkChatViewChatItemDidSelfBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToParent goes into the argument array as a Byte of 1 or 0, while the Class array
        // lists Boolean.TYPE.
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, new Byte((byte) (attachToParent ? 1 : 0))}, null, changeQuickRedirect, true, 434, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE});
        if (patchProxyResult.isSupported) {
            return (EbkChatViewChatItemDidSelfBinding) patchProxyResult.result;
        }
        AppMethodBeat.i(2802);
        // attachToRoot is always false here; when attachToParent is true the view is added to viewGroup
        // afterwards, so the caller must pass a non-null parent in that case.
        View inflate = layoutInflater.inflate(R.layout.ebk_chat_view_chat_item_did_self, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        // bind runs after any addView, so a missing child still throws even though the view is
        // already attached to viewGroup.
        EbkChatViewChatItemDidSelfBinding bind = bind(inflate);
        AppMethodBeat.o(2802);
        return bind;
    }

    @NonNull
    public LinearLayout getRootLayout() {
        // Unlike getRoot, this accessor does not consult PatchProxy.
        return this.rootLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 436, new Class[0]);
        // Returns the stored root unless a patch result is supported.
        return patchProxyResult.isSupported ? (View) patchProxyResult.result : getRootLayout();
    }
}
