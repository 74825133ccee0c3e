/*
 * Serializable snapshot of a hotel's business overview figures, with public fields and no methods.
 */
package com.Hotel.MinoTro.sender.model.entity.hotelStatistics;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.math.BigDecimal;

public class BusinessAnalysisOverViewEntity implements Serializable {
    private static final long serialVersionUID = 6000644250041108997L;
    @Expose
    public BigDecimal amount;
    @Expose
    public BigDecimal closeRate;
    @Expose
    public BigDecimal hcsTotalScore;
    @Expose
    public boolean isHcsHotel;
    @Expose
    public int newUserQuantity;
    @Expose
    public BigDecimal orderConversionRate;
    @Expose
    public Integer quantity;
    @Expose
    public BigDecimal rentalRate;
    @Expose
    public String serviceLevel;
    public BigDecimal serviceScore;
//    子账户体系开关
    public Boolean sytAccountSwitch;
//    采购升级版开关
    public Boolean pyramidCpcSwitch;

    @Expose
    public int rank;

    public int rankVariation;
}
