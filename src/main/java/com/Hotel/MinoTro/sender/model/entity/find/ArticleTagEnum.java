package com.Hotel.MinoTro.sender.model.entity.find;

/**
 * 文章类型enum，对应后台ArticleTagEnum
 */
public enum ArticleTagEnum{
    /**
     * Constant names must match the backend enum's names exactly, so renaming one breaks mapping.
     */
    ALL,//全部
    PROCEDURE_RELATED,//操作相关
    INVESTMENT_ACTIVITIES,//投放活动
    INFORMATION_MESSAGE;//信息消息

}
