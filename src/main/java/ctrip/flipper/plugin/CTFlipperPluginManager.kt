/*
 * Looks up reporter plugins by id through reflection on a class named only by string, and returns
 * a plugin only when it implements the reporter interface that matches the id.
 */
package ctrip.flipper.plugin

import ctrip.flipper.business.IHttpInfoReporter
import ctrip.flipper.business.IRNProfileReporter

import kotlin.jvm.JvmStatic

object CTFlipperPluginManager  {
    @JvmStatic
    fun getReporter(id: String): Any? {
        // Only the ids CTHttp and CTRNProfile are recognised. Any other id, or a plugin of the
        // wrong type, yields null.
        if (id == "CTHttp") {
            val plugin = fetchTripToolPlugin(id)
            return if (plugin is IHttpInfoReporter) plugin else null
        } else if (id == "CTRNProfile") {
            val plugin = fetchTripToolPlugin(id)
            return if (plugin is IRNProfileReporter) plugin else null
        }
        return null
    }

    private fun fetchTripToolPlugin(id: String): Any? {
        return try {
            // invoke passes null as the receiver, so getTripToolPlugin has to be static. Any
            // failure, such as the class or method not being found, is printed and turned into
            // null.
            val aClass = Class.forName("ctrip.android.triptools.TripToolPluginManager")
            val method = aClass.getDeclaredMethod("getTripToolPlugin", String::class.java)
            method.invoke(null, id)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}
