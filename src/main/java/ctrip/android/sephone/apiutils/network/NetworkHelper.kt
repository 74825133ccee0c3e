package ctrip.android.sephone.apiutils.network

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.telephony.TelephonyManager
import java.net.Inet4Address
import java.net.NetworkInterface
import java.util.Collections

/** The network readings of the security SDK (carrier, network type, proxy, VPN, addresses). */
object NetworkHelper {

    /** Mobile country and network codes of the current operator. */
    class PhoneCellInfo(val mcc: String, val mnc: String)

    /**
     * volatile so a registration made on one thread is seen by the others.
     */
    @Volatile
    private var reqReceiverRegistered = false

    private fun telephony(context: Context): TelephonyManager? =
        context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager

    /**
     * Returns "" when there is no telephony service.
     */
    fun getCarrierName(context: Context): String = telephony(context)?.networkOperatorName ?: ""

    /** The active network's type name ("WIFI", "MOBILE", ...), or "NONE" without a connection. */
    @SuppressLint("MissingPermission")
    @Suppress("DEPRECATION")
    fun getNetworkTypeInfo(context: Context): String {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        val info = manager?.activeNetworkInfo
        // A connected network with no type name gives "". No connected network gives "NONE".
        return if (info != null && info.isConnected) info.typeName ?: "" else "NONE"
    }

    /** The operator's MCC (first three digits) and MNC, or null when there is no operator. */
    fun getPhoneCellInfo(context: Context): PhoneCellInfo? {
        val operator = telephony(context)?.networkOperator
        // The operator string is MCC followed by MNC, so "46001" gives mcc "460" and mnc "01".
        // Fewer than four characters cannot hold both.
        if (operator.isNullOrEmpty() || operator.length < 4) {
            return null
        }
        return PhoneCellInfo(operator.substring(0, 3), operator.substring(3))
    }

    /** True when a proxy host is set for HTTP. */
    fun isWifiProxy(context: Context): Boolean = !System.getProperty("http.proxyHost").isNullOrEmpty()

    /** True when a VPN interface (tun or ppp) is up. */
    fun isVpnUsed(): Boolean = upInterfaces().any { it.startsWith("tun") || it.startsWith("ppp") }

    /** The first IPv4 address of an interface that is up and not loopback. */
    fun getIpAddress(context: Context): String? {
        // Any failure while listing interfaces or addresses gives null.
        return try {
            Collections.list(NetworkInterface.getNetworkInterfaces())
                .filter { it.isUp && !it.isLoopback }
                .flatMap { Collections.list(it.inetAddresses) }
                .firstOrNull { it is Inet4Address && !it.isLoopbackAddress }
                ?.hostAddress
        } catch (e: Exception) {
            null
        }
    }

    /** The names of the interfaces that are up. */
    fun networkCheckList(context: Context): List<String> = upInterfaces()

    /**
     * Counts connectivity changes from now on (once per process): ReqInfo.reqInfo1 keeps their
     * count, the first and the last change time and the network type after the last change.
     */
    fun registerReqBroadcast(context: Context) {
        if (reqReceiverRegistered) {
            return
        }
        // Set before registering, so later calls return at once.
        reqReceiverRegistered = true
        @Suppress("DEPRECATION")
        context.applicationContext.registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(ctx: Context, intent: Intent) {
                val info = ReqInfo.reqInfo1
                val now = System.currentTimeMillis().toString()
                // Locks the shared ReqInfo.reqInfo1 so that readers holding the same lock see the
                // count, times and type together.
                synchronized(info) {
                    info.count++
                    if (info.t1.isEmpty()) {
                        info.t1 = now
                    }
                    info.t2 = now
                    info.v1 = getNetworkTypeInfo(ctx)
                }
            }
        }, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
    }

    private fun upInterfaces(): List<String> {
        return try {
            Collections.list(NetworkInterface.getNetworkInterfaces()).filter { it.isUp }.map { it.name }
        } catch (e: Exception) {
            // A failure reads as no interfaces up, so isVpnUsed returns false.
            emptyList()
        }
    }
}
