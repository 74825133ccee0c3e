/*
 * Bridges share requests from React Native pages to the CTShare component and reports each outcome
 * back through the JavaScript callback. customShare and systemShare convert the bridge map into
 * ShareParams, whose dataList is a JSON array held as a string, while oneShare reads the map
 * directly. Each of the three posts its work to the UI thread; customShare then goes through
 * callShareAction, which derives a share-type bitmask, custom menu items and a data source
 * listener from the same dataList. All three share getShareListener, which turns the CTShare
 * result into a success or failure callback.
 */
package ctrip.android.minotro.crn.plugin;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.ctrip.minotro.aphone.manager.ActivityStack;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.basebusiness.utils.CommonUtil;
import ctrip.android.pkg.util.PackageUtil;
import ctrip.android.reactnative.manager.CRNPluginManager;
import ctrip.android.reactnative.plugins.CRNPlugin;
import ctrip.android.reactnative.plugins.CRNPluginMethod;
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

public class CRNSharePlugin implements CRNPlugin {
    /**
     * Static redirect handle passed to every PatchProxy.proxy call here; whenever the returned
     * result reports isSupported, the method returns that result (or just returns) instead of
     * running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public CRNSharePlugin() {
    }

    /**
     * Filled from the bridge map by ReactNativeJson.convertToPOJO; dataList carries a JSON array
     * as text and meta a JSON object as text, both parsed later.
     */
    public static class ShareParams {
        public String businessCode;
        public String meta;
        public String dataList;
    }

    /**
     * Reached from customShare on the UI thread. A null context or dataList returns without ever
     * calling back. The bitmask, the custom items and the data source listener all come from the
     * same dataList, so the channels CTShare offers and the model it later asks for describe the
     * same entries.
     */
    public void callShareAction(Context context, final JSONArray dataList, String metaData, String businessCode,
                                final Callback callback) {
        if (PatchProxy.proxy(new Object[]{context, dataList, metaData, businessCode, callback}, this, changeQuickRedirect, false, 17006, new Class[]{Context.class, JSONArray.class, String.class, String.class, Callback.class}).isSupported)
            return;
        AppMethodBeat.i(10465);
        if (context == null || dataList == null) {
            AppMethodBeat.o(10465);
            return;
        }

        int shareType = getShareTypeFromShareDataList(dataList);
        boolean isDisableShareResultToast = false;
        // meta is optional; when it is empty or not valid JSON the flag stays false, so result
        // toasts remain on.
        if (!StringUtil.isEmpty(metaData)) {
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(metaData);
                // optBoolean yields false when the key is absent.
                isDisableShareResultToast = jsonObject.optBoolean("isDisableShareResultToast");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Anything thrown while building or starting the share is caught here, and the method
        // reaches its exit mark without calling back.
        try {
            CTShare share = new CTShare(context, businessCode);
            ArrayList<CTShareCustomItem> items = getCustomItems(dataList);
            // Custom items are attached only when at least one entry parsed into one.
            if (null != items && items.size() > 0) {
                share.setCustomShare(items);
            }
            // CTShare receives the listener that builds a model per picked channel, the listener
            // that reports the result, and the bitmask of offered channels.
            share.doCustomShare(getShareDataSourceListener(dataList, isDisableShareResultToast), getShareListener(callback), shareType);

        } catch (Throwable e) {
        }
        AppMethodBeat.o(10465);
    }

    /**
     * Collects the entries whose shareType equals the custom type name exactly (case-sensitive),
     * each parsed whole into a CTShareCustomItem; returns an empty list, never null, when none
     * qualify.
     */
    private ArrayList<CTShareCustomItem> getCustomItems(JSONArray dataArray) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{dataArray}, this, changeQuickRedirect, false, 17008, new Class[]{JSONArray.class});
        if (proxyResult.isSupported)
            return (ArrayList) proxyResult.result;
        AppMethodBeat.i(10469);
        ArrayList<CTShareCustomItem> items = new ArrayList<>();

