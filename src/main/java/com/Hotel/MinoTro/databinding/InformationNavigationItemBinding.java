/*
 * Binds the information_navigation_item layout, a RelativeLayout root with a title TextView and an
 * unread-count TextView, to typed fields. inflate calls inflateWithParent with no parent, which
 * inflates the layout, optionally attaches it, then calls bind. bind finds both children by ID and
 * builds the instance, or throws naming the first one missing. Each public method except
 * getRootLayout asks PatchProxy first through the static changeQuickRedirect and returns the
 * patched result when isSupported is set.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.Hotel.MinoTro.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class InformationNavigationItemBinding implements ViewBinding {
    // Robust hot-patch hook
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The root passed to bind, typed as RelativeLayout; getRoot exposes it as a View.
     */
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView unreadNumberText;

    /**
     * Only bind constructs this, once both TextViews are found.
     */
    private InformationNavigationItemBinding(@NonNull RelativeLayout rootLayout, @NonNull TextView titleText,
            @NonNull TextView unreadNumberText) {
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.unreadNumberText = unreadNumberText;
    }

    @NonNull
    public RelativeLayout getRootLayout() {
        return rootLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Instance call with no arguments: empty arrays, this as receiver, false as the static
        // flag.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1132, new Class[0],
                View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        // Without a patch, returns the stored root.
        return getRootLayout();
    }

    @NonNull
    public static InformationNavigationItemBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 1129,
                new Class[]{LayoutInflater.class}, InformationNavigationItemBinding.class);
        if (result.isSupported) {
            return (InformationNavigationItemBinding) result.result;
        }
        // Delegates with a null parent and no attachment, so the root comes back detached.
        return inflateWithParent(inflater, null, false);
    }

    @NonNull
    public static InformationNavigationItemBinding inflateWithParent(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToParent is boxed as a Byte of 1 or 0 in the argument array, while the type array
        // lists boolean.class.
        PatchProxyResult result = PatchProxy.proxy(
                new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)},
                null, changeQuickRedirect, true, 1130,
                new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class},
                InformationNavigationItemBinding.class);
        if (result.isSupported) {
            return (InformationNavigationItemBinding) result.result;
        }
        // attachToRoot is false so the inflater returns this layout's root instead of the parent;
        // the parent only shapes layout params.
        View root = inflater.inflate(R.layout.information_navigation_item, parent, false);
        // A true flag requires a non-null parent, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static InformationNavigationItemBinding bind(@NonNull View rootView) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 1131,
                new Class[]{View.class}, InformationNavigationItemBinding.class);
        if (result.isSupported) {
            return (InformationNavigationItemBinding) result.result;
        }
        // Holds the ID under lookup, so the exception names exactly the view that was not found.
        int id;
        id = R.id.information_navigation_title;
        TextView titleText = rootView.findViewById(R.id.information_navigation_title);
        if (titleText != null) {
            // Reached only when the title exists; a layout missing just the unread view leaves id
            // on information_unread_number.
            id = R.id.information_unread_number;
            TextView unreadNumberText = rootView.findViewById(R.id.information_unread_number);
            if (unreadNumberText != null) {
                // Requires a RelativeLayout root; any other root type throws ClassCastException
                // here.
                return new InformationNavigationItemBinding((RelativeLayout) rootView, titleText, unreadNumberText);
            }
        }
        // Thrown when either lookup returns null, using the resource name of the stored id.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
