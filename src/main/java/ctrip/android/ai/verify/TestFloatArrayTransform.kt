/*
 * Builds a CommonTransform over FloatArray items whose provider, made anew on each
 * providerFeatureProvider call, substitutes the given replacement values into SQL placeholders.
 */
package ctrip.android.ai.verify

import com.tencent.matrix.trace.core.AppMethodBeat
import ctrip.android.ai.feature.CommonTransform
import ctrip.android.ai.feature.FeatureProvider

class TestFloatArrayTransform(
    private val replacement: List<String>
) : CommonTransform<FloatArray>() {

    override fun providerFeatureProvider(): FeatureProvider<FloatArray> {
        AppMethodBeat.i(12253)
        val s = TestFloatArrayFeatureProvider(replacement)
        AppMethodBeat.o(12253)
        return s
    }
}
