/*
 * Holds the hotel_college_card layout's LinearLayout root, its XRecyclerView and its "more"
 * TextView, built by inflating the layout and passing the root to bind. bind accepts the root only
 * when both children are present; otherwise it throws a NullPointerException naming the first
 * missing id. Each static method and getRoot defers to PatchProxy first and returns its result
 * when it is marked supported.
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

import common.xrecyclerview.XRecyclerView;

public final class HotelCollegeCardBinding implements ViewBinding {
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final XRecyclerView collegeRecyclerView;

    @NonNull
    public final TextView moreCollegeText;

    @NonNull
    private final LinearLayout rootView;

    private HotelCollegeCardBinding(@NonNull LinearLayout rootView, @NonNull XRecyclerView collegeRecyclerView, @NonNull TextView moreCollegeText) {
        this.rootView = rootView;
        this.collegeRecyclerView = collegeRecyclerView;
        this.moreCollegeText = moreCollegeText;
    }

    /**
     * Inflates with no parent and no attach by forwarding to the three-argument form.
     */
    @NonNull
    public static HotelCollegeCardBinding inflate(@NonNull LayoutInflater layoutInflater) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{layoutInflater}, null, changeQuickRedirect, true, 1029, new Class[]{LayoutInflater.class}, HotelCollegeCardBinding.class);
        return result.isSupported ? (HotelCollegeCardBinding) result.result : inflate(layoutInflater, null, false);
    }

    /**
     * viewGroup may be null only when attachToParent is false; otherwise addView is invoked on
     * null.
     */
    @NonNull
    public static HotelCollegeCardBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 1030, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, HotelCollegeCardBinding.class);
        if (result.isSupported) {
            return (HotelCollegeCardBinding) result.result;
        }
        // Inflating against viewGroup without attaching lets the parent supply layout params,
        // while the single addView below decides attachment.
        View root = layoutInflater.inflate(R.layout.hotel_college_card, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HotelCollegeCardBinding bind(@NonNull View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 1031, new Class[]{View.class}, HotelCollegeCardBinding.class);
        if (result.isSupported) {
            return (HotelCollegeCardBinding) result.result;
        }
        // id starts at the recycler view's id and changes only after that view was found. So the
        // message names the recycler view if it is missing, and more_hotel_college if only the
        // text view is missing.
        int id = R.id.hotel_college_recyclerview;
        XRecyclerView collegeRecyclerView = (XRecyclerView) view.findViewById(id);
        if (collegeRecyclerView != null) {
            TextView moreCollegeText = (TextView) view.findViewById(R.id.more_hotel_college);
            if (moreCollegeText != null) {
                // The cast requires view to be a LinearLayout, the root type this binding stores.
                return new HotelCollegeCardBinding((LinearLayout) view, collegeRecyclerView, moreCollegeText);
            }
            id = R.id.more_hotel_college;
        }
        // Reached with id pointing at whichever of the two lookups failed first.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public LinearLayout getRootLayout() {
        return this.rootView;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        // Returns the patched result if it is supported, else the stored LinearLayout root.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1032, new Class[0], View.class);
        return result.isSupported ? (View) result.result : getRootLayout();
    }
}
