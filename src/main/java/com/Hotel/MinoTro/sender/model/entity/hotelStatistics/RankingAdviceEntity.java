/*
 * Weekly ranking report for a hotel, held in public fields that are all marked @Expose, so Gson
 * keeps every one even when it excludes unexposed fields. Scores and amounts are BigDecimal,
 * counts are long, and levels and the Ad fields are int defaulting to zero. compenDetails nests
 * the per-order compensation rows.
 */
package com.Hotel.MinoTro.sender.model.entity.hotelStatistics;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class RankingAdviceEntity implements Serializable {

    private static final long serialVersionUID = -7939675478193679087L;

    /**
     * The report date is a plain string, and nothing checks it against the reportDate of the
     * entries in compenDetails.
     */
    @Expose
    public String reportDate;
    /**
     * Kept as an int rather than a boolean, so any value, not just 0 or 1, can be stored.
     */
    @Expose
    public int isZtc;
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
    /**
     * 本周金棕榈等级
     */
    @Expose
    public int goldStar;
    /**
     * 满房订单数量
     */
    @Expose
    public long fullRoomOrderNum;
     /**
     * 可预订时长占比
     */
    @Expose
    public BigDecimal avaliableRateScore;
    /**
     * 间夜分数
     */
    @Expose
    public BigDecimal jianye;
    /**
     * 预订成本分数
     */
    @Expose
    public BigDecimal bookCost;
    /**
     * 本周预订佣金比
     */
    @Expose
    public BigDecimal commissionScore;
    /**
     * 保留房数量
     */
    @Expose
    public BigDecimal baoliuScore;
    /**
     * 保留房质量
     */
    @Expose
    public BigDecimal baoliuQuality;
    /**
     * 服务水平
     */
    @Expose
    public BigDecimal serviceScore;

    /**
     * 服务水平等级名称
     */
    @Expose
    public String serviceLevel;

    /**
     * 赔付现金
     */
    @Expose
    public BigDecimal compenCash;

    /**
     * 满房率
     */
    @Expose
    public BigDecimal fullRoomRate;

    /**
     * 实收率
     */
    @Expose
    public BigDecimal getRoomRate;

    /**
     * 实收率差值
     */
    @Expose
    public BigDecimal getRoomRateGap;

    /**
     * 本周现退
     */
    @Expose
    public BigDecimal cashRefundScore;

    /**
     * 5分钟占比
     */
    @Expose
    public BigDecimal mom5min;

    /**
     * 欠款金额
     */
    @Expose
    public BigDecimal debtAmount;

    /**
     * 欠款扣分
     */
    @Expose
    public BigDecimal oweDebtScore;

    /**
     * 合同最高房间数
     */
    @Expose
    public long contractRooms;

    /**
     * 合同房中排单订单数量
     */
    @Expose
    public long contractRoomNum;

    /**
     * Each Ad int sits beside a field with a similar name, for example avaliableRateScoreAd beside
     * avaliableRateScore. The code sets no range for these values, and unset ones read as zero.
     */
    @Expose
    public int avaliableRateScoreAd;
    @Expose
    public int jianyeAd;
    @Expose
    public int bookCostAd;
    @Expose
    public int commissionScoreAd;
    @Expose
    public int baoliuScoreAd;
    @Expose
    public int serviceAd;
    @Expose
    public int goldStarAd;
    @Expose
    public int cashRefundScoreAd;

    /**
     * Like the other Ad fields, this one pairs by name with oweDebtScore and defaults to zero.
     */
    @Expose
    public int oweDebtScoreAd;

    /**
     * compen_cash详情
     */
    @Expose
    public List<RankingCompenDetailEntity> compenDetails;
}
