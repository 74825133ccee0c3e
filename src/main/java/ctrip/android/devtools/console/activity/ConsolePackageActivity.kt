/*
 * Hosts FetchPkgFragment inside the package console layout. onCreate defers to PatchProxy first,
 * then installs the fragment only on a fresh start.
 */
package ctrip.android.devtools.console.activity

import android.content.Context
import android.os.Bundle

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

import ctrip.android.basebusiness.activity.CtripBaseActivity
import ctrip.android.basebusiness.fragment.CtripFragmentExchangeController
import ctrip.android.devtools.R
import ctrip.android.devtools.pkg.FetchPkgFragment

/**
 * console package页面
 */
class ConsolePackageActivity : CtripBaseActivity() {
    private var context: Context? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(
                    savedInstanceState
                ), this, changeQuickRedirect, false, 16416,
                arrayOf<Class<*>>(Bundle::class.java)
            ).isSupported
        ) {
            return
        }

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_console_package)
        context = this

        // After recreation the fragment manager restores the fragment it already holds, so adding
        // it again here would stack a second copy.
        if (savedInstanceState == null) {
            var fragment: FetchPkgFragment = FetchPkgFragment()
            if (this.supportFragmentManager != null) {
                CtripFragmentExchangeController.initFragment(this.supportFragmentManager, fragment, FetchPkgFragment.TAG)
            }
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
