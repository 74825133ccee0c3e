/*
 * Binds the ebk_chat_decorates_lst_dec_text layout, a LinearLayout root with a single
 * AppCompatTextView, into a holder object. The inflate overloads create the view and pass it to
 * bind, which can also wrap a root inflated elsewhere. Each method first lets the Robust
 * PatchProxy supply a result and otherwise runs between AppMethodBeat trace marks sharing one id.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Hotel.MinoTro.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

public final class EbkChatDecoratesLstDecTextBinding implements ViewBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final AppCompatTextView messageText;

    private EbkChatDecoratesLstDecTextBinding(@NonNull LinearLayout rootLayout, @NonNull AppCompatTextView messageText) {
        this.rootLayout = rootLayout;
        this.messageText = messageText;
    }

    @NonNull
    public static EbkChatDecoratesLstDecTextBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 313, new Class[]{LayoutInflater.class});
        if (proxyResult.isSupported) {
            return (EbkChatDecoratesLstDecTextBinding) proxyResult.result;
        }
        AppMethodBeat.i(2709);
        EbkChatDecoratesLstDecTextBinding inflate = inflate(inflater, null, false);
        AppMethodBeat.o(2709);
        return inflate;
    }

    @NonNull
    public static EbkChatDecoratesLstDecTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : 0)}, null, changeQuickRedirect, true, 314, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE});
        if (proxyResult.isSupported) {
            return (EbkChatDecoratesLstDecTextBinding) proxyResult.result;
        }
        AppMethodBeat.i(2714);
        // root only provides layout parameters here; attaching is done by addView below, so
        // attachToRoot true requires a non-null root.
        View view = inflater.inflate(R.layout.ebk_chat_decorates_lst_dec_text, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        EbkChatDecoratesLstDecTextBinding bind = bind(view);
        AppMethodBeat.o(2714);
        return bind;
    }

    @NonNull
    public static EbkChatDecoratesLstDecTextBinding bind(@NonNull View rootView) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 315, new Class[]{View.class});
        if (proxyResult.isSupported) {
            return (EbkChatDecoratesLstDecTextBinding) proxyResult.result;
        }
        AppMethodBeat.i(2720);
        // The only required child; if it is absent the exception names tvMessage directly, after
        // the trace exit mark is recorded.
        AppCompatTextView messageText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.tvMessage);
        if (messageText == null) {
            NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tvMessage)));
            AppMethodBeat.o(2720);
            throw nullPointerException;
        }
        // The cast requires the root view to be a LinearLayout; a root of another type fails here
        // rather than at the lookup.
        EbkChatDecoratesLstDecTextBinding binding = new EbkChatDecoratesLstDecTextBinding((LinearLayout) rootView, messageText);
        AppMethodBeat.o(2720);
        return binding;
    }

    @NonNull
    public LinearLayout getRootLayout() {
        return this.rootLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Unless a patch answers, returns getRootLayout widened to View for the ViewBinding
        // interface.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 316, new Class[0]);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        return getRootLayout();
    }
}
