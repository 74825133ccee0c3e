/*
 * Binds the remind_card layout, whose root and three of its children are LinearLayoutCompat views
 * alongside two TextViews, and exposes the five children as public final fields. inflate hands off
 * to inflateWithParent, which inflates the layout, optionally adds it to parent and passes it to
 * bind. bind looks up the five children through nested null checks and either builds the binding
 * or throws with the name of the first missing id. Every public method except getRootLayout first
 * asks PatchProxy, using the static changeQuickRedirect, for a patched result and returns it when
 * the proxy supports the call.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.Hotel.MinoTro.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class RemindCardBinding implements ViewBinding {
    /**
     * Private root typed as LinearLayoutCompat, returned by getRootLayout and, after the proxy
     * check, by getRoot.
     */
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final LinearLayoutCompat contactNumberLayout;

    @NonNull
    public final TextView departmentText;

    @NonNull
    public final TextView modifyButton;

    @NonNull
    public final LinearLayoutCompat phoneLayout;

    @NonNull
    public final LinearLayoutCompat scheduleLayout;

    /**
     * Private and called only from bind, so an instance exists only after all five lookups
     * succeed.
     */
    private RemindCardBinding(@NonNull LinearLayoutCompat rootView,
                              @NonNull LinearLayoutCompat contactNumberLayout, @NonNull TextView departmentText,
                              @NonNull TextView modifyButton, @NonNull LinearLayoutCompat phoneLayout,
                              @NonNull LinearLayoutCompat scheduleLayout) {
        this.rootView = rootView;
        this.contactNumberLayout = contactNumberLayout;
        this.departmentText = departmentText;
        this.modifyButton = modifyButton;
        this.phoneLayout = phoneLayout;
        this.scheduleLayout = scheduleLayout;
    }

    @NonNull
    public LinearLayoutCompat getRootLayout() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Instance-call form: this as receiver, no arguments and a false static flag.
        PatchProxyResult ps = PatchProxy.proxy(new Object[0], this, RemindCardBinding.changeQuickRedirect, false, 1564, new Class[0], View.class);
        if (ps.isSupported) {
            return (View) ps.result;
        }
        return getRootLayout();
    }
    /**
     * Static hook consulted by each proxied method of this class; without a patch set here, the
     * ordinary bodies run.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public static RemindCardBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult ps = PatchProxy.proxy(new Object[]{inflater}, null, RemindCardBinding.changeQuickRedirect, true, 1561, new Class[]{LayoutInflater.class}, RemindCardBinding.class);
        if (ps.isSupported) {
            return (RemindCardBinding) ps.result;
        }
        // Delegates with a null parent and attach false, so the root stays detached.
        return inflateWithParent(inflater, null, false);
    }

    @NonNull
    public static RemindCardBinding inflateWithParent(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        // The attach flag is boxed as a Byte, 1 or 0, to fit the Object argument array.
        PatchProxyResult ps = PatchProxy.proxy(new Object[]{inflater, parent, Byte.valueOf(attachToParent ? (byte) 1 : (byte) 0)}, null, RemindCardBinding.changeQuickRedirect, true, 1562, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, RemindCardBinding.class);
        if (ps.isSupported) {
            return (RemindCardBinding) ps.result;
        }
        // attachToRoot false makes the inflater return the card root itself, while parent can
        // still supply layout params.
        View root = inflater.inflate(R.layout.remind_card, parent, false);
        if (attachToParent) {
            // parent cannot be null when attachToParent is true, since addView is called on it.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RemindCardBinding bind(@NonNull View rootView) {
        PatchProxyResult ps = PatchProxy.proxy(new Object[]{rootView}, null, RemindCardBinding.changeQuickRedirect, true, 1563, new Class[]{View.class}, RemindCardBinding.class);
        if (ps.isSupported) {
            return (RemindCardBinding) ps.result;
        }
        // The five lookups run in order contact_number_layout, department, modify_btn,
        // phone_layout, schedule_layout, and id is reassigned before each, so on failure it names
        // the first view not found.
        int id = R.id.contact_number_layout;
        LinearLayoutCompat contactNumberLayout = (LinearLayoutCompat) rootView.findViewById(id);
        if (contactNumberLayout != null) {
            id = R.id.department;
            TextView departmentText = (TextView) rootView.findViewById(id);
            if (departmentText != null) {
                id = R.id.modify_btn;
                TextView modifyButton = (TextView) rootView.findViewById(id);
                if (modifyButton != null) {
                    id = R.id.phone_layout;
                    LinearLayoutCompat phoneLayout = (LinearLayoutCompat) rootView.findViewById(id);
                    if (phoneLayout != null) {
                        id = R.id.schedule_layout;
                        // Like the other layout lookups, this cast requires the view with this id
                        // to be a LinearLayoutCompat, or a ClassCastException is thrown.
                        LinearLayoutCompat scheduleLayout = (LinearLayoutCompat) rootView.findViewById(id);
                        if (scheduleLayout != null) {
                            // The root cast requires the layout root to be a LinearLayoutCompat.
                            return new RemindCardBinding((LinearLayoutCompat) rootView, contactNumberLayout, departmentText, modifyButton, phoneLayout, scheduleLayout);
                        }
                    }
                }
            }
        }
        // For example, if only schedule_layout is absent, id still holds R.id.schedule_layout and
        // the message carries its full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
