/*
 * Holds the single process-wide ImageEditorExternalApiConfig and the host-supplied
 * IImageEditorExternalApiConfig. Through that callback object the image editor asks the host app
 * for strings, filter resources, styling, dialogs, permissions, loading views and URI routing. The
 * instance is created by the holder class's static initializer, which the JVM runs once, on first
 * use of getInstance. The callback object is null until setImageEditorExternalApiConfig is called,
 * and ImageEditorExternalApiProvider reads it on each request.
 */
package ctrip.base.ui.imageeditor.externalapi;

import android.content.Context;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.base.ui.imageeditor.styleimpl.dialogbox.IDialogBox;
import ctrip.base.ui.imageeditor.styleimpl.loading.ILoading;
import ctrip.base.ui.imageeditor.styleimpl.permission.IRequestPermission;
import ctrip.base.ui.imageeditor.styleimpl.resourcediff.IImageEditorResource;
import ctrip.foundation.crouter.CTRouter;

public class ImageEditorExternalApiConfig {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * A plain field with no synchronisation, so the latest set call wins.
     */
    private IImageEditorExternalApiConfig iApiConfig;

    public static ImageEditorExternalApiConfig getInstance() {
        return ImageEditorExternalApiConfigHolder.getInstance11();
    }

    public IImageEditorExternalApiConfig getImageEditorExternalApiConfig() {
        return iApiConfig;
    }

    public void setImageEditorExternalApiConfig(IImageEditorExternalApiConfig iApiConfig) {
        this.iApiConfig = iApiConfig;
    }

    /**
     * Each method has a default that returns null, false or 0, or does nothing, so a host
     * overrides only what it supports; openUri alone does real work by default, routing through
     * CTRouter.
     */
    public static abstract class IImageEditorExternalApiConfig {
        public static ChangeQuickRedirect changeQuickRedirect;

        public String getSharkStringWithAppid(String appid, String key, Object... params) {
            return null;
        }

        public boolean needDownloadFilterResources() {
            return false;
        }

        public boolean hasSTFilterFeature() {
            return false;
        }

        public String getSTFilterResDirPath() {
            return null;
        }

        public void setTextAppearance(TextView textView, String textAppearance) {

        }

        public IDialogBox getDialogBoxInstance() {
            return null;
        }

        /**
         * ImageEditorExternalApiProvider.isSpecialStyle treats only the value 1 as the special
         * style.
         */
        public int getAppStyle() {
            return 0;
        }

        public String getCurrentLocale() {
            return null;
        }

        public String getFilterItemCoverImageUrl(String senseName) {
            return null;
        }

        public IRequestPermission getRequestPermission() {
            return null;
        }

        public ILoading getLoadingInstance() {
            return null;
        }

        public IImageEditorResource getResourceInstance() {
            return null;
        }

        public boolean openUri(Context context,String uri){
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, uri}, this, changeQuickRedirect, false, 32150, new Class[]{Context.class, String.class});
            if (proxyResult.isSupported) {
                return (Boolean) proxyResult.result;
            }
            return CTRouter.openUri(context,uri);
        }
    }

    public static class ImageEditorExternalApiConfigHolder {
        private ImageEditorExternalApiConfigHolder() {
        }

        static ImageEditorExternalApiConfig getInstance11() {
            return instance;
        }

        private static ImageEditorExternalApiConfig instance = new ImageEditorExternalApiConfig();

    }

}
