/*
 * Binds the views of the room_price_month_day layout: a LinearLayout root holding count, day and
 * price text views, a dining layout and a knifeFork image. The one-argument inflate hands off to
 * the three-argument inflate, which inflates the layout, attaches it if asked and passes the root
 * to bind. bind looks up each child by ID and builds the holder only when all of them are present.
 * Every static method and getRoot first calls PatchProxy.proxy with the shared
 * changeQuickRedirect, and when that result is marked supported it is returned instead of running
 * the method's own body.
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

public final class RoomPriceMonthDayBinding implements ViewBinding {
    /**
     * Read fresh on every call below and passed to PatchProxy.proxy, so one static value decides
     * for all instances and all static methods whether the proxy's result replaces the normal
     * work.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    private final LinearLayout rootLayout;

    @NonNull public final TextView countTv;

    @NonNull public final TextView dayTv;

    /**
     * This is the same object as rootLayout, because bind fills it by casting the root view itself
     * rather than by an ID lookup.
     */
    @NonNull public final LinearLayout containerLayout;

    @NonNull public final LinearLayout diningLayout;

    @NonNull public final ImageView knifeForkImg;

    @NonNull public final TextView priceTv;

    private RoomPriceMonthDayBinding(@NonNull LinearLayout rootLayout, @NonNull TextView countTv,
                @NonNull TextView dayTv, @NonNull LinearLayout containerLayout,
                @NonNull LinearLayout diningLayout, @NonNull ImageView knifeForkImg,
                @NonNull TextView priceTv) {
        this.rootLayout = rootLayout;
        this.countTv = countTv;
        this.dayTv = dayTv;
        this.containerLayout = containerLayout;
        this.diningLayout = diningLayout;
        this.knifeForkImg = knifeForkImg;
        this.priceTv = priceTv;
    }

    @NonNull
    public LinearLayout getRootLayout() {
        return rootLayout;
    }

    @NonNull
    public static RoomPriceMonthDayBinding inflate(@NonNull LayoutInflater inflater) {
        // The arguments, their parameter types and the return type go to PatchProxy.proxy; if the
        // result it returns is supported, that value is cast and returned unchanged.
        Object[] objArr = {inflater};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        PatchProxyResult isSupported = PatchProxy.proxy(objArr, null, changeQuickRedirect2, true, 1661, new Class[]{LayoutInflater.class}, RoomPriceMonthDayBinding.class);
        if (isSupported.isSupported) {
            return (RoomPriceMonthDayBinding) isSupported.result;
        }
        // With a null parent and no attaching, the root gets no layout params from a container;
        // callers that need them use the three-argument overload.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RoomPriceMonthDayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The boolean is packed as a Byte of 1 or 0, while the type array beside it declares
        // Boolean.TYPE.
        Object[] objArr = {inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        PatchProxyResult isSupported = PatchProxy.proxy(objArr, null, changeQuickRedirect2, true, 1662, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, RoomPriceMonthDayBinding.class);
        if (isSupported.isSupported) {
            return (RoomPriceMonthDayBinding) isSupported.result;
        }
        // The parent is passed only to supply layout params; attaching is done by hand below. If
        // attachToParent is true while parent is null, addView throws NullPointerException.
        View root = inflater.inflate(R.layout.room_price_month_day, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RoomPriceMonthDayBinding bind(@NonNull View rootView) {
        PatchProxyResult isSupported = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 1663, new Class[]{View.class}, RoomPriceMonthDayBinding.class);
        if (isSupported.isSupported) {
            return (RoomPriceMonthDayBinding) isSupported.result;
        } else {
            // id always holds the last ID looked up, so when a lookup returns null the exception
            // names the first missing view: if day_tv is absent, id is still R.id.day_tv when the
            // chain falls through.
            int id = R.id.count_tv;
            TextView countTv = rootView.findViewById(id);
            if (countTv != null) {
                id = R.id.day_tv;
                TextView dayTv = rootView.findViewById(id);
                if (dayTv != null) {
                    // The cast runs before the later lookups, so a root that is not a LinearLayout
                    // throws ClassCastException even when every child exists.
                    LinearLayout containerLayout = (LinearLayout) rootView;
                    id = R.id.dining_layout;
                    LinearLayout diningLayout = rootView.findViewById(id);
                    if (diningLayout != null) {
                        id = R.id.knifeFork_img;
                        ImageView knifeForkImg = rootView.findViewById(id);
                        if (knifeForkImg != null) {
                            id = R.id.price_tv;
                            TextView priceTv = rootView.findViewById(id);
                            if (priceTv != null) {
                                return new RoomPriceMonthDayBinding(
                                        (LinearLayout) rootView, countTv, dayTv,
                                        containerLayout, diningLayout, knifeForkImg, priceTv);
                            }
                        }
                    }
                }
            }
            // Reached only when a lookup returned null; getResourceName turns the stored ID into
            // its resource name for the message.
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
    }

    @Override
    @NonNull
    public View getRoot() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        PatchProxyResult isSupported = PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, 1664, new Class[0], View.class);
        if (isSupported.isSupported) {
            return (View) isSupported.result;
        } else {
            // This is the same LinearLayout getRootLayout returns, typed as View to satisfy
            // ViewBinding.
            return getRootLayout();
        }
    }
}
