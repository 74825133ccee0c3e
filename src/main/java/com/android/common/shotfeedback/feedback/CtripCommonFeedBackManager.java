/*
 * Builds and sends user feedback over the app's HTTP client and reports each outcome to a listener
 * supplied by the caller. Both feedback senders first call doRequest, which stamps app, user,
 * device and locale fields onto the shared model. They then copy model fields into a request map:
 * sendFeedBack nests page and device details into JSON objects, while the older sender keeps every
 * field flat. Sending is asynchronous, so the built request is returned at once and the listener
 * hears onSuccess or onFailed later from the callback. Other methods fetch a configuration for a
 * page and source, supply the default question categories, and upload selected images.
 */
package com.android.common.shotfeedback.feedback;

import android.os.Build;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.common.shotfeedback.feedback.model.CommonFeedBackListener;
import com.android.common.shotfeedback.feedback.model.CommonFeedBackRequestModel;
import com.android.common.shotfeedback.feedback.model.FeedSelectImageModel;
import com.android.common.shotfeedback.util.FeedbackExternalApiProvider;
import com.ctrip.ubt.mobile.UBTMobileAgent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.android.httpv2.CTHTTPCallback;
import ctrip.android.httpv2.CTHTTPClient;
import ctrip.android.httpv2.CTHTTPError;
import ctrip.android.httpv2.CTHTTPRequest;
import ctrip.android.httpv2.CTHTTPResponse;
import ctrip.android.location.CTCtripCity;
import ctrip.android.location.CTLocationUtil;
import ctrip.business.pic.picupload.CtripFileUploader;
import ctrip.foundation.ProguardKeep;
import ctrip.foundation.config.AppInfoConfig;
import ctrip.foundation.util.LogUtil;
import ctrip.foundation.util.NetworkStateUtil;
import ctrip.foundation.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/** 
 * 通用反馈入口
 *
 */

public class CtripCommonFeedBackManager {
    /**
     * Redirect handle passed to the PatchProxy.proxy calls in the outer class's methods; the
     * anonymous callbacks and LoginCheckResult each declare their own.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Log tag, the simple class name, used for all debug output here.
     */
    private final String TAG = CtripCommonFeedBackManager.class.getSimpleName();
    // 使用默认值 200K
    public static final int DEFAULT_MAX_FILE_SIZE = 200 * 1024;

    /**
     * 请求公共参数赋值
     */
    private void doRequest(CommonFeedBackRequestModel model) {
        // Fills the common fields of the model in place and overwrites whatever the caller set for
        // appId, uid, versions, device, os and locale. Callers must run it before they read those
        // fields into a request map.
        if (PatchProxy.proxy(new Object[]{model}, this, changeQuickRedirect, false, 3903, new Class[]{CommonFeedBackRequestModel.class}, Void.TYPE).isSupported) {
            return;
        }
        model.appId = FeedbackExternalApiProvider.getAppId();
        model.uid = AppInfoConfig.getUserId();
        model.app_version = AppInfoConfig.getAppVersionName();
        model.deviceName = Build.MODEL;
        model.os = "ANDROID";
        model.os_version = Build.VERSION.RELEASE;
        // The locale tag is the language and the country joined with a hyphen, so "zh" and "CN"
        // give "zh-CN", and "en" and "US" give "en-US". "zh-CN" is used when either part is null.
        String country = Locale.getDefault().getCountry();
        String language = Locale.getDefault().getLanguage();
        if (country == null || language == null) {
            model.locale = "zh-CN";
        } else {
            model.locale = language + "-" + country;
        }
    }

