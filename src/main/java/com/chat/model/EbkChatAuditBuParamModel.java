/*
 * A plain data holder with public fields and no behaviour: a business type plus a nested Data with
 * action, type and title. Data also holds an Ext of string fields describing an order or product,
 * such as price, currency, dates and links.
 */
package com.chat.model;

public class EbkChatAuditBuParamModel {
    public Data buData;
    public int buType;

    public static class Data {
        public String action;
        public int btype;
        public Ext ext;
        public String title;

        public static class Ext {
            public String bizType;
            public String bizTypeCN;
            public String currency;
            public String discription;
            public String expireDate;
            public String jumpUrl;
            public String orderId;
            public String price;
            public String productNum;
            public String productUrl;
            public String status;
            public String title;
            public String total;
            public String useDate;
        }
    }
}
