/*
 * Enumerates where a video in use came from, recorded or imported, each with or without editing,
 * and gives each value a fixed lowercase string key that getName returns.
 */
package ctrip.base.ui.videoeditor.model;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * 视频使用来源
 */
public enum VideoFrom {
    VIDEO_RECORD("video_record"),   // 录制
    VIDEO_SELECT("video_select"),    // 直接导入
    VIDEO_SELECT_EDIT("video_select_edit"),   // 导入视频进行编辑
    VIDEO_RECORD_EDIT("video_record_edit");   // 录制视频进行编辑

    public static ChangeQuickRedirect changeQuickRedirect;
    private String name;

    VideoFrom(String name) {
        this.name = name;
    }
    public String getName() {
        return name;
    }
}
