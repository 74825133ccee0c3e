package ctrip.base.ui.videoeditorv2.filedownload;

import ctrip.business.filedownloader.FileTypePolicy;

import java.io.File;

/**
 * The folders the video editor downloads its resources into.
 */
public class CTVideoEditorFileDownLoadConst {
    /**
     * Ends with a separator, so getFilePath appends the file name directly.
     */
    public static final String MUSIC_DOWNLOAD_DIR_PATH = FileTypePolicy.DOWNLOAD_DIR + "video_editor_music" + File.separator;
}
