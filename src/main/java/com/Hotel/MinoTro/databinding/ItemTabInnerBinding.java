/*
 * Binds the item_tab_inner layout, which is inflated straight into an existing parent, so the
 * binding's root is that parent. It exposes seven children: a badge FrameLayout, an icon
 * ImageView, two LottieAnimationViews, a tab label, an unread-count TextView and a plain red-dot
 * View. inflate null-checks parent, inflates into it, then calls bind on the parent. bind finds
 * each child in a fixed order and throws on the first one missing. All methods except getRoot pass
 * through PatchProxy.proxy first.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Hotel.MinoTro.R;
import com.airbnb.lottie.LottieAnimationView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

public final class ItemTabInnerBinding implements ViewBinding {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Typed as plain View because the root is whatever parent the layout was merged into, so no
     * container type is cast or assumed.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final FrameLayout badgeContainer;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final LottieAnimationView badgeAnimation;

    @NonNull
    public final LottieAnimationView lottieAnimation;

    @NonNull
    public final TextView tabText;

    @NonNull
    public final TextView unreadMessageText;

    @NonNull
    public final View redDotView;

    /**
     * Private; every argument comes from bind's nested lookups, which reach this constructor only
     * when all seven views were found.
     */
    private ItemTabInnerBinding(@NonNull View rootView, @NonNull FrameLayout badgeContainer,
                                @NonNull ImageView iconImage, @NonNull LottieAnimationView badgeAnimation,
                                @NonNull LottieAnimationView lottieAnimation, @NonNull TextView tabText,
                                @NonNull TextView unreadMessageText, @NonNull View redDotView) {
        this.rootView = rootView;
        this.badgeContainer = badgeContainer;
        this.iconImage = iconImage;
        this.badgeAnimation = badgeAnimation;
        this.lottieAnimation = lottieAnimation;
        this.tabText = tabText;
        this.unreadMessageText = unreadMessageText;
        this.redDotView = redDotView;
    }

    @Override
    @NonNull
    public View getRoot() {
        // No patch proxy here, so this getter always returns the stored root directly.
        return rootView;
    }

    // Merge layout: inflates into the parent and binds the parent itself
    @NonNull
    public static ItemTabInnerBinding inflate(@NonNull LayoutInflater inflater,
                                              @NonNull ViewGroup parent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, parent}, null, changeQuickRedirect, true, 731,
                new Class[]{LayoutInflater.class, ViewGroup.class});
        if (result.isSupported) {
            return (ItemTabInnerBinding) result.result;
        }
        AppMethodBeat.i(3029);
        // Explicit check despite @NonNull: the layout cannot be inflated without a host.
        // AppMethodBeat.o is called before throwing to keep the trace pair balanced.
        if (parent == null) {
            NullPointerException e = new NullPointerException("parent");
            AppMethodBeat.o(3029);
            throw e;
        }

        // The two-argument inflate attaches to parent, and its return value is not needed because
        // bind is given parent itself.
        inflater.inflate(R.layout.item_tab_inner, parent);
        
        // Binding the parent means the binding's children are found among parent's descendants,
        // alongside any views parent already held.
        ItemTabInnerBinding binding = bind(parent);
        AppMethodBeat.o(3029);
        return binding;
    }

    @NonNull
    public static ItemTabInnerBinding bind(@NonNull View rootView) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 732,
                new Class[]{View.class});
        if (result.isSupported) {
            return (ItemTabInnerBinding) result.result;
        }
        AppMethodBeat.i(3036);
        // id always names the lookup currently in progress. When a lookup fails, the exception
        // below reports exactly that view. For example, if the first four views are found but
        // tv_tab is missing, id is tv_tab when control falls out of the nesting.
        int id = R.id.fl_lottie_badge;
        FrameLayout badgeContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.fl_lottie_badge);
        if (badgeContainer != null) {
            id = R.id.iv_icon;
            ImageView iconImage = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_icon);
            if (iconImage != null) {
                id = R.id.lottie_badge_view;
                LottieAnimationView badgeAnimation = (LottieAnimationView) ViewBindings.findChildViewById(rootView,
                        R.id.lottie_badge_view);
                if (badgeAnimation != null) {
                    id = R.id.lottie_view;
                    LottieAnimationView lottieAnimation = (LottieAnimationView) ViewBindings.findChildViewById(rootView,
                            R.id.lottie_view);
                    if (lottieAnimation != null) {
                        id = R.id.tv_tab;
                        TextView tabText = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_tab);
                        if (tabText != null) {
                            id = R.id.tv_unread_message;
                            TextView unreadMessageText = (TextView) ViewBindings.findChildViewById(rootView,
                                    R.id.tv_unread_message);
                            if (unreadMessageText != null) {
                                id = R.id.v_red_dot;
                                // Looked up as a plain View with no cast, so any view type with
                                // this ID is accepted.
                                View redDotView = ViewBindings.findChildViewById(rootView, R.id.v_red_dot);
                                if (redDotView != null) {
                                    // rootView is passed without a cast, unlike the
                                    // LinearLayoutCompat bindings, since any View can serve as the
                                    // root.
                                    ItemTabInnerBinding binding = new ItemTabInnerBinding(rootView, badgeContainer,
                                            iconImage, badgeAnimation, lottieAnimation, tabText,
                                            unreadMessageText, redDotView);
                                    AppMethodBeat.o(3036);
                                    return binding;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Any null lookup falls through to here. The failure is a NullPointerException naming the
        // missing view's resource.
        String resourceName = rootView.getResources().getResourceName(id);
        NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(resourceName));
        AppMethodBeat.o(3036);
        throw e;
    }
}
