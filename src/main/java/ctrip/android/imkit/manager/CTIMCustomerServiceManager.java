/*
 * Turns a customer service RequestModel into an IMPlusManager.StartChatOption, filling in defaults
 * and pulling the AI question, AI parameters and order data out of the request's ext JSON.
 * startCustomerService does the mapping. It reports FAILED to the callback only when the request
 * is null, and outside the production environment it shows a debug toast when given an Activity.
 * convertValueToString supports it by turning each non-empty value of the order object into its
 * string form and converting the result back into a fastjson object.
 */
package ctrip.android.imkit.manager;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.imkit.utils.ThreadUtils;
import ctrip.android.imlib.sdk.IMSDK;
import ctrip.android.imlib.sdk.callback.IMResultCallBack;
import ctrip.android.imlib.sdk.constant.EnvType;
import ctrip.android.imlib.sdk.login.IMLoginService;

import java.util.Iterator;

import org.json.JSONException;

public class CTIMCustomerServiceManager {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Caller-supplied input. bizType and ext are strings that startCustomerService parses, and
     * sceneType and knowledgeType default to 0.
     */
    public static class RequestModel {
        public String bizType;
        public String buType;
        public String ext;
        public String extraParams;
        public String pageId;
        public int sceneType = 0;
        public int knowledgeType = 0;
        public String userProfile;
    }

    public static void startCustomerService(final Context context, @NonNull RequestModel requestModel, IMResultCallBack resultCallBack) {
        if (PatchProxy.proxy(new Object[]{context, requestModel, resultCallBack}, null, changeQuickRedirect, true, 18605, new Class[]{Context.class, RequestModel.class, IMResultCallBack.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(14234);
        // A null request returns early with FAILED and null data and exception, despite the
        // @NonNull annotation. With a null callback, this is a silent return.
        if (requestModel == null) {
            if (resultCallBack != null) {
                resultCallBack.onResult(IMResultCallBack.ErrorCode.FAILED, null, null);
            }
            AppMethodBeat.o(14234);
            return;
        } else if (!(IMSDK.getSDKOptions().envType == EnvType.PRD || !(context instanceof Activity))) {
            ThreadUtils.runOnUiThread(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18607, new Class[0]).isSupported) {
                        return;
                    }
                    AppMethodBeat.i(14224);
                    Toast.makeText(context, "begin StartCounsel", Toast.LENGTH_SHORT).show();
                    AppMethodBeat.o(14224);
                }
            });
        }
        IMPlusManager.StartChatOption startChatOption = new IMPlusManager.StartChatOption();
        startChatOption.sceneType = requestModel.sceneType;
        startChatOption.knowledgeType = requestModel.knowledgeType;
        startChatOption.buType = requestModel.buType;
        startChatOption.pageId = requestModel.pageId;
        startChatOption.userProfile = requestModel.userProfile;
        startChatOption.extraParams = requestModel.extraParams;
        // bizType falls back to 1316 both when it is empty and when it is not a valid integer. For
        // example, "" or "abc" give 1316, while "12" gives 12.
        try {
            if (TextUtils.isEmpty(requestModel.bizType)) {
                startChatOption.bizType = 1316;
            } else {
                startChatOption.bizType = Integer.parseInt(requestModel.bizType);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
            startChatOption.bizType = 1316;
        }
        // When ext yields no JSON object, none of the AI or order fields are set on the option.
        JSONObject extObject = JSON.parseObject(requestModel.ext);
        if (extObject != null) {
            JSONObject questionObject = extObject.getJSONObject("question");
            // aiKey starts as FAQ and is replaced by the question's key only when that key is
            // non-empty. The question text and key are copied to the option even when they are
            // empty.
            String aiKey = "FAQ";
            if (questionObject != null) {
                String question = questionObject.getString("question");
                String questionKey = questionObject.getString("key");
                startChatOption.aiQuestionValue = question;
                startChatOption.aiQuestionKey = questionKey;
                if (!TextUtils.isEmpty(questionKey)) {
                    aiKey = questionKey;
                }
            }
            // An aiParam object already present in ext is extended in place; otherwise a new one
            // is created. Either way, key, UID and catetory are always set.
            JSONObject aiParam = extObject.getJSONObject("aiParam");
            if (aiParam == null) {
                aiParam = new JSONObject();
            }
            aiParam.put("key", aiKey);
            aiParam.put("UID", IMSDK.getService(IMLoginService.class).currentAccount());
            // knowledgeType 1 maps to zizhu, and any other value, including the default 0, maps to
            // xiaoi.
            aiParam.put("catetory", startChatOption.knowledgeType == 1 ? "zizhu" : "xiaoi");
            startChatOption.aiParam = aiParam;
            JSONObject orderInfo = extObject.getJSONObject("orderInfo");
            if (orderInfo != null) {
                // orderInfo is round-tripped through org.json so that convertValueToString can
                // stringify its values. If that throws, the unconverted orderInfo is used instead,
                // and a missing orderInfo leaves buExt null.
                try {
                    startChatOption.buExt = convertValueToString(new org.json.JSONObject(orderInfo.toJSONString()));
                } catch (Exception e) {
                    e.printStackTrace();
                    startChatOption.buExt = orderInfo;
                }
            } else {
                startChatOption.buExt = orderInfo;
            }
        }
        AppMethodBeat.o(14234);
    }

    /**
     * Replaces each key's value with its optString form whenever that form is non-empty. For
     * example, {"amount":12,"id":"a"} becomes {"amount":"12","id":"a"}, and keys whose string form
     * is empty keep their value. The source object is changed in place before being reparsed into
     * a fastjson JSONObject, and null input returns null.
     */
    public static JSONObject convertValueToString(org.json.JSONObject source) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{source}, null, changeQuickRedirect, true, 18606, new Class[]{org.json.JSONObject.class});
        if (proxyResult.isSupported) {
            return (JSONObject) proxyResult.result;
        }
        AppMethodBeat.i(14236);
        if (source == null) {
            AppMethodBeat.o(14236);
            return null;
        } else {
            Iterator<String> keys = source.keys();
            if (keys != null) {
                while (keys.hasNext()) {
                    String key = keys.next();
                    String value = source.optString(key);
                    if (!TextUtils.isEmpty(value)) {
                        try {
                            source.put(key, value);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            JSONObject result = JSON.parseObject(source.toString());
            AppMethodBeat.o(14236);
            return result;
        }
    }
}
