package com.Hotel.MinoTro.sender.model.response.im;

import com.Hotel.MinoTro.sender.model.EbkBFFBaseResponse;

/**
 * Base of the IM BFF responses: the BFF status rules of EbkBFFBaseResponse, and the IM ticket the
 * server sends with the reply (the chat screens log in to IM again when it differs from the one
 * they hold).
 */
public class EbkIMBFFBaseResponse extends EbkBFFBaseResponse {
    /**
     * There is no setter here, so this stays null unless the reply's fields fill it.
     */
    private String imTicket;

    public String getImTicket() {
        return imTicket;
    }
}
