/*
 * Exposes an image module named "Image" to React Native plugin calls: picking images from the
 * device and saving a photo to the gallery. selectImages reads its limits from params, asks for
 * camera permission, and then runs ImagePickerHelper. Picked file paths are turned by
 * handlerPicInfoList into JSON sent back through the callback. savePhoto either decodes a base64
 * string on the calling thread, or downloads a URL on a background thread and decodes it on the UI
 * thread; both paths end in saveBmpFileToShortcut. Failures are reported with maps from
 * buildFailedMap, and each method first checks PatchProxy and brackets its body with AppMethodBeat
 * i/o trace marks.
 */
package com.ctrip.minotro.crn.plugin;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import com.android.app.helper.EbkFileProviderHelper;
import com.android.common.imagepicker.zzti.fengyongge.imagepicker.ImagePickerHelper;
import com.android.common.imagepicker.zzti.fengyongge.imagepicker.callback.ImagePickerCallback;
import com.android.common.photo.utils.FileUtil;
import com.android.common.utils.StringUtils;
import com.ctrip.minotro.aphone.manager.EbkPermissionHelper;
import com.ctrip.minotro.crn.plugin.utils.H5UtilPlugin;
import com.ctrip.minotro.crn.plugin.utils.RNPluginTraceUtils;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.reactnative.manager.CRNPluginManager;
import ctrip.android.reactnative.plugins.CRNPluginMethod;
import ctrip.android.view.h5v2.util.DepercatedApiTraceUtil;
import ctrip.business.plugin.crn.module.NativeImagePickerBaseModule;
import ctrip.crn.utils.ReactNativeJson;
import ctrip.foundation.util.StringUtil;
import ctrip.foundation.util.threadUtils.TaskController;
import ctrip.foundation.util.threadUtils.ThreadUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends NativeImagePickerBaseModule, overriding its savePhoto and selectAndUploadImages and
 * adding methods for the plugin manager.
 */
