package ctrip.base.ui.imageeditor.multipleedit.resources.download;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import ctrip.base.ui.imageeditor.multipleedit.resources.ResourceModel;
import ctrip.business.filedownloader.DefaultDownloadConfig;
import ctrip.business.filedownloader.DownloadCallback;
import ctrip.business.filedownloader.DownloadException;
import ctrip.business.filedownloader.FileDownloader;
import ctrip.business.filedownloader.FileTypePolicy;
import ctrip.business.filedownloader.utils.Utils;

/**
 * Downloads the pictures and fonts of stickers and templates into one folder (file name = md5 of the
 * url + the type's suffix), so that a downloaded file is found again by its url.
 */
public class ResourcesDownLoadManager {
    private static final FileTypePolicy POLICY = new FileTypePolicy() {
        @Override
        public String getType() {
            return "image_edit_resources";
        }

        @Override
        public String generateFilePath(String url) {
            return DOWNLOAD_DIR + "image_edit_resources" + File.separator + Utils.md5(url);
        }
    };

    public interface OnResourcesDownLoadListener {
        /**
         * All files are there; the map gives the local path of each url.
         */
        void onDownLoadSuccess(Map<String, String> OSSfileNameToLocalPathMap);

        void onDownLoadFail();
    }

    /**
     * Local path of the resource's file (it may not be downloaded yet).
     */
    public static String getLocalPath(ResourceModel resource) {
        return POLICY.generateFilePath(resource.getUrl()) + resource.getType().getSuffix();
    }

    /**
     * Whether every resource's file is on the disk; an empty or null set is all there.
     */
    public static boolean checkIsAllDownLoad(Set<ResourceModel> resources) {
        if (resources == null) {
            return true;
        }
        for (ResourceModel resource : resources) {
            if (resource != null && resource.getUrl() != null && !new File(getLocalPath(resource)).exists()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Downloads the missing files; the listener hears once: success when all files are there, or the
     * first failure.
     */
    public static void downLoad(Set<ResourceModel> resources, final OnResourcesDownLoadListener listener) {
        final Map<String, String> paths = new HashMap<>();
        final Map<ResourceModel, String> missing = new HashMap<>();
        if (resources != null) {
            for (ResourceModel resource : resources) {
                if (resource == null || resource.getUrl() == null) {
                    continue;
                }
                String path = getLocalPath(resource);
                paths.put(resource.getUrl(), path);
                if (!new File(path).exists()) {
                    missing.put(resource, path);
                }
            }
        }
        if (missing.isEmpty()) {
            if (listener != null) {
                listener.onDownLoadSuccess(paths);
            }
            return;
        }
        final AtomicInteger left = new AtomicInteger(missing.size());
        final AtomicBoolean failed = new AtomicBoolean(false);
        for (final Map.Entry<ResourceModel, String> entry : missing.entrySet()) {
            final String url = entry.getKey().getUrl();
            DefaultDownloadConfig config = new DefaultDownloadConfig.Builder()
                    .setUrl(url)
                    .setKey(url)
                    .setFileTypePolicy(POLICY)
                    .setCallback(new DownloadCallback() {
                        @Override
                        public void onProgress(long download, long total) {
                        }

                        @Override
                        public void onSuccess(String filePath) {
                            File target = new File(entry.getValue());
                            if (filePath != null && !filePath.equals(target.getAbsolutePath())) {
                                new File(filePath).renameTo(target);
                            }
                            if (!target.exists()) {
                                onError(null);
                                return;
                            }
                            if (left.decrementAndGet() == 0 && !failed.get() && listener != null) {
                                listener.onDownLoadSuccess(paths);
                            }
                        }

                        @Override
                        public void onError(DownloadException e) {
                            if (failed.compareAndSet(false, true) && listener != null) {
                                listener.onDownLoadFail();
                            }
                        }
                    })
                    .build();
            FileDownloader.getInstance().enqueue(config);
        }
    }
}
