/*
 * Returns popup resources as a public list of EbkResourcePopups. The list is null until assigned.
 */
package com.Hotel.MinoTro.sender.model.response.main;

import com.Hotel.MinoTro.sender.model.EbkBFFBaseResponse;
import com.Hotel.MinoTro.sender.model.entity.main.EbkResourcePopups;

import java.util.List;

public class GetEbkResourcePopupsResponseType extends EbkBFFBaseResponse {

    public List<EbkResourcePopups> resources;

}
