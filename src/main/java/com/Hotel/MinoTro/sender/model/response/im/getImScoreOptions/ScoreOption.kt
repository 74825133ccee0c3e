/*
 * Describes one selectable score, with separate images for its default and active states and
 * optional tips and tags.
 */
package com.Hotel.MinoTro.sender.model.response.im.getImScoreOptions

import com.tencent.matrix.trace.core.AppMethodBeat

data class ScoreOption(
        val key: String,
        val value: Int,
        val desc: String,
        val defaultImg: String,
        val activeImg: String,
        val tips: String?,
        val tags: List<ScoreOptionTag>?
) {
    /**
     * Only records Matrix trace entry and exit.
     */
    init {
        AppMethodBeat.i(59)
        AppMethodBeat.o(59)
    }
}
