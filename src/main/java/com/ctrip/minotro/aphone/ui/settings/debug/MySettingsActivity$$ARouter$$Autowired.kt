/*
 * Fills the account field of MySettingsActivity from the intent that launched it. The inject
 * method casts the target to MySettingsActivity and then reads the serializable extra keyed
 * "account".
 */
package com.ctrip.minotro.aphone.ui.settings.debug

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.example.ebkdebug.ui.login.AccountEntity

public class `MySettingsActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(`object`: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = `object` as MySettingsActivity
        // If the extra is missing, account stays null. If the extra holds a non-null value of
        // another type, the cast throws.
        substitute.account = substitute.intent.getSerializableExtra("account") as AccountEntity?
    }
}
