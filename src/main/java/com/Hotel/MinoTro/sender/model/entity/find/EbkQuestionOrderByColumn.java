/*
 * Columns a question query can sort by; QueryEbkQuestionCondition defaults to changeDate.
 */
package com.Hotel.MinoTro.sender.model.entity.find;

public enum EbkQuestionOrderByColumn
{
    /**
     * 根据序号排序
     */
    seqNum,
    /**
     * 根据问题Id排序
     */
    questionId,
    /**
     * 根据DataChangeLastTime排序
     */
    changeDate;
}
