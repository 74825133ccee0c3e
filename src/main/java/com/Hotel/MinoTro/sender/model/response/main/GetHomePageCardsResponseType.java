/*
 * Adds a list of HomePageCardEntity cards to the base response, and the list is null until
 * assigned.
 */
package com.Hotel.MinoTro.sender.model.response.main;

import com.Hotel.MinoTro.sender.model.EbkBaseResponse;
import com.Hotel.MinoTro.sender.model.entity.main.HomePageCardEntity;

import java.util.List;

/**
 * 首页卡片信息
 */

public class GetHomePageCardsResponseType extends EbkBaseResponse {

  public List<HomePageCardEntity> cards;

}
