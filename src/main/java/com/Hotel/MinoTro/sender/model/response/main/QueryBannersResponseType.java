/*
 * Returns home page banner entries as a public list of HotelCollegeEntity. The list is null until
 * assigned.
 */
package com.Hotel.MinoTro.sender.model.response.main;

import com.Hotel.MinoTro.sender.model.EbkBaseResponse;
import com.Hotel.MinoTro.sender.model.entity.main.HotelCollegeEntity;

import java.util.List;

/***
 * app首页获取胖头鱼信息
 */

public class QueryBannersResponseType extends EbkBaseResponse {

    public List<HotelCollegeEntity> banners;
}
