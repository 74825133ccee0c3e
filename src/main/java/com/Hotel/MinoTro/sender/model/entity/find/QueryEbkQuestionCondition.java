/*
 * Paging, tag filter and sort column for a question list query; orderByColumn starts as changeDate
 * and tag starts null.
 */
package com.Hotel.MinoTro.sender.model.entity.find;

import java.io.Serializable;

public class QueryEbkQuestionCondition implements Serializable
{
    /**
     * 排序依赖列
     */
    public EbkQuestionOrderByColumn orderByColumn = EbkQuestionOrderByColumn.changeDate;

    /**
     * 问题标签枚举
     */
    public EbkQuestionTagEnum tag;

    /**
     * 分页大小
     */
    public int pageSize;

    /**
     * 页码
     */
    public int pageIndex;
}
