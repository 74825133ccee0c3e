/*
 * Serializable price holder: a BigDecimal price and minimum single price, etdStr and etaStr
 * strings, a currency, two breakfast ints and a long add-breakfast price.
 */
package com.Hotel.MinoTro.sender.model.entity.order;

import java.io.Serializable;
import java.math.BigDecimal;

public class OrderRoomPrice implements Serializable {
    private static final long serialVersionUID = 2631639886006256203L;

    public BigDecimal price;
    public BigDecimal singleMinPrice;
    public String etdStr;
    public String etaStr;
    public String currency;
    public int addBreakfast;
    public int breakfast;
    public long addBreakfastPrice;
}
