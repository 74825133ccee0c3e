/*
 * Adds a typed data payload to the shared result-status response.
 */
package com.Hotel.MinoTro.sender.model;

public class EbkBaseResponseData<T> extends EbkBaseResponse {
    private static final long serialVersionUID = 7889604873665270L;

    public T data;
}
