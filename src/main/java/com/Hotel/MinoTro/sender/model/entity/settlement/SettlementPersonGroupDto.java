/*
 * Pairs a title string with two SettlementPersonDto entries, fGPerson and pPPerson, each null
 * until assigned.
 */
package com.Hotel.MinoTro.sender.model.entity.settlement;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class SettlementPersonGroupDto implements Serializable {
    @Expose
    public String title;
    @Expose
    public SettlementPersonDto fGPerson;
    @Expose
    public SettlementPersonDto pPPerson;

}
