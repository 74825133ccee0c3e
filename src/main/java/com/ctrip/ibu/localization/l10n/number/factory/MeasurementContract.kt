/*
 * Extends the self-typed number builder contract with a chainable measurement type setter.
 */
package com.ctrip.ibu.localization.l10n.number.factory

internal interface MeasurementContract<N : MeasurementContract<N>> : NumberContract<N> {
    fun withMeasurementType(type: String): N
}
