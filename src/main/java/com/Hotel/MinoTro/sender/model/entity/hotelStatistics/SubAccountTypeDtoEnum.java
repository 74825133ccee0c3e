/*
 * Three serializable sub-account types, AD, ZTC and CYDJ, plus a static Robust patch hook field.
 */
package com.Hotel.MinoTro.sender.model.entity.hotelStatistics;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

/**
 * 子账户类型
 */
public enum SubAccountTypeDtoEnum implements Serializable{
    //广告费用,直通车费用,抽佣点卡金额
    AD,ZTC,CYDJ;

    public static ChangeQuickRedirect changeQuickRedirect;
}
