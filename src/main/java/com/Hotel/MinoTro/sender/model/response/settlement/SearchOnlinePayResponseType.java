/*
 * Carries an online-pay search result: a list of commission batches, each holding a batch id and a
 * payment status from the nested enum. Only getters and setters; data stays null until set.
 */
package com.Hotel.MinoTro.sender.model.response.settlement;

import com.Hotel.MinoTro.sender.model.EbkBaseResponse;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public class SearchOnlinePayResponseType extends EbkBaseResponse {
    List<OnlinePayCommissionBatchList> data;

    public static ChangeQuickRedirect changeQuickRedirect;

    public enum OnlinePayCommissionBatchPaymentStatus {

        WAIT,//等待
        PAYING,//支付中
        PAY_SUCCESS,//支付成功
        PAY_FAILURE,//支付失败
        CANCELING,//取消中
        CANCEl_SUCCESS,//取消成功
        CANCEL_FAILURE;//取消失败

        public static ChangeQuickRedirect changeQuickRedirect;

    }

    public List<OnlinePayCommissionBatchList> getData() {
        return this.data;
    }

    public void setData(List<OnlinePayCommissionBatchList> data) {
        this.data = data;
    }

    /**
     * An inner (non-static) class, so each instance belongs to an enclosing response object.
     */
    public class OnlinePayCommissionBatchList {
        int commissionBatchId;
        OnlinePayCommissionBatchPaymentStatus paymentStatus;

        public static ChangeQuickRedirect changeQuickRedirect;

        public int getCommissionBatchId() {
            return this.commissionBatchId;
        }

        public OnlinePayCommissionBatchPaymentStatus getPaymentStatus() {
            return this.paymentStatus;
        }

        public void setCommissionBatchId(int commissionBatchId) {
            this.commissionBatchId = commissionBatchId;
        }

        public void setPaymentStatus(OnlinePayCommissionBatchPaymentStatus paymentStatus) {
            this.paymentStatus = paymentStatus;
        }

    }
}
