/*
 * Answers named method calls from a Flutter-side caller by looking up localized strings through
 * Shark and reporting the current locale, currency and time zone offset. Calls arrive through
 * invokeWithMap or invokeWithList, which route each method name to a private handler. Unknown
 * names go to the MethodHandler base class. String lookups first pass through buildAttributes,
 * which turns the request map into Shark attributes. The multi-app lookup fans each entity out to
 * the RxJava io scheduler and blocks the caller until all of them finish.
 */
package com.ctrip.ibu.shark.baseplugin.method

import com.ctrip.ibu.localization.Shark
import com.ctrip.ibu.localization.shark.SharkAttributesKey
import com.ctrip.ibu.localization.site.IBUCurrencyManager
import com.ctrip.ibu.localization.site.IBULocaleManager
import com.ctrip.ibu.shark.baseplugin.MethodCallException
import com.ctrip.ibu.shark.baseplugin.MethodHandler
import com.ctrip.ibu.shark.baseplugin.getMap
import com.ctrip.ibu.shark.baseplugin.getString
import com.tencent.matrix.trace.core.AppMethodBeat
import io.reactivex.schedulers.Schedulers
import org.json.JSONArray
import java.util.TimeZone
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference

class L10nPrivate : MethodHandler() {

    /**
     * Does nothing when "key" is missing. Each info value is turned into a string before it goes
     * to the tracer.
     */
    private fun handleDevTrace(json: Map<String, Any?>) {
        AppMethodBeat.i(8485)
        val key = getString(json, "key")
        if (key == null) {
            AppMethodBeat.o(8485)
            return
        }

        val info = getMap(json, "info")?.mapValues { (_, value) -> value.toString() }
        Shark.getConfiguration().getTracer().devTrace(key, info?.toMutableMap())
        AppMethodBeat.o(8485)
    }

    private fun getCurrentCurrencyInfo(json: Map<String, Any?>): Map<String, Any?> {
        AppMethodBeat.i(8491)
        val currency = IBUCurrencyManager.getInstance().currentCurrency
        val info = mapOf(
            "code" to currency.name,
            "symbol" to currency.symbol,
            "localizedKey" to currency.sharkKey
        )
        AppMethodBeat.o(8491)
        return info
    }

    private fun getCurrentLocaleName(json: Map<String, Any?>): String {
        AppMethodBeat.i(8488)
        val localeName = IBULocaleManager.getInstance().currentLocale.locale
        AppMethodBeat.o(8488)
        return localeName
    }

    /**
     * Builds the attribute map for every Shark lookup. Locale falls back to the current locale
     * when absent or empty, otherwise hyphens become underscores, so "en-US" becomes "en_US".
     * TraceSource is always "Flutter".
     */
    private fun buildAttributes(json: Map<String, Any?>): Map<SharkAttributesKey, Any> {
        AppMethodBeat.i(8496)

        val attributes = mutableMapOf<SharkAttributesKey, Any>()

        val appId = json["appId"]
        if (appId != null) {
            attributes[SharkAttributesKey.AppID] = appId
        }

        val originLocaleName = getString(json, "locale")
        val locale = if (originLocaleName.isNullOrEmpty()) {
            IBULocaleManager.getInstance().currentLocale.locale
        } else {
            originLocaleName.replace('-', '_')
        }
        attributes[SharkAttributesKey.Locale] = locale

        val holderValues = json["holderValues"]
        val objValues = when (holderValues) {
            is List<*> -> holderValues.map { it!! }
            is JSONArray -> (0 until holderValues.length()).map { holderValues.get(it)!! }
            else -> null
        }

        // An absent, unrecognized or empty holderValues adds no Arguments entry.
        if (!objValues.isNullOrEmpty()) {
            attributes[SharkAttributesKey.Arguments] = objValues
        }

        attributes[SharkAttributesKey.TraceSource] = "Flutter"

        AppMethodBeat.o(8496)
        return attributes
    }

    private fun lookupString(json: Map<String, Any?>): String {
        AppMethodBeat.i(8460)
        // A missing key is reported to the caller as a MethodCallException with code "-1".
        val key = getString(json, "key")
            ?: throw MethodCallException("-1", "key should not be null or empty")

        val attributes = buildAttributes(json)

        val value = Shark.getString(key, attributes)
        AppMethodBeat.o(8460)
        return value
    }

    /**
     * Resolves one entity's keys through lookupStrings and returns the number of resolved entries
     * paired with a reply map. The reply holds the resolved key-to-string map plus the entity's
     * appId, which defaults to "6002", and its locale, which defaults to "".
     */
    private fun buildEntityQuery(entity: Map<*, *>): Pair<Int, Map<String, Any?>> {
        AppMethodBeat.i(8457)
        val params = entity.mapKeys { (key, _) -> key.toString() }

        val keys = lookupStrings(params)
        val count = keys.size

        val raw = mutableMapOf<String, Any?>()
        raw["keys"] = keys
        raw["appId"] = getString(params, "appId") ?: "6002"
        raw["locale"] = getString(params, "locale") ?: ""
        val pair = count to raw
        AppMethodBeat.o(8457)
        return pair
    }

