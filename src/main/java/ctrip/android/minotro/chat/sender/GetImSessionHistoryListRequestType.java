/*
 * Request for one page of a customer's past conversations. The constructor prefills the stored
 * token, customer uid and master hotel id (as text), a page size of 20 and a biz-type list.
 * pageIndex starts at 0, and the date range starts as null.
 */
package ctrip.android.minotro.chat.sender;

import com.android.common.app.FEbkBaseApplicationImpl;

import ctrip.android.minotro.chat.util.EbkChatStorage;

import java.util.ArrayList;
import java.util.List;

/**
 * getImSession
 * **/
public class GetImSessionHistoryListRequestType extends EbkChatBaseRequest {
    /**
     * 每页默认数20条
     */
    public static final int COMPLETED_MESSAGE_PAGE_SIZE = 20;
    /**
     * token字段
     */
    public String token;
    /**
     * 开始时间
     */
    public Long startDate;
    /**
     * 结束时间
     */
    public Long endDate;
    /**
     * 当前客户Uid
     */
    public String customerUid;
    /**
     * 客户酒店ID；
     */
    public String masterHotelId;

    /**
     * 页面size
     */
    public int pageSize;
    /**
     * 页面index
     */
    public int pageIndex;
    /**
     * 会话类型
     */
    public Integer bizType;
    /**
     * 会话编号集合
     */
    public List<Integer> bizTypeList;



    public GetImSessionHistoryListRequestType() {
        super();
        this.token = EbkChatStorage.getSToken();
        this.customerUid = EbkChatStorage.getUid();
        // The stored int becomes text here; for example, 123 is sent as "123".
        this.masterHotelId = String.valueOf(EbkChatStorage.getMasterHotelId(FEbkBaseApplicationImpl.mContext));
        this.pageSize = COMPLETED_MESSAGE_PAGE_SIZE;
        // Built in a fixed order: one code chosen by the overseas flag, then three fixed codes,
        // then the stored config entries.
        bizTypeList = new ArrayList<>();
        //默认添加携程的会话记录;酒店bu的不添加
        if (!EbkChatStorage.isOverseasHotel()) {
            bizTypeList.add(Integer.valueOf("1356"));
        } else {
            bizTypeList.add(Integer.valueOf("1399"));
        }
        bizTypeList.add(Integer.valueOf("1357"));
        bizTypeList.add(Integer.valueOf("1377"));
        bizTypeList.add(Integer.valueOf("1378"));
        //va各地经理 回告
        List<String> kfconfigs = EbkChatStorage.getConfigBiztype();
        for (String kfType : kfconfigs) {
            this.bizTypeList.add(Integer.valueOf(kfType));
        }
    }
}
