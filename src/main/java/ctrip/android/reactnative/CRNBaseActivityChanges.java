/*
 * Activity subclass whose only change is to route onConfigurationChanged through PatchProxy, and
 * it runs the CRNBaseActivity handling only when no patch reports support for the call.
 */
package ctrip.android.reactnative;

import android.content.res.Configuration;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class CRNBaseActivityChanges extends CRNBaseActivity {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        if (!PatchProxy.proxy(new Object[]{configuration}, this, changeQuickRedirect, false, 24345, new Class[]{Configuration.class}).isSupported) {
            super.onConfigurationChanged(configuration);
        }
    }
}
