package ctrip.base.ui.videoeditorv2.acitons.music;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import ctrip.android.service.mobileconfig.CtripMobileConfigManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The music list of the editor, from the "VideoEditorConfig" mobile config ("musicList": id, name,
 * url of each music). The list starts with the "no music" entry; musics without an id or url are
 * dropped. Null when the config has no usable music.
 */
public class MusicSelectDataManager {
    private static final String CONFIG_CATEGORY = "VideoEditorConfig";
    private static final String MUSIC_LIST_KEY = "musicList";

    public static List<MusicItemModel> getMusicsFromMCD() {
        List<MusicItemModel> musics = new ArrayList<>();
        try {
            CtripMobileConfigManager.CtripMobileConfigModel configModel = CtripMobileConfigManager.getMobileConfigModelByCategory(CONFIG_CATEGORY);
            if (configModel == null) {
                return null;
            }
            JSONObject config = JSON.parseObject(configModel.configContent);
            JSONArray musicList = config != null ? config.getJSONArray(MUSIC_LIST_KEY) : null;
            if (musicList != null) {
                for (MusicItemModel itemModel : musicList.toJavaList(MusicItemModel.class)) {
                    if (itemModel != null && !TextUtils.isEmpty(itemModel.getId()) && !TextUtils.isEmpty(itemModel.getUrl())) {
                        musics.add(itemModel);
                    }
                }
            }
        } catch (Exception e) {
            return null;
        }
        if (musics.isEmpty()) {
            return null;
        }
        MusicItemModel noMusic = new MusicItemModel();
        noMusic.setInnerIsNoMusic(true);
        musics.add(0, noMusic);
        return musics;
    }
}
