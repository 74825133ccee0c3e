/*
 * Holds a classifier label with its raw and final scores, and renders it as text such as "left
 * score:0.88". Both the label setter and toString first pass the call to PatchProxy with the
 * shared changeQuickRedirect; when that reports the call as supported, the normal body is skipped.
 */
package ctrip.android.ai.kit.hand

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

import java.text.DecimalFormat
import java.text.Format

class ClassifierLabelResult(var originScore: Float, var score: Float, label: String) {
    var label: String = label
        set(label) {
            if (PatchProxy.proxy(arrayOf<Any?>(label), this, changeQuickRedirect, false, 12782, arrayOf<Class<*>>(String::class.java)).isSupported) {
                return
            }
            field = label
        }

    override fun toString(): String {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 12783, arrayOf<Class<*>>())
        if (result.isSupported) {
            return result.result as String
        }
        // The #.## pattern keeps at most two fraction digits and drops trailing zeros, so a score
        // of 0.8765 prints as 0.88 and 0.5 prints as 0.5.
        val format: Format = DecimalFormat("#.##")
        return "$label score:${format.format(score)}"
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
