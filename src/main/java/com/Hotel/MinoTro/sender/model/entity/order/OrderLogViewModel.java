/*
 * Holds one order log entry: sequence, order reference, description, operator, operation date and
 * remarks, all kept as strings.
 */
package com.Hotel.MinoTro.sender.model.entity.order;

import java.io.Serializable;

/**
 * 通过接口返回的order_log的数据
 */
public class OrderLogViewModel implements Serializable {
    public String logSequence;
    public String orderId;
    public String orderType;
    public String orderDescription;
    public String operateUserName;
    public String operateDate; // ConvertToStandardizedTime
    public String remarks;
}
