/*
 * Creates a MainCRNFragment subclass that is configured by its arguments Bundle and broadcasts a
 * refresh event each time it is shown again. newInstance defers to createInstance unless
 * PatchProxy supplies a result. createInstance fills the Bundle with the ebk_Order module,
 * EBK_CRN_ORDER_URL, OrderListPageTab as the first page, a request object, an isNewTab map and the
 * lazy-load flag. onHiddenChanged calls notifyOrderPageAppear when the fragment becomes visible,
 * and that method sends Order_Page_Did_Appear through CtripEventCenter. Every method first asks
 * PatchProxy and returns early when the call is reported as supported.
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
import ctrip.android.basebusiness.eventbus.CtripEventCenter
import org.json.JSONObject

/**
 * 订单 -- crn
 */
@EbkContentViewRes(needSetContentHeight = true, value = R.layout.common_crn_fragment_layout)
class MainCRNOrderFragment : MainCRNFragment() {

    /**
     * The base class handling runs first. Only a change to visible (hidden is false) sends the
     * event; hiding sends nothing.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        // the patch proxy receives the boolean argument boxed as a byte
        if (PatchProxy.proxy(arrayOf<Any>((if (hidden) 1 else 0).toByte()), this, changeQuickRedirect, false, 8393, arrayOf(Boolean::class.javaPrimitiveType), Void.TYPE).isSupported) {
            return
        }
        super.onHiddenChanged(hidden)
        if (!hidden) {
            notifyOrderPageAppear()
        }
    }
    /**
     * Any Exception raised while building the JSON or sending it is printed rather than thrown, so
     * a failed send does not interrupt onHiddenChanged.
     */
    fun notifyOrderPageAppear() {

        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 8394, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }

        try {
            val jsonObject = JSONObject()
            jsonObject.put("action", "refresh")
            CtripEventCenter.getInstance().sendMessage("Order_Page_Did_Appear", jsonObject)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * Makes a static PatchProxy call with a null receiver and true as the flag, whereas
         * createInstance passes the companion and false.
         */
        @JvmStatic
        fun newInstance(): MainCRNOrderFragment {
            val patchProxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), null, changeQuickRedirect, true, 8397, arrayOf<Class<*>>(), MainCRNOrderFragment::class.java)
            if (patchProxyResult.isSupported) {
                return patchProxyResult.result as MainCRNOrderFragment
            }

            return createInstance()
        }

        fun createInstance(): MainCRNOrderFragment {

            val patchProxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 8399, arrayOf<Class<*>>(), MainCRNOrderFragment::class.java)
            if (patchProxyResult.isSupported) {
                return patchProxyResult.result as MainCRNOrderFragment
            }

            // A new Bundle and a new map are built on each call, so no two instances share
            // arguments. isNewTab is the string 1 because the map holds only strings.
            val args = Bundle()
            args.putString("moduleName", "ebk_Order")
            args.putString("baseUrl", EbkCRNContactValues.EBK_CRN_ORDER_URL)
            args.putString("initPageName", "OrderListPageTab")
            args.putSerializable("request", EbkCRNJumpHelper.CRNCommonRequest())
            val appendParams = HashMap<String, String>()
            appendParams["isNewTab"] = "1"
            args.putSerializable("appendParams", appendParams)
            args.putBoolean("lazyLoadEnable", true)
            val ret = MainCRNOrderFragment()
            ret.arguments = args
            return ret


        }
    }
}
