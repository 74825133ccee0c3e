/*
 * Base activity for media tools screens that, on create, applies an activity configuration from
 * the external API provider and then sets up the system bars. The delegate returned by that
 * configuration is kept and given later configuration changes. Subclasses steer bar handling by
 * overriding statusBarTransparent, isLightBars, navigationBarTransparent and getBarColor. When the
 * SDK version check helper returns true, the content view is padded from window insets and the bar
 * icon colors are set through WindowInsetsControllerCompat; otherwise CtripStatusBarUtil makes the
 * status bar transparent.
 */
package ctrip.base.ui.mediatools.base;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.android.basebusiness.activity.CtripBaseActivity;
import ctrip.android.basebusiness.utils.CtripStatusBarUtil;
import ctrip.base.ui.mediatools.externalapi.CTMediaToolsExternalApiProvider;
import ctrip.base.ui.mediatools.util.CTMediaToolsTargetSDKAdapterUtil;

public class CTMediaToolsBaseActivity extends CtripBaseActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Null until onCreate assigns it, and it may stay null, so onConfigurationChanged checks
     * before forwarding.
     */
    private AppCompatDelegate appCompatDelegate = null;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 33438, new Class[]{Bundle.class}).isSupported) {
            return;
        }

        super.onCreate(savedInstanceState);
        // Runs after super.onCreate and before the bar setup, so the configuration is in place
        // when the bars are styled.
        appCompatDelegate = CTMediaToolsExternalApiProvider.initActivityConfiguration(this);
        adapterImmersiveBarImpl();

    }

    /**
     * 是否透明状态栏
     *
     * @return
     */
    public boolean statusBarTransparent() {
        // With the default true, the inset listener sets top padding to 0 so content draws under
        // the status bar, and the older path makes the window transparent.
        return true;
    }

    /**
     * 是否使用浅色系按钮
     *
     * @return true 浅色系（亮色系按钮），false 深色系（暗色系）
     */
    public Boolean isLightBars() {
        // Null means no preference: the newer path then uses light icons unless dark mode is on,
        // and the older path leaves the status bar mode untouched.
        return null;
    }

    /**
     * 导航栏是否透明
     *
     * @return
     */
    public boolean navigationBarTransparent() {
        // With the default false, content is padded up by the navigation bar height.
        return false;
    }

    /**
     * *如果底部背景色需要为实色，请重写此方法进行赋值
     *
     * @return
     */
    public Integer getBarColor() {
        // Null leaves the content view background unchanged; only the inset listener on the newer
        // path reads this.
        return null;
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        if (PatchProxy.proxy(new Object[]{newConfig}, this, changeQuickRedirect, false, 33439, new Class[]{Configuration.class}).isSupported) {
            return;
        }

        super.onConfigurationChanged(newConfig);
        if (appCompatDelegate != null) {
            appCompatDelegate.onConfigurationChanged(newConfig);
        }
    }

    private void adapterImmersiveBarImpl() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33440, new Class[0]).isSupported) {
            return;
        }

        if (CTMediaToolsTargetSDKAdapterUtil.isSDKAndTargetSdkVersionAbove35()) {
            View contentView = findViewById(android.R.id.content);
            // Returning here also skips the contrast and icon appearance setup below.
            if (contentView == null) {
                return;
            }

            ViewCompat.setOnApplyWindowInsetsListener(contentView, new OnApplyWindowInsetsListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @NonNull
                @Override
                public WindowInsetsCompat onApplyWindowInsets(@NonNull View v, @NonNull WindowInsetsCompat insets) {

                    PatchProxyResult result = PatchProxy.proxy(new Object[]{v, insets}, this, changeQuickRedirect, false, 33441, new Class[]{View.class, WindowInsetsCompat.class});
                    if (result.isSupported) {
                        return (WindowInsetsCompat) result.result;
                    }

                    // Top padding comes from status bar insets only and bottom from navigation bar
                    // insets only; left and right padding are kept as they were.
                    Insets systemBarsInset = insets.getInsets(WindowInsetsCompat.Type.statusBars());
                    Insets navigationBarsInset = insets.getInsets(WindowInsetsCompat.Type.navigationBars());

                    int bottom = navigationBarsInset.bottom;
                    int top = systemBarsInset.top;

                    // Example: a 24px status bar and 48px navigation bar with the default hooks
                    // give top 0 and bottom 48, so content sits under the status bar but above the
                    // navigation bar.
                    if (statusBarTransparent()) {
                        top = 0;
                    }

                    if (navigationBarTransparent()) {
                        bottom = 0;
                    }

                    v.setPadding(v.getPaddingLeft(), top, v.getPaddingRight(), bottom);
                    // getBarColor is called twice, so an override should return the same value on
                    // both calls.
                    if (getBarColor() != null) {
                        v.setBackgroundColor(getBarColor());
                    }
                    // Insets are returned unconsumed, so child views still receive them.
                    return insets;
                }
            });

            // 设置导航栏反差模式,禁用增强模式
            if (getWindow() != null) {
                getWindow().setNavigationBarContrastEnforced(false);
            }

            WindowInsetsControllerCompat windowInsetsController = WindowCompat.getInsetsController(getWindow(), getWindow().getDecorView());
            if (windowInsetsController != null) {
                // Both bars share one appearance value; a non-null isLightBars overrides the dark
                // mode default.
                boolean isLightStatusBars = !CTMediaToolsExternalApiProvider.isDarkMode();
                if (isLightBars() != null) {
                    isLightStatusBars = isLightBars();
                }

                windowInsetsController.setAppearanceLightNavigationBars(isLightStatusBars);
                windowInsetsController.setAppearanceLightStatusBars(isLightStatusBars);
            }
        } else {
            // Any exception from the status bar utility is swallowed, leaving the bars at their
            // defaults.
            if (statusBarTransparent() && CtripStatusBarUtil.isTransparentStatusBarSupported()) {
                try {
                    CtripStatusBarUtil.setTransparentForWindow(this);
                    if (isLightBars() != null) {
                        CtripStatusBarUtil.setStatusBarLightMode(this, isLightBars());
                    }
                } catch (Exception ignore) {
                }
            }
        }
    }
}
