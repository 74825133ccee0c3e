/*
 * Supplies a fixed list of report reasons and sends the user's chosen reason to the server.
 * sendReportSelectedRequest turns the config and model into a parameter map and posts it with
 * CTHTTPClient. It then shows a toast for success or failure. Failures also go to errorLog, which
 * records the parameters and the error text as a UBT metric.
 */
package ctrip.base.ui.report.presenter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.android.basecupui.toast.ToastUtil;
import ctrip.android.httpv2.CTHTTPCallback;
import ctrip.android.httpv2.CTHTTPClient;
import ctrip.android.httpv2.CTHTTPError;
import ctrip.android.httpv2.CTHTTPRequest;
import ctrip.android.httpv2.CTHTTPResponse;
import ctrip.base.ui.report.CTReportConfig;
import ctrip.base.ui.report.model.CTReportModel;
import ctrip.foundation.util.UBTLogUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * Description: 业务主要逻辑类
 */
public class CTReportViewPresenter implements ICTReportViewPresenter {

    /**
     * Passed to timeout() on each report request this class builds.
     */
    private static final int DEFAULT_TIMEOUT = 5000;//默认超时
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public ArrayList<CTReportModel> getReportSourceData() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34301, new Class[0]);
        if(proxy.isSupported){
            return (ArrayList) proxy.result;
        }
        // Each model pairs a display label with a reportType code string, which is parsed to an
        // int when sending, e.g. "10001" becomes 10001; a new modifiable list is built on each
        // call.
        ArrayList<CTReportModel> models = new ArrayList<>(Arrays.asList(
                new CTReportModel("广告灌水", "1"),
                new CTReportModel("涉黄低俗", "2"),
                new CTReportModel("政治敏感", "3"),
                new CTReportModel("违法犯罪", "4"),
                new CTReportModel("内容错误", "5"),
                new CTReportModel("内容重复", "11"),
                new CTReportModel("其他", "10001")
        ));
        return models;
    }

    @Override
    public void sendReportSelectedRequest(CTReportConfig config, CTReportModel model) {
        if(PatchProxy.proxy(new Object[]{config, model}, this, changeQuickRedirect, false, 34302, new Class[]{CTReportConfig.class, CTReportModel.class}).isSupported){
            return;
        }
        // config and model are dereferenced without checks, so both must be non-null.
        String contentType = config.contentType;
        String contentId = config.contentId;
        String businessId = config.businessId;
        final Map<String, Object> request = new HashMap<>();
        try {
            // Each numeric field is parsed in its own try block, so an empty or non-numeric value,
            // e.g. contentId "abc", leaves only that key out; "12" is sent as the long 12.
            if (!TextUtils.isEmpty(contentType)) {
                request.put("contentType", Long.parseLong(contentType));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            if (!TextUtils.isEmpty(contentId)) {
                request.put("contentId", Long.parseLong(contentId));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            request.put("reportType", Integer.parseInt(model.getReportType()));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // businessId is sent as a raw string and skipped only when null, so an empty string is
        // still included.
        if (businessId != null) {
            request.put("businessId", businessId);
        }

        CTHTTPRequest<JSONObject> requestWithJson = CTHTTPRequest.buildHTTPRequest("14266/reportContent", request, JSONObject.class);
        requestWithJson.timeout(DEFAULT_TIMEOUT);//设置超时
        // The map is final so both callbacks can log the exact parameters that were sent.
        CTHTTPClient.getInstance().sendRequest(requestWithJson, new CTHTTPCallback<JSONObject>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onError(CTHTTPError error) {
                if(PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 34305, new Class[]{CTHTTPError.class}).isSupported){
                    return;
                }
                ToastUtil.show("网络异常，请重新提交");
                errorLog(request, error != null ? error.toString() : "onError");
            }

            @Override
            public void onResponse(CTHTTPResponse<JSONObject> response) {
                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 34304, new Class[]{CTHTTPResponse.class}).isSupported) {
                    return;
                }
                // A failure while reading the body, such as a null responseBean, is caught and
                // leaves ack null; a missing ResponseStatus leaves it null too, and null falls
                // into the failure branch below.
                String ack = null;
                String jsonString = null;
                try {
                    jsonString = response.responseBean.toJSONString();
                    JSONObject jsonObject = JSON.parseObject(jsonString);
                    JSONObject responseStatus = jsonObject.getJSONObject("ResponseStatus");
                    if (responseStatus != null) {
                        ack = responseStatus.getString("Ack");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The comparison ignores case and tolerates null, so only an Ack reading Success,
                // in any letter case, shows the thank-you toast.
                if ("Success".equalsIgnoreCase(ack)) {
                    ToastUtil.show("已收到您的反馈");
                } else {
                    ToastUtil.show("网络异常，请重新提交");
                    errorLog(request, jsonString);
                }
            }
        });
    }

    /**
     * Static bridge that lets other code in this package reach the private errorLog of a given
     * presenter.
     */
    static void forwardErrorLog(CTReportViewPresenter presenter, Map params, String errorMsg){
        presenter.errorLog(params,errorMsg);
    }

    private void errorLog(Map params, String errorMsg) {
        if (PatchProxy.proxy(new Object[]{params, errorMsg}, this, changeQuickRedirect, false, 34303, new Class[]{Map.class, String.class}).isSupported) {
            return;
        }
        Map extendMap = new HashMap<>();
        // A null parameter map is logged as an empty string; errorMsg may itself be null, e.g.
        // when the response body could not be serialized.
        extendMap.put("requestParams",params != null ? params.toString() : "");
        extendMap.put("errorMsg",errorMsg);
        // Logged with a metric value of 0; the details travel in the extended map.
        UBTLogUtil.logMetric("o_bbz_report_erro",0f,extendMap);
    }

}
