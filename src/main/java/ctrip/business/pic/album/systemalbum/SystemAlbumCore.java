/*
 * Runs a single-image pick through the system picker and hands the result back to an
 * AlbumCallback. start opens the picker, and its result goes to toEditorIfNeed, which opens the
 * crop screen when a cut config exists, otherwise the image editor when editing is allowed, and
 * otherwise returns the image directly. An edited path goes through updateImageInfo, which
 * rewrites both paths and re-reads the dimensions on a background thread. Every route ends in
 * doCallback, which delivers a one-item list on the UI thread and logs it; the cancel handlers are
 * empty, so after a cancel the callback is never called.
 */
package ctrip.business.pic.album.systemalbum;

import android.app.Activity;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import ctrip.base.ui.mediatools.styleimpl.editor.IImageEditor;
import ctrip.base.ui.mediatools.styleimpl.editor.ImageEditorManager;
import ctrip.business.pic.album.core.AlbumCallback;
import ctrip.business.pic.album.core.AlbumConfig;
import ctrip.business.pic.album.model.ImagePickerImageInfo;
import ctrip.business.pic.album.utils.ImageGetMetadataUtil;
import ctrip.business.pic.album.utils.PicSelectLogUtil;
import ctrip.business.pic.edit.data.CTImageEditImageModel;
import ctrip.business.plugin.model.ImageEditParams;
import ctrip.foundation.util.threadUtils.ThreadUtils;

import java.util.ArrayList;
import java.util.Map;

public class SystemAlbumCore {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Shared by both editor results; it only forwards to updateImageInfo.
     */
    static void applyEditedImagePath(String imagePath, ImagePickerImageInfo imagePickerImageInfo, Map<String, Object> map, AlbumCallback albumCallback) {
        updateImageInfo(imagePath, imagePickerImageInfo, map, albumCallback);
    }

