/*
 * Holds one process-wide configuration object through which the host app injects an
 * INavigationExternalApi implementation. getInstance returns the instance created once when the
 * nested holder class is first used. getNavigationExternalApi returns whatever
 * setNavigationExternalApi stored, which is null until the setter runs.
 */
package ctrip.android.map.navigation.externalapi;

import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;

public class CTNavigationExternalApiConfig {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static CTNavigationExternalApiConfig getInstance() {
            return ImageEditorExternalApiConfigHolder.getInstance7();
        }


    public static class ImageEditorExternalApiConfigHolder {
        private static final CTNavigationExternalApiConfig instance =
                new CTNavigationExternalApiConfig();

        private ImageEditorExternalApiConfigHolder() {
        }

        static CTNavigationExternalApiConfig getInstance7() {
            return instance;
        }

    }

    private INavigationExternalApi mApi;

    public INavigationExternalApi getNavigationExternalApi() {
        return mApi;
    }

    public void setNavigationExternalApi(INavigationExternalApi api) {
        mApi = api;
    }

    public interface INavigationExternalApi {
        boolean isInternationalSDK();

        String getSharkStringWithAppid(String appid, String key, Object... formatArgs);

        boolean isDarkMode();

        /**
         * The empty default body lets implementations skip text styling.
         */
        default void setTextAppearance(TextView textView, String versionName) {
        }
    }
}
