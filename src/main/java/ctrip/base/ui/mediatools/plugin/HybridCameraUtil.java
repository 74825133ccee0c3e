/*
 * Turns camera results into JSON for the hybrid side. A taken photo becomes a single-entry
 * imagesInfo list with path, dimensions and file size. A CameraActionSupportModel is serialized as
 * is through HybridParseUtil. Each method first lets a Robust patch supply its result.
 */
package ctrip.base.ui.mediatools.plugin;

import com.alibaba.fastjson.JSON;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.base.ui.mediatools.camera.CameraActionSupportModel;
import ctrip.base.ui.mediatools.camera.TakePhotoCallbackInfo;
import ctrip.base.ui.mediatools.plugin.model.HybridMediaInfoCallbackData;
import ctrip.base.ui.mediatools.plugin.model.ImageInfoModel;

import java.io.File;
import java.util.Collections;

import org.json.JSONObject;

public class HybridCameraUtil {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static JSONObject toCameraTakePhotoResult(TakePhotoCallbackInfo imageInfo) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{imageInfo}, null, changeQuickRedirect, true, 33635,
                new Class[]{TakePhotoCallbackInfo.class});
        if (result.isSupported) {
            return (JSONObject) result.result;
        }
        // Any failure, including a null imageInfo, makes the method return null instead of
        // throwing.
        try {
            HybridMediaInfoCallbackData data = new HybridMediaInfoCallbackData();
            ImageInfoModel imageInfoModel = new ImageInfoModel();
            // The chained assignment puts the photo path into both path fields.
            imageInfoModel.imagePath = imageInfoModel.originalImagePath = imageInfo.imagePath;
            ImageInfoModel.ImageMetadata metaData = new ImageInfoModel.ImageMetadata();
            metaData.width = imageInfo.width;
            metaData.height = imageInfo.height;
            // File.length gives 0 for a missing file. A null path throws, is caught, and leaves
            // fileSize at its default while the rest of the result is still built.
            try {
                File imageFile = new File(imageInfoModel.imagePath);
                metaData.fileSize = imageFile.length();
            } catch (Exception e) {
                // ignore
            }
            imageInfoModel.imageMetadata = metaData;
            data.imagesInfo = Collections.singletonList(imageInfoModel);
            // fastjson writes the data and org.json reparses it, so the caller gets an org.json
            // object.
            return new JSONObject(JSON.toJSONString(data));
        } catch (Exception e) {
            return null;
        }
    }

    public static JSONObject convertJSONObject(CameraActionSupportModel cameraActionSupportModel) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{cameraActionSupportModel}, null, changeQuickRedirect, true, 33636,
                new Class[]{CameraActionSupportModel.class});
        if (result.isSupported) {
            return (JSONObject) result.result;
        }
        // Gives null when serialization fails.
        return HybridParseUtil.getJSONObjectFromObj(cameraActionSupportModel);
    }
}
