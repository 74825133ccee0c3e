/*
 * Holds the view tree of the imkit_chat_item_order_right layout in one object, with final fields
 * for its root RelativeLayout and thirteen child views. These include order text, images, two
 * LinearLayouts and two views held only as plain View. Either inflate overload builds the tree
 * from the layout resource and calls bind, which resolves every child id under the root in a fixed
 * order. bind throws a NullPointerException at the first id it cannot find, and it casts the root
 * only after all children are found. An instance therefore never holds a null field. Once built,
 * the object only returns the references it was given.
 */
package ctrip.android.imkit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ctrip.android.imkit.R;

public final class ImkitChatItemOrderRightBinding implements ViewBinding {

    /**
     * Private and exposed through getRoot, which returns it typed as RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    /** {@code imkit_chat_item_order_right.xml} */
    @NonNull
    public final TextView orderDate;

    /** {@code imkit_chat_item_order_right.xml} */
    @NonNull
    public final View orderDivider;

    /** {@code imkit_chat_item_order_right.xml} */
    @NonNull
    public final TextView orderId;

    /** {@code imkit_chat_item_order_right.xml} */
    @NonNull
    public final ImageView orderImg;

    /** {@code imkit_chat_item_order_right.xml} */
    @NonNull
    public final RelativeLayout orderLayout;

    /** {@code imkit_chat_item_order_right.xml} */
    @NonNull
    public final TextView orderPrice;

    /** {@code imkit_chat_item_order_right.xml} */
    @NonNull
    public final LinearLayout orderPriceStatus;

    /** {@code imkit_chat_item_order_right.xml} */
    @NonNull
    public final View orderStatic;

    /** {@code imkit_chat_item_order_right.xml} */
    @NonNull
    public final TextView orderStatus;

    /** {@code imkit_chat_item_order_right.xml} */
    @NonNull
    public final TextView orderTitle;

    /** {@code imkit_chat_item_order_right.xml} */
    @NonNull
    public final LinearLayout orderType;

    /** {@code imkit_chat_item_order_right.xml} */
    @NonNull
    public final TextView orderTypeBu;

    /** {@code imkit_chat_item_order_right.xml} */
    @NonNull
    public final ImageView orderTypeImg;

    /**
     * Private, so instances come only from bind, after each of the thirteen children has been
     * found.
     */
    private ImkitChatItemOrderRightBinding(
            @NonNull RelativeLayout rootView,
            @NonNull TextView orderDate,
            @NonNull View orderDivider,
            @NonNull TextView orderId,
            @NonNull ImageView orderImg,
            @NonNull RelativeLayout orderLayout,
            @NonNull TextView orderPrice,
            @NonNull LinearLayout orderPriceStatus,
            @NonNull View orderStatic,
            @NonNull TextView orderStatus,
            @NonNull TextView orderTitle,
            @NonNull LinearLayout orderType,
            @NonNull TextView orderTypeBu,
            @NonNull ImageView orderTypeImg) {
        // Stores the references bind found; the constructor itself performs no checks.
        this.rootView = rootView;
        this.orderDate = orderDate;
        this.orderDivider = orderDivider;
        this.orderId = orderId;
        this.orderImg = orderImg;
        this.orderLayout = orderLayout;
        this.orderPrice = orderPrice;
        this.orderPriceStatus = orderPriceStatus;
        this.orderStatic = orderStatic;
        this.orderStatus = orderStatus;
        this.orderTitle = orderTitle;
        this.orderType = orderType;
        this.orderTypeBu = orderTypeBu;
        this.orderTypeImg = orderTypeImg;
    }

