/*
 * Binds the banner_card layout: a LinearLayout root that must contain a Banner view with id
 * banner, exposed as the banner field. The inflate overloads inflate the layout, optionally add it
 * to a parent, and pass it to bind. bind resolves the Banner among the root's descendants, or
 * throws a NullPointerException that names the missing id. Each static factory and getRoot first
 * defer to the Robust PatchProxy, and AppMethodBeat.i/o pairs with matching numbers bracket the
 * rest of each static factory.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Hotel.MinoTro.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.youth.banner.Banner;

public final class BannerCardBinding implements ViewBinding {
    /**
     * All PatchProxy.proxy calls in this class share this field, which the Robust patch runtime
     * assigns.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final Banner banner;
    @NonNull
    private final LinearLayout rootView;

    private BannerCardBinding(@NonNull LinearLayout linearLayout, @NonNull Banner banner) {
        this.rootView = linearLayout;
        this.banner = banner;
    }

    @NonNull
    public static BannerCardBinding bind(@NonNull View view) {
        // Robust hotfix hook: a loaded patch may replace this method's result
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 115, new Class[]{View.class});
        if (proxy.isSupported) {
            return (BannerCardBinding) proxy.result;
        }
        AppMethodBeat.i(2541);
        int i = R.id.banner;
        // findChildViewById looks only below the root, so a root carrying the banner id would not
        // match.
        Banner bannerView = (Banner) ViewBindings.findChildViewById(view, R.id.banner);
        if (bannerView != null) {
            // The root cast assumes the top element of banner_card is a LinearLayout; any other
            // type throws ClassCastException.
            BannerCardBinding bannerCardBinding = new BannerCardBinding((LinearLayout) view, bannerView);
            AppMethodBeat.o(2541);
            return bannerCardBinding;
        }
        // Reached only when no descendant has id banner. i still holds that id, and
        // getResourceName gives its package:type/name form, ending in id/banner.
        String resourceName = view.getResources().getResourceName(i);
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(resourceName));
        AppMethodBeat.o(2541);
        throw nullPointerException;
    }

    @NonNull
    public static BannerCardBinding inflate(@NonNull LayoutInflater layoutInflater) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater}, null, changeQuickRedirect, true, 113, new Class[]{LayoutInflater.class});
        if (proxy.isSupported) {
            return (BannerCardBinding) proxy.result;
        }
        AppMethodBeat.i(2525);
        // Delegates with a null parent and attachToParent false, so the card comes back detached.
        BannerCardBinding inflate = inflate(layoutInflater, null, false);
        AppMethodBeat.o(2525);
        return inflate;
    }

    @NonNull
    public static BannerCardBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, new Byte(attachToParent ? (byte) 1 : 0)}, null, changeQuickRedirect, true, 114, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE});
        if (proxy.isSupported) {
            return (BannerCardBinding) proxy.result;
        }
        AppMethodBeat.i(2535);
        // Inflates without attaching and then calls addView only when asked, so attachToParent
        // true needs a non-null viewGroup.
        View inflate = layoutInflater.inflate(R.layout.banner_card, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        BannerCardBinding bind = bind(inflate);
        AppMethodBeat.o(2535);
        return bind;
    }

    @NonNull
    public LinearLayout getRootLayout() {
        return this.rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 116, new Class[0]);
        // Unless a patch answers, this returns the LinearLayout passed in by bind.
        return proxy.isSupported ? (View) proxy.result : getRootLayout();
    }
}
