/*
 * Binds the order list dialog layout, a LinearLayout root with four required children, to typed
 * fields. inflate builds R.layout.ebk_chat_order_list_dialog and hands the root to bind, which
 * resolves each child by id and calls the private constructor. Every public method first asks
 * PatchProxy, through the shared static changeQuickRedirect, whether to return a proxied result.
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

import common.xrecyclerview.MaxHeightXRecyclerView;

public final class EbkChatOrderListDialogBinding implements ViewBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView closeList;

    @NonNull
    public final TextView noOrderTv;

    /**
     * Held as MaxHeightXRecyclerView, so the view under order_list must be that class or a
     * subclass, or the lookup cast in bind fails.
     */
    @NonNull
    public final MaxHeightXRecyclerView orderList;

    @NonNull
    public final TextView orderListTitle;
    private EbkChatOrderListDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeList, @NonNull TextView noOrderTv, @NonNull MaxHeightXRecyclerView orderList, @NonNull TextView orderListTitle) {
        this.rootView = rootView;
        this.closeList = closeList;
        this.noOrderTv = noOrderTv;
        this.orderList = orderList;
        this.orderListTitle = orderListTitle;
    }

    @NonNull
    public LinearLayout getRootView() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Without an active redirect this returns getRootView, the same LinearLayout.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 548, new Class[0], View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        return getRootView();
    }

    @NonNull
    public static EbkChatOrderListDialogBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 545, new Class[]{LayoutInflater.class}, EbkChatOrderListDialogBinding.class);
        if (result.isSupported) {
            return (EbkChatOrderListDialogBinding) result.result;
        }
        // Delegates with a null parent and false, giving a detached root with no parent layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EbkChatOrderListDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 546, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, EbkChatOrderListDialogBinding.class);
        if (result.isSupported) {
            return (EbkChatOrderListDialogBinding) result.result;
        }
        // Attach is forced to false so bind always sees the layout's own root, while a given
        // parent still supplies layout params.
        View root = inflater.inflate(R.layout.ebk_chat_order_list_dialog, parent, false);
        if (attachToParent) {
            // attachToParent true requires a non-null parent here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EbkChatOrderListDialogBinding bind(@NonNull View rootView) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 547, new Class[]{View.class}, EbkChatOrderListDialogBinding.class);
        if (result.isSupported) {
            return (EbkChatOrderListDialogBinding) result.result;
        }
        // Leaves the block with the id of the first view that is missing.
        int id;
        // Checks run close_list, no_order_tv, order_list, order_list_title, and the first absent
        // one is the id reported.
        missingId: {
            id = R.id.close_list;
            ImageView closeList = rootView.findViewById(id);
            if (closeList == null) {
                break missingId;
            }

            id = R.id.no_order_tv;
            TextView noOrderTv = rootView.findViewById(id);
            if (noOrderTv == null) {
                break missingId;
            }

            id = R.id.order_list;
            MaxHeightXRecyclerView orderList = rootView.findViewById(id);
            if (orderList == null) {
                break missingId;
            }

            id = R.id.order_list_title;
            TextView orderListTitle = rootView.findViewById(id);
            if (orderListTitle == null) {
                break missingId;
            }

            // Reached only after all four lookups succeed; the root cast throws ClassCastException
            // if the root is not a LinearLayout.
            return new EbkChatOrderListDialogBinding((LinearLayout) rootView, closeList, noOrderTv,
                    orderList, orderListTitle);
        }
        // Resolves the failing numeric id to its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
