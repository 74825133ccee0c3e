/*
 * Payload carrying the app grid layout to save, as a list of AppGridDto that stays null until a
 * caller assigns it.
 */
package com.Hotel.MinoTro.sender.model.request.main;

import com.Hotel.MinoTro.sender.model.entity.AppGridDto;
import com.Hotel.MinoTro.sender.model.request.EbkBaseRequest;

import java.util.List;

public class SetAppGridRequestType extends EbkBaseRequest {
    public List<AppGridDto> grid;
}
