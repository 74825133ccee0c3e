/*
 * Adds a HomeTitleEntity of ranks, traffic counts, heat and rating values to the base response.
 */
package com.Hotel.MinoTro.sender.model.response.main;

import com.Hotel.MinoTro.sender.model.EbkBaseResponse;

/**
 * 获取首页标题信息
 */

public class GetHomeTitleResponseType extends EbkBaseResponse {

    public HomeTitleEntity homeTitleEntity;

    /**
     * Non-static inner class, so each instance belongs to an enclosing response. hotelNum is its
     * only primitive field and reads 0 where the boxed fields read null.
     */
    public class HomeTitleEntity {

        public Integer businessAreaRank;
        public Integer cityRank;
        public Double heat;
        public String heatLabel;
        public Long pv;
        public Long uv;
        public Integer occupiedRooms;
        public Double hotelRating;
        public Integer rankOfPv;
        public Integer rankOfUv;
        public Integer rankOfOccupiedRooms;
        public Integer rankOfHotelRating;
        public int hotelNum;

    }
}
