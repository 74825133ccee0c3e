/*
 * Wraps the root LinearLayout of the ebk_chat_risk_control_ugc layout and binds no child views.
 * Both inflate overloads end in the three-argument one, which inflates the layout and passes the
 * new view to bind. getRoot hands back the stored layout. Each public method first asks
 * PatchProxy.proxy for a replacement result and returns it when isSupported is set, skipping the
 * rest of the body.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.Hotel.MinoTro.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

public final class EbkChatRiskControlUgcBinding implements ViewBinding {
    /**
     * Shared by every PatchProxy.proxy call in this class; nothing in this class assigns it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    private final LinearLayout rootLayout;

    private EbkChatRiskControlUgcBinding(@NonNull LinearLayout rootView) {
        this.rootLayout = rootView;
    }

    /**
     * rootView must be a LinearLayout; any other view type fails the cast with ClassCastException,
     * and null throws a NullPointerException whose message is "rootView".
     */
    @NonNull
    public static EbkChatRiskControlUgcBinding bind(@NonNull View rootView) {
        ChangeQuickRedirect changeQuickRedirect = EbkChatRiskControlUgcBinding.changeQuickRedirect;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 399, new Class[]{View.class});
        if (result.isSupported) {
            return (EbkChatRiskControlUgcBinding) result.result;
        }
        // AppMethodBeat.i and AppMethodBeat.o take the same number, and each exit path calls o
        // before it leaves, including the throw.
        AppMethodBeat.i(2788);
        if (rootView != null) {
            EbkChatRiskControlUgcBinding ebkChatRiskControlUgcBinding = new EbkChatRiskControlUgcBinding((LinearLayout) rootView);
            AppMethodBeat.o(2788);
            return ebkChatRiskControlUgcBinding;
        }
        NullPointerException nullPointerException = new NullPointerException("rootView");
        AppMethodBeat.o(2788);
        throw nullPointerException;
    }

    /**
     * Delegates with a null parent and attachToParent false, so the inflated root gets no layout
     * params from a parent.
     */
    @NonNull
    public static EbkChatRiskControlUgcBinding inflate(@NonNull LayoutInflater inflater) {
        ChangeQuickRedirect changeQuickRedirect = EbkChatRiskControlUgcBinding.changeQuickRedirect;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 397, new Class[]{LayoutInflater.class});
        if (result.isSupported) {
            return (EbkChatRiskControlUgcBinding) result.result;
        }
        AppMethodBeat.i(2771);
        EbkChatRiskControlUgcBinding inflate = inflate(inflater, null, false);
        AppMethodBeat.o(2771);
        return inflate;
    }

    @NonNull
    public static EbkChatRiskControlUgcBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        Object[] objArr = {inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = EbkChatRiskControlUgcBinding.changeQuickRedirect;
        PatchProxyResult result = PatchProxy.proxy(objArr, null, changeQuickRedirect, true, 398, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE});
        if (result.isSupported) {
            return (EbkChatRiskControlUgcBinding) result.result;
        }
        AppMethodBeat.i(2779);
        // Passing parent with attachToRoot false lets the inflater build layout params from parent
        // without adding the view. Attaching by hand afterwards means bind always receives the
        // inflated root, not the parent that inflate would return if attachToRoot were true.
        View root = inflater.inflate(R.layout.ebk_chat_risk_control_ugc, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        EbkChatRiskControlUgcBinding bind = bind(root);
        AppMethodBeat.o(2779);
        return bind;
    }

    @NonNull
    public LinearLayout getRootLayout() {
        return rootLayout;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        // Returns the patched view when a patch answers; otherwise returns the same LinearLayout
        // given to the constructor.
        ChangeQuickRedirect changeQuickRedirect = EbkChatRiskControlUgcBinding.changeQuickRedirect;
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 400, new Class[0]);
        if (result.isSupported) {
            return (View) result.result;
        }
        return getRootLayout();
    }
}
