/*
 * Binds the order list item layout, whose root is a CardView, and exposes twenty views inside it
 * as public final fields. inflate loads the layout, attaches it to parent if asked, and passes the
 * root to bind. bind looks up each view by id in a fixed order and calls the private constructor
 * only after every lookup succeeds, so a binding it builds never holds a missing view. Each public
 * method first checks the shared static changeQuickRedirect through PatchProxy, and it returns
 * that result instead of running its own body when isSupported is set.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.Hotel.MinoTro.R;
import com.ctrip.minotro.aphone.ui.order.EbkOrderActionsFrameLayout;
import com.ctrip.minotro.aphone.ui.order.EbkOrderTagsFrameLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class OrderRecycleListItemBinding implements ViewBinding {
    /**
     * Static and shared: all four PatchProxy checks in this type read it, so assigning it can
     * replace getRoot, both inflate overloads and bind.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    private final CardView rootView;

    @NonNull
    public final TextView arrivalTime;

    @NonNull
    public final TextView nights;

    @NonNull
    public final LinearLayout operationContainer;

    /**
     * Filled from R.id.orderActions_fl; the view under that id must be an
     * EbkOrderActionsFrameLayout, or the assignment in bind throws a ClassCastException.
     */
    @NonNull
    public final EbkOrderActionsFrameLayout orderActions;

    @NonNull
    public final LinearLayout orderClientInfo;

    @NonNull
    public final TextView orderClientName;

    /**
     * Filled from R.id.orderDid_img.
     */
    @NonNull
    public final AppCompatImageView orderDidIcon;

    /**
     * Filled from R.id.orderDid_ll, which must be a RelativeLayout.
     */
    @NonNull
    public final RelativeLayout orderDidLayout;

    @NonNull
    public final TextView orderHotelName;

    @NonNull
    public final TextView orderRemarks;

    @NonNull
    public final TextView orderStatus;

    /**
     * Filled from R.id.orderTagCreditN_tv.
     */
    @NonNull
    public final TextView tagCreditN;

    /**
     * Filled from R.id.orderTagPrepayN_tv.
     */
    @NonNull
    public final TextView tagPrepayN;

    /**
     * Filled from R.id.orderTags_fl and typed as EbkOrderTagsFrameLayout, so any other view class
     * under that id fails in bind.
     */
    @NonNull
    public final EbkOrderTagsFrameLayout orderTags;

    @NonNull
    public final TextView quantity;

    /**
     * Filled from R.id.reconfirm_layout, one of the few ids here without a type suffix.
     */
    @NonNull
    public final LinearLayout reconfirmLayout;

    @NonNull
    public final AppCompatImageView reconfirmStatus;

    /**
     * Filled from R.id.reconfirm_tv.
     */
    @NonNull
    public final TextView reconfirmText;

    @NonNull
    public final TextView roomName;

    @NonNull
    public final TextView totalAmount;

    /**
     * Private, and takes the views in the same order as bind's lookups; anything added here also
     * needs a matching lookup and argument in bind.
     */
    private OrderRecycleListItemBinding(@NonNull CardView rootView,
            @NonNull TextView arrivalTime, @NonNull TextView nights,
            @NonNull LinearLayout operationContainer,
            @NonNull EbkOrderActionsFrameLayout orderActions,
            @NonNull LinearLayout orderClientInfo, @NonNull TextView orderClientName,
            @NonNull AppCompatImageView orderDidIcon, @NonNull RelativeLayout orderDidLayout,
            @NonNull TextView orderHotelName, @NonNull TextView orderRemarks,
            @NonNull TextView orderStatus, @NonNull TextView tagCreditN,
            @NonNull TextView tagPrepayN, @NonNull EbkOrderTagsFrameLayout orderTags,
            @NonNull TextView quantity, @NonNull LinearLayout reconfirmLayout,
            @NonNull AppCompatImageView reconfirmStatus, @NonNull TextView reconfirmText,
            @NonNull TextView roomName, @NonNull TextView totalAmount) {
        this.rootView = rootView;
        this.arrivalTime = arrivalTime;
        this.nights = nights;
        this.operationContainer = operationContainer;
        this.orderActions = orderActions;
        this.orderClientInfo = orderClientInfo;
        this.orderClientName = orderClientName;
        this.orderDidIcon = orderDidIcon;
        this.orderDidLayout = orderDidLayout;
        this.orderHotelName = orderHotelName;
        this.orderRemarks = orderRemarks;
        this.orderStatus = orderStatus;
        this.tagCreditN = tagCreditN;
        this.tagPrepayN = tagPrepayN;
        this.orderTags = orderTags;
        this.quantity = quantity;
        this.reconfirmLayout = reconfirmLayout;
        this.reconfirmStatus = reconfirmStatus;
        this.reconfirmText = reconfirmText;
        this.roomName = roomName;
        this.totalAmount = totalAmount;
    }

    @NonNull
    public CardView getRootView() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        // this as the target and false mark an instance call; 1428 is the integer this method
        // passes.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1428, new Class[0],
                View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        return getRootView();
    }

    @NonNull
    public static OrderRecycleListItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Unless the redirect supports the call, this forwards with a null parent and attach set
        // to false, so the card gets no layout params from a parent.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 1425,
                new Class[]{LayoutInflater.class}, OrderRecycleListItemBinding.class);
        if (result.isSupported) {
            return (OrderRecycleListItemBinding) result.result;
        }
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OrderRecycleListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The boolean is boxed as a Byte, 1 for true and 0 for false, to fit the Object argument
        // array, while the type array still names boolean.class.
        PatchProxyResult result = PatchProxy.proxy(
                new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)},
                null, changeQuickRedirect, true, 1426,
                new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, OrderRecycleListItemBinding.class);
        if (result.isSupported) {
            return (OrderRecycleListItemBinding) result.result;
        }
        // Attach is passed as false, so a non-null parent only shapes the root's layout params;
        // whether it is added depends on the next step.
        View root = inflater.inflate(R.layout.order_recycle_list_item, parent, false);
        // When attachToParent is true, parent must be non-null, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OrderRecycleListItemBinding bind(@NonNull View rootView) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 1427,
                new Class[]{View.class}, OrderRecycleListItemBinding.class);
        if (result.isSupported) {
            return (OrderRecycleListItemBinding) result.result;
        }
        // Leaves the block with the id of the first view that is not found.
        int id;
        missingId: {
            // The twenty lookups follow the constructor's argument order. If orderRemarks_tv and
            // quantity_tv are both missing, id still holds R.id.orderRemarks_tv when the block
            // exits, so that is the name reported.
            id = R.id.arrivalTime_tv;
            TextView arrivalTime = rootView.findViewById(id);
            if (arrivalTime == null) {
                break missingId;
            }

            id = R.id.nights_tv;
            TextView nights = rootView.findViewById(id);
            if (nights == null) {
                break missingId;
            }

            id = R.id.operationContainer_ll;
            LinearLayout operationContainer = rootView.findViewById(id);
            if (operationContainer == null) {
                break missingId;
            }

            // findViewById casts to the declared type, so a view of another class under this id
            // throws a ClassCastException instead of the missing-view exception.
            id = R.id.orderActions_fl;
            EbkOrderActionsFrameLayout orderActions = rootView.findViewById(id);
            if (orderActions == null) {
                break missingId;
            }

            id = R.id.orderClientInfo_ll;
            LinearLayout orderClientInfo = rootView.findViewById(id);
            if (orderClientInfo == null) {
                break missingId;
            }

            // This id, orderClientNameTv, has no underscore before its suffix, unlike its
            // neighbours.
            id = R.id.orderClientNameTv;
            TextView orderClientName = rootView.findViewById(id);
            if (orderClientName == null) {
                break missingId;
            }

            id = R.id.orderDid_img;
            AppCompatImageView orderDidIcon = rootView.findViewById(id);
            if (orderDidIcon == null) {
                break missingId;
            }

            id = R.id.orderDid_ll;
            RelativeLayout orderDidLayout = rootView.findViewById(id);
            if (orderDidLayout == null) {
                break missingId;
            }

            id = R.id.orderHotelName_tv;
            TextView orderHotelName = rootView.findViewById(id);
            if (orderHotelName == null) {
                break missingId;
            }

            id = R.id.orderRemarks_tv;
            TextView orderRemarks = rootView.findViewById(id);
            if (orderRemarks == null) {
                break missingId;
            }

            id = R.id.orderStatus_tv;
            TextView orderStatus = rootView.findViewById(id);
            if (orderStatus == null) {
                break missingId;
            }

            id = R.id.orderTagCreditN_tv;
            TextView tagCreditN = rootView.findViewById(id);
            if (tagCreditN == null) {
                break missingId;
            }

            id = R.id.orderTagPrepayN_tv;
            TextView tagPrepayN = rootView.findViewById(id);
            if (tagPrepayN == null) {
                break missingId;
            }

            // Second custom view type; the same cast rule as orderActions applies.
            id = R.id.orderTags_fl;
            EbkOrderTagsFrameLayout orderTags = rootView.findViewById(id);
            if (orderTags == null) {
                break missingId;
            }

            id = R.id.quantity_tv;
            TextView quantity = rootView.findViewById(id);
            if (quantity == null) {
                break missingId;
            }

            id = R.id.reconfirm_layout;
            LinearLayout reconfirmLayout = rootView.findViewById(id);
            if (reconfirmLayout == null) {
                break missingId;
            }

            id = R.id.reconfirmStatus_img;
            AppCompatImageView reconfirmStatus = rootView.findViewById(id);
            if (reconfirmStatus == null) {
                break missingId;
            }

            id = R.id.reconfirm_tv;
            TextView reconfirmText = rootView.findViewById(id);
            if (reconfirmText == null) {
                break missingId;
            }

            id = R.id.roomName_tv;
            TextView roomName = rootView.findViewById(id);
            if (roomName == null) {
                break missingId;
            }

            // Last lookup: totalAmount_tv is reported only when all nineteen views before it
            // exist.
            id = R.id.totalAmount_tv;
            TextView totalAmount = rootView.findViewById(id);
            if (totalAmount == null) {
                break missingId;
            }

            // The root must itself be a CardView; any other root type fails with a
            // ClassCastException after all twenty lookups have passed.
            return new OrderRecycleListItemBinding((CardView) rootView, arrivalTime, nights,
                    operationContainer, orderActions, orderClientInfo, orderClientName, orderDidIcon,
                    orderDidLayout, orderHotelName, orderRemarks, orderStatus, tagCreditN,
                    tagPrepayN, orderTags, quantity, reconfirmLayout, reconfirmStatus,
                    reconfirmText, roomName, totalAmount);
        }
        // The id of the first missing view becomes its full resource name for the
        // NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
