/*
 * Paging fields plus a HotelCodeOrName filter; both ints start at 0.
 */
package com.Hotel.MinoTro.sender.model.request;

public class QueryHotelListRequestType extends EbkBaseRequest {
    public int pageIndex;
    public int pageSize;
    public String HotelCodeOrName;
}
