/*
 * Reflection helpers that read static fields and call methods by name, returning null rather than
 * throwing on failure. getStaticFieldValue resolves the field through getReflectStaticField, and
 * invokeReflectMethod resolves the method through getDeclaredMethod before invoking it. Each
 * method first checks PatchProxy through the shared changeQuickRedirect and returns the patched
 * result when supported. AppMethodBeat enter/exit markers bracket every return path.
 */
package ctrip.foundation.collect.utils

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.tencent.matrix.trace.core.AppMethodBeat
import java.lang.reflect.Field
import java.lang.reflect.Method
import java.util.Arrays

object CollectReflectUtils {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * 获取静态字段
     */
    @Throws(NoSuchFieldException::class)
    private fun getReflectStaticField(strFiledName: String, clazz: Class<*>): Field {
        val proxy: PatchProxyResult =
            PatchProxy.proxy(
                arrayOf<Any>(strFiledName, clazz),
                this,
                changeQuickRedirect,
                false,
                39896,
                arrayOf<Class<*>>(String::class.java, Class::class.java),
                Field::class.java
            )
        if (proxy.isSupported) {
            return proxy.result as Field
        }
        AppMethodBeat.i(35650)
        try {
            // getDeclaredField searches only clazz itself, so a static field declared on a
            // superclass or interface is not found.
            val field = clazz.getDeclaredField(strFiledName)
            if (!field.isAccessible) {
                field.isAccessible = true
            }
            AppMethodBeat.o(35650)
            return field
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
        }
        // The lookup failure is printed and replaced by a new exception naming the field and
        // class. The exit marker runs before the throw so the trace pair stays balanced.
        val exception = NoSuchFieldException("Field $strFiledName not found in $clazz")
        AppMethodBeat.o(35650)
        throw exception
    }

    fun getStaticFieldValue(name: String, clazz: Class<*>): Any? {
        val proxy: PatchProxyResult =
            PatchProxy.proxy(
                arrayOf<Any>(name, clazz),
                this,
                changeQuickRedirect,
                false,
                39895,
                arrayOf<Class<*>>(String::class.java, Class::class.java),
                Any::class.java
            )
        if (proxy.isSupported) {
            return proxy.result
        }
        AppMethodBeat.i(35647)
        try {
            val field =
                getReflectStaticField(name, clazz)
            // The null receiver works only for static fields. An instance field throws here and,
            // like a missing field, ends in the catch returning null, so callers cannot tell a
            // failure from a field whose value is null.
            val value = field.get(null)
            AppMethodBeat.o(35647)
            return value
        } catch (e: Exception) {
            e.printStackTrace()
            AppMethodBeat.o(35647)
            return null
        }
    }

    /**
     * 获取方法
     */
    private fun getDeclaredMethod(
        _object: Any,
        _methodName: String,
        _parameterTypes: Array<Class<*>>,
        _class: Class<*>?
    ): Method? {
        val proxy: PatchProxyResult =
            PatchProxy.proxy(
                arrayOf<Any?>(_object, _methodName, _parameterTypes, _class),
                this,
                changeQuickRedirect,
                false,
                39898,
                arrayOf<Class<*>>(
                    Any::class.java,
                    String::class.java,
                    emptyArray<Class<*>>().javaClass,
                    Class::class.java
                ),
                Method::class.java
            )
        if (proxy.isSupported) {
            return proxy.result as Method?
        }
        AppMethodBeat.i(35654)
        // For an interface, only that interface's own declarations are searched, and the method is
        // not made accessible. Any other _class, including a non-interface class, is ignored, and
        // the search starts from _object's runtime class.
        if (_class != null && _class.isInterface) {
            try {
                val declaredMethods = _class.getDeclaredMethod(
                    _methodName,
                    *Arrays.copyOf(_parameterTypes, _parameterTypes.size)
                )
                AppMethodBeat.o(35654)
                return declaredMethods
            } catch (ignored: Exception) {
            }
        } else {
            // The walk goes up through superclasses, so the most derived declaration with exactly
            // matching parameter types wins. For example, a private method declared on the parent
            // of _object's class is found on the second pass and made accessible. Types must match
            // exactly, so Integer given for an int parameter finds nothing and the method returns
            // null.
            var aClass: Class<*>? = _object.javaClass
            while (aClass != null) {
                try {
                    val declaredMethods = aClass.getDeclaredMethod(
                        _methodName,
                        *Arrays.copyOf(_parameterTypes, _parameterTypes.size)
                    )
                    if (!declaredMethods.isAccessible) {
                        declaredMethods.isAccessible = true
                    }
                    AppMethodBeat.o(35654)
                    return declaredMethods
                } catch (e: Exception) {
                }
                aClass = aClass.superclass
            }
        }
        AppMethodBeat.o(35654)
        return null
    }

    /**
     * 反射invoke
     */
    fun invokeReflectMethod(
        methodName: String,
        targetObject: Any,
        parameters: Array<Any>,
        args: Array<Class<*>>,
        declaringClass: Class<*>?
    ): Any? {
        val proxy: PatchProxyResult =
            PatchProxy.proxy(
                arrayOf<Any?>(methodName, targetObject, parameters, args, declaringClass),
                this,
                changeQuickRedirect,
                false,
                39897,
                arrayOf<Class<*>>(
                    String::class.java,
                    Any::class.java,
                    Array<Any>::class.java,
                    emptyArray<Class<*>>().javaClass,
                    Class::class.java
                ),
                Any::class.java
            )
        if (proxy.isSupported) {
            return proxy.result
        }
        AppMethodBeat.i(35652)
        try {
            val method = getDeclaredMethod(targetObject, methodName, args, declaringClass)
            // args holds the parameter types and parameters the values. A missing method makes
            // method!! throw, and exceptions from the invoked method arrive wrapped in
            // InvocationTargetException; both land in the catch, which returns null, as does a
            // successful void call.
            val result = method!!.invoke(targetObject, *Arrays.copyOf(parameters, parameters.size))
            AppMethodBeat.o(35652)
            return result
        } catch (e: Exception) {
            e.printStackTrace()
            AppMethodBeat.o(35652)
            return null
        }
    }
}
