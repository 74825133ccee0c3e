package com.Hotel.MinoTro.sender.model.entity.statistics

/**
 * 服务评分规则
 */
data class StatServiceScoreRuleItem(
    val type: String,
    val name: String,
    val desc: String,
    val ruleDesc: String,
    val clickable: Boolean = false
)
