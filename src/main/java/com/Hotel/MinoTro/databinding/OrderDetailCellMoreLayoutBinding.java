/*
 * Binds the order_detail_cell_more_layout layout: a LinearLayoutCompat root plus seven required
 * views, namely an AppCompatImageView, a TextView, two AppCompatTextViews, an XRecyclerView, a
 * LinearLayoutCompat and a RelativeLayout. inflate builds the tree and passes it to bind, which
 * resolves the seven ids one after another and stops at the first one not found, throwing a
 * NullPointerException that names it. When all seven are present, the private constructor stores
 * them in final fields that callers read directly. getRoot, bind and both inflate overloads check
 * PatchProxy.proxy first, and its result wins when isSupported is true.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.Hotel.MinoTro.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import common.xrecyclerview.XRecyclerView;

/**
 * 订单详情页子布局绑定 - orderDetailCellMoreLayout
 */

public final class OrderDetailCellMoreLayoutBinding implements ViewBinding {
    /**
     * Static hook shared across instances and passed to every PatchProxy.proxy call below.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The same object getRoot returns, kept with its concrete LinearLayoutCompat type for
     * getRootLayout.
     */
    @NonNull
    private final LinearLayoutCompat rootLayout;

    @NonNull
    public final AppCompatImageView moreArrowImg;

    @NonNull
    public final TextView moreDescView;

    @NonNull
    public final AppCompatTextView moreLabelTv;

    @NonNull
    public final XRecyclerView moreRx;

    @NonNull
    public final AppCompatTextView moreTitleTv;

    @NonNull
    public final LinearLayoutCompat moreTopLayout;

    @NonNull
    public final RelativeLayout moreView;

    /**
     * Private, so instances come only from bind once every lookup has succeeded; the argument
     * order matches the order of the lookups.
     */
    private OrderDetailCellMoreLayoutBinding(@NonNull LinearLayoutCompat rootLayout,
                                             @NonNull AppCompatImageView moreArrowImg,
                                             @NonNull TextView moreDescView,
                                             @NonNull AppCompatTextView moreLabelTv,
                                             @NonNull XRecyclerView moreRx,
                                             @NonNull AppCompatTextView moreTitleTv,
                                             @NonNull LinearLayoutCompat moreTopLayout,
                                             @NonNull RelativeLayout moreView) {
        this.rootLayout = rootLayout;
        this.moreArrowImg = moreArrowImg;
        this.moreDescView = moreDescView;
        this.moreLabelTv = moreLabelTv;
        this.moreRx = moreRx;
        this.moreTitleTv = moreTitleTv;
        this.moreTopLayout = moreTopLayout;
        this.moreView = moreView;
    }

    @Override
    public @NonNull
    View getRoot() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 1340, new Class[0], View.class);

        if (proxyResult.isSupported) {

            return (View) proxyResult.result;

        } else {
            // Delegates to getRootLayout, widening the LinearLayoutCompat to View.
            return getRootLayout();
        }
    }

    @NonNull
    public LinearLayoutCompat getRootLayout() {
        return rootLayout;
    }

    @NonNull
    public static OrderDetailCellMoreLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup parent,
                                                           boolean attachToParent) {

        //补丁方法
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 1338, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, OrderDetailCellMoreLayoutBinding.class);

        if (proxyResult.isSupported) {

            return (OrderDetailCellMoreLayoutBinding) proxyResult.result;

        } else {

            // Inflates with attach false even when attachToParent is true, then adds the view
            // manually; a null parent with attachToParent true fails at addView.
            View root = inflater.inflate(R.layout.order_detail_cell_more_layout, parent, false);

            if (attachToParent) {

                parent.addView(root);

            }

            return bind(root);
        }

    }

    @NonNull
    public static OrderDetailCellMoreLayoutBinding inflate(@NonNull LayoutInflater inflater) {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 1337, new Class[]{LayoutInflater.class}, OrderDetailCellMoreLayoutBinding.class);

        if (proxyResult.isSupported) {

            return (OrderDetailCellMoreLayoutBinding) proxyResult.result;

        } else {

            // Equivalent to inflate(inflater, null, false): a detached root with no parent layout
            // params.
            return inflate(inflater, null, false);
        }
    }

    @NonNull
    public static OrderDetailCellMoreLayoutBinding bind(@NonNull View rootView) {

        //补丁方法
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 1339, new Class[]{View.class}, OrderDetailCellMoreLayoutBinding.class);

        if (proxyResult.isSupported) {

            return (OrderDetailCellMoreLayoutBinding) proxyResult.result;

        } else {

            // Reassigned before each lookup, so after a break it names exactly the view whose
            // lookup returned null.
            int id;

            missingId:
            {

                // Lookups run in this fixed order; for example, if detailMoreLabelTv is absent,
                // the third check breaks with id set to R.id.detailMoreLabelTv and the last four
                // ids are never queried.
                id = R.id.detailMoreArrowImg;

                AppCompatImageView moreArrowImg = rootView.findViewById(id);

                if (moreArrowImg == null) {
                    break missingId;
                }

                id = R.id.detailMoreDescView;

                TextView moreDescView = rootView.findViewById(id);

                if (moreDescView == null) {
                    break missingId;
                }

                id = R.id.detailMoreLabelTv;

                AppCompatTextView moreLabelTv = rootView.findViewById(id);

                if (moreLabelTv == null) {
                    break missingId;
                }

                id = R.id.detailMoreRx;

                XRecyclerView moreRx = rootView.findViewById(id);

                if (moreRx == null) {
                    break missingId;
                }

                id = R.id.detailMoreTitleTv;

                AppCompatTextView moreTitleTv = rootView.findViewById(id);

                if (moreTitleTv == null) {
                    break missingId;
                }

                id = R.id.detailMoreTopLayout;

                LinearLayoutCompat moreTopLayout = rootView.findViewById(id);

                if (moreTopLayout == null) {
                    break missingId;
                }

                id = R.id.detailMoreView;

                RelativeLayout moreView = rootView.findViewById(id);

                if (moreView == null) {
                    break missingId;
                }

                // Reached only when all seven lookups returned non-null; rootView must be a
                // LinearLayoutCompat or the cast throws ClassCastException.
                return new OrderDetailCellMoreLayoutBinding((LinearLayoutCompat) rootView, moreArrowImg, moreDescView, moreLabelTv, moreRx, moreTitleTv, moreTopLayout, moreView);

            }

            // The label and this local can both be named missingId because Java keeps labels and
            // variables in separate namespaces.
            String missingId = rootView.getResources().getResourceName(id);

            // The failure is thrown rather than returned as null, so bind never builds a partly
            // filled binding.
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
    }
}
