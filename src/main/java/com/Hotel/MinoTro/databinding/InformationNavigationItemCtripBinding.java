/*
 * Binds the information_navigation_item_ctrip layout to typed fields: a RelativeLayout root with a
 * title TextView and an unread-count TextView. It looks up the same two IDs as
 * InformationNavigationItemBinding but inflates a different layout. inflate passes no parent to
 * inflateWithParent, which inflates, optionally attaches and then calls bind. bind finds each
 * child by ID, throwing on the first missing one. Every public method except getRootLayout first
 * offers the call to PatchProxy via the static changeQuickRedirect and returns the patched result
 * when isSupported is true.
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

public final class InformationNavigationItemCtripBinding implements ViewBinding {
    // Robust hot-patch hook
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The root bind received, held as RelativeLayout; getRoot returns it as a View.
     */
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView unreadNumberText;

    /**
     * Private: reached only from bind after both lookups succeed.
     */
    private InformationNavigationItemCtripBinding(@NonNull RelativeLayout rootLayout, @NonNull TextView titleText,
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
        // No parameters, so empty arrays; this as receiver and false mark an instance method,
        // where the static factories use null and true.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1136, new Class[0],
                View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        // Unpatched path returns the stored root.
        return getRootLayout();
    }

    @NonNull
    public static InformationNavigationItemCtripBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 1133,
                new Class[]{LayoutInflater.class}, InformationNavigationItemCtripBinding.class);
        if (result.isSupported) {
            return (InformationNavigationItemCtripBinding) result.result;
        }
        // No parent and no attachment: the caller receives a detached root.
        return inflateWithParent(inflater, null, false);
    }

    @NonNull
    public static InformationNavigationItemCtripBinding inflateWithParent(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The boolean travels as a Byte, 1 for true and 0 for false, inside the argument array,
        // with boolean.class in the type array.
        PatchProxyResult result = PatchProxy.proxy(
                new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)},
                null, changeQuickRedirect, true, 1134,
                new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class},
                InformationNavigationItemCtripBinding.class);
        if (result.isSupported) {
            return (InformationNavigationItemCtripBinding) result.result;
        }
        // attachToRoot is always false, so the inflater returns this layout's own root; any
        // attaching is done by hand just below.
        View root = inflater.inflate(R.layout.information_navigation_item_ctrip, parent, false);
        // When true, parent must not be null, because addView is invoked on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static InformationNavigationItemCtripBinding bind(@NonNull View rootView) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 1135,
                new Class[]{View.class}, InformationNavigationItemCtripBinding.class);
        if (result.isSupported) {
            return (InformationNavigationItemCtripBinding) result.result;
        }
        // Tracks the current lookup ID so the failure message can name the missing view.
        int id;
        id = R.id.information_navigation_title;
        TextView titleText = rootView.findViewById(R.id.information_navigation_title);
        if (titleText != null) {
            // Reached only once the title is found; if only the unread TextView is missing, the
            // exception reports information_unread_number.
            id = R.id.information_unread_number;
            TextView unreadNumberText = rootView.findViewById(R.id.information_unread_number);
            if (unreadNumberText != null) {
                // The root must be a RelativeLayout or this cast throws ClassCastException, even
                // after both lookups succeed.
                return new InformationNavigationItemCtripBinding((RelativeLayout) rootView, titleText,
                        unreadNumberText);
            }
        }
        // Reached when either view is absent; getResourceName converts the stored id into a
        // readable name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
