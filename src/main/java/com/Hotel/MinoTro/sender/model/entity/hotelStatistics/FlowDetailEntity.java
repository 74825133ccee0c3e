/*
 * Gson-mapped traffic figures for one effectDate, held as BigDecimal values named cr, uv and pv.
 */
package com.Hotel.MinoTro.sender.model.entity.hotelStatistics;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.math.BigDecimal;

public class FlowDetailEntity implements Serializable {


    private static final long serialVersionUID = 1348748719270665928L;
    @Expose
    public BigDecimal cr;
    @Expose
    public BigDecimal uv;
    @Expose
    public String effectDate;
    @Expose
    public BigDecimal pv;

}
