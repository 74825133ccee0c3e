/*
 * Wraps an inflated message_header_im_ctrip_layout tree whose root is a LinearLayout and exposes
 * its score_v4, tv_answer_hint and tv_level children as final fields. Callers enter through
 * inflate, which forwards to inflateAndAttach with no parent, or through inflateAndAttach, which
 * inflates and then hands the root to bind. bind can also be used on a tree that is already
 * inflated. It looks up each child once and throws if any is absent, so a built instance holds all
 * three views. Every method except getRootLayout first offers the call to PatchProxy through the
 * shared static changeQuickRedirect.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.Hotel.MinoTro.R;
import com.android.common.widget.EbkI18nTextView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class MessageHeaderImCtripLayoutBinding implements ViewBinding {
    /**
     * Shared static hook handed to PatchProxy.proxy at the start of inflate, inflateAndAttach,
     * bind and getRoot.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final TextView scoreV4;
    @NonNull
    public final EbkI18nTextView tvAnswerHint;
    @NonNull
    public final TextView tvLevel;

    /**
     * Private, so instances come only from bind, which has already checked that every argument was
     * found in the tree.
     */
    private MessageHeaderImCtripLayoutBinding(@NonNull LinearLayout rootLayout, @NonNull TextView scoreV4, @NonNull EbkI18nTextView tvAnswerHint, @NonNull TextView tvLevel) {
        this.rootLayout = rootLayout;
        this.scoreV4 = scoreV4;
        this.tvAnswerHint = tvAnswerHint;
        this.tvLevel = tvLevel;
    }

    @NonNull
    public LinearLayout getRootLayout() {
        return rootLayout;
    }

    @NonNull
    public static MessageHeaderImCtripLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // When the proxy reports the call as supported, its result is returned and the normal
        // inflation path below is skipped.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 1245, new Class[]{LayoutInflater.class}, MessageHeaderImCtripLayoutBinding.class);
        if (proxy.isSupported) {
            return (MessageHeaderImCtripLayoutBinding) proxy.result;
        }
        // With a null parent the root gets no layout params from a container and is not attached
        // anywhere.
        return inflateAndAttach(inflater, null, false);
    }

    @NonNull
    public static MessageHeaderImCtripLayoutBinding inflateAndAttach(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : 0)}, null, changeQuickRedirect, true, 1246, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, MessageHeaderImCtripLayoutBinding.class);
        if (proxy.isSupported) {
            return (MessageHeaderImCtripLayoutBinding) proxy.result;
        }
        // Inflating with attachToRoot false keeps root as the inflated layout itself, not the
        // parent, while a non-null parent still supplies layout params. parent must be non-null
        // whenever attachToParent is true, or addView throws a NullPointerException.
        View root = inflater.inflate(R.layout.message_header_im_ctrip_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MessageHeaderImCtripLayoutBinding bind(@NonNull View rootView) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 1247, new Class[]{View.class}, MessageHeaderImCtripLayoutBinding.class);
        if (proxy.isSupported) {
            return (MessageHeaderImCtripLayoutBinding) proxy.result;
        }
        // i always holds the ID currently being looked up, so the throw below names the first
        // missing view. For example, if score_v4 is found but tv_answer_hint is not, i is
        // R.id.tv_answer_hint when the throw is reached.
        int i = R.id.score_v4;
        TextView scoreV4 = (TextView) rootView.findViewById(R.id.score_v4);
        if (scoreV4 != null) {
            i = R.id.tv_answer_hint;
            EbkI18nTextView tvAnswerHint = (EbkI18nTextView) rootView.findViewById(R.id.tv_answer_hint);
            if (tvAnswerHint != null) {
                i = R.id.tv_level;
                TextView tvLevel = (TextView) rootView.findViewById(R.id.tv_level);
                if (tvLevel != null) {
                    // The cast assumes the layout root is a LinearLayout; any other root type
                    // throws ClassCastException here.
                    return new MessageHeaderImCtripLayoutBinding((LinearLayout) rootView, scoreV4, tvAnswerHint, tvLevel);
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName turns the numeric ID into its
        // full resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    @Override
    @NonNull
    public View getRoot() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1248, new Class[0], View.class);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        // The ViewBinding root and the typed root are the same LinearLayout object.
        return getRootLayout();
    }
}
