/*
 * Posts two kinds of map requests to IM server endpoints and turns the JSON replies into results
 * for an IMResultCallBack: getStaticMap asks for a static map image URL, and getNearbyPOI asks for
 * places around a coordinate and builds a list of POIInfo. Both build a parameter map, call
 * IMHttpClientManager.asyncPostRequest, and finish in an anonymous callback whose Object overload
 * casts the reply to JSONObject and forwards it to a typed overload. Each public method and typed
 * callback first lets the patch proxy handle the call, then pairs AppMethodBeat.i with
 * AppMethodBeat.o on every return path.
 */
package com.chat.map;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.imlib.sdk.callback.IMResultCallBack;
import ctrip.android.imlib.sdk.communication.http.IMHttpClientManager;
import ctrip.android.imlib.sdk.config.IMUrlConfig;
import ctrip.android.map.CtripMapLatLng;
import ctrip.geo.convert.GeoType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class POIManager {
    /**
     * Patch redirect passed to each PatchProxy.proxy call below; when a call reports isSupported,
     * the method returns at once, with the proxy's result where it has one, and none of the code
     * after it runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Requests a static map image: zoom is sent as "type", img as "channel" and info as given; the
     * outcome reaches only call, never a return value, and call may be null.
     */
    public static void getStaticMap(String info, String img, int zoom, IMResultCallBack<String> call) {
        if (PatchProxy.proxy(new Object[]{info, img, new Integer(zoom), call}, null, changeQuickRedirect, true, 6216, new Class[]{String.class, String.class, Integer.TYPE, IMResultCallBack.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(6451);
        String url = IMUrlConfig.getStaticMapUrl();
        HashMap<String, Object> params = new HashMap<>();
        params.put("type", zoom);
        params.put("channel", img);
        params.put("info", info);
        IMHttpClientManager.instance().asyncPostRequest(url, params, new IMResultCallBack() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onResult(ErrorCode code, JSONObject result, Exception error) {
                if (PatchProxy.proxy(new Object[]{code, result, error}, this, changeQuickRedirect, false, 6219, new Class[]{ErrorCode.class, JSONObject.class, Exception.class}).isSupported) {
                    return;
                }
                AppMethodBeat.i(6428);
                // Success needs a SUCCESS transport code, a non-null body, a "status" object and a
                // status code of 0; a missing code reads as -1 and so fails.
                if (code == ErrorCode.SUCCESS && result != null) {
                    JSONObject st = result.optJSONObject("status");
                    if (st != null && st.optInt("code", -1) == 0) {
                        String image = result.optString("url");
                        // optString yields "" for a missing url, which becomes FAILED; call still
                        // gets the empty string rather than null, e.g. status code 0 with no url
                        // gives (FAILED, "").
                        if (TextUtils.isEmpty(image)) {
                            code = ErrorCode.FAILED;
                        }
                        if (call != null) {
                            call.onResult(code, image, null);
                        }

                        AppMethodBeat.o(6428);
                        return;
                    }
                }

                // Each other case reports FAILED with a null value; error can be null here when
                // the transport succeeded but the status check did not.
                if (call != null) {
                    call.onResult(ErrorCode.FAILED, null, error);
                }
                AppMethodBeat.o(6428);
            }

            @Override
            public void onResult(ErrorCode errorCode, Object jsonObject, Exception e) {
                if (PatchProxy.proxy(new Object[]{errorCode, jsonObject, e}, this, changeQuickRedirect, false, 6220, new Class[]{ErrorCode.class, Object.class, Exception.class}).isSupported) {
                    return;
                }
                // The cast selects the JSONObject overload, so all reply handling lives there.
                onResult(errorCode, (JSONObject) jsonObject, e);
            }
        }, 15 * 1000);
        AppMethodBeat.o(6451);
    }

    /**
     * Starts a nearby-place search and returns what asyncPostRequest returns, or returns null
     * without sending anything and without calling callBack when center is null or its coordinate
     * type is UNKNOWN.
     */
    public static String getNearbyPOI(final CtripMapLatLng center, String keyword, String cityName, String current_title, String current_address, final IMResultCallBack<List<POIInfo>> callBack) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{center, keyword, cityName, current_title, current_address, callBack}, null, changeQuickRedirect, true, 6215, new Class[]{CtripMapLatLng.class, String.class, String.class, String.class, String.class, IMResultCallBack.class});
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        AppMethodBeat.i(6440);
        if (center == null) {
            AppMethodBeat.o(6440);
            return null;
        }
        if (center.getCoordinateType() == GeoType.UNKNOWN) {
            AppMethodBeat.o(6440);
            return null;
        }
        String url = IMUrlConfig.getNearbyPOIUrl();
        HashMap<String, Object> params = new HashMap<>();
        params.put("latitude", center.getLatitude());
        params.put("longitude", center.getLongitude());
        params.put("cityName", cityName);
        // WGS84 is sent as 2, any other known coordinate type as 1.
        params.put("type", center.getCoordinateType() == GeoType.WGS84 ? 2 : 1);
        params.put("radius", 4000);
        params.put("keyword", keyword);
        // Paging values come from static fields on LocChooseActivity, so each call sends whatever
        // they hold at that moment.
        params.put("baiduPageNo", LocChooseActivity.BAIDU_PAGE_NO);
        params.put("gooleNextPageToken", LocChooseActivity.GOOGLE_TOKEN);
        params.put("language", IMLocaleUtil.getLocaleHyphen());
        params.put("buName", "basebiz");
        String task = IMHttpClientManager.instance().asyncPostRequest(url, params, new IMResultCallBack() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onResult(ErrorCode errorCode, Object result, Exception e) {
                if (PatchProxy.proxy(new Object[]{errorCode, result, e}, this, changeQuickRedirect, false, 6218, new Class[]{ErrorCode.class, Object.class, Exception.class}).isSupported) {
                    return;
                }
                onResult(errorCode, (JSONObject) result, e);
            }

            public void onResult(ErrorCode errorCode, JSONObject jsonObject, Exception e) {
                if (PatchProxy.proxy(new Object[]{errorCode, jsonObject, e}, this, changeQuickRedirect, false, 6217, new Class[]{ErrorCode.class, JSONObject.class, Exception.class}).isSupported) {
                    return;
                }
                AppMethodBeat.i(6461);
                // A non-SUCCESS code or null body reports FAILED with e; a good reply reports
                // SUCCESS even when the list ends up empty.
                if (errorCode == ErrorCode.SUCCESS && jsonObject != null) {
                    List<POIInfo> infos = new ArrayList<>();
                    POIInfo centerInfo = new POIInfo();
                    centerInfo.from = center.getCoordinateType();
                    // Caller title and address are used only when both are non-empty, together
                    // with center's own coordinates; otherwise the server's "currentAddress" fills
                    // the entry, and optDouble gives NaN for a missing lat or lon.
                    if (!TextUtils.isEmpty(current_title) && !TextUtils.isEmpty(current_address)) {
                        centerInfo.latitude = center.getLatitude();
                        centerInfo.longitude = center.getLongitude();
                        centerInfo.title = current_title;
                        centerInfo.subTitle = current_address;
                    } else {
                        JSONObject currentAddress = jsonObject.optJSONObject("currentAddress");
                        if (currentAddress != null) {
                            centerInfo.latitude = currentAddress.optDouble("lat");
                            centerInfo.longitude = currentAddress.optDouble("lon");
                            centerInfo.placeID = currentAddress.optString("placeId");
                            centerInfo.title = currentAddress.optString("formattedAddress");
                            centerInfo.vicinity = currentAddress.optString("vicinity");
                        }
                    }
                    // The center entry goes first and only with a non-empty title; e.g. no caller
                    // title and no "currentAddress" object leaves it out.
                    if (!TextUtils.isEmpty(centerInfo.title)) {
                        infos.add(centerInfo);
                    }

                    JSONArray poiList = jsonObject.optJSONArray("poiList");
                    if (poiList != null && poiList.length() > 0) {
                        // Server POIs follow in reply order; elements that are not JSON objects
                        // are skipped, and each entry takes center's coordinate type, not one from
                        // the reply.
                        for (int i = 0; i < poiList.length(); i++) {
                            JSONObject poiInfo = poiList.optJSONObject(i);
                            if (poiInfo != null) {
                                POIInfo info = new POIInfo();
                                info.latitude = poiInfo.optDouble("lat");
                                info.longitude = poiInfo.optDouble("lon");
                                info.placeID = poiInfo.optString("placeId");
                                info.title = poiInfo.optString("name");
                                info.subTitle = poiInfo.optString("formattedAddress");
                                info.url = poiInfo.optString("url");
                                info.vicinity = poiInfo.optString("vicinity");
                                info.from = center.getCoordinateType();
                                infos.add(info);
                            }

                        }
                    }
                    boolean haveNextPage = jsonObject.optBoolean("haveNextPage");
                    int baiduPageNo = jsonObject.optInt("baiduPageNo");
                    String gooleNextPageToken = jsonObject.optString("googleNextPageToken");
                    if (!haveNextPage) {
                        if (TextUtils.isEmpty(gooleNextPageToken)) {
                        }
                    }

                    if (callBack != null) {
                        callBack.onResult(ErrorCode.SUCCESS, infos, null);
                    }
                } else {
                    if (callBack != null) {
                        callBack.onResult(ErrorCode.FAILED, null, e);
                    }
                }
                AppMethodBeat.o(6461);
            }
        }, 15 * 1000);
        AppMethodBeat.o(6440);
        return task;
    }
}
