/*
 * Holds the business parameters attached to a message audit as a plain three-level tree: a numeric
 * business type, a Data node with its own type, title and action, and an Ext node whose product
 * and order details are all kept as strings.
 */
package ctrip.android.minotro.chat.model;

/**
 * Business parameters of a message audit.
 */
public class EbkChatAuditBuParamModel {

    public int buType;

    public Data buData;

    public static class Data{
        public int btype;
        public String title;
        public String action;
        public Ext ext;

        public static class Ext{
            public String productUrl;
            public String jumpUrl;
            public String title;
            public String discription;
            public String price;
            public String total;
            public String bizType;
            public String bizTypeCN;
            public String currency;
            public String productNum;
            public String useDate;
            public String expireDate;
            public String orderId;
            public String status;
        }
    }
}
