package ctrip.base.ui.videoeditor.utils;

import android.os.Environment;

import ctrip.base.ui.mediatools.util.CTMediaToolsFileStorageManagerUtil;

import java.io.File;

/**
 * Folders of the video recorder. Both end with a separator, so a file name is appended directly.
 */
public class VideoEditConst {
    /** Recordings the user keeps: the public camera folder, seen by the gallery once scanned. */
    public static final String VIDEO_RECORD_FOLDER_PUBLIC = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath()
            + File.separator + "Camera" + File.separator;
    /** Recordings that are only handed to the caller: the media components' own folder. */
    public static final String VIDEO_RECORD_FOLDER_PRIVATE = CTMediaToolsFileStorageManagerUtil.getTempMediaPath() + "videorecord" + File.separator;
}
