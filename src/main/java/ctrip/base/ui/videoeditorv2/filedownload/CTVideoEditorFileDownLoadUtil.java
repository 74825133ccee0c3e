package ctrip.base.ui.videoeditorv2.filedownload;

import android.text.TextUtils;

import ctrip.business.filedownloader.DefaultDownloadConfig;
import ctrip.business.filedownloader.DownloadCallback;
import ctrip.business.filedownloader.DownloadException;
import ctrip.business.filedownloader.FileDownloader;
import ctrip.business.filedownloader.FileTypePolicy;
import ctrip.business.filedownloader.utils.Utils;

import java.io.File;

/**
 * Downloads the editor's resources (music files) into a folder, one file per url (name = md5 of
 * the url + the url's extension), so that a downloaded file is found again by its url. The
 * downloader writes under a temporary name and renames when done, so a file that is there is whole.
 */
public class CTVideoEditorFileDownLoadUtil {

    public interface FileDownLoadListener {
        void onSuccess(String url, String filePath);

        void onFail(String url);
    }

    /**
     * Path the file of the url is (or will be) saved at in the folder.
     */
    public static String getFilePath(String dirPath, String url) {
        // The hash covers the whole url, query included, so the same file under another query is
        // kept as another file.
        String name = Utils.md5(url);
        int slash = url.lastIndexOf('/');
        int dot = url.lastIndexOf('.');
        // The search starts from the last dot; with no dot it starts from 0. Example:
        // ".../song.mp3?x=1" gives the suffix ".mp3".
        int query = url.indexOf('?', Math.max(dot, 0));
        if (dot > slash && dot >= 0) {
            String suffix = query > dot ? url.substring(dot, query) : url.substring(dot);
            // The length includes the dot: ".mp3" and ".mpeg" are kept, and anything longer is
            // dropped.
            if (suffix.length() <= 6) {
                name = name + suffix;
            }
        }
        return dirPath + name;
    }

    /**
     * The downloaded file of the url, or null when it is not (yet) downloaded.
     */
    public static String getCompleteFilePath(String dirPath, String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        String path = getFilePath(dirPath, url);
        return new File(path).exists() ? path : null;
    }

    /**
     * Downloads the url into the folder (at once successful when it is there already); the
     * listener hears on the main thread.
     */
    public static void downLoad(final String dirPath, final String url, final FileDownLoadListener listener) {
        // A file already there is reported at once, on the calling thread, before this returns.
        String completePath = getCompleteFilePath(dirPath, url);
        if (completePath != null) {
            if (listener != null) {
                listener.onSuccess(url, completePath);
            }
            return;
        }
        // Reached for an empty url because getCompleteFilePath returns null for it. onFail gets
        // the url as given.
        if (TextUtils.isEmpty(url)) {
            if (listener != null) {
                listener.onFail(url);
            }
            return;
        }
        FileTypePolicy policy = new FileTypePolicy() {
            @Override
            public String getType() {
                return "video_editor_resources";
            }

            @Override
            public String generateFilePath(String fileUrl) {
                // The downloader names the file by the same rule, so getCompleteFilePath finds it
                // later.
                return getFilePath(dirPath, fileUrl);
            }
        };
        DefaultDownloadConfig config = new DefaultDownloadConfig.Builder()
                .setUrl(url)
                .setKey(url)
                .setFileTypePolicy(policy)
                .setCallback(new DownloadCallback() {
                    @Override
                    public void onProgress(long download, long total) {
                    }

                    @Override
                    public void onSuccess(String filePath) {
                        if (listener == null) {
                            return;
                        }
                        // The file is looked up again at the expected path rather than taken from
                        // filePath; if it is not there, the download counts as failed.
                        String path = getCompleteFilePath(dirPath, url);
                        if (path != null) {
                            listener.onSuccess(url, path);
                        } else {
                            listener.onFail(url);
                        }
                    }

                    @Override
                    public void onError(DownloadException e) {
                        if (listener != null) {
                            listener.onFail(url);
                        }
                    }
                })
                .build();
        FileDownloader.getInstance().enqueue(config);
    }
}
