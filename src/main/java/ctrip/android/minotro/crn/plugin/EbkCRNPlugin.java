/*
 * CRN plugin registered under the name "EBK" that declares no plugin methods of its own.
 */
package ctrip.android.minotro.crn.plugin;

import ctrip.android.reactnative.plugins.CRNPlugin;

public class EbkCRNPlugin implements CRNPlugin {
    private static final String EBK_CRN_PLUGIN_NAME = "EBK";

    @Override
    public String getPluginName() {
        return EBK_CRN_PLUGIN_NAME;
    }
}
