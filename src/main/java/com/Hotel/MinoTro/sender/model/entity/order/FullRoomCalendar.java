/*
 * Serializable full-room calendar point as received: a yyyy-MM-dd day string and whether it can be
 * closed, both marked for Gson.
 */
package com.Hotel.MinoTro.sender.model.entity.order;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * FullRoomCalendar
 */
public class FullRoomCalendar implements Serializable
{

    /**
    * serialVersionUID
    */
    private static final long serialVersionUID = -4710785773383160727L;
    @Expose
    public String day; //yyyy-MM-dd, 在规则开启日期内有效
    
    @Expose
    public boolean canClose;//是否可关闭
}
