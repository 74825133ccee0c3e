/*
 * Binds a chat row layout whose LinearLayout root holds six required descendants: content,
 * loading_bar, message_layout, messageReadStatus_tv, messageStatus_icon and statusLayout_layout.
 * Both inflate overloads go through bind, which looks up each id in a fixed order, throws
 * NullPointerException for the first one that is missing, and then hands every view to the private
 * constructor. Each public method first asks PatchProxy.proxy, and a result that reports
 * isSupported replaces the rest of the method. AppMethodBeat.i and AppMethodBeat.o use one shared
 * id per method, and o is called on every exit, including each throw.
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

public final class EbkChatViewChatItemImageTextUrlSelfBinding implements ViewBinding {
    /**
     * Static hook shared by every PatchProxy.proxy call here; each method passes it together with
     * its own number.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final LinearLayout content;
    @NonNull
    public final ProgressBar loadingBar;
    @NonNull
    public final LinearLayout messageLayout;
    /**
     * The field names do not match the ids exactly: messageReadStatusTv comes from
     * messageReadStatus_tv, messageStatusIcon from messageStatus_icon and statusLayout from
     * statusLayout_layout.
     */
    @NonNull
    public final TextView messageReadStatusTv;
    @NonNull
    public final ImageView messageStatusIcon;
    @NonNull
    public final LinearLayout statusLayout;
    @NonNull
    private final LinearLayout root;

    /**
     * bind is the only caller, and it passes only views it has already checked for null.
     */
    private EbkChatViewChatItemImageTextUrlSelfBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout contentView, @NonNull ProgressBar loading, @NonNull LinearLayout message, @NonNull TextView messageReadStatus, @NonNull ImageView messageStatus, @NonNull LinearLayout status) {
        this.root = rootView;
        this.content = contentView;
        this.loadingBar = loading;
        this.messageLayout = message;
        this.messageReadStatusTv = messageReadStatus;
        this.messageStatusIcon = messageStatus;
        this.statusLayout = status;
    }

    @NonNull
    public static EbkChatViewChatItemImageTextUrlSelfBinding bind(@NonNull View view) {
        // When a patch reports isSupported, its result is returned and none of the six lookups
        // run.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 483, new Class[]{View.class});
        if (proxy.isSupported) {
            return (EbkChatViewChatItemImageTextUrlSelfBinding) proxy.result;
        }
        AppMethodBeat.i(2866);
        // Lookups stop at the first missing id, so when several views are absent the message names
        // only the earliest one in this order.
        LinearLayout contentView = (LinearLayout) ViewBindings.findChildViewById(view, R.id.content);
        if (contentView == null) {
            // The name is built from the same id that was just looked up, and AppMethodBeat.o runs
            // first so the enter and exit calls stay paired on this path.
            String resourceName = view.getResources().getResourceName(R.id.content);
            NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(resourceName));
            AppMethodBeat.o(2866);
            throw nullPointerException;
        }
        // The cast is applied to whatever view has this id, so a view of the wrong type throws
        // ClassCastException instead of the NullPointerException below.
        ProgressBar loading = (ProgressBar) ViewBindings.findChildViewById(view, R.id.loading_bar);
        if (loading == null) {
            String resourceName = view.getResources().getResourceName(R.id.loading_bar);
            NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(resourceName));
            AppMethodBeat.o(2866);
            throw nullPointerException;
        }
        LinearLayout message = (LinearLayout) ViewBindings.findChildViewById(view, R.id.message_layout);
        if (message == null) {
            String resourceName = view.getResources().getResourceName(R.id.message_layout);
            NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(resourceName));
            AppMethodBeat.o(2866);
            throw nullPointerException;
        }
        TextView messageReadStatus = (TextView) ViewBindings.findChildViewById(view, R.id.messageReadStatus_tv);
        if (messageReadStatus == null) {
            String resourceName = view.getResources().getResourceName(R.id.messageReadStatus_tv);
            NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(resourceName));
            AppMethodBeat.o(2866);
            throw nullPointerException;
        }
        ImageView messageStatus = (ImageView) ViewBindings.findChildViewById(view, R.id.messageStatus_icon);
        if (messageStatus == null) {
            String resourceName = view.getResources().getResourceName(R.id.messageStatus_icon);
            NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(resourceName));
            AppMethodBeat.o(2866);
            throw nullPointerException;
        }
        // Last of the six checks; once it passes, all the required views exist below the root.
        LinearLayout status = (LinearLayout) ViewBindings.findChildViewById(view, R.id.statusLayout_layout);
        if (status == null) {
            String resourceName = view.getResources().getResourceName(R.id.statusLayout_layout);
            NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(resourceName));
            AppMethodBeat.o(2866);
            throw nullPointerException;
        }
        // The root is cast to LinearLayout only here, after every lookup, so a root of another
        // type fails at this point.
        EbkChatViewChatItemImageTextUrlSelfBinding ebkChatViewChatItemImageTextUrlSelfBinding = new EbkChatViewChatItemImageTextUrlSelfBinding((LinearLayout) view, contentView, loading, message, messageReadStatus, messageStatus, status);
        AppMethodBeat.o(2866);
        return ebkChatViewChatItemImageTextUrlSelfBinding;
    }

    @NonNull
    public static EbkChatViewChatItemImageTextUrlSelfBinding inflate(@NonNull LayoutInflater layoutInflater) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater}, null, changeQuickRedirect, true, 481, new Class[]{LayoutInflater.class});
        if (proxy.isSupported) {
            return (EbkChatViewChatItemImageTextUrlSelfBinding) proxy.result;
        }
        AppMethodBeat.i(2838);
        // Passes a null parent and false, so the result is a detached row with no parent layout
        // params.
        EbkChatViewChatItemImageTextUrlSelfBinding inflate = inflate(layoutInflater, null, false);
        AppMethodBeat.o(2838);
        return inflate;
    }

    @NonNull
    public static EbkChatViewChatItemImageTextUrlSelfBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The boolean goes into the argument array as a Byte of 1 or 0 while the type array lists
        // Boolean.TYPE; both arrays follow the parameter order.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, new Byte(attachToParent ? (byte) 1 : 0)}, null, changeQuickRedirect, true, 482, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE});
        if (proxy.isSupported) {
            return (EbkChatViewChatItemImageTextUrlSelfBinding) proxy.result;
        }
        AppMethodBeat.i(2846);
        // attachToRoot is always false in the inflate call; when attachToParent is true the view is added
        // afterwards, which needs a non-null viewGroup.
        View inflate = layoutInflater.inflate(R.layout.ebk_chat_view_chat_item_image_text_url_self, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        // The view may already be attached by this point, so a failed bind leaves it in viewGroup.
        EbkChatViewChatItemImageTextUrlSelfBinding bind = bind(inflate);
        AppMethodBeat.o(2846);
        return bind;
    }

    /**
     * Returns the root with no proxy check, unlike getRoot.
     */
    @NonNull
    public LinearLayout getRootLayout() {
        return this.root;
    }

    @Override
    @NonNull
    public View getRoot() {
        // This is the instance form of the proxy call, with this as the target and false for
        // non-static.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 484, new Class[0]);
        return proxy.isSupported ? (View) proxy.result : getRootLayout();
    }
}
