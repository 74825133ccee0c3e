/*
 * Holds one process-wide IMediaToolsExternalApi that the host app sets and the media tools code
 * reads for sharing, permissions, resources, strings, theming and similar host services.
 * IMediaToolsExternalApi is an abstract base in which every method does nothing or returns false
 * or null, so a host subclass overrides only what it supports. The config object itself is a
 * lazily created singleton reached through getInstance.
 */
package ctrip.base.ui.mediatools.externalapi;

import android.app.Activity;
import android.content.Context;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;

import com.meituan.robust.ChangeQuickRedirect;

import ctrip.base.ui.mediatools.styleimpl.editor.IImageEditor;
import ctrip.base.ui.mediatools.styleimpl.permission.IRequestPermission;
import ctrip.base.ui.mediatools.styleimpl.pictitleBar.PicSelectBaseTitleBar;
import ctrip.base.ui.mediatools.styleimpl.resource.IMediaToolsResource;
import ctrip.business.pic.album.ui.SelectVideoCompressCallback;

import org.json.JSONArray;

public class CTMediaToolsExternalApiConfig {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Stays null until setMediaToolsExternalApi is called, so readers of getMediaToolsExternalApi
     * must handle null.
     */
    private IMediaToolsExternalApi mApi;


    public static abstract class IMediaToolsExternalApi {
        public static ChangeQuickRedirect changeQuickRedirect;

        public void callShareAction(Context context, JSONArray jsonArray, String brand, boolean addWaterMark, String tempTitle) {
        }

        public void setTXSDKLicence() {
        }

        @Deprecated
        public void doCompress(Activity activity, String videoUrl, String albumName, String vidCompressPath, final int compressQuality, final SelectVideoCompressCallback compressCallback) {
        }

        /**
         * The boolean defaults all return false, which leaves each optional feature off unless the
         * host overrides it.
         */
        public boolean useSystemPicker() {
            return false;
        }
        public boolean hasSTFilterFeature(){
            return  false;
        };

        public boolean isInternationalSDK() {
            return false;
        }

        public boolean isDarkMode() {
            return false;
        }

        public void setTextAppearance(TextView textView, String styleName) {

        }
        /**
         * The factory and lookup defaults return null, meaning "no host implementation", and
         * callers must fall back on their own.
         */
        public PicSelectBaseTitleBar getPicSelectTitleBarInstance(Context context, PicSelectBaseTitleBar.TitleBarInfoChannel titleBarInfo) {
            return null;
        }

        public String getSharkStringWithAppid(String keyName, String valueName, Object... args) {
            return null;
        }

        public IRequestPermission getRequestPermissionInstance() {
            return null;
        }

        public IMediaToolsResource getMediaToolsResourceInstance() {
            return null;
        }

        public IImageEditor getImageEditor() {
            return null;
        }

        public AppCompatDelegate initActivityConfiguration(Activity addActivity) {
            return null;
        }
    }

    public static CTMediaToolsExternalApiConfig getInstance() {
        return ImageEditorExternalApiConfigHolder.getInstance();
    }

    public IMediaToolsExternalApi getMediaToolsExternalApi() {
        return this.mApi;
    }

    public void setMediaToolsExternalApi(IMediaToolsExternalApi api) {
        this.mApi = api;
    }

    public static class ImageEditorExternalApiConfigHolder {
        /**
         * Created when the holder class is first initialized, which happens on the first
         * getInstance call; JVM class initialization guarantees that only one instance is built.
         */
        private final static CTMediaToolsExternalApiConfig instance = new CTMediaToolsExternalApiConfig();

        private ImageEditorExternalApiConfigHolder() {
        }

        static CTMediaToolsExternalApiConfig getInstance() { return instance; }
    }

}
