/*
 * Fetches order counts for the type given as the first string argument on an AsyncTask. It parses
 * the JSON reply on the UI thread and passes the unprocessed-order and today's check-in counts to
 * a callback. The context is held weakly, and if it is gone by completion no callback fires.
 */
package com.ctrip.minotro.common.api.loader;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.android.common.utils.NumberUtils;
import com.ctrip.minotro.common.api.MinoTroApi;
import com.orhanobut.logger.Logger;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

public class GetOrderCounts extends AsyncTask<String, Void, String> {

    //获取各个类别订单数量
    public interface GetOrderCountsCallback {
        void callback(Integer unProcOrderCount, Integer todayCheckingInCount);
    }

    private final WeakReference<Context> contextWf;
    private long startTime;
    private final GetOrderCountsCallback callback;

    public GetOrderCounts(Context context, GetOrderCountsCallback callback) {
        this.contextWf = new WeakReference<Context>(context);
        this.callback = callback;
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        startTime = System.currentTimeMillis();
    }

    @Override
    public String doInBackground(String... strings) {
        int orderType = 0;
        // With no argument the order type stays 0; otherwise NumberUtils parses the first string.
        if (strings != null && strings.length > 0) orderType = NumberUtils.parseInt(strings[0]);
        return MinoTroApi.getOrderCounts(contextWf.get(), orderType);
    }

    @Override
    public void onPostExecute(String json) {
        super.onPostExecute(json);
        if (contextWf.get() == null) return;
        Integer unProcCount = null;
        Integer checkingInCount = null;
        try {
            if (!TextUtils.isEmpty(json)) {
                // Both counts are read from an object under "Data". A missing key or malformed
                // text throws into the catch, leaving both counts null.
                JSONObject jData = new JSONObject(json).getJSONObject("Data");
                Integer unProc = jData.getInt("UnProcOrderCount");
                checkingInCount = jData.getInt("TodayCheckingInCount");
                // both counts are reported only when both could be read
                unProcCount = unProc;
            }
        } catch (Exception e) {
            Logger.d(e);
        }
        // An empty reply or a parse failure still calls back, with nulls.
        if (callback != null) callback.callback(unProcCount, checkingInCount);
    }
}
