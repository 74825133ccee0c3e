/*
 * Holds the list state for a comment screen: the selected channel and slide type, the loaded
 * comment models with their UI view models, and whether more pages remain. clean() puts all of
 * this back to first-page values and makes the attached RecyclerView redraw.
 */
package com.ctrip.minotro.aphone.ui.reviews

import androidx.recyclerview.widget.RecyclerView
import com.Hotel.MinoTro.sender.model.entity.comment.CommentDetailModel
import com.Hotel.MinoTro.sender.model.request.comment.GetThreePartCommentListRequestType
import com.ctrip.minotro.common.model.view.EbkViewModelKt
import com.google.android.material.tabs.TabLayout

class CommentViewModelKt : EbkViewModelKt() {
    var rv: RecyclerView? = null

    var curChannel: GetThreePartCommentListRequestType.Channel = GetThreePartCommentListRequestType.Channel.CTRIP
        get() = field
        set(value) {
            field = value
        }

    var curSlideType: GetThreePartCommentListRequestType.SlideType = GetThreePartCommentListRequestType.SlideType.ALL
        get() = field
        set(value) {
            field = value
        }

    var uiViewModels: ArrayList<@JvmSuppressWildcards UiViewModel> = arrayListOf()
        get() = field
        set(value) {
            field = value
        }

    /**
     * Cleared together with uiViewModels by clean(), so both lists always empty at the same time.
     */
    var models: ArrayList<@JvmSuppressWildcards CommentDetailModel> = arrayListOf()
        get() = field
        set(value) {
            field = value
        }

    var hasMore = true
        get() = field
        set(value) {
            field = value
        }

    var channelSlideListener: TabLayout.OnTabSelectedListener? = null
        get() = field
        set(value) {
            field = value
        }

    var typeSlideListener: TabLayout.OnTabSelectedListener? = null
        get() = field
        set(value) {
            field = value
        }

    override fun clean() {
        uiViewModels.clear()
        models.clear()
        // Matches the page index set in init, so a list loaded after clean() starts from page 1
        // again.
        pageIdx = 1
        hasMore = true
        // rv and its adapter may be null; the lists are still cleared, but nothing is redrawn.
        rv?.adapter?.notifyDataSetChanged()
    }


    init {
        pageIdx = 1
    }

}
