/*
 * Opens the native photo browser for a Flutter call. The JSON request is parsed into
 * CRNPhotoBrowserPlugin's GalleryShowParams and handed, with the FLUTTER platform tag, to
 * OpenNativePhotoViewDetailPageTask.open.
 */
package ctrip.business.plugin.flutter;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import ctrip.android.flutter.callnative.CTBaseFlutterPlugin;
import ctrip.android.flutter.callnative.CTFlutterPluginMethod;
import ctrip.business.plugin.InvokFromPlatform;
import ctrip.business.plugin.crn.photobrowser.CRNPhotoBrowserPlugin;
import ctrip.business.plugin.task.OpenNativePhotoViewDetailPageTask;
import ctrip.foundation.ProguardKeep;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodChannel;

import org.json.JSONObject;

@ProguardKeep
public class FlutterPhotoBrowserPlugin extends CTBaseFlutterPlugin {
    public static ChangeQuickRedirect changeQuickRedirect;

    @CTFlutterPluginMethod
    public void showWithScrollCallback(Activity activity, FlutterEngine flutterEngine, JSONObject jsonObject, MethodChannel.Result result) {
        if (PatchProxy.proxy(new Object[]{activity, flutterEngine, jsonObject, result}, this, changeQuickRedirect, false, 41407, new Class[]{Activity.class, FlutterEngine.class, JSONObject.class, MethodChannel.Result.class}).isSupported) {
            return;
        }
        // Parse errors, including one from a null jsonObject, are printed and leave
        // galleryShowParams null. open is still called with whatever activity and params it has at
        // that point.
        CRNPhotoBrowserPlugin.GalleryShowParams galleryShowParams = null;
        try {
            galleryShowParams = (CRNPhotoBrowserPlugin.GalleryShowParams) JSON.parseObject(jsonObject.toString(), CRNPhotoBrowserPlugin.GalleryShowParams.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // No reply is sent through result from this method.
        OpenNativePhotoViewDetailPageTask.open(activity, galleryShowParams, InvokFromPlatform.FLUTTER);
    }

    /**
     * Returns a constant name, with no PatchProxy check.
     */
    public String getPluginName() {
        return "PhotoBrowser";
    }
}
