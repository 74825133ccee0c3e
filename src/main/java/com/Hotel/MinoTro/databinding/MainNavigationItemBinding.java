/*
 * Binds the views of the main_navigation_item layout to typed final fields: a RelativeLayout root
 * holding an icon image, an animated FrameView icon, the icon's container, a title text and an
 * unread text. inflate calls inflateWithParent with no parent. inflateWithParent inflates
 * R.layout.main_navigation_item, adds it to the parent when asked, and hands the root to bind.
 * bind looks up the five required child ids in a fixed order and either builds the binding or
 * throws. Every public method except getRootLayout first calls PatchProxy.proxy with the shared
 * static changeQuickRedirect; when the result reports isSupported, that result is returned and the
 * method's own body is skipped.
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
import com.ctrip.minotro.aphone.ui.home.view.FrameView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

public final class MainNavigationItemBinding implements ViewBinding {
    /**
     * Read by every proxied method of this class as the third argument to PatchProxy.proxy; the
     * shown code never assigns it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    public final ImageView navigationIcon;
    @NonNull
    public final FrameView navigationIconAnim;
    @NonNull
    public final RelativeLayout navigationIconLayout;
    @NonNull
    public final TextView navigationTitle;
    /**
     * Bound from the layout id unread_tv, so the field name and the id differ.
     */
    @NonNull
    public final TextView unreadText;

    /**
     * Private, so instances come only from bind, after each argument has been checked for null.
     */
    private MainNavigationItemBinding(@NonNull RelativeLayout rootLayout, @NonNull ImageView navigationIcon, @NonNull FrameView navigationIconAnim, @NonNull RelativeLayout navigationIconLayout, @NonNull TextView navigationTitle, @NonNull TextView unreadText) {
        this.rootLayout = rootLayout;
        this.navigationIcon = navigationIcon;
        this.navigationIconAnim = navigationIconAnim;
        this.navigationIconLayout = navigationIconLayout;
        this.navigationTitle = navigationTitle;
        this.unreadText = unreadText;
    }

    @NonNull
    public RelativeLayout getRootLayout() {
        return this.rootLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        // As an instance call it passes this and false, while the static factories pass null and
        // true.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 778, new Class[0]);
        // Without a proxy result, getRoot and getRootLayout return the same RelativeLayout;
        // getRoot returns it as a plain View to satisfy ViewBinding.
        return proxyResult.isSupported ? (View)proxyResult.result : this.getRootLayout();
    }

    @NonNull
    public static MainNavigationItemBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 775, new Class[]{LayoutInflater.class});
        if (proxyResult.isSupported) {
            return (MainNavigationItemBinding)proxyResult.result;
        } else {
            // AppMethodBeat.i and AppMethodBeat.o take the same number and are paired on every
            // exit from the body.
            AppMethodBeat.i(3049);
            // With a null parent the inflated root has no parent to take layout params from and is
            // not attached anywhere.
            MainNavigationItemBinding localMainNavigationItemBinding = inflateWithParent(inflater, (ViewGroup)null, false);
            AppMethodBeat.o(3049);
            return localMainNavigationItemBinding;
        }
    }

    @NonNull
    public static MainNavigationItemBinding inflateWithParent(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup parent, boolean attachParent) {
        // The boolean travels in the argument array as a byte, 1 for true and 0 for false, while
        // the class array still declares boolean.class.
        Object[] objArry = new Object[]{layoutInflater, parent, attachParent ? (byte) 1 : (byte) 0};
        PatchProxyResult proxyResult = PatchProxy.proxy(objArry, null, changeQuickRedirect, true, 776, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class});
        if (proxyResult.isSupported) {
            return (MainNavigationItemBinding)proxyResult.result;
        } else {
            AppMethodBeat.i(3061);
            // attachToRoot is false so the inflater returns the layout's own root rather than
            // parent, while a non-null parent still supplies layout params; the root is then added
            // by hand only when attachParent is set.
            View layoutResId = layoutInflater.inflate(R.layout.main_navigation_item, parent, false);
            if (attachParent)
                parent.addView(layoutResId);

            MainNavigationItemBinding localMainNavigationItemBinding = bind(layoutResId);
            AppMethodBeat.o(3061);
            return localMainNavigationItemBinding;
        }
    }

    @NonNull
    public static MainNavigationItemBinding bind(@NonNull View rootView) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 777, new Class[]{View.class});
        if (proxyResult.isSupported) {
            return (MainNavigationItemBinding)proxyResult.result;
        } else {
            AppMethodBeat.i(3073);
            // requiredId always holds the id of the lookup in progress, so when a lookup returns
            // null the exception below names exactly that view.
            int requiredId = R.id.navigation_icon;
            ImageView navigationIcon = (ImageView)ViewBindings.findChildViewById(rootView, R.id.navigation_icon);
            if (navigationIcon != null) {
                requiredId = R.id.navigation_icon_anim;
                FrameView localFrameView = (FrameView)ViewBindings.findChildViewById(rootView, R.id.navigation_icon_anim);
                if (localFrameView != null) {
                    requiredId = R.id.navigation_icon_layout;
                    RelativeLayout localRelativeLayout = (RelativeLayout)ViewBindings.findChildViewById(rootView, R.id.navigation_icon_layout);
                    if (localRelativeLayout != null) {
                        requiredId = R.id.navigation_title;
                        TextView navigationTitle = (TextView)ViewBindings.findChildViewById(rootView, R.id.navigation_title);
                        if (navigationTitle != null) {
                            requiredId = R.id.unread_tv;
                            TextView unreadTv = (TextView)ViewBindings.findChildViewById(rootView, R.id.unread_tv);
                            if (unreadTv != null) {
                                // The cast requires the layout root to be a RelativeLayout; the
                                // argument order must match the constructor's parameter order.
                                MainNavigationItemBinding locaMainNavigationItemBinding = new MainNavigationItemBinding((RelativeLayout)rootView, navigationIcon, localFrameView, localRelativeLayout, navigationTitle, unreadTv);
                                AppMethodBeat.o(3073);
                                return locaMainNavigationItemBinding;
                            }
                        }
                    }
                }
            }

            // Reached only when a lookup fails. Example: if navigation_title is absent, the first
            // three lookups pass, requiredId is R.id.navigation_title, and the message is the
            // prefix followed by the full resource name in package:id/navigation_title form.
            String localResourceName = rootView.getResources().getResourceName(requiredId);
            NullPointerException localNullPointerException = new NullPointerException("Missing required view with ID: ".concat(localResourceName));
            // The beat is closed before throwing so the i and o calls stay balanced on the failure
            // path too.
            AppMethodBeat.o(3073);
            throw localNullPointerException;
        }
    }
}
