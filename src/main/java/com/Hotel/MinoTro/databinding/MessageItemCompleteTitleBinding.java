/*
 * Binds the message_item_complete_title layout to typed fields: an expand-arrow ImageView, a hint
 * text view, and a LinearLayout root that doubles as the top container. inflate forwards to
 * inflateAndAttach, which inflates the layout, optionally adds it to a parent, and passes the root
 * to bind. bind finds each child by id and throws, naming the missing id, when one is absent. Each
 * public method except getRootLayout first offers the call to PatchProxy and returns the proxy's
 * result when it reports the call as supported.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.Hotel.MinoTro.R;
import com.android.common.widget.EbkI18nTextView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class MessageItemCompleteTitleBinding implements ViewBinding {
    /**
     * Static and shared by getRoot, bind, inflate and inflateAndAttach, which all pass it to
     * PatchProxy.proxy before running their own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ImageView ivExpandArrow;
    @NonNull
    public final LinearLayout llMessageTopContainer;
    @NonNull
    public final EbkI18nTextView tvHint;

    /**
     * Private, so instances come only from bind, after every child lookup has returned non-null.
     */
    private MessageItemCompleteTitleBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivExpandArrow, @NonNull LinearLayout llMessageTopContainer, @NonNull EbkI18nTextView tvHint) {
        this.rootView = rootView;
        this.ivExpandArrow = ivExpandArrow;
        this.llMessageTopContainer = llMessageTopContainer;
        this.tvHint = tvHint;
    }

    @NonNull
    public LinearLayout getRootLayout() {
        return this.rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1268, new Class[0], View.class);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        // Default path: the same LinearLayout as getRootLayout and llMessageTopContainer, widened
        // to View.
        return getRootLayout();
    }

    @NonNull
    public static MessageItemCompleteTitleBinding bind(@NonNull View rootView) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 1267, new Class[]{View.class}, MessageItemCompleteTitleBinding.class);
        if (proxy.isSupported) {
            return (MessageItemCompleteTitleBinding) proxy.result;
        }
        // iD holds the id of the lookup in progress, so the exception below names the first
        // missing view.
        int iD = R.id.iv_expand_arrow;
        ImageView ivExpandArrow = (ImageView) rootView.findViewById(R.id.iv_expand_arrow);
        if (ivExpandArrow != null) {
            // The container is the root itself, not a child lookup, so the layout root must be a
            // LinearLayout or this cast throws ClassCastException.
            LinearLayout llMessageTopContainer = (LinearLayout) rootView;
            int iD2 = R.id.tv_hint;
            EbkI18nTextView tvHint = (EbkI18nTextView) rootView.findViewById(R.id.tv_hint);
            if (tvHint != null) {
                return new MessageItemCompleteTitleBinding((LinearLayout) rootView, ivExpandArrow, llMessageTopContainer, tvHint);
            }
            // The arrow was found but the hint was not, so the reported id moves to tv_hint.
            iD = iD2;
        }
        // Reached only after a null lookup; getResourceName turns the int id into its full
        // resource name for the message, and callers see a NullPointerException rather than a null
        // binding.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(iD)));
    }

    @NonNull
    public static MessageItemCompleteTitleBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 1265, new Class[]{LayoutInflater.class}, MessageItemCompleteTitleBinding.class);
        // Inflates with no parent and no attaching, so the root gets no layout params from a
        // container.
        return proxy.isSupported ? (MessageItemCompleteTitleBinding) proxy.result : inflateAndAttach(inflater, null, false);
    }

    @NonNull
    public static MessageItemCompleteTitleBinding inflateAndAttach(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater, parent, (byte) (attachToParent ? 1 : 0)}, null, changeQuickRedirect, true, 1266, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, MessageItemCompleteTitleBinding.class);
        if (proxy.isSupported) {
            return (MessageItemCompleteTitleBinding) proxy.result;
        }
        // attachToRoot is always false here, so the inflater returns the layout root itself, which
        // bind needs; attaching is done by hand below.
        View root = inflater.inflate(R.layout.message_item_complete_title, parent, false);
        // When attachToParent is true, parent must be non-null because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
