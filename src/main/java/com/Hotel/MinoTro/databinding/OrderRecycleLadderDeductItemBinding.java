/*
 * Binds the ladder deduct item layout: a LinearLayout with a deduct time text, a fee text and a
 * top divider image. inflate loads the layout, optionally attaches it to parent, and then calls
 * bind, which looks up the three views in a fixed order. The private constructor runs only once
 * all three have been found. Each public method first routes through PatchProxy with the static
 * changeQuickRedirect and returns the supported result in place of its body. It shares the
 * deductTime_tv and fee_tv ids with the header layout.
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

public final class OrderRecycleLadderDeductItemBinding implements ViewBinding {
    /**
     * Shared static redirect that each PatchProxy check in this type reads; setting it can
     * override getRoot, both inflate overloads and bind.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    private final LinearLayout rootView;

    /**
     * Filled from R.id.deductTime_tv.
     */
    @NonNull
    public final TextView deductTime;

    /**
     * Filled from R.id.fee_tv.
     */
    @NonNull
    public final TextView fee;

    /**
     * Filled from R.id.topDivider_img; it must be an ImageView, or the assignment inside bind
     * throws a ClassCastException.
     */
    @NonNull
    public final ImageView topDivider;

    private OrderRecycleLadderDeductItemBinding(@NonNull LinearLayout rootView,
            @NonNull TextView deductTime, @NonNull TextView fee, @NonNull ImageView topDivider) {
        this.rootView = rootView;
        this.deductTime = deductTime;
        this.fee = fee;
        this.topDivider = topDivider;
    }

    @NonNull
    public LinearLayout getRootView() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Instance call: this as the target, false, and 1424 as the integer this method passes to
        // the redirect.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1424, new Class[0],
                View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        return getRootView();
    }

    @NonNull
    public static OrderRecycleLadderDeductItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Only when the redirect does not support this call does the no-parent, no-attach inflate
        // run.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 1421,
                new Class[]{LayoutInflater.class}, OrderRecycleLadderDeductItemBinding.class);
        if (result.isSupported) {
            return (OrderRecycleLadderDeductItemBinding) result.result;
        }
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OrderRecycleLadderDeductItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent goes into the argument array boxed as a Byte, 1 or 0, with boolean.class
        // as its listed type.
        PatchProxyResult result = PatchProxy.proxy(
                new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)},
                null, changeQuickRedirect, true, 1422,
                new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class},
                OrderRecycleLadderDeductItemBinding.class);
        if (result.isSupported) {
            return (OrderRecycleLadderDeductItemBinding) result.result;
        }
        // attach is always false here; parent, when non-null, only supplies the layout params that
        // the inflated root receives.
        View root = inflater.inflate(R.layout.order_recycle_ladder_deduct_item, parent, false);
        // A true flag requires a non-null parent; otherwise addView throws a NullPointerException
        // before bind runs.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OrderRecycleLadderDeductItemBinding bind(@NonNull View rootView) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 1423,
                new Class[]{View.class}, OrderRecycleLadderDeductItemBinding.class);
        if (result.isSupported) {
            return (OrderRecycleLadderDeductItemBinding) result.result;
        }
        // Leaves the block with the id of the first view that is not found.
        int id;
        missingId: {
            // Checked in the order deduct time, fee, divider. If the fee and the divider are both
            // missing, id holds R.id.fee_tv when the block exits, so the message names fee_tv.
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

            // The divider is checked last, so its id is reported only when the two text views are
            // present.
            id = R.id.topDivider_img;
            ImageView topDivider = rootView.findViewById(id);
            if (topDivider == null) {
                break missingId;
            }

            // The root cast needs a LinearLayout; a different root type fails here even though all
            // three children were found.
            return new OrderRecycleLadderDeductItemBinding((LinearLayout) rootView, deductTime, fee, topDivider);
        }
        // The id is turned into its resource name so that the thrown NullPointerException names
        // the view that is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
