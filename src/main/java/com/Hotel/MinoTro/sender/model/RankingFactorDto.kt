package com.Hotel.MinoTro.sender.model

/** 影响因子呈现 */
class RankingFactorDto(
	/** 名称 */
	var name: String?,
	/** 分数 */
	var score: Float?,
	/** 描述 */
	var desc: String?,
	/** 分数描述 */
	var scoreDesc: String,
	/** 总分数 */
	var totalScore: Float,
	/** 链接 */
	var linkUrl: String,
	/** 链接文本 */
	var linkText: String,
	/** 详情集合 */
	var details: List<RankingFactorDetailDto>,
)
