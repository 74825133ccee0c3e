/*
 * Binds a layout whose root is a LinearLayout holding a message AppCompatTextView and an
 * EbkChatPointView, and gives callers typed references to those views. Both inflate overloads lead
 * into the three-argument one, which inflates the layout and hands the root to bind. bind resolves
 * the two children and builds the immutable binding. Every public method first offers its call to
 * PatchProxy through the static changeQuickRedirect, and returns that result when it reports
 * support, skipping the body. AppMethodBeat.i and o bracket the remaining bodies with matching
 * numbers, on the throwing path as well.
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
import com.chat.widget.EbkChatPointView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

public final class EbkChatDecoratesLstDiscTextBinding implements ViewBinding {
    /**
     * Shared by every PatchProxy.proxy call in this class; being static, one value governs all
     * instances.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final EbkChatPointView dotView;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final AppCompatTextView messageText;

    private EbkChatDecoratesLstDiscTextBinding(@NonNull LinearLayout rootLayout, @NonNull AppCompatTextView messageText, @NonNull EbkChatPointView dotView) {
        this.rootLayout = rootLayout;
        this.messageText = messageText;
        this.dotView = dotView;
    }

    @NonNull
    public static EbkChatDecoratesLstDiscTextBinding bind(@NonNull View rootView) {
        // Arguments are boxed into an array so PatchProxy can forward them; a null target and true
        // mark this as a static call.
        Object[] objects = new Object[]{rootView};
        PatchProxyResult proxyResult = PatchProxy.proxy(objects, null, changeQuickRedirect, true, 319, new Class[]{View.class});
        if (proxyResult.isSupported) {
            return (EbkChatDecoratesLstDiscTextBinding) proxyResult.result;
        }
        AppMethodBeat.i(2726);
        // id always holds the view currently being looked up, so on failure the exception names
        // the first child not found: if tvMessage is found but viewDot is not, id is viewDot.
        int id = R.id.tvMessage;
        AppCompatTextView messageText = ViewBindings.findChildViewById(rootView, R.id.tvMessage);
        if (messageText != null) {
            id = R.id.viewDot;
            EbkChatPointView dotView = ViewBindings.findChildViewById(rootView, R.id.viewDot);
            if (dotView != null) {
                // Casting the root throws ClassCastException unless the layout's root is a
                // LinearLayout.
                EbkChatDecoratesLstDiscTextBinding ebkChatDecoratesLstDiscTextBinding = new EbkChatDecoratesLstDiscTextBinding((LinearLayout) rootView, messageText, dotView);
                AppMethodBeat.o(2726);
                return ebkChatDecoratesLstDiscTextBinding;
            }
        }
        // Reached only when a lookup returned null; o is called before throw so the trace entry
        // stays paired.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
        AppMethodBeat.o(2726);
        throw e;
    }

    @NonNull
    public static EbkChatDecoratesLstDiscTextBinding inflate(@NonNull LayoutInflater inflater) {
        Object[] objects = new Object[]{inflater};
        PatchProxyResult proxyResult = PatchProxy.proxy(objects, null, changeQuickRedirect, true, 317, new Class[]{LayoutInflater.class});
        if (proxyResult.isSupported) {
            return (EbkChatDecoratesLstDiscTextBinding) proxyResult.result;
        }
        AppMethodBeat.i(2710);
        // Null parent and false: the root gets no LayoutParams from a parent and is attached
        // nowhere.
        EbkChatDecoratesLstDiscTextBinding binding = EbkChatDecoratesLstDiscTextBinding.inflate(inflater, null, false);
        AppMethodBeat.o(2710);
        return binding;
    }

    @NonNull
    public static EbkChatDecoratesLstDiscTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The boolean is carried as a Byte 1 or 0 in the argument array, while the Class array
        // still declares Boolean.TYPE.
        Object[] objects = new Object[]{inflater, parent, attachToParent ? Byte.valueOf((byte) 1) : Byte.valueOf((byte) 0)};
        PatchProxyResult proxyResult = PatchProxy.proxy(objects, null, changeQuickRedirect, true, 318, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE});
        if (proxyResult.isSupported) {
            return (EbkChatDecoratesLstDiscTextBinding) proxyResult.result;
        }
        AppMethodBeat.i(2716);
        // Inflates with attachToRoot false even when attaching, so inflate returns the layout root
        // rather than the parent, while parent still supplies LayoutParams. When attachToParent is
        // true, parent must be non-null or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.ebk_chat_decorates_lst_disc_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        EbkChatDecoratesLstDiscTextBinding binding = EbkChatDecoratesLstDiscTextBinding.bind(root);
        AppMethodBeat.o(2716);
        return binding;
    }

    @Override
    @NonNull
    public View getRoot() {
        Object[] objects = new Object[0];
        PatchProxyResult proxyResult = PatchProxy.proxy(objects, this, changeQuickRedirect, false, 320, new Class[0]);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        // Delegates to getRootLayout, which is not routed through PatchProxy.
        return this.getRootLayout();
    }

    @NonNull
    public LinearLayout getRootLayout() {
        return rootLayout;
    }
}
