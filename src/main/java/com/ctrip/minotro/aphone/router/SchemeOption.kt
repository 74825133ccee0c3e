package com.ctrip.minotro.aphone.router

/**
 * How one scheme prefix of [SchemeConfig] opens: as H5, React Native or a native page ([type]), to which route
 * ([scheme]: [routeSchemeValue], or [routeValueProvider]'s value when given, read each time), and for which home grid
 * entry. [reset] takes the uri being opened and parses its query (and, when the uri has none, the route's query).
 */
class SchemeOption(
    schemeType: SchemeType = SchemeType.ReactNative,
    weddingSchemeValue: AppGrid? = null,
    private val routeSchemeValue: String = "",
    private val routeValueProvider: (() -> String)? = null
) {

    var type: SchemeType = schemeType

    val grid: AppGrid? = weddingSchemeValue

    /** the route this option opens */
    val scheme: String
        get() = routeValueProvider?.invoke() ?: routeSchemeValue

    /** the uri being opened */
    var uri: String = ""

    /** the query parameters of [uri] */
    val query: HashMap<String, String> = HashMap()

    fun reset(uri: String) {
        this.uri = uri
        query.clear()
        // drop the fragment after #
        val hashOffset = uri.indexOf("#")
        // Only the text before the first # counts, so "a?x=1#y=2" yields the query {x=1}.
        val url = if (hashOffset > -1) uri.substring(0, hashOffset) else uri
        val op = url.indexOf("?")
        if (op > -1) {
            putQuery(url.substring(op + 1))
        } else {
            // no query in the uri: the route's own query, if any
            val route = scheme
            val routeOp = route.indexOf("?")
            if (routeOp > -1) {
                putQuery(route.substring(routeOp + 1))
            }
        }
    }

    private fun putQuery(qs: String) {
        for (kv in qs.split("&")) {
            val pv = kv.split("=")
            // Only pairs with exactly one "=" count: "a" and "a=b=c" are dropped, "a=" stores an
            // empty value, and a repeated key keeps its last value. Nothing is URL-decoded.
            if (pv.size == 2) {
                query[pv[0]] = pv[1]
            }
        }
    }
}
