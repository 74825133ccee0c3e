/*
 * Categories a question can carry, set in EbkQuestionEntity.tag and used as a query filter.
 */
package com.Hotel.MinoTro.sender.model.entity.find;

public enum EbkQuestionTagEnum
{
    /**
     * 系统问题
     */
    System,

    /**
     * 业务问题
     */
    Business,

    /**
     * 行业问题
     */
    Industry,

    /**
     * 产品建议
     */
    Suggestion;
}
