package com.ctrip.ibu.shark.baseplugin

/**
 * Runtime error that carries a code, a message and an optional detail.
 */
open class MethodCallException(val code: String, val msg: String, val detail: Any? = null) :
    RuntimeException(msg)
