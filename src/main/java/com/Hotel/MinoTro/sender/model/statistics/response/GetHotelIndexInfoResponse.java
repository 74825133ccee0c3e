/*
 * Holds four summary index values returned for a hotel index query, two as numbers and two as
 * strings.
 */
package com.Hotel.MinoTro.sender.model.statistics.response;

import com.Hotel.MinoTro.sender.model.EbkBaseResponse;

public class GetHotelIndexInfoResponse extends EbkBaseResponse {

    private static final long serialVersionUID = 8411697510229273353L;

    public long pvindex;

    public String crindex;

    public long ciiquantity;

    public String ciiamount;
}
