/*
 * Screen reached through the router path "/setting/language" that shows the language list under a
 * title bar by placing a SettingsLanguageFragment in the content container; that fragment finishes
 * this activity once a language is picked.
 */
package com.ctrip.minotro.aphone.ui.settings;

import android.os.Bundle;

import com.Hotel.MinoTro.R;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.android.common.app.EbkBaseActivity;
import com.android.common.app.annotation.EbkAddTitleBar;
import com.android.common.app.annotation.EbkContentViewRes;
import com.android.common.app.annotation.EbkTitle;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

@EbkAddTitleBar
@EbkContentViewRes
@EbkTitle(R.string.language_settings_title)
@Route(path = "/setting/language")
public class SettingsLanguageActivity extends EbkBaseActivity {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 13694, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);

        // replace, not add, so a repeated onCreate swaps in a fresh fragment instead of stacking a
        // second one in the same container.
        SettingsLanguageFragment fragment = new SettingsLanguageFragment();
        getSupportFragmentManager()
                .beginTransaction()
                .replace(com.dortatia.crn.R.id.content, fragment)
                .commit();
    }
}
