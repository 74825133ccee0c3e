/*
 * Binds the views of the hotel_tips layout: a button TextView, a nested LinearLayout and a text
 * TextView under a LinearLayout root. Either inflate overload builds the root and passes it to
 * bind, which checks hotel_tips_bt, hotel_tips_layout and hotel_tips_tv in that order. bind throws
 * on the first one it cannot find. bind, both inflate overloads and getRoot give PatchProxy the
 * first chance to answer, through the shared changeQuickRedirect hook.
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

public final class HotelTipsBinding implements ViewBinding {
    /**
     * When this hook is set and a patch covers a call, PatchProxy returns a supported result that
     * the method returns in place of its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final TextView tipsButton;
    @NonNull
    public final LinearLayout tipsLayout;
    @NonNull
    public final TextView tipsText;
    /**
     * The LinearLayout root handed to bind, exposed through getRootLayout and getRoot.
     */
    @NonNull
    private final LinearLayout rootLayout;

    private HotelTipsBinding(
            @NonNull LinearLayout rootLayout,
            @NonNull TextView tipsButton,
            @NonNull LinearLayout tipsLayout,
            @NonNull TextView tipsText
    ) {
        this.rootLayout = rootLayout;
        this.tipsButton = tipsButton;
        this.tipsLayout = tipsLayout;
        this.tipsText = tipsText;
    }

    @NonNull
    public static HotelTipsBinding bind(@NonNull View rootView) {
        // A supported patch result is returned directly, with no view lookups and no trace
        // bracket.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 661, new Class[]{View.class});
        if (proxyResult.isSupported) {
            return (HotelTipsBinding)proxyResult.result;
        }
        AppMethodBeat.i(2982);
        int id;
        // Every lookup that returns null breaks here, with id left at that lookup's resource id.
        // For example, if hotel_tips_layout is missing, id is R.id.hotel_tips_layout and
        // hotel_tips_tv is never checked.
        missingId: {
        id = R.id.hotel_tips_bt;
        TextView tipsButton = ((TextView)ViewBindings.findChildViewById(rootView, id));
        if (tipsButton == null) {
            break missingId;
        }

        id = R.id.hotel_tips_layout;
        LinearLayout tipsLayout = ((LinearLayout)ViewBindings.findChildViewById(rootView, id));
        if (tipsLayout == null) {
            break missingId;
        }

        id = R.id.hotel_tips_tv;
        TextView tipsText = ((TextView)ViewBindings.findChildViewById(rootView, id));
        if (tipsText == null) {
            break missingId;
        }

        // Only runs once all three lookups succeeded. The root must be a LinearLayout for this
        // cast to pass.
        HotelTipsBinding result = new HotelTipsBinding((LinearLayout)rootView, tipsButton, tipsLayout,
                tipsText);
        AppMethodBeat.o(2982);
        return result;
        }
        // Builds the message from the failing id's resource name, and closes the trace bracket
        // before throwing.
        String missingId = rootView.getResources().getResourceName(id);
        AppMethodBeat.o(2982);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static HotelTipsBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 659, new Class[]{LayoutInflater.class});
        if (proxyResult.isSupported) {
            return (HotelTipsBinding)proxyResult.result;
        }
        AppMethodBeat.i(2956);
        // Shorthand for inflating without a parent. The returned root is detached.
        HotelTipsBinding result = inflate(inflater, null, false);
        AppMethodBeat.o(2956);
        return result;
    }

    @NonNull
    public static HotelTipsBinding inflate(@NonNull LayoutInflater inflater,
                                           @Nullable ViewGroup parent,
                                           boolean attachToParent) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : 0)}, null, changeQuickRedirect, true, 660, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE});
        if (proxyResult.isSupported) {
            return (HotelTipsBinding)proxyResult.result;
        }
        AppMethodBeat.i(2968);
        // The inflater does not attach the root. Attaching happens only through addView when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.hotel_tips, parent, false);
        // parent must be non-null when attachToParent is true, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        HotelTipsBinding result = bind(root);
        AppMethodBeat.o(2968);
        return result;
    }

    @NonNull
    public LinearLayout getRootLayout() {
        return rootLayout;
    }

    @NonNull
    @Override
    public View getRoot() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 662, new Class[0]);
        if (proxyResult.isSupported) {
            return (View)proxyResult.result;
        }
        // Returns rootLayout unless a patch supplied the view.
        return getRootLayout();
    }
}
