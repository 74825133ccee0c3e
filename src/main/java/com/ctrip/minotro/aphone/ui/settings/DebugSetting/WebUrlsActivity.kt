/*
 * Opens the debug list of recorded web URLs. After the base activity's onCreate, it builds a
 * UrlsAdapter bound to this activity and attaches it to webUrls_rv with a vertical
 * LinearLayoutManager. From then on the adapter reads EbkAppGlobal.webUrls itself.
 */
package com.ctrip.minotro.aphone.ui.settings.DebugSetting

import android.os.Bundle

import androidx.recyclerview.widget.LinearLayoutManager

import com.Hotel.MinoTro.R
import com.android.common.app.EbkBaseActivityKtFinal
import com.android.common.app.annotation.EbkAddTitleBar
import com.android.common.app.annotation.EbkContentViewRes
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

import kotlinx.android.synthetic.main.web_urls_activity.*

@EbkContentViewRes(R.layout.web_urls_activity)
@EbkAddTitleBar
class WebUrlsActivity : EbkBaseActivityKtFinal() {
    // Assigned in onCreate; reading it before then throws UninitializedPropertyAccessException.
    lateinit var urlsAdapter: UrlsAdapter

    public override fun onCreate(savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(savedInstanceState),
                this,
                changeQuickRedirect,
                false,
                13520,
                arrayOf<Class<*>?>(Bundle::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        super.onCreate(savedInstanceState)
        urlsAdapter = UrlsAdapter(this)
        webUrls_rv.layoutManager = LinearLayoutManager(this)
        webUrls_rv.adapter = urlsAdapter
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
