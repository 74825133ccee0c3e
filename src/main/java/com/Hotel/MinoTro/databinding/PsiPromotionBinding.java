/*
 * Binds the psi_promotion layout, whose LinearLayout root holds a button TextView, an icon
 * ImageView and a title TextView, and exposes those three views as public final fields. inflate
 * calls inflateWithParent with no parent, inflateWithParent inflates the layout and optionally
 * attaches it, and bind checks each required child before building the object. All three ids come
 * from the com.Hotel.MinoTro.R class imported here. Each public method except getRootLayout first
 * asks PatchProxy, via the static changeQuickRedirect, whether a patch handles the call, and
 * returns that result when it does.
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

import com.Hotel.MinoTro.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class PsiPromotionBinding implements ViewBinding {
    /**
     * Private root; callers get it typed through getRootLayout or as a plain View through getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView promotionButton;

    @NonNull
    public final ImageView promotionIcon;

    @NonNull
    public final TextView promotionTitle;

    /**
     * Private, so instances come only from bind once all three children have been found.
     */
    private PsiPromotionBinding(@NonNull LinearLayout rootView, @NonNull TextView promotionButton,
                                @NonNull ImageView promotionIcon, @NonNull TextView promotionTitle) {
        this.rootView = rootView;
        this.promotionButton = promotionButton;
        this.promotionIcon = promotionIcon;
        this.promotionTitle = promotionTitle;
    }

    @NonNull
    public LinearLayout getRootLayout() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Proxied like the static methods, but passes this and a false static flag because getRoot
        // is an instance method.
        PatchProxyResult ps = PatchProxy.proxy(new Object[0], this, PsiPromotionBinding.changeQuickRedirect, false, 1500, new Class[0], View.class);
        if (ps.isSupported) {
            return (View) ps.result;
        }
        return getRootLayout();
    }
    /**
     * Static hook read by every proxied method here; with no patch set the normal code paths run.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public static PsiPromotionBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult ps = PatchProxy.proxy(new Object[]{inflater}, null, PsiPromotionBinding.changeQuickRedirect, true, 1497, new Class[]{LayoutInflater.class}, PsiPromotionBinding.class);
        if (ps.isSupported) {
            return (PsiPromotionBinding) ps.result;
        }
        // Delegates with a null parent and attach false, so the inflated root has no parent.
        return inflateWithParent(inflater, null, false);
    }

    @NonNull
    public static PsiPromotionBinding inflateWithParent(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is boxed into a Byte of 1 or 0 to travel in the Object array handed to
        // the proxy.
        PatchProxyResult ps = PatchProxy.proxy(new Object[]{inflater, parent, Byte.valueOf(attachToParent ? (byte) 1 : (byte) 0)}, null, PsiPromotionBinding.changeQuickRedirect, true, 1498, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, PsiPromotionBinding.class);
        if (ps.isSupported) {
            return (PsiPromotionBinding) ps.result;
        }
        // attachToRoot stays false so the inflater returns the layout root itself rather than the
        // parent; attaching is done separately below.
        View root = inflater.inflate(R.layout.psi_promotion, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true, since addView is invoked
            // on it without a check.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PsiPromotionBinding bind(@NonNull View rootView) {
        PatchProxyResult ps = PatchProxy.proxy(new Object[]{rootView}, null, PsiPromotionBinding.changeQuickRedirect, true, 1499, new Class[]{View.class}, PsiPromotionBinding.class);
        if (ps.isSupported) {
            return (PsiPromotionBinding) ps.result;
        }
        // The lookups run in order button, icon, title, and id is updated before each one, so on
        // failure it holds the id of the first view not found.
        int id = R.id.promotion_btn;
        TextView promotionButton = (TextView) rootView.findViewById(id);
        if (promotionButton != null) {
            id = R.id.promotion_icon;
            ImageView promotionIcon = (ImageView) rootView.findViewById(id);
            if (promotionIcon != null) {
                id = R.id.promotion_title;
                TextView promotionTitle = (TextView) rootView.findViewById(id);
                if (promotionTitle != null) {
                    // Casting rootView requires the layout root to be a LinearLayout, or a
                    // ClassCastException is thrown.
                    return new PsiPromotionBinding((LinearLayout) rootView, promotionButton,
                            promotionIcon, promotionTitle);
                }
            }
        }
        // Builds the error text from the resource name of the id left by the failed check, for
        // example the promotion_icon entry when only the button was found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
