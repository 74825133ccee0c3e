/*
 * Keeps a process-wide table of announcement text per business type, filled from a JSON array
 * stored in shared preferences and read back by bizType. parseAnnouncement must run before
 * checkAnnouncement returns anything useful; until the map exists every lookup gives an empty
 * string. Parsing and lookup share the same static map, so entries added directly with addModel
 * and those parsed from preferences mix and overwrite each other by key.
 */
package ctrip.android.imkit.viewmodel;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.imkit.utils.LogUtil;
import ctrip.android.imlib.sdk.utils.BaseContextUtil;
import ctrip.android.imlib.sdk.utils.SharedPreferencesUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShowAnnounceConfig {

    public static ChangeQuickRedirect changeQuickRedirect;

    public static class AnnounceModel {
        public String bizType;
        public String announceContent;
    }

    /**
     * Created lazily by addModel, and null until the first accepted model. Access is not
     * synchronized.
     */
    public static Map<String, AnnounceModel> AnnouncementMap;

    public static void addModel(AnnounceModel model) {
        if (PatchProxy.proxy(new Object[]{model}, null, changeQuickRedirect, true, 19131, new Class[]{AnnounceModel.class}).isSupported) {
            return;
        } else {
            AppMethodBeat.i(15907);
            // Models with a null or empty bizType are dropped, so no key is ever empty. A repeated
            // bizType replaces the earlier model.
            if (model == null || TextUtils.isEmpty(model.bizType)) {
                AppMethodBeat.o(15907);
                return;
            }
            if (AnnouncementMap == null) {
                AnnouncementMap = new HashMap<>();
            }
            AnnouncementMap.put(model.bizType, model);
            AppMethodBeat.o(15907);
        }
    }

    /**
     * 查询 bizType 对应的公告内容
     *
     * @param bizType biztype
     * @return 公告内容，没有时为空串
     */
    public static String checkAnnouncement(String bizType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{bizType}, null, changeQuickRedirect, true, 19132, new Class[]{String.class});
        if (result.isSupported) {
            return (String) result.result;
        } else {
            AppMethodBeat.i(15908);
            LogUtil.d("ChatDetailFragment", "checkAnnouncement with bizType = " + bizType);
            if (AnnouncementMap == null) {
                LogUtil.d("ChatDetailFragment", "checkAnnouncement with bizType = " + bizType + " & empty Map!");
                AppMethodBeat.o(15908);
                return "";
            }
            String announceContent = "";
            // Concatenating with "" turns a null bizType into the key "null", so a null argument
            // is looked up rather than throwing.
            if (AnnouncementMap.containsKey("" + bizType)) {
                AnnounceModel tmpModel = AnnouncementMap.get("" + bizType);
                // A stored model whose content is null yields null here rather than the empty
                // string.
                if (tmpModel != null) {
                    announceContent = tmpModel.announceContent;
                }
            }
            LogUtil.d("ChatDetailFragment", "checkAnnouncement with bizType = " + bizType + " & announceContent = " + announceContent);
            AppMethodBeat.o(15908);
            return announceContent;
        }
    }

    /**
     * 解析配置信息
     */
    public static void parseAnnouncement() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 19133, new Class[0]).isSupported) {
            return;
        } else {
            AppMethodBeat.i(15921);

            // Reads the stored array, e.g. [{"biztype":"1","content":"text"}]. An empty or missing
            // preference returns at once and leaves the existing map untouched.
            String announceStr = (String) SharedPreferencesUtil.get(BaseContextUtil.getApplicationContext(), "chat_announce_config", "");
            if (TextUtils.isEmpty(announceStr)) {
                AppMethodBeat.o(15921);
                return;
            }
            // Cleared only after a non-empty string is found, so a config that later fails to
            // parse leaves the map emptied or only partly filled.
            if (AnnouncementMap != null) {
                AnnouncementMap.clear();
            }
            try {
                JSONArray biztypeList = new JSONArray(announceStr);
                if (biztypeList.length() > 0) {
                    for (int i = 0; i < biztypeList.length(); i++) {
                        JSONObject contentJson = biztypeList.optJSONObject(i);
                        // Entries that are not objects, or that lack either key, are skipped one
                        // by one without stopping the loop.
                        if (contentJson == null || !contentJson.has("biztype") || !contentJson.has("content")) {
                            continue;
                        }
                        AnnounceModel model = new AnnounceModel();
                        model.bizType = contentJson.optString("biztype");
                        model.announceContent = contentJson.optString("content");
                        addModel(model);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            AppMethodBeat.o(15921);
        }
    }
}
