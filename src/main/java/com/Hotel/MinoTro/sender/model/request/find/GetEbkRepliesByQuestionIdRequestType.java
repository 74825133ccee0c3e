package com.Hotel.MinoTro.sender.model.request.find;

import com.Hotel.MinoTro.sender.model.request.EbkBaseRequest;
import com.android.common.utils.NumberUtils;
import com.ctrip.minotro.common.storage.Storage;

import java.io.Serializable;

/**
 * 获取某个问题的回答
 */
public class GetEbkRepliesByQuestionIdRequestType extends EbkBaseRequest implements Serializable
{
    /**
     * 问题ID
     */
    public long questionId;

    /**
     * 页大小
     */
    public int pageSize = 10;

    /**
     * 页码
     */
    public int pageIndex;

    /**
     * 当前登录的酒店ID
     */
    public int huid = NumberUtils.parseInt(String.valueOf(Storage.getHuid()));

}
