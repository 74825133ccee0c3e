/*
 * Serializable rating summary for one hotel: an overall score and four sub-scores as BigDecimal,
 * plus four int comment counts that the class does not relate to one another.
 */
package com.Hotel.MinoTro.sender.model.entity.hotelStatistics;

import java.io.Serializable;
import java.math.BigDecimal;

public class HotelRatingEntity implements Serializable {
    /**
     * Kept fixed so serialized instances stay compatible between builds.
     */
    private static final long serialVersionUID = -97033557903122793L;

    /**
     * 酒店id
     */
    public int masterHotelId;

    /**
     * 酒店名称
     */
    public String hotelName;

    /**
     * 酒店评分
     */
    public BigDecimal hotelRating;

    /**
     * 环境
     */
    public BigDecimal ratingPosit;
    /**
     * 服务
     */
    public BigDecimal ratingService;
    /**
     * 卫生
     */
    public BigDecimal ratingRoom;
    /**
     * 舒适
     */
    public BigDecimal ratingCostBenefit;

    /**
     * 总点评数
     */
    public int commentNum;
    /**
     * ibu点评数
     */
    public int ibuCommentNum;
    /**
     * 非手工点评数
     */
    public int bookingCommentNum;
    /**
     * 有效点评数
     */
    public int showCommentNum;
}
