/*
 * Ranking entry for one hotel on a report date, carrying its weekly score and level together with
 * their changes.
 */
package com.Hotel.MinoTro.sender.model.entity.hotelStatistics;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 排名Item
 *
 */
public class RankingEntity implements Serializable{
    private static final long serialVersionUID = 8605474776942755256L;

    @Expose
    public String reportDate;
    /**
     * 周排名总分差值
     */
    @Expose
    public BigDecimal rankScoreVariation;
    /**
     * 周排名等级变化
     */
    @Expose
    public int rankAVariation;
    /**
     * 本周总分
     */
    @Expose
    public BigDecimal rankScore;
    /**
     * 本周排名等级
     */
    @Expose
    public int rankA;
    public int competitorRank;
    public int competitorOriginalRank;
    @Expose
    public int masterHotelId;
    @Expose
    public String hotelName;
}
