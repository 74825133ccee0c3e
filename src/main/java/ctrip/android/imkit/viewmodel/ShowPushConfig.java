/*
 * Decides whether an in-app push for a business type may appear on the page the user is currently
 * viewing. Two JSON configs stored in preferences are parsed into shared static state: one maps
 * bizType to a category, the other lists the pages where each category may push. isNoPush reads
 * the current page from UBTMobileAgent and resolves the bizType's category, either from fixed
 * lists or from pushBizMap. It returns false only when a configured page of that category matches.
 * Both parse methods must run before isNoPush can allow pushes outside the home pages.
 */
package ctrip.android.imkit.viewmodel;

import android.text.TextUtils;

import com.ctrip.ubt.mobile.UBTMobileAgent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.imkit.utils.LogUtil;
import ctrip.android.imlib.sdk.config.IMSDKConfig;
import ctrip.android.imlib.sdk.utils.BaseContextUtil;
import ctrip.android.imlib.sdk.utils.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShowPushConfig {

    public static ChangeQuickRedirect changeQuickRedirect;

    public static class PushBizTypeModel {
        public String category;
        public String bizType;
        public String description;
    }

    public static class PushPageModel {
        public String category;
        public String pageCode;
        public String pageID;
    }

    /**
     * Keyed by bizType. It is created lazily by addPushBizModel and cleared at the start of each
     * non-empty parse.
     */
    public static Map<String, PushBizTypeModel> pushBizMap;
    /**
     * Pages per category, in parse order. Because this is a list, duplicates are kept.
     */
    public static ArrayList<PushPageModel> pushPageList;


    //这些 bizType 的推送分类固定，不依赖 pushBizMap 配置
    private final static List<String> hotelBizType = Arrays.asList("1003");
    /**
     * Membership is exact string equality, so a value like "05" does not match "5".
     */
    private final static List<String> bnbBizType = Arrays.asList("5");
    /**
     * Tested after hotelBizType and before bnbBizType in isNoPush; the first list that contains
     * the bizType sets the category.
     */
    private final static List<String> vacationBizType = Arrays.asList("2",
            "3",
            "4",
            "100",
            "101",
            "102",
            "103",
            "104",
            "105",
            "107",
            "109",
            "1100",
            "1102",
            "1105",
            "1107",
            "1108",
            "1109",
            "1111",
            "1112");

    private static void addPushBizModel(PushBizTypeModel model) {
        if (PatchProxy.proxy(new Object[]{model}, null, changeQuickRedirect, true, 19134, new Class[]{PushBizTypeModel.class}).isSupported) {
            return;
        } else {
            AppMethodBeat.i(15931);
            if (model == null) {
                AppMethodBeat.o(15931);
                return;
            }
            // Both bizType and category must be non-empty. A bizType seen again replaces the
            // earlier entry, so the last category parsed for it wins.
            if (TextUtils.isEmpty(model.bizType)
                    || TextUtils.isEmpty(model.category)) {
                AppMethodBeat.o(15931);
                return;
            }
            if (pushBizMap == null) {
                pushBizMap = new HashMap<>();
            }
            pushBizMap.put(model.bizType, model);
            AppMethodBeat.o(15931);
        }
    }

    private static void addPushPageModel(PushPageModel model) {
        if (PatchProxy.proxy(new Object[]{model}, null, changeQuickRedirect, true, 19136, new Class[]{PushPageModel.class}).isSupported) {
            return;
        } else {
            AppMethodBeat.i(15943);
            if (model == null) {
                AppMethodBeat.o(15943);
                return;
            }
            if (TextUtils.isEmpty(model.category)) {
                AppMethodBeat.o(15943);
                return;
            }
            // A page needs at least one of pageCode or pageID. The other may be empty, which
            // parsing produces when its JSON key is absent.
            if (TextUtils.isEmpty(model.pageCode)
                    && TextUtils.isEmpty(model.pageID)) {
                AppMethodBeat.o(15943);
                return;
            }
            if (pushPageList == null) {
                pushPageList = new ArrayList<>();
            }
            pushPageList.add(model);
            AppMethodBeat.o(15943);
        }
    }

    //判断当前页面是否不应弹出该 bizType 的应用内推送
    public static boolean isNoPush(String bizType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{bizType}, null, changeQuickRedirect, true, 19138, new Class[]{String.class});
        if (result.isSupported) {
            return (Boolean) result.result;
        } else {
            AppMethodBeat.i(16027);

            LogUtil.d("isNoPush", "bizType = " + bizType);
            // Outside the main app every push is suppressed before any config is read.
            if (!IMSDKConfig.isMainApp()) {
                AppMethodBeat.o(16027);
                return true;
            }
            if (TextUtils.isEmpty(bizType)) {
                LogUtil.d("isNoPush", "noPush = " + true + " & bizType is null");
                AppMethodBeat.o(16027);
                return true;
            }

            // The current page comes from UBTMobileAgent's current page map. Without a "page"
            // entry nothing can be matched, so the push is suppressed.
            Map<String, String> ubtMap = UBTMobileAgent.getInstance().getCurrentPage();

            //当前控制推送的页面
            String currentPage;

            if (ubtMap == null || !ubtMap.containsKey("page")) {
                LogUtil.d("isNoPush", "noPush = " + true + " & UbtMap is null");
                AppMethodBeat.o(16027);
                return true;
            } else {
                currentPage = ubtMap.get("page");
                LogUtil.d("isNoPush", "currentPage = " + currentPage);
            }

            // Home pages allow every non-empty bizType in the main app, regardless of either
            // config.
            if ("home".equals(currentPage) || "myctrip_home".equals(currentPage)) {
                AppMethodBeat.o(16027);
                return false;
            }

            String pushPageCategory = "";
            // The fixed lists are checked first and skip both the pushBizMap lookup and the
            // empty-list check below. With no page list loaded, they still fall through to return
            // true.
            if (hotelBizType.contains(bizType)) {
                pushPageCategory = "im_inner_push_hotel";
            } else if (vacationBizType.contains(bizType)) {
                pushPageCategory = "im_inner_push_vacation";
            } else if (bnbBizType.contains(bizType)) {
                pushPageCategory = "im_inner_push_bnb";
            } else {
                //配置都没有的返回 true

                if (pushBizMap == null || !pushBizMap.containsKey(bizType)) {
                    LogUtil.d("isNoPush", "current BizType not in pushBizMap");
                    AppMethodBeat.o(16027);
                    return true;
                }

                PushBizTypeModel bizTypeModel = pushBizMap.get(bizType);
                if (bizTypeModel == null || TextUtils.isEmpty(bizTypeModel.category)) {
                    LogUtil.d("isNoPush", "current BizModel or category is null");
                    AppMethodBeat.o(16027);
                    return true;
                }

                // With no page list, no category can match, so the method returns early instead of
                // running the loop.
                if (pushPageList == null || pushPageList.size() <= 0) {
                    LogUtil.d("isNoPush", "current PushPageList null");
                    AppMethodBeat.o(16027);
                    return true;
                }

                pushPageCategory = bizTypeModel.category;
            }

            LogUtil.d("isNoPush", "current category is " + pushPageCategory);

            if (pushPageList != null) {
                for (PushPageModel pageModel : pushPageList) {
                    if (pageModel == null
                            || TextUtils.isEmpty(pageModel.category)) {
                        continue;
                    }

                    // Worked case: bizType "1003" maps to im_inner_push_hotel. If currentPage is
                    // "hotel_detail" and the list holds {category im_inner_push_hotel, pageCode
                    // hotel_detail}, the first such match returns false and the push shows. A page
                    // entry matches on either pageCode or pageID.
                    if (TextUtils.equals(pushPageCategory, pageModel.category)
                            && (TextUtils.equals(currentPage, pageModel.pageCode)
                            || TextUtils.equals(currentPage, pageModel.pageID))) {

                        LogUtil.d("isNoPush", "Got and Push, category is " + pushPageCategory);
                        AppMethodBeat.o(16027);
                        return false;
                    }

                }
            }
            // No page of the resolved category matched, so the push is suppressed.
            LogUtil.d("isNoPush", "finally return " + true);

            AppMethodBeat.o(16027);
            return true;
        }
    }

    /**
     * Nothing in this class calls this, so isNoPush sees whatever the last call left in
     * pushBizMap.
     */
    public static void parsePushBizConfig() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 19135, new Class[0]).isSupported) {
            return;
        } else {
            AppMethodBeat.i(15940);

            // Expects [{"category":"c","biztypeList":[{"biztype":"1","description":"d"}]}]. An
            // empty preference returns before clearing, leaving the previous map in place.
            String pushBizStr = (String) SharedPreferencesUtil.get(BaseContextUtil.getApplicationContext(), "im_push_biztype", "");
            if (TextUtils.isEmpty(pushBizStr)) {
                LogUtil.d("parsePushBizConfig", "pushBizStr is null");
                AppMethodBeat.o(15940);
                return;
            }
            LogUtil.d("parsePushBizConfig", "pushBizStr is: " + pushBizStr);

            // Clearing happens before parsing, so a malformed string leaves the map empty or
            // holding only entries read before the JSONException.
            if (pushBizMap != null) {
                pushBizMap.clear();
            }

            try {
                JSONArray categroies = new JSONArray(pushBizStr);
                if (categroies.length() > 0) {
                    for (int i = 0; i < categroies.length(); i++) {
                        JSONObject categoryObj = categroies.optJSONObject(i);
                        if (categoryObj == null
                                || !categoryObj.has("category")) {
                            continue;
                        }
                        // The outer object's category is applied to every biztype in its inner
                        // list. Inner entries without "biztype" are skipped.
                        String category = categoryObj.optString("category");
                        JSONArray bizTypeList = categoryObj.optJSONArray("biztypeList");

                        if (bizTypeList != null && bizTypeList.length() > 0) {
                            for (int bizi = 0; bizi < bizTypeList.length(); bizi++) {
                                JSONObject bizTypeObj = bizTypeList.optJSONObject(bizi);
                                if (bizTypeObj == null
                                        || !bizTypeObj.has("biztype")) {
                                    continue;
                                }

                                //Add to BizMap
                                PushBizTypeModel model = new PushBizTypeModel();
                                model.category = category;
                                // optString gives an empty string for a missing description, and
                                // the model is still added.
                                model.bizType = bizTypeObj.optString("biztype");
                                model.description = bizTypeObj.optString("description");

                                addPushBizModel(model);
                            }
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Reports 0 when no model was ever accepted and the map was never created.
            LogUtil.d("parsePushBizConfig", "pushBizMap size is " + (pushBizMap == null ? 0 : pushBizMap.size()));

            AppMethodBeat.o(15940);
        }
    }

    public static void parsePushPageConfig() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 19137, new Class[0]).isSupported) {
            return;
        } else {
            AppMethodBeat.i(15960);

            // Expects [{"category":"c","pageList":[{"pagecode":"p","pageid":"i"}]}]. As with the
            // biz config, an empty preference keeps the old list.
            String pageListStr = (String) SharedPreferencesUtil.get(BaseContextUtil.getApplicationContext(), "im_push_page", "");
            if (TextUtils.isEmpty(pageListStr)) {
                LogUtil.d("parsePushPageConfig", "pageListStr is null");
                AppMethodBeat.o(15960);
                return;
            }
            LogUtil.d("parsePushPageConfig", "pageListStr is: " + pageListStr);

            // Cleared before parsing, so a parse failure leaves the list empty or only partly
            // rebuilt.
            if (pushPageList != null) {
                pushPageList.clear();
            }

            try {
                JSONArray categroies = new JSONArray(pageListStr);
                if (categroies.length() > 0) {
                    for (int i = 0; i < categroies.length(); i++) {
                        JSONObject categoryObj = categroies.optJSONObject(i);
                        if (categoryObj == null
                                || !categoryObj.has("category")) {
                            continue;
                        }
                        String category = categoryObj.optString("category");
                        JSONArray pageList = categoryObj.optJSONArray("pageList");

                        if (pageList != null && pageList.length() > 0) {
                            for (int p = 0; p < pageList.length(); p++) {
                                JSONObject pageObj = pageList.optJSONObject(p);
                                // An entry is kept if it has either key. The missing one becomes
                                // an empty string via optString, and addPushPageModel still drops
                                // the entry if both values are empty.
                                if (pageObj == null
                                        || !(pageObj.has("pagecode")
                                        || pageObj.has("pageid"))) {
                                    continue;
                                }

                                //Add to PageList
                                PushPageModel model = new PushPageModel();
                                model.category = category;
                                model.pageCode = pageObj.optString("pagecode");
                                model.pageID = pageObj.optString("pageid");

                                addPushPageModel(model);
                            }
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Logs the resulting size, or 0 when the list was never created.
            LogUtil.d("parsePushPageConfig", "pushPageList size is " + (pushPageList == null ? 0 : pushPageList.size()));

            AppMethodBeat.o(15960);
        }
    }
}
