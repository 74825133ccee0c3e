/*
 * Holds invoice header and mailing details: an option code, recipient, address and postcode, plus
 * service charge, commission deduction and payable amount kept as text.
 */
package com.Hotel.MinoTro.sender.model.entity.settlement;

import java.io.Serializable;

public class InvoiceHeadInfo implements Serializable {
    private static final long serialVersionUID = -675821313809842258L;

    public int invoiceOption;
    public String recipientor;
    public String address;
    public String postCode;
    public String serviceCharge;
    public String commissionDeduction;
    public String accountPayable;
}
