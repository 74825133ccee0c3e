package com.ctrip.ebooking.common.api.loader;

import android.content.Context;

import com.ctrip.minotro.common.api.MinoTroApi;
import com.ctrip.minotro.common.api.loader.ILoaderCallback;
import com.ctrip.minotro.common.content.MinoTroLoaderCallback;
import com.ctrip.minotro.common.model.ApiResultData;
import com.ctrip.minotro.common.model.GetSettlementBoardAmountResultData;
import com.orhanobut.logger.Logger;

import java.util.List;

/**
 * Fetches settlement amounts for the id list passed as the first parameter.
 */
public class GetSettlementBoardAmountLoader extends MinoTroLoaderCallback<List<Integer>, ApiResultData<GetSettlementBoardAmountResultData>> {

    public GetSettlementBoardAmountLoader(Context context, ILoaderCallback<ApiResultData<GetSettlementBoardAmountResultData>> callback) {
        super(context, -1, callback);
    }

    @Override
    protected ApiResultData<GetSettlementBoardAmountResultData> doInBackground(Object... params) {
        try {
            // Any exception, including a missing first parameter, is logged and yields null, so
            // the callback must handle a null result.
            return MinoTroApi.getSettlementBoardAmount(getContext(), (List<Integer>) params[0]);
        }catch (Exception e){
            Logger.d(e);
        }
        return null;
    }
}
