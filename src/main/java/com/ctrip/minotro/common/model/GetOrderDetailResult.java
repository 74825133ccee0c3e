/*
 * Order detail response: Data holds the current order and, when HasOldOrder is set, the previous
 * one. It also holds the IDs of the next order and form, and the action buttons. Getters on the
 * result and on Data create empty objects when the fields are null and store them, so callers
 * never get null from them.
 */
package com.ctrip.minotro.common.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class GetOrderDetailResult extends ApiResult {
    /**
     * Values compared against ButtonItem.ButtonType.
     */
    public static final int BUTTON_TYPE_ACCEPT = 0;//接受订单
    public static final int BUTTON_TYPE_REFUSE = 1;//拒绝订单
    public static final int BUTTON_TYPE_CHANGE_BOOKINGNO = 2;//修该订单号
    public static final int BUTTON_TYPE_I_GOT = 3;//我看到了

    public static class Data {
        public boolean HasOldOrder;
        public OrderDetailInfo OldOrder;
        public String NextOrderID;
        public String NextFormID;
        public OrderDetailInfo CurrOrder;

        @Expose
        @SerializedName("ButtonList")
        public ArrayList<ButtonItem> buttonList;

        public OrderDetailInfo getCurrOrder() {
            if (CurrOrder == null) CurrOrder = new OrderDetailInfo();
            return CurrOrder;
        }

        public OrderDetailInfo getOldOrder() {
            if (OldOrder == null) OldOrder = new OrderDetailInfo();
            return OldOrder;
        }

        /**
         * Creates and stores an empty current order if missing, but returns its invoice field as
         * is, which this method does not fill in.
         */
        public OrderDetailInfo.Invoice getIinvoice() {
            if (CurrOrder == null) CurrOrder = new OrderDetailInfo();
            return CurrOrder.invoice;
        }
    }

    public class ButtonItem {
        public int ButtonType;
        public String ButtonText;
    }

    @Expose
    @SerializedName("Data")
    public Data data;

    /**
     * Lazily creates and stores an empty Data, so after the first call data is no longer null even
     * if the response had none.
     */
    public Data getData() {
        if (data == null) data = new Data();
        return data;
    }

    @Override
    public String toString() {
        // Reads data directly without storing anything; a missing data object is shown with default values.
        Data d = data != null ? data : new Data();
        return "GetOrderDetailResult [hasOldOrder=" + d.HasOldOrder + ", oldOrder=" + d.OldOrder + ", nextFormID=" + d.NextFormID
            + ", nextOrderID=" + d.NextOrderID + ", currOrder=" + d.CurrOrder + ", rcode=" + Rcode + ", msg=" + Msg + ", script=" + Script + "]";
    }

}
