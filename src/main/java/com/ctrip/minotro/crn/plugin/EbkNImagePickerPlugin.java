/*
 * Bridges a React Native "selectImages" call to a native multi-select picker for the gallery or
 * camera. It reads the photo limit, compression and rotation options from the JS arguments and
 * asks for camera permission. Only after permission is granted does it open the picker. On a
 * successful pick, handlerPicInfoList reads every chosen file, Base64-encodes it, and returns the
 * encoded images and the file paths through the JS callback. Cancel and permission denial still
 * answer with a success map but no data, and the picker helper is cleaned after either picker
 * outcome.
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

import ctrip.android.minotro.crn.plugin.EbkCRNPlugin;
import ctrip.android.reactnative.manager.CRNPluginManager;
import ctrip.android.reactnative.plugins.CRNPluginMethod;
import ctrip.crn.utils.ReactNativeJson;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * MinoTro-选图
 *
 */
public class EbkNImagePickerPlugin extends EbkCRNPlugin {
    /**
     * Hotfix hook for the PatchProxy.proxy checks in this class's own methods; when a patch
     * reports a call as supported, the method returns before its own body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Registered for JS as "selectImages"; function is handed to buildSuccessMap on every reply
     * path, so each reply names the call that produced it.
     */
    @CRNPluginMethod("selectImages")
    public void selectImages(Activity activity, final String function, ReadableMap paramJSONMap, final Callback callback) {
        if (PatchProxy.proxy(new Object[]{activity, function, paramJSONMap, callback}, this, changeQuickRedirect, false, 11778,
                new Class[]{Activity.class, String.class, ReadableMap.class, Callback.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(5607);

        RNPluginTraceUtils.traceNImagePickerPlugin(function, paramJSONMap);
        // Defaults are up to 9 photos, compress 0 and rotation on. For example,
        // {"maxPhotoCount":3,"meta":{"compress":1}} yields 3, 1 and needRotate still true.
        int maxPhotoCount = 9;
        int compress = 0;
        boolean needRotate = true;
        if (paramJSONMap != null) {
            // A map missing "maxPhotoCount" or "meta" keeps the defaults above.
            if (paramJSONMap.hasKey("maxPhotoCount")) {
                maxPhotoCount = paramJSONMap.getInt("maxPhotoCount");
            }
            // Compression and rotation live in a nested "meta" map, and each of them is read only
            // when its key is present.
            ReadableMap metaMap = paramJSONMap.hasKey("meta") ? paramJSONMap.getMap("meta") : null;
            if (metaMap != null && metaMap.hasKey("compress")) {
                compress = metaMap.getInt("compress");
            }
            if (metaMap != null && metaMap.hasKey("needRotate")) {
                needRotate = metaMap.getBoolean("needRotate");
            }
        }

        // The values are copied into final locals because the anonymous callbacks below capture
        // them, and the originals are reassigned above.
        final int finalCompress = compress;
        final boolean finalNeedRotate = needRotate;
        final int finalMaxPhotoCount = maxPhotoCount;

        // A denial never opens the picker; it goes straight to onPermissionsDenied, which answers
        // the callback.
        EbkPermissionHelper.getInstance().checkCameraPermission(activity, new EbkPermissionHelper.PermissionCallback() {
            // Each anonymous callback carries its own hotfix hook, separate from the outer class's
            // field.
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onPermissionsGranted() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11781, new Class[0]).isSupported) {
                    return;
                }
                AppMethodBeat.i(5599);
                String authority = EbkFileProviderHelper.getAuthority(activity.getApplicationContext());

                // A new helper is made for each granted request; both picker outcomes call clean()
                // on it after replying.
                final ImagePickerHelper helper = new ImagePickerHelper("selectImage");
                //选择相册、拍照（相册，多选）
                helper.selectPicture(activity, finalMaxPhotoCount, finalCompress, authority, 1066, new ImagePickerCallback() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onPickSuccess(ArrayList<String> images) {
                        if (PatchProxy.proxy(new Object[]{images}, this, changeQuickRedirect, false, 11783,
                                new Class[]{ArrayList.class}).isSupported) {
                            return;
                        }
                        AppMethodBeat.i(5591);

                        // Every selected file is read and encoded before the callback fires, so a
                        // large selection delays the reply.
                        CRNPluginManager.gotoCallback(callback,
                                CRNPluginManager.buildSuccessMap(function),
                                ReactNativeJson.convertJsonToMap(handlerPicInfoList(images)));
                        helper.clean();
                        AppMethodBeat.o(5591);
                    }

                    @Override
                    public void onPickCancel() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11784, new Class[0]).isSupported) {
                            return;
                        }
                        AppMethodBeat.i(5601);

                        // Cancel is reported as success with a null data argument, so JS can tell
                        // a cancel apart only by the missing data.
                        CRNPluginManager.gotoCallback(callback,
                                CRNPluginManager.buildSuccessMap(function),
                                null);
                        helper.clean();
                        AppMethodBeat.o(5601);
                    }
                }, finalNeedRotate);

                AppMethodBeat.o(5599);
            }

            @Override
            public void onPermissionsDenied() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11782, new Class[0]).isSupported) {
                    return;
                }
                AppMethodBeat.i(5611);

                // Replies the same way as a cancel; no picker helper exists on this path, so there
                // is nothing to clean.
                CRNPluginManager.gotoCallback(callback,
                        CRNPluginManager.buildSuccessMap(function),
                        null);
                AppMethodBeat.o(5611);
            }
        });

        AppMethodBeat.o(5607);
    }

    /**
     * Builds {"photoList": [base64...], "imagePathList": [paths...]}. Every path goes into
     * imagePathList, but an unreadable file or an empty encoding is left out of photoList. So for
     * paths [a, b, c] with b unreadable, imagePathList has 3 entries and photoList has 2, and
     * photoList[1] belongs to c. An empty input gives two empty arrays.
     */
    private JSONObject handlerPicInfoList(ArrayList<String> imagePathList) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{imagePathList}, this, changeQuickRedirect, false, 11779,
                new Class[]{ArrayList.class});
        if (result.isSupported) {
            return (JSONObject) result.result;
        }

        AppMethodBeat.i(5627);
        JSONArray picArray = new JSONArray();
        byte[] photoBuffer;
        JSONArray pathArray = new JSONArray();
        for (int i = 0; i < imagePathList.size(); i++) {
            String path = imagePathList.get(i);
            pathArray.put(path);
            photoBuffer = FileUtil.readBinaryFromFile(path);
            String base64Photo = null;
            if (photoBuffer != null) {
                try {
                    // NO_WRAP keeps each encoded image on a single line with no inserted line
                    // breaks.
                    base64Photo = Base64.encodeToString(photoBuffer, Base64.NO_WRAP);
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }

            if (!StringUtils.isEmptyOrNull(base64Photo)) {
                picArray.put(base64Photo);
            }
        }

        JSONObject dic = new JSONObject();
        try {
            dic.put("photoList", picArray);
            dic.put("imagePathList", pathArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AppMethodBeat.o(5627);
        return dic;
    }
}
