/*
 * Request for a page of session history. The constructor fills in token, customer uid, master
 * hotel id and a list of business-type codes, and sets the page size to 20. The list starts with
 * one of two codes, chosen by whether the hotel is overseas, then four fixed codes, then every
 * code from EbkChatStorage's configured list.
 */
package com.chat.sender;

import com.chat.util.EbkChatStorage;

import java.util.ArrayList;
import java.util.List;

public class GetImSessionHistoryListRequestType extends EbkChatBaseRequest{
    public GetImSessionHistoryListRequestType() {
        this.token = EbkChatStorage.getSToken();
        this.customerUid = EbkChatStorage.getUid();
        this.masterHotelId = String.valueOf(EbkChatStorage.getMasterHotelId());
        bizTypeList = new ArrayList<>();
        // Exactly one of the two leading codes is added. For example, a hotel that is not overseas
        // gets [1356, 1357, 1377, 2026, 1378] before any configured codes.
        if (!EbkChatStorage.isOverseasHotel()) {
            bizTypeList.add(Integer.valueOf("1356"));
        } else {
            bizTypeList.add(Integer.valueOf("1399"));
        }
        bizTypeList.add(Integer.valueOf("1357"));
        bizTypeList.add(Integer.valueOf("1377"));
        bizTypeList.add(Integer.valueOf("2026"));
        bizTypeList.add(Integer.valueOf("1378"));
        // 追加配置中的业务类型
        for (String bizType : EbkChatStorage.getConfigBiztype()) {
            bizTypeList.add(Integer.valueOf(bizType));
        }
        // Set from the constant below, so both stay at 20 together.
        pageSize = COMPLETED_MESSAGE_PAGE_SIZE;
    }


    /**
     * Public, so other code can use the same page size of 20.
     */
    public static final int COMPLETED_MESSAGE_PAGE_SIZE = 20;

    /**
     * 用户的Token
     */
    public String token;

    public Integer bizType;
    /**
     * 用户的Id
     */
    public String customerUid;
    /**
     * 查询的PageIndex
     */
    public int pageIndex;
    public String type;

    /**
     * 主酒店ID
     */
    public String masterHotelId;
    /**
     * 查询的开始日期
     */
    public Long startDate;
    /**
     * 查询的结束日期
     */
    public Long endDate;
    /**
     * 业务类型列表
     */
    public List<Integer> bizTypeList;
    /**
     * 每页条数
     */
    public int pageSize;
}
