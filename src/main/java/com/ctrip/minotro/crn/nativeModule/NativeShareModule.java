/*
 * Bridges React Native share requests from JavaScript to the CTShare library. oneShare builds one
 * share model from a JS map and sends it to a single named channel. customShare parses a JSON
 * string list of per-channel entries, then hands off to callShareAction on the UI thread.
 * callShareAction builds a bitmask of channels, collects any custom items and passes CTShare a
 * listener that picks a model for each channel. Both paths use the current activity from
 * ActivityStack, and getShareListener turns the share outcome into the JS callback's result and
 * info maps.
 */
package com.ctrip.minotro.crn.nativeModule;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.ctrip.minotro.aphone.manager.ActivityStack;
import com.facebook.fbreact.specs.NativeShareSpec;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.facebook.react.module.annotations.ReactModule;

import ctrip.android.basebusiness.utils.CommonUtil;
import ctrip.android.minotro.crn.plugin.CRNSharePlugin;
import ctrip.android.reactnative.manager.CRNPluginManager;
import ctrip.business.share.CTShare;
import ctrip.business.share.CTShareCustomItem;
import ctrip.business.share.CTShareModel;
import ctrip.crn.utils.ReactNativeJson;
import ctrip.foundation.util.JsonUtils;
import ctrip.foundation.util.LogUtil;
import ctrip.foundation.util.StringUtil;
import ctrip.foundation.util.threadUtils.ThreadUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@ReactModule(name = NativeShareModule.NAME)
public class NativeShareModule extends NativeShareSpec {
    /**
     * The JS-facing module name, used both by the annotation and by getName so the two cannot
     * drift apart.
     */
    public static final String NAME = "Share";

    public static class ShareParams {

        public String dataList;
        public String businessCode;
        public String meta;
    }

