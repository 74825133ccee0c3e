/*
 * Holds the views of the ebk_chat_associate_item layout: a LinearLayout root, a divider View and a
 * TextView. The three-argument inflate creates the view and hands it to bind, and bind can also
 * wrap a view inflated elsewhere. Each method first lets the Robust PatchProxy answer, and
 * otherwise runs its body between AppMethodBeat entry and exit marks with one id.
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

public final class EbkChatAssociateItemBinding implements ViewBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final View divider;
    @NonNull
    public final TextView text;

    private EbkChatAssociateItemBinding(@NonNull LinearLayout rootLayout, @NonNull LinearLayout container, @NonNull View divider, @NonNull TextView text) {
        this.rootLayout = rootLayout;
        this.container = container;
        this.divider = divider;
        this.text = text;
    }

    @NonNull
    public static EbkChatAssociateItemBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 297, new Class[]{LayoutInflater.class});
        if (proxyResult.isSupported) {
            return (EbkChatAssociateItemBinding) proxyResult.result;
        }
        AppMethodBeat.i(2684);
        EbkChatAssociateItemBinding inflate = inflate(inflater, null, false);
        AppMethodBeat.o(2684);
        return inflate;
    }

    @NonNull
    public static EbkChatAssociateItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : 0)}, null, changeQuickRedirect, true, 298, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE});
        if (proxyResult.isSupported) {
            return (EbkChatAssociateItemBinding) proxyResult.result;
        }
        AppMethodBeat.i(2697);
        // root is used here only for layout parameters; the explicit addView below does the
        // attaching, so attachToRoot true needs a non-null root.
        View view = inflater.inflate(R.layout.ebk_chat_associate_item, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        EbkChatAssociateItemBinding bind = bind(view);
        AppMethodBeat.o(2697);
        return bind;
    }

    @NonNull
    public static EbkChatAssociateItemBinding bind(@NonNull View rootView) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 299, new Class[]{View.class});
        if (proxyResult.isSupported) {
            return (EbkChatAssociateItemBinding) proxyResult.result;
        }
        AppMethodBeat.i(2707);
        // The root doubles as the container, so it needs no child lookup and can never be reported
        // missing.
        LinearLayout container = (LinearLayout) rootView;
        // Starts at divider and advances to text only after divider is found, so a root lacking
        // both reports divider, the first failed lookup.
        int id = R.id.divider;
        View divider = ViewBindings.findChildViewById(rootView, R.id.divider);
        if (divider != null) {
            id = R.id.text;
            TextView text = (TextView) ViewBindings.findChildViewById(rootView, R.id.text);
            if (text != null) {
                // The cast requires the root view to be a LinearLayout; container and rootLayout
                // receive the same reference.
                EbkChatAssociateItemBinding bind = new EbkChatAssociateItemBinding((LinearLayout) rootView, container, divider, text);
                AppMethodBeat.o(2707);
                return bind;
            }
        }
        // The o trace mark is recorded before the throw so the entry mark made above is always
        // closed.
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        AppMethodBeat.o(2707);
        throw nullPointerException;
    }

    @NonNull
    public LinearLayout getRootLayout() {
        return this.rootLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Without a patch result, returns getRootLayout widened to View as ViewBinding requires.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 300, new Class[0]);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        return getRootLayout();
    }
}
