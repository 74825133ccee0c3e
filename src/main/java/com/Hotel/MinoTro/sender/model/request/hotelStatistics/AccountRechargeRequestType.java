/*
 * Request body for an account top-up. paymentMethod defaults to "Thirdparty". Field initializers
 * read the master hotel ID and hotel ID from Storage, and parse the supplier ID from the string
 * form of the stored huid. Callers set the amounts, discount and other IDs directly.
 */
package com.Hotel.MinoTro.sender.model.request.hotelStatistics;

import com.Hotel.MinoTro.sender.model.request.EbkBaseRequest;
import com.android.common.utils.NumberUtils;
import com.ctrip.minotro.common.storage.Storage;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.math.BigDecimal;

public class AccountRechargeRequestType extends EbkBaseRequest {
    //充值类型
    public String paymentMethod = "Thirdparty";

    //第三方充值平台
    public String ctripPayPlatform;

    //充值总额
    public BigDecimal paymentAmount;

    //专用账户类别
    public String specialAccountType;

    //原价
    public BigDecimal amount;

    //子账号充值总额
    public BigDecimal subAmount;

    //折扣
    public BigDecimal discountAmount;

    //主酒店ID
    public Integer masterHotelId = Storage.getMasterHotelId();

    //酒店ID
    public Integer hotelId = Storage.getHotelCodeInt();

    //供应商ID
    public Integer supplierId = NumberUtils.parseInteger(String.valueOf(Storage.getHuid()),null);

    //具体操作客服
    public String operatorName;

    //营销ID
    public Long activityId;

    //业务渠道号
    public Integer saleChannel;

    //券id
    public Long couponId;

    /**
     * The field initializers have already run when this body starts, so the Storage-derived IDs
     * are fixed at construction time.
     */
    public AccountRechargeRequestType() {
        AppMethodBeat.i(2033);
        AppMethodBeat.o(2033);
    }
}
