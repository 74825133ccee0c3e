/*
 * Returns banner resources as a public list of EbkResourceBanner items. The list is null unless
 * assigned.
 */
package com.Hotel.MinoTro.sender.model.response.main;

import com.Hotel.MinoTro.sender.model.EbkBFFBaseResponse;
import com.Hotel.MinoTro.sender.model.entity.main.EbkResourceBanner;

import java.util.List;

public class GetEbkResourceBannerResponseType extends EbkBFFBaseResponse {
    public List<EbkResourceBanner> resources;
}
