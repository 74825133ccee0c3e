/*
 * Returns learning map entries as a public list of LearnItem. The list is null until assigned.
 */
package com.Hotel.MinoTro.sender.model.response.main;

import com.Hotel.MinoTro.sender.model.EbkBaseResponse;
import com.Hotel.MinoTro.sender.model.entity.main.LearnItem;

import java.util.List;

public class GetLeaningMapsResponseType extends EbkBaseResponse {

    public List<LearnItem> leaningMaps;

}
