/*
 * Thin static entry points for the native video editing SDK: they check and load its native
 * libraries through the MediaEditorConfig instance, report support via TxEditorCommonUtil, and
 * register the licence with TXUGCBase. SelectVideoCompress calls isTxSDKSupport before any
 * compression, and setTXSDKLicence checks it first as well, so the licence is registered only
 * where support is reported.
 */
package ctrip.base.ui.videoeditorv2.util;

import android.app.Activity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.ugc.TXUGCBase;

import ctrip.base.commoncomponent.config.MediaEditorConfig;
import ctrip.base.video.editor.TXLicenseMobileConfigManager;
import ctrip.base.video.editor.TxEditorCommonUtil;
import ctrip.foundation.FoundationContextHolder;

public class VideoEditorTXSDKLoader {
    public static ChangeQuickRedirect changeQuickRedirect;

    // 检测视频编辑器 SDK 所需so是否存在
    public static void checkTXSOExit(Activity activity, MediaEditorConfig.checkMediaEditorSDKListener mediaEditorSDKListener){
        if (PatchProxy.proxy(new Object[]{activity, mediaEditorSDKListener}, (Object) null, changeQuickRedirect, true, 35776, new Class[]{Activity.class, MediaEditorConfig.checkMediaEditorSDKListener.class}).isSupported) {
            return;
        }
        // The listener is passed on unchanged; when and how it is called depends on the configured
        // MediaEditorConfig implementation.
        MediaEditorConfig.getInstance().getMediaEditorConfig().checkMediaEditorSDK(activity, mediaEditorSDKListener);
    }

    public static boolean isTxSDKSupport() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], (Object) null, changeQuickRedirect, true, 35777, new Class[0]);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else {
            return TxEditorCommonUtil.isTxSDKSupport();
        }
    }


    // 加载视频编辑器 SDK 所需so
    public static void loadTXSO(){
        if (PatchProxy.proxy(new Object[0], (Object) null, changeQuickRedirect, true, 35775, new Class[0]).isSupported) {
            return;
        }
        // Does nothing when no media editor configuration has been set.
        if (MediaEditorConfig.getInstance().getMediaEditorConfig() != null) {
            MediaEditorConfig.getInstance().getMediaEditorConfig().loadTXSO();
        }
    }

    public static void setTXSDKLicence(){
        if (PatchProxy.proxy(new Object[0], (Object) null, changeQuickRedirect, true, 35774, new Class[0]).isSupported) {
            return;
        }
        // Any Throwable from the SDK call, Errors included, is printed and swallowed, so a failed
        // licence setup never reaches the caller.
        try {
            if (isTxSDKSupport()){
                // The licence URL and key come from TXLicenseMobileConfigManager and are
                // registered against the Application rather than an Activity.
                TXUGCBase.getInstance().setLicence(FoundationContextHolder.getApplication(), TXLicenseMobileConfigManager.getTXUgdSDKLicenseUrl(), TXLicenseMobileConfigManager.getTXUgdSDKLicenseKey());
            }
        }catch (Throwable e){
            e.printStackTrace();
        }
    }
}
