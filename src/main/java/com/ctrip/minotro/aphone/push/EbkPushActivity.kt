/*
 * Activity whose params field is marked for ARouter injection and defaults to an empty string. Its
 * onCreate only delegates to the base class.
 */
package com.ctrip.minotro.aphone.push

import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.android.common.app.EbkBaseActivityKtFinal
import com.tencent.matrix.trace.core.AppMethodBeat

class EbkPushActivity : EbkBaseActivityKtFinal() {
    @Autowired(name = "")
    @JvmField
    var params:String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        AppMethodBeat.i(440)
        super.onCreate(savedInstanceState)
        AppMethodBeat.o(440)
    }
}
