/*
 * Debug settings screen reached through the route "/debug/env". It takes an optional account
 * through ARouter injection, logs the title and the account, and hosts SettingMainFragment in the
 * layout's container. When an account arrives, the fragment gets a LOGIN perform entity that wraps
 * it. Otherwise the fragment gets null.
 */
package com.ctrip.minotro.aphone.ui.settings.debug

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
import com.android.kotlinEx.describe
import com.ctrip.ebooking.aphone.ui.settings.debug.SettingMainFragment
import com.ctrip.minotro.aphone.ui.video.MediaHelper
import com.example.ebkdebug.ui.login.AccountEntity
import kotlin.jvm.JvmField

/**
 * 设置
 */
@Route(path = "/debug/env", name = "DEBUG")
@EbkContentViewRes(R.layout.settings_activity)
@EbkAddTitleBar
class MySettingsActivity : EbkBaseActivityKtFinal() {

    @Autowired
    @JvmField
    var account: AccountEntity? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs first, so account is filled before anything later in onCreate reads it.
        ARouter.getInstance().inject(this)
        super.onCreate(savedInstanceState)
        title.describe("MySetting:")
        account?.describe("MySetting:")
        // commitAllowingStateLoss lets the replace go through even if state has already been
        // saved. Each time onCreate runs, a fresh fragment replaces the one in the container.
        supportFragmentManager.beginTransaction()
            .replace(
                R.id.setting_fragment_container,
                SettingMainFragment.newInstance(account?.let { DebugPerformEntity(PerformType.LOGIN, it) })
            )
            .commitAllowingStateLoss()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        println("requestCode:$requestCode");println("resultCode:$resultCode")
        // The code acts only on successful results. Request code 12345 crops the downloaded image.
        // Other codes are only logged.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                12345 -> {
                    MediaHelper.cropDownloadedImage()
                }
            }
        }
    }
}
