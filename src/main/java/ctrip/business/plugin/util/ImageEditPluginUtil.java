/*
 * Opens the media tools image editor for a plugin call and reports the edited image back as JSON.
 * setupImageEdit first logs a trace with the caller details, then parses the JSON params into
 * ImageEditParams, and opens the editor only if parsing succeeds. The editor callback wraps the
 * first edited image path in a CallbackSelectAlbumImagesData and converts it with DataParseUtil
 * before passing it to the plugin callback.
 */
package ctrip.business.plugin.util;

import android.app.Activity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import ctrip.base.ui.mediatools.externalapi.CTMediaToolsLogApiProvider;
import ctrip.base.ui.mediatools.styleimpl.editor.IImageEditor;
import ctrip.base.ui.mediatools.styleimpl.editor.ImageEditorManager;
import ctrip.business.pic.edit.data.CTImageEditImageModel;
import ctrip.business.plugin.InvokFromPlatform;
import ctrip.business.plugin.model.CallbackImageInfo;
import ctrip.business.plugin.model.CallbackSelectAlbumImagesData;
import ctrip.business.plugin.model.ImageEditParams;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ImageEditPluginUtil {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * invoke image editor
     * ./ImageEditParams.java for detail info
     */
    public static void setupImageEdit(InvokFromPlatform callFromPlatform, final Activity context,
                                      String params, final IImageEditPluginCallback callback) {
        if (PatchProxy.proxy(new Object[]{callFromPlatform, context, params, callback}, null, changeQuickRedirect, true, 41675, new Class[]{InvokFromPlatform.class, Activity.class, String.class, IImageEditPluginCallback.class}).isSupported) {
            return;
        }
        // Logging runs before parsing, so the raw params string is traced even when it later fails
        // to parse.
        logImageEditInit(context, params, callFromPlatform);
        ImageEditParams parse = DataParseUtil.parseObjectFromJsonString(params, ImageEditParams.class);
        // An empty or unparsable params string gives null, in which case the editor is not opened
        // and the plugin callback is never called.
        if (parse != null) {
            ImageEditorManager.getInstance().openImageEditor(context, parse, false, new IImageEditor.OpenImageEditCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onResult(ArrayList<CTImageEditImageModel> list) {
                    if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 41677, new Class[]{ArrayList.class}).isSupported) {
                        return;
                    }
                    if (callback != null) {
                        CallbackSelectAlbumImagesData callbackSelectAlbumImagesData = new CallbackSelectAlbumImagesData();
                        // Only the first model's edited path is reported. For a null or empty
                        // list, imagesInfo is left unassigned, and the callback still fires with
                        // that otherwise empty data object.
                        if (list != null && list.size() > 0) {
                            CallbackImageInfo imageInfo=new CallbackImageInfo();
                            imageInfo.imagePath=list.get(0).getEditImagePath();
                            callbackSelectAlbumImagesData.imagesInfo= Collections.singletonList(imageInfo);
                        }
                        callback.onImageEditResult(DataParseUtil.getJSONObjectFromObj(callbackSelectAlbumImagesData));
                    }
                }

                // Cancelling does nothing, so the plugin callback gets no result at all when the
                // user cancels.
                @Override
                public void onCancel() {

                }
            });
        }
    }

    public interface IImageEditPluginCallback{
        void onImageEditResult(JSONObject jsonObject);
    }

    private static void logImageEditInit(Activity context, String params, InvokFromPlatform callFromPlatform) {
        if (PatchProxy.proxy(new Object[]{context, params, callFromPlatform}, null, changeQuickRedirect, true, 41676, new Class[]{Activity.class, String.class, InvokFromPlatform.class}).isSupported) {
            return;
        }
        Map<String, Object> LogTraceMessage = new HashMap<>();
        // A null context and a null platform are replaced by placeholder text, so those keys never
        // map to null in the trace, while params itself may still be null.
        LogTraceMessage.put("context_msg", context == null ? "context is null" : context.getClass().getName());
        LogTraceMessage.put("params", params);
        LogTraceMessage.put("callFromPlatform", callFromPlatform != null ? callFromPlatform.getName() : "");
        CTMediaToolsLogApiProvider.logDevTrace("o_bbz_image_edit_init", LogTraceMessage);
    }

}
