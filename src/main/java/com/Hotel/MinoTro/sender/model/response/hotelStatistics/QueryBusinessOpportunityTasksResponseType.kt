/*
 * Response model holding mutable lists of business opportunity tasks and ranking factors, plus two
 * Double totals, on top of the base response fields.
 */
package com.Hotel.MinoTro.sender.model.response.hotelStatistics

import com.Hotel.MinoTro.sender.model.EbkBaseResponse
import com.Hotel.MinoTro.sender.model.RankingFactorDto

data class QueryBusinessOpportunityTasksResponseType(

    /**
     * 运营机会点列表
     */
    var businessOpportunityTasks: MutableList<BusinessOpportunityTask>,

    /**
     * 排名因素列表
     */
    var rankingFactors: MutableList<RankingFactorDto>,

    /**
     * 总数量
     */
    var ordQuantity: Double,

    /**
     * 总金额
     */
    var ordAmount: Double
) : EbkBaseResponse()
