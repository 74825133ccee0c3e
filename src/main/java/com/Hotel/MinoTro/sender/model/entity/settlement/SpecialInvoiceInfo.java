/*
 * Serializable holder of special invoice header details: public string fields with no validation
 * or logic.
 */
package com.Hotel.MinoTro.sender.model.entity.settlement;

import java.io.Serializable;

/****
 * 专票发票抬头实体
 */
public class SpecialInvoiceInfo implements Serializable {
    /**
     * Changing this breaks standard deserialization of previously serialized instances.
     */
    private static final long serialVersionUID = 7201178695805561077L;

    /**
     * 发票抬头
     */
    public String invoiceHead;
    /**
     * 发票内容
     */
    public String invoiceBody;
    /**
     * 企业纳税人识别号
     */
    public String taxpayerID;
    /**
     * 地址
     */
    public String companyAddress;
    /**
     * 电话号码
     */
    public String companyTelephone;
    /**
     * 开户行
     */
    public String bankAccountName;

    /**
     * 银行帐号
     */
    public String bankAccountNo;

    /**
     * 公司名称
     */
    public String companyName;


}
