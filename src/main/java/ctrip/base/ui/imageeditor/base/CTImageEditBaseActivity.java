/*
 * Base activity for the image editor that sets up status and navigation bar handling right after
 * super.onCreate. Subclasses steer it by overriding statusBarTransparent and getBarColor. When
 * both SDK and target SDK are 35 or higher, the content view is padded from window insets.
 * Otherwise CtripStatusBarUtil makes the status bar transparent.
 */
package ctrip.base.ui.imageeditor.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import ctrip.base.ui.mediatools.util.CTMediaToolsTargetSDKAdapterUtil;

public class CTImageEditBaseActivity extends CtripBaseActivity {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Default true lets content draw behind the status bar; override to return false so content
     * starts below it.
     */
    public boolean statusBarTransparent() {
        return true;
    }
    /**
     * A non-null color is painted as the content view background, and only on the inset path.
     */
    public Integer getBarColor(){
        return null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 32147, new Class[]{Bundle.class}).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        // 适配沉浸式状态栏功能
        adapterImmersiveBarImpl();
    }

    /**
     * 适配沉浸式状态栏功能
     */
    private void adapterImmersiveBarImpl(){
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32148, new Class[0]).isSupported) {
            return;
        }
        //android 15及以上实现正常沉浸式
        if(CTMediaToolsTargetSDKAdapterUtil.isSDKAndTargetSdkVersionAbove35()){
            View rootView = findViewById(android.R.id.content);
            if(rootView != null) {
                // The listener runs again on each inset dispatch, so the padding follows changes
                // in bar size.
                ViewCompat.setOnApplyWindowInsetsListener(rootView, new OnApplyWindowInsetsListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @NonNull
                    @Override
                    public WindowInsetsCompat onApplyWindowInsets(@NonNull View v, @NonNull WindowInsetsCompat insets) {
                        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{v, insets}, this, changeQuickRedirect, false, 32149, new Class[]{View.class, WindowInsetsCompat.class});
                        if (proxyResult.isSupported) {
                            return (WindowInsetsCompat) proxyResult.result;
                        }
                        Insets statusInsets = insets.getInsets(WindowInsetsCompat.Type.statusBars());
                        Insets navigationInsets = insets.getInsets(WindowInsetsCompat.Type.navigationBars());
                        // Example: a 63 px status inset and a 48 px navigation inset give padding
                        // top 0 and bottom 48 when transparent, or top 63 and bottom 48 otherwise;
                        // left and right padding are kept.
                        int statusBarHeight = !statusBarTransparent() ? statusInsets.top:0;
                        v.setPadding(v.getPaddingLeft(),statusBarHeight , v.getPaddingRight(), navigationInsets.bottom);
                        if(getBarColor() != null){
                            v.setBackgroundColor(getBarColor());
                        }
                        // Insets are returned unconsumed so child views can still read them.
                        return insets;
                    }
                });
                if(getWindow()!= null){
                    // Stops the system from drawing a contrast scrim behind the navigation bar.
                    getWindow().setNavigationBarContrastEnforced(false);
                }
                WindowInsetsControllerCompat controllerCompat = WindowCompat.getInsetsController(getWindow(),getWindow().getDecorView());
                if(controllerCompat != null){
                    // False for both requests light bar icons, suited to a dark background.
                    controllerCompat.setAppearanceLightNavigationBars(false);
                    controllerCompat.setAppearanceLightStatusBars(false);
                }
            }

        }else{
            // Runs only when the subclass wants a transparent bar and the device supports it; any
            // failure is ignored.
            if(statusBarTransparent() && CtripStatusBarUtil.isTransparentStatusBarSupported()){
                try {
                    CtripStatusBarUtil.setTransparentForWindow(this);
                }catch (Exception e){}
            }
        }
    }
}
