/*
 * Binds the imkit_chat_item_file_left layout, a file entry showing a type icon, a name and a size,
 * to typed fields. The root RelativeLayout serves both as the binding's root and as the public
 * container field. bind looks up the three children and throws with the missing id's resource
 * name, and inflate always ends by calling bind. Every public method first tries PatchProxy.proxy
 * with the shared static changeQuickRedirect and returns the proxy's result when it is supported.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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

public final class ImkitChatItemFileLeftBinding implements ViewBinding {
    /**
     * Null by Java default and writable from outside. Each proxied method here reads it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    private final RelativeLayout rootLayout;

    @NonNull
    public final RelativeLayout container;

    @NonNull
    public final TextView fileName;

    @NonNull
    public final TextView fileSize;

    @NonNull
    public final ImageView fileTypeImg;

    /**
     * Private and called only from bind, which passes the root view for both rootLayout and
     * container, so those two fields refer to the same object.
     */
    private ImkitChatItemFileLeftBinding(@NonNull RelativeLayout rootLayout, @NonNull RelativeLayout container,
                                         @NonNull TextView fileName, @NonNull TextView fileSize, @NonNull ImageView fileTypeImg) {
        this.rootLayout = rootLayout;
        this.container = container;
        this.fileName = fileName;
        this.fileSize = fileSize;
        this.fileTypeImg = fileTypeImg;
    }

    @NonNull
    public static ImkitChatItemFileLeftBinding bind(@NonNull View rootView) {
        Object[] args = {rootView};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(args, null, redirect, true, 681, new Class[]{View.class});
        if (proxy.isSupported) {
            return (ImkitChatItemFileLeftBinding) proxy.result;
        }
        AppMethodBeat.i(2994);
        // Unlike the other bindings, the root is cast before any lookup, so a non-RelativeLayout
        // root throws ClassCastException even when all children exist.
        RelativeLayout relativeLayout = (RelativeLayout) rootView;
        // The id is updated before each lookup. With file_size missing, file_name is found first,
        // then the chain stops and the message names file_size.
        int i = R.id.file_name;
        TextView fileName = (TextView) ViewBindings.findChildViewById(rootView, R.id.file_name);
        if (fileName != null) {
            i = R.id.file_size;
            TextView fileSize = (TextView) ViewBindings.findChildViewById(rootView, R.id.file_size);
            if (fileSize != null) {
                i = R.id.file_type_img;
                ImageView fileTypeImg = (ImageView) ViewBindings.findChildViewById(rootView, R.id.file_type_img);
                if (fileTypeImg != null) {
                    // container is not looked up by id: the already-cast root is passed twice.
                    ImkitChatItemFileLeftBinding imkitChatItemFileLeftBinding =
                            new ImkitChatItemFileLeftBinding(relativeLayout, relativeLayout, fileName, fileSize, fileTypeImg);
                    AppMethodBeat.o(2994);
                    return imkitChatItemFileLeftBinding;
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName expands the recorded id into
        // package:type/entry form for the message.
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
        // Uses the same number as at the top of bind, matching the call on the success path.
        AppMethodBeat.o(2994);
        throw nullPointerException;
    }

    @NonNull
    public static ImkitChatItemFileLeftBinding inflate(@NonNull LayoutInflater inflater) {
        Object[] args = {inflater};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(args, null, redirect, true, 679, new Class[]{LayoutInflater.class});
        if (proxy.isSupported) {
            return (ImkitChatItemFileLeftBinding) proxy.result;
        }
        AppMethodBeat.i(2980);
        // Delegates with a null parent and false, so the root stays unattached and the item's XML
        // layout params are not resolved against a parent.
        ImkitChatItemFileLeftBinding inflate = inflate(inflater, null, false);
        AppMethodBeat.o(2980);
        return inflate;
    }

    @NonNull
    public static ImkitChatItemFileLeftBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent, boolean attachToParent) {
        Object[] args = {inflater, parent, new Byte(attachToParent ? (byte) 1 : 0)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(args, null, redirect, true, 680, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE});
        if (proxy.isSupported) {
            return (ImkitChatItemFileLeftBinding) proxy.result;
        }
        AppMethodBeat.i(2986);
        // Inflated detached so that the returned view is the item root that bind expects. A
        // non-null parent still supplies layout params.
        View root = inflater.inflate(R.layout.imkit_chat_item_file_left, parent, false);
        if (attachToParent) {
            // Attachment happens before bind, so a bind failure leaves the root added to the
            // parent. A null parent with a true flag throws NullPointerException here.
            parent.addView(root);
        }
        ImkitChatItemFileLeftBinding bind = bind(root);
        AppMethodBeat.o(2986);
        return bind;
    }

    @NonNull
    public RelativeLayout getRootLayout() {
        return rootLayout;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        // If a patch supports this call, its view is returned. Otherwise getRootLayout supplies
        // the root, which is the same object as container.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 682, new Class[0]);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        return getRootLayout();
    }
}
