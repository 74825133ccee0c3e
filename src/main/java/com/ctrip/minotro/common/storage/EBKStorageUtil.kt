/*
 * Wraps CTStorage with string key-value access grouped by domain, using the EBK domain by default.
 * The default-domain put and get forward to putValue and getValue, which make the CTStorage set
 * and get calls, while getAllKeys, remove2 and clearDomain call CTStorage directly. Every method
 * first asks PatchProxy whether to take over the call and returns early if it does, then wraps its
 * body in a matched AppMethodBeat entry and exit pair.
 */
package com.ctrip.minotro.common.storage

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.tencent.matrix.trace.core.AppMethodBeat

import ctrip.android.basebusiness.db.CTStorage

/**
 * 企业版存储工具
 */
object EBKStorageUtil {
  /**
   * 默认域
   */
  const val DEFAULT_DOMAIN = "EBK"

  /**
   * Passed to every PatchProxy.proxy call in this object.
   */
  @JvmField
  var changeQuickRedirect: ChangeQuickRedirect? = null

  /**
   * Stores in the EBK domain through putValue; secret and expire pass through unchanged, with
   * expire defaulting to -1.
   */
  fun putDefaultDomainValue(key: String, value: String, secret: Boolean = false, expire: Long = -1) {
    // The Boolean goes to PatchProxy as a byte, 1 for true and 0 for false, while the type array
    // names the primitive boolean; a supported result returns without storing anything.
    if (PatchProxy.proxy(arrayOf(key, value, (if (secret) 1 else 0).toByte(), expire), this, changeQuickRedirect, false, 11009, arrayOf(String::class.java, String::class.java, Boolean::class.javaPrimitiveType, Long::class.javaPrimitiveType)).isSupported) {
      return
    }
    AppMethodBeat.i(1456)
    putValue(DEFAULT_DOMAIN, key, value, secret, expire)
    AppMethodBeat.o(1456)
  }

  /**
   * 默认域的get方式
   */
  fun getDefaultDomainValue(key: String, defaultValue: String, secret: Boolean = false): String {
    val proxyResult = PatchProxy.proxy(arrayOf(key, defaultValue, (if (secret) 1 else 0).toByte()), this, changeQuickRedirect, false, 11013, arrayOf(String::class.java, String::class.java, Boolean::class.javaPrimitiveType))
    if (proxyResult.isSupported) {
      return proxyResult.result as String
    }
    AppMethodBeat.i(1489)
    // Delegates to getValue, so a null from CTStorage becomes an empty string here too, not
    // defaultValue.
    val value = getValue(DEFAULT_DOMAIN, key, defaultValue, secret)
    AppMethodBeat.o(1489)
    return value
  }

  /**
   * Returns the CTStorage map for the domain as is, the EBK domain by default.
   */
  fun getAllKeys(domain: String = DEFAULT_DOMAIN): Map<String, String> {
    val proxyResult = PatchProxy.proxy(arrayOf(domain), this, changeQuickRedirect, false, 11017, arrayOf(String::class.java))
    if (proxyResult.isSupported) {
      @Suppress("UNCHECKED_CAST")
      return proxyResult.result as Map<String, String>
    }
    AppMethodBeat.i(1519)
    val allKeysByDomain = CTStorage.getInstance().getAllKeysByDomain(domain)
    AppMethodBeat.o(1519)
    return allKeysByDomain
  }

  /**
   * domain has a default but comes first, so Kotlin callers wanting the default must name the key
   * argument, as in remove2(key = "k").
   */
  fun remove2(domain: String = DEFAULT_DOMAIN, key: String) {
    if (PatchProxy.proxy(arrayOf(domain, key), this, changeQuickRedirect, false, 11019, arrayOf(String::class.java, String::class.java)).isSupported) {
      return
    }
    AppMethodBeat.i(1531)
    CTStorage.getInstance().remove(domain, key)
    AppMethodBeat.o(1531)
  }

  fun clearDomain(domain: String) {
    if (PatchProxy.proxy(arrayOf(domain), this, changeQuickRedirect, false, 11021, arrayOf(String::class.java)).isSupported) {
      return
    }
    AppMethodBeat.i(1550)
    val allKeysByDomain = CTStorage.getInstance().getAllKeysByDomain(domain)
    // Only the key of each entry is destructured; the stored value is ignored.
    for ((key) in allKeysByDomain) {
      // Each key is kept and its value overwritten with an empty string, expire -1 and secret
      // false, instead of being removed through CTStorage.remove as remove2 does.
      CTStorage.getInstance().set(domain, key, "", -1L, false)
    }
    AppMethodBeat.o(1550)
  }

  @JvmStatic
  fun putValue(domain: String, key: String, value: String, secret: Boolean = false, expire: Long = -1) {
    if (PatchProxy.proxy(arrayOf(domain, key, value, (if (secret) 1 else 0).toByte(), expire), null, changeQuickRedirect, true, 11011, arrayOf(String::class.java, String::class.java, String::class.java, Boolean::class.javaPrimitiveType, Long::class.javaPrimitiveType)).isSupported) {
      return
    }
    AppMethodBeat.i(1474)
    // CTStorage.set takes expire before secret, the reverse of this method's parameter order.
    CTStorage.getInstance().set(domain, key, value, expire, secret)
    AppMethodBeat.o(1474)
  }

  @JvmStatic
  fun getValue(domain: String, key: String, defaultValue: String, secret: Boolean = false): String {
    val proxyResult = PatchProxy.proxy(arrayOf(domain, key, defaultValue, (if (secret) 1 else 0).toByte()), null, changeQuickRedirect, true, 11015, arrayOf(String::class.java, String::class.java, String::class.java, Boolean::class.javaPrimitiveType))
    if (proxyResult.isSupported) {
      return proxyResult.result as String
    }
    AppMethodBeat.i(1505)
    val get = CTStorage.getInstance().get(domain, key, defaultValue, secret)
    // A null from CTStorage.get becomes an empty string, so defaultValue reaches the caller only
    // when CTStorage returns it itself; a null get with defaultValue "x" yields "".
    val result = get ?: ""
    AppMethodBeat.o(1505)
    return result
  }
}
