/*
 * Response model holding the list of score options and extending EbkBFFBaseResponse.
 */
package com.Hotel.MinoTro.sender.model.response.im.getImScoreOptions

import com.Hotel.MinoTro.sender.model.EbkBFFBaseResponse
import com.tencent.matrix.trace.core.AppMethodBeat

data class GetImScoreOptionsResponse(
        val scoreOptions: List<ScoreOption>
) : EbkBFFBaseResponse() {
    /**
     * Only records Matrix trace entry and exit with id 54.
     */
    init {
        AppMethodBeat.i(54)
        AppMethodBeat.o(54)
    }
}
