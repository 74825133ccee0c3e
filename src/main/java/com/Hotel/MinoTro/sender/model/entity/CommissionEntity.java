/*
 * Commission settings for a room: a flag for whether both rate and value are present, the rate and
 * value as BigDecimal, and two list-membership flags. All fields are exposed to Gson, and the
 * class has no behaviour.
 */
package com.Hotel.MinoTro.sender.model.entity;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Description 卖钱设置页佣金结构体类
 */
public class CommissionEntity implements Serializable {

    public static final long serialVersionUID = -5439174446630019018L;

    /**
     * 是否有佣金值和佣金比例
     */
    @Expose
    public boolean hasCommissionRateAndValue;

    /**
     * 佣金比例
     */
    @Expose
    public BigDecimal commissionRate;

    /**
     * 佣金值
     */
    @Expose
    public BigDecimal commissionValue;

    /**
     * 是否为海外黑名单
     */
    @Expose
    public boolean isOvsBlackListRoom;
    
    /**
     * 是否是佣金白名单
     */
    @Expose
    public boolean isCommissionWhiteListRoom;
}
