/*
 * Binds the views of the group_order_process_activity layout to typed fields, so callers reach the
 * order details, the accept and refuse panels and the two buttons without their own lookups.
 * Callers start from either inflate overload, which inflates the layout and passes its root to
 * bind, or call bind directly on a root that is already inflated. bind resolves every required ID
 * and throws a NullPointerException naming the first one that is absent; otherwise it builds the
 * binding. Apart from getRootLayout, each public method first offers its call to the Robust
 * PatchProxy with the shared changeQuickRedirect and returns the proxy's result instead whenever
 * that result reports isSupported.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.Hotel.MinoTro.R;
import com.android.common.widget.ClearAppCompatEditText;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class GroupOrderProcessActivityBinding implements ViewBinding {
    /**
     * Static redirect passed to every PatchProxy.proxy call in this class, so the instance method
     * and the static factories all use it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Root of the inflated layout. It stays private and is exposed with its own type through
     * getRootLayout and as a plain View through getRoot.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final ClearAppCompatEditText acceptRemarks;

    @NonNull
    public final TableLayout acceptView;

    @NonNull
    public final Button cancelButton;

    @NonNull
    public final TextView clientName;

    @NonNull
    public final Button confirmButton;

    @NonNull
    public final TextView formType;

    /**
     * Nested binding that OrderLabelBinding.bind builds from the view with ID order_label, rather
     * than a single widget.
     */
    @NonNull
    public final OrderLabelBinding label;

    @NonNull
    public final TextView orderId;

    @NonNull
    public final TextView quantity;

    @NonNull
    public final ClearAppCompatEditText refuseRemarks;

    @NonNull
    public final TableLayout refuseView;

    @NonNull
    public final TextView roomName;

    @NonNull
    public final TextView time;

    /**
     * Private, so instances come only from bind, after every argument has been found. The
     * parameters are not in field order, and several share a type (six TextView, two
     * ClearAppCompatEditText, two TableLayout, two Button). Any reordering here must be matched in
     * the bind call, or same-typed views would be swapped without a compile error.
     */
    private GroupOrderProcessActivityBinding(@NonNull CoordinatorLayout rootView,
            @NonNull TextView clientName, @NonNull TextView formType,
            @NonNull OrderLabelBinding label, @NonNull TextView orderId,
            @NonNull ClearAppCompatEditText acceptRemarks, @NonNull TableLayout acceptView,
            @NonNull Button cancelButton, @NonNull Button confirmButton,
            @NonNull ClearAppCompatEditText refuseRemarks, @NonNull TableLayout refuseView,
            @NonNull TextView quantity, @NonNull TextView roomName, @NonNull TextView time) {
        this.rootView = rootView;
        this.clientName = clientName;
        this.formType = formType;
        this.label = label;
        this.orderId = orderId;
        this.acceptRemarks = acceptRemarks;
        this.acceptView = acceptView;
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
        this.refuseRemarks = refuseRemarks;
        this.refuseView = refuseView;
        this.quantity = quantity;
        this.roomName = roomName;
        this.time = time;
    }

    /**
     * Returns the root typed as CoordinatorLayout and, unlike getRoot, never consults PatchProxy.
     */
    @NonNull
    public CoordinatorLayout getRootLayout() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Instance call, so it passes this and false to the proxy, where the static factories pass
        // null and true. When the proxy handles the call, its result replaces the normal root.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 988, new Class[0],
                View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        return getRootLayout();
    }

    @NonNull
    public static GroupOrderProcessActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Robust hot-patch redirect
        PatchProxyResult result = PatchProxy.proxy(new Object[]{
                inflater
        }, null, changeQuickRedirect, true, 985, new Class[]{
                LayoutInflater.class
        }, GroupOrderProcessActivityBinding.class);
        if (result.isSupported) {
            return (GroupOrderProcessActivityBinding) result.result;
        }
        // Delegates with no parent and no attach, so the root is returned detached and has no
        // parent to generate layout params from.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GroupOrderProcessActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Packs the arguments for the proxy, with the attach flag carried as a Byte of 1 or 0.
        Object[] objArr = {
                inflater, parent, Byte.valueOf(attachToParent ? (byte) 1 : (byte) 0)
        };
        PatchProxyResult result = PatchProxy.proxy(objArr, null, changeQuickRedirect, true, 986, new Class[]{
                LayoutInflater.class, ViewGroup.class, Boolean.TYPE
        }, GroupOrderProcessActivityBinding.class);
        if (result.isSupported) {
            return (GroupOrderProcessActivityBinding) result.result;
        }
        // Inflates with attachToRoot false even when attaching, so parent only supplies layout
        // params. The view is added by hand below, which lets bind receive the layout root itself
        // rather than the parent that inflate returns when it attaches.
        View root = inflater.inflate(R.layout.group_order_process_activity, parent, false);
        // A true attachToParent needs a non-null parent, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GroupOrderProcessActivityBinding bind(@NonNull View rootView) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{
                rootView
        }, null, changeQuickRedirect, true, 987, new Class[]{
                View.class
        }, GroupOrderProcessActivityBinding.class);
        if (result.isSupported) {
            return (GroupOrderProcessActivityBinding) result.result;
        }
        // id always holds the ID about to be looked up, so a null lookup falls through to the
        // throw with that ID. For example, if order_formType is absent, id is R.id.order_formType
        // and the message names that resource. Lookups run in alphabetical order of ID name, so
        // the first missing ID in that order is the one reported.
        int id = R.id.order_clientName;
        TextView clientName = (TextView) rootView.findViewById(R.id.order_clientName);
        if (clientName != null) {
            id = R.id.order_formType;
            TextView formType = (TextView) rootView.findViewById(R.id.order_formType);
            if (formType != null) {
                id = R.id.order_label;
                View labelView = rootView.findViewById(R.id.order_label);
                if (labelView != null) {
                    // The nested binding is built as soon as its container is found, before the
                    // remaining lookups run.
                    OrderLabelBinding label = OrderLabelBinding.bind(labelView);
                    id = R.id.order_orderID;
                    TextView orderId = (TextView) rootView.findViewById(R.id.order_orderID);
                    if (orderId != null) {
                        id = R.id.order_process_accept_remarks;
                        ClearAppCompatEditText acceptRemarks = (ClearAppCompatEditText) rootView.findViewById(R.id.order_process_accept_remarks);
                        if (acceptRemarks != null) {
                            id = R.id.order_process_accept_view;
                            TableLayout acceptView = (TableLayout) rootView.findViewById(R.id.order_process_accept_view);
                            if (acceptView != null) {
                                id = R.id.order_process_cancel;
                                Button cancelButton = (Button) rootView.findViewById(R.id.order_process_cancel);
                                if (cancelButton != null) {
                                    id = R.id.order_process_confirm;
                                    Button confirmButton = (Button) rootView.findViewById(R.id.order_process_confirm);
                                    if (confirmButton != null) {
                                        id = R.id.order_process_refuse_remarks;
                                        ClearAppCompatEditText refuseRemarks = (ClearAppCompatEditText) rootView.findViewById(R.id.order_process_refuse_remarks);
                                        if (refuseRemarks != null) {
                                            id = R.id.order_process_refuse_view;
                                            TableLayout refuseView = (TableLayout) rootView.findViewById(R.id.order_process_refuse_view);
                                            if (refuseView != null) {
                                                id = R.id.order_quantity;
                                                TextView quantity = (TextView) rootView.findViewById(R.id.order_quantity);
                                                if (quantity != null) {
                                                    id = R.id.order_roomName;
                                                    TextView roomName = (TextView) rootView.findViewById(R.id.order_roomName);
                                                    if (roomName != null) {
                                                        id = R.id.order_time;
                                                        TextView time = (TextView) rootView.findViewById(R.id.order_time);
                                                        if (time != null) {
                                                            // Casts the root to CoordinatorLayout, so a root of
                                                            // any other type fails here with ClassCastException
                                                            // even when every view exists.
                                                            return new GroupOrderProcessActivityBinding((CoordinatorLayout) rootView, clientName, formType, label, orderId, acceptRemarks, acceptView, cancelButton, confirmButton, refuseRemarks, refuseView, quantity, roomName, time);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. getResourceName turns the numeric ID into
        // its full resource name for the message.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
