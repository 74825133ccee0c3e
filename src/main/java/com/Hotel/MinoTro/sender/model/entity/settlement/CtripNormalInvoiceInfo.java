/*
 * Holds the details printed on a standard invoice: taxpayer ID, bank account name and number, and
 * company name, telephone and address.
 */
package com.Hotel.MinoTro.sender.model.entity.settlement;

import java.io.Serializable;

public class CtripNormalInvoiceInfo implements Serializable {
    private static final long serialVersionUID = 8017274524288913451L;
    public String taxpayerID;
    public String bankAccountName;
    public String bankAccountNo;
    public String companyName;
    public String companyTelephone;
    public String companyAddress;
}
