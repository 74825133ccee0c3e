/*
 * Shows emoji images in views, reading them from local files and downloading them through
 * FileDownloader when they are missing. loadEmotionGif and loadEmotionCover first try showGif or
 * showCover, and only when that returns false do they enqueue a download. The EmotionTypePolicy on
 * that download picks the target file path, and the success callback runs the show step again.
 * Cover bitmaps are kept in a static map shared by all callers, which preloadCache can fill ahead
 * of time. Every method first offers the call to PatchProxy and returns the patched result when it
 * reports isSupported.
 */
package ctrip.android.imkit.widget.emoji;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.android.imlib.sdk.utils.FileUtil;
import ctrip.android.view.gif.GifDrawable;
import ctrip.android.view.gif.GifImageView;
import ctrip.business.filedownloader.DefaultDownloadConfig;
import ctrip.business.filedownloader.DownloadCallback;
import ctrip.business.filedownloader.DownloadException;
import ctrip.business.filedownloader.FileDownloader;
import ctrip.business.filedownloader.FileTypePolicy;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class EmotionDownloader {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static EmotionDownloader sInstance;
    /**
     * Cover bitmaps keyed only by item name and created on the first put, so a name repeated
     * across emotion types shares one entry; values may be null when a cover failed to decode.
     */
    private static Map<String, Bitmap> coverCache;

    /**
     * Tells the downloader where to save a file: a folder named after type under
     * EmoUtils.emotionPath, holding name plus a suffix chosen by emotionType.
     */
    public static class EmotionTypePolicy extends FileTypePolicy {
        public static ChangeQuickRedirect changeQuickRedirect;
        private String type;
        private String name;
        private EmotionType emotionType;

        public enum EmotionType {
            ZIP, GIF, PNG;

            public static ChangeQuickRedirect changeQuickRedirect;
        }

        public EmotionTypePolicy(String type, String name, EmotionType emotionType) {
            this.type = type;
            this.name = name;
            this.emotionType = emotionType;
        }

        @Override
        public String generateFilePath(String url) {
            PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 17125, new Class[]{String.class}, String.class);
            if (patchResult.isSupported) {
                return (String) patchResult.result;
            }
            // Example: type "abc" and name "smile" give EmoUtils.emotionPath + "abc" + separator +
            // "smile.gif" for GIF, "smile_cover.png" for PNG and "smile.zip" for ZIP; the folder
            // is created before the path is returned so the download has somewhere to write.
            String folderPath = EmoUtils.emotionPath + this.type;
            checkFileExists(folderPath);
            // Anything that is neither GIF nor PNG falls through to the ".zip" suffix.
            String suffix = this.emotionType == EmotionType.GIF ? ".gif" : this.emotionType == EmotionType.PNG ? "_cover.png" : ".zip";
            return folderPath + File.separator + this.name + suffix;
        }

        // Creates the folder if needed and keeps emotion files out of the media scanner
        private void checkFileExists(String folderPath) {
            if (PatchProxy.proxy(new Object[]{folderPath}, this, changeQuickRedirect, false, 17126, new Class[]{String.class}, Void.TYPE).isSupported) {
                return;
            }
            File file = new File(folderPath);
            if (!file.exists()) {
                file.mkdirs();
            }
            // The marker goes at the root of EmoUtils.emotionPath, not in the type folder; a
            // failure to create it is only logged and the caller still gets its path.
            File noMediaFile = new File(EmoUtils.emotionPath + ".nomedia");
            if (!noMediaFile.exists()) {
                try {
                    noMediaFile.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static EmotionDownloader getInstance() {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17113, new Class[0], EmotionDownloader.class);
        if (patchResult.isSupported) {
            return (EmotionDownloader) patchResult.result;
        }
        // Double-checked locking: the outer check skips the monitor once the instance exists, and
        // the inner check stops two threads that both saw null from each creating an instance.
        if (sInstance == null) {
            synchronized (EmotionDownloader.class) {
                if (sInstance == null) {
                    sInstance = new EmotionDownloader();
                }
            }
        }
        return sInstance;
    }

    /**
     * Displays the item's GIF, downloading it first if the local file is missing; a null view or
     * null item does nothing, and a failed download leaves the view unchanged because onError is
     * empty.
     */
    public void loadEmotionGif(final GifImageView gifImageView, final GifEmotionItemInfo gifEmotionItemInfo) {
        if (PatchProxy.proxy(new Object[]{gifImageView, gifEmotionItemInfo}, this, changeQuickRedirect, false, 17115, new Class[]{GifImageView.class, GifEmotionItemInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        if (gifImageView != null) {
            // A true result from showGif means the local file is already on screen, so no download
            // is queued.
            if (gifEmotionItemInfo == null || showGif(gifImageView, gifEmotionItemInfo)) {
                return;
            }
            DownloadCallback callback = new DownloadCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override // ctrip.business.filedownloader.DownloadCallback
                public void onProgress(long current, long total) {
                }

                @Override // ctrip.business.filedownloader.DownloadCallback
                public void onSuccess(String path) {
                    if (PatchProxy.proxy(new Object[]{path}, this, changeQuickRedirect, false, 17123, new Class[]{String.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // The path argument is ignored; showGif rereads getGifPath() from the item,
                    // and if that file still cannot be shown the view stays as it was.
                    EmotionDownloader.this.showGif(gifImageView, gifEmotionItemInfo);
                }

                @Override // ctrip.business.filedownloader.DownloadCallback
                public void onError(DownloadException downloadException) {
                }
            };
            // The item's type and name decide the save folder and file name, with a .gif suffix.
            EmotionTypePolicy emotionTypePolicy = new EmotionTypePolicy(gifEmotionItemInfo.getType(), gifEmotionItemInfo.getName(), EmotionTypePolicy.EmotionType.GIF);
            FileDownloader.getInstance().enqueue(new DefaultDownloadConfig.Builder().setFileTypePolicy(emotionTypePolicy).setUrl(gifEmotionItemInfo.getGifUrl()).setCallback(callback).build());
        }
    }

    /**
     * Returns true only when getGifPath() exists and decodes into a GifDrawable that is set on the
     * view; a null item, missing file or IOException gives false, which callers treat as the cue
     * to download.
     */
    private boolean showGif(GifImageView gifImageView, GifEmotionItemInfo gifEmotionItemInfo) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{gifImageView, gifEmotionItemInfo}, this, changeQuickRedirect, false, 17116, new Class[]{GifImageView.class, GifEmotionItemInfo.class}, Boolean.TYPE);
        if (patchResult.isSupported) {
            return ((Boolean) patchResult.result).booleanValue();
        }
        if (gifEmotionItemInfo == null) {
            return false;
        }
        String gifPath = gifEmotionItemInfo.getGifPath();
        if (!FileUtil.isFileExist(gifPath)) {
            return false;
        }
        try {
            GifDrawable gifDrawable = new GifDrawable(gifPath);
            putGifDrawable(gifEmotionItemInfo.getName(), gifDrawable);
            gifImageView.setImageDrawable(gifDrawable);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    // Gif drawables are not cached
    private void putGifDrawable(String name, GifDrawable gifDrawable) {
    }

    /**
     * Same flow as loadEmotionGif for the still cover: memory or disk first, otherwise
     * getCoverUrl() is downloaded to a _cover.png path and showCover runs again on success.
     */
    public void loadEmotionCover(final ImageView imageView, final GifEmotionItemInfo gifEmotionItemInfo) {
        if (PatchProxy.proxy(new Object[]{imageView, gifEmotionItemInfo}, this, changeQuickRedirect, false, 17117, new Class[]{ImageView.class, GifEmotionItemInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        if (imageView != null && gifEmotionItemInfo != null && !showCover(imageView, gifEmotionItemInfo)) {
            DownloadCallback callback = new DownloadCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override // ctrip.business.filedownloader.DownloadCallback
                public void onProgress(long current, long total) {
                }

                @Override // ctrip.business.filedownloader.DownloadCallback
                public void onSuccess(String path) {
                    if (PatchProxy.proxy(new Object[]{path}, this, changeQuickRedirect, false, 17124, new Class[]{String.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    EmotionDownloader.this.showCover(imageView, gifEmotionItemInfo);
                }

                @Override // ctrip.business.filedownloader.DownloadCallback
                public void onError(DownloadException downloadException) {
                }
            };
            EmotionTypePolicy emotionTypePolicy = new EmotionTypePolicy(gifEmotionItemInfo.getType(), gifEmotionItemInfo.getName(), EmotionTypePolicy.EmotionType.PNG);
            FileDownloader.getInstance().enqueue(new DefaultDownloadConfig.Builder().setFileTypePolicy(emotionTypePolicy).setUrl(gifEmotionItemInfo.getCoverUrl()).setCallback(callback).build());
        }
    }

    /**
     * Tries coverCache before the disk, and caches whatever it decodes from disk.
     */
    private boolean showCover(ImageView imageView, GifEmotionItemInfo gifEmotionItemInfo) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{imageView, gifEmotionItemInfo}, this, changeQuickRedirect, false, 17118, new Class[]{ImageView.class, GifEmotionItemInfo.class}, Boolean.TYPE);
        if (patchResult.isSupported) {
            return ((Boolean) patchResult.result).booleanValue();
        }
        if (gifEmotionItemInfo == null) {
            return false;
        }
        Map<String, Bitmap> map = coverCache;
        // Both containsKey and the non-null check are needed: a cached null from an earlier failed
        // decode falls through here and the file is decoded again.
        if (map != null && map.containsKey(gifEmotionItemInfo.getName())) {
            Bitmap bitmap = coverCache.get(gifEmotionItemInfo.getName());
            if (bitmap != null) {
                imageView.setImageBitmap(bitmap);
                return true;
            }
        }
        String coverPath = gifEmotionItemInfo.getCoverPath();
        if (!FileUtil.isFileExist(coverPath)) {
            return false;
        }
        // BitmapFactory.decodeFile returns null when the file cannot be decoded; that null is
        // still cached and set on the view, and the method reports true, so no download is
        // started.
        Bitmap decodeFile = BitmapFactory.decodeFile(coverPath);
        putCoverBitmap(gifEmotionItemInfo.getName(), decodeFile);
        imageView.setImageBitmap(decodeFile);
        return true;
    }

    private void putCoverBitmap(String name, Bitmap bitmap) {
        if (PatchProxy.proxy(new Object[]{name, bitmap}, this, changeQuickRedirect, false, 17120, new Class[]{String.class, Bitmap.class}, Void.TYPE).isSupported) {
            return;
        }
        // The map is built lazily on the first cover, which is why readers such as showCover must
        // allow coverCache to be null.
        if (coverCache == null) {
            coverCache = new HashMap();
        }
        coverCache.put(name, bitmap);
    }

    /**
     * Both name and folder come from type, so the archive lands at EmoUtils.emotionPath + type +
     * separator + type + ".zip"; progress, success and errors go straight to the caller's
     * callback.
     */
    public void downloadZip(String url, String type, DownloadCallback downloadCallback) {
        if (PatchProxy.proxy(new Object[]{url, type, downloadCallback}, this, changeQuickRedirect, false, 17119, new Class[]{String.class, String.class, DownloadCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        FileDownloader.getInstance().enqueue(new DefaultDownloadConfig.Builder().setFileTypePolicy(new EmotionTypePolicy(type, type, EmotionTypePolicy.EmotionType.ZIP)).setUrl(url).setCallback(downloadCallback).build());
    }

    public void preloadCache(String type, ArrayList<GifEmotionItemInfo> itemInfos) {
        if (PatchProxy.proxy(new Object[]{type, itemInfos}, this, changeQuickRedirect, false, 17114, new Class[]{String.class, ArrayList.class}, Void.TYPE).isSupported) {
            return;
        }
        // Does nothing unless the type's emotion folder exists and the list is non-empty; null
        // items are skipped, and each existing cover is decoded into coverCache so later showCover
        // calls are served from memory.
        if (new File(EmoUtils.getEmotionFolder(type)).exists() && itemInfos != null && itemInfos.size() > 0) {
            Iterator<GifEmotionItemInfo> iterator = itemInfos.iterator();
            while (iterator.hasNext()) {
                GifEmotionItemInfo itemInfo = iterator.next();
                if (itemInfo != null) {
                    if (FileUtil.isFileExist(itemInfo.getGifPath())) {
                        try {
                            GifDrawable gifDrawable = new GifDrawable(itemInfo.getGifPath());
                            putGifDrawable(itemInfo.getName(), gifDrawable);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    if (FileUtil.isFileExist(itemInfo.getCoverPath())) {
                        Bitmap decodeFile = BitmapFactory.decodeFile(itemInfo.getCoverPath());
                        putCoverBitmap(itemInfo.getName(), decodeFile);
                    }
                }
            }
        }
    }
}
