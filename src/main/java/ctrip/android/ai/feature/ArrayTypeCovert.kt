/*
 * Converts loosely typed, possibly nested object arrays into typed Java arrays, and wraps flat
 * arrays as ONNX Runtime tensors. convertArray hands off to convertArrayRecursive, which picks a
 * primitive or reflective array builder for the requested class and sends each element to
 * convertElement; convertElement calls back into convertArrayRecursive for nested arrays. Every
 * function first asks PatchProxy whether a hot-fix replacement is installed and returns that
 * result if so. Otherwise it brackets its real work with AppMethodBeat.i/o trace calls and closes
 * the bracket on its normal return and explicit throw paths.
 */
package ctrip.android.ai.feature

import ai.onnxruntime.OnnxTensor
import ai.onnxruntime.OrtEnvironment

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.tencent.matrix.trace.core.AppMethodBeat

import ctrip.android.ai.engine.OptimizeUtil

// Hot-fix redirect hook consulted by PatchProxy before each function body runs
@JvmField
var changeQuickRedirect: ChangeQuickRedirect? = null

/**
 * The unchecked cast to T holds only if the caller's T matches targetType, and a mismatch shows up
 * where the caller uses the value. Recursion always starts at depth 0.
 */
fun <T> convertArray(input: Array<Any>, targetType: Class<*>,isFloat16:Boolean = false): T {
    val proxy = PatchProxy.proxy(
        arrayOf(
            input,
            targetType,
            isFloat16
        ), null, changeQuickRedirect, true, 12459,
        arrayOf(Array<Any>::class.java, Class::class.java, Boolean::class.java)
    )
    // When a patch handles the call, the original body is skipped, including its trace bracket.
    if (proxy.isSupported) {
        return proxy.result as T
    }
    AppMethodBeat.i(10996)
    val result = convertArrayRecursive(input, targetType,0,isFloat16) as T
    AppMethodBeat.o(10996)
    return result
}

fun convertArrayRecursive(input: Array<Any>, targetType: Class<*>, depth: Int = 0,isFloat16:Boolean = false): Any {
    val proxy = PatchProxy.proxy(
        arrayOf(
            input,
            targetType,
            depth,
            isFloat16
        ), null, changeQuickRedirect, true, 12461,
        arrayOf(Array<Any>::class.java, Class::class.java, Int::class.java,Boolean::class.java)
    )
    if (proxy.isSupported) {
        return proxy.result
    }
    AppMethodBeat.i(10997)
    val result = when {
        // Only these three primitive array classes get dedicated builders, and any other primitive
        // array class such as LongArray falls into the reflective branch below.
        targetType == IntArray::class.java -> {
            IntArray(input.size) {
                convertElement(input[it], Int::class.java, it, depth) as Int
            }
        }
        // isFloat16 reaches convertElement only from this branch, and whatever
        // OptimizeUtil.float32ToFloat16 returns is read back through Number.toFloat.
        targetType == FloatArray::class.java -> {
            FloatArray(input.size) {
                (convertElement(input[it], Float::class.java, it, depth,isFloat16) as Number).toFloat()
            }
        }
        targetType == DoubleArray::class.java -> {
            DoubleArray(input.size) {
                convertElement(input[it], Double::class.java, it, depth) as Double
            }
        }
        // For target float[][] and input [[1, 2], [3]], componentType is float[]. Each inner array
        // goes through convertArrayRecursive at depth 1 and becomes a FloatArray, so the result is
        // an outer array holding two FloatArrays of sizes 2 and 1.
        targetType.isArray -> {
            val componentType = targetType.componentType
            java.lang.reflect.Array.newInstance(componentType, input.size).apply {
                input.forEachIndexed { index, element ->
                    if (element is Array<*>) {
                        java.lang.reflect.Array.set(
                            this,
                            index,
                            convertArrayRecursive(element as Array<Any>, componentType, depth + 1)
                        )
                    } else {
                        java.lang.reflect.Array.set(
                            this,
                            index,
                            convertElement(element, componentType, index, depth)
                        )
                    }
                }
            }
        }
        else -> {
            // A non-array targetType is taken as the element type, so String with input [1, "a"]
            // yields a String[] holding "1" and "a".
            java.lang.reflect.Array.newInstance(targetType, input.size).apply {
                input.forEachIndexed { index, element ->
                    java.lang.reflect.Array.set(
                        this,
                        index,
                        convertElement(element, targetType, index, depth)
                    )
                }
            }
        }
    }
    AppMethodBeat.o(10997)
    return result
}

/**
 * 处理单个元素的类型转换
 */
