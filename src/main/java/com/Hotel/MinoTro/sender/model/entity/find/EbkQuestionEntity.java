/*
 * Carries one question with its owner ids, tag, title and content, reply and follow counts, dates
 * and status strings, and implements Serializable. SetEbkQuestionRequestType sends an instance
 * when a question is posted.
 */
package com.Hotel.MinoTro.sender.model.entity.find;

import com.google.gson.annotations.Expose;

import common.android.sender.retrofit2.lang.RetGMTCalendar;

import java.io.Serializable;

public class EbkQuestionEntity implements Serializable
{
    /**
     * 问题Id
     */
    @Expose
    public long questionId;

    /**
     * 主账号Id
     */
    @Expose
    public int masterHotelId;

    /**
     * 酒店Id
     */
    @Expose
    public int huid;

    /**
     * 问题标签
     */
    @Expose
    public EbkQuestionTagEnum tag;

    /**
     * 问题内容
     */
    @Expose
    public String content;

    /**
     * 问题标题
     */
    @Expose
    public String title;

    /**
     * 问题回复类型（已解决/未解决）
     */
    @Expose
    public String replyType;

    /**
     * 回复个数
     */
    @Expose
    public int replyNum;

    /**
     * 关注数
     */
    @Expose
    public int followNum;

    /**
     * 回复内容
     */
    @Expose
    public String reply;
    
    /**
     * 新的回答个数
     */
    public int unReadCount;

    /**
     * 是否为官方问题
     */
    @Expose
    public boolean isOfficial;

    /**
     * 提交日期
     */
    @Expose
    public RetGMTCalendar submitDate;

    /**
     * 数据最后修改日期
     */
    @Expose
    public String dataChangeLastTime;

    /**
     * 用户名
     */
    @Expose
    public String loginName;

    /**
     * 酒店名
     */
    @Expose
    public String hotelName;

    /**
     * 提问昵称
     */
    @Expose
    public String nickName;

    /**
     * 问题状态 T/F
     */
    @Expose
    public String status;


    /**
     * 是否启用
     */
    @Expose
    public String active;


    /**
     * True only for a positive count, so 0 and any negative value both give false.
     */
    public boolean showUnReadCount(){
        return unReadCount > 0;
    }
}
