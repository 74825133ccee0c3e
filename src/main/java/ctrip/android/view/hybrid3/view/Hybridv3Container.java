/*
 * Hosts a Hybrid3 web page in a fragment. onCreate copies guid, type, url, callbackid, pagename,
 * navBarStyle and the hide-nav-bar flag from the launching intent into a Bundle, builds a
 * Hybridv3Fragment from it through initFragment, and records the page name in ActivityStack. Back
 * presses go to the fragment first; the activity's own handling runs only if the fragment
 * declines. Each method first calls PatchProxy and returns at once when a Robust patch reports
 * that it handled the call.
 */
package ctrip.android.view.hybrid3.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.android.basebusiness.activity.ActivityStack;
import ctrip.android.basebusiness.activity.CtripBaseActivity;
import ctrip.android.basebusiness.fragment.CtripFragmentExchangeController;
import ctrip.android.view.hybrid3.util.Hybridv3LogUtils;

/**
 * Hybrid3前置网页容器
 * <p>使用Fragment承载内容，完成页面栈管理</p>
 *
 */
public class Hybridv3Container extends CtripBaseActivity {
    /**
     * Robust patch hook shared by the class; every PatchProxy.proxy call passes it with a fixed
     * method number, and a supported result replaces the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set only by initFragment; onKeyDown dereferences it, so a back press relies on onCreate
     * having run initFragment first.
     */
    public Hybridv3Fragment hybridv3Fragment;
    private static String tag = "CtripHybrid3-Hybridv3Container";

    public void initFragment(Bundle savedInstanceStat) {
        if (PatchProxy.proxy(new Object[]{savedInstanceStat}, this, changeQuickRedirect, false, 29581, new Class[]{Bundle.class}, void.class).isSupported) {
            return;
        }
        // The argument is the Bundle built in onCreate from intent extras, not the activity's
        // saved state.
        this.hybridv3Fragment = new Hybridv3Fragment(savedInstanceStat);
        CtripFragmentExchangeController.initFragment(this.getSupportFragmentManager(), hybridv3Fragment, "CtripHybrid3-Hybridv3Fragment");// 初始化

    }

    @SuppressWarnings("deprecation")
    @Override
    public void onCreate(Bundle savedInstance) {
        if (PatchProxy.proxy(new Object[]{savedInstance}, this, changeQuickRedirect, false, 29580, new Class[]{Bundle.class}, void.class).isSupported) {
            return;
        }
        super.onCreate(savedInstance);

        Intent intent = this.getIntent();

        Bundle bundle = new Bundle();
        String pagename = intent.getStringExtra("pagename");
        bundle.putString("guid", intent.getStringExtra("guid"));
        bundle.putString("type", intent.getStringExtra("type"));
        bundle.putString("url", intent.getStringExtra("url"));
        bundle.putString("callbackid", intent.getStringExtra("callbackid"));
        bundle.putString("pagename", pagename);

        bundle.putString("navBarStyle", intent.getStringExtra("navBarStyle"));
        // The key, spaces included, is the same for reading and writing; a missing extra gives
        // false.
        bundle.putBoolean("hide nav bar flag", intent.getBooleanExtra("hide nav bar flag", false));
        this.initFragment(bundle);
        ActivityStack.setActivityID(this, pagename);
        Hybridv3LogUtils.log(tag, "Hybridv3Container onCreate invoke......webview guid is:" + intent.getStringExtra("guid"));
    }

    /**
     * Catch onKeyDown key code of back to handle back event.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{keyCode, event}, this, changeQuickRedirect, false, 29582, new Class[]{int.class, KeyEvent.class}, boolean.class);
        if (result.isSupported) {
            return (boolean) result.result;
        }
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            // Only the first down event of a back press (repeat count 0) reaches the fragment, and
            // the || short-circuits, so the base handler runs only when onKeyBack returns false.
            return hybridv3Fragment.onKeyBack() || super.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }
}
