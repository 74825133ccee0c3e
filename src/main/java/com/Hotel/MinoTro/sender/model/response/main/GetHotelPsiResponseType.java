/*
 * A hotel score response: hotelPsiData bundles one score item and a list of equity promotions.
 */
package com.Hotel.MinoTro.sender.model.response.main;

import com.Hotel.MinoTro.sender.model.EbkBaseResponse;

import java.util.List;

public class GetHotelPsiResponseType extends EbkBaseResponse {
    public HotelPsiData hotelPsiData;

    /**
     * HotelPsiData, HotelPsiItem and EquityPromotionItem are non-static inner classes, so each
     * instance needs an enclosing GetHotelPsiResponseType.
     */
    public class HotelPsiData {
        public HotelPsiItem hotelPsiItem;
        public List<EquityPromotionItem> equityPromotionList;
    }

    public class HotelPsiItem {
        //荣誉分
        public Double processHonestScore;
        public double rewardScore;
        public double totalBasicScore;
        public double totalPunishScore;
        //基础分
        public double basicScore;
        public double totalScore;
        // 团队排名
        public double rank;
        // 排名描述
        public double rankDesc;
        // 排名目标
        public double rankTarget;
    }

    public class EquityPromotionItem {
        public String appActUrl;
        public int categoryId;
        public String actTitle;
        public String name;
        public int id;
        public String actType;
        public String appIcon;
        public int status;
    }
}
