/*
 * Holds the view tree of the imkit_chat_item_order_left layout in one object, with final fields
 * for its root RelativeLayout and thirteen child views. These include text views, images, two
 * LinearLayouts and two views kept only as plain View. Both inflate overloads end in bind. bind
 * searches the root's tree for each child id in a fixed order and throws a NullPointerException
 * naming the first one it cannot find. Only when all thirteen are present does it cast the root
 * and call the private constructor, so every field of an instance is set. The object holds no
 * state beyond these references and adds no behaviour of its own.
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

public final class ImkitChatItemOrderLeftBinding implements ViewBinding {

    /**
     * Private and reached through getRoot, which returns it as RelativeLayout instead of plain
     * View.
     */
    @NonNull
    private final RelativeLayout rootView;

    /** {@code imkit_chat_item_order_left.xml} */
    @NonNull
    public final TextView orderDate;

    /** {@code imkit_chat_item_order_left.xml} */
    @NonNull
    public final View orderDivider;

    /** {@code imkit_chat_item_order_left.xml} */
    @NonNull
    public final TextView orderId;

    /** {@code imkit_chat_item_order_left.xml} */
    @NonNull
    public final ImageView orderImg;

    /** {@code imkit_chat_item_order_left.xml} */
    @NonNull
    public final RelativeLayout orderLayout;

    /** {@code imkit_chat_item_order_left.xml} */
    @NonNull
    public final TextView orderPrice;

    /** {@code imkit_chat_item_order_left.xml} */
    @NonNull
    public final LinearLayout orderPriceStatus;

    /** {@code imkit_chat_item_order_left.xml} */
    @NonNull
    public final View orderStatic;

    /** {@code imkit_chat_item_order_left.xml} */
    @NonNull
    public final TextView orderStatus;

    /** {@code imkit_chat_item_order_left.xml} */
    @NonNull
    public final TextView orderTitle;

    /** {@code imkit_chat_item_order_left.xml} */
    @NonNull
    public final LinearLayout orderType;

    /** {@code imkit_chat_item_order_left.xml} */
    @NonNull
    public final TextView orderTypeBu;

    /** {@code imkit_chat_item_order_left.xml} */
    @NonNull
    public final ImageView orderTypeImg;

    /**
     * Private, so bind is the only path in, and it has already made sure none of the thirteen
     * children is null.
     */
    private ImkitChatItemOrderLeftBinding(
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
        // Plain stores of the views found by bind; none is created or copied here.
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
    public static ImkitChatItemOrderLeftBinding bind(@NonNull View rootView) {
        int viewId;
        // Checks run one id at a time in field order. With order_id and order_price both absent,
        // only orderId is reported, because the check for it throws before order_price is looked
        // up.
        viewId = R.id.order_date;
        // findViewById is generic and casts to the declared type, so a view with this id that is
        // not a TextView throws ClassCastException instead of reaching the null check.
        TextView orderDate = rootView.findViewById(viewId);
        if (orderDate == null) throw new NullPointerException("Missing required view with ID: " + "orderDate");
        viewId = R.id.order_divider;
        // Declared as plain View, so any kind of view with this id passes; callers get only View
        // methods on orderDivider.
        View orderDivider = rootView.findViewById(viewId);
        if (orderDivider == null) throw new NullPointerException("Missing required view with ID: " + "orderDivider");
        viewId = R.id.order_id;
        TextView orderId = rootView.findViewById(viewId);
        if (orderId == null) throw new NullPointerException("Missing required view with ID: " + "orderId");
        viewId = R.id.order_img;
        ImageView orderImg = rootView.findViewById(viewId);
        if (orderImg == null) throw new NullPointerException("Missing required view with ID: " + "orderImg");
        // orderLayout is one of the children and is looked up under rootView like the rest. Its
        // RelativeLayout type is enforced by the generic cast, not by the root cast below.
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
        // Also typed as plain View, so only the presence of order_static is required, not its
        // widget type.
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
        // The message uses the field name, so a missing order_type reads "Missing required view
        // with ID: orderType".
        if (orderType == null) throw new NullPointerException("Missing required view with ID: " + "orderType");
        viewId = R.id.order_type_bu;
        TextView orderTypeBu = rootView.findViewById(viewId);
        if (orderTypeBu == null) throw new NullPointerException("Missing required view with ID: " + "orderTypeBu");
        viewId = R.id.order_type_img;
        ImageView orderTypeImg = rootView.findViewById(viewId);
        if (orderTypeImg == null) throw new NullPointerException("Missing required view with ID: " + "orderTypeImg");
        // The root is cast last, after all thirteen lookups pass; a root that is not a
        // RelativeLayout then fails with ClassCastException, not a missing-view error.
        return new ImkitChatItemOrderLeftBinding((RelativeLayout) rootView, orderDate, orderDivider, orderId, orderImg, orderLayout, orderPrice, orderPriceStatus, orderStatic, orderStatus, orderTitle, orderType, orderTypeBu, orderTypeImg);
    }

    /**
     * Create a new instance of the binding while inflating {@code LayoutInflater}.
     *
     * @param inflater LayoutInflater to inflate layout with.
     * @return Generated ViewBinding.
     */
    @NonNull
    public static ImkitChatItemOrderLeftBinding inflate(@NonNull LayoutInflater inflater) {
        // Null parent and false mean the root gets no container LayoutParams and stays detached
        // until the caller adds getRoot().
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
    public static ImkitChatItemOrderLeftBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Giving the parent but false lets its LayoutParams be built from the root's layout
        // attributes, and LayoutInflater returns the inflated root rather than the parent.
        View rootView = inflater.inflate(R.layout.imkit_chat_item_order_left, parent, false);
        if (attachToParent) {
            // The root is added by hand so bind below still gets the layout root. With
            // attachToParent true, parent must be non-null because addView is called on it.
            parent.addView(rootView);
        }
        // Any missing child makes bind throw here, after the root may already have been added to
        // parent.
        return bind(rootView);
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        // Returns the stored root without another lookup; it is the view inflate built or the one
        // passed to bind.
        return rootView;
    }
}
