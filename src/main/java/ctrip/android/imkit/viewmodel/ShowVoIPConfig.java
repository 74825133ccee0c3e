/*
 * Keeps a process-wide table that says, for each bizType, whether the VoIP option should be shown.
 * parseVoIPConfig reads a JSON array from shared preferences and passes each usable entry to
 * addModel. addModel creates the shared static map on first use and keys it by the bizType's
 * decimal text. checkVoIPConfig then looks a bizType up in that same map. Until a parse or an
 * addModel call has run, the map is null and every lookup answers false.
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

public class ShowVoIPConfig {
    // Hot-patch redirect hook
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created lazily by addModel, and null before that. Keys are bizType turned into a string, so
     * bizType 12 is stored under "12".
     */
    public static Map<String, ShowVoIPModel> showVoIPMap;

    public static class ShowVoIPModel {
        public String buType;
        public int bizType;
        public boolean showVoIP;
    }

    public static void addModel(ShowVoIPModel model) {
        // When a hot patch is installed for this method, the patch runs instead and the body below
        // is skipped.
        if (PatchProxy.proxy(new Object[]{model}, null, changeQuickRedirect, true, 19139,
                new Class[]{ShowVoIPModel.class}).isSupported) {
            return;
        }
        // Every exit path below ends with the matching AppMethodBeat.o for this AppMethodBeat.i.
        AppMethodBeat.i(16046);
        if (model == null) {
            AppMethodBeat.o(16046);
            return;
        }
        if (showVoIPMap == null) {
            showVoIPMap = new HashMap<>();
        }
        // A later model with the same bizType replaces the earlier one.
        showVoIPMap.put("" + model.bizType, model);
        AppMethodBeat.o(16046);
    }

    public static boolean checkVoIPConfig(int bizType, String dialogBo) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{Integer.valueOf(bizType), dialogBo}, null,
                changeQuickRedirect, true, 19140, new Class[]{int.class, String.class});
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        AppMethodBeat.i(16057);
        LogUtil.d("ChatFragment", "checkVoIPConfig with bizType = " + bizType);
        if (showVoIPMap == null) {
            LogUtil.d("ChatFragment", "checkVoIPConfig with bizType = " + bizType + " & empty Map!");
            AppMethodBeat.o(16057);
            return false;
        }
        boolean showVoIP = false;
        // A missing key and a null stored value both leave the answer at false.
        if (showVoIPMap.containsKey("" + bizType)) {
            ShowVoIPModel model = showVoIPMap.get("" + bizType);
            if (model != null) {
                showVoIP = model.showVoIP;
            }
        }
        LogUtil.d("ChatFragment", "checkVoIPConfig with bizType = " + bizType + " & showVoIP = " + showVoIP);
        AppMethodBeat.o(16057);
        return showVoIP;
    }

    public static void parseVoIPConfig() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 19141, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(16065);
        String text = (String) SharedPreferencesUtil.get(BaseContextUtil.getApplicationContext(), "show_voip_config", "");
        // When nothing is stored, the method returns before the clear below, so the existing map
        // keeps its entries.
        if (TextUtils.isEmpty(text)) {
            AppMethodBeat.o(16065);
            return;
        }
        // The clear happens before parsing, so if the text is not a JSON array, the map ends up
        // empty.
        if (showVoIPMap != null) {
            showVoIPMap.clear();
        }
        try {
            JSONArray jsonArray = new JSONArray(text);
            if (jsonArray.length() > 0) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject object = jsonArray.optJSONObject(i);
                    if (object == null) {
                        continue;
                    }
                    // Entries without both keys are skipped. optInt turns a non-numeric bizType
                    // into 0, and optBoolean turns an unreadable showVoIP into false.
                    if (object.has("bizType") && object.has("showVoIP")) {
                        ShowVoIPModel model = new ShowVoIPModel();
                        model.buType = object.optString("buType");
                        model.bizType = object.optInt("bizType");
                        model.showVoIP = object.optBoolean("showVoIP");
                        addModel(model);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AppMethodBeat.o(16065);
    }
}