public class NativeImagePickerModule extends NativeImagePickerBaseModule {
    /**
     * Static field every PatchProxy.proxy call below reads; when a Robust patch is installed and
     * covers a method, isSupported is true and the method body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public NativeImagePickerModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        // The name the JavaScript side uses to reach this module.
        return "Image";
    }

    @CRNPluginMethod("selectImages")
    public void selectImages(final Activity activity, final String function, final ReadableMap params, final Callback callback) {
        // If a Robust patch handles this call, return at once; AppMethodBeat.i has not run yet, so
        // no matching o is needed.
        if (PatchProxy.proxy(new Object[]{activity, function, params, callback}, this, changeQuickRedirect, false, 11801, new Class[]{Activity.class, String.class, ReadableMap.class, Callback.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(5658);
        RNPluginTraceUtils.traceNativeImagePickerModule(function, params);
        // These defaults apply when params is null or a key is missing: 9 photos, compress 0 and
        // rotation on. When params is present, each value is read only if its key exists, and
        // meta is used only when present.
        int maxPhotoCount = 9;
        int compress = 0;
        boolean needRotate = true;
        if (params != null) {
            if (params.hasKey("maxPhotoCount")) maxPhotoCount = params.getInt("maxPhotoCount");
            ReadableMap meta = params.hasKey("meta") ? params.getMap("meta") : null;
            if (meta != null && meta.hasKey("compress")) compress = meta.getInt("compress");
            if (meta != null && meta.hasKey("needRotate")) needRotate = meta.getBoolean("needRotate");
        }

        // Final copies are needed because the anonymous callbacks below can capture only
        // effectively final locals, and the originals above are reassigned.
        final int finalMaxSelectCount = maxPhotoCount;
        final int finalCompress = compress;
        final boolean finalNeedRotate = needRotate;

        // 检查相机权限
        EbkPermissionHelper.getInstance().checkCameraPermission(activity, new EbkPermissionHelper.PermissionCallback() {
            @Override
            public void onPermissionsGranted() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11811, new Class[0]).isSupported) {
                    return;
                }
                AppMethodBeat.i(5634);
                // The FileProvider authority for the app context is passed to the picker together
                // with the count, compress value and rotation flag.
                String authority = EbkFileProviderHelper.getAuthority(activity.getApplicationContext());

                // A new helper is made for each request and is cleaned in both pick outcomes
                // below.
                ImagePickerHelper helper = new ImagePickerHelper("selectImage");
                helper.selectPicture(activity, finalMaxSelectCount, finalCompress, authority, 1066, new ImagePickerCallback() {

                    @Override
                    public void onPickSuccess(ArrayList<String> imgPathList) {
                        if (PatchProxy.proxy(new Object[]{imgPathList}, this, changeQuickRedirect, false, 11813, new Class[]{ArrayList.class}).isSupported) {
                            return;
                        }
                        AppMethodBeat.i(5629);
                        // Reports success with a map built from the paths; for example two picked
                        // files give imagePathList with two paths and photoList with up to two
                        // base64 strings.
                        CRNPluginManager.gotoCallback(callback, CRNPluginManager.buildSuccessMap(function), ReactNativeJson.convertJsonToMap(handlerPicInfoList(imgPathList)));
                        helper.clean();
                        AppMethodBeat.o(5629);
                    }

                    @Override
                    public void onPickCancel() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11814, new Class[0]).isSupported) {
                            return;
                        }
                        AppMethodBeat.i(5635);
                        // A cancelled pick is still reported with the success map, but with null
                        // data, so the caller can tell it apart only by the missing payload.
                        CRNPluginManager.gotoCallback(callback, CRNPluginManager.buildSuccessMap(function), null);
                        helper.clean();
                        AppMethodBeat.o(5635);
                    }
                }, finalNeedRotate);
                AppMethodBeat.o(5634);
            }

            @Override
            public void onPermissionsDenied() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11812, new Class[0]).isSupported) {
                    return;
                }
                AppMethodBeat.i(5643);
                // Denial is reported the same way as a cancel; no helper was created on this path,
                // so there is nothing to clean.
                CRNPluginManager.gotoCallback(callback, CRNPluginManager.buildSuccessMap(function), null);
                AppMethodBeat.o(5643);
            }
        });


        AppMethodBeat.o(5658);
    }

    @CRNPluginMethod("previewImages")
    public void previewImages(final Activity activity, final String function, final ReadableMap params, final Callback callback) {
        if (PatchProxy.proxy(new Object[]{activity, function, params, callback}, this, changeQuickRedirect, false, 11802, new Class[]{Activity.class, String.class, ReadableMap.class, Callback.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(5669);
        // Only records the call through the trace utility; params and the callback are not used
        // further here.
        RNPluginTraceUtils.traceNativeImagePickerModule(function, params);
        AppMethodBeat.o(5669);
    }

    @Override
    public void selectAndUploadImages(final ReadableMap params, final Callback callback) {
        if (PatchProxy.proxy(new Object[]{params, callback}, this, changeQuickRedirect, false, 11803, new Class[]{ReadableMap.class, Callback.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(5674);
        // Only sends a developer trace naming this API.
        DepercatedApiTraceUtil.devTrace("CRNImagePlugin", "selectAndUploadImages");
        AppMethodBeat.o(5674);
    }

    @Override
    public void savePhoto(final ReadableMap params, final Callback callback) {
        if (PatchProxy.proxy(new Object[]{params, callback}, this, changeQuickRedirect, false, 11804, new Class[]{ReadableMap.class, Callback.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(5702);
        // The base class handling runs first, then this method does its own decode or download and
        // answers through the same callback.
        super.savePhoto(params, callback);
        System.out.println("NativeImagePickerModule savePhoto");

        // An empty base64 string sends the request down the URL branch; the file name falls back
        // to image.jpg when imageName is absent.
        String base64 = "";
        String photoUrl = "";
        String name = "image.jpg";

        if (params.hasKey("photoBase64String")) {
            base64 = params.getString("photoBase64String");
        }

        final Activity activity = getCurrentActivity();

        if (params.hasKey("imageName")) {
            name = params.getString("imageName");
        }

        // check base64 if can be parsed
        if (!StringUtil.emptyOrNull(base64)) {
            byte[] decode;
            try {
                // NO_WRAP is passed as the decode flag; input that is not valid base64 makes
                // decode throw, which is reported as a -200 failure.
                decode = android.util.Base64.decode(base64, android.util.Base64.NO_WRAP);
            } catch (Exception e) {
                CRNPluginManager.gotoCallback(callback, CRNPluginManager.buildSuccessMap("savePhoto"), buildFailedMap("savePhoto", "(-200)参数错误, base64字符串解析失败"));
                // The trace exit mark must run before this early return so the i/o pair stays
                // balanced.
                AppMethodBeat.o(5702);
                return;
            }

            if (decode != null) {
                // decodeByteArray returns null when the bytes are not a decodable image, which
                // leads to the -200 conversion failure below.
                Bitmap bmp = BitmapFactory.decodeByteArray(decode, 0, decode.length);
                if (bmp != null) {
                    //base64解析成功，直接保存到本地
                    saveBmpFileToShortcut(bmp, name, activity, "savePhoto", callback);
                } else {
                    CRNPluginManager.gotoCallback(callback, CRNPluginManager.buildSuccessMap("savePhoto"), buildFailedMap("savePhoto", "(-200)参数错误, base64字符串转换成图片失败"));
                }
            } else {
                CRNPluginManager.gotoCallback(callback, CRNPluginManager.buildSuccessMap("savePhoto"), buildFailedMap("savePhoto", "(-200)参数错误, base64字符串转换成图片失败"));
            }
        } else {
            if (params.hasKey("photoUrl")) {
                photoUrl = params.getString("photoUrl");
            }
            //下载远程图片，图片放在程序的缓存目录中
            final String tmpFilePath = activity.getCacheDir().getAbsolutePath() + "tmp.jpg";
            // Final copies so the background runnable can capture them.
            String finalName = name;
            String finalUrl = photoUrl;
            // The download runs on a background thread, so savePhoto returns before it finishes;
            // its outcome reaches the caller only through the callback.
            TaskController.get().executeRunnableOnThread(new Runnable() {
                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11815, new Class[0]).isSupported) {
                        return;
                    }
                    AppMethodBeat.i(5647);
                    // downloadFileV2 returns whether the file was fetched; both outcomes switch
                    // back to the UI thread before decoding or calling back.
                    if (H5UtilPlugin.downloadFileV2(finalUrl, tmpFilePath)) {
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11816, new Class[0]).isSupported) {
                                    return;
                                }
                                AppMethodBeat.i(5641);
                                //下载成功，解析图片
                                Bitmap bmp = BitmapFactory.decodeFile(tmpFilePath);
                                if (bmp != null) {
                                    saveBmpFileToShortcut(bmp, finalName, activity, "savePhoto", callback);
                                } else {
                                    CRNPluginManager.gotoCallback(callback, CRNPluginManager.buildSuccessMap("savePhoto"), buildFailedMap("savePhoto", "(-201)下载成功，图片格式不正确"));
                                }
                                AppMethodBeat.o(5641);
                            }
                        });
                    } else {
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11817, new Class[0]).isSupported) {
                                    return;
                                }
                                AppMethodBeat.i(5639);
                                // Download failure is reported as -202 with the success map as the
                                // first argument.
                                CRNPluginManager.gotoCallback(callback, CRNPluginManager.buildSuccessMap("savePhoto"), buildFailedMap("savePhoto", "(-202)下载图片失败"));
                                AppMethodBeat.o(5639);
                            }
                        });
                    }
                    AppMethodBeat.o(5647);
                }
            });
        }
        AppMethodBeat.o(5702);
    }

    /**
     * 保存图片到相册
     *
     * @param bitmap   图片bitmap对象
     * @param name     图片名字
     * @param activity getCurrentActivity对象
     * @param function 调用的方法名
     * @param callback 回调
     */
    private void saveBmpFileToShortcut(Bitmap bitmap, final String name, final Activity activity, final String function, final Callback callback) {
        if (PatchProxy.proxy(new Object[]{bitmap, name, activity, function, callback}, this, changeQuickRedirect, false, 11806, new Class[]{Bitmap.class, String.class, Activity.class, String.class, Callback.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(5725);
        // The work is passed to H5UtilPlugin.saveBmpFileToDisk, and the result arrives through
        // ImageSaveCallback.
        H5UtilPlugin.saveBmpFileToDisk(activity, bitmap, name, new H5UtilPlugin.ImageSaveCallback() {

            @Override
            public void onSuccess() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11818, new Class[0]).isSupported) {
                    return;
                }
                AppMethodBeat.i(5644);
                // On success, buildSuccessMap is called without a function name and an empty map
                // is sent as data.
                CRNPluginManager.gotoCallback(callback, CRNPluginManager.buildSuccessMap(), new WritableNativeMap());
                AppMethodBeat.o(5644);
            }

            @Override
            public void onFail() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11819, new Class[0]).isSupported) {
                    return;
                }
                AppMethodBeat.i(5652);
                // On failure, both callback arguments are failure maps with status -1: the first
                // has an empty description and the second carries the -203 message.
                CRNPluginManager.gotoCallback(callback, buildFailedMap(function, ""), buildFailedMap(function, "(-203)保存到相册失败"));
                AppMethodBeat.o(5652);
            }
        });
        AppMethodBeat.o(5725);
    }


    /**
     * Shortcut for the three-argument overload with status -1; for example ("savePhoto", "x")
     * gives {status:-1, function:"savePhoto", errorDesc:"x", error_code:"x"}.
     */
    public WritableNativeMap buildFailedMap(String function, String error_code) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{function, error_code}, this, changeQuickRedirect, false, 11807, new Class[]{String.class, String.class});
        if (result.isSupported) {
            // When a patch handles the call, its returned object is used as the map.
            return (WritableNativeMap) result.result;
        }
        AppMethodBeat.i(5732);
        WritableNativeMap writableNativeMap = buildFailedMap(-1, function, error_code);
        AppMethodBeat.o(5732);
        return writableNativeMap;

    }

    public WritableNativeMap buildFailedMap(int status, String function, String error_code) {
        // The int is boxed to go into PatchProxy's Object array, and Integer.TYPE marks the
        // parameter as a primitive int.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(status), function, error_code}, this, changeQuickRedirect, false, 11808, new Class[]{Integer.TYPE, String.class, String.class});
        if (result.isSupported) {
            return (WritableNativeMap) result.result;
        }
        AppMethodBeat.i(5741);
        WritableNativeMap retVal = new WritableNativeMap();
        retVal.putInt("status", status);
        retVal.putString("function", function);
        // The same text is stored under both errorDesc and error_code, so callers reading either
        // key see it.
        retVal.putString("errorDesc", error_code);
        retVal.putString("error_code", error_code);
        AppMethodBeat.o(5741);
        return retVal;
    }

    /**
     * Builds {photoList, imagePathList} from picked paths. Every path goes into imagePathList, but
     * a base64 entry is added only when the file reads and encodes to a non-empty string, so
     * indexes may not line up: three paths with an unreadable second file give three paths and two
     * photos.
     */
    private JSONObject handlerPicInfoList(ArrayList<String> imgPathList) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{imgPathList}, this, changeQuickRedirect, false, 11805, new Class[]{ArrayList.class});
        if (result.isSupported) {
            return (JSONObject) result.result;
        }
        AppMethodBeat.i(5719);
        JSONArray photoList = new JSONArray();
        JSONArray imagePathList = new JSONArray();

        for (int i = 0; i < imgPathList.size(); i++) {
            String imgPath = imgPathList.get(i);
            imagePathList.put(imgPath);
            byte[] data = FileUtil.readBinaryFromFile(imgPath);
            String photoBase64String = null;
            if (data != null) {
                try {
                    // NO_WRAP yields one unbroken base64 string with no line breaks.
                    photoBase64String = Base64.encodeToString(data, Base64.NO_WRAP);
                } catch (Exception e) {
                    // An encoding error is only logged; photoBase64String stays null and the file
                    // is left out of photoList.
                    e.printStackTrace();
                }
            }

            if (!StringUtils.isEmptyOrNull(photoBase64String)) {
                photoList.put(photoBase64String);
            }
        }
        JSONObject jsonObject = new JSONObject();
        try {
            // If either put throws, the error is logged and the object is returned with whatever
            // keys were already set.
            jsonObject.put("photoList", photoList);
            jsonObject.put("imagePathList", imagePathList);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AppMethodBeat.o(5719);
        return jsonObject;
    }
}
