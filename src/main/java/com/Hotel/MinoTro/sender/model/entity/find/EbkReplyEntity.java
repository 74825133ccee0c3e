/*
 * Carries one answer: its id, the question's id, title and content, and the author's hotel ids. It
 * also holds the official, best and accept flags, like and coin counts, and the submit, accept and
 * last-change dates. SetEbkReplyRequestType wraps an instance when an answer is posted.
 */
package com.Hotel.MinoTro.sender.model.entity.find;

import common.android.sender.retrofit2.lang.RetGMTCalendar;

import java.io.Serializable;

/**
 * No field has an initializer, so a new instance starts with ids and counts at 0, booleans false
 * and references null. Here dataChangeLastTime is a RetGMTCalendar, while EbkQuestionEntity keeps
 * it as a String.
 */
public class EbkReplyEntity implements Serializable {
    /**
     * 回答Id
     */
    public long replyId;

    /**
     * 问题Id
     */
    public long questionId;

    /**
     * 问题内容
     */
    public String questionContent;

    /**
     * 问题标题
     */
    public String questionTitle;

    /**
     * 是否支持通过答案，支持为true
     */
    public boolean enableAccept;

    /**
     * 主账号Id
     */
    public int masterHotelId;

    /**
     * 酒店Id
     */
    public int huid;

    /**
     * 问题回复类型（已解决/未解决）
     */
    public String replyType;

    /**
     * 回答内容
     */
    public String content;

    /**
     * 是否为官方回复
     */
    public boolean isOfficial;

    /**
     * 是否为最佳回答
     */
    public boolean best;

    /**
     * 获赞数
     */
    public int likes;

    /**
     * 获得金币数
     */
    public int coinCount;

    /**
     * 提交日期
     */
    public RetGMTCalendar submitDate;

    /**
     * 通过日期
     */
    public RetGMTCalendar acceptDate;

    /**
     * 回答呢称
     */
    public String nickName;

    /**
     * 数据最后修改日期
     */
    public RetGMTCalendar dataChangeLastTime;

    /**
     * 用户名
     */
    public String loginName;

    /**
     * 酒店名
     */
    public String hotelName;

    /**
     * 状态
     */
    public String status;

    /**
     * 是否启用
     */
    public String active;
}
