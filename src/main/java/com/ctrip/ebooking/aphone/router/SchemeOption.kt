/*
 * Holds one routing target: a SchemeType and a scheme string, each fixed or computed by the
 * dynamicType and dynamicScheme lambdas, plus an optional AppGrid. reset binds a concrete URI and
 * refills query from its query string, falling back to the scheme's own query string when the URI
 * has none. Because type and scheme are computed on every read, their values can change between
 * reads when the lambdas do. query is cleared and refilled in place, so one shared instance keeps
 * only the parameters of the last reset.
 */
package com.ctrip.ebooking.aphone.router

import com.ctrip.minotro.aphone.router.AppGrid
import com.ctrip.minotro.aphone.router.SchemeType
import com.ctrip.ubt.mobile.UBTMobileAgent
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.tencent.matrix.trace.core.AppMethodBeat

class SchemeOption() {
    /**
     * Values assigned here go through the default setters into the backing fields; a non-null
     * lambda still overrides them on every read.
     */
    constructor(
        type: SchemeType = SchemeType.ReactNative,
        scheme: String = "",
        grid: AppGrid? = null,
        dynamicType: (() -> SchemeType)? = null,
        dynamicScheme: (() -> String)? = null
    ) : this() {
        AppMethodBeat.i(585)
        // initial elements
        this.type = type
        this.scheme = scheme
        this.grid = grid
        this.dynamicType = dynamicType
        this.dynamicScheme = dynamicScheme
        AppMethodBeat.o(585)
    }

    /**
     * A non-null dynamicType is called on each read and wins over the stored value, so writing
     * type has no visible effect while dynamicType is set.
     */
    var type: SchemeType = SchemeType.ReactNative
        get() {
            val proxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false,
                8000, arrayOf<Class<*>>())
            if (proxyResult.isSupported) {
                return proxyResult.result as SchemeType
            }
            AppMethodBeat.i(498)
            val type = if (dynamicType != null) {
                this.dynamicType!!()
            } else {
                field
            }
            AppMethodBeat.o(498)
            return type
        }

    var scheme: String = ""
        get() {
            val proxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false,
                8002, arrayOf<Class<*>>())
            if (proxyResult.isSupported) {
                return proxyResult.result as String
            }
            AppMethodBeat.i(514)
            // Same rule as type: dynamicScheme, when set, is evaluated on every read.
            val scheme = if (dynamicScheme != null) {
                this.dynamicScheme!!()
            } else {
                field
            }
            AppMethodBeat.o(514)
            return scheme
        }

    /**
     * Last URI given to reset, stored unmodified, fragment included.
     */
    var uri: String = ""

    var query: HashMap<String, String> = HashMap()

    var grid: AppGrid? = null

    var dynamicType: (() -> SchemeType)? = null

    var dynamicScheme: (() -> String)? = null

    /**
     * Worked case: "orders?a=1&b=&c=2=3#top" drops "#top" and yields a=1 and b="". "c=2=3" is
     * skipped because it splits into three parts. A repeated key keeps its last value, and nothing
     * is URL-decoded.
     */
    fun reset(uri: String) {
        if (PatchProxy.proxy(arrayOf<Any?>(uri), this, changeQuickRedirect, false, 8006,
                arrayOf<Class<*>>(String::class.java)).isSupported) {
            return
        }
        AppMethodBeat.i(629)
        // set URI
        this.uri = uri

        // parse query
        query.clear()

        // drop the fragment after #
        var url = uri
        // Cutting the fragment first keeps a '?' after '#' from being read as a query.
        val hashOffset: Int = uri.indexOf("#")
        if (hashOffset > -1) {
            url = uri.substring(0, hashOffset)
        }

        // position of question mark
        val op = url.indexOf("?")
        if (op > -1) {
            // query string without questionmark
            val qs = url.substring(op).substring(1)
            // Text before '?' is sent as the "scheme" value in the eSourceFrom trace below.
            val host = url.substring(0, op)

            // parameters
            val pc = qs.split("&").toTypedArray()
            for (kv in pc) {
                val pv = kv.split("=").toTypedArray()
                if (pv.size == 2) {
                    query[pv[0]] = pv[1]
                    if (pv[0] == "eSourceFrom") {
                        val map: HashMap<String, String> = HashMap()
                        map[pv[0]] = pv[1]
                        map["scheme"] = host
                        UBTMobileAgent.getInstance().debugTrace("ebk_scheme_sourcefrom", map, null)
                    }
                }
            }
        }


        // parse query
        try {
            // This tests the original uri, fragment included, so "page#x?y" skips the scheme's
            // parameters. A URI starting with '?' gets them, and they overwrite its own keys.
            if (uri.indexOf("?") <= 0) {
                // Reading scheme here runs dynamicScheme if set; an exception from it is caught
                // below and leaves query as parsed so far.
                val scheme = scheme
                val op1 = scheme.indexOf("?")
                if (op1 > -1) {
                    // query string without questionmark
                    val qs = scheme.substring(op1).substring(1)

                    // parameters
                    val pc = qs.split("&").toTypedArray()
                    for (kv in pc) {
                        val pv = kv.split("=").toTypedArray()
                        if (pv.size == 2) {
                            query[pv[0]] = pv[1]
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        AppMethodBeat.o(629)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
