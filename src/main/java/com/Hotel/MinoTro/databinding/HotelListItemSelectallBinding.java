/*
 * Binds the views of the hotel_list_item_selectall layout: two ImageViews and one TextView under a
 * LinearLayout root. Both inflate overloads produce the root and funnel into bind, which looks up
 * item_left_img, iv_select and tv_selectAll in that order. bind returns a binding only when all
 * three are found, and otherwise throws a NullPointerException naming the missing id. A patch
 * registered through changeQuickRedirect can take over bind, either inflate overload, or getRoot.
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

public final class HotelListItemSelectallBinding implements ViewBinding {
    /**
     * Static hook read by every PatchProxy.proxy call here. PatchProxy uses it to decide whether a
     * patch replaces a method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final ImageView leftImage;
    @NonNull
    public final ImageView selectImage;
    @NonNull
    public final TextView selectAllText;
    /**
     * The root LinearLayout passed to bind. It is returned by getRootLayout and, unless a patch
     * intervenes, by getRoot.
     */
    @NonNull
    private final LinearLayout rootLayout;

    private HotelListItemSelectallBinding(
            @NonNull LinearLayout rootLayout,
            @NonNull ImageView leftImage,
            @NonNull ImageView selectImage,
            @NonNull TextView selectAllText
    ) {
        this.rootLayout = rootLayout;
        this.leftImage = leftImage;
        this.selectImage = selectImage;
        this.selectAllText = selectAllText;
    }

    @NonNull
    public static HotelListItemSelectallBinding bind(@NonNull View rootView) {
        // If the patch reports isSupported, its result is returned as is, skipping the id lookups
        // and the AppMethodBeat bracket.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 657, new Class[]{View.class});
        if (proxyResult.isSupported) {
            return (HotelListItemSelectallBinding)proxyResult.result;
        }
        AppMethodBeat.i(2983);
        int id;
        // The three lookups run in order, and any null result breaks out immediately. For example,
        // if iv_select is absent, tv_selectAll is not searched and id keeps R.id.iv_select for the
        // message.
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

        id = R.id.tv_selectAll;
        TextView selectAllText = ((TextView)ViewBindings.findChildViewById(rootView, id));
        if (selectAllText == null) {
            break missingId;
        }

        // Reached only when all three views were found. The cast requires the root to be a
        // LinearLayout, or ClassCastException is thrown.
        HotelListItemSelectallBinding result = new HotelListItemSelectallBinding((LinearLayout)rootView,
                leftImage, selectImage, selectAllText);
        AppMethodBeat.o(2983);
        return result;
        }
        // getResourceName converts the failing id into its full resource name for the exception
        // text. The matching AppMethodBeat.o runs first.
        String missingId = rootView.getResources().getResourceName(id);
        AppMethodBeat.o(2983);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static HotelListItemSelectallBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 655, new Class[]{LayoutInflater.class});
        if (proxyResult.isSupported) {
            return (HotelListItemSelectallBinding)proxyResult.result;
        }
        AppMethodBeat.i(2958);
        // Calls the full overload with a null parent and no attaching, which also keeps that
        // overload's addView branch from running with a null parent.
        HotelListItemSelectallBinding result = inflate(inflater, null, false);
        AppMethodBeat.o(2958);
        return result;
    }

    @NonNull
    public static HotelListItemSelectallBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent,
                                                        boolean attachToParent) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : 0)}, null, changeQuickRedirect, true, 656, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE});
        if (proxyResult.isSupported) {
            return (HotelListItemSelectallBinding)proxyResult.result;
        }
        AppMethodBeat.i(2969);
        // Inflation never attaches the root, so adding it to the parent happens in exactly one
        // place, the addView call below.
        View root = inflater.inflate(R.layout.hotel_list_item_selectall, parent, false);
        // attachToParent true needs a non-null parent, otherwise addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        HotelListItemSelectallBinding result = bind(root);
        AppMethodBeat.o(2969);
        return result;
    }

    @NonNull
    public LinearLayout getRootLayout() {
        return rootLayout;
    }

    @NonNull
    @Override
    public View getRoot() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 658, new Class[0]);
        if (proxyResult.isSupported) {
            return (View)proxyResult.result;
        }
        // Unpatched calls return the LinearLayout kept in rootLayout.
        return getRootLayout();
    }
}