        for (int index = 0; index < dataArray.length(); index++) {
            try {
                JSONObject oneData = dataArray.getJSONObject(index);
                // getString throws when shareType is missing or the entry is not an object, so
                // that entry is skipped and the loop goes on with the next one.
                String shareType = oneData.getString("shareType");
                if (CTShare.CTShareType.CTShareTypeCustom.getName().equals(shareType)) {
                    // A null parse result is dropped rather than added.
                    CTShareCustomItem item = JsonUtils.parse(oneData.toString(), CTShareCustomItem.class);
                    if (item != null) {
                        items.add(item);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        AppMethodBeat.o(10469);
        return items;
    }

    /**
     * JS entry point for a multi-channel share menu; parsing happens on the calling thread, the
     * share itself on the UI thread.
     */
    @CRNPluginMethod("customShare")
    public void customShare(Activity activity, String requestCode, ReadableMap paramMap, Callback callback) {
        if (PatchProxy.proxy(new Object[]{activity, requestCode, paramMap, callback}, this, changeQuickRedirect, false, 17003, new Class[]{Activity.class, String.class, ReadableMap.class, Callback.class}).isSupported)
            return;
        AppMethodBeat.i(10460);
        CRNSharePlugin.ShareParams shareParams = ReactNativeJson.convertToPOJO(paramMap, CRNSharePlugin.ShareParams.class);
        try {
            // If dataList is not valid JSON, the failure map named customShare carries the parser
            // message and no UI-thread work is scheduled.
            final JSONArray dataList = new JSONArray(shareParams.dataList);
            ThreadUtils.runOnUiThread(new Runnable() {
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17011, new Class[0]).isSupported)
                        return;
                    AppMethodBeat.i(10428);
                    // Runs later on the UI thread with the activity and parsed list captured from
                    // this call.
                    callShareAction(activity, dataList, shareParams.meta, shareParams.businessCode, callback);
                    AppMethodBeat.o(10428);
                }
            });
        } catch (JSONException e) {
            CRNPluginManager.gotoCallback(callback, CRNPluginManager.buildFailedMap("customShare", e.getMessage()));
        }
        AppMethodBeat.o(10460);

    }

