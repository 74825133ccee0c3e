package com.ctrip.minotro.aphone.ui.reviews

import com.Hotel.MinoTro.sender.model.request.comment.GetThreePartCommentListRequestType

/**
 * Holds one display entry of a review list: its channel, a Type code, an untyped data object,
 * index fields where uiIdx defaults to 0 and itemIdx to -1, and a mutable selection flag.
 */
class UiViewModel(
        val channel: GetThreePartCommentListRequestType.Channel,
        val type : Type,
        val dto: Any,
        val dotIdx:Int,
        val uiIdx:Int = 0,
        val itemIdx:Int = -1
        ) {
    var isSelected:Boolean = false

    enum class Type(val code:Int){
        BORD(0),
        MAIN(1),
        PIC(2),
        REPLY(3),
        FLOOR(4);
    }
}
