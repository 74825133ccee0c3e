/*
 * Ticket usage history response: Data holds a total Count and one History entry per used ticket.
 * Each entry has the use time, prices, expiry, ticket number, product and hotel name. Prices and
 * dates are kept as strings, so callers must parse them; ProductId is the only numeric field in
 * History.
 */
package com.ctrip.minotro.common.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class GroupTicketHistoryResult extends ApiResult {
    /**
     * 券使用记录列表
     */
    @Expose
    @SerializedName("Data")
    public Data data;

    public class Data {
        /**
         * 总数量
         */
        public int Count;

        /**
         * 券明细
         */
        public ArrayList<History> TicketUsedDetail;

        /**
         * Inner class of Data, so each History instance is tied to an enclosing Data instance.
         */
        public class History {
            /**
             * 使用化时
             */
            public String Time;
            /**
             * 售价
             */
            public String Price;
            /**
             * 券过期时间
             */
            public String ExpirationDate;
            /**
             * 券号
             */
            public String TicketNo;
            /**
             * 本单位价格
             */
            public String VendorPrice;
            /**
             * 产品ID
             */
            public int ProductId;
            /**
             * 产品名称
             */
            public String ProductName;
            /**
             * 使用酒店名称
             */
            public String UserHotelName;
        }
    }
}