    /**
     * Posting to the UI thread lets callers finish on any thread, such as the background runnable
     * in updateImageInfo. A null image or null callback makes the posted task do nothing, and
     * logging runs only after the callback returns.
     */
    private static void doCallback(final ImagePickerImageInfo imagePickerImageInfo, final Map<String, Object> map, final AlbumCallback albumCallback) {
        if (PatchProxy.proxy(new Object[]{imagePickerImageInfo, map, albumCallback}, null, changeQuickRedirect, true, 40036, new Class[]{ImagePickerImageInfo.class, Map.class, AlbumCallback.class}).isSupported) {
            return;
        }
        ThreadUtils.runOnUiThread(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40041, new Class[0]).isSupported && imagePickerImageInfo != null && albumCallback != null) {
                    // The callback takes a list, so the single image is wrapped, and the same list
                    // is passed to the log together with the picker's map.
                    ArrayList arrayList = new ArrayList();
                    arrayList.add(imagePickerImageInfo);
                    albumCallback.imageSelected(arrayList);
                    PicSelectLogUtil.allSelectedCallBackLog(arrayList, map);
                }
            }
        });
    }

    /**
     * Forwards to toEditorIfNeed; the picker callback in start calls this with the picker's
     * result.
     */
    static void dispatchEditOrCallback(Activity activity, ImagePickerImageInfo imagePickerImageInfo, AlbumConfig albumConfig, Map<String, Object> map, AlbumCallback albumCallback) {
        toEditorIfNeed(activity, imagePickerImageInfo, albumConfig, map, albumCallback);
    }

    /**
     * Forwards to doCallback, so the result is still delivered on the UI thread.
     */
    static void invokeCallback(ImagePickerImageInfo imagePickerImageInfo, Map<String, Object> map, AlbumCallback albumCallback) {
        doCallback(imagePickerImageInfo, map, albumCallback);
    }

    /**
     * The picker callback captures activity, config and callback, so the editor step later reuses
     * the same configuration.
     */
    public static void start(final Activity activity, final AlbumConfig albumConfig, final AlbumCallback albumCallback) {
        if (PatchProxy.proxy(new Object[]{activity, albumConfig, albumCallback}, null, changeQuickRedirect, true, 40033, new Class[]{Activity.class, AlbumConfig.class, AlbumCallback.class}).isSupported) {
            return;
        }
        SystemImagePickerManager.startSystemImagePicker(activity, albumConfig, new SystemImagePickerManager.SystemImagePickerCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            // With an empty cancel handler, albumCallback receives nothing when the user backs out
            // of the picker.
            @Override
            public void onCancel() {
            }

            @Override
            public void onResult(ImagePickerImageInfo imagePickerImageInfo, Map<String, Object> map) {
                if (PatchProxy.proxy(new Object[]{imagePickerImageInfo, map}, this, changeQuickRedirect, false, 40037, new Class[]{ImagePickerImageInfo.class, Map.class}).isSupported) {
                    return;
                }
                SystemAlbumCore.dispatchEditOrCallback(activity, imagePickerImageInfo, albumConfig, map, albumCallback);
            }
        });
    }

    /**
     * Returns early without any callback when the image or the callback is null; albumConfig is
     * read without a null check, so it must be non-null.
     */
    private static void toEditorIfNeed(Activity activity, final ImagePickerImageInfo imagePickerImageInfo, AlbumConfig albumConfig, final Map<String, Object> map, final AlbumCallback albumCallback) {
        if (PatchProxy.proxy(new Object[]{activity, imagePickerImageInfo, albumConfig, map, albumCallback}, null, changeQuickRedirect, true, 40034, new Class[]{Activity.class, ImagePickerImageInfo.class, AlbumConfig.class, Map.class, AlbumCallback.class}).isSupported || albumCallback == null || imagePickerImageInfo == null) {
            return;
        }
        // Crop takes priority: with a cut config, the editor option is ignored even when editing
        // is enabled. The crop screen opens on imagePath, the compressed copy.
        if (albumConfig.getCutConfig() != null) {
            ImageEditorManager.getInstance().openCropImage(activity, imagePickerImageInfo.imagePath, false, albumConfig, new IImageEditor.OpenCropImageCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onCancel() {
                }

                @Override
                public void onImageEditorCallback(String imagePath) {
                    if (PatchProxy.proxy(new Object[]{imagePath}, this, changeQuickRedirect, false, 40038, new Class[]{String.class}).isSupported) {
                        return;
                    }
                    SystemAlbumCore.applyEditedImagePath(imagePath, imagePickerImageInfo, map, albumCallback);
                }
            });
        } else if (albumConfig.isCanEditImage()) {
            // The editor receives the compressed imagePath plus the business channel, ext and
            // source from the config.
            ImageEditParams imageEditParams = new ImageEditParams();
            imageEditParams.originImagePath = imagePickerImageInfo.imagePath;
            imageEditParams.biztype = albumConfig.getBuChannel();
            imageEditParams.ext = albumConfig.getExt();
            imageEditParams.source = albumConfig.getSource();
            ImageEditorManager.getInstance().openImageEditor(activity, imageEditParams, false, new IImageEditor.OpenImageEditCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onCancel() {
                }

                @Override
                public void onResult(ArrayList<CTImageEditImageModel> arrayList) {
                    if (PatchProxy.proxy(new Object[]{arrayList}, this, changeQuickRedirect, false, 40039, new Class[]{ArrayList.class}).isSupported) {
                        return;
                    }
                    // Only the first edited model counts; a null or empty list, or a null first
                    // entry, ends the flow without calling albumCallback.
                    CTImageEditImageModel cTImageEditImageModel = (arrayList == null || arrayList.size() == 0) ? null : arrayList.get(0);
                    if (cTImageEditImageModel != null) {
                        String editImagePath = cTImageEditImageModel.getEditImagePath();
                        // When no edit path is set, the model's original image path is used
                        // instead.
                        if (TextUtils.isEmpty(editImagePath)) {
                            editImagePath = cTImageEditImageModel.getOrgImagePath();
                        }
                        SystemAlbumCore.applyEditedImagePath(editImagePath, imagePickerImageInfo, map, albumCallback);
                    }
                }
            });
        } else {
            // With neither crop nor editing configured, the picked image goes straight to the
            // callback.
            doCallback(imagePickerImageInfo, map, albumCallback);
        }
    }

    /**
     * Both originImagePath and imagePath are replaced with the edited file, so the renamed and
     * compressed paths from ImageInfoUtil are no longer referenced. imagePickerImageInfo must be
     * non-null here; toEditorIfNeed has already checked it.
     */
    private static void updateImageInfo(String originImagePath, final ImagePickerImageInfo imagePickerImageInfo, final Map<String, Object> map, final AlbumCallback albumCallback) {
        if (PatchProxy.proxy(new Object[]{originImagePath, imagePickerImageInfo, map, albumCallback}, null, changeQuickRedirect, true, 40035, new Class[]{String.class, ImagePickerImageInfo.class, Map.class, AlbumCallback.class}).isSupported) {
            return;
        }
        imagePickerImageInfo.originImagePath = originImagePath;
        imagePickerImageInfo.imagePath = originImagePath;
        ThreadUtils.runOnBackgroundThread(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40040, new Class[0]).isSupported) {
                    return;
                }
                // Metadata is read off the UI thread; if it is null, the earlier sizes stay and
                // the callback still fires.
                ImageGetMetadataUtil.ImageData imageMetadata = ImageGetMetadataUtil.getImageMetadata(imagePickerImageInfo.imagePath);
                if (imageMetadata != null) {
                    ImagePickerImageInfo imagePickerImageInfo2 = imagePickerImageInfo;
                    imagePickerImageInfo2.width = imageMetadata.width;
                    imagePickerImageInfo2.height = imageMetadata.height;
                    // The edited image becomes the new original, so the original sizes are set
                    // equal to the new width and height.
                    imagePickerImageInfo2.originalWidth = imagePickerImageInfo2.width;
                    ImagePickerImageInfo imagePickerImageInfo3 = imagePickerImageInfo;
                    imagePickerImageInfo3.originalHeight = imagePickerImageInfo3.height;
                }
                doCallback(imagePickerImageInfo, map, albumCallback);
            }
        });
    }
}
