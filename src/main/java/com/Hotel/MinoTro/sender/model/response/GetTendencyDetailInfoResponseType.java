/*
 * Tendency detail response whose Gson-exposed tendencyItems holds a single TendencyInfoEntity, not
 * a list.
 */
package com.Hotel.MinoTro.sender.model.response;

import com.Hotel.MinoTro.sender.model.EbkBaseResponse;
import com.Hotel.MinoTro.sender.model.entity.TendencyInfoEntity;
import com.google.gson.annotations.Expose;

public class GetTendencyDetailInfoResponseType extends EbkBaseResponse {

	private static final long serialVersionUID = 6942748367977125148L;

    @Expose
    public TendencyInfoEntity tendencyItems;

}
