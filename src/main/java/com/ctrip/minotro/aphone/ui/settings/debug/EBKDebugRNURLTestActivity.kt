/*
 * A debug screen for opening URLs through EBKRouter and keeping a history of the ones that opened.
 * A typed URL is saved only when EBKRouter.openUrl returns true: it is added to a comma-joined
 * string under DEBUG_URL_KEY and also shown in llContent. On creation the saved URLs are listed
 * newest first, and tapping a row opens its URL again.
 */
package com.ctrip.minotro.aphone.ui.settings.debug

import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.Hotel.MinoTro.R
import com.ctrip.minotro.aphone.framework.activity.EBKCoreActivity
import com.ctrip.minotro.common.extensions.getColorById
import com.ctrip.minotro.common.storage.EBKStorageUtil
import com.ctrip.minotro.common.utils.EBKCopyUtil
import com.ctrip.minotro.common.utils.EBKRouter
import com.ctrip.minotro.common.utils.dpToPx
import kotlin.collections.joinToString
import kotlin.text.split

class EBKDebugRNURLTestActivity : EBKCoreActivity() {

    companion object {
        /**
         * Storage key for the comma-separated history of URLs that opened.
         */
        const val DEBUG_URL_KEY = "debug_url_key"
    }

    private val llContent: ViewGroup by lazy { findViewById(R.id.ll_content) }
    private val etInput: EditText by lazy { findViewById(R.id.et_input) }
    private val jumpButton: Button by lazy { findViewById(R.id.btn_jump) }

    override fun getPageCode(): String {
        return "EBKDebugRNURLTestActivity"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        toolbar.hide()

        jumpButton.setOnClickListener {
            val url = etInput.text.toString()
            if (url.isNotEmpty()) {
                if (EBKRouter.openUrl(url)) {
                    val storageValue = EBKStorageUtil.getDefaultDomainValue(DEBUG_URL_KEY, "")
                    // With nothing stored, the default "" splits into one empty entry, so the
                    // first save writes ",a"; the loading loop below skips that empty entry.
                    val list = ArrayList<String>(storageValue.split(","))
                    list.add(url)
                    EBKStorageUtil.putDefaultDomainValue(DEBUG_URL_KEY, list.joinToString(","))
                    // The new row is added at the bottom with no divider, unlike the reversed,
                    // divided list built on load.
                    llContent.addView(createTextView(url))
                }
            }
        }

        // Reversing puts the most recently saved URL first, e.g. stored ",a,b" lists b, then a.
        EBKStorageUtil.getDefaultDomainValue(DEBUG_URL_KEY, "").split(",").reversed().forEach{
            if (it.isNotEmpty()) {
                llContent.addView(createTextView(it))
                llContent.addView(createDivider())
            }
        }
    }

    private fun createDivider(): View {
        return View(this).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dpToPx(0.5.toFloat()))
            setBackgroundColor(R.color.color_secondary_gray.getColorById())
        }
    }

    private fun createTextView(text:String): TextView {
        return TextView(this).apply {
            this.text = text
            setPadding(0,  dpToPx(8.toFloat()), 0,  dpToPx(8.toFloat()))
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.toFloat())
            setTextColor(com.ctrip.ebk.ui.R.color.black.getColorById())
            setOnClickListener {
                EBKRouter.openUrl(text)
            }
            // Returning true consumes the long press, so the tap handler does not also run.
            setOnLongClickListener{
                EBKCopyUtil.copyTextWithToast(text, true)
                true
            }
        }
    }

    override fun getContentLayout(): Int {
        return R.layout.activity_debug_rn_url_test
    }
}
