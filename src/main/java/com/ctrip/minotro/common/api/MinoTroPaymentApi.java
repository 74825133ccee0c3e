/*
 * Fetches paged finance batch details from the server. Each method fills a parameter bundle
 * through MinoTroApi, encrypts it, and posts it with the request headers to
 * ApiConstantValues.API_HOST plus the finance path. A non-empty reply is parsed with Gson. A
 * hot-patch redirect may answer first and skip the whole call. Both methods return null when the
 * reply is empty or any step throws, so callers must treat null as a failed request.
 */
package com.ctrip.minotro.common.api;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.android.common.utils.HttpUtils;
import com.ctrip.minotro.common.model.GetBookingStateBatchDetailResult;
import com.ctrip.minotro.common.model.GetHotelCommissionBatchDetailResult;
import com.google.gson.Gson;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.orhanobut.logger.Logger;
import com.tencent.matrix.trace.core.AppMethodBeat;

/**
 * 支付业务web服务调用接口
 */
public class MinoTroPaymentApi {
    /**
     * Set by the patch framework. When its proxy reports support, the patched result is returned
     * instead of running the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static final String URL_PAY = "Pay/PayTransferStation.aspx";

    public static final String URL_FINANCE_PAY = "Ajax/Finance/PayList.ashx";


    /**
     * 佣金批次详情
     */
    public static GetHotelCommissionBatchDetailResult getHotelCommissionBatchDetail(Context context,
                                                          int pageIndex, long hotelId,long batchId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, pageIndex, hotelId, batchId}, null,
                changeQuickRedirect, true, 10615, new Class[]{Context.class, int.class, long.class, long.class});
        if (proxyResult.isSupported) {
            return (GetHotelCommissionBatchDetailResult) proxyResult.result;
        }
        // AppMethodBeat.i here is matched by AppMethodBeat.o before the single return below. The
        // patched path above returns without either call.
        AppMethodBeat.i(5216);

        String methodName = "GetHotelCommisionBatchDetail";
        GetHotelCommissionBatchDetailResult result = null;

        // Timeout handed to HttpUtils. The booking-state variant below passes 20000 instead.
        int timeout = 10000;
        try {

            Bundle params = MinoTroApi.createParams(methodName);
            // PageIndex is sent as its decimal string, so 3 becomes "3", while PageSize is always
            // the int 20.
            params.putString("PageIndex",pageIndex + "");
            params.putInt("PageSize",20);
            // HotelID and BatchId are left out entirely for zero or negative values rather than
            // sent as 0.
            if (hotelId > 0) {
                params.putLong("HotelID", hotelId);
            }
            if (batchId > 0) {
                params.putLong("BatchId", batchId);
            }
            // Encryption must run after every field is added, since the returned bundle replaces
            // the one built above.
            params = MinoTroApi.getEncryptedParams(context, params, true);

            String response = HttpUtils.httpPost(ApiConstantValues.API_HOST+ URL_FINANCE_PAY , params,
                    MinoTroApi.getRequestHeaders(context), timeout);

            // An empty reply leaves result null. A failure while building, posting or parsing is
            // only logged below, with the same null outcome.
            if (!TextUtils.isEmpty(response)) {

                result = new Gson().fromJson(response, GetHotelCommissionBatchDetailResult.class);
            }

        } catch (Exception ex) {

            Logger.d(ex);
        }

        AppMethodBeat.o(5216);
        return result;
    }



    /**
     * 订单状态批次详情
     */
    public static GetBookingStateBatchDetailResult getBookingStateBatchDetail(Context context,
                                                                                 int pageIndex, long hotelId,long batchId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, pageIndex, hotelId, batchId}, null,
                changeQuickRedirect, true, 10616, new Class[]{Context.class, int.class, long.class, long.class});
        if (proxyResult.isSupported) {
            return (GetBookingStateBatchDetailResult) proxyResult.result;
        }
        AppMethodBeat.i(5231);

        String methodName = "GetBookingStateBatchDetail";
        GetBookingStateBatchDetailResult result = null;

        int timeout = 20000;
        try {

            Bundle params = MinoTroApi.createParams(methodName);
            params.putString("PageIndex",pageIndex + "");
            params.putInt("PageSize",20);
            // Unlike the commission query, HotelID is always sent here, even when it is 0 or
            // negative.
            params.putLong("HotelID", hotelId);
            if (batchId > 0) {
                params.putLong("BatchId", batchId);
            }
            params = MinoTroApi.getEncryptedParams(context, params, true);

            String response = HttpUtils.httpPost(ApiConstantValues.API_HOST+ URL_FINANCE_PAY , params,
                    MinoTroApi.getRequestHeaders(context), timeout);

            if (!TextUtils.isEmpty(response)) {

                result = new Gson().fromJson(response, GetBookingStateBatchDetailResult.class);
            }

        } catch (Exception ex) {

            Logger.d(ex);
        }

        AppMethodBeat.o(5231);
        return result;
    }

    /**
     * H5登入地址
     */
    public static String accountNonuserLoginUrl = "https://accounts.example/H5Login/Account/NonUserLogin";

}
