package com.Hotel.MinoTro.sender.model.response.im.setHotelCustomerBlackList;

import java.io.Serializable;

/**
 * Result of adding a guest to or removing them from the hotel's black list.
 */
public class SetBlackData implements Serializable {
    /**
     * A primitive, so it reads false unless set; there is no null state.
     */
    private boolean result;

    public boolean isResult() {
        return result;
    }
}
