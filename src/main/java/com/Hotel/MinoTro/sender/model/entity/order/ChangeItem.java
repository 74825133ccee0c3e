package com.Hotel.MinoTro.sender.model.entity.order;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * ChangeItem
 */
public class ChangeItem implements Serializable
{
    /**
    * serialVersionUID
    */
    private static final long serialVersionUID = -8797766543884756153L;
    /**
    * 变更项目名称
    */
    @Expose
    public String name;
    
    /**
    * 变更前内容
    */
    @Expose
    public String before;
    
    /**
    * 变更后内容
    */
    @Expose
    public String after;
}
