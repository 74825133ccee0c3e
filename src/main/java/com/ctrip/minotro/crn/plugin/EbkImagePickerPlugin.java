/*
 * Lets CRN JavaScript, under the plugin name "Image", pick photos through ImagePickerHelper once
 * camera permission is granted. The call reads its options from the arguments, copies them into
 * final locals, and asks EbkPermissionHelper for camera permission. On grant it opens the picker.
 * The picker's callbacks then reply with each picked file as Base64 text plus its path, using
 * handlerPicInfoList, and clean up the helper. Cancel and denial both reply with the success map
 * and no data, so JavaScript can only tell them from a real pick by the missing data. The preview
 * entry point only records a trace.
 */
package com.ctrip.minotro.crn.plugin;

import android.app.Activity;
import android.util.Base64;

import com.android.app.helper.EbkFileProviderHelper;
import com.android.common.imagepicker.zzti.fengyongge.imagepicker.ImagePickerHelper;
import com.android.common.imagepicker.zzti.fengyongge.imagepicker.callback.ImagePickerCallback;
import com.android.common.photo.utils.FileUtil;
import com.android.common.utils.StringUtils;
import com.ctrip.minotro.aphone.manager.EbkPermissionHelper;
import com.ctrip.minotro.crn.plugin.utils.RNPluginTraceUtils;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReadableMap;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.reactnative.manager.CRNPluginManager;
import ctrip.android.reactnative.plugins.CRNPlugin;
import ctrip.android.reactnative.plugins.CRNPluginMethod;
import ctrip.crn.utils.ReactNativeJson;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EbkImagePickerPlugin implements CRNPlugin {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public String getPluginName() {
        return "Image";
    }

    /**
     * 相机选择图片
     */
    @CRNPluginMethod("selectImages")
    public void selectImages(final Activity activity, final String functionName,
                             ReadableMap arguments, final Callback callback) {
        if (PatchProxy.proxy(new Object[]{activity, functionName, arguments, callback}, this, changeQuickRedirect, false, 11770,
                new Class[]{Activity.class, String.class, ReadableMap.class, Callback.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(5605);
        RNPluginTraceUtils.traceImagePickerPlugin(functionName, arguments);

        // These defaults apply when arguments is null or a key is missing: 9 photos, compress 0,
        // and rotation on.
        int maxPhotoCount = 9;
        int compress = 0;
        boolean needRotate = true;
        // With null arguments all the defaults apply. Without "meta", compress and needRotate keep
        // their defaults, and each meta key is read on its own.
        if (arguments != null) {
            if (arguments.hasKey("maxPhotoCount")) {
                maxPhotoCount = arguments.getInt("maxPhotoCount");
            }
            ReadableMap meta = arguments.hasKey("meta") ? arguments.getMap("meta") : null;
            if (meta != null && meta.hasKey("compress")) {
                compress = meta.getInt("compress");
            }
            if (meta != null && meta.hasKey("needRotate")) {
                needRotate = meta.getBoolean("needRotate");
            }
        }

        // These copies exist because the locals above are reassigned, and anonymous classes may
        // capture only effectively final locals.
        final boolean finalNeedRotate = needRotate;
        final int finalCompress = compress;
        final int finalMaxPhotoCount = maxPhotoCount;
        EbkPermissionHelper.getInstance().checkCameraPermission(activity, new EbkPermissionHelper.PermissionCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onPermissionsGranted() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11774, new Class[0]).isSupported) {
                    return;
                }
                AppMethodBeat.i(5597);
                // The FileProvider authority comes from the application context, not the Activity.
                // It is passed to the picker along with request code 1066.
                String authority = EbkFileProviderHelper.getAuthority(activity.getApplicationContext());
                // A new helper is created for each granted request. Both picker callbacks capture
                // it and call clean on it once they have replied.
                ImagePickerHelper imagePickerHelper = new ImagePickerHelper("selectImage");
                // 1066: request code
                imagePickerHelper.selectPicture(activity, finalMaxPhotoCount, finalCompress,
                        authority, 1066, new ImagePickerCallback() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void onPickSuccess(ArrayList<String> picPathList) {
                                if (PatchProxy.proxy(new Object[]{picPathList}, this, changeQuickRedirect, false, 11776,
                                        new Class[]{ArrayList.class}).isSupported) {
                                    return;
                                }
                                AppMethodBeat.i(5592);
                                // handlerPicInfoList runs while the callback arguments are being
                                // built, so every file is read into the reply before clean runs.
                                CRNPluginManager.gotoCallback(callback,
                                        CRNPluginManager.buildSuccessMap(functionName),
                                        ReactNativeJson.convertJsonToMap(handlerPicInfoList(picPathList)));
                                imagePickerHelper.clean();
                                AppMethodBeat.o(5592);
                            }

                            @Override
                            public void onPickCancel() {
                                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11777, new Class[0]).isSupported) {
                                    return;
                                }
                                AppMethodBeat.i(5606);
                                // A cancel is reported with the success map and null data, not as
                                // a failure.
                                CRNPluginManager.gotoCallback(callback,
                                        CRNPluginManager.buildSuccessMap(functionName), null);
                                imagePickerHelper.clean();
                                AppMethodBeat.o(5606);
                            }
                        }, finalNeedRotate);
                AppMethodBeat.o(5597);
            }

            @Override
            public void onPermissionsDenied() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11775, new Class[0]).isSupported) {
                    return;
                }
                AppMethodBeat.i(5612);
                // A denied permission produces the same reply as a cancel, so JavaScript cannot
                // tell the two apart.
                CRNPluginManager.gotoCallback(callback,
                        CRNPluginManager.buildSuccessMap(functionName), null);
                AppMethodBeat.o(5612);
            }
        });
        AppMethodBeat.o(5605);
    }

    /**
     * 相机预览图片
     */
    @CRNPluginMethod("previewImages")
    public void previewImages(final Activity activity, final String functionName,
                              ReadableMap arguments, final Callback callback) {
        if (PatchProxy.proxy(new Object[]{activity, functionName, arguments, callback}, this, changeQuickRedirect, false, 11771,
                new Class[]{Activity.class, String.class, ReadableMap.class, Callback.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(5615);
        RNPluginTraceUtils.traceImagePickerPlugin(functionName, arguments);
        AppMethodBeat.o(5615);
    }

    /**
     * Builds {"photoList": [...], "imagePathList": [...]} from the picked paths. Every path goes
     * into imagePathList, but only non-empty Base64 strings go into photoList, so the two arrays
     * can differ in length. For example, with paths a, b and c where b cannot be read,
     * imagePathList has 3 entries while photoList has 2, and photoList[1] holds c.
     */
    private JSONObject handlerPicInfoList(ArrayList<String> picPathList) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{picPathList}, this, changeQuickRedirect, false, 11772,
                new Class[]{ArrayList.class});
        if (patchProxyResult.isSupported) {
            return (JSONObject) patchProxyResult.result;
        }
        AppMethodBeat.i(5633);
        JSONArray photoList = new JSONArray();
        JSONArray imagePathList = new JSONArray();

        for (int i = 0; i < picPathList.size(); i++) {
            String picPath = picPathList.get(i);
            imagePathList.put(picPath);

            String picString = "";
            // A null byte array leaves picString empty, and that file is then left out of
            // photoList.
            byte[] bytes = FileUtil.readBinaryFromFile(picPath);
            if (bytes != null) {
                try {
                    // NO_WRAP produces a single line with no line breaks inside the Base64 text.
                    picString = Base64.encodeToString(bytes, Base64.NO_WRAP);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // This skips both unread files and files whose encoding came out empty.
            if (!StringUtils.isEmptyOrNull(picString)) {
                photoList.put(picString);
            }
        }

        JSONObject result = new JSONObject();
        try {
            result.put("photoList", photoList);
            result.put("imagePathList", imagePathList);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AppMethodBeat.o(5633);
        return result;
    }
}
