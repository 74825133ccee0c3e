/*
 * Returns yellow bar resources as a public list of EbkResourceYellowBar. The list is null until
 * assigned.
 */
package com.Hotel.MinoTro.sender.model.response.main;

import com.Hotel.MinoTro.sender.model.EbkBFFBaseResponse;
import com.Hotel.MinoTro.sender.model.entity.main.EbkResourceYellowBar;

import java.util.List;

public class GetEbkResourceYellowBarResponseType extends EbkBFFBaseResponse {

    public List<EbkResourceYellowBar> resources;

}
