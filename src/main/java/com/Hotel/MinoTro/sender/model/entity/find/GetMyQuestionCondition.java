package com.Hotel.MinoTro.sender.model.entity.find;

import com.android.common.utils.NumberUtils;
import com.ctrip.minotro.common.storage.Storage;

import java.io.Serializable;

/**
 * 获取我的问题，对应后台QeuryEbkQuestionCondition
 */
public class GetMyQuestionCondition implements Serializable{
    /**
     * Filled from String.valueOf(Storage.getHuid()) when the object is created, so it reflects the hotel stored at that
     * moment.
     */
    public int huid = NumberUtils.parseInt(String.valueOf(Storage.getHuid()));
    public String status = "T";
    public int pageSize;
    public int pageIndex;
}
