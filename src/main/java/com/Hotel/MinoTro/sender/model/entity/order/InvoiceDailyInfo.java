package com.Hotel.MinoTro.sender.model.entity.order;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * InvoiceDailyInfo
 */
public class InvoiceDailyInfo implements Serializable
{

    /**
    * serialVersionUID
    */
    private static final long serialVersionUID = 5192593502802930068L;
    /**
    * 当日房费日期, 格式为yyyy-MM-dd。
    */
    @Expose
    public String date;
    
    /**
    * 当日房费。
    */
    @Expose
    public String amount;
    
    /**
    * 当日房费币种。
    */
    @Expose
    public String currency;
}
