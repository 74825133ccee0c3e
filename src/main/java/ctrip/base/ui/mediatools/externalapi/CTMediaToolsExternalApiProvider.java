/*
 * Static facade through which the media tools module reaches host-app services. Most methods
 * forward to the external API object returned by
 * CTMediaToolsExternalApiConfig.getInstance().getMediaToolsExternalApi(). When no such object is
 * registered, they fall back to false, null, a no-op, or a default title bar. The rest call
 * platform utilities directly: file storage, cached location, CTRouter, the UI-thread toast,
 * accessibility, and the video player's RTL flag. Every method except doCompress first offers the
 * call to PatchProxy with the shared static changeQuickRedirect field, and skips its own body when
 * the proxy reports the call as supported. Many methods catch Throwable, so host failures turn
 * into default values instead of exceptions.
 */
package ctrip.base.ui.mediatools.externalapi;

import android.app.Activity;
import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDelegate;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.android.basebusiness.accessible.CTAccessibleManger;
import ctrip.android.basebusiness.utils.CommonUtil;
import ctrip.android.basebusiness.utils.InputFilterUtil;
import ctrip.android.location.CTLocationUtil;
import ctrip.android.view.h5.plugin.H5Plugin;
import ctrip.base.ui.mediatools.language.MediaToolsLanguageModel;
import ctrip.base.ui.mediatools.styleimpl.editor.IImageEditor;
import ctrip.base.ui.mediatools.styleimpl.permission.IRequestPermission;
import ctrip.base.ui.mediatools.styleimpl.pictitleBar.CtripPicSelectTitleBar;
import ctrip.base.ui.mediatools.styleimpl.pictitleBar.PicSelectBaseTitleBar;
import ctrip.base.ui.mediatools.styleimpl.resource.IMediaToolsResource;
import ctrip.base.ui.videoplayer.externalapi.VideoPlayerExternalApiProvider;
import ctrip.business.pic.album.ui.SelectVideoCompressCallback;
import ctrip.foundation.FoundationLibConfig;
import ctrip.foundation.config.AppInfoConfig;
import ctrip.foundation.crouter.CTRouter;
import ctrip.foundation.filestorage.CTFileStorageManager;
import ctrip.foundation.util.threadUtils.ThreadUtils;

import org.json.JSONArray;

