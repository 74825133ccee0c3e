/*
 * Converts a 32-bit float into the bit pattern of an IEEE 754 half-precision value, returned in a
 * Short. NaN and infinities map to fixed half-precision patterns. Finite values are split into
 * sign, exponent and mantissa fields, and the exponent is rebiased. Results that fall out of range
 * become infinity or signed zero.
 */
package ctrip.android.ai.engine

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.tencent.matrix.trace.core.AppMethodBeat

class OptimizeUtil {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * Float32 到 Float16 的转换（尾数直接截断，指数过小时归零）
         *
         * @param value 输入的 32 位浮点数
         * @return 转换后的 16 位短整型数（表示 Float16）
         */
        fun float32ToFloat16(value: Float): Short {
            // When the patch hook reports the call as supported, its result is returned and none
            // of the conversion below runs.
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf(value), this, changeQuickRedirect, false, 12447, arrayOf(Float::class.java))
            if (result.isSupported) {
                return result.result as Short
            }
            AppMethodBeat.i(10986)
            // Every return path below calls AppMethodBeat.o with the same id used in the i call
            // above.
            return when {
                // 处理 NaN（非数字）
                value.isNaN() -> {
                    AppMethodBeat.o(10986)
                    0x7E00.toShort()
                }
                // 处理无穷大
                value.isInfinite() -> {
                    AppMethodBeat.o(10986)
                    // -0x400 truncated to 16 bits is 0xFC00, which is negative infinity; 0x7C00 is
                    // positive infinity.
                    if (value < 0) (-0x400).toShort() else 0x7C00.toShort()
                }

                else -> {
                    val intBits = java.lang.Float.floatToIntBits(value)

                    // 提取符号位 (1位)
                    val sign = intBits ushr 31

                    // 提取指数位 (8位)
                    val exponent = intBits ushr 23 and 0xff

                    // 提取尾数位 (23位)
                    val mantissa = intBits and 0x7fffff

                    // 处理零
                    if (exponent == 0 && mantissa == 0) {
                        AppMethodBeat.o(10986)
                        // The sign is kept, so -0.0f becomes 0x8000.
                        return (sign shl 15).toShort()
                    }

                    // 指数偏移从 127 换算到 15
                    val newExp = exponent - 127 + 15

                    // For example, 1.0f has exponent 127 and mantissa 0, so newExp is 15 and the
                    // result is 15 shl 10 = 0x3C00. 65536f gives newExp 31 and becomes infinity.
                    // Float subnormals and every value below 2^-14 give newExp <= 0 and become
                    // zero.
                    when {
                        // 指数太大，返回无穷大
                        newExp >= 0x1f -> {
                            AppMethodBeat.o(10986)
                            return ((sign shl 15) or 0x7C00).toShort()
                        }

                        // 指数太小，返回带符号的零
                        newExp <= 0 -> {
                            AppMethodBeat.o(10986)
                            return (sign shl 15).toShort()
                        }

                        // 正常转换
                        else -> {
                            // The top 10 mantissa bits that remain fit exactly below the exponent
                            // field, which starts at bit 10.
                            val shiftMantissa = mantissa ushr 13
                            return ((sign shl 15) or (newExp shl 10) or shiftMantissa).toShort().apply {
                                AppMethodBeat.o(10986)
                            }
                        }
                    }
                }
            }
        }
    }
}