    /**
     * 旧数据结构的反馈接口
     */
    @Deprecated
    private CTHTTPRequest sendFeedBackOld(final CommonFeedBackRequestModel model, final CommonFeedBackListener listener) {
        // Legacy sender to 14043/getAddComplaintSideBar.json. Unlike sendFeedBack it has no
        // PatchProxy check, and it puts every field at the top level of the map, including the
        // device fields that doRequest has just filled.
        doRequest(model);
        HashMap<String, Object> requestMap = new HashMap<String, Object>();
        requestMap.put("appId", model.appId);
        requestMap.put("pageId", model.pageId);
        requestMap.put("url", model.pageUrl);
        requestMap.put("source", model.source);
        requestMap.put("productTypeId", model.productTypeId);
        requestMap.put("questionId", model.questionId);
        requestMap.put("content", model.content);
        requestMap.put("tel", model.tel);
        requestMap.put("orderId", model.orderId);
        requestMap.put("extend", model.extension);

        // imgList is added only when the list is non-null and non-empty, so the server sees no
        // imgList key at all rather than an empty array; entries keep their list order.
        JSONArray jsonArray = new JSONArray();
        List<String> list = model.imgList;
        if (list != null) {
            if (list.size() > 0) {
                for (String s : model.imgList) {
                    jsonArray.add(s);
                }
                requestMap.put("imgList", jsonArray);
            }
        }

        requestMap.put("uid", model.uid);
        requestMap.put("deviceName", model.deviceName);
        // doRequest does not set network, so this carries whatever the caller put on the model.
        requestMap.put("network", model.network);
        requestMap.put("os", model.os);
        requestMap.put("osVersion", model.os_version);
        requestMap.put("appVersion", model.app_version);
        requestMap.put("locale", model.locale);
        LogUtil.d(TAG, "request " + requestMap.toString());
        // The request is typed to JSONObject, so responseBean arrives as a fastjson object from
        // which onResponse reads resultCode.
        final CTHTTPRequest request = CTHTTPRequest.buildHTTPRequest("14043/getAddComplaintSideBar.json", requestMap, JSONObject.class);
        CTHTTPClient.getInstance().sendRequest(request, new CTHTTPCallback<JSONObject>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onError(CTHTTPError error) {
                if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 3908, new Class[]{CTHTTPError.class}, Void.TYPE).isSupported) {
                    return;
                }
                LogUtil.d(TAG, "onFailure e = " + error.exception.getMessage());
                if (listener != null) {
                    listener.onFailed();
                }
            }

