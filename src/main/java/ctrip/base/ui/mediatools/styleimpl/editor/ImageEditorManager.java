/*
 * Chooses one image editor for the process and forwards crop and edit calls to it. On first use,
 * getInstance looks up an implementation from CTMediaToolsExternalApiProvider, falls back to
 * CImageEditor when none is given, and keeps that choice in a static field for all later calls.
 */
package ctrip.base.ui.mediatools.styleimpl.editor;

import android.app.Activity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.base.ui.mediatools.externalapi.CTMediaToolsExternalApiProvider;
import ctrip.business.pic.album.core.AlbumConfig;
import ctrip.business.plugin.model.ImageEditParams;

public class ImageEditorManager implements IImageEditor {
    public ImageEditorManager() {
    }

    /**
     * Set once by getInstance and then reused. The open methods below read it, so getInstance must
     * run before either of them.
     */
    private static IImageEditor mImageEditor;
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Returns the chosen delegate itself rather than an ImageEditorManager. An external editor
     * registered after the first call is not picked up, because the field is already set.
     */
    public static IImageEditor getInstance(){
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 34044, new Class[0]);
        if (result.isSupported) {
            return (IImageEditor) result.result;
        }
        if(mImageEditor == null){
            mImageEditor = CTMediaToolsExternalApiProvider.getImageEditor();
            if(mImageEditor == null){
                mImageEditor = new CImageEditor();
            }
        }
        return mImageEditor;
    }

    @Override
    public void openCropImage(Activity activity, String mImagePath, boolean isFromCamera, AlbumConfig albumConfig, OpenCropImageCallback callback) {
        if (PatchProxy.proxy(new Object[]{activity, mImagePath, new Byte(isFromCamera ? (byte) 1 : (byte) 0), albumConfig, callback}, this, changeQuickRedirect, false, 34045, new Class[]{Activity.class, String.class, Boolean.TYPE, AlbumConfig.class, OpenCropImageCallback.class}).isSupported) {
            return;
        }
        mImageEditor.openCropImage(activity, mImagePath, isFromCamera, albumConfig, callback);
    }

    @Override
    public void openImageEditor(Activity activity, ImageEditParams data, boolean isFromCamera, OpenImageEditCallback callback) {
        if (PatchProxy.proxy(new Object[]{activity, data, new Byte(isFromCamera ? (byte) 1 : (byte) 0), callback}, this, changeQuickRedirect, false, 34046, new Class[]{Activity.class, ImageEditParams.class, Boolean.TYPE, OpenImageEditCallback.class}).isSupported) {
            return;
        }
        mImageEditor.openImageEditor(activity, data, isFromCamera, callback);
    }
}
