/*
 * Location plugin for H5 pages that adds only constructors, passing a web view or fragment through
 * to H5BaseLocatePlugin.
 */
package com.ctrip.minotro.crn.plugin;

import ctrip.android.view.h5.plugin.H5BaseLocatePlugin;
import ctrip.android.view.h5.view.H5Fragment;
import ctrip.android.view.h5.view.H5WebView;

public class H5LocatePlugin extends H5BaseLocatePlugin {
    public H5LocatePlugin() {}

    public H5LocatePlugin(H5WebView webView) {
        super(webView);
    }

    public H5LocatePlugin(H5Fragment fragment) {
        super(fragment);
    }
}
