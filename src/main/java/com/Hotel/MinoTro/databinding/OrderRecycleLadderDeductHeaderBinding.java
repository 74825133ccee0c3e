/*
 * Binds the ladder deduct header layout, a LinearLayout holding two text views for the deduct time
 * and the fee. inflate loads the layout and passes its root to bind, which finds both views by id
 * before it calls the private constructor. If either lookup fails, bind throws instead of
 * returning a partial binding. Before doing its own work, each public method asks the shared
 * static changeQuickRedirect through PatchProxy, and it returns that result whenever isSupported
 * is set.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.Hotel.MinoTro.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class OrderRecycleLadderDeductHeaderBinding implements ViewBinding {
    /**
     * Static and read by every PatchProxy check in this type, so a value assigned here can replace
     * the behaviour of getRoot, inflate and bind.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView deductTime;

    @NonNull
    public final TextView fee;

    private OrderRecycleLadderDeductHeaderBinding(@NonNull LinearLayout rootView,
            @NonNull TextView deductTime, @NonNull TextView fee) {
        this.rootView = rootView;
        this.deductTime = deductTime;
        this.fee = fee;
    }

    @NonNull
    public LinearLayout getRootView() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        // An instance call, marked by this as the target and false, with 1420 as the integer this
        // method passes.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1420, new Class[0],
                View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        return getRootView();
    }

    @NonNull
    public static OrderRecycleLadderDeductHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        // Falls through to inflate(inflater, null, false), so the header is neither attached to a
        // parent nor given a parent's layout params.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 1417,
                new Class[]{LayoutInflater.class}, OrderRecycleLadderDeductHeaderBinding.class);
        if (result.isSupported) {
            return (OrderRecycleLadderDeductHeaderBinding) result.result;
        }
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OrderRecycleLadderDeductHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The boolean is boxed as a Byte, 1 or 0, for the argument array, while the type array
        // still records boolean.class.
        PatchProxyResult result = PatchProxy.proxy(
                new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)},
                null, changeQuickRedirect, true, 1418,
                new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class},
                OrderRecycleLadderDeductHeaderBinding.class);
        if (result.isSupported) {
            return (OrderRecycleLadderDeductHeaderBinding) result.result;
        }
        // Passing parent with attach false lets the inflater derive layout params from parent
        // without adding the view yet.
        View root = inflater.inflate(R.layout.order_recycle_ladder_deduct_header, parent, false);
        // Adding is left to addView, so a true flag with a null parent throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OrderRecycleLadderDeductHeaderBinding bind(@NonNull View rootView) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 1419,
                new Class[]{View.class}, OrderRecycleLadderDeductHeaderBinding.class);
        if (result.isSupported) {
            return (OrderRecycleLadderDeductHeaderBinding) result.result;
        }
        // Leaves the block with the id of the first view that is not found.
        int id;
        missingId: {
            // Lookup order decides which id the exception reports: with both views gone, id still
            // holds R.id.deductTime_tv when the block is left.
            id = R.id.deductTime_tv;
            TextView deductTime = rootView.findViewById(id);
            if (deductTime == null) {
                break missingId;
            }

            id = R.id.fee_tv;
            TextView fee = rootView.findViewById(id);
            if (fee == null) {
                break missingId;
            }

            // Requires the root to be a LinearLayout; a root of another type causes a
            // ClassCastException after both lookups succeed.
            return new OrderRecycleLadderDeductHeaderBinding((LinearLayout) rootView, deductTime, fee);
        }
        // The numeric id becomes its full resource name for the exception text, for example the
        // name of fee_tv when only that view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
