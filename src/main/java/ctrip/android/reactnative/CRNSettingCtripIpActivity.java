/*
 * Hosts a single SettingRemoteLogFragment for the remote log settings screen. startActivity builds
 * the launching intent, optionally carrying a string extra. onCreate reads that extra back and
 * passes it to the fragment exchange controller, falling back to the CRN tag value when it is
 * absent or empty.
 */
package ctrip.android.reactnative;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import ctrip.android.basebusiness.activity.CtripBaseActivity;
import ctrip.android.basebusiness.fragment.CtripFragmentExchangeController;
import ctrip.foundation.util.StringUtil;

public class CRNSettingCtripIpActivity extends CtripBaseActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String EXTRA_STR = "extra_str";

    /**
     * The extra is attached only when extraStr is non-empty, so a null or empty argument launches
     * exactly like no argument and onCreate takes its fallback.
     */
    public static void startActivity(Context context, String extraStr) {
        // An installed Robust patch may take over this call: when proxy reports isSupported the
        // original body is skipped, and the same guard opens the other patched methods in these
        // files.
        if (PatchProxy.proxy(new Object[]{context, extraStr}, null, changeQuickRedirect, true, 24534, new Class[]{Context.class, String.class}).isSupported) {
            return;
        }
        Intent intent = new Intent(context, CRNSettingCtripIpActivity.class);
        if (!StringUtil.isEmpty(extraStr)) {
            intent.putExtra(EXTRA_STR, extraStr);
        }
        context.startActivity(intent);
    }

    public void onBackPressed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24536, new Class[0]).isSupported) {
            return;
        }
        super.onBackPressed();
    }

    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 24535, new Class[]{Bundle.class}).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crn_ip_setting_layout);
        // The literal "extra_str" equals EXTRA_STR and the fallback equals
        // SettingRemoteLogFragment.TAG_CRN; the fragment compares its tag against these same
        // strings to choose its setup.
        CtripFragmentExchangeController.initFragment(getSupportFragmentManager(), new SettingRemoteLogFragment(), !StringUtil.isEmpty(getIntent().getStringExtra("extra_str")) ? getIntent().getStringExtra("extra_str") : "SettingRemoteLogFragment_crn");
    }
}
