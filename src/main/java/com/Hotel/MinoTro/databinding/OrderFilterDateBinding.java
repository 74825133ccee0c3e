/*
 * Holds the views of the order_filter_date layout: a LinearLayoutCompat root, nine TextViews
 * (three with orderDateClassification ids and six with other orderDate ids), two Buttons under
 * order_filter_clear and order_filter_confirm, and two LinearLayouts under the order_list_date
 * ids. Both inflate overloads end in bind, which resolves the thirteen ids in constructor order
 * and throws a NullPointerException naming the first one missing. getRoot, bind and both inflate
 * overloads first consult PatchProxy.proxy and return its result when isSupported is true.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.Hotel.MinoTro.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 *  订单日期筛选
 */
public final class OrderFilterDateBinding implements ViewBinding {
    /**
     * One static field shared by every instance, passed into each PatchProxy.proxy call in the
     * class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Returned by both getRoot and getRootLayout; only the declared type differs.
     */
    @NonNull
    private final LinearLayoutCompat rootLayout;

    /**
     * Filled from orderDateClassificationArrive_tv. Like every public view field, it is final and
     * non-null once bind succeeds.
     */
    @NonNull
    public final TextView arriveTv;

    @NonNull
    public final TextView bookingTv;

    @NonNull
    public final TextView leaveTv;

    /**
     * Filled from orderDateDesignatedDate_tv, the first of the six orderDate TextViews checked
     * after the three classification ones.
     */
    @NonNull
    public final TextView designatedDateTv;

    @NonNull
    public final TextView lastMonthTv;

    @NonNull
    public final TextView lastThreeDayTv;

    @NonNull
    public final TextView lastThreeMonthTv;

    @NonNull
    public final TextView lastWeekTv;

    @NonNull
    public final TextView todayTv;

    /**
     * The two Buttons come from order_filter_clear and order_filter_confirm and are checked after
     * all nine TextViews.
     */
    @NonNull
    public final Button clearButton;

    @NonNull
    public final Button confirmButton;

    /**
     * classificationLayout and dateLayout come from order_list_date_classification_layout and
     * order_list_date_layout, the last two ids bind checks.
     */
    @NonNull
    public final LinearLayout classificationLayout;

    @NonNull
    public final LinearLayout dateLayout;

    /**
     * Private, so only bind constructs it, after all thirteen lookups succeed; its parameter order
     * mirrors the lookup order.
     */
    private OrderFilterDateBinding(@NonNull LinearLayoutCompat rootLayout,
                                   @NonNull TextView arriveTv,
                                   @NonNull TextView bookingTv,
                                   @NonNull TextView leaveTv,
                                   @NonNull TextView designatedDateTv,
                                   @NonNull TextView lastMonthTv,
                                   @NonNull TextView lastThreeDayTv,
                                   @NonNull TextView lastThreeMonthTv,
                                   @NonNull TextView lastWeekTv,
                                   @NonNull TextView todayTv,
                                   @NonNull Button clearButton,
                                   @NonNull Button confirmButton,
                                   @NonNull LinearLayout classificationLayout,
                                   @NonNull LinearLayout dateLayout) {
        this.rootLayout = rootLayout;
        this.arriveTv = arriveTv;
        this.bookingTv = bookingTv;
        this.leaveTv = leaveTv;
        this.designatedDateTv = designatedDateTv;
        this.lastMonthTv = lastMonthTv;
        this.lastThreeDayTv = lastThreeDayTv;
        this.lastThreeMonthTv = lastThreeMonthTv;
        this.lastWeekTv = lastWeekTv;
        this.todayTv = todayTv;
        this.clearButton = clearButton;
        this.confirmButton = confirmButton;
        this.classificationLayout = classificationLayout;
        this.dateLayout = dateLayout;
    }

    @Override
    @NonNull
    public View getRoot() {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 1352, new Class[0], View.class);

