/*
 * Binds the ebk_chat_decorates_buld_text layout: a LinearLayout root containing a LinearLayout
 * found by the artificial_ll id, an AppCompatImageView and an AppCompatTextView. bind looks the
 * three children up in a fixed order and fails on the first one missing; the inflate overloads
 * produce a view and delegate to bind. Every method offers the call to Robust's PatchProxy first
 * and otherwise runs between AppMethodBeat entry and exit marks.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Hotel.MinoTro.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

public final class EbkChatDecoratesBuldTextBinding implements ViewBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final AppCompatImageView leftIcon;
    @NonNull
    public final AppCompatTextView messageText;

    private EbkChatDecoratesBuldTextBinding(@NonNull LinearLayout rootLayout, @NonNull LinearLayout container, @NonNull AppCompatImageView leftIcon, @NonNull AppCompatTextView messageText) {
        this.rootLayout = rootLayout;
        this.container = container;
        this.leftIcon = leftIcon;
        this.messageText = messageText;
    }

    @NonNull
    public static EbkChatDecoratesBuldTextBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 309, new Class[]{LayoutInflater.class});
        if (proxyResult.isSupported) {
            return (EbkChatDecoratesBuldTextBinding) proxyResult.result;
        }
        AppMethodBeat.i(2708);
        EbkChatDecoratesBuldTextBinding inflate = inflate(inflater, null, false);
        AppMethodBeat.o(2708);
        return inflate;
    }

    @NonNull
    public static EbkChatDecoratesBuldTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : 0)}, null, changeQuickRedirect, true, 310, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE});
        if (proxyResult.isSupported) {
            return (EbkChatDecoratesBuldTextBinding) proxyResult.result;
        }
        AppMethodBeat.i(2712);
        // Inflated unattached so root only supplies layout parameters; addView below does the
        // attaching and needs root to be non-null.
        View view = inflater.inflate(R.layout.ebk_chat_decorates_buld_text, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        EbkChatDecoratesBuldTextBinding bind = bind(view);
        AppMethodBeat.o(2712);
        return bind;
    }

    @NonNull
    public static EbkChatDecoratesBuldTextBinding bind(@NonNull View rootView) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 311, new Class[]{View.class});
        if (proxyResult.isSupported) {
            return (EbkChatDecoratesBuldTextBinding) proxyResult.result;
        }
        AppMethodBeat.i(2723);
        // Lookups run in order artificial_ll, iv_chat_left, message_tv, and id advances only after
        // each success; e.g. if the first two exist but message_tv does not, id ends at
        // message_tv, while a missing artificial_ll stops the search before the later ids are
        // tried.
        int id = R.id.artificial_ll;
        LinearLayout container = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.artificial_ll);
        if (container != null) {
            id = R.id.iv_chat_left;
            AppCompatImageView leftIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.iv_chat_left);
            if (leftIcon != null) {
                id = R.id.message_tv;
                AppCompatTextView messageText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.message_tv);
                if (messageText != null) {
                    // Reached only with all three children found; the root view must also be a
                    // LinearLayout for this cast.
                    EbkChatDecoratesBuldTextBinding binding = new EbkChatDecoratesBuldTextBinding((LinearLayout) rootView, container, leftIcon, messageText);
                    AppMethodBeat.o(2723);
                    return binding;
                }
            }
        }
        // The trace exit mark is written before throwing so entry and exit stay paired.
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        AppMethodBeat.o(2723);
        throw nullPointerException;
    }

    @NonNull
    public LinearLayout getRootLayout() {
        return this.rootLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Without a patch result, returns the LinearLayout root widened to View.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 312, new Class[0]);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        return getRootLayout();
    }
}