public class CTMediaToolsExternalApiProvider {
    /**
     * Hook field passed to every PatchProxy.proxy call in this class; each call also passes its
     * own arguments and a matching Class[] so the proxy sees the method signature.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 设置TX SDK licence
     */
    public static void setTXSDKLicence() {
        // When the proxy handles the call, nothing is forwarded; otherwise control falls through
        // to the registered API.
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 33515, new Class[0]).isSupported) {
            return;
        }
        // Without a registered external API this is a silent no-op.
        if (CTMediaToolsExternalApiConfig.getInstance().getMediaToolsExternalApi() != null) {
            CTMediaToolsExternalApiConfig.getInstance().getMediaToolsExternalApi().setTXSDKLicence();
        }
    }

    /**
     * 判断文件是否为app私有文件
     */
    public static boolean isPrivateFile(String path) {
        // Arguments are boxed into Object[] with a parallel Class[]; a supported result arrives as
        // Object and is unboxed from Boolean.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{path}, null, changeQuickRedirect, true, 33507, new Class[]{String.class});
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // Any Throwable from the storage manager, including an unusable path, is reported as "not
        // private" by returning false.
        try {
            return CTFileStorageManager.getInstance().appPrivatePath(path);
        } catch (Throwable e) {
            return false;
        }
    }

    /**
     * 当前定位经纬度
     * @return latitude and longitude in array
     */
    public static double[] getCurrentLocation() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 33505, new Class[0]);
        if (proxy.isSupported) {
            return (double[]) proxy.result;
        }
        try {
            // The result is a two-element array with latitude first; for example a cached
            // coordinate of 31.2, 121.4 yields {31.2, 121.4}.
            if (CTLocationUtil.getCachedCoordinate() != null) {
                return new double[]{CTLocationUtil.getCachedCoordinate().getLatitude(),
                        CTLocationUtil.getCachedCoordinate().getLongitude()};
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // Reached when no coordinate is cached or the lookup threw, so callers must handle a null
        // array.
        return null;
    }

    /**
     * 是否支持STFilter功能
     */
    public static boolean hasSTFilterFeature() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 33504, new Class[0]);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        try {
            // Returns false both when no API is registered and when the API call throws.
            if (CTMediaToolsExternalApiConfig.getInstance().getMediaToolsExternalApi() != null) {
                return CTMediaToolsExternalApiConfig.getInstance().getMediaToolsExternalApi().hasSTFilterFeature();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 为TextView添加输入过滤
     */
    public static void componentTextInputFilter(TextView textView) {
        if (PatchProxy.proxy(new Object[]{textView}, null, changeQuickRedirect, true, 33506, new Class[]{TextView.class}).isSupported) {
            return;
        }
        // No null or registration check here; the filter is applied directly by InputFilterUtil.
        InputFilterUtil.addInputFilter(textView);
    }

    /**
     * 获取用户auth
     */
    public static String getUserAuth() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 33518, new Class[0]);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // Read straight from AppInfoConfig rather than from the registered external API, so it
        // works even when none is registered.
        return AppInfoConfig.getUserAuth();
    }

    /**
     * 隐私合规模式
     */
    public static boolean isPrivacyRestrictedMode() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 33517, new Class[0]);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // Short-circuits to false when no base info provider is set, so the second
        // getBaseInfoProvider call only runs when the first was non-null.
        return FoundationLibConfig.getBaseInfoProvider() != null && FoundationLibConfig.getBaseInfoProvider().getPrivacyRestrictedMode();
    }

    /**
     * CTRouter 路由跳转
     */
    public static void openUrl(Context context, String url, String annotation) {
        if (PatchProxy.proxy(new Object[]{context, url, annotation}, null, changeQuickRedirect, true, 33516,
                new Class[]{Context.class, String.class, String.class}).isSupported) {
            return;
        }
        // Only the context and url are handed to CTRouter.openUri.
        CTRouter.openUri(context, url);
    }

    /**
     * 在主线程弹出Toast
     */
    public static void showToast(String message) {
        if (PatchProxy.proxy(new Object[]{message}, null, changeQuickRedirect, true, 33503, new Class[]{String.class}).isSupported) {
            return;
        }
        // Posting to the UI thread lets callers on worker threads request a toast; the message
        // parameter is captured by the anonymous Runnable.
        ThreadUtils.runOnUiThread(new Runnable() {
             // The anonymous Runnable has its own redirect field and passes itself as the instance
             // with the static flag false, so its run can be redirected separately from showToast.
             public static ChangeQuickRedirect changeQuickRedirect;

             @Override
             public void run() {
                 if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33521, new Class[0]).isSupported) {
                     return;
                 }
                 CommonUtil.showToast(message);
             }
         });
    }

    /**
     * 是否需要使用系统图片选择框
     */
    public static boolean useSystemPicker() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 33520, new Class[0]);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // False when unregistered; there is no try/catch here, so an exception from the registered
        // API reaches the caller.
        return CTMediaToolsExternalApiConfig.getInstance().getMediaToolsExternalApi() != null ?
                CTMediaToolsExternalApiConfig.getInstance().getMediaToolsExternalApi().useSystemPicker() : false;
    }

    /**
     * 是否支持动态字号
     */
    public static boolean userDynamicTextSize() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 33501, new Class[0]);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // Answered by the accessibility manager singleton, independent of the registered API.
        return CTAccessibleManger.INSTANCE.isDynamicTypeFontSupported();
    }

    /**
     * 是否RTL模式
     */
    public static boolean isRTLOpen() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 33500, new Class[0]);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        try {
            // Reuses the video player module's RTL answer; if that call throws, the result is
            // false.
            return VideoPlayerExternalApiProvider.isRTLOpen();
        } catch (Throwable e) {
            return false;
        }
    }
    /**
     * 根据appid和sharkKey获取多语言文案
     */
    public static String getSharkStringWithAppid(MediaToolsLanguageModel languageModel) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{languageModel}, null, changeQuickRedirect, true, 33498, new Class[]{MediaToolsLanguageModel.class});
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        try {
            // A null languageModel throws inside the try and ends in the catch, so the method
            // returns null rather than propagating the error.
            return CTMediaToolsExternalApiConfig.getInstance().getMediaToolsExternalApi() != null ?
                    CTMediaToolsExternalApiConfig.getInstance().getMediaToolsExternalApi()
                            .getSharkStringWithAppid(languageModel.getAppid(),
                                    languageModel.getSharkKey()) : null;

        } catch (Throwable e) {
            e.printStackTrace();
        }
        // Null means no registered API, a failed lookup, or whatever null the API itself returned.
        return null;
    }

    /**
     * 是否为国际版SDK
     */
    public static boolean isInternationalSDK() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 33499, new Class[0]);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        try {
            if (CTMediaToolsExternalApiConfig.getInstance().getMediaToolsExternalApi() != null) {
                // Any Throwable from the registered API is printed and becomes false.
                return CTMediaToolsExternalApiConfig.getInstance().getMediaToolsExternalApi().isInternationalSDK();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 是否为夜间模式
     */
    public static boolean isDarkMode() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 33502, new Class[0]);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // False when unregistered; exceptions from isDarkMode are not caught.
        return CTMediaToolsExternalApiConfig.getInstance().getMediaToolsExternalApi() != null ?
                CTMediaToolsExternalApiConfig.getInstance().getMediaToolsExternalApi().isDarkMode() : false;
    }

    /**
     * 批量配置TextView样式, 样式参数传空
     */
    public static void setTextsAppearance(TextView... viewArgs) {
        if (PatchProxy.proxy(new Object[]{viewArgs}, null, changeQuickRedirect, true, 33509, new Class[]{TextView[].class}).isSupported) {
            return;
        }
        // viewArgs itself must be non-null; an empty array does nothing, and each view is styled
        // with a null style through setTextAppearance.
        for (TextView view : viewArgs) {
            setTextAppearance(view, null);
        }
    }

    /**
     * 配置TextView样式
     */
    public static void setTextAppearance(TextView view, String style) {
        if (PatchProxy.proxy(new Object[]{view, style}, null, changeQuickRedirect, true, 33508, new Class[]{TextView.class, String.class}).isSupported) {
            return;
        }
        // Exceptions are caught per call, so one failing view does not stop the loop in
        // setTextsAppearance.
        try {
            if (CTMediaToolsExternalApiConfig.getInstance().getMediaToolsExternalApi() != null) {
                CTMediaToolsExternalApiConfig.getInstance().getMediaToolsExternalApi().setTextAppearance(view, style);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取图片编辑实例
     */
    public static IImageEditor getImageEditor() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 33512, new Class[0]);
        if (proxy.isSupported) {
            return (IImageEditor) proxy.result;
        }
        // Null when unregistered; callers need their own fallback for a missing editor.
        if (CTMediaToolsExternalApiConfig.getInstance().getMediaToolsExternalApi() != null) {
            return CTMediaToolsExternalApiConfig.getInstance().getMediaToolsExternalApi().getImageEditor();
        }
        return null;
    }

    /**
     * 获取权限申请实例
     */
    public static IRequestPermission getRequestPermission() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 33511, new Class[0]);
        if (proxy.isSupported) {
            return (IRequestPermission) proxy.result;
        }
        // Null when unregistered, and no exception handling, so API failures propagate.
        if (CTMediaToolsExternalApiConfig.getInstance().getMediaToolsExternalApi() != null) {
            return CTMediaToolsExternalApiConfig.getInstance().getMediaToolsExternalApi().getRequestPermissionInstance();
        }
        return null;
    }

    /**
     * 获取模块自定义资源到业务层的映射
     */
    public static IMediaToolsResource getMediaToolsResource() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 33510, new Class[0]);
        if (proxy.isSupported) {
            return (IMediaToolsResource) proxy.result;
        }
        // Null when unregistered; any non-null value comes only from the registered API.
        if (CTMediaToolsExternalApiConfig.getInstance().getMediaToolsExternalApi() != null) {
            return CTMediaToolsExternalApiConfig.getInstance().getMediaToolsExternalApi().getMediaToolsResourceInstance();
        }
        return null;
    }

    /**
     * 压缩视频
     */
    @Deprecated
    public static void doCompress(Activity context, String localFilePath, String outputFilePath, String compressedFilePath,
                                  int videoBitRate, SelectVideoCompressCallback selectVideoFloatingDialogCallback) {
        // Forwards all arguments unchanged; any outcome is reported only through the supplied
        // callback, and nothing happens when no API is registered.
        if (CTMediaToolsExternalApiConfig.getInstance().getMediaToolsExternalApi() != null) {
            CTMediaToolsExternalApiConfig.getInstance().getMediaToolsExternalApi().doCompress(context,localFilePath,
                    outputFilePath, compressedFilePath, videoBitRate,
                    selectVideoFloatingDialogCallback);
        }
    }

    /**
     * 获取自定义TitleBar, 为null时使用CtripPicSelectTitleBar
     */
    public static PicSelectBaseTitleBar getPicSelectTitleBar(@NonNull Context context,
                                                             PicSelectBaseTitleBar.TitleBarInfoChannel titleBarInfoChannel) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, titleBarInfoChannel}, null, changeQuickRedirect, true, 33513, new Class[]{Context.class, PicSelectBaseTitleBar.TitleBarInfoChannel.class});
        if (proxy.isSupported) {
            return (PicSelectBaseTitleBar) proxy.result;
        }
        // The registered API may supply a custom bar; it is asked only when registered.
        PicSelectBaseTitleBar picSelectTitleBar = CTMediaToolsExternalApiConfig.getInstance().getMediaToolsExternalApi() != null ?
                CTMediaToolsExternalApiConfig.getInstance().getMediaToolsExternalApi().getPicSelectTitleBarInstance(context, titleBarInfoChannel) :
                null;
        // Covers both the unregistered case and the API returning null, so without a redirect this
        // method never returns null.
        if (picSelectTitleBar == null) {
            picSelectTitleBar = new CtripPicSelectTitleBar(context, titleBarInfoChannel);
        }
        return picSelectTitleBar;
    }

    /**
     * 初始化Activity配置
     */
    public static AppCompatDelegate initActivityConfiguration(Activity activity) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 33514,
                new Class[]{Activity.class});
        if (proxy.isSupported) {
            return (AppCompatDelegate) proxy.result;
        }
        // Returns whatever AppCompatDelegate the registered API builds for the activity, possibly
        // null.
        try {
            if (CTMediaToolsExternalApiConfig.getInstance().getMediaToolsExternalApi() != null) {
                return CTMediaToolsExternalApiConfig.getInstance().getMediaToolsExternalApi().initActivityConfiguration(activity);
            }
        } catch (Throwable e) {
            // A throwing API is treated the same as an unregistered one: the caller gets null.
            return null;
        }
        return null;
    }

    /**
     * 分享
     * @param mShareTargetMediaInfoJson 媒体资源信息
     */
    public static void callShareAction(Context context, H5Plugin view, JSONArray mShareTargetMediaInfoJson, String publishMode, boolean backCurrentPage, String callback) {
        // The boolean is passed to the proxy boxed as a Byte of 1 or 0, while the Class[] still
        // lists boolean.class for that position.
        if (PatchProxy.proxy(new Object[]{context, view, mShareTargetMediaInfoJson, publishMode, new Byte(backCurrentPage ? (byte) 1 : (byte) 0), callback}, null,
                changeQuickRedirect, true, 33519,
                new Class[]{Context.class, H5Plugin.class, JSONArray.class, String.class, boolean.class, String.class}).isSupported) {
            return;
        }
        if (CTMediaToolsExternalApiConfig.getInstance().getMediaToolsExternalApi() != null) {
            // The registered API receives the context, media JSON, publish mode, back flag and
            // callback name.
            CTMediaToolsExternalApiConfig.getInstance().getMediaToolsExternalApi().callShareAction(context, mShareTargetMediaInfoJson, publishMode, backCurrentPage, callback);
        }
    }
}
