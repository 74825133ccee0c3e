/*
 * Starts the system photo picker through a headless fragment and turns the URIs it returns into
 * image or video info for a caller's callback. startPhotoPicker adds a PhotoPickerHoldFragment to
 * the activity. When that fragment reports URIs, nulls are dropped. The URIs are converted on a
 * background thread and the result is sent back to the UI thread. There it passes through
 * PhotoPickerSelectFilter, which can continue, cancel, or reselect. Reselect restarts the whole
 * flow with the same arguments. The caller's map is carried through every step as log context.
 */
package ctrip.business.pic.album.systemphotopicker;

import android.net.Uri;

import androidx.fragment.app.FragmentActivity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.business.pic.album.core.AlbumConfig;
import ctrip.business.pic.album.model.ImagePickerImageInfo;
import ctrip.business.pic.album.model.VideoInfo;
import ctrip.business.pic.album.utils.PicSelectLogUtil;
import ctrip.foundation.util.threadUtils.ThreadUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PhotoPickerHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Converts each non-null URI to image info with the given size limit. A URI whose conversion
     * throws is logged and skipped, so the result can be shorter than the input. For example, 3
     * URIs with one failure give 2 entries. A null list gives an empty list.
     */
    private static ArrayList<ImagePickerImageInfo> uris2ImageInfos(List<Uri> uris, long maxFileSize, Map<String, Object> logMap) {
        // When PatchProxy reports that an installed redirect handles this call, its result is
        // returned in place of the body below; the same guard opens every method in these files.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{uris, new Long(maxFileSize), logMap}, null, changeQuickRedirect, true, 40060, new Class[]{List.class, Long.TYPE, Map.class});
        if (result.isSupported) {
            return (ArrayList) result.result;
        }
        ArrayList<ImagePickerImageInfo> imageInfos = new ArrayList<>();
        if (uris == null) {
            return imageInfos;
        }
        for (Uri uri : uris) {
            if (uri == null) {
                continue;
            }
            try {
                ImagePickerImageInfo imageInfo = PhotoPickerUtil.uri2ImageInfo(uri, false, maxFileSize);
                imageInfos.add(imageInfo);
            } catch (Exception exception) {
                // The exception and its stack trace go to the error log with the caller's map, and
                // the loop moves on to the next URI.
                PicSelectLogUtil.logError("uri2ImageInfo", exception + ",StackTrace=" + ThreadUtils.getStackTraceString(exception.getStackTrace()), logMap);
            }
        }
        return imageInfos;
    }


    /**
     * Entry point for the flow. Returns silently without a callback if the activity or callback is
     * null. Otherwise exactly one of the callback's three methods is eventually invoked per
     * completed picker round. A reselect starts a new round.
     */
    static void startPhotoPicker(final FragmentActivity activity, final AlbumConfig config, final PhotoPickerActionType type, final Map<String, Object> map, final OnPhotoPickerInfoCallback callback) {
        if (PatchProxy.proxy(new Object[]{activity, config, type, map, callback}, null, changeQuickRedirect, true, 40059, new Class[]{FragmentActivity.class, AlbumConfig.class, PhotoPickerActionType.class, Map.class, OnPhotoPickerInfoCallback.class}).isSupported) {
            return;
        }
        if (activity == null || callback == null) {
            return;
        }
        PhotoPickerHoldFragment fragment = new PhotoPickerHoldFragment();
        fragment.setConfig(config);
        fragment.setActionType(type);
        // Receives the raw picker result from the hold fragment; isVideo is true only when the
        // fragment was started with ACTION_VIDEO.
        fragment.setCallback(new PhotoPickerHoldFragment.PhotoPickerCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onResult(final boolean isVideo, List<Uri> uris) {
                if (PatchProxy.proxy(new Object[]{new Byte(isVideo ? (byte) 1 : (byte) 0), uris}, this, changeQuickRedirect, false, 40061, new Class[]{Boolean.TYPE, List.class}).isSupported) {
                    return;
                }
                // The single-item picker wraps its result in a one-element list that holds null
                // when nothing was picked, so nulls must be removed here.
                final List<Uri> validUris = new ArrayList<>();
                if (uris != null) {
                    for (Uri uri : uris) {
                        if (uri != null) {
                            validUris.add(uri);
                        }
                    }
                }
                // Nothing chosen, for example the list [null] from a dismissed single picker, is
                // reported as a cancel rather than an empty selection.
                if (validUris.isEmpty()) {
                    callback.onCancel();
                    return;
                }

                // URI to media info conversion runs off the UI thread; each branch hops back to
                // the UI thread before touching the activity or the filter.
                ThreadUtils.runOnBackgroundThread(new Runnable() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void run() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40063, new Class[0]).isSupported) {
                            return;
                        }
                        if (isVideo) {
                            VideoInfo videoInfo = null;
                            try {
                                // Only the first URI is used for video, matching the fragment's
                                // limit of one item for the video action.
                                videoInfo = PhotoPickerUtil.uriToVideoInfo(validUris.get(0));
                            } catch (Exception e) {
                                // A failed conversion leaves videoInfo null, which the UI step
                                // below turns into a cancel.
                                PicSelectLogUtil.logError("uriToVideoInfo", e + ",StackTrace=" + ThreadUtils.getStackTraceString(e.getStackTrace()), map);
                            }
                            final VideoInfo finalVideoInfo = videoInfo;
                            ThreadUtils.runOnUiThread(new Runnable() {
                                public static ChangeQuickRedirect changeQuickRedirect;

                                @Override
                                public void run() {
                                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40064, new Class[0]).isSupported) {
                                        return;
                                    }
                                    if (finalVideoInfo == null) {
                                        callback.onCancel();
                                    } else {
                                        // The filter decides whether this video is acceptable; its
                                        // three outcomes map onto the caller's select, a fresh
                                        // picker round, or cancel.
                                        PhotoPickerSelectFilter.filterVideo(activity, config, finalVideoInfo, map, new PhotoPickerSelectFilter.OnPhotoPickerFilterCallback() {
                                            public static ChangeQuickRedirect changeQuickRedirect;

                                            @Override
                                            public void onContinue() {
                                                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40065, new Class[0]).isSupported) {
                                                    return;
                                                }
                                                callback.onVideoSelectCallback(finalVideoInfo);
                                            }

                                            @Override
                                            public void onReselect() {
                                                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40066, new Class[0]).isSupported) {
                                                    return;
                                                }
                                                // Reselect opens a new picker with identical
                                                // arguments, adding a new hold fragment; the
                                                // previous one removes itself after delivering its
                                                // result.
                                                startPhotoPicker(activity, config, type, map, callback);
                                            }

                                            @Override
                                            public void onCancel() {
                                                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40067, new Class[0]).isSupported) {
                                                    return;
                                                }
                                                callback.onCancel();
                                            }
                                        });
                                    }
                                }
                            });

                        } else {
                            // With no config the size limit passed on is 0.
                            final ArrayList<ImagePickerImageInfo> imageInfos = uris2ImageInfos(validUris, config != null ? config.getMaxReturnImageFileSize() : 0L, map);
                            ThreadUtils.runOnUiThread(new Runnable() {
                                public static ChangeQuickRedirect changeQuickRedirect;

                                @Override
                                public void run() {
                                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40068, new Class[0]).isSupported) {
                                        return;
                                    }
                                    // imageInfos may be empty here if every conversion threw; the
                                    // list is still handed to the filter as is.
                                    PhotoPickerSelectFilter.filterImage(activity, imageInfos, map, new PhotoPickerSelectFilter.OnPhotoPickerFilterCallback() {
                                        public static ChangeQuickRedirect changeQuickRedirect;

                                        @Override
                                        public void onContinue() {
                                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40069, new Class[0]).isSupported) {
                                                return;
                                            }
                                            // The same list that went through the filter is what
                                            // the caller receives.
                                            callback.onImageSelectCallback(imageInfos);
                                        }

                                        @Override
                                        public void onReselect() {
                                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40070, new Class[0]).isSupported) {
                                                return;
                                            }
                                            startPhotoPicker(activity, config, type, map, callback);
                                        }

                                        @Override
                                        public void onCancel() {
                                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40071, new Class[0]).isSupported) {
                                                return;
                                            }
                                            callback.onCancel();
                                        }
                                    });
                                }
                            });
                        }
                    }
                });


            }

            @Override
            public void onCancel() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40062, new Class[0]).isSupported) {
                    return;
                }
                callback.onCancel();
            }
        });
        // commitNow performs the add at once instead of queuing it; the fragment's onCreate then
        // opens the picker.
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "PhotoPickerHoldFragment").commitNow();
    }

    /**
     * Caller-facing result contract: one image list, one video, or a cancel.
     */
    public interface OnPhotoPickerInfoCallback {
        void onImageSelectCallback(ArrayList<ImagePickerImageInfo> imageInfos);

        void onVideoSelectCallback(VideoInfo videoInfo);

        void onCancel();
    }
}