    private fun lookupStrings(json: Map<String, Any?>): Map<String, String> {
        AppMethodBeat.i(8473)
        // Accepts a List or a JSONArray and turns each element into a string. Any other type, or
        // no "keys", leads to the exception below.
        val keys = json["keys"]?.let {
            when(it) {
                is List<*> -> it.map { element -> element.toString() }
                is JSONArray -> {
                    val itList = (0 until it.length()).map { idx -> it.get(idx).toString() }
                    itList
                }
                else -> null
            }
        }
        if (keys == null) {
            throw MethodCallException("-1", "keys should not be null or empty")
        }
        val attributes = buildAttributes(json)

        val value = Shark.getStrings(keys, attributes)
        AppMethodBeat.o(8473)
        return value
    }

    /**
     * Every lookup lands in a thread-safe queue, and its key counts are summed atomically. The
     * reply holds "count" and "timeCost" in milliseconds, both as strings, and "data" as the list
     * of entity replies.
     */
    private fun lookupStringsWithAppIds(list: List<*>): Map<String, Any> {
        AppMethodBeat.i(8445)
        val ts0 = System.currentTimeMillis()
        val result = mutableMapOf<String, Any>()
        val queue = ConcurrentLinkedQueue<Any>()
        val count = AtomicInteger()

        if (list.isEmpty()) {
            AppMethodBeat.o(8445)
            return emptyMap()
        }

        // A single element is resolved on the calling thread without scheduling. If it is not a
        // Map, nothing is queued and an empty map is returned below.
        if (list.size == 1) {
            val first = list[0]
            if (first is Map<*, *>) {
                val (keyCount, query) = buildEntityQuery(first)
                count.addAndGet(keyCount)
                queue.add(query)
            }
        } else {
            // The latch counts only Map elements, which are the ones scheduled and counting down.
            val entities = list.filterIsInstance<Map<*, *>>()
            val latch = CountDownLatch(entities.size)
            val error = AtomicReference<Throwable>()
            entities.forEach { entity ->
                Schedulers.io().scheduleDirect {
                    AppMethodBeat.i(8500)
                    try {
                        val (keyCount, query) = buildEntityQuery(entity)
                        count.addAndGet(keyCount)
                        queue.add(query)
                    } catch (e: Throwable) {
                        // Only the first failure is kept. It is rethrown after all tasks have
                        // counted down.
                        error.compareAndSet(null, e)
                    } finally {
                        latch.countDown()
                    }
                    AppMethodBeat.o(8500)
                }
            }
            // Block until every scheduled entity query has counted down.
            try {
                // With no Map elements the latch starts at zero and await returns at once.
                latch.await()
            } catch (e: InterruptedException) {
                // On interruption the stack trace is printed and the method goes on with whatever
                // has been queued so far.
                e.printStackTrace()
            }
            error.get()?.let { throw it }
        }

        if (queue.size == 0) {
            AppMethodBeat.o(8445)
            return emptyMap()
        }

        result["count"] = count.toString()
        // Entity replies appear in the order their tasks finished, which can differ from the input
        // order.
        result["data"] = queue.toList()
        result["timeCost"] = (System.currentTimeMillis() - ts0).toString()
        AppMethodBeat.o(8445)
        return result
    }

    /**
     * Returns seconds, for example a raw offset of 28,800,000 ms becomes 28800. TimeZone.rawOffset
     * leaves out daylight saving time.
     */
    private fun getTimeZoneOffsetSeconds(json: Map<String, Any?>): Int {
        AppMethodBeat.i(8492)
        val mSec = TimeZone.getDefault().rawOffset / 1000
        AppMethodBeat.o(8492)
        return mSec
    }

    /**
     * Works like handleDevTrace, but it logs the event through the configuration's log interceptor
     * instead of the tracer.
     */
    private fun handleTrace(json: Map<String, Any?>) {
        AppMethodBeat.i(8478)
        val key = getString(json, "key")
        if (key == null) {
            AppMethodBeat.o(8478)
            return
        }

        val info = getMap(json, "info")?.mapValues { (_, value) -> value.toString() }
        Shark.getConfiguration().logIntercepter.logEventData(key, info?.toMutableMap())
        AppMethodBeat.o(8478)
    }

    override fun getPluginName(): String {
        return "IBUL10nPrivate"
    }

    /**
     * Only "getStringsWithAppids" takes a list argument here. Any other method name goes to the
     * base class.
     */
    override fun invokeWithList(method: String, list: List<*>): Any? {
        AppMethodBeat.i(8439)
        val ret = when (method) {
            "getStringsWithAppids" -> lookupStringsWithAppIds(list)
            else -> super.invokeWithList(method, list)
        }
        AppMethodBeat.o(8439)
        return ret
    }

    override fun invokeWithMap(method: String, json: Map<String, Any?>): Any? {
        AppMethodBeat.i(8438)
        // The "devTrace" and "trace" branches return Unit, since their handlers produce no value.
        val ret: Any? = when (method) {
            "getString" -> lookupString(json)
            "getStrings" -> lookupStrings(json)
            "getCurrentLocale" -> getCurrentLocaleName(json)
            "getCurrentCurrency" -> getCurrentCurrencyInfo(json)
            "getTimeZoneOffset" -> getTimeZoneOffsetSeconds(json)
            "devTrace" -> handleDevTrace(json)
            "trace" -> handleTrace(json)
            else -> super.invokeWithMap(method, json)
        }
        AppMethodBeat.o(8438)
        return ret
    }
}
