/*
 * Base for plugin handlers that route a named call by reflection to a method of the same name
 * declared on the subclass. The method is chosen by whether the parameter is a Map or a List.
 * dispatch normalizes the parameter, and the overridable invokeWithMap and invokeWithList both end
 * in invokeReflectively, which resolves, caches and invokes the target.
 */
package com.ctrip.ibu.shark.baseplugin

import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.util.concurrent.ConcurrentHashMap

abstract class MethodHandler {
    abstract fun getPluginName(): String

    /*
     * Reflectively resolved handler methods, keyed by method name
     */
    private val methodCache by lazy {
        ConcurrentHashMap<String, Method>()
    }

    /**
     * Map keys are converted with toString, so an Int key 1 becomes "1". A parameter that is
     * neither a Map nor a List, including null, returns null without invoking anything.
     */
    @Throws(MethodCallException::class)
    open fun dispatch(method: String, param: Any?) = when (param) {
        is Map<*, *> -> {
            val builder = mutableMapOf<String, Any?>()
            param.forEach {
                builder[it.key.toString()] = it.value
            }
            invokeWithMap(method, builder)
        }
        is List<*> -> {
            invokeWithList(method, param)
        }
        else -> {
            null
        }
    }

    protected open fun invokeWithMap(method: String, json: Map<String, *>): Any? {
        return invokeReflectively(method, json, Map::class.java)
    }

    protected open fun invokeWithList(method: String, list: List<*>): Any? {
        return invokeReflectively(method, list, List::class.java)
    }

    protected fun <T> invokeReflectively(
        methodName: String, param: T, paramClass: Class<T>
    ): Any? {
        try {
            // getDeclaredMethod sees only methods declared on the runtime class itself that take
            // exactly a Map or List parameter. A concurrent cache miss may resolve the method
            // twice, and the later put overwrites the earlier one.
            val function =
                methodCache.run {
                    get(methodName) ?: this@MethodHandler.javaClass.getDeclaredMethod(methodName, paramClass)
                        .apply { put(methodName, this) }
                }
            function.isAccessible = true
            // A failure to resolve or invoke the method is reported as MethodNotImplementException;
            // an exception thrown inside the handler itself is rethrown as is.
            return function.invoke(this, param)
        } catch (e: InvocationTargetException) {
            throw e.targetException ?: e
        } catch (t: Throwable) {
            throw MethodNotImplementException()
        }
    }
}
