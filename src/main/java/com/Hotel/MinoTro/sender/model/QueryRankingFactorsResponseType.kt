package com.Hotel.MinoTro.sender.model

/**
 * 排名影响因素
 */
class QueryRankingFactorsResponseType(
	/** 排名因子 */
	var rankingFactors: List<RankingFactorDto>,
) : EbkBaseResponse()
