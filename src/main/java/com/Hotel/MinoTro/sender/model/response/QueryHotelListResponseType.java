/*
 * Paged hotel list response, where total counts all matching records and hotelList holds the
 * current page as HotelBelongEntity items. changeRspToOldEntity converts this into the older
 * GetHotelListResult by copying total into TotalCount. It then copies a subset of each item's
 * fields into a new Hotel appended to PagerData, keeping list order. Each data field of
 * HotelBelongEntity has a read-only getter. The fields cityName, cityEName, bookable, belongTo,
 * country, countryId, hotelEName and hotelId are never carried into the older model.
 */
package com.Hotel.MinoTro.sender.model.response;

import com.Hotel.MinoTro.sender.model.EbkBaseResponse;
import com.ctrip.minotro.common.model.GetHotelListResult;
import com.ctrip.minotro.common.model.Hotel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.ArrayList;
import java.util.List;

public class QueryHotelListResponseType extends EbkBaseResponse {
    public static ChangeQuickRedirect changeQuickRedirect;

    public int total;  //总记录数
    public List<HotelBelongEntity> hotelList; // 当前分页的酒店列表

    public class HotelBelongEntity {
        public static ChangeQuickRedirect changeQuickRedirect;

        public int orderByID; // 等于零是未首选
        public int hotel;  //酒店id
        public String hotelName; //中文名
        public String hotelENName; //英文名
        public int masterHotelId; //母酒店id
        public String hotelBelongTo; //所属分销商id
        public String hotelBelongToName; //所属分销商名称
        public String userName; //绑定的商家账号
        public int hotelCompany; //所属集团
        public int star; //酒店星级
        public boolean isMasterHotel; //该酒店是否为母酒店

        /**
         * These fields overlap in name with ones above: hotelEName with hotelENName, hotelId with
         * hotel, and countryId with country. The conversion reads only hotelENName and hotel.
         */
        public String hotelEName;
        public String cityName;
        public String cityEName;
        public int country;
        public String bookable;
        public String belongTo;
        public int countryId;
        public int hotelId;
        public String getHotelBelongTo() {
				return hotelBelongTo;
			}
		public String getHotelBelongToName() {
				return hotelBelongToName;
			}
		public String getUserName() {
				return userName;
			}
		public int getHotelCompany() {
				return hotelCompany;
			}
		public int getStar() {
				return star;
			}
		public boolean isMasterHotel() {
				return isMasterHotel;
			}
		public int getHotel() {
        	return hotel;
        }
        public String getHotelName() {
        	return hotelName;
        }
        public String getHotelENName() {
        	return hotelENName;
        }
        public String getHotelEName() {
        	return hotelEName;
        }
        public String getCityName() {
        	return cityName;
        }
        public String getCityEName() {
        	return cityEName;
        }
        public int getCountry() {
        	return country;
        }
        public String getBookable() {
        	return bookable;
        }
        public String getBelongTo() {
        	return belongTo;
        }
        public int getCountryId() {
        	return countryId;
        }
        public int getHotelId() {
        	return hotelId;
        }
        public int getMasterHotelId() {
				return masterHotelId;
			}
		public int getOrderByID() {
			return orderByID;
		}
	}

	public int getTotal() {
		return total;
	}
	public List<HotelBelongEntity> getHotelList() {
		return hotelList;
	}

	public GetHotelListResult changeRspToOldEntity() {
		// A registered Robust patch supplies the whole result and skips the conversion.
		PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1610, new Class[0]);
		if (result.isSupported) {
			return (GetHotelListResult) result.result;
		}
		// Every exit after AppMethodBeat.i must call AppMethodBeat.o so that the Matrix trace
		// stays balanced.
		AppMethodBeat.i(2148);
		GetHotelListResult hotelListResultEntity = new GetHotelListResult();
		// data and PagerData are always created, so a null or empty hotelList gives an empty
		// PagerData rather than null. TotalCount still reflects total: for example, total 37 with
		// an empty page gives TotalCount 37 and no entries.
		GetHotelListResult.Data data =new  GetHotelListResult.Data();
		hotelListResultEntity.data = data;
		hotelListResultEntity.data.TotalCount = total;
		hotelListResultEntity.data.PagerData = new ArrayList<>();
		if (hotelList != null && hotelList.size() > 0) {
			for (HotelBelongEntity item : hotelList) {
				Hotel hotel = new Hotel();
				hotel.OrderByID = item.orderByID;
				// HotelCode is a string in the older model, so the int ID is converted by
				// concatenation, turning 1234 into "1234".
				hotel.HotelCode = item.hotel+"";
				hotel.HotelName = item.hotelName;
				hotel.HotelEnName = item.hotelENName;
				hotel.MasterHotelID = item.masterHotelId;
				hotel.HotelBelongTo = item.hotelBelongTo;
				hotel.HotelBelongToName = item.hotelBelongToName;
				hotel.UserName = item.userName;
				hotel.HotelCompany = item.hotelCompany;
				hotel.Star = item.star;
				hotel.isMasterHotel = item.isMasterHotel;
				hotelListResultEntity.data.PagerData.add(hotel);
			}
		}
		AppMethodBeat.o(2148);
		return hotelListResultEntity;

	}
}
