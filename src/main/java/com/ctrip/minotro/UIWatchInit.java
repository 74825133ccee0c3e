/*
 * Sets up the UI watch monitor for the application. It builds a config with the CRN page class, a
 * debug flag and one ignored page. It then initializes the monitor with a callback that toasts how
 * long a page took to show, registers two map view classes to be ignored, and installs a provider
 * of the script used in web view checks. Each method first asks PatchProxy whether to
 * short-circuit, then brackets its body with AppMethodBeat.i and AppMethodBeat.o calls that share
 * an id.
 */
package com.ctrip.minotro;

import android.app.Application;
import android.text.TextUtils;

import com.baidu.mapapi.map.MapView;
import com.ctrip.apm.uiwatch.CTUIWatch;
import com.ctrip.apm.uiwatch.Watch;
import com.ctrip.apm.uiwatch.WatchCallback;
import com.ctrip.apm.uiwatch.WatchEntry;
import com.ctrip.apm.uiwatch.WebviewWatchExecutor;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.basebusiness.utils.CommonUtil;
import ctrip.android.pkg.PackageInstallManager;
import ctrip.android.pkg.util.PackageUtil;
import ctrip.android.reactnative.CRNBaseActivity;
import ctrip.business.crn.newmap.CRNMapView;
import ctrip.foundation.util.FileUtil;
import ctrip.foundation.util.LogUtil;
import ctrip.foundation.util.threadUtils.ThreadUtils;

import java.io.File;
import java.util.HashSet;

public class UIWatchInit {
    /**
     * Passed to the PatchProxy.proxy call in initWatch; each anonymous class below declares its
     * own field of this name for its own method.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void initWatch(Application application) {
        // When the proxy reports the call as supported, the method returns before any setup and
        // before AppMethodBeat.i, so the i and o calls stay paired.
        if (PatchProxy.proxy(new Object[]{application}, null, changeQuickRedirect, true, 7147, new Class[]{Application.class}).isSupported) {
            return;
        }

        AppMethodBeat.i(5460);
        try {
            CTUIWatch.CTUIWatchConfigBuilder configBuilder = new CTUIWatch.CTUIWatchConfigBuilder();
            configBuilder.addCRNPageClass(CRNBaseActivity.class);
            // The same LogUtil.xlgEnabled flag also gates the toast in the callback.
            configBuilder.setDebugEnabled(LogUtil.xlgEnabled());
            HashSet<String> blockList = new HashSet<>();
            // Pages are ignored by their fully qualified class name given as a string.
            blockList.add("sdk.meizu.auth.ui.AuthActivity");
            configBuilder.setIgnoredPages(blockList);
            CTUIWatch.getInstance().init(application, configBuilder.build(), new WatchCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void startCheck() {
                }

                public void callback(final WatchEntry entry) {
                    if (PatchProxy.proxy(new Object[]{entry}, this, changeQuickRedirect, false, 7148, new Class[]{WatchEntry.class}).isSupported) {
                        return;
                    }

                    AppMethodBeat.i(5447);
                    // A toast appears only for entries with no error type, and only while the same
                    // flag that enables debug mode is set.
                    if (entry != null && TextUtils.isEmpty(entry.getErrorType()) && LogUtil.xlgEnabled()) {
                        // The time is the finish minus the start plus the offset, divided by 1000.
                        // For example, start 1000, finish 3500 and offset 500 give 3.0 for the
                        // toast.
                        final float time = (float)(entry.getFinishTime() - entry.getStartTime() + entry.getTimeOffset()) / 1000.0F;
                        // The toast is posted to the UI thread whatever thread delivers the
                        // callback. entry and time are final so the Runnable can capture them.
                        ThreadUtils.runOnUiThread(new Runnable() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            public void run() {
                                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7149, new Class[0]).isSupported) {
                                    return;
                                }

                                AppMethodBeat.i(5437);
                                // The message joins the page type, the computed time and the
                                // number of checks taken.
                                CommonUtil.showSingleToast(entry.getPageType() + "页面显示时间：" + time + "秒,检测了" + entry.getCheckTimes() + "次");
                                AppMethodBeat.o(5437);
                            }
                        });
                    }

                    AppMethodBeat.o(5447);
                }
            });
            // These map view classes are registered with Watch.addIgnoredViewClass.
            Watch.addIgnoredViewClass(MapView.class);
            Watch.addIgnoredViewClass(CRNMapView.class);
            CTUIWatch.getInstance().setUIWatchJsProvider(new WebviewWatchExecutor.UIWatchJSProvider() {
                public static ChangeQuickRedirect changeQuickRedirect;

                // Returns the UI watch script from the h5_common package, or null if it is missing
                public String getUIWatchJS() {
                    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7150, new Class[0]);
                    if (proxyResult.isSupported) {
                        return (String)proxyResult.result;
                    }

                    AppMethodBeat.i(5451);
                    // Installation of the h5_common package is requested before its directory path
                    // is built and checked for the script file.
                    PackageInstallManager.installPackageForProduct("h5_common");
                    String rpp = PackageUtil.getHybridModuleDirectoryPath("h5_common") + "/uiwatch.js";
                    File file = new File(rpp);
                    // The file is read only when it exists; otherwise null is returned.
                    String res = file.exists() ? FileUtil.file2String(file) : null;
                    AppMethodBeat.o(5451);
                    return res;
                }
            });
        } catch (Exception e) {
            // Any Exception during setup is printed and swallowed, so the closing AppMethodBeat.o
            // call below still runs and initWatch returns normally.
            e.printStackTrace();
        }
        AppMethodBeat.o(5460);
    }
}
