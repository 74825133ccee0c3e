/*
 * Binds the ebk_chat_decorates_btn layout, a LinearLayout root with one TextView, so callers can
 * reach the button text without their own lookups. Both inflate overloads end in bind, which also
 * accepts a root inflated elsewhere. Each method yields to a Robust patch result when PatchProxy
 * reports support; otherwise the body runs inside AppMethodBeat trace marks sharing one id.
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
import androidx.viewbinding.ViewBindings;

import com.Hotel.MinoTro.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

public final class EbkChatDecoratesBtnBinding implements ViewBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final TextView btnText;
    @NonNull
    public final LinearLayout container;

    private EbkChatDecoratesBtnBinding(@NonNull LinearLayout rootLayout, @NonNull LinearLayout container, @NonNull TextView btnText) {
        this.rootLayout = rootLayout;
        this.container = container;
        this.btnText = btnText;
    }

    @NonNull
    public static EbkChatDecoratesBtnBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 305, new Class[]{LayoutInflater.class});
        if (proxyResult.isSupported) {
            return (EbkChatDecoratesBtnBinding) proxyResult.result;
        }
        AppMethodBeat.i(2689);
        EbkChatDecoratesBtnBinding inflate = inflate(inflater, null, false);
        AppMethodBeat.o(2689);
        return inflate;
    }

    @NonNull
    public static EbkChatDecoratesBtnBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : 0)}, null, changeQuickRedirect, true, 306, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE});
        if (proxyResult.isSupported) {
            return (EbkChatDecoratesBtnBinding) proxyResult.result;
        }
        AppMethodBeat.i(2700);
        // root only contributes layout parameters here; the addView below attaches, so
        // attachToRoot true with a null root cannot work.
        View view = inflater.inflate(R.layout.ebk_chat_decorates_btn, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        EbkChatDecoratesBtnBinding bind = bind(view);
        AppMethodBeat.o(2700);
        return bind;
    }

    @NonNull
    public static EbkChatDecoratesBtnBinding bind(@NonNull View rootView) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 307, new Class[]{View.class});
        if (proxyResult.isSupported) {
            return (EbkChatDecoratesBtnBinding) proxyResult.result;
        }
        AppMethodBeat.i(2706);
        // The root is reused as container, so only the text child has to be looked up.
        LinearLayout container = (LinearLayout) rootView;
        TextView btnText = (TextView) ViewBindings.findChildViewById(rootView, R.id.btn_tv);
        // With a single required child no id tracking is needed; the message names btn_tv
        // directly, after closing the trace mark.
        if (btnText == null) {
            NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.btn_tv)));
            AppMethodBeat.o(2706);
            throw nullPointerException;
        }
        // The cast requires the root view to be a LinearLayout; container and rootLayout get the
        // same reference.
        EbkChatDecoratesBtnBinding binding = new EbkChatDecoratesBtnBinding((LinearLayout) rootView, container, btnText);
        AppMethodBeat.o(2706);
        return binding;
    }

    @NonNull
    public LinearLayout getRootLayout() {
        return this.rootLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Unless a patch answers, returns getRootLayout widened to View for ViewBinding.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 308, new Class[0]);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        return getRootLayout();
    }
}
