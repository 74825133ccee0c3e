/*
 * Binds the views of the hotel_list_item layout: two ImageViews and three TextViews under a
 * LinearLayout root. inflate creates the root, optionally adds it to a parent, and calls bind,
 * which finds each child by id in declaration order. If any child is missing, bind throws a
 * NullPointerException naming that id instead of returning a partial binding. bind, both inflate
 * overloads and getRoot first defer to PatchProxy when a patch in changeQuickRedirect covers them.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

public final class HotelListItemBinding implements ViewBinding {
    /**
     * Static patch hook shared by all instances. A non-null value lets PatchProxy replace the
     * proxied methods below.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final ImageView leftImage;
    @NonNull
    public final ImageView selectImage;
    @NonNull
    public final TextView belongToName;
    @NonNull
    public final TextView code;
    @NonNull
    public final TextView name;
    /**
     * Holds the root passed to bind. getRoot returns it through getRootLayout unless patched.
     */
    @NonNull
    private final LinearLayout rootLayout;

    private HotelListItemBinding(
            @NonNull LinearLayout rootLayout,
            @NonNull ImageView leftImage,
            @NonNull ImageView selectImage,
            @NonNull TextView belongToName,
            @NonNull TextView code,
            @NonNull TextView name
    ) {
        this.rootLayout = rootLayout;
        this.leftImage = leftImage;
        this.selectImage = selectImage;
        this.belongToName = belongToName;
        this.code = code;
        this.name = name;
    }

    @NonNull
    public static HotelListItemBinding bind(@NonNull View rootView) {
        // A supported patch result replaces the whole lookup. No views are searched, and no
        // AppMethodBeat calls are made on that path.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 653, new Class[]{View.class});
        if (proxyResult.isSupported) {
            return (HotelListItemBinding)proxyResult.result;
        }
        AppMethodBeat.i(2978);
        int id;
        // id is overwritten before each lookup, so after a break it names exactly the child that
        // returned null. For example, a missing tv_code leaves id equal to R.id.tv_code, and
        // tv_name is never searched.
        missingId: {
        id = R.id.item_left_img;
        ImageView leftImage = ((ImageView)ViewBindings.findChildViewById(rootView, id));
        if (leftImage == null) {
            break missingId;
        }

        id = R.id.iv_select;
        ImageView selectImage = ((ImageView)ViewBindings.findChildViewById(rootView, id));
        if (selectImage == null) {
            break missingId;
        }

        id = R.id.tv_belong_to_name;
        TextView belongToName = ((TextView)ViewBindings.findChildViewById(rootView, id));
        if (belongToName == null) {
            break missingId;
        }

        id = R.id.tv_code;
        TextView code = ((TextView)ViewBindings.findChildViewById(rootView, id));
        if (code == null) {
            break missingId;
        }

        id = R.id.tv_name;
        TextView name = ((TextView)ViewBindings.findChildViewById(rootView, id));
        if (name == null) {
            break missingId;
        }

        // Requires the root to be a LinearLayout. Any other view type fails with
        // ClassCastException at this cast.
        HotelListItemBinding result = new HotelListItemBinding((LinearLayout)rootView, leftImage,
                selectImage, belongToName, code, name);
        AppMethodBeat.o(2978);
        return result;
        }
        // Reached only through a break. AppMethodBeat.o is called before the throw so the trace
        // bracket opened above is closed on failure too.
        String missingId = rootView.getResources().getResourceName(id);
        AppMethodBeat.o(2978);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static HotelListItemBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 651, new Class[]{LayoutInflater.class});
        if (proxyResult.isSupported) {
            return (HotelListItemBinding)proxyResult.result;
        }
        AppMethodBeat.i(2954);
        // Uses the three-argument overload with no parent, so the item root is returned detached.
        HotelListItemBinding result = inflate(inflater, null, false);
        AppMethodBeat.o(2954);
        return result;
    }

    @NonNull
    public static HotelListItemBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent,
                                               boolean attachToParent) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : 0)}, null, changeQuickRedirect, true, 652, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE});
        if (proxyResult.isSupported) {
            return (HotelListItemBinding)proxyResult.result;
        }
        AppMethodBeat.i(2964);
        // The inflater is told not to attach, so a parent given here only supplies layout
        // parameters unless attachToParent is true.
        View root = inflater.inflate(R.layout.hotel_list_item, parent, false);
        // A true attachToParent with a null parent throws NullPointerException at addView, before
        // bind runs.
        if (attachToParent) {
            parent.addView(root);
        }
        HotelListItemBinding result = bind(root);
        AppMethodBeat.o(2964);
        return result;
    }

    @NonNull
    public LinearLayout getRootLayout() {
        return rootLayout;
    }

    @NonNull
    @Override
    public View getRoot() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 654, new Class[0]);
        if (proxyResult.isSupported) {
            return (View)proxyResult.result;
        }
        // Falls back to the stored LinearLayout when no patch handles the call.
        return getRootLayout();
    }
}
