/*
 * Reward-activity query for the stored master hotel. The constructor presets types 3 and 4 and the
 * return data types "Apply" and "Rule", and asks for a single page.
 */
package com.Hotel.MinoTro.sender.model.request.main;

import com.Hotel.MinoTro.sender.model.request.EbkBaseRequest;
import com.ctrip.minotro.common.storage.Storage;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.ArrayList;
import java.util.List;

public class QueryRewardActivityRequestType extends EbkBaseRequest {
    public int masterHotelId;
    public List<Integer> types;
    public List<String> returnDataTypes;
    public int pageIndex;
    public int pageSize;

    public QueryRewardActivityRequestType() {
        AppMethodBeat.i(1952);
        this.masterHotelId = Storage.getMasterHotelId();
        this.types = new ArrayList();
        this.types.add(3);
        this.types.add(4);
        this.returnDataTypes = new ArrayList();
        this.returnDataTypes.add("Apply");
        this.returnDataTypes.add("Rule");
        this.pageIndex = 1;
        // Integer.MAX_VALUE as the page size, together with pageIndex 1, makes the whole result
        // set fit on the first page.
        this.pageSize = Integer.MAX_VALUE;
        AppMethodBeat.o(1952);
    }
}
