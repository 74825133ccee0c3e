/*
 * Query argument whose position filter asks for every position when left empty.
 */
package com.Hotel.MinoTro.sender.model.entity.main;

public class QueryMetaType {
    /**
     * 位置-空就是全部
     */
    public String position;
}
