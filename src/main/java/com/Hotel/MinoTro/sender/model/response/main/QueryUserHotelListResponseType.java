/*
 * Turns a user hotel list reply into the older GetHotelListResult: total becomes TotalCount, and
 * each HotelListInfo is copied through its getters into a new Hotel in PagerData. Like the login
 * conversion, the method gives way to a Robust patch when one supports the call.
 */
package com.Hotel.MinoTro.sender.model.response.main;

import com.Hotel.MinoTro.sender.model.EbkBFFBaseResponse;
import com.ctrip.minotro.common.model.GetHotelListResult;
import com.ctrip.minotro.common.model.Hotel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

public class QueryUserHotelListResponseType extends EbkBFFBaseResponse {
    public static ChangeQuickRedirect changeQuickRedirect;

    private List<HotelListInfo> hotelList;
    /**
     * Copied unchanged into TotalCount and never recomputed from hotelList, so it can differ from
     * the list size, for example a total of 40 with 20 entries.
     */
    private int total;

    /**
     * Returns the hotelList field itself, despite the different name.
     */
    public List<HotelListInfo> getHotelInfo() {
        return hotelList;
    }

    public GetHotelListResult changeRspToOldEntity() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2720, new Class[0], GetHotelListResult.class);
        if (proxyResult.isSupported) {
            return (GetHotelListResult) proxyResult.result;
        } else {
            GetHotelListResult result = new GetHotelListResult();
            GetHotelListResult.Data data = new GetHotelListResult.Data();
            result.data = data;
            data.TotalCount = total;
            // Always set, so a null or empty hotelList gives an empty PagerData rather than null.
            data.PagerData = new ArrayList<>();
            if (hotelList != null && hotelList.size() > 0) {
                for (HotelListInfo rspHotelInfo : hotelList) {
                    Hotel hotel = new Hotel();
                    hotel.OrderByID = rspHotelInfo.getOrderByID();
                    hotel.HotelCode = String.valueOf(rspHotelInfo.getHotel());
                    hotel.HotelName = rspHotelInfo.getHotelName();
                    hotel.HotelEnName = rspHotelInfo.getHotelENName();
                    hotel.MasterHotelID = rspHotelInfo.getMasterHotelId();
                    hotel.HotelBelongTo = rspHotelInfo.getHotelBelongTo();
                    hotel.HotelBelongToName = rspHotelInfo.getHotelBelongToName();
                    hotel.UserName = rspHotelInfo.getUserName();
                    hotel.HotelCompany = rspHotelInfo.getHotelCompany();
                    // Unlike the login conversion, isMasterHotel is not set here; each hotel is
                    // then appended through result.data, which is the same object as data.
                    hotel.Star = rspHotelInfo.getStar();
                    ((GetHotelListResult.Data) result.data).PagerData.add(hotel);
                }
            }
            return result;
        }
    }

}
