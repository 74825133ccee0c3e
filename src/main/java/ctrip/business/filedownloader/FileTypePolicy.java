package ctrip.business.filedownloader;

import java.io.File;
import java.util.List;

import ctrip.business.filedownloader.utils.Utils;

/**
 * What kind of file a download is and where it is saved. Before a download starts, the policy may
 * clear earlier downloads of its type ({@link #dealPreDownload}).
 */
public abstract class FileTypePolicy {

    /** The folder of downloads that name no folder of their own. */
    public static final String DOWNLOAD_DIR = downloadDir();

    private static String downloadDir() {
        android.content.Context context = FileDownloader.getContext();
        // External app storage first, then the internal files folder when external storage is
        // unavailable.
        File base = context != null ? context.getExternalFilesDir("download") : null;
        if (base == null && context != null) {
            base = new File(context.getFilesDir(), "download");
        }
        // Without a context there is no folder, and files are saved under the bare hash name.
        return base != null ? base.getAbsolutePath() + File.separator : "";
    }

    public String getType() {
        return "default";
    }

    /** The path the file of this url is saved at. */
    public String generateFilePath(String url) {
        // One file per url, because the same url always maps to the same path.
        return DOWNLOAD_DIR + Utils.md5(url);
    }

    /** Called with the earlier downloads of this type before a new one starts; keeps them by default. */
    public void dealPreDownload(List<CallSnapshot> expiredSnapshots, FileDownloader downloader) {
    }
}
