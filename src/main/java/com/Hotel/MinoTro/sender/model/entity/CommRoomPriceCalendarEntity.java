/*
 * Gson-exposed set of room price calendar settings, such as hotel, room, currency, price type and
 * commission fields. copy overwrites this object's fields from another instance.
 */
package com.Hotel.MinoTro.sender.model.entity;

import com.google.gson.annotations.Expose;
import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;
import java.math.BigDecimal;

public class CommRoomPriceCalendarEntity implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final long serialVersionUID = 3927024427932612194L;

    /**
     * Shallow field-by-field copy of every instance field declared below, and a null source leaves
     * this object unchanged. The BigDecimal and Boolean values end up shared, which is harmless
     * because both types are immutable.
     */
    public void copy(CommRoomPriceCalendarEntity source) {
        if (source == null) return;
        this.hotel = source.hotel;
        this.roomId = source.roomId;
        this.currency = source.currency;
        this.priceType = source.priceType;
        this.hotelBelongTo = source.hotelBelongTo;
        this.applicability = source.applicability;
        this.maxPersonCount = source.maxPersonCount;

        this.ppPriceAuthority = source.ppPriceAuthority;
        this.hasCommissionRateAndValue = source.hasCommissionRateAndValue;
        this.costModeCommissionRate = source.costModeCommissionRate;
        this.newcostMode = source.newcostMode;
    }

    @Expose
    public int hotel;

    @Expose
    public long roomId;

    @Expose
    public String currency;

    @Expose
    public int priceType;

    @Expose
    public String hotelBelongTo;

    @Expose
    public int applicability;

    @Expose
    public int maxPersonCount;

    @Expose
    public boolean ppPriceAuthority;

    @Expose
    public boolean hasCommissionRateAndValue;

    @Expose
    public BigDecimal costModeCommissionRate;
    /**
     * Boxed Boolean, so it can be null when absent, unlike the primitive flags above, which
     * default to false.
     */
    @Expose
    public Boolean newcostMode;
}
