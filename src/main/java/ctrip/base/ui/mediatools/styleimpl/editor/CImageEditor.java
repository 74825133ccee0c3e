/*
 * Default image editor that hands crop and full-edit requests to the app's cropper and edit
 * screens and relays their outcomes back through the caller's callback. openCropImage passes its
 * arguments straight to CropImageViewManager. openImageEditor first wraps the single source path
 * into a one-item edit config with all four tools turned on. Both pass anonymous adapters that
 * forward each event only when the caller supplied a non-null callback, so a null callback is
 * legal and simply drops the results. Every method, including the adapters', starts with a
 * PatchProxy check and skips its body when that check reports isSupported.
 */
package ctrip.base.ui.mediatools.styleimpl.editor;

import android.app.Activity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import ctrip.business.pic.album.core.AlbumConfig;
import ctrip.business.pic.cropper.CropImageViewManager;
import ctrip.business.pic.edit.CTImageEditConfig;
import ctrip.business.pic.edit.CTImageEditManger;
import ctrip.business.pic.edit.data.CTImageEditImageModel;
import ctrip.business.plugin.model.ImageEditParams;

import java.util.ArrayList;
import java.util.List;

public class CImageEditor implements IImageEditor {
    public static ChangeQuickRedirect changeQuickRedirect;

    public CImageEditor() {
    }

    @Override
    public void openCropImage(Activity activity, String mImagePath, boolean isFromCamera, AlbumConfig albumConfig, final OpenCropImageCallback callback) {
        // The boolean is boxed as a Byte of 1 or 0 so it fits the Object array that the patch
        // check takes.
        if (PatchProxy.proxy(new Object[]{activity, mImagePath, new Byte(isFromCamera ? (byte) 1 : (byte) 0), albumConfig, callback}, this, changeQuickRedirect, false, 34037, new Class[]{Activity.class, String.class, Boolean.TYPE, AlbumConfig.class, OpenCropImageCallback.class}).isSupported) {
            return;
        }
        CropImageViewManager.openCropImage(activity, mImagePath, isFromCamera, albumConfig, new CropImageViewManager.CropImageViewCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onCancel() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34041, new Class[0]).isSupported) {
                    return;
                }
                if (callback != null) callback.onCancel();
            }

            @Override
            public void onReCamera() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34040, new Class[0]).isSupported) {
                    return;
                }
                if (callback != null) callback.onReCamera();
            }

            @Override
            public void onResult(String imagePath) {
                if (PatchProxy.proxy(new Object[]{imagePath}, this, changeQuickRedirect, false, 34039, new Class[]{String.class}).isSupported) {
                    return;
                }
                // A finished crop is reported through onImageEditorCallback with the new image
                // path.
                if (callback != null) callback.onImageEditorCallback(imagePath);
            }
        });
    }

    @Override
    public void openImageEditor(Activity activity, ImageEditParams data, boolean isFromCamera, final OpenImageEditCallback callback) {
        if (PatchProxy.proxy(new Object[]{activity, data, new Byte(isFromCamera ? (byte) 1 : (byte) 0), callback}, this, changeQuickRedirect, false, 34038, new Class[]{Activity.class, ImageEditParams.class, Boolean.TYPE, OpenImageEditCallback.class}).isSupported) {
            return;
        }
        // A null params object returns without opening anything and without calling the callback,
        // so the caller does not get a cancel either.
        if (data == null) return;
        // Only originImagePath is copied into the model. For example, params with path p yield a
        // list of exactly one model whose original path is p.
        CTImageEditImageModel editData = new CTImageEditImageModel();
        editData.setOrgImagePath(data.originImagePath);

        List<CTImageEditImageModel> editList = new ArrayList<>();
        editList.add(editData);

        // Clip, doodle, mosaic and text are all enabled, and result code 295 is fixed here. The
        // biztype, ext and source values pass through unchanged from the params.
        CTImageEditConfig config = (new CTImageEditConfig.Builder())
                .setImages(editList)
                .enableClip()
                .enableDoodle()
                .enableMosaic()
                .enableText()
                .setRawImageFromCamera(isFromCamera)
                .setResultCode(295)
                .setBiztype(data.biztype)
                .setExt(data.ext)
                .setSource(data.source)
                .build();
        CTImageEditManger.openImageEdit(activity, config, new CTImageEditManger.ImageEditCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onCancel() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34043, new Class[0]).isSupported) {
                    return;
                }
                if (callback != null) {
                    callback.onCancel();
                }
            }

            @Override
            public void onResult(ArrayList<CTImageEditImageModel> data) {
                if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 34042, new Class[]{ArrayList.class}).isSupported) {
                    return;
                }
                if (callback != null) {
                    // The list from the editor is forwarded as received, without inspection.
                    callback.onResult(data);
                }
            }
        });
    }
}
