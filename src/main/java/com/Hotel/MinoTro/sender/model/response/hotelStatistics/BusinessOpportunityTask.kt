package com.Hotel.MinoTro.sender.model.response.hotelStatistics

/**
 * 商机任务
 */
data class BusinessOpportunityTask(
    /** 商机任务 id */
    val taskId: Int?,

    /** 任务名字 */
    val name: String?,

    /**  商机标签 */
    val tags: List<String>?,

    /** 任务完成状态 */
    val status: String?,

    /** 跳转动作 */
    val operationType: String?,

    /** 商机生成时间 */
    val createTime: String?,

    /** 商机描述 */
    val content: String?,

    /** 链接跳转 */
    val url: String?,

    /** 跳转参数 */
    val appSchema: String?,

    /** 优先级 */
    val priority: Int?
)
