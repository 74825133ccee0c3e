package com.Hotel.MinoTro.sender.model.entity.promotion;

import com.google.gson.annotations.Expose;

public class PromotionPriceInfoEntity {
    /**
     * 折扣类型
     *
     * 0-百分比折扣
     * 1-固定折扣
     * 2-协议底价
     * int
     */
    @Expose
    public String discountType;


    /**
     * Price
     * string
     */
    @Expose
    public String price;

    /**
     * Cost
     * string
     */
    @Expose
    public String cost;

    /**
     * 折扣值
     * double
     */
    @Expose
    public String discountValue;
}