    /**
     * Bind given view to new instance of ViewBinding.
     *
     * @param rootView of generated ViewBinding.
     * @return generated ViewBinding.
     */
    @NonNull
    public static ImkitChatItemOrderRightBinding bind(@NonNull View rootView) {
        int viewId;
        // Each id is set, looked up and null-checked before the next. If order_status and
        // order_title are both absent, the exception names orderStatus, which is checked first,
        // and order_title is never searched.
        viewId = R.id.order_date;
        // The generic findViewById casts to TextView at this assignment, so a different widget
        // under order_date throws ClassCastException rather than failing the null check.
        TextView orderDate = rootView.findViewById(viewId);
        if (orderDate == null) throw new NullPointerException("Missing required view with ID: " + "orderDate");
        viewId = R.id.order_divider;
        // Held as plain View, so order_divider may be any widget, and callers get only View
        // methods on it.
        View orderDivider = rootView.findViewById(viewId);
        if (orderDivider == null) throw new NullPointerException("Missing required view with ID: " + "orderDivider");
        viewId = R.id.order_id;
        TextView orderId = rootView.findViewById(viewId);
        if (orderId == null) throw new NullPointerException("Missing required view with ID: " + "orderId");
        viewId = R.id.order_img;
        // An ImageView is required here; the generic cast rejects any other widget with this id.
        ImageView orderImg = rootView.findViewById(viewId);
        if (orderImg == null) throw new NullPointerException("Missing required view with ID: " + "orderImg");
        viewId = R.id.order_layout;
        RelativeLayout orderLayout = rootView.findViewById(viewId);
        if (orderLayout == null) throw new NullPointerException("Missing required view with ID: " + "orderLayout");
        viewId = R.id.order_price;
        TextView orderPrice = rootView.findViewById(viewId);
        if (orderPrice == null) throw new NullPointerException("Missing required view with ID: " + "orderPrice");
        viewId = R.id.order_price_status;
        LinearLayout orderPriceStatus = rootView.findViewById(viewId);
        if (orderPriceStatus == null) throw new NullPointerException("Missing required view with ID: " + "orderPriceStatus");
        viewId = R.id.order_static;
        // Like orderDivider, only the presence of order_static is checked, not its type.
        View orderStatic = rootView.findViewById(viewId);
        if (orderStatic == null) throw new NullPointerException("Missing required view with ID: " + "orderStatic");
        viewId = R.id.order_status;
        TextView orderStatus = rootView.findViewById(viewId);
        if (orderStatus == null) throw new NullPointerException("Missing required view with ID: " + "orderStatus");
        viewId = R.id.order_title;
        TextView orderTitle = rootView.findViewById(viewId);
        if (orderTitle == null) throw new NullPointerException("Missing required view with ID: " + "orderTitle");
        viewId = R.id.order_type;
        LinearLayout orderType = rootView.findViewById(viewId);
        if (orderType == null) throw new NullPointerException("Missing required view with ID: " + "orderType");
        viewId = R.id.order_type_bu;
        TextView orderTypeBu = rootView.findViewById(viewId);
        // The text carries the field name, so a missing order_type_bu reads "Missing required view
        // with ID: orderTypeBu".
        if (orderTypeBu == null) throw new NullPointerException("Missing required view with ID: " + "orderTypeBu");
        viewId = R.id.order_type_img;
        ImageView orderTypeImg = rootView.findViewById(viewId);
        if (orderTypeImg == null) throw new NullPointerException("Missing required view with ID: " + "orderTypeImg");
        // The root cast comes after all thirteen lookups, so a non-RelativeLayout root fails with
        // ClassCastException, never with a missing-view message.
        return new ImkitChatItemOrderRightBinding((RelativeLayout) rootView, orderDate, orderDivider, orderId, orderImg, orderLayout, orderPrice, orderPriceStatus, orderStatic, orderStatus, orderTitle, orderType, orderTypeBu, orderTypeImg);
    }

    /**
     * Create a new instance of the binding while inflating {@code LayoutInflater}.
     *
     * @param inflater LayoutInflater to inflate layout with.
     * @return Generated ViewBinding.
     */
    @NonNull
    public static ImkitChatItemOrderRightBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and false, so the root is created detached and without container
        // LayoutParams, and the caller must add getRoot() itself.
        return inflate(inflater, null, false);
    }

    /**
     * Create a new instance of the binding while inflating {@code LayoutInflater} and root view.
     *
     * @param inflater LayoutInflater to inflate layout with.
     * @param parent Root view to attach layout to.
     * @param attachToParent Flag to attach or not.
     * @return Generated ViewBinding.
     */
    @NonNull
    public static ImkitChatItemOrderRightBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is given but false is passed so its LayoutParams apply to the root, and
        // LayoutInflater returns the new root instead of the parent.
        View rootView = inflater.inflate(R.layout.imkit_chat_item_order_right, parent, false);
        if (attachToParent) {
            // Added here by hand so bind receives the layout root. A true flag with a null parent
            // fails at this addView call.
            parent.addView(rootView);
        }
        // bind can still throw after the root has been added to parent, if the layout lacks any
        // required child.
        return bind(rootView);
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        // Returns the RelativeLayout stored at construction without another lookup.
        return rootView;
    }
}