    /**
     * Shares one model to one named channel; everything, including reading the map, runs on the UI
     * thread so any error is caught in the same block.
     */
    @CRNPluginMethod("oneShare")
    public void oneShare(final Activity activity, String requestCode, final ReadableMap paramMap, final Callback callback) {
        if (PatchProxy.proxy(new Object[]{activity, requestCode, paramMap, callback}, this, changeQuickRedirect, false, 17004, new Class[]{Activity.class, String.class, ReadableMap.class, Callback.class}).isSupported)
            return;
        AppMethodBeat.i(10461);
        ThreadUtils.runOnUiThread(new Runnable() {
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17012, new Class[0]).isSupported)
                    return;
                AppMethodBeat.i(10439);
                try {
                    // Required keys are read without hasKey checks; a missing or wrongly typed
                    // value throws and ends in the failure callback below.
                    String shareSysTypeString = paramMap.getString("shareType");
                    String imageUrl = paramMap.getString("imageUrl");
                    String title = paramMap.getString("title");
                    String text = paramMap.getString("text");
                    String linkUrl = paramMap.getString("linkUrl");
                    String baseCode = paramMap.getString("businessCode");
                    String miniProgramPath = "";
                    // Only the mini program fields and meta are optional; they fall back to empty
                    // strings or false.
                    if (paramMap.hasKey("miniProgramPath")) {
                        miniProgramPath = paramMap.getString("miniProgramPath");
                    }
                    String appID = "";
                    if (paramMap.hasKey("miniProgramID")) {
                        appID = paramMap.getString("miniProgramID");
                    }

                    boolean isDisableShareResultToast = false;
                    if (paramMap.hasKey("meta")) {
                        isDisableShareResultToast = paramMap.getMap("meta").getBoolean("isDisableShareResultToast");
                    }
                    CTShareModel shareModel = new CTShareModel(title, text, linkUrl, imageUrl);
                    if (!StringUtil.emptyOrNull(miniProgramPath)) {
                        // An empty or null appID is passed on as an empty string.
                        shareModel.setMiniProgramPath(miniProgramPath, StringUtil.emptyOrNull(appID) ? "" : appID);
                    }
                    // The meta flag disables toasts, so it is inverted into setShowResultToast.
                    shareModel.setShowResultToast(!isDisableShareResultToast);
                    CTShare.CTShareType shareType = CTShare.CTShareType.getShareTypeByName(shareSysTypeString);
                    // The share runs on the top activity of ActivityStack rather than the one
                    // passed in; when the stack has none, nothing is shared and the callback is
                    // never called.
                    Activity curr = ActivityStack.Instance().curr();
                    if (curr != null) {
                        CTShare share = new CTShare(curr, baseCode);
                        share.doOneShare(shareModel, shareType, getShareListener(callback));
                    }

                } catch (Exception e) {
                    // Failures here report an empty message, unlike customShare, which passes the
                    // parser text.
                    CRNPluginManager.gotoCallback(callback, CRNPluginManager.buildFailedMap("oneShare", ""));
                }
                AppMethodBeat.o(10439);
            }
        });
        AppMethodBeat.o(10461);
    }

    /**
     * Shares the first dataList entry through CTShare.doCommonShare with an image loaded from a
     * local file.
     */
    @CRNPluginMethod("systemShare")
    public void systemShare(Activity activity, String requestCode, ReadableMap paramMap, Callback callback) {
        if (PatchProxy.proxy(new Object[]{activity, requestCode, paramMap, callback}, this, changeQuickRedirect, false, 17005, new Class[]{Activity.class, String.class, ReadableMap.class, Callback.class}).isSupported)
            return;
        AppMethodBeat.i(10463);
        ShareParams shareParams = ReactNativeJson.convertToPOJO(paramMap, CRNSharePlugin.ShareParams.class);
        ThreadUtils.runOnUiThread(new Runnable() {
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17013, new Class[0]).isSupported)
                    return;
                AppMethodBeat.i(10444);
                try {
                    JSONArray dataList = new JSONArray(shareParams.dataList);
                    // Only index 0 is used; an empty array throws and leads to the failure
                    // callback.
                    JSONObject oneData = dataList.getJSONObject(0);
                    String imageUrl = oneData.getString("imageRelativePath");
                    // The part before the first slash is dropped and the rest is placed under the
                    // hybrid module folder; for "pkg/img/a.png" the path becomes that folder path
                    // followed by "img/a.png".
                    int inx0 = imageUrl.indexOf("/");
                    if (inx0 >= 0) {
                        imageUrl = PackageUtil.getHybridModleFolderPath() + imageUrl.substring(inx0 + 1);
                    }

                    String content = oneData.getString("text");
                    String title = oneData.getString("title");
                    String url = oneData.getString("linkUrl");
                    String miniProgramPath = oneData.optString("miniProgramPath", "");
                    String miniProgramID = oneData.optString("miniProgramID", "");

                    int inx1 = imageUrl.indexOf("file://");
                    if (inx1 >= 0) {
                        imageUrl = imageUrl.substring(inx1 + 7);
                    }

                    Activity curr = ActivityStack.Instance().curr();
                    if (curr != null) {
                        // No business code is passed for this path.
                        CTShare share = new CTShare(curr, null);
                        // decodeFile returns null when the file cannot be read or decoded; the
                        // model is still built and shared with that null bitmap.
                        Bitmap bitmap = BitmapFactory.decodeFile(imageUrl);
                        CTShareModel model = new CTShareModel(title, content, url, bitmap);
                        if (!StringUtil.emptyOrNull(miniProgramPath)) {
                            model.setMiniProgramPath(miniProgramPath, miniProgramID);
                        }
                        share.doCommonShare(model, getShareListener(callback));
                    }
                } catch (Exception e) {
                    CRNPluginManager.gotoCallback(callback, CRNPluginManager.buildFailedMap("systemShare", ""));
                }
                AppMethodBeat.o(10444);
            }
        });
        AppMethodBeat.o(10463);
    }


    @Override
    public String getPluginName() {
        return "Share";
    }

    /**
     * Returns null for a null list; otherwise the returned listener reads the captured dataList
     * again each time CTShare asks for a model, so entries are parsed per request.
     */
    private static CTShare.CTShareDataSourceListener getShareDataSourceListener(final JSONArray dataList, final boolean isDisableShareResultToast) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{dataList, new Byte(isDisableShareResultToast ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 17002, new Class[]{JSONArray.class, Boolean.TYPE});
        if (proxyResult.isSupported)
            return (CTShare.CTShareDataSourceListener) proxyResult.result;
        AppMethodBeat.i(10457);
        if (dataList == null) {
            AppMethodBeat.o(10457);
            return null;
        }
        CTShare.CTShareDataSourceListener listener = new CTShare.CTShareDataSourceListener() {
            // Returns the first entry whose shareType names the requested channel; failing that,
            // the last entry named "default" (any case); failing both, null. With entries [default
            // A, WeixinFriend B], a WeixinFriend request gets B and a QQ request gets A.
            public CTShareModel getShareModel(CTShare.CTShareType shareTypeArgs) {
                PatchProxyResult modelProxyResult = PatchProxy.proxy(new Object[]{shareTypeArgs}, this, changeQuickRedirect, false, 17010, new Class[]{CTShare.CTShareType.class});
                if (modelProxyResult.isSupported)
                    return (CTShareModel) modelProxyResult.result;
                AppMethodBeat.i(10425);
                CTShareModel shareModelDefault = null;
                CTShareModel shareModelResult = null;
                // only a model whose share type matches wins over the "default" entry
                CTShareModel shareModelMatched = null;
                for (int index = 0; index < dataList.length(); index++) {
                    try {
                        JSONObject oneData = dataList.getJSONObject(index);
                        String title = oneData.optString("title", "");
                        String text = oneData.optString("text", "");
                        String linkUrl = oneData.optString("linkUrl", "");
                        String imageUrl = oneData.optString("imageUrl", "");
                        // optString means a missing field becomes an empty string, so only an
                        // entry that is not a JSON object is skipped.
                        String shareSysType = oneData.optString("shareType", "");
                        String miniProgramPath = oneData.optString("miniProgramPath", "");
                        String miniProgramID = oneData.optString("miniProgramID", "");
                        String miniprogramType = oneData.optString("miniprogramType", "");

                        CTShare.CTShareType shareType = CTShare.CTShareType.getShareTypeByName(shareSysType);
                        // A "data:" URI is decoded by CommonUtil into a bitmap; any other value
                        // goes to the model as an image URL.
                        if (!StringUtil.emptyOrNull(imageUrl) && imageUrl.startsWith("data:")) {
                            Bitmap bitmap = CommonUtil.base64ToBitmap(imageUrl);
                            shareModelResult = new CTShareModel(title, text, linkUrl, bitmap);
                        } else {
                            shareModelResult = new CTShareModel(title, text, linkUrl, imageUrl);
                        }

                        if (!StringUtil.emptyOrNull(miniProgramPath)) {
                            shareModelResult.setMiniProgramPath(miniProgramPath, miniProgramID);
                        }

                        if (!StringUtil.emptyOrNull(miniprogramType)) {
                            shareModelResult.setMiniprogramType(miniprogramType);
                        }

                        // Every model built here carries the same toast setting taken from meta.
                        shareModelResult.setShowResultToast(!isDisableShareResultToast);
                        // break makes the first matching entry win; a later "default" entry
                        // overwrites an earlier one because the loop keeps going.
                        if (shareType == shareTypeArgs) {
                            shareModelMatched = shareModelResult;
                            break;
                        } else if ("default".equalsIgnoreCase(shareSysType)) {
                            shareModelDefault = shareModelResult;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // A match takes priority over the default fallback.
                if (shareModelMatched != null)
                    shareModelDefault = shareModelMatched;
                AppMethodBeat.o(10425);
                return shareModelDefault;
            }
        };
        AppMethodBeat.o(10457);
        return listener;
    }

    /**
     * Builds the result listener used by all three share paths; it forwards one outcome to the JS
     * callback, along with a map of the numeric result and channel.
     */
    private CTShare.CTShareResultListener getShareListener(final Callback callback) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 17007, new Class[]{Callback.class});
        if (proxyResult.isSupported)
            return (CTShare.CTShareResultListener) proxyResult.result;
        AppMethodBeat.i(10467);
        CTShare.CTShareResultListener listener = new CTShare.CTShareResultListener() {
            public void onShareResultBlock(CTShare.CTShareResult resoult, CTShare.CTShareType shareType, String resultMessage) {
                if (PatchProxy.proxy(new Object[]{resoult, shareType, resultMessage}, this, changeQuickRedirect, false, 17014, new Class[]{CTShare.CTShareResult.class, CTShare.CTShareType.class, String.class}).isSupported)
                    return;
                AppMethodBeat.i(10447);
                WritableNativeMap reuslt = new WritableNativeMap();
                // Both values are sent as decimal strings of their getValue codes.
                reuslt.putString("shareResult", String.valueOf(resoult.getValue()));
                reuslt.putString("shareType", String.valueOf(shareType.getValue()));
                // Cancel and parameter error carry fixed messages, success carries an empty
                // success map, and any other result forwards CTShare's own message as a failure.
                switch (resoult) {
                    case CTShareResultCancel:
                        CRNPluginManager.gotoCallback(callback, CRNPluginManager.buildFailedMap("", "分享被取消"), reuslt);
                        break;
                    case CTShareResultParamError:
                        CRNPluginManager.gotoCallback(callback, CRNPluginManager.buildFailedMap("", "分享参数有错误"), reuslt);
                        break;
                    case CTShareResultSuccess:
                        CRNPluginManager.gotoCallback(callback, CRNPluginManager.buildSuccessMap(""), reuslt);
                        break;
                    default:
                        CRNPluginManager.gotoCallback(callback, CRNPluginManager.buildFailedMap("", resultMessage), reuslt);

                }
                AppMethodBeat.o(10447);
            }
        };
        AppMethodBeat.o(10467);
        return listener;
    }

    /**
     * ORs together the bit of each known channel named in the list, starting from the None value.
     * A list naming WeixinFriend and QQ yields their two bits combined.
     */
    private static int getShareTypeFromShareDataList(JSONArray dataList) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{dataList}, null, changeQuickRedirect, true, 17001, new Class[]{JSONArray.class});
        if (proxyResult.isSupported)
            return ((Integer) proxyResult.result).intValue();
        AppMethodBeat.i(10454);
        int shareType = CTShare.CTShareType.CTShareTypeNone.getValue();
        try {
            for (int index = 0; index < dataList.length(); index++) {
                JSONObject oneData = dataList.getJSONObject(index);
                String shareSysType = oneData.getString("shareType");

                // Custom and BuildPic names must match case exactly; the remaining channel names
                // are compared ignoring case.
                if (CTShare.CTShareType.CTShareTypeCustom.getName().equals(shareSysType)) {
                    shareType |= CTShare.CTShareType.CTShareTypeCustom.getValue();
                } else if (CTShare.CTShareType.CTShareTypeBuildPic.getName().equals(shareSysType)) {
                    shareType |= CTShare.CTShareType.CTShareTypeBuildPic.getValue();
                } else if (CTShare.CTShareType.CTShareTypeWeixinFriend.getName().equalsIgnoreCase(shareSysType)) {
                    shareType |= CTShare.CTShareType.CTShareTypeWeixinFriend.getValue();
                } else if (CTShare.CTShareType.CTShareTypeWeixinCircle.getName().equalsIgnoreCase(shareSysType)) {
                    shareType |= CTShare.CTShareType.CTShareTypeWeixinCircle.getValue();
                } else if (CTShare.CTShareType.CTShareTypeSinaWeibo.getName().equalsIgnoreCase(shareSysType)) {
                    shareType |= CTShare.CTShareType.CTShareTypeSinaWeibo.getValue();
                } else if (CTShare.CTShareType.CTShareTypeQQ.getName().equalsIgnoreCase(shareSysType)) {
                    shareType |= CTShare.CTShareType.CTShareTypeQQ.getValue();
                } else if (CTShare.CTShareType.CTShareTypeQQZone.getName().equalsIgnoreCase(shareSysType)) {
                    shareType |= CTShare.CTShareType.CTShareTypeQQZone.getValue();
                } else if (CTShare.CTShareType.CTShareTypeSMS.getName().equalsIgnoreCase(shareSysType)) {
                    shareType |= CTShare.CTShareType.CTShareTypeSMS.getValue();
                } else if (CTShare.CTShareType.CTShareTypeEmail.getName().equalsIgnoreCase(shareSysType)) {
                    shareType |= CTShare.CTShareType.CTShareTypeEmail.getValue();
                } else if (CTShare.CTShareType.CTShareTypeCopy.getName().equalsIgnoreCase(shareSysType)) {
                    shareType |= CTShare.CTShareType.CTShareTypeCopy.getValue();
                } else if (CTShare.CTShareType.CTShareTypeIMFriend.getName().equalsIgnoreCase(shareSysType)) {
                    shareType |= CTShare.CTShareType.CTShareTypeIMFriend.getValue();
                } else if (CTShare.CTShareType.CTShareTypeIMDetail.getName().equalsIgnoreCase(shareSysType)) {
                    shareType |= CTShare.CTShareType.CTShareTypeIMDetail.getValue();
                } else if ("Default".equalsIgnoreCase(shareSysType)) {
                    shareType = CTShare.CTShareType.CTShareTypeNone.getValue();
                    break;
                }

            }
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
        }

        AppMethodBeat.o(10454);
        return shareType;
    }

}
