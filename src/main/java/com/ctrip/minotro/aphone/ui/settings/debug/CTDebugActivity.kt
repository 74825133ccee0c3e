/*
 * Route target for /ct/debug that does no work of its own: it opens DevToolsActivity and closes at
 * once.
 */
package com.ctrip.minotro.aphone.ui.settings.debug

import android.content.Intent
import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.android.common.app.EbkBaseActivityKtFinal
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.tencent.matrix.trace.core.AppMethodBeat
import ctrip.android.devtools.activity.DevToolsActivity

@Route(path = "/ct/debug", name = "CT_DEBUG")
class CTDebugActivity : EbkBaseActivityKtFinal() {
    override fun onCreate(savedInstanceState: Bundle?) {
        PatchProxy.proxy(arrayOf(savedInstanceState), this, changeQuickRedirect, false, 9451, arrayOf(Bundle::class.java)).run {
            if(isSupported) {
                return
            }
        }
        AppMethodBeat.i(832)
        super.onCreate(savedInstanceState)
        startActivity(Intent(this, DevToolsActivity::class.java))
        // Calling finish() after startActivity keeps this empty screen out of the back stack, so
        // leaving DevTools returns to whatever opened the route.
        finish()
        AppMethodBeat.o(832)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
