/*
 * Acts as a pass-through screen. onCreate reads an OrderActionType and an OrderDetailEntity from
 * the launch extras, asks EbkActivityFactory to open the order operation guide page in a mode
 * picked from the action type, and then finishes itself. If the action key is absent or either
 * value is null, it finishes without opening anything. initViews turns the title bar menu into a
 * home button that opens the home activity.
 */
package com.ctrip.minotro.aphone.ui.order;

import android.os.Bundle;
import android.view.View;

import com.Hotel.MinoTro.R;
import com.Hotel.MinoTro.sender.model.entity.order.OrderActionType;
import com.Hotel.MinoTro.sender.model.entity.order.OrderDetailEntity;
import com.android.common.app.EbkBaseActivity;
import com.android.common.app.annotation.EbkAddTitleBar;
import com.android.common.app.annotation.EbkContentViewRes;
import com.android.common.app.annotation.EbkTitle;
import com.ctrip.minotro.aphone.manager.EbkActivityFactory;
import com.ctrip.minotro.common.utils.EBKTrace;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tencent.matrix.trace.core.AppMethodBeat;

/**
 * 根据传入的订单操作类型打开对应的订单操作引导页，然后关闭自身
 */
@EbkAddTitleBar
@EbkContentViewRes
@EbkTitle(R.string.order_process_title)
public class EbkOrderProcessActivity extends EbkBaseActivity {
    /**
     * Robust patch hook read by PatchProxy.proxy in each method here; when a loaded patch reports
     * a call as supported, that method returns before its own body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 9244, new Class[]{Bundle.class}).isSupported) {
            return;
        }
        // Matrix method-trace entry mark; every return below calls AppMethodBeat.o with the same
        // id so the trace stays balanced.
        AppMethodBeat.i(3886);
        super.onCreate(savedInstanceState);
        EBKTrace.tracePageLoad(getClass());
        if(!getExtras().containsKey("Extra_Key")){
            finish();
            AppMethodBeat.o(3886);
            return;
        }
        // Both extras are cast from Serializable; a null value for either is turned into an
        // immediate finish by the check below, so the switch never sees a null action type.
        OrderActionType actionType = (OrderActionType)getExtras().getSerializable("Extra_Key");
        OrderDetailEntity detailEntity = (OrderDetailEntity)getExtras().getSerializable("Extra_Data");
        getExtras().getLong("formID",0L);
        if(actionType == null || detailEntity == null){
            finish();
            AppMethodBeat.o(3886);
            return;
        }
        // Each action type maps to a fixed mode number for the guide page. Reject uses 10 instead
        // of 1 only when notifyType is exactly 1, so a null notifyType also gives 1. Action types
        // without a case open nothing and fall straight to finish().
        switch (actionType){
            case Confirm:
                EbkActivityFactory.openOrderOperationGuidePage(detailEntity,0);break;
            case Reject:
                if(detailEntity.notifyType != null && detailEntity.notifyType == 1){
                    EbkActivityFactory.openOrderOperationGuidePage(detailEntity,10);break;
                }else{
                    EbkActivityFactory.openOrderOperationGuidePage(detailEntity,1);break;
                }
            case Reject_Cancel:
                EbkActivityFactory.openOrderOperationGuidePage(detailEntity,3);break;
            case ChangeBookingNo:
                EbkActivityFactory.openOrderOperationGuidePage(detailEntity,4);break;
        }
        finish();
        AppMethodBeat.o(3886);
    }

    @Override
    public void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9245, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(3895);
        super.initViews();
        getTitleBar().setMenuImage(R.mipmap.home_button, true);
        getTitleBar().getTitleBarMenuView().setOnClickListener(this::onHomeButtonClick);
        AppMethodBeat.o(3895);
    }

    private void onHomeButtonClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 9246, new Class[]{View.class}).isSupported) {
            return;
        }
        EbkActivityFactory.openHomeActivity(getActivity());
    }
}
