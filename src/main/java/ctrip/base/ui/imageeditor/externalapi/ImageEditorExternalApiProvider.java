/*
 * Static facade the editor uses to reach host services. Most methods fetch the configured
 * IImageEditorExternalApiConfig from the ImageEditorExternalApiConfig singleton and forward to it.
 * They catch any throwable, including the NullPointerException raised when no config has been set,
 * and return a neutral default such as null or false. Some supply their own fallback: openUri
 * routes through CTRouter, getFilterItemCoverImageUrl builds a drawable resource URI, and the
 * permission methods use CIRequestPermission. Accessibility flags, toasts, input filters and the
 * private-file check go straight to platform helpers without the config.
 */
package ctrip.base.ui.imageeditor.externalapi;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.android.basebusiness.accessible.CTAccessibleManger;
import ctrip.android.basebusiness.utils.CommonUtil;
import ctrip.android.basebusiness.utils.InputFilterUtil;
import ctrip.business.pic.album.filter.FilterModel;
import ctrip.base.ui.imageeditor.language.CTImageEditorLanguageModel;
import ctrip.base.ui.imageeditor.styleimpl.permission.CIRequestPermission;
import ctrip.base.ui.imageeditor.styleimpl.permission.IRequestPermission;
import ctrip.base.ui.mediatools.styleimpl.permission.OnRequestPermissionsCallback;
import ctrip.base.ui.mediatools.styleimpl.permission.RequestPermissionsParam;
import ctrip.foundation.FoundationContextHolder;
import ctrip.foundation.crouter.CTRouter;
import ctrip.foundation.filestorage.CTFileStorageManager;
import ctrip.foundation.util.threadUtils.ThreadUtils;

