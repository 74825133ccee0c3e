package com.Hotel.MinoTro.sender.model.request;

/**
 * Asks for the app's dynamic configuration (EbkSender.fetchDynamicConfig); it carries only the
 * BFF request head.
 */
public class FetchDynamicConfigRequest extends EbkBFFBaseRequest {
}