            @Override
            public void onResponse(CTHTTPResponse<JSONObject> response) {
                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 3907, new Class[]{CTHTTPResponse.class}, Void.TYPE).isSupported) {
                    return;
                }
                LogUtil.d(TAG, "onResponse response = " + (response.responseBean == null ? "" : response.responseBean.toString()));
                try {
                    // Success needs resultCode to be exactly 0. A missing resultCode makes
                    // getInteger return null, the intValue call throws, and the catch reports
                    // onFailed; any non-zero code, such as 1, also fails.
                    if (listener != null && response.responseBean.getInteger("resultCode").intValue() == 0) {
                        listener.onSuccess();
                    } else {
                        listener.onFailed();
                    }
                } catch (Exception ex) {
                    listener.onFailed();
                }
            }
        });
        return request;
    }

    /**
     * 获取默认问题集合
     */
    public Map<Integer, String> getQuestionDefault() {
        // Builds a new map on every call, keyed by question id, so a caller can change the map
        // without affecting later calls.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3904, new Class[0], Map.class);
        if (proxyResult.isSupported) {
            return (Map) proxyResult.result;
        }
        // 使用LinkedHashMap保证插入顺序
        Map<Integer, String> questionCategorysMap = new LinkedHashMap<>();
        // Iteration yields 10, 11, 14 and then 5, so a list built from this map shows 其它反馈 last
        // even though its id is the smallest.
        questionCategorysMap.put(10, "功能故障");
        questionCategorysMap.put(11, "信息有误");
        questionCategorysMap.put(14, "产品建议");
        questionCategorysMap.put(5, "其它反馈");
        return questionCategorysMap;
    }

    /**
     * 执行通用反馈接口
     */
    public CTHTTPRequest sendFeedBack(final CommonFeedBackRequestModel model, final CommonFeedBackListener listener) {
        // Current sender to 20873/feedbackOnlineAdapter. The returned request is the same object
        // already handed to CTHTTPClient. The listener may be null, and then the outcome is only
        // logged.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{model, listener}, this, changeQuickRedirect, false, 3900, new Class[]{CommonFeedBackRequestModel.class, CommonFeedBackListener.class}, CTHTTPRequest.class);
        if (proxyResult.isSupported) {
            return (CTHTTPRequest) proxyResult.result;
        }
        doRequest(model);
        // 新数据结构
        HashMap<String, Object> requestMap = new HashMap<String, Object>();

        // pageHead groups pageId with the locale that doRequest has just computed, which is why
        // doRequest must run first.
        JSONObject pageHead = new JSONObject();
        pageHead.put("pageId", model.pageId);
        pageHead.put("locale", model.locale);
        requestMap.put("pageHead", pageHead);

        // ubtSid is sent only when the tracking agent has a current page map with a non-empty sid.
        // vid, pVid and clientId are always put, and pVid is sent as the decimal text of the
        // previous page view id.
        UBTMobileAgent ubtAgent = UBTMobileAgent.getInstance();
        Map<String, String> currentPage = ubtAgent.getCurrentPage();
        if (currentPage != null) {
            String ubtSid = currentPage.get("sid");
            if (StringUtil.isNotEmpty(ubtSid)) {
                requestMap.put("ubtSid", ubtSid);
            }
        }

        requestMap.put("vid", ubtAgent.getVid());
        requestMap.put("pVid", String.valueOf(ubtAgent.getPrevPageViewID()));
        requestMap.put("clientId", AppInfoConfig.getClientId());

        requestMap.put("uid", model.uid);
        JSONArray jsonArray = new JSONArray();
        List<String> list = model.imgList;
        if (list != null) {
            if (list.size() > 0) {
                // The same rule as the legacy sender applies, but under the key imagePath: the key
                // is absent when the list is null or empty.
                jsonArray.addAll(model.imgList);
                requestMap.put("imagePath", jsonArray);
            }
        }
        requestMap.put("content", model.content);
        requestMap.put("productTypeId", model.productTypeId);
        requestMap.put("questionId", model.questionId);
        if (!TextUtils.isEmpty(model.tel)) {
            // 供联系人使用的联系方式。电话或邮箱。
            if (model.tel.contains("@")) {
                // 邮箱
                requestMap.put("email", model.tel);
            } else {
                requestMap.put("mobilePhone", model.tel);
            }
        }
        requestMap.put("orderId", model.orderId);
        requestMap.put("pageUrl", model.pageUrl);
        requestMap.put("appId", model.appId);
        requestMap.put("source", model.source);
        requestMap.put("extend", model.extension);

        // Device and environment details travel in one nested object rather than at the top level.
        // deviceId and clientVersion come from providers, not from the model.
        JSONObject additionalInfo = new JSONObject();
        additionalInfo.put("deviceId", AppInfoConfig.getDeviceId());
        additionalInfo.put("deviceName", model.deviceName);
        additionalInfo.put("network", model.network);
        additionalInfo.put("osName", model.os);
        additionalInfo.put("osVersion", model.os_version);
        additionalInfo.put("appVersion", model.app_version);
        additionalInfo.put("clientVersion", FeedbackExternalApiProvider.getClientVersion());
        // cityName comes only from the first entity of the cached city. It is left out when there
        // is no cached city, when the entity list is null or empty, or when the first entity or
        // its name is null or empty.
        CTCtripCity searchCity = CTLocationUtil.getCachedCtripCity();
        if (searchCity != null) {
            ArrayList<CTCtripCity.CityEntity> arrayList = searchCity.CityEntities;
            if (arrayList != null && arrayList.size() > 0) {
                CTCtripCity.CityEntity cityEntity = searchCity.CityEntities.get(0);
                if (cityEntity != null && !TextUtils.isEmpty(cityEntity.CityName)) {
                    additionalInfo.put("cityName", cityEntity.CityName);
                }
            }
        }
        additionalInfo.put("clientIP", NetworkStateUtil.getIPAddress(true));
        additionalInfo.put("userAgent", AppInfoConfig.getAppUserAgent());
        // 额外信息字段。
        requestMap.put("additonalInfo", additionalInfo);
        LogUtil.d(TAG, "requestMap " + requestMap.toString());

        final CTHTTPRequest request = CTHTTPRequest.buildHTTPRequest("20873/feedbackOnlineAdapter", requestMap, JSONObject.class);
        CTHTTPClient.getInstance().sendRequest(request, new CTHTTPCallback<JSONObject>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onError(CTHTTPError error) {
                if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 3906, new Class[]{CTHTTPError.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Unlike the legacy sender, this checks for a null error or exception before it
                // builds the log text.
                LogUtil.d(TAG, "onFailure e = " + ((error == null || error.exception == null) ? "" : error.exception.getMessage()));
                if (listener != null) {
                    listener.onFailed();
                }
            }

            @Override
            public void onResponse(CTHTTPResponse<JSONObject> response) {
                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 3905, new Class[]{CTHTTPResponse.class}, Void.TYPE).isSupported) {
                    return;
                }
                LogUtil.d(TAG, "onResponse response = " + ((response == null || response.responseBean == null) ? "" : response.responseBean.toString()));
                // Success needs a non-null response and bean whose "code" is 0; this endpoint uses
                // "code", not the "resultCode" read by the legacy sender. A missing code makes the
                // unboxing throw and ends in onFailed. If the listener's own onSuccess throws, the
                // catch also calls onFailed, so that listener receives both calls.
                if (listener != null) {
                    try {
                        if (response != null && response.responseBean != null && response.responseBean.getInteger("code").intValue() == 0) {
                            listener.onSuccess();
                        } else {
                            listener.onFailed();
                        }
                    } catch (Exception ex) {
                        LogUtil.e(TAG, "error on execute function#onSuccess or onFailed", ex);
                        listener.onFailed();
                    }
                }
            }
        });
        return request;
    }

    /**
     * Asks 14043/getImConfig.json for the settings of a page id and source id. The method returns
     * nothing, so the listener is the only way to get the result.
     */
    public void sendLoginCheckRequest(String pageId, int sourceId, final LoginCheckListener listener) {
        if (PatchProxy.proxy(new Object[]{pageId, new Integer(sourceId), listener}, this, changeQuickRedirect, false, 3901, new Class[]{String.class, Integer.TYPE, LoginCheckListener.class}, Void.TYPE).isSupported) {
            return;
        }

        HashMap<String, Object> requestMap = new HashMap<String, Object>();
        requestMap.put("pageId", pageId);
        requestMap.put("source", sourceId);
        // The response is parsed into LoginCheckResult, so the callback gets typed fields instead
        // of raw JSON.
        final CTHTTPRequest request = CTHTTPRequest.buildHTTPRequest("14043/getImConfig.json", requestMap, LoginCheckResult.class);
        CTHTTPClient.getInstance().sendRequest(request, new CTHTTPCallback<LoginCheckResult>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onError(CTHTTPError error) {
                if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 3910, new Class[]{CTHTTPError.class}, Void.TYPE).isSupported) {
                    return;
                }
                LogUtil.d(TAG, "onFailure e = ", error.exception);
                if (listener != null) {
                    listener.onFailed();
                }
            }

            @Override // ctrip.android.httpv2.CTHTTPCallback
            public void onResponse(CTHTTPResponse<LoginCheckResult> response) {
                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 3909, new Class[]{CTHTTPResponse.class}, Void.TYPE).isSupported) {
                    return;
                }
                // A null bean fails at once. Otherwise a resultCode of 0 passes the whole bean to
                // onSuccess, and any other code calls onFailed.
                LoginCheckResult model = response.responseBean;
                if (model == null) {
                    listener.onFailed();
                    return;
                }
                LogUtil.d(TAG, "onResponse response = " + model.toString());
                try {
                    if (model.resultCode == 0) {
                        listener.onSuccess(model);
                    } else {
                        listener.onFailed();
                    }
                } catch (Exception ex) {
                    listener.onFailed();
                }
            }
        });
    }

    /**
     * Callback for sendLoginCheckRequest; onSuccess receives the parsed result only when its
     * resultCode was 0.
     */
    public interface LoginCheckListener {
        void onFailed();

        void onSuccess(LoginCheckResult loginCheckResult);
    }

    /**
     * Typed response of the login check. sendLoginCheckRequest decides success from resultCode
     * alone and leaves the other fields for the listener to read.
     */
    @ProguardKeep
    public static class LoginCheckResult {
        public static ChangeQuickRedirect changeQuickRedirect;
        public int productTypeId;
        public boolean needimProcess;
        public String resultMessage;
        public int resultCode;

        /**
         * Used in the debug log of onResponse. String fields print inside single quotes, as in
         * resultMessage='ok'.
         */
        public String toString() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3911, new Class[0], String.class);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
            return "LoginCheckResult{productTypeId=" + this.productTypeId + ", needimProcess=" + this.needimProcess + ", resultMessage='" + this.resultMessage + "', resultCode=" + this.resultCode + "}";
        }
    }

    /**
     * 上传图片到服务端
     */
    public void upImageToServer(List<FeedSelectImageModel> list, CtripFileUploader.UploadFileListCallBack callBack) {
        // Turns each selected image into an upload option and hands the whole batch to
        // CtripFileUploader in one call. callBack is passed straight through, so upload results
        // arrive there rather than in this class.
        if (PatchProxy.proxy(new Object[]{list, callBack}, this, changeQuickRedirect, false, 3902, new Class[]{List.class, CtripFileUploader.UploadFileListCallBack.class}, Void.TYPE).isSupported) {
            return;
        }
        // 文件上传
        CtripFileUploader ctripFileUploader = new CtripFileUploader();
        // 定义上传图片项的具体内容
        ArrayList<CtripFileUploader.ImageUploadOption> options = new ArrayList<>();
        // Builds one option per image, in list order; an empty list produces an empty batch.
        for (FeedSelectImageModel imageModel : list) {
            CtripFileUploader.ImageUploadOption option = new CtripFileUploader.ImageUploadOption();
            option.channel = "basebusiness";
            // Every image gets the same limit, DEFAULT_MAX_FILE_SIZE, which is 200 * 1024 =
            // 204800. The channel, isPublic true and needExif false are likewise the same for
            // every image.
            option.maxSize = DEFAULT_MAX_FILE_SIZE;
            option.isPublic = true;
            option.needExif = false;
            // Each option uploads the image model's resultPath.
            option.filePath = imageModel.resultPath;
            options.add(option);
        }
        ctripFileUploader.uploadImageFileList(options, new CtripFileUploader.ExtraConfig(), callBack);
    }
}
