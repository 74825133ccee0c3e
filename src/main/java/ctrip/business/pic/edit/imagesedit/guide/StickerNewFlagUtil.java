package ctrip.business.pic.edit.imagesedit.guide;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import org.json.JSONObject;

import java.util.List;

import ctrip.business.pic.edit.stickerv2.model.StickerGroupModel;
import ctrip.business.pic.edit.stickerv2.model.StickerModel;
import ctrip.foundation.FoundationContextHolder;

/**
 * The "new" red dots of the sticker menu. Each tab carries a newFlag version; the versions last seen
 * are kept locally by tab, and a tab whose newFlag differs from the kept one shows the dot, as does
 * the sticker entry when any tab does.
 */
public class StickerNewFlagUtil {

    /**
     * One private preferences file holds every tab's kept version as one JSON object.
     */
    private static final String PREF_NAME = "ct_image_edit_sticker_new_flag";
    private static final String KEY_LAST_TAB_FLAGS = "last_tab_flags";

    private static SharedPreferences getPreferences() {
        return FoundationContextHolder.getContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    private static JSONObject getLocalFlags() {
        String json = getPreferences().getString(KEY_LAST_TAB_FLAGS, null);
        // Missing or unreadable JSON counts as no kept versions, so every tab with a newFlag shows
        // its dot.
        if (!TextUtils.isEmpty(json)) {
            try {
                return new JSONObject(json);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return new JSONObject();
    }

    /**
     * Type and title joined. For example, type 1 and title "Hot" give "1|Hot", and two tabs with
     * the same pair share one kept version.
     */
    private static String tabKey(StickerGroupModel group) {
        return group.getType() + "|" + group.getTitle();
    }

    /** Marks the tabs, and the model, that have a newFlag not seen before. */
    public static void handleNewStickerData(StickerModel stickerModel) {
        if (stickerModel == null || stickerModel.getTabs() == null) {
            return;
        }
        JSONObject local = getLocalFlags();
        boolean anyNew = false;
        for (StickerGroupModel group : stickerModel.getTabs()) {
            if (group == null) {
                continue;
            }
            String flag = group.getNewFlag();
            // An empty newFlag never shows a dot. Any differing value shows one, even an older
            // version.
            boolean isNew = !TextUtils.isEmpty(flag) && !flag.equals(local.optString(tabKey(group), null));
            group.setInnerShowNewRedDot(isNew);
            anyNew |= isNew;
        }
        stickerModel.setInnerShowNewRedDot(anyNew);
    }

    /** True when no tab versions are kept yet. */
    public static boolean isStickerLastTabLocalFlagIsEmpty() {
        return getLocalFlags().length() == 0;
    }

    /** Keeps the newFlag of every tab of the model as seen. */
    public static void saveNewFlagVersionData(StickerModel stickerModel) {
        if (stickerModel == null || stickerModel.getTabs() == null) {
            return;
        }
        // Merges into the kept versions, so tabs missing from this model keep theirs.
        JSONObject local = getLocalFlags();
        List<StickerGroupModel> tabs = stickerModel.getTabs();
        try {
            for (StickerGroupModel group : tabs) {
                if (group != null && !TextUtils.isEmpty(group.getNewFlag())) {
                    local.put(tabKey(group), group.getNewFlag());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Written even when a put failed partway, keeping the tabs stored before it. apply()
        // writes in the background.
        getPreferences().edit().putString(KEY_LAST_TAB_FLAGS, local.toString()).apply();
    }
}