private fun convertElement(element: Any?, targetType: Class<*>, index: Int, depth: Int,isFloat16: Boolean = false): Any? {
    val proxy = PatchProxy.proxy(
        arrayOf(
            element,
            targetType,
            index,
            depth,
            isFloat16
        ), null, changeQuickRedirect, true, 12463,
        arrayOf(Any::class.java, Class::class.java, Int::class.java, Int::class.java,Boolean::class.java)
    )
    if (proxy.isSupported) {
        return proxy.result
    }
    AppMethodBeat.i(10998)
    // Null elements pass through unchanged, so they stay null in a reflectively built object
    // array.
    if (element == null) {
        AppMethodBeat.o(10998)
        return null
    }

    val result = when {
        // Exact instances are returned as they are. A primitive class object never matches
        // isInstance, so a boxed Integer 7 with target int reaches the numeric branch and comes
        // back as 7 through toInt.
        targetType.isInstance(element) -> element
        // Strings are parsed with Kotlin's toInt, so "42" gives 42 while "4.2" throws
        // NumberFormatException.
        targetType == Int::class.javaObjectType || targetType == Int::class.javaPrimitiveType -> {
            when (element) {
                is Number -> element.toInt()
                is String -> element.toInt()
                else -> {
                    // The trace is closed before throwing so that the i/o calls stay paired.
                    AppMethodBeat.o(10998)
                    throw ClassCastException("Cannot convert $element to Int")
                }
            }
        }
        targetType == Float::class.javaObjectType || targetType == Float::class.javaPrimitiveType -> {
            when (element) {
                is Number -> {
                    // With isFloat16 set, the float goes through OptimizeUtil.float32ToFloat16
                    // instead of being returned directly, and the string branch below makes the
                    // same choice after parsing.
                    if(isFloat16){
                        OptimizeUtil.float32ToFloat16(element.toFloat())
                    }else{
                        element.toFloat()
                    }

                }
                is String -> {
                    if(isFloat16){
                        OptimizeUtil.float32ToFloat16(element.toFloat())
                    }else{
                        element.toFloat()
                    }
                }
                else -> {
                    AppMethodBeat.o(10998)
                    throw ClassCastException("Cannot convert $element to Float")
                }
            }
        }
        targetType == Double::class.javaObjectType || targetType == Double::class.javaPrimitiveType -> {
            when (element) {
                is Number -> element.toDouble()
                is String -> element.toDouble()
                else -> {
                    AppMethodBeat.o(10998)
                    throw ClassCastException("Cannot convert $element to Double")
                }
            }
        }
        targetType == String::class.java -> element.toString()

        // A nested target requires the element to be an object array. A primitive array such as an
        // IntArray is not an Array<*> and is rejected here.
        targetType.isArray -> {
            if (element !is Array<*>) {
                AppMethodBeat.o(10998)
                throw ClassCastException("Expected array but got ${element.javaClass.simpleName}")
            }
            convertArrayRecursive(element as Array<Any>, targetType, depth + 1)
        }
        else -> {
            AppMethodBeat.o(10998)
            // index and depth serve only this message, where they locate the failing element
            // within the nested input.
            throw ClassCastException(
                "Element at index $index (depth $depth) cannot convert ${element.javaClass.simpleName} " +
                        "to ${targetType.simpleName}"
            )
        }
    }


    AppMethodBeat.o(10998)
    return result

}

/**
 * Chooses the primitive array kind from the runtime type of the first element only, so every later
 * element must also be a Number or the cast throws ClassCastException.
 */
fun <T> createOnnxTensorFromArray(env: OrtEnvironment, array: Array<T>,needAdapt:Boolean =false): OnnxTensor {
    val proxy = PatchProxy.proxy(
        arrayOf(env, array, needAdapt), null, changeQuickRedirect, true, 12465,
        arrayOf(OrtEnvironment::class.java, Array<Any>::class.java,Boolean::class.java)
    )
    if (proxy.isSupported) {
        return proxy.result as OnnxTensor
    }
    AppMethodBeat.i(10999)
    // An empty array has no first element and goes to the fallback branch unchanged.
    val firstElement = array.firstOrNull()
    val typedArray = when (firstElement) {
        is Float -> {
            val floatArray = FloatArray(array.size) { (array[it] as Number)!!.toFloat() }
            // needAdapt wraps the primitive array in a one-element outer array, which adds a
            // leading dimension: three Floats give shape [3] without it and [1, 3] with it.
            if(needAdapt){
                arrayOf(floatArray)
            }else{
                floatArray
            }
        }
        is Double -> {
            val doubleArray = DoubleArray(array.size) { (array[it] as Number).toDouble() }
            if(needAdapt){
                arrayOf(doubleArray)
            }else{
                doubleArray
            }
        }
        is Int -> {
            val intArray = IntArray(array.size) { (array[it] as Number).toInt() }
            if(needAdapt){
                arrayOf(intArray)
            }else{
                intArray
            }
        }
        is Long -> {
            val longArray = LongArray(array.size) { (array[it] as Number).toLong() }
            if(needAdapt){
                arrayOf(longArray)
            }else{
                longArray
            }
        }

        else -> {
            // Any other element type, such as String or a nested array, is handed to createTensor
            // as the original object array.
            array
        }
    }
    val result = OnnxTensor.createTensor(env, typedArray)
    AppMethodBeat.o(10999)
    return result
}
