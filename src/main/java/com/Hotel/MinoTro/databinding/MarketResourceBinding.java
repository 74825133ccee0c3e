/*
 * Binds the market_resource layout, a RelativeLayout root holding a close image and an
 * AsyncImageView, to typed final fields. inflate calls inflateWithParent with no parent.
 * inflateWithParent inflates R.layout.market_resource, attaches it when asked, and passes the root
 * to bind, which requires both child ids or throws. Each public method except getRootLayout first
 * calls PatchProxy.proxy with the shared static changeQuickRedirect and returns that result when
 * it reports isSupported.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Hotel.MinoTro.R;
import com.android.common.universalimageloader.AsyncImageView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

public final class MarketResourceBinding implements ViewBinding {
    /**
     * Read by every proxied method here as the third argument to PatchProxy.proxy; never assigned
     * in the shown code.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    private final RelativeLayout rootLayout;
    /**
     * Bound from the id close_img1.
     */
    @NonNull
    public final AppCompatImageView closeImage;
    /**
     * Bound from the id marketResourceIv.
     */
    @NonNull
    public final AsyncImageView resourceImage;

    /**
     * Private, so bind is the only way to obtain an instance, after both children have been found.
     */
    private MarketResourceBinding(@NonNull RelativeLayout rootLayout, @NonNull AppCompatImageView closeImage, @NonNull AsyncImageView resourceImage) {
        this.rootLayout = rootLayout;
        this.closeImage = closeImage;
        this.resourceImage = resourceImage;
    }

    @NonNull
    public RelativeLayout getRootLayout() {
        return this.rootLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 786, new Class[0]);
        // Without a proxy result this returns the same RelativeLayout as getRootLayout, typed as
        // View.
        return proxyResult.isSupported ? (View)proxyResult.result : this.getRootLayout();
    }

    @NonNull
    public static MarketResourceBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 783, new Class[]{LayoutInflater.class});
        if (proxyResult.isSupported) {
            return (MarketResourceBinding) proxyResult.result;
        } else {
            AppMethodBeat.i(3051);
            MarketResourceBinding localMarketResourceBinding = inflateWithParent(inflater, (ViewGroup)null, false);
            AppMethodBeat.o(3051);
            return localMarketResourceBinding;
        }
    }

    @NonNull
    public static MarketResourceBinding inflateWithParent(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup parent, boolean attachParent) {
        // attachParent is packed as a byte, 1 for true and 0 for false, alongside boolean.class in
        // the type array.
        Object[] objArry = new Object[]{layoutInflater, parent, attachParent ? (byte) 1 : (byte) 0};
        PatchProxyResult proxyResult = PatchProxy.proxy(objArry, null, changeQuickRedirect, true, 784, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class});
        if (proxyResult.isSupported) {
            return (MarketResourceBinding) proxyResult.result;
        } else {
            AppMethodBeat.i(3062);
            // attachToRoot is false so the inflater returns the layout's own root rather than
            // parent; the root is added to parent by hand only when attachParent is set.
            View layoutResId = layoutInflater.inflate(R.layout.market_resource, parent, false);
            if (attachParent) {
                parent.addView(layoutResId);
            }

            MarketResourceBinding localMarketResourceBinding = bind(layoutResId);
            AppMethodBeat.o(3062);
            return localMarketResourceBinding;
        }
    }

    @NonNull
    public static MarketResourceBinding bind(@NonNull View rootView) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 785, new Class[]{View.class});
        if (proxyResult.isSupported) {
            return (MarketResourceBinding) proxyResult.result;
        } else {
            AppMethodBeat.i(3072);
            // requiredId tracks the lookup in progress so the exception below names the view that
            // is missing.
            int requiredId = R.id.close_img1;
            AppCompatImageView closeImg1 = (AppCompatImageView)ViewBindings.findChildViewById(rootView, R.id.close_img1);
            if (closeImg1 != null) {
                requiredId = R.id.marketResourceIv;
                AsyncImageView marketResourceIv = (AsyncImageView)ViewBindings.findChildViewById(rootView, R.id.marketResourceIv);
                if (marketResourceIv != null) {
                    // Casts the root to RelativeLayout, so the layout's outermost view must be
                    // one.
                    MarketResourceBinding localMarketResourceBinding = new MarketResourceBinding((RelativeLayout)rootView, closeImg1, marketResourceIv);
                    AppMethodBeat.o(3072);
                    return localMarketResourceBinding;
                }
            }

            // Example: if close_img1 is found but marketResourceIv is not, requiredId is
            // R.id.marketResourceIv and the message ends with its full resource name.
            String localResourceName = rootView.getResources().getResourceName(requiredId);
            NullPointerException localNullPointerException = new NullPointerException("Missing required view with ID: ".concat(localResourceName));
            // The beat is closed before throwing so i and o stay balanced.
            AppMethodBeat.o(3072);
            throw localNullPointerException;
        }
    }
}
