/*
 * Creates a MainCRNFragment subclass that adds no behaviour of its own and differs only in the
 * arguments it is built with. newInstance returns PatchProxy's result when the call is supported
 * and otherwise delegates to createInstance. createInstance fills a new Bundle with the
 * ebk_RoomInfo module, EBK_CRN_ROOMINFO_URL, RoomPriceStatusPageV2 as the first page, a request
 * object, an isNewTab map and the lazy-load flag.
 */
package com.ctrip.minotro.aphone.ui.home.fragment

import android.os.Bundle
import com.Hotel.MinoTro.R
import com.android.common.app.annotation.EbkContentViewRes
import com.ctrip.minotro.crn.sender.EbkCRNContactValues
import com.ctrip.minotro.crn.sender.EbkCRNJumpHelper
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

/**
 * 房态 -- CRN
 */
@EbkContentViewRes(needSetContentHeight = true, value = R.layout.common_crn_fragment_layout)
class MainCRNRoomInfoFragment : MainCRNFragment() {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * JvmStatic exposes this to Java as a static method. Its PatchProxy call is the static
         * form, with a null receiver and true as the flag.
         */
        @JvmStatic
        fun newInstance(): MainCRNRoomInfoFragment {

        val patchProxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), null, changeQuickRedirect, true, 8402, arrayOf<Class<*>>(), MainCRNRoomInfoFragment::class.java)
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as MainCRNRoomInfoFragment
        }

        return createInstance()
    }


        fun createInstance(): MainCRNRoomInfoFragment {

            val patchProxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 8404, arrayOf<Class<*>>(), MainCRNRoomInfoFragment::class.java)
            if (patchProxyResult.isSupported) {
                return patchProxyResult.result as MainCRNRoomInfoFragment
            }

            // The keys match those in the order fragment's factory; only moduleName, baseUrl and
            // initPageName differ. Changing a shared key in one factory leaves the other
            // unchanged.
            val args = Bundle()
            args.putString("moduleName", "ebk_RoomInfo")
            args.putString("baseUrl", EbkCRNContactValues.EBK_CRN_ROOMINFO_URL)
            args.putString("initPageName", "RoomPriceStatusPageV2")
            args.putSerializable("request", EbkCRNJumpHelper.CRNCommonRequest())
            val appendParams = HashMap<String, String>()
            appendParams["isNewTab"] = "1"
            args.putSerializable("appendParams", appendParams)
            args.putBoolean("lazyLoadEnable", true)
            val ret = MainCRNRoomInfoFragment()
            ret.arguments = args
            return ret


        }
    }
}
