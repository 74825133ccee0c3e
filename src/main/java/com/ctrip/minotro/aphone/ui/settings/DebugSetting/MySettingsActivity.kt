/*
 * Debug settings screen opened through the ARouter path "/debug/env", which can carry an injected
 * account and hosts SettingMainFragment in its container. onCreate injects before super.onCreate,
 * so account is set before the fragment is built. A present account becomes a LOGIN
 * DebugPerformEntity; without one the fragment gets null.
 */
package com.ctrip.minotro.aphone.ui.settings.DebugSetting

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import com.Hotel.MinoTro.R
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.android.common.app.EbkBaseActivityKtFinal
import com.android.common.app.annotation.EbkAddTitleBar
import com.android.common.app.annotation.EbkContentViewRes
import com.android.kotlinEx.log
import com.ctrip.minotro.crn.plugin.EbkCRNEventPlugin
import com.example.ebkdebug.ui.login.AccountEntity

import kotlin.jvm.JvmField

@EbkAddTitleBar
@EbkContentViewRes(R.layout.settings_activity)
@Route(path = "/debug/env", name = "DEBUG")
class MySettingsActivity : EbkBaseActivityKtFinal() {

    @Autowired
    @JvmField
    var account: AccountEntity? = null

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        println("requestCode:" + requestCode)
        println("resultCode:" + resultCode)

        // Only an OK result for request code 12345 starts the image upload; other results are just
        // printed.
        if (resultCode == Activity.RESULT_OK && requestCode == 12345) {
            EbkCRNEventPlugin.uploadImage()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        ARouter.getInstance().inject(this)
        super.onCreate(savedInstanceState)
        title.log("MySetting:")
        account?.apply {
            this.log("MySetting:")
        }
        val entity = account?.let { DebugPerformEntity(PerformType.LOGIN, it) }
        // replace runs on every onCreate, so a recreated activity swaps in a fresh fragment.
        supportFragmentManager.beginTransaction()
            .replace(R.id.setting_fragment_container, SettingMainFragment.newInstance(entity))
            .commit()
    }
}
