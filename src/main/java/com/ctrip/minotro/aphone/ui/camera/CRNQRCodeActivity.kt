/*
 * Opens a QR scanner as soon as the screen is created and sends the scanned text to a CRN
 * callback. onCreate calls scan, which starts CaptureActivity for a result. onActivityResult then
 * wraps the text in JSON as keyWords, fires the QRCodeMainPage callback and passes this activity
 * to ActivityStack. Each method returns early when PatchProxy reports that a Robust patch handles
 * it.
 */
package com.ctrip.minotro.aphone.ui.camera

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.Hotel.MinoTro.R
import com.alibaba.android.arouter.facade.annotation.Route
import com.ctrip.minotro.aphone.manager.ActivityStack
import com.ctrip.minotro.crn.sender.EbkCRNCallbackHelper
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.tencent.matrix.trace.core.AppMethodBeat

import ebk.wireless.android.zxing.android.CaptureActivity
import ebk.wireless.android.zxing.bean.ZxingConfig

import org.json.JSONObject

@Route(path = "/crn/scanQRCode")
class CRNQRCodeActivity : AppCompatActivity() {

    /**
     * The same value is used both to launch the scan and to match its result; results with any
     * other request code only reach super.
     */
    private var scanRequestCode = 0
    companion object
    {
        // Stays null unless a Robust patch assigns it, and only then can PatchProxy report a
        // method as handled.
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf<Any?>(savedInstanceState), this, changeQuickRedirect, false, 8313, arrayOf<Class<*>?>(Bundle::class.java)).isSupported) {
            return
        }
        AppMethodBeat.i(561)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_crnqrcode)

        scan()
        AppMethodBeat.o(561)
    }

    fun scan() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 8315, arrayOf<Class<*>?>()).isSupported) {
            return
        }
        AppMethodBeat.i(579)
        val intent = Intent(this, CaptureActivity::class.java)
        val config = ZxingConfig()
        config.isFullScreenScan = false
        intent.putExtra("zxingConfig", config)
        startActivityForResult(intent, scanRequestCode)
        AppMethodBeat.o(579)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (PatchProxy.proxy(arrayOf<Any?>(requestCode, resultCode, data), this, changeQuickRedirect, false, 8314, arrayOf<Class<*>?>(
                Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Intent::class.java))
                .isSupported
        ) {
            return
        }
        AppMethodBeat.i(573)
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == scanRequestCode) {
            // Starts empty and stays empty on a cancelled scan, a null Intent or a missing
            // codedContent extra. In those cases the callback still fires, with keyWords set to an
            // empty string.
            var code = ""
            if (resultCode == Activity.RESULT_OK ) {
                if (data != null)
                {
                    code = data.getStringExtra("codedContent") ?: ""
                }
            }

            // 扫码结果回传给CRN页面
            val json = JSONObject()
            json.put("keyWords", code)
            EbkCRNCallbackHelper.invokeCallback("QRCodeMainPage", json)

            // Runs after the callback, so the result is sent before this screen is handed to
            // ActivityStack.
            ActivityStack.Instance().pop(this)
        }
        AppMethodBeat.o(573)
    }
}
