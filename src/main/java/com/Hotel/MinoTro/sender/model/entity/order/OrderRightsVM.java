/*
 * Wraps one right by its id with a flag for whether it is used. Name and content start as empty
 * strings, and the constructor sets only the id and the flag.
 */
package com.Hotel.MinoTro.sender.model.entity.order;

import java.io.Serializable;

/**
 * 包装权益类
 */
public class OrderRightsVM implements Serializable {
    public OrderRightsVM(String _rightId, boolean _enabled) {
        rId = _rightId;
        Enabled = _enabled;
    }

    public String rId;                      //权益id
    public String Name = "";                        //权益名称     可预留
    public String Content = "";                     //	权益描述      可预留
    public boolean Enabled;                 //是否使用权益
}
