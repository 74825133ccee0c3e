package com.Hotel.MinoTro.sender.model.response.im;

import com.Hotel.MinoTro.sender.model.EbkBaseResponse;
import com.Hotel.MinoTro.sender.model.entity.im.NotifyEntity;

import java.util.List;

/**
 * One page of system notices and the number of them on the server.
 */
public class GetNotifyResponseType extends EbkBaseResponse {

    /**
     * 通知列表
     */
    public List<NotifyEntity> notifyList;

    /**
     * 总数
     */
    public int totalCount;
}
