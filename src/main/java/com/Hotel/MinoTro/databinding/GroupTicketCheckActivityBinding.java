/*
 * Binds the views of the group_ticket_check_activity layout to typed fields. These include two
 * ClearAppCompatEditText inputs, an ImageView, five LinearLayout containers, a plain View and ten
 * TextViews. Callers use either inflate overload, which inflates the layout and passes its root to
 * bind, or call bind on a root that is already inflated. bind resolves nineteen required views and
 * throws a NullPointerException naming the first one missing; otherwise it returns the binding.
 * Apart from getRootLayout, each public method first hands its call to the Robust PatchProxy with
 * the shared changeQuickRedirect and returns the proxy's result instead whenever that result
 * reports isSupported.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.Hotel.MinoTro.R;
import com.android.common.widget.ClearAppCompatEditText;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class GroupTicketCheckActivityBinding implements ViewBinding {
    /**
     * Static redirect passed to every PatchProxy.proxy call here, shared by the instance method
     * and the static factories.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Root of the inflated layout. It stays private and is reachable typed through getRootLayout
     * or as a plain View through getRoot.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final TextView availableCount;

    @NonNull
    public final LinearLayout availableCountLayout;

    @NonNull
    public final TextView confirmUse;

    @NonNull
    public final LinearLayout countLayout;

    @NonNull
    public final TextView deadline;

    @NonNull
    public final LinearLayout deadlineLayout;

    @NonNull
    public final TextView name;

    @NonNull
    public final TextView num;

    /**
     * bind casts the view with ID et_password to ClearAppCompatEditText, so a view of another
     * class under that ID fails with ClassCastException rather than the missing-view exception.
     */
    @NonNull
    public final ClearAppCompatEditText password;

    /**
     * Held as a plain View, and bind applies no cast to it, so any view class under ID
     * line_psw_bottom satisfies the binding.
     */
    @NonNull
    public final View pswBottomLine;

    @NonNull
    public final LinearLayout pswLayout;

    @NonNull
    public final TextView plus;

    @NonNull
    public final TextView price;

    @NonNull
    public final TextView query;

    @NonNull
    public final ImageView scanImage;

    @NonNull
    public final TextView state;

    @NonNull
    public final TextView sub;

    @NonNull
    public final ClearAppCompatEditText ticketNum;

    @NonNull
    public final LinearLayout ticketLayout;

    /**
     * Private, so only bind creates instances, after all nineteen views are found. Parameters come
     * grouped by type rather than in field order: two ClearAppCompatEditText, five LinearLayout
     * and ten TextView. The bind call must list its arguments in exactly this order, or same-typed
     * views would land in each other's fields without a compile error.
     */
    private GroupTicketCheckActivityBinding(@NonNull CoordinatorLayout rootView,
            @NonNull ClearAppCompatEditText password,
            @NonNull ClearAppCompatEditText ticketNum, @NonNull ImageView scanImage,
            @NonNull LinearLayout availableCountLayout, @NonNull LinearLayout countLayout,
            @NonNull LinearLayout deadlineLayout, @NonNull LinearLayout pswLayout,
            @NonNull LinearLayout ticketLayout, @NonNull View pswBottomLine,
            @NonNull TextView availableCount, @NonNull TextView confirmUse,
            @NonNull TextView deadline, @NonNull TextView name, @NonNull TextView num,
            @NonNull TextView plus, @NonNull TextView price, @NonNull TextView query,
            @NonNull TextView state, @NonNull TextView sub) {
        this.rootView = rootView;
        this.availableCount = availableCount;
        this.availableCountLayout = availableCountLayout;
        this.confirmUse = confirmUse;
        this.countLayout = countLayout;
        this.deadline = deadline;
        this.deadlineLayout = deadlineLayout;
        this.name = name;
        this.num = num;
        this.password = password;
        this.pswBottomLine = pswBottomLine;
        this.pswLayout = pswLayout;
        this.plus = plus;
        this.price = price;
        this.query = query;
        this.scanImage = scanImage;
        this.state = state;
        this.sub = sub;
        this.ticketNum = ticketNum;
        this.ticketLayout = ticketLayout;
    }

    /**
     * Returns the root typed as CoordinatorLayout and never consults PatchProxy, unlike getRoot.
     */
    @NonNull
    public CoordinatorLayout getRootLayout() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Instance call, so it passes this and false, whereas the static factories pass null and
        // true. A handled result replaces the root.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 992, new Class[0],
                View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        return getRootLayout();
    }

    @NonNull
    public static GroupTicketCheckActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Robust hot-patch redirect
        PatchProxyResult result = PatchProxy.proxy(new Object[]{
                inflater
        }, null, changeQuickRedirect, true, 989, new Class[]{
                LayoutInflater.class
        }, GroupTicketCheckActivityBinding.class);
        if (result.isSupported) {
            return (GroupTicketCheckActivityBinding) result.result;
        }
        // Delegates with a null parent and no attach, so the returned root is detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GroupTicketCheckActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Packs the arguments for the proxy, with the attach flag carried as a Byte of 1 or 0.
        Object[] objArr = {
                inflater, parent, Byte.valueOf(attachToParent ? (byte) 1 : (byte) 0)
        };
        PatchProxyResult result = PatchProxy.proxy(objArr, null, changeQuickRedirect, true, 990, new Class[]{
                LayoutInflater.class, ViewGroup.class, Boolean.TYPE
        }, GroupTicketCheckActivityBinding.class);
        if (result.isSupported) {
            return (GroupTicketCheckActivityBinding) result.result;
        }
        // Inflates with attachToRoot false so the returned view is the layout root itself; parent,
        // if given, only supplies layout params. Attaching is done by hand below.
        View root = inflater.inflate(R.layout.group_ticket_check_activity, parent, false);
        // A true attachToParent requires a non-null parent, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GroupTicketCheckActivityBinding bind(@NonNull View rootView) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{
                rootView
        }, null, changeQuickRedirect, true, 991, new Class[]{
                View.class
        }, GroupTicketCheckActivityBinding.class);
        if (result.isSupported) {
            return (GroupTicketCheckActivityBinding) result.result;
        }
        // id is set to each ID just before its lookup, so the throw always names the view that
        // came back null. For example, if et_ticket_num is absent, password is found, id becomes
        // R.id.et_ticket_num, the check fails and the message names that ID. Lookups run in
        // alphabetical order of ID name.
        int id = R.id.et_password;
        ClearAppCompatEditText password = (ClearAppCompatEditText) rootView.findViewById(R.id.et_password);
        if (password != null) {
            id = R.id.et_ticket_num;
            ClearAppCompatEditText ticketNum = (ClearAppCompatEditText) rootView.findViewById(R.id.et_ticket_num);
            if (ticketNum != null) {
                id = R.id.iv_scan;
                ImageView scanImage = (ImageView) rootView.findViewById(R.id.iv_scan);
                if (scanImage != null) {
                    id = R.id.layout_available_count;
                    LinearLayout availableCountLayout = (LinearLayout) rootView.findViewById(R.id.layout_available_count);
                    if (availableCountLayout != null) {
                        id = R.id.layout_count;
                        LinearLayout countLayout = (LinearLayout) rootView.findViewById(R.id.layout_count);
                        if (countLayout != null) {
                            id = R.id.layout_deadline;
                            LinearLayout deadlineLayout = (LinearLayout) rootView.findViewById(R.id.layout_deadline);
                            if (deadlineLayout != null) {
                                id = R.id.layout_psw;
                                LinearLayout pswLayout = (LinearLayout) rootView.findViewById(R.id.layout_psw);
                                if (pswLayout != null) {
                                    id = R.id.layout_ticket;
                                    LinearLayout ticketLayout = (LinearLayout) rootView.findViewById(R.id.layout_ticket);
                                    if (ticketLayout != null) {
                                        id = R.id.line_psw_bottom;
                                        // No cast here, matching the plain View field.
                                        View pswBottomLine = rootView.findViewById(R.id.line_psw_bottom);
                                        if (pswBottomLine != null) {
                                            id = R.id.tv_available_count;
                                            TextView availableCount = (TextView) rootView.findViewById(R.id.tv_available_count);
                                            if (availableCount != null) {
                                                id = R.id.tv_confirm_use;
                                                TextView confirmUse = (TextView) rootView.findViewById(R.id.tv_confirm_use);
                                                if (confirmUse != null) {
                                                    id = R.id.tv_deadline;
                                                    TextView deadline = (TextView) rootView.findViewById(R.id.tv_deadline);
                                                    if (deadline != null) {
                                                        id = R.id.tv_name;
                                                        TextView name = (TextView) rootView.findViewById(R.id.tv_name);
                                                        if (name != null) {
                                                            id = R.id.tv_num;
                                                            TextView num = (TextView) rootView.findViewById(R.id.tv_num);
                                                            if (num != null) {
                                                                id = R.id.tv_plus;
                                                                TextView plus = (TextView) rootView.findViewById(R.id.tv_plus);
                                                                if (plus != null) {
                                                                    id = R.id.tv_price;
                                                                    TextView price = (TextView) rootView.findViewById(R.id.tv_price);
                                                                    if (price != null) {
                                                                        id = R.id.tv_query;
                                                                        TextView query = (TextView) rootView.findViewById(R.id.tv_query);
                                                                        if (query != null) {
                                                                            id = R.id.tv_state;
                                                                            TextView state = (TextView) rootView.findViewById(R.id.tv_state);
                                                                            if (state != null) {
                                                                                id = R.id.tv_sub;
                                                                                TextView sub = (TextView) rootView.findViewById(R.id.tv_sub);
                                                                                if (sub != null) {
                                                                                    // Casts the root to CoordinatorLayout, so a root of
                                                                                    // another type fails with ClassCastException even
                                                                                    // when all nineteen views exist. Arguments follow
                                                                                    // the constructor's grouped order, not field order.
                                                                                    return new GroupTicketCheckActivityBinding((CoordinatorLayout) rootView, password, ticketNum, scanImage, availableCountLayout, countLayout, deadlineLayout, pswLayout, ticketLayout, pswBottomLine, availableCount, confirmUse, deadline, name, num, plus, price, query, state, sub);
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
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. The numeric ID is turned into its full
        // resource name for the message.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
