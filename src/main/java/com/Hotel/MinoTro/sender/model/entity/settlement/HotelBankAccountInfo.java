/*
 * Holds a hotel's receiving bank account: holder name, number, SWIFT and IBAN codes, bank name,
 * code and address, nationality and city. It also keeps commission type, use, status, currency and
 * remark. Yes/no style fields such as isCompany are strings rather than booleans, and
 * providerBankAccountId is boxed, so it may be null.
 */
package com.Hotel.MinoTro.sender.model.entity.settlement;

import java.io.Serializable;

public class HotelBankAccountInfo implements Serializable {


    private static final long serialVersionUID = -7753055501097820630L;
    public String accountName;
    public String accountNo;
    public String swiftCode;
    public String iBANNumber;
    public String bankAddress;
    public String nationality;
    public String cityName;
    public String bankName;
    public String bankCode;
    public String commissionType;
    public String isICBC;
    public String isCompany;
    public String isShangHai;
    public String accountUse;
    public String bankAccountStatus;
    public String remark;
    public String currency;
    public String bCID;
    public Integer providerBankAccountId;

}
