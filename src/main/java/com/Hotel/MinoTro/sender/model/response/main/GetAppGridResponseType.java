/*
 * Returns the app grid as a public list of AppGridDto, building on EbkBaseResponse.
 */
package com.Hotel.MinoTro.sender.model.response.main;

import com.Hotel.MinoTro.sender.model.EbkBaseResponse;
import com.Hotel.MinoTro.sender.model.entity.AppGridDto;

import java.util.List;

public class GetAppGridResponseType extends EbkBaseResponse {

    public List<AppGridDto> grid;

}