        if (proxyResult.isSupported) {

            return (View) proxyResult.result;

        } else {

            // Falls through to getRootLayout when no proxied result applies, returning the root as
            // a plain View.
            return getRootLayout();
        }

    }


    @NonNull
    public static OrderFilterDateBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent,
                                                 boolean attachToParent) {

        // The boolean is boxed as a Byte of 1 or 0 in the argument array, while the Class array
        // keeps boolean.class.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null,

                changeQuickRedirect, true, 1350, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class},

                OrderFilterDateBinding.class);


        if (proxyResult.isSupported) {

            return (OrderFilterDateBinding) proxyResult.result;

        } else {

            // parent is passed only for layout params. With attachToParent true, the manual
            // addView below attaches the view, which requires parent to be non-null.
            View root = inflater.inflate(R.layout.order_filter_date, parent, false);

            if (attachToParent) {
                parent.addView(root);
            }

            return bind(root);
        }
    }

    @NonNull
    public static OrderFilterDateBinding inflate(@NonNull LayoutInflater inflater) {

        //补丁方法
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 1349, new Class[]{LayoutInflater.class}, OrderFilterDateBinding.class);

        if (proxyResult.isSupported) {

            return (OrderFilterDateBinding) proxyResult.result;

        } else {

            // Shorthand for a detached inflation with no parent.
            return inflate(inflater, null, false);
        }
    }
    @NonNull
    public LinearLayoutCompat getRootLayout() {
        return rootLayout;
    }

    @NonNull
    public static OrderFilterDateBinding bind(@NonNull View rootView) {

        //补丁方法

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 1351, new Class[]{View.class}, OrderFilterDateBinding.class);

        if (proxyResult.isSupported) {

            return (OrderFilterDateBinding) proxyResult.result;

        } else {

            // Updated before each lookup so that, on break, it holds the id of the first missing
            // view.
            int id;

            missingId:
            {

                // The thirteen checks run in order and stop at the first null. For example, if
                // every TextView and the clear Button are present but order_filter_confirm is
                // absent, ten lookups succeed, the eleventh breaks with id set to
                // R.id.order_filter_confirm, and the two layout ids are never queried.
                id = R.id.orderDateClassificationArrive_tv;

                TextView arriveTv = rootView.findViewById(id);

                if (arriveTv == null) {
                    break missingId;
                }

                id = R.id.orderDateClassificationBooking_tv;

                TextView bookingTv = rootView.findViewById(id);

                if (bookingTv == null) {
                    break missingId;
                }

                id = R.id.orderDateClassificationLeave_tv;

                TextView leaveTv = rootView.findViewById(id);

                if (leaveTv == null) {
                    break missingId;
                }

                id = R.id.orderDateDesignatedDate_tv;

                TextView designatedDateTv = rootView.findViewById(id);

                if (designatedDateTv == null) {
                    break missingId;
                }

                id = R.id.orderDateLastMonth_tv;

                TextView lastMonthTv = rootView.findViewById(id);

                if (lastMonthTv == null) {
                    break missingId;
                }

                id = R.id.orderDateLastThreeDay_tv;

                TextView lastThreeDayTv = rootView.findViewById(id);

                if (lastThreeDayTv == null) {
                    break missingId;
                }

                id = R.id.orderDateLastThreeMonth_tv;

                TextView lastThreeMonthTv = rootView.findViewById(id);

                if (lastThreeMonthTv == null) {
                    break missingId;
                }

                id = R.id.orderDateLastWeek_tv;

                TextView lastWeekTv = rootView.findViewById(id);

                if (lastWeekTv == null) {
                    break missingId;
                }

                id = R.id.orderDateToday_tv;

                TextView todayTv = rootView.findViewById(id);

                if (todayTv == null) {
                    break missingId;
                }

                id = R.id.order_filter_clear;

                Button clearButton = rootView.findViewById(id);

                if (clearButton == null) {
                    break missingId;
                }

                id = R.id.order_filter_confirm;

                Button confirmButton = rootView.findViewById(id);

                if (confirmButton == null) {
                    break missingId;
                }

                id = R.id.order_list_date_classification_layout;

                LinearLayout classificationLayout = rootView.findViewById(id);

                if (classificationLayout == null) {
                    break missingId;
                }

                id = R.id.order_list_date_layout;

                LinearLayout dateLayout = rootView.findViewById(id);

                if (dateLayout == null) {
                    break missingId;
                }

                // Reached only after all thirteen views were found; rootView must be a
                // LinearLayoutCompat or this cast throws ClassCastException.
                return new OrderFilterDateBinding((LinearLayoutCompat) rootView, arriveTv, bookingTv, leaveTv, designatedDateTv, lastMonthTv, lastThreeDayTv, lastThreeMonthTv, lastWeekTv, todayTv, clearButton, confirmButton, classificationLayout, dateLayout);

            }

            // Turns the numeric id left by the break into its resource name for the message.
            String missingId = rootView.getResources().getResourceName(id);

            // Signals a layout that lacks a required id; no binding is returned in that case.
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));

        }

    }

}
