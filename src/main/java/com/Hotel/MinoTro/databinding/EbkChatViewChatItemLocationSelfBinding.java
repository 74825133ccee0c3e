/*
 * Binds a chat row layout whose LinearLayout root holds seven required descendants: content,
 * loading_bar, location_image, location_text, messageReadStatus_tv, messageStatus_icon and
 * statusLayout_layout. Both inflate overloads go through bind, which looks up each id in turn,
 * throws NullPointerException for the first one that is missing, and then passes all of them to
 * the private constructor. Every public method first calls PatchProxy.proxy, and a result that
 * reports isSupported is returned in place of the method's own work. AppMethodBeat.i and
 * AppMethodBeat.o share an id within each method, and o is called on every exit, including each
 * throw.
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

public final class EbkChatViewChatItemLocationSelfBinding implements ViewBinding {
    /**
     * Static hook passed to every PatchProxy.proxy call in this class, each call with its own
     * number.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final LinearLayout content;
    @NonNull
    public final ProgressBar loadingBar;
    @NonNull
    public final ImageView locationImage;
    @NonNull
    public final TextView locationText;
    /**
     * Field names differ from their ids: messageReadStatusTv is messageReadStatus_tv,
     * messageStatusIcon is messageStatus_icon, and statusLayout is statusLayout_layout.
     */
    @NonNull
    public final TextView messageReadStatusTv;
    @NonNull
    public final ImageView messageStatusIcon;
    @NonNull
    public final LinearLayout statusLayout;
    /**
     * This is the view given to bind, cast to LinearLayout; getRootLayout and getRoot return it.
     */
    @NonNull
    private final LinearLayout root;

    /**
     * The parameter order here must match the argument order in bind, because several parameters
     * share a type: two TextViews, two ImageViews and two LinearLayouts besides the root.
     */
    private EbkChatViewChatItemLocationSelfBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout contentView, @NonNull ProgressBar loading, @NonNull ImageView locationImageView, @NonNull TextView locationTextView, @NonNull TextView messageReadStatus, @NonNull ImageView messageStatus, @NonNull LinearLayout status) {
        this.root = rootView;
        this.content = contentView;
        this.loadingBar = loading;
        this.locationImage = locationImageView;
        this.locationText = locationTextView;
        this.messageReadStatusTv = messageReadStatus;
        this.messageStatusIcon = messageStatus;
        this.statusLayout = status;
    }

    @NonNull
    public static EbkChatViewChatItemLocationSelfBinding bind(@NonNull View view) {
        // When a patch answers, none of the seven lookups run and no AppMethodBeat calls are made.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 491, new Class[]{View.class});
        if (proxy.isSupported) {
            return (EbkChatViewChatItemLocationSelfBinding) proxy.result;
        }
        AppMethodBeat.i(2860);
        // Lookups run in a fixed order and stop at the first missing id, so only that id appears
        // in the exception message.
        LinearLayout contentView = (LinearLayout) ViewBindings.findChildViewById(view, R.id.content);
        if (contentView == null) {
            // AppMethodBeat.o is called before throwing so that every enter call recorded above
            // has a matching exit.
            String resourceName = view.getResources().getResourceName(R.id.content);
            NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(resourceName));
            AppMethodBeat.o(2860);
            throw nullPointerException;
        }
        // The cast applies to whatever view has this id, so a view of the wrong type throws
        // ClassCastException instead of the NullPointerException below.
        ProgressBar loading = (ProgressBar) ViewBindings.findChildViewById(view, R.id.loading_bar);
        if (loading == null) {
            String resourceName = view.getResources().getResourceName(R.id.loading_bar);
            NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(resourceName));
            AppMethodBeat.o(2860);
            throw nullPointerException;
        }
        // findChildViewById searches below view, not view itself, so none of these ids can match
        // the root.
        ImageView locationImageView = (ImageView) ViewBindings.findChildViewById(view, R.id.location_image);
        if (locationImageView == null) {
            String resourceName = view.getResources().getResourceName(R.id.location_image);
            NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(resourceName));
            AppMethodBeat.o(2860);
            throw nullPointerException;
        }
        TextView locationTextView = (TextView) ViewBindings.findChildViewById(view, R.id.location_text);
        if (locationTextView == null) {
            String resourceName = view.getResources().getResourceName(R.id.location_text);
            NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(resourceName));
            AppMethodBeat.o(2860);
            throw nullPointerException;
        }
        TextView messageReadStatus = (TextView) ViewBindings.findChildViewById(view, R.id.messageReadStatus_tv);
        if (messageReadStatus == null) {
            String resourceName = view.getResources().getResourceName(R.id.messageReadStatus_tv);
            NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(resourceName));
            AppMethodBeat.o(2860);
            throw nullPointerException;
        }
        ImageView messageStatus = (ImageView) ViewBindings.findChildViewById(view, R.id.messageStatus_icon);
        if (messageStatus == null) {
            String resourceName = view.getResources().getResourceName(R.id.messageStatus_icon);
            NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(resourceName));
            AppMethodBeat.o(2860);
            throw nullPointerException;
        }
        // Last of the seven checks; once it passes, every field is known to be non-null.
        LinearLayout status = (LinearLayout) ViewBindings.findChildViewById(view, R.id.statusLayout_layout);
        if (status == null) {
            String resourceName = view.getResources().getResourceName(R.id.statusLayout_layout);
            NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(resourceName));
            AppMethodBeat.o(2860);
            throw nullPointerException;
        }
        // The root is cast to LinearLayout only after all lookups succeed, so a root of another
        // type fails only here.
        EbkChatViewChatItemLocationSelfBinding ebkChatViewChatItemLocationSelfBinding = new EbkChatViewChatItemLocationSelfBinding((LinearLayout) view, contentView, loading, locationImageView, locationTextView, messageReadStatus, messageStatus, status);
        AppMethodBeat.o(2860);
        return ebkChatViewChatItemLocationSelfBinding;
    }

    @NonNull
    public static EbkChatViewChatItemLocationSelfBinding inflate(@NonNull LayoutInflater layoutInflater) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater}, null, changeQuickRedirect, true, 489, new Class[]{LayoutInflater.class});
        if (proxy.isSupported) {
            return (EbkChatViewChatItemLocationSelfBinding) proxy.result;
        }
        AppMethodBeat.i(2841);
        // Passes a null parent and false, producing a detached row with no parent layout params.
        EbkChatViewChatItemLocationSelfBinding inflate = inflate(layoutInflater, null, false);
        AppMethodBeat.o(2841);
        return inflate;
    }

    @NonNull
    public static EbkChatViewChatItemLocationSelfBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The flag is boxed as a Byte of 1 or 0 in the argument array, while the type array lists
        // Boolean.TYPE, with both arrays in parameter order.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, new Byte(attachToParent ? (byte) 1 : 0)}, null, changeQuickRedirect, true, 490, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE});
        if (proxy.isSupported) {
            return (EbkChatViewChatItemLocationSelfBinding) proxy.result;
        }
        AppMethodBeat.i(2848);
        // Inflated with attachToRoot false; attaching depends on attachToParent alone and needs a non-null
        // viewGroup.
        View inflate = layoutInflater.inflate(R.layout.ebk_chat_view_chat_item_location_self, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        // Since bind follows any addView, a missing child throws while the row may already be
        // inside viewGroup.
        EbkChatViewChatItemLocationSelfBinding bind = bind(inflate);
        AppMethodBeat.o(2848);
        return bind;
    }

    /**
     * Returns the root directly, without the proxy check that getRoot makes.
     */
    @NonNull
    public LinearLayout getRootLayout() {
        return this.root;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Instance form of the proxy call, passing this as the target and false for non-static.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 492, new Class[0]);
        return proxy.isSupported ? (View) proxy.result : getRootLayout();
    }
}