public class ImageEditorExternalApiProvider {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Forwards the appid and shark key with no format arguments; a null languageModel, an unset
     * config or a host exception yields null.
     */
    public static String getSharkStringWithAppid(CTImageEditorLanguageModel languageModel) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{languageModel}, null, changeQuickRedirect, true, 32155, new Class[]{CTImageEditorLanguageModel.class});
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        String text = null;
        try {
            text = ImageEditorExternalApiConfig.getInstance().getImageEditorExternalApiConfig().getSharkStringWithAppid(languageModel.getAppid(), languageModel.getSharkKey());
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return text;
    }

    /**
     * False when no config is set or the host call throws.
     */
    public static boolean needDownloadFilterResources() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 32153, new Class[0]);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        boolean result = false;
        try {
            result = ImageEditorExternalApiConfig.getInstance().getImageEditorExternalApiConfig().needDownloadFilterResources();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return result;
    }

    /**
     * Follows the same forwarding pattern as needDownloadFilterResources and also defaults to
     * false.
     */
    public static boolean hasSTFilterFeature() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 32152, new Class[0]);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        boolean result = false;
        try {
            result = ImageEditorExternalApiConfig.getInstance().getImageEditorExternalApiConfig().hasSTFilterFeature();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return result;
    }

    /**
     * Null when no config is set or the host call throws.
     */
    public static String getSTFilterResDirPath() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 32151, new Class[0]);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        String result = null;
        try {
            result = ImageEditorExternalApiConfig.getInstance().getImageEditorExternalApiConfig().getSTFilterResDirPath();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return result;
    }

    /**
     * Without a config the call does nothing, and the exception is only printed.
     */
    public static void setTextAppearance(TextView textView, String textAppearance) {
        if (PatchProxy.proxy(new Object[]{textView, textAppearance}, null, changeQuickRedirect, true, 32156, new Class[]{TextView.class, String.class}).isSupported) {
            return;
        }
        try {
            ImageEditorExternalApiConfig.getInstance().getImageEditorExternalApiConfig().setTextAppearance(textView, textAppearance);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * Reads the accessibility manager directly, so the result does not depend on the host config.
     */
    public static boolean userDynamicTextSize() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 32158, new Class[0]);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        return CTAccessibleManger.INSTANCE.isDynamicTypeFontSupported();
    }

    public static boolean isSpecialStyle() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 32157, new Class[0]);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        boolean result = false;
        try {
            // The explicit null check skips the call when no config is set; only getAppStyle() ==
            // 1 gives true, and every other value gives false.
            if (ImageEditorExternalApiConfig.getInstance().getImageEditorExternalApiConfig() != null) {
                result = ImageEditorExternalApiConfig.getInstance().getImageEditorExternalApiConfig().getAppStyle() == 1 ? true : false;
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return result;
    }

    public static boolean openUri(Context context, String uri) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, uri}, null, changeQuickRedirect, true, 32154, new Class[]{Context.class, String.class});
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        // Without a config, this falls back to CTRouter directly, the same route the config's
        // default openUri takes.
        ImageEditorExternalApiConfig.IImageEditorExternalApiConfig imageEditorExternalApiConfig = ImageEditorExternalApiConfig.getInstance().getImageEditorExternalApiConfig();
        if (imageEditorExternalApiConfig != null) {
            return imageEditorExternalApiConfig.openUri(context, uri);
        }
        return CTRouter.openUri(context, uri);
    }

    public static String getCurrentLocale() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 32163, new Class[0]);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // Null when no config is set; otherwise the host value is returned as is, including null.
        ImageEditorExternalApiConfig.IImageEditorExternalApiConfig imageEditorExternalApiConfig = ImageEditorExternalApiConfig.getInstance().getImageEditorExternalApiConfig();
        if (imageEditorExternalApiConfig != null) {
            return imageEditorExternalApiConfig.getCurrentLocale();
        }
        return null;
    }

    public static String getFilterItemCoverImageUrl(FilterModel item) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{item}, null, changeQuickRedirect, true, 32160, new Class[]{FilterModel.class});
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        String url = null;
        try {
            ImageEditorExternalApiConfig.IImageEditorExternalApiConfig iImageEditorExternalApiConfig = ImageEditorExternalApiConfig.getInstance().getImageEditorExternalApiConfig();
            // The host may supply a cover URL keyed by the filter's sense name; a null or empty
            // answer falls through to the bundled drawable.
            if (iImageEditorExternalApiConfig != null) {
                url = iImageEditorExternalApiConfig.getFilterItemCoverImageUrl(item.getSenseName());
            }
            if (TextUtils.isEmpty(url)) {
                url = "res://" + FoundationContextHolder.context.getPackageName() + "/" + FoundationContextHolder.context.getResources().getIdentifier(item.getImageUrl(), "drawable", FoundationContextHolder.context.getPackageName());
            }
        } catch (Exception e) {
            // On an exception, such as a null item, the method returns whatever url held at that
            // moment.
            e.printStackTrace();
        }
        return url;
    }

    /**
     * Read from the accessibility manager, with no host override and no exception guard.
     */
    public static boolean isVoiceOverOpen() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 32159, new Class[0]);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        return CTAccessibleManger.INSTANCE.isVoiceOverRunning();
    }

    public static void showToast(final String text) {
        if (PatchProxy.proxy(new Object[]{text}, null, changeQuickRedirect, true, 32162, new Class[]{String.class}).isSupported) {
            return;
        }
        // Posting to the UI thread lets callers show a toast from any thread; text is final so the
        // Runnable can capture it.
        ThreadUtils.runOnUiThread(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32168, new Class[0]).isSupported) {
                    return;
                }
                CommonUtil.showToast(text);
            }
        });
    }

    public static void imageEditorTextInputFilter(TextView textView) {
        if (PatchProxy.proxy(new Object[]{textView}, null, changeQuickRedirect, true, 32161, new Class[]{TextView.class}).isSupported) {
            return;
        }
        try {
            // Any failure is printed and otherwise ignored.
            InputFilterUtil.addInputFilter(textView);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * Prefers the host's IRequestPermission. When the config is unset, throws or returns null, a
     * new CIRequestPermission instance is created on every such call.
     */
    private static IRequestPermission getRequestPermission() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 32166, new Class[0]);
        if (proxyResult.isSupported) {
            return (IRequestPermission) proxyResult.result;
        }
        IRequestPermission iRequestPermission = null;
        try {
            iRequestPermission = ImageEditorExternalApiConfig.getInstance().getImageEditorExternalApiConfig().getRequestPermission();
        } catch (Exception e) {
        }
        if (iRequestPermission == null) {
            return new CIRequestPermission();
        }
        return iRequestPermission;
    }

    /**
     * Asks whichever permission handler getRequestPermission picks for the parameters needed to
     * open the editor.
     */
    public static RequestPermissionsParam getOpenImagesEditorRequestPermissionsParam() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 32165, new Class[0]);
        if (proxyResult.isSupported) {
            return (RequestPermissionsParam) proxyResult.result;
        }
        return getRequestPermission().getOpenImagesEditorRequestPermissionsParam();
    }

    /**
     * Uses the same handler choice; the callback is driven by that handler, not by this class.
     */
    public static void doRequestPermissions(Activity activity, RequestPermissionsParam requestPermissionsParam, OnRequestPermissionsCallback callback) {
        if (PatchProxy.proxy(new Object[]{activity, requestPermissionsParam, callback}, null, changeQuickRedirect, true, 32164, new Class[]{Activity.class, RequestPermissionsParam.class, OnRequestPermissionsCallback.class}).isSupported) {
            return;
        }
        getRequestPermission().doRequestPermissions(activity, requestPermissionsParam, callback);
    }

    public static boolean isPrivateFile(String path) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{path}, null, changeQuickRedirect, true, 32167, new Class[]{String.class});
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        boolean result = false;
        try {
            // Any throwable from the storage manager is ignored and reported as false.
            result = CTFileStorageManager.getInstance().appPrivatePath(path);
        } catch (Throwable ignored) {
        }
        return result;
    }
}
