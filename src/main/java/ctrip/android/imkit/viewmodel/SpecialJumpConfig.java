/*
 * Keeps a process-wide table that maps a bizType to a root path string. parseSpecialJump reads a
 * JSON array from shared preferences and passes each entry that has both bizType and rootPath to
 * addModel. addModel stores the entry in a lazily created static map keyed by the bizType's
 * decimal text. checkJumpUrl reads from that map and returns an empty string when there is no map
 * or no entry.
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

public class SpecialJumpConfig {
    // Hot-patch redirect hook
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Null until the first accepted addModel call. Keys are bizType as a string, for example "7"
     * for bizType 7.
     */
    public static Map<String, SpecialJumpModel> specialJumpMap;

    public static class SpecialJumpModel {
        public String buName;
        public int bizType;
        public String rootPath;
    }

    public static void addModel(SpecialJumpModel model) {
        // When a hot patch is installed for this method, the patch runs instead and the body below
        // is skipped.
        if (PatchProxy.proxy(new Object[]{model}, null, changeQuickRedirect, true, 19142,
                new Class[]{SpecialJumpModel.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(16073);
        // A model with a null or empty rootPath is dropped, so every model stored here had a
        // non-empty rootPath when it was added.
        if (model == null || TextUtils.isEmpty(model.rootPath)) {
            AppMethodBeat.o(16073);
            return;
        }
        if (specialJumpMap == null) {
            specialJumpMap = new HashMap<>();
        }
        // A later model with the same bizType overwrites the earlier one.
        specialJumpMap.put("" + model.bizType, model);
        AppMethodBeat.o(16073);
    }

    public static String checkJumpUrl(int bizType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{Integer.valueOf(bizType)}, null, changeQuickRedirect,
                true, 19143, new Class[]{int.class});
        if (result.isSupported) {
            return (String) result.result;
        }
        AppMethodBeat.i(16085);
        LogUtil.d("ChatListFragment", "checkDynamicJumpUrl with bizType = " + bizType);
        if (specialJumpMap == null) {
            LogUtil.d("ChatListFragment", "checkDynamicJumpUrl with bizType = " + bizType + " & empty Map!");
            AppMethodBeat.o(16085);
            // When there is no map, callers get an empty string rather than null.
            return "";
        }
        String rootPath = "";
        // Without a matching entry the result stays empty. For example, with only "8" stored,
        // bizType 9 yields "".
        if (specialJumpMap.containsKey("" + bizType)) {
            SpecialJumpModel model = specialJumpMap.get("" + bizType);
            if (model != null) {
                rootPath = model.rootPath;
            }
        }
        LogUtil.d("ChatListFragment", "checkDynamicJumpUrl with bizType = " + bizType + " & rootPath = " + rootPath);
        AppMethodBeat.o(16085);
        return rootPath;
    }

    public static void parseSpecialJump() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 19144, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(16095);
        String text = (String) SharedPreferencesUtil.get(BaseContextUtil.getApplicationContext(), "special_jump_config", "");
        // When nothing is stored, the method returns before the clear below, so the current map is
        // left untouched.
        if (TextUtils.isEmpty(text)) {
            AppMethodBeat.o(16095);
            return;
        }
        // The clear happens before parsing, so text that is not a JSON array leaves the map empty.
        if (specialJumpMap != null) {
            specialJumpMap.clear();
        }
        try {
            JSONArray jsonArray = new JSONArray(text);
            if (jsonArray.length() > 0) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject object = jsonArray.optJSONObject(i);
                    if (object == null) {
                        continue;
                    }
                    if (object.has("bizType") && object.has("rootPath")) {
                        SpecialJumpModel model = new SpecialJumpModel();
                        // buName is filled from the JSON field named buType.
                        model.buName = object.optString("buType");
                        model.bizType = object.optInt("bizType");
                        model.rootPath = object.optString("rootPath");
                        addModel(model);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AppMethodBeat.o(16095);
    }
}
