package ctrip.base.ui.emoticonkeyboard.emoticon;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

import ctrip.android.imkit.widget.emoji.ClassicEmojiItemInfoNew;
import ctrip.android.imkit.widget.emoji.EmoUtils;
import ctrip.base.ui.emoticonkeyboard.emoticon.bean.Emoticon;
import ctrip.base.ui.emoticonkeyboard.emoticon.bean.EmoticonConfigModel;
import ctrip.foundation.storage.CTKVStorage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds the keyboard's emoticons, the app's classic emoji set (EmoUtils.classicEmotionNew, empty
 * cells left out), found by their code or Chinese code, and the keyboard config stored beside the
 * package config of EmoticonConfig.
 */
public class EmoticonManager {
    /**
     * Stored under EmoticonConfig.storeName, beside the package config.
     */
    private static final String configKey = "emoticon_keyboard_config";
    private static EmoticonManager instance;

    private final List<Emoticon> emoticons = new ArrayList<>();
    private final Map<String, Emoticon> emoticonMap = new HashMap<>();
    private EmoticonConfigModel config;

    /**
     * Synchronized, so callers on several threads get the same one instance.
     */
    public static synchronized EmoticonManager getInstance() {
        if (instance == null) {
            instance = new EmoticonManager();
        }
        return instance;
    }

    private EmoticonManager() {
        for (ClassicEmojiItemInfoNew item : EmoUtils.classicEmotionNew) {
            // Entries without a code or an English code are empty cells and are left out.
            if (item.getCode() <= 0 || TextUtils.isEmpty(item.getEn())) {
                continue;
            }
            Emoticon emoticon = new Emoticon(item.getEn(), item.getCn(), item.getCode());
            emoticons.add(emoticon);
            // Both codes point to the same emoticon; a code seen again replaces the earlier entry
            // in the map.
            emoticonMap.put(emoticon.code, emoticon);
            if (!TextUtils.isEmpty(emoticon.cnCode)) {
                emoticonMap.put(emoticon.cnCode, emoticon);
            }
        }
    }

    /**
     * Never null: a missing or unreadable stored config gives a default one (version 0, no out
     * emoticons).
     */
    public synchronized EmoticonConfigModel getConfig() {
        if (config == null) {
            // Storage is read only on the first call; the result is cached in config afterwards.
            String json = CTKVStorage.getInstance().getString(EmoticonConfig.storeName, configKey, "");
            try {
                // Unparsable JSON falls through to the default model instead of throwing.
                config = TextUtils.isEmpty(json) ? null : JSON.parseObject(json, EmoticonConfigModel.class);
            } catch (Exception e) {
                config = null;
            }
            if (config == null) {
                config = new EmoticonConfigModel();
            }
        }
        return config;
    }

    /**
     * The emoticon of a code ("[Happy]" or "[开心]"), or null for an unknown one.
     */
    public Emoticon getEmoticon(String code) {
        if (code == null) {
            return null;
        }
        return emoticonMap.get(code);
    }

    public List<Emoticon> getEmoticons() {
        // A read-only view of the live list, so callers cannot change the keyboard's emoticons.
        return Collections.unmodifiableList(emoticons);
    }
}
