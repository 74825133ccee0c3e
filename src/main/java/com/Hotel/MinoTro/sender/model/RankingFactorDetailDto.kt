package com.Hotel.MinoTro.sender.model

/** 影响因子详情 */
class RankingFactorDetailDto(
	var type: String,
	var name: String,
	var desc: String,
	var value: Double,
)
