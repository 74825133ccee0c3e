package com.Hotel.MinoTro.sender.model.response.main;

import com.Hotel.MinoTro.sender.model.EbkBFFBaseResponse;

/**
 * Reply of EbkSender.fetchDynamicConfig. The app reads only its status.
 */
public class FetchDynamicConfigResponse extends EbkBFFBaseResponse {
}
