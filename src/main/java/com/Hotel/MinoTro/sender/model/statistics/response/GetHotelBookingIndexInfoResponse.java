/*
 * Receives the booking index for one period along with a booking-index list and the basic room
 * types.
 */
package com.Hotel.MinoTro.sender.model.statistics.response;

import com.Hotel.MinoTro.sender.model.EbkBaseResponse;
import com.Hotel.MinoTro.sender.model.statistics.BasicRoomType;
import com.Hotel.MinoTro.sender.model.statistics.BookingIndexEntity;
import com.android.common.utils.collection.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class GetHotelBookingIndexInfoResponse extends EbkBaseResponse {

    private static final long serialVersionUID = -8039723079483166101L;

    ///<summary>
    ///指定时间所在周期的订单指数
    ///</summary>
    public BookingIndexEntity bookingIndex;

    /**
     * Returns the field as received, so unlike the list getters it may return null.
     */
    public BookingIndexEntity getBookingIndex() {
        return bookingIndex;
    }

    ///<summary>
    ///订单指数集合
    ///</summary>
    public List<BookingIndexEntity> bookList;

    /**
     * A null list is replaced by an empty one kept in the field. A present list goes through
     * CollectionUtils.cleanNull on each call, and getBasicRoomtype follows the same steps.
     */
    public List<BookingIndexEntity> getBookList() {
        if (null == this.bookList) {
            this.bookList = new ArrayList<BookingIndexEntity>();
        } else {
            CollectionUtils.cleanNull(this.bookList);
        }
        return this.bookList;
    }

    ///<summary>
    ///基础房型集合
    ///</summary>
    public List<BasicRoomType> basicRoomtype;

    public List<BasicRoomType> getBasicRoomtype() {
        if (null == this.basicRoomtype) {
            this.basicRoomtype = new ArrayList<BasicRoomType>();
        } else {
            CollectionUtils.cleanNull(this.basicRoomtype);
        }
        return this.basicRoomtype;
    }

}
