/*
 * Gson-mapped summary of one nearby hotel used for comparison, with star level, names, distance, a
 * competitor flag, a logo, a rating and a share.
 */
package com.Hotel.MinoTro.sender.model.entity.hotelStatistics;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.math.BigDecimal;

public class CompetingHotelEntity implements Serializable {

    /**
     * Kept fixed so serialized instances stay compatible between builds.
     */
    private static final long serialVersionUID = 5968680316076113212L;

    //酒店id
    @Expose
    public int masterHotelId;
    //星级
    @Expose
    public int starLevel;
    //酒店名称
    @Expose
    public String hotelName;
    //城市名称
    @Expose
    public String cityName;
    //商圈名称
    @Expose
    public String zoneName;
    //酒店距离
    @Expose
    public int distance;
    //竞争对手（true，竞争对手；false，非竞争对手）
    @Expose
    public boolean isCompetitor;
    //酒店logo图片
    @Expose
    public String hotelLogoPic;
    //酒店评分
    @Expose
    public BigDecimal hotelRating;
    //计价占比%
    @Expose
    public BigDecimal proportion;

}
