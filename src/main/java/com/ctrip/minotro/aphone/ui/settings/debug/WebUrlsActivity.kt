/*
 * Screen listing the recorded web addresses. The view binding is built through inflateBinding, and
 * onCreate attaches UrlsAdapter, which reads EbkAppGlobal.webUrls itself.
 */
package com.ctrip.minotro.aphone.ui.settings.debug

import android.os.Bundle
import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import com.Hotel.MinoTro.R
import com.Hotel.MinoTro.databinding.WebUrlsActivityBinding
import com.android.common.app.EbkVBKtBaseActivity
import com.android.common.app.annotation.EbkAddTitleBar
import com.android.common.app.annotation.EbkContentViewRes

@EbkAddTitleBar
@EbkContentViewRes(R.layout.web_urls_activity)
class WebUrlsActivity : EbkVBKtBaseActivity<WebUrlsActivityBinding>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // urlsAdapter is set only here, after super.onCreate. Reading it earlier throws, because
        // it is lateinit.
        urlsAdapter = UrlsAdapter(this)
        // A default LinearLayoutManager lays out the rows as a vertical list.
        binding.webUrlsRv.layoutManager = LinearLayoutManager(this)
        binding.webUrlsRv.adapter = urlsAdapter
    }

    lateinit var urlsAdapter: UrlsAdapter
    override fun inflateBinding(layoutInflater: LayoutInflater): WebUrlsActivityBinding {
        return WebUrlsActivityBinding.inflate(layoutInflater)
    }
}
