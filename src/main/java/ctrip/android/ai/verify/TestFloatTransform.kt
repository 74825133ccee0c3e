/*
 * Builds a CommonTransform over scalar Float items, handing each providerFeatureProvider call a
 * fresh provider that fills SQL placeholders with the given replacement values.
 */
package ctrip.android.ai.verify

import com.tencent.matrix.trace.core.AppMethodBeat
import ctrip.android.ai.feature.CommonTransform
import ctrip.android.ai.feature.FeatureProvider

class TestFloatTransform(
    private val replacement: List<String>
) : CommonTransform<Float>() {

    override fun providerFeatureProvider(): FeatureProvider<Float> {
        AppMethodBeat.i(12270)
        val s = TestFloatFeatureProvider(replacement)
        AppMethodBeat.o(12270)
        return s
    }
}
