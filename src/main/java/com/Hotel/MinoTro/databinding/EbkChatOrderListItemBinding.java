/*
 * Binds one order list entry layout, a CardView root holding ten TextViews, to typed fields.
 * inflate builds R.layout.ebk_chat_order_list_item with an optional parent, and bind resolves
 * every TextView by id before the private constructor stores them. Each public method first
 * consults PatchProxy with the shared static changeQuickRedirect and returns the proxied value
 * when isSupported is set. Because every lookup must succeed, a layout missing any one of the ten
 * ids makes bind throw, and so do both inflate overloads.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.Hotel.MinoTro.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class EbkChatOrderListItemBinding implements ViewBinding {
    /**
     * Static redirect handle passed to PatchProxy.proxy by all four methods.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    private final CardView rootView;

    @NonNull
    public final TextView arrivalTimeTv;

    @NonNull
    public final TextView departureTimeTv;

    @NonNull
    public final TextView nightsTv;

    @NonNull
    public final TextView orderClientNameTv;

    /**
     * orderDetailBt and orderSendBt are held as TextView, so the layout may use TextView or any
     * subclass under those ids.
     */
    @NonNull
    public final TextView orderDetailBt;

    @NonNull
    public final TextView orderIdTv;

    @NonNull
    public final TextView orderSendBt;

    @NonNull
    public final TextView orderStatusTv;

    @NonNull
    public final TextView quantityTv;

    @NonNull
    public final TextView roomNameTv;
    /**
     * Private, so instances come only from bind after each of the ten views was found.
     */
    private EbkChatOrderListItemBinding(@NonNull CardView rootView, @NonNull TextView arrivalTimeTv, @NonNull TextView departureTimeTv, @NonNull TextView nightsTv, @NonNull TextView orderClientNameTv, @NonNull TextView orderDetailBt, @NonNull TextView orderIdTv, @NonNull TextView orderSendBt, @NonNull TextView orderStatusTv, @NonNull TextView quantityTv, @NonNull TextView roomNameTv) {
        this.rootView = rootView;
        this.arrivalTimeTv = arrivalTimeTv;
        this.departureTimeTv = departureTimeTv;
        this.nightsTv = nightsTv;
        this.orderClientNameTv = orderClientNameTv;
        this.orderDetailBt = orderDetailBt;
        this.orderIdTv = orderIdTv;
        this.orderSendBt = orderSendBt;
        this.orderStatusTv = orderStatusTv;
        this.quantityTv = quantityTv;
        this.roomNameTv = roomNameTv;
    }

    @NonNull
    public CardView getRootView() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Without an active redirect this returns getRootView, the same CardView.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 552, new Class[0], View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        return getRootView();
    }

    @NonNull
    public static EbkChatOrderListItemBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 549, new Class[]{LayoutInflater.class}, EbkChatOrderListItemBinding.class);
        if (result.isSupported) {
            return (EbkChatOrderListItemBinding) result.result;
        }
        // Delegates with a null parent and false, so the item root comes back detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EbkChatOrderListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent goes into the proxy's argument array as a Byte of 1 or 0.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 550, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, EbkChatOrderListItemBinding.class);
        if (result.isSupported) {
            return (EbkChatOrderListItemBinding) result.result;
        }
        // Attach is forced to false so bind gets the CardView itself; a non-null parent still
        // gives it that parent's layout params.
        View root = inflater.inflate(R.layout.ebk_chat_order_list_item, parent, false);
        if (attachToParent) {
            // attachToParent true requires a non-null parent, or this call throws before bind.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EbkChatOrderListItemBinding bind(@NonNull View rootView) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 551, new Class[]{View.class}, EbkChatOrderListItemBinding.class);
        if (result.isSupported) {
            return (EbkChatOrderListItemBinding) result.result;
        }
        // Leaves the block with the id of the first view that is missing.
        int id;
        // Lookups follow the field order, so with several ids absent the exception names the
        // earliest, e.g. nights_tv before roomName_tv.
        missingId: {
            id = R.id.arrivalTime_tv;
            TextView arrivalTimeTv = rootView.findViewById(id);
            if (arrivalTimeTv == null) {
                break missingId;
            }

            id = R.id.departureTime_tv;
            TextView departureTimeTv = rootView.findViewById(id);
            if (departureTimeTv == null) {
                break missingId;
            }

            id = R.id.nights_tv;
            TextView nightsTv = rootView.findViewById(id);
            if (nightsTv == null) {
                break missingId;
            }

            id = R.id.orderClientNameTv;
            // This id is written in camel case unlike its neighbours, so the layout must use
            // exactly orderClientNameTv.
            TextView orderClientNameTv = rootView.findViewById(id);
            if (orderClientNameTv == null) {
                break missingId;
            }

            id = R.id.order_detail_bt;
            TextView orderDetailBt = rootView.findViewById(id);
            if (orderDetailBt == null) {
                break missingId;
            }

            id = R.id.orderId_tv;
            TextView orderIdTv = rootView.findViewById(id);
            if (orderIdTv == null) {
                break missingId;
            }

            id = R.id.order_send_bt;
            TextView orderSendBt = rootView.findViewById(id);
            if (orderSendBt == null) {
                break missingId;
            }

            id = R.id.order_status_tv;
            TextView orderStatusTv = rootView.findViewById(id);
            if (orderStatusTv == null) {
                break missingId;
            }

            id = R.id.quantity_tv;
            TextView quantityTv = rootView.findViewById(id);
            if (quantityTv == null) {
                break missingId;
            }

            id = R.id.roomName_tv;
            TextView roomNameTv = rootView.findViewById(id);
            if (roomNameTv == null) {
                break missingId;
            }

            // Reached only when all ten TextViews were found; the cast throws ClassCastException
            // if the root is not a CardView.
            return new EbkChatOrderListItemBinding((CardView) rootView, arrivalTimeTv,
                    departureTimeTv, nightsTv, orderClientNameTv, orderDetailBt, orderIdTv,
                    orderSendBt, orderStatusTv, quantityTv, roomNameTv);
        }
        // Looks up the resource name of the first missing id so the exception message names the
        // view by its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
