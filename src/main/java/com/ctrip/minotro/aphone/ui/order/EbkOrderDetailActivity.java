/*
 * Opens the order detail screen. onCreate reuses or creates an OrderDetailViewModel, copies intent
 * extras into it and its detailRequest, and hands the same model to a new EbkOrderDetailFragment.
 * The title-bar menu opens the operation log using the shared model's formId and detail as they
 * are at click time.
 */
package com.ctrip.minotro.aphone.ui.order;

import android.os.Bundle;
import android.view.View;

import com.Hotel.MinoTro.R;
import com.Hotel.MinoTro.sender.model.entity.order.CtripOrderSourceType;
import com.Hotel.MinoTro.sender.model.entity.order.OrderSourceType;
import com.android.common.app.EbkBaseActivity;
import com.android.common.app.annotation.EbkContentViewRes;
import com.android.common.app.annotation.EbkTitle;
import com.ctrip.minotro.aphone.manager.EbkActivityFactory;
import com.ctrip.minotro.common.model.view.order.OrderDetailViewModel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 【订单功能】订单详情页面
 */
@EbkContentViewRes
@EbkTitle(R.string.order_detail_title)
public class EbkOrderDetailActivity extends EbkBaseActivity<OrderDetailViewModel> {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 11543, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        // A new model is created only when none is set.
        if (getData() == null) {
            setData(new OrderDetailViewModel());
        }
        getData().hotelId4Extra = getExtras().getLong("HotelId");
        // A missing "formID" or "HotelId" gives 0. A missing "extra_type" or
        // "extra_order_SourceType" gives null.
        getData().formId4Extra = getExtras().getLong("formID", 0);
        getData().channelType4Extra = getExtras().getString("extra_type", null);
        getData().sourceType4Extra = (CtripOrderSourceType) getExtras().getSerializable("extra_order_SourceType");

        // The request must be filled in before the fragment receives the model, since the fragment
        // is given this same object.
        getData().formId = getData().formId4Extra;
        getData().detailRequest.formID = getData().formId;
        getData().detailRequest.hotel = getData().hotelId4Extra;
        getData().detailRequest.sourceType = getData().sourceType4Extra;
        // The channel string is turned into an OrderSourceType by findByName.
        getData().detailRequest.setOrderSourceType(OrderSourceType.findByName(getData().channelType4Extra));
        getTitleBar().setMenuText(R.string.order_OperationLog_Title);
        getTitleBar().getTitleBarMenuView().setOnClickListener(this::openOperationLog);
        EbkOrderDetailFragment detailFragment = new EbkOrderDetailFragment();
        detailFragment.setHistoryModel(getData(), false);
        // replace swaps out any fragment already in the content view instead of stacking another
        // one on top.
        getSupportFragmentManager().beginTransaction()
                .replace(com.dortatia.crn.R.id.content, detailFragment)
                .commit();
    }


    private void openOperationLog(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 11544, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Passes the current formId and detail, so the log reflects whatever the fragment has
        // stored in the shared model by then.
        EbkActivityFactory.openOrderOperationLogActivity(getActivity(), getData().formId, getData().detail);
    }
}
