/*
 * Describes the price calendar of one room in one hotel, carrying per-date entries in
 * calendarItems plus commission settings. getCalendarItems is the null-safe way to read the
 * entries.
 */
package com.Hotel.MinoTro.sender.model.entity;

import com.google.gson.annotations.Expose;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class RoomPriceCalendarEntity implements Serializable
{
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final long serialVersionUID = -6104793184155510446L;

    /**
     * 酒店ID
     */
    @Expose
    public int hotel;

    /**
     * 酒店归属
     */
    @Expose
    public String hotelBelongTo;


    /**
     * 最大入住人数
     */
    @Expose
    public int maxPersonCount;

    @Expose
    public int applicability;

    /**
     * 房型ID
     */
    @Expose
    public int roomId;


    /**
     * 币种
     */
    @Expose
    public String currency;

    /**
     * PP售价修改权限
     */
    @Expose
    public String ppPriceAuthority;

    @Expose
    public int ebkPriceChange;


    /**
     * 所有日期价格
     */
    @Expose
    public List<CalendarItemEntity> calendarItems;

    /**
     * When calendarItems is null, this returns a new empty list without storing it, so items added
     * to that list are lost and the field stays null. Callers that need to add entries should
     * assign calendarItems first.
     */
    public List<CalendarItemEntity> getCalendarItems()
    {
        PatchProxyResult result = PatchProxy.proxy(new Object[] {}, this, changeQuickRedirect, false, 1380, new Class[] {});
        if (result.isSupported)
        {
            return (List<CalendarItemEntity>) result.result;
        }

        AppMethodBeat.i(2286);
        if (calendarItems == null)
        {
            ArrayList<CalendarItemEntity> arrayList = new ArrayList<CalendarItemEntity>();
            AppMethodBeat.o(2286);
            return arrayList;
        }

        AppMethodBeat.o(2286);
        return calendarItems;
    }



    public BigDecimal costModeCommissionRate;

    // 是否有设置比例
    @Expose
    public boolean hasCommissionRateAndValue;

    /**
     * 是否为新成本model
     */
    public Boolean newcostMode;

}