    public NativeShareModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    /**
     * Returns null for a null list. Otherwise, when asked for a channel, the listener walks the
     * entries in order and returns the first whose shareType maps to that channel. If none
     * matches, it falls back to the last entry typed "default", compared case-insensitively.
     * Example: for [default, WeixinFriend], a request for WeixinFriend returns the second entry's
     * model, while a request for QQ returns the default model.
     */
    private static CTShare.CTShareDataSourceListener getShareDataSourceListener(final JSONArray dataList, final boolean isDisableShareResultToast) {
        if (dataList == null) {
            return null;
        }
        CTShare.CTShareDataSourceListener shareDataListener = new CTShare.CTShareDataSourceListener() {
            @Override
            public CTShareModel getShareModel(CTShare.CTShareType shareType) {
                CTShareModel defaultShareModel = null;
                CTShareModel shareModel = null;
                JSONObject json;
                for (int i = 0; i < dataList.length(); i++) {
                    try {
                        json = dataList.getJSONObject(i);
                        String title = json.optString("title", "");
                        String content = json.optString("text", "");
                        String url = json.optString("linkUrl", "");
                        String imgUrl = json.optString("imageUrl", "");
                        String type = json.optString("shareType", "");
                        String miniProgramPath = json.optString("miniProgramPath", "");
                        String miniProgramId = json.optString("miniProgramID", "");
                        String miniprogramType = json.optString("miniprogramType", "");
                        CTShare.CTShareType ctType = CTShare.CTShareType.getShareTypeByName(type);
                        // Image values that are data URIs are decoded into a bitmap. Any other
                        // value is passed through as an image URL.
                        if(!StringUtil.emptyOrNull(imgUrl) && imgUrl.startsWith("data:")) {
                            Bitmap bitmap = CommonUtil.base64ToBitmap(imgUrl);
                            shareModel = new CTShareModel(title, content, url, bitmap);
                        } else {
                            shareModel = new CTShareModel(title, content, url, imgUrl);
                        }

                        if(!StringUtil.emptyOrNull(miniProgramPath)) {
                            shareModel.setMiniProgramPath(miniProgramPath, miniProgramId);
                        }
                        if(!StringUtil.emptyOrNull(miniprogramType)){
                            shareModel.setMiniprogramType(miniprogramType);
                        }
                        // The meta flag suppresses the library's result toast, so the model stores
                        // the inverse as "show toast".
                        shareModel.setShowResultToast(!isDisableShareResultToast);
                        // Breaking here skips the reset below, so after the loop shareModel is
                        // non-null only when an entry matched the requested channel.
                        if (ctType == shareType) {
                            break;
                        }else{
                            if ("default".equalsIgnoreCase(type)) {
                                defaultShareModel = shareModel;
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Clears the model built from a non-matching or failed entry, so the check
                    // after the loop can tell a real match from a leftover.
                    shareModel = null;
                }

                if (shareModel != null) {
                    return shareModel;
                } else {
                    return defaultShareModel;
                }
            }
        };
        return shareDataListener;
    }

    /**
     * Builds a channel mask by OR-ing the value of each recognised entry type. For example,
     * [WeixinFriend, QQ] gives WeixinFriend's value | QQ's value, and unrecognised names add
     * nothing. Custom and BuildPic names are matched case-sensitively; the rest ignore case.
     */
    private static int getShareTypeFromShareDataList(JSONArray dataList) {
        int shareType = CTShare.CTShareType.CTShareTypeNone.getValue();
        try {
            for (int i = 0; i < dataList.length(); i++) {
                JSONObject jsonObject = dataList.getJSONObject(i);
                String type = jsonObject.getString("shareType");
                if (CTShare.CTShareType.CTShareTypeCustom.getName().equals(type)) {
                    shareType |= CTShare.CTShareType.CTShareTypeCustom.getValue();
                } else if (CTShare.CTShareType.CTShareTypeBuildPic.getName().equals(type)) {
                    shareType |= CTShare.CTShareType.CTShareTypeBuildPic.getValue();
                } else if (CTShare.CTShareType.CTShareTypeWeixinFriend.getName().equalsIgnoreCase(type)) {
                    shareType |= CTShare.CTShareType.CTShareTypeWeixinFriend.getValue();
                } else if (CTShare.CTShareType.CTShareTypeWeixinCircle.getName().equalsIgnoreCase(type)) {
                    shareType |= CTShare.CTShareType.CTShareTypeWeixinCircle.getValue();
                } else if (CTShare.CTShareType.CTShareTypeSinaWeibo.getName().equalsIgnoreCase(type)) {
                    shareType |= CTShare.CTShareType.CTShareTypeSinaWeibo.getValue();
                } else if (CTShare.CTShareType.CTShareTypeQQ.getName().equalsIgnoreCase(type)) {
                    shareType |= CTShare.CTShareType.CTShareTypeQQ.getValue();
                } else if (CTShare.CTShareType.CTShareTypeQQZone.getName().equalsIgnoreCase(type)) {
                    shareType |= CTShare.CTShareType.CTShareTypeQQZone.getValue();
                } else if (CTShare.CTShareType.CTShareTypeSMS.getName().equalsIgnoreCase(type)) {
                    shareType |= CTShare.CTShareType.CTShareTypeSMS.getValue();
                } else if (CTShare.CTShareType.CTShareTypeEmail.getName().equalsIgnoreCase(type)) {
                    shareType |= CTShare.CTShareType.CTShareTypeEmail.getValue();
                } else if (CTShare.CTShareType.CTShareTypeCopy.getName().equalsIgnoreCase(type)) {
                    shareType |= CTShare.CTShareType.CTShareTypeCopy.getValue();
                } else if (CTShare.CTShareType.CTShareTypeIMFriend.getName().equalsIgnoreCase(type)) {
                    shareType |= CTShare.CTShareType.CTShareTypeIMFriend.getValue();
                } else if (CTShare.CTShareType.CTShareTypeIMDetail.getName().equalsIgnoreCase(type)) {
                    shareType |= CTShare.CTShareType.CTShareTypeIMDetail.getValue();
                } else if ("Default".equalsIgnoreCase(type)) {
                    // A "Default" entry discards every bit gathered so far, sets the None value
                    // and stops the scan.
                    shareType = CTShare.CTShareType.CTShareTypeNone.getValue();
                    break;
                }
            }
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
        }
        return shareType;
    }

    /**
     * Each outcome reports the numeric result and channel values as strings in the info map.
     * Success, cancel and parameter errors carry fixed messages, and any other result forwards the
     * library's own message.
     */
    private CTShare.CTShareResultListener getShareListener(final Callback callback) {
        CTShare.CTShareResultListener shareResultListener = new CTShare.CTShareResultListener() {
            @Override
            public void onShareResultBlock(CTShare.CTShareResult shareResult, CTShare.CTShareType shareType, String msg) {
                WritableNativeMap info = new WritableNativeMap();
                info.putString("shareResult", String.valueOf(shareResult.getValue()));
                info.putString("shareType", String.valueOf(shareType.getValue()));
                if (shareResult == CTShare.CTShareResult.CTShareResultSuccess) {
                    CRNPluginManager.gotoCallback(callback, CRNPluginManager.buildSuccessMap(""), info);
                } else if (shareResult == CTShare.CTShareResult.CTShareResultCancel) {
                    CRNPluginManager.gotoCallback(callback, CRNPluginManager.buildFailedMap("", "分享被取消"), info);
                } else if (shareResult == CTShare.CTShareResult.CTShareResultParamError) {
                    CRNPluginManager.gotoCallback(callback, CRNPluginManager.buildFailedMap("", "分享参数有错误"), info);
                } else {
                    CRNPluginManager.gotoCallback(callback, CRNPluginManager.buildFailedMap("", msg), info);
                }
            }
        };
        return shareResultListener;
    }

    /**
     * Entries whose shareType equals the custom name exactly are parsed whole into
     * CTShareCustomItem, and null parse results are dropped. Unlike the mask scan, an entry
     * without shareType only skips itself, because the exception is caught per entry.
     */
    private ArrayList<CTShareCustomItem> getCustomItems(JSONArray dataList) {
        ArrayList<CTShareCustomItem> customItems = new ArrayList<CTShareCustomItem>();
        for (int i = 0; i < dataList.length(); i++) {
            try {
                JSONObject json = dataList.getJSONObject(i);
                String type = json.getString("shareType");
                if (CTShare.CTShareType.CTShareTypeCustom.getName().equals(type)) {
                    CTShareCustomItem customItem = JsonUtils.parse(json.toString(), CTShareCustomItem.class);
                    if (customItem != null) {
                        customItems.add(customItem);
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return customItems;
    }

    /**
     * Returns without calling the callback when the context or list is null. The callback is then
     * invoked only through the result listener once the library reports an outcome.
     */
    public void callShareAction(Context context, JSONArray dataList, String meta, String businessCode, Callback callback) {
        if (context == null || dataList == null) {
            return;
        }
        int shareType = getShareTypeFromShareDataList(dataList);

        boolean isDisableShareResultToast = false;
        // meta is optional JSON. A missing key, or meta that fails to parse, leaves the result
        // toast enabled.
        if (!StringUtil.isEmpty(meta)) {
            try {
                JSONObject jsonObject = new JSONObject(meta);
                isDisableShareResultToast = jsonObject.optBoolean("isDisableShareResultToast");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Any throwable raised while setting up or starting the share is swallowed, and in that
        // case the callback is never called.
        try {
            final CTShare share = new CTShare(context, businessCode);
            ArrayList<CTShareCustomItem> customItems = getCustomItems(dataList);
            // Custom items are registered only when there is at least one, and before
            // doCustomShare so the library already has them when it starts.
            if (customItems != null && customItems.size() > 0)
                share.setCustomShare(customItems);
            share.doCustomShare(getShareDataSourceListener(dataList, isDisableShareResultToast), getShareListener(callback), shareType);
        } catch (Throwable e) {
        }
    }

    /**
     * All work runs on the UI thread. Channel, image, title, text, link and business code are read
     * with getString, and a thrown exception sends a failure result tagged "oneShare" instead. If
     * there is no current activity, nothing is shared and the callback is not invoked.
     */
    @Override
    public void oneShare(final ReadableMap param, final Callback callback) {
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    String shareType = param.getString("shareType");
                    String imageUrl = param.getString("imageUrl");
                    String title = param.getString("title");
                    String text = param.getString("text");
                    String linkUrl = param.getString("linkUrl");
                    String businessCode = param.getString("businessCode");
                    String miniProgramPath = param.hasKey("miniProgramPath")
                            ? param.getString("miniProgramPath") : "";
                    String miniProgramID = param.hasKey("miniProgramID")
                            ? param.getString("miniProgramID") : "";
                    // When meta is present it must hold the boolean key; otherwise getBoolean
                    // throws and the request fails through the catch below.
                    boolean isDisableShareResultToast = false;
                    if (param.hasKey("meta")) {
                        ReadableMap meta = param.getMap("meta");
                        isDisableShareResultToast = meta.getBoolean("isDisableShareResultToast");
                    }

                    CTShareModel ctShareModel = new CTShareModel(title, text, linkUrl, imageUrl);
                    if(!StringUtil.emptyOrNull(miniProgramPath)) {
                        // The mini-program ID is passed as an empty string when it is absent or
                        // empty, and it is set only alongside a non-empty path.
                        ctShareModel.setMiniProgramPath(miniProgramPath, StringUtil.emptyOrNull(miniProgramID) ? "" : miniProgramID);
                    }
                    ctShareModel.setShowResultToast(!isDisableShareResultToast);
                    CTShare.CTShareType ctShareType = CTShare.CTShareType.getShareTypeByName(shareType);
                    Activity activity = ActivityStack.Instance().curr();
                    if (activity != null) {
                        CTShare mCTShare = new CTShare(activity, businessCode);
                        mCTShare.doOneShare(ctShareModel, ctShareType, getShareListener(callback));
                    }
                } catch (Exception e) {
                    CRNPluginManager.gotoCallback(callback, CRNPluginManager.buildFailedMap("oneShare", ""));
                }
            }
        });
    }

    @NonNull
    @Override
    public String getName() {
        return NAME;
    }

    @Override
    public void customShare(final ReadableMap data, final Callback callback) {
        // The JS map is converted into CRNSharePlugin's parameter class, whose dataList is a JSON
        // array held as a string.
        final CRNSharePlugin.ShareParams shareParams = ReactNativeJson.convertToPOJO(data, CRNSharePlugin.ShareParams.class);
        try {
            // The list is parsed on the calling thread, so malformed JSON is reported at once as a
            // failure tagged "customShare" with the parser's message.
            final JSONArray dataList = new JSONArray(shareParams.dataList);


            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Activity activity = ActivityStack.Instance().curr();
                        // If there is no current activity, the request ends here without calling
                        // the callback.
                        if (activity == null) {
                            return;
                        }
                        callShareAction(activity, dataList, shareParams.meta, shareParams.businessCode, callback);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

        } catch (JSONException e) {
            CRNPluginManager.gotoCallback(callback, CRNPluginManager.buildFailedMap("customShare", e.getMessage()));
        }
    }
}
