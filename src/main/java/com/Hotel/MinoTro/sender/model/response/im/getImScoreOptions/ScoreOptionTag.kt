/*
 * Label and value pair that a score option can carry as a tag.
 */
package com.Hotel.MinoTro.sender.model.response.im.getImScoreOptions

import com.tencent.matrix.trace.core.AppMethodBeat

data class ScoreOptionTag(val label: String, val value: String) {
    init {
        AppMethodBeat.i(61)
        AppMethodBeat.o(61)
    }
}
