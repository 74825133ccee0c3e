/*
 * Binds the list-row layout imkit_item_location_poi to its RelativeLayout root, two IMTextView
 * children and one ImageView. inflate delegates to inflateWithParent, which inflates the layout
 * and passes the root to bind. bind resolves each child by ID and builds the object only when all
 * three exist. Each method first lets the Robust PatchProxy hook return a patched result via the
 * static changeQuickRedirect, and unpatched bodies are wrapped in AppMethodBeat.i/o tracing.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Hotel.MinoTro.R;
import com.chat.widget.IMTextView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

public final class ImkitItemLocationPoiBinding implements ViewBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    public final IMTextView detail;
    @NonNull
    public final IMTextView name;
    @NonNull
    public final ImageView select;

    private ImkitItemLocationPoiBinding(@NonNull RelativeLayout rootView, @NonNull IMTextView detail2, @NonNull IMTextView name2, @NonNull ImageView select2) {
        this.rootLayout = rootView;
        this.detail = detail2;
        this.name = name2;
        this.select = select2;
    }

    @NonNull
    public RelativeLayout getRootLayout() {
        return this.rootLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 698, new Class[0]);
        return result.isSupported ? (View) result.result : getRootLayout();
    }

    @NonNull
    public static ImkitItemLocationPoiBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 695, new Class[]{LayoutInflater.class});
        if (result.isSupported) {
            return (ImkitItemLocationPoiBinding) result.result;
        }
        AppMethodBeat.i(2997);
        // A null parent and false leave the inflated root detached and without parent-derived
        // layout params.
        ImkitItemLocationPoiBinding bind = inflateWithParent(inflater, null, false);
        AppMethodBeat.o(2997);
        return bind;
    }

    @NonNull
    public static ImkitItemLocationPoiBinding inflateWithParent(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : 0)}, null, changeQuickRedirect, true, 696, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE});
        if (result.isSupported) {
            return (ImkitItemLocationPoiBinding) result.result;
        }
        AppMethodBeat.i(3003);
        // attachToRoot is false so inflate returns the row root itself; a non-null parent still
        // supplies its layout params.
        View root = inflater.inflate(R.layout.imkit_item_location_poi, parent, false);
        if (attachToParent) {
            // A true attachToParent needs a non-null parent, since parent is dereferenced here.
            parent.addView(root);
        }
        ImkitItemLocationPoiBinding bind = bind(root);
        AppMethodBeat.o(3003);
        return bind;
    }

    @NonNull
    public static ImkitItemLocationPoiBinding bind(@NonNull View rootView) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 697, new Class[]{View.class});
        if (result.isSupported) {
            return (ImkitItemLocationPoiBinding) result.result;
        }
        AppMethodBeat.i(3010);
        // id follows the lookup in progress. For example, with poi_detail present but poi_name
        // absent, id is R.id.poi_name when the nested ifs fall through, and the message names that
        // view.
        int id = R.id.poi_detail;
        // Both text children are cast to IMTextView, so a plain TextView under these IDs fails
        // with ClassCastException, not the NullPointerException below.
        IMTextView detail2 = (IMTextView) ViewBindings.findChildViewById(rootView, R.id.poi_detail);
        if (detail2 != null) {
            id = R.id.poi_name;
            IMTextView name2 = (IMTextView) ViewBindings.findChildViewById(rootView, R.id.poi_name);
            if (name2 != null) {
                id = R.id.poi_select;
                ImageView select2 = (ImageView) ViewBindings.findChildViewById(rootView, R.id.poi_select);
                if (select2 != null) {
                    // Casting the root to RelativeLayout ties this binding to a layout whose top
                    // element is that type.
                    ImkitItemLocationPoiBinding imkitItemLocationPoiBinding = new ImkitItemLocationPoiBinding((RelativeLayout) rootView, detail2, name2, select2);
                    AppMethodBeat.o(3010);
                    return imkitItemLocationPoiBinding;
                }
            }
        }
        // The full "package:id/entry" name goes into the exception message.
        String resourceName = rootView.getResources().getResourceName(id);
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(resourceName));
        // Ends the trace bracket before throwing so the i/o calls stay paired on failure.
        AppMethodBeat.o(3010);
        throw nullPointerException;
    }
}
