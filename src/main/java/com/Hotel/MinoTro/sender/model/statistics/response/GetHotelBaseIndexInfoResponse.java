package com.Hotel.MinoTro.sender.model.statistics.response;

import com.Hotel.MinoTro.sender.model.EbkBaseResponse;

import java.math.BigDecimal;

/**
 * Response for the basic index. Amounts and average price are BigDecimal, while ratios and
 * period-over-period changes arrive as Strings.
 */
public class GetHotelBaseIndexInfoResponse extends EbkBaseResponse {

    private static final long serialVersionUID = 4643420896749800125L;

    ///<summary>
    ///客户优先指数本日
    ///</summary>
    public BigDecimal ciiamount;

    ///<summary>
    ///客户优先指数上一日
    ///</summary>
    public BigDecimal ciiamountLy;

    ///<summary>
    ///客户优先指数环比
    ///</summary>
    public String ciiamountMom;


    ///<summary>
    ///订单量（间天）
    ///</summary>
    public String ciiquantity;

    ///<summary>
    ///同期
    ///</summary>
    public String ciiquantityLy;

    ///<summary>
    ///环比
    ///</summary>
    public String ciiquantityMom;

    ///<summary>
    ///转化率本日
    ///</summary>
    public String conversionrate;

    ///<summary>
    ///移动端占比
    ///</summary>
    public String conversionrateAppRatio;

    ///<summary>
    ///环比
    ///</summary>
    public String conversionrateMom;

    ///<summary>
    ///平均价本日
    ///</summary>
    public BigDecimal avgprice;


    ///<summary>
    ///环比
    ///</summary>
    public String avgpriceMom;


    ///<summary>
    ///本日浏览量
    ///</summary>
    public int pv;

    ///<summary>
    ///移动端占比
    ///</summary>
    public String pvAppRatio;

    ///<summary>
    ///浏览量环比增长
    ///</summary>
    public String pvMom;

    ///<summary>
    ///酒店评分
    ///</summary>
    public String ratinghotel;


    ///<summary>
    ///酒店评分环比增长
    ///</summary>
    public String ratinghotelMom;

    ///<summary>
    ///差评数增加数
    ///</summary>
    public int increNegativecommentcounts;

}
