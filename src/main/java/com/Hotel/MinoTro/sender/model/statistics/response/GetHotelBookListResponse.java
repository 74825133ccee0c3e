/*
 * Wraps the booking-index list returned by a list query.
 */
package com.Hotel.MinoTro.sender.model.statistics.response;

import com.Hotel.MinoTro.sender.model.EbkBaseResponse;
import com.Hotel.MinoTro.sender.model.statistics.BookingIndexEntity;

import java.util.ArrayList;
import java.util.List;

public class GetHotelBookListResponse extends EbkBaseResponse {

    private static final long serialVersionUID = -3734882425643727115L;

    ///<summary>
    ///订单指数集合
    ///</summary>
    public List<BookingIndexEntity> bookList;

    /**
     * Never returns null: a missing list becomes an empty one stored in the field, but its
     * elements are returned untouched.
     */
    public List<BookingIndexEntity> getBookList() {
        if (null == this.bookList)
            this.bookList = new ArrayList<BookingIndexEntity>();
        return this.bookList;
    }

}
