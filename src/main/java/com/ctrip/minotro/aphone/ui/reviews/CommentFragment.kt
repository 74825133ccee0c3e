/*
 * Shows a paged list of reviews, split by channel tabs along the top and by comment-type tabs
 * along the bottom, and loads it with two remote calls. A refresh clears the view model, fetches
 * per-channel flags and counts, and passes them to updateTabs. updateTabs builds or refreshes the
 * channel tabs, writes counts into the type tabs and may select one, which fires the type listener
 * and so requestCommentList. Each page is pre-processed, flattened by bindCommentList into
 * UiViewModel rows and handed to CommentAdapter. The view model data holds the shared state:
 * current channel, slide type, page index, hasMore, firstLoad and both tab listeners.
 */
package com.ctrip.minotro.aphone.ui.reviews

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.Hotel.MinoTro.R
import com.Hotel.MinoTro.sender.EbkSender
import com.Hotel.MinoTro.sender.EbkSenderCallback
import com.Hotel.MinoTro.sender.model.entity.comment.CommentCountModel
import com.Hotel.MinoTro.sender.model.request.comment.GetHasThreePartCommentRequestType
import com.Hotel.MinoTro.sender.model.request.comment.GetThreePartCommentListRequestType
import com.Hotel.MinoTro.sender.model.response.comment.GetHasThreePartCommentResponseType
import com.Hotel.MinoTro.sender.model.response.comment.GetThreePartCommentListResponseType
import com.android.app.helper.RecyclerViewHelper
import com.android.common.app.EbkBaseFragmentKt
import com.android.common.app.annotation.EbkContentViewRes
import com.android.common.utils.StatusBarUtils
import com.android.common.utils.UnitConverterUtils
import com.android.common.widget.CircleView
import com.google.android.material.tabs.TabLayout
import common.android.sender.retrofit2.RetApiException
import common.xrecyclerview.XRecyclerView
import kotlinx.android.synthetic.main.reviews_comment_fragment.*

@EbkContentViewRes(R.layout.reviews_comment_fragment)
class CommentFragment : EbkBaseFragmentKt<CommentViewModelKt>() {

    // Identifies the most recent list request; responses from earlier requests, and from requests
    // sent before a count reload, are ignored.
    private var listRequestSeq = 0

    // Estimates wrapped line count by assuming every character is 14sp wide and the usable width
    // is the screen minus 30dp. Example at density 3 on a 1080px screen: 14sp is 42px and 30dp is
    // 90px, so charsPerLine = 990 / 42 = 23 by integer division. A 50-character single-line string
    // then gives 50 / 23 = 2 lines.
    private fun isOverMaxLines(s: String, maxLines: Int): Boolean {
        val sp2px = UnitConverterUtils.sp2px(context, 14f)
        val charsPerLine = (StatusBarUtils.getScreenWidth(context) - UnitConverterUtils.dip2px(context, 30f)) / sp2px
        val length = s.length
        // A line count equal to maxLines still overflows when a remainder is left, because the
        // single-line branch rounds down. In the 50-character example with maxLines 2, 50 % 23 = 4
        // > 0, so the result is true.
        val lines = when {
            // With newlines, each segment is rounded up on its own, so "abc\ndef" counts as two
            // lines. An empty segment counts as zero.
            s.contains("\n") -> {
                val list = s.split("\n")
                var total = 0
                for (index in list.indices) {
                    val temp = list[index].length / charsPerLine
                    total += if (list[index].length % charsPerLine > 0) {
                        // if so, line need to + 1
                        temp + 1
                    } else {
                        temp
                    }
                }
                total
            }
            else -> length / charsPerLine
        }
        // compute the lines, if lines count > max lines, then this string is over max lines.
        return lines > maxLines || (lines == maxLines && (length % charsPerLine) > 0)
    }

    // This is the only place data is assigned; initViews, the tab listeners and every request read
    // and mutate it.
    override fun initViewModel() {
        data = CommentViewModelKt()
    }

    override fun initViews(view: View) {
        super.initViews(view)

        // The four type tabs are created once, with zero counts, in the map's insertion order.
        // Each tab's tag is the SlideType that typeSlideListener and updateTabs match on. No
        // listener is attached yet, so the automatic selection of the first added tab triggers no
        // request.
        mapOf<GetThreePartCommentListRequestType.SlideType, String>(
                GetThreePartCommentListRequestType.SlideType.UN_REPLY to (getString(R.string.comment_un_reply) + "(0)"),
                GetThreePartCommentListRequestType.SlideType.NEED_PROMOTION to (getString(R.string.comment_un_complete) + "(0)"),
                GetThreePartCommentListRequestType.SlideType.PIC to (getString(R.string.comment_has_img) + "(0)"),
                GetThreePartCommentListRequestType.SlideType.ALL to (getString(R.string.comment_all) + "(0)")
        ).forEach {

            val view = layoutInflater.inflate(R.layout.reviews_comment_bottom_slide_item, reviewCommentBottomSlide_tl, false)
            val item = reviewCommentBottomSlide_tl.newTab()
            view.findViewById<TextView>(R.id.item_tv).text = it.value
            item.customView = view
            item.tag = it.key
            reviewCommentBottomSlide_tl.addTab(item)
        }

        reviewCommentList_rv.apply {
            layoutManager = LinearLayoutManager(this@CommentFragment.context)
            setShowEmptyHint(true)
            setPullRefreshEnabled(true)
            setLoadingMoreEnabled(true)
            // The adapter is given data's own uiViewModels and models lists. bindCommentList
            // appends to these lists and then passes them back through setUiViewModels.
            adapter = CommentAdapter(this@CommentFragment.context, this@CommentFragment, data.uiViewModels, data.models)

            // Scrolling to the end loads the next page of the current channel and type.
            setLoadingMoreListener(object : XRecyclerView.LoadingListener {
                override fun onLoading() {
                    loadService(more = true)
                }
            })

            // Pull to refresh starts over from the counts request, which clears all loaded rows.
            setPullRefreshListener(object : XRecyclerView.LoadingListener {
                override fun onLoading() {
                    loadService(more = false)
                }
            })
        }

        data.rv = reviewCommentList_rv

        // The initial load fetches counts first. The first list page follows only once updateTabs
        // selects a type tab.
        loadService(more = false)
    }

    // more = true fetches the next page. more = false restarts through requestHasComment with
    // reset false.
    override fun loadService(more: Boolean) {
        if (more) {
            requestCommentList()
        } else {
            requestHasComment(false)
        }
    }

    // Flattens one page into adapter rows. The first row of an empty list is a BORD header built
    // from the whole response, with comment index -1. For each comment it adds a MAIN row, then
    // PIC rows, then reply rows, then a FLOOR row when the comment can be replied to or guest
    // contact is enabled. Every row also receives its own position, which is the list size before
    // the add.
    private fun bindCommentList(type: GetThreePartCommentListResponseType?) {
        type ?: return
        if (data.uiViewModels.size == 0) {
            data.uiViewModels.add(UiViewModel(data.curChannel, UiViewModel.Type.BORD, type, -1, data.uiViewModels.size))
        }
        for (i in 0 until type.commentlist.size) {
            // For the channel checked here, each comment's sourceid is overwritten with that
            // channel's code before its rows are built.
            if (data.curChannel == GetThreePartCommentListRequestType.Channel.ELONG) {
                type.commentlist[i].sourceid = GetThreePartCommentListRequestType.Channel.ELONG.code.toInt()
            }
            // j is the comment's index in data.models once this page is appended. It is computed
            // before the addAll below, so models.size + i lines up. For example, with 20 models
            // loaded, the third comment on the page gets j = 22.
            val j = data.models.size + i
            val model = type.commentlist[i]
            data.uiViewModels.add(UiViewModel(data.curChannel, UiViewModel.Type.MAIN, model, j, data.uiViewModels.size))
            // One PIC row is added per group of four pictures, each carrying its start index. Nine
            // pictures give starts 0, 4 and 8, so three rows; no pictures give none.
            for (index in 0 until model.picturelist.size step 4) {
                data.uiViewModels.add(UiViewModel(data.curChannel, UiViewModel.Type.PIC, model.picturelist, j, data.uiViewModels.size, index))
            }

            val channel = data.curChannel
            // One channel has a list of replies, each becoming a REPLY row with its own index. The
            // other two channels have at most one reply detail, which is skipped when
            // replayModelDetailIsNull.
            when (channel) {
                GetThreePartCommentListRequestType.Channel.QUNAR -> {
                    for (index in 0 until model.qreplylist.size) {
                        data.uiViewModels.add(UiViewModel(data.curChannel, UiViewModel.Type.REPLY, model.qreplylist[index], j, data.uiViewModels.size, index))
                    }
                }
                GetThreePartCommentListRequestType.Channel.CTRIP, GetThreePartCommentListRequestType.Channel.ELONG -> {
                    if (!model.replayModelDetailIsNull()) {
                        data.uiViewModels.add(UiViewModel(data.curChannel, UiViewModel.Type.REPLY, model.replaymodeldetail, j, data.uiViewModels.size))
                    }
                }
            }

            if (model.canReply() || model.enableShowImContactGuest) {
                data.uiViewModels.add(UiViewModel(data.curChannel, UiViewModel.Type.FLOOR, model, j, data.uiViewModels.size))
            }
        }
        if (type.commentlist != null) {
            data.models.addAll(type.commentlist)
        }

        // The adapter receives the updated row list after every page.
        reviewCommentList_rv?.adapter?.also {
            (it as CommentAdapter).setUiViewModels(data.uiViewModels)
        }
    }

    private fun createMockHasComment(): GetHasThreePartCommentResponseType {
        val type = GetHasThreePartCommentResponseType.mock()
        return type
    }

    private fun createMockCommentList(sourceId: Int): GetThreePartCommentListResponseType {
        val type = GetThreePartCommentListResponseType.mock(sourceId)
        return type
    }

    private fun preHasComment(type: GetHasThreePartCommentResponseType): GetHasThreePartCommentResponseType {
        return GetHasThreePartCommentResponseType.pre(type)
    }

    // After pre, this marks which texts exceed their line limits: 8 lines for the comment content
    // and 3 lines for each reply, whether it is the single reply detail or an entry in qreplylist.
    private fun preCommentList(type: GetThreePartCommentListResponseType, sourceId: Int): GetThreePartCommentListResponseType {
        val model = GetThreePartCommentListResponseType.pre(type, sourceId)
        model.commentlist.forEach {
            it.isCommentMaxLines = isOverMaxLines(it.content, 8)
            it.replaymodeldetail.apply {
                this.isCommentMaxLines = isOverMaxLines(it.replaymodeldetail.replaycontent, 3)
            }
            it.qreplylist.forEach {
                it.isCommentMaxLines = isOverMaxLines(it.replycontent, 3)
            }
        }
        return model
    }

    // Starts a full reload. It clears data and bumps listRequestSeq, so any list response still in
    // flight is dropped. It scrolls to the top and redraws the now empty list, then fetches
    // counts. The list itself is requested only when updateTabs selects a type tab. If
    // recommendcommentcount is null, neither type tab is selected and no list request follows.
    private fun requestHasComment(reset: Boolean = true) {
        data.clean()
        listRequestSeq++
        reviewCommentList_rv?.also {
            it.scrollToPosition(0)
        }
        reviewCommentList_rv?.adapter?.notifyDataSetChanged()
        EbkSender.getHasThreePartComment(context,
                GetHasThreePartCommentRequestType(),
                object : EbkSenderCallback<GetHasThreePartCommentResponseType>(context) {
                    override fun onSuccess(context: Context?, response: GetHasThreePartCommentResponseType): Boolean {
                        val hasCommentType = preHasComment(response)
                        updateTabs(hasCommentType, reset)
                        return false
                    }
                })
    }

    // Fetches page data.pageIdx for data.curChannel and data.curSlideType. When hasMore is false
    // it only stops the loading indicator and sends nothing. The new seq value is captured so that
    // onSuccess can drop this response if a newer request or a reload happens first.
    fun requestCommentList() {
        if (!data.hasMore) {
            RecyclerViewHelper.complete(reviewCommentList_rv, data.hasMore)
            return
        }
        val seq = ++listRequestSeq
        EbkSender.getThreePartCommentList(context,
                GetThreePartCommentListRequestType(data.curChannel, data.curSlideType, data.pageIdx),
                object : EbkSenderCallback<GetThreePartCommentListResponseType>(context) {

                    // Stops the refresh or load-more indicator, passing hasMore so it can show the
                    // end state, then redraws.
                    override fun onComplete(ctx: Context?): Boolean {
                        RecyclerViewHelper.complete(reviewCommentList_rv, data.hasMore)
                        reviewCommentList_rv?.adapter?.also {
                            it.notifyDataSetChanged()
                        }
                        return super.onComplete(ctx)
                    }

                    override fun onSuccess(context: Context?, response: GetThreePartCommentListResponseType): Boolean {
                        if (seq != listRequestSeq) {
                            return false
                        }
                        val commentListType = preCommentList(response, data.curChannel.code.toInt())
                        // Paging example: with pagecount 3 and currentpageindex 1, pageIdx becomes
                        // 2. With currentpageindex 3, hasMore becomes false and pageIdx stays as
                        // it was.
                        if (commentListType.pagecount.toInt() <= commentListType.currentpageindex.toInt()) {
                            data.hasMore = false
                        } else {
                            data.pageIdx = commentListType.currentpageindex.toInt() + 1
                        }
                        bindCommentList(commentListType)
                        return false
                    }

                    override fun onFail(ctx: Context?, ex: RetApiException?): Boolean {
                        // If nothing has loaded yet, a header row built from an empty,
                        // pre-processed response is still added, so the list shows its header
                        // after a failure.
                        if (data.uiViewModels.size == 0) {
                            data.uiViewModels.add(UiViewModel(data.curChannel, UiViewModel.Type.BORD, GetThreePartCommentListResponseType.pre(GetThreePartCommentListResponseType(), data.curChannel.code.toInt()), -1, data.uiViewModels.size))
                            (reviewCommentList_rv?.adapter as CommentAdapter).setUiViewModels(data.uiViewModels)
                        }
                        return super.onFail(ctx, ex)
                    }
                })
    }

    // Both listeners are created once and stored in data, so later calls reuse the same objects.
    // Selecting and reselecting a tab are handled the same way, so tapping the current tab reloads
    // it too.
    private fun setupTabListeners() {
        if (data.channelSlideListener == null) {
            data.channelSlideListener = object : TabLayout.OnTabSelectedListener {
                override fun onTabReselected(tab: TabLayout.Tab?) {
                    val tag = tab?.tag
                    if (tag is GetThreePartCommentListRequestType.Channel) {
                        // A channel change restarts from the counts request. updateTabs then
                        // selects a type tab for the new channel.
                        data.curChannel = tag
                        requestHasComment(true)
                    }
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                }

                override fun onTabSelected(tab: TabLayout.Tab?) {
                    onTabReselected(tab)
                }
            }
        }
        if (data.typeSlideListener == null) {
            data.typeSlideListener = object : TabLayout.OnTabSelectedListener {
                override fun onTabReselected(tab: TabLayout.Tab?) {
                    val tag = tab?.tag
                    if (tag is GetThreePartCommentListRequestType.SlideType) {
                        // A type change clears loaded rows and paging state, then requests the
                        // first page. requestCommentList bumps listRequestSeq, which drops
                        // responses for the previous type.
                        data.curSlideType = tag
                        data.clean()
                        requestCommentList()
                    }
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                }

                override fun onTabSelected(tab: TabLayout.Tab?) {
                    onTabReselected(tab)
                }
            }
        }
        // Listeners are attached only after the tabs are built, so building the tabs fires no
        // selection callbacks.
        reviewCommentChannelSlide_tl.addOnTabSelectedListener(data.channelSlideListener!!)
        reviewCommentBottomSlide_tl.addOnTabSelectedListener(data.typeSlideListener!!)
    }

    private fun removeTabListeners() {
        if (data.channelSlideListener != null) {
            reviewCommentChannelSlide_tl.removeOnTabSelectedListener(data.channelSlideListener!!)
        }
        reviewCommentChannelSlide_tl.removeOnTabSelectedListener(data.typeSlideListener!!)
    }

    // Returns without changes if any of the three mapping flags is null. On the first load it
    // builds the channel strip and attaches listeners. On later loads it only updates unread dots.
    // In both cases it then writes counts for the current channel into the type tabs and may
    // select one of them.
    private fun updateTabs(type: GetHasThreePartCommentResponseType?, reset: Boolean = true) {
        type ?: return
        if (type.hasctripmapping == null || type.hasqunarmapping == null || type.haselongmapping == null) {
            return
        }

        // The channel strip is hidden when no channel is mapped, or when only the first flag is
        // set. Otherwise it is rebuilt with one tab per mapped channel, in a fixed order, each
        // showing a dot if that channel has unreplied comments.
        if (data.firstLoad) {
            if (!type.hasctripmapping && !type.hasqunarmapping && !type.haselongmapping) {
                reviewCommentChannelSlide_tl?.also {
                    it.visibility = View.GONE
                }
            } else if (type.hasctripmapping && !type.hasqunarmapping && !type.haselongmapping) {
                reviewCommentChannelSlide_tl?.also {
                    it.visibility = View.GONE
                }
            } else {
                reviewCommentChannelSlide_tl?.also {
                    it.removeAllTabs()
                }
                reviewCommentChannelSlide_tl?.also {
                    it.visibility = View.VISIBLE
                }

                if (type.hasctripmapping) {
                    val view = layoutInflater.inflate(R.layout.reviews_comment_slide_item, reviewCommentChannelSlide_tl, false)
                    val item = reviewCommentChannelSlide_tl.newTab()
                    view.findViewById<TextView>(R.id.item_tv).text = getString(R.string.comment_slide_ctrip)
                    if (type.hasctripunreply) {
                        view.findViewById<CircleView>(R.id.item_tip).visibility = View.VISIBLE
                    }
                    item.customView = view
                    item.tag = GetThreePartCommentListRequestType.Channel.CTRIP
                    reviewCommentChannelSlide_tl?.also {
                        it.addTab(item)
                    }
                }

                if (type.hasqunarmapping) {
                    val view = layoutInflater.inflate(R.layout.reviews_comment_slide_item, reviewCommentChannelSlide_tl, false)
                    val item = reviewCommentChannelSlide_tl.newTab()
                    view.findViewById<TextView>(R.id.item_tv).text = getString(R.string.comment_slide_qunar)
                    if (type.hasqunarunreply) {
                        view.findViewById<CircleView>(R.id.item_tip).visibility = View.VISIBLE
                    }
                    item.customView = view
                    item.tag = GetThreePartCommentListRequestType.Channel.QUNAR
                    reviewCommentChannelSlide_tl?.also {
                        it.addTab(item)
                    }
                }

                if (type.haselongmapping) {
                    val view = layoutInflater.inflate(R.layout.reviews_comment_slide_item, reviewCommentChannelSlide_tl, false)
                    val item = reviewCommentChannelSlide_tl.newTab()
                    view.findViewById<TextView>(R.id.item_tv).text = getString(R.string.comment_slide_elong)
                    if (type.haselongunreply) {
                        view.findViewById<CircleView>(R.id.item_tip).visibility = View.VISIBLE
                    }

                    item.customView = view
                    item.tag = GetThreePartCommentListRequestType.Channel.ELONG
                    reviewCommentChannelSlide_tl?.also {
                        it.addTab(item)
                    }
                }
            }
            setupTabListeners()
        } else {
            // Later loads keep the existing channel tabs, and so the user's selection, and only
            // show or hide each tab's unread dot.
            reviewCommentChannelSlide_tl?.also {
                for (i in 0 until it.tabCount) {
                    val tab = reviewCommentChannelSlide_tl?.getTabAt(i)
                    if (tab != null) {
                        if (tab.tag !is GetThreePartCommentListRequestType.Channel)
                            continue
                        when (tab.tag) {
                            GetThreePartCommentListRequestType.Channel.CTRIP -> {
                                val has = type.hasctripunreply
                                val tip = tab.customView?.findViewById<CircleView>(R.id.item_tip)
                                if (has) {
                                    tip?.visibility = View.VISIBLE
                                } else {
                                    tip?.visibility = View.GONE
                                }
                            }
                            GetThreePartCommentListRequestType.Channel.QUNAR -> {
                                val has = type.hasqunarunreply
                                val tip = tab.customView?.findViewById<CircleView>(R.id.item_tip)
                                if (has) {
                                    tip?.visibility = View.VISIBLE
                                } else {
                                    tip?.visibility = View.GONE
                                }
                            }
                            GetThreePartCommentListRequestType.Channel.ELONG -> {
                                val has = type.haselongunreply
                                val tip = tab.customView?.findViewById<CircleView>(R.id.item_tip)
                                if (has) {
                                    tip?.visibility = View.VISIBLE
                                } else {
                                    tip?.visibility = View.GONE
                                }
                            }
                            else -> {}
                        }
                    }

                }
            }
        }

        // Picks the count model for the current channel and copies that channel's unreplied count
        // into its recommendcommentcount field. The response object itself is changed, and the tab
        // texts below read the value from it.
        var countModel: CommentCountModel = type.ctripcount
        when (data.curChannel) {
            GetThreePartCommentListRequestType.Channel.QUNAR -> {
                countModel = type.qunarcount
                countModel.recommendcommentcount = type.qunarunreplycount
            }
            GetThreePartCommentListRequestType.Channel.CTRIP -> {
                countModel = type.ctripcount
                countModel.recommendcommentcount = type.ctripunreplycount
            }
            GetThreePartCommentListRequestType.Channel.ELONG -> {
                countModel = type.elongcount
                countModel.recommendcommentcount = type.elongunreplycount
            }
        }
        reviewCommentBottomSlide_tl?.also {
            for (i in 0 until it.tabCount) {
                val tab = reviewCommentBottomSlide_tl.getTabAt(i)
                if (tab != null) {
                    if (tab.tag !is GetThreePartCommentListRequestType.SlideType) {
                        continue
                    }
                    when (tab.tag) {
                        GetThreePartCommentListRequestType.SlideType.UN_REPLY -> {
                            // A positive unreplied count selects the unreplied tab, which loads
                            // its first page through typeSlideListener.
                            if (countModel.recommendcommentcount.toInt() > 0) {
                                tab.select()
                            }
                            val tv = tab.customView?.findViewById<TextView>(R.id.item_tv)
                            tv?.also {
                                it.text = "${getString(R.string.comment_un_reply)}(${countModel.recommendcommentcount ?: 0})"
                            }
                        }
                        GetThreePartCommentListRequestType.SlideType.NEED_PROMOTION -> {
                            val tv = tab.customView?.findViewById<TextView>(R.id.item_tv)
                            tv?.also {
                                it.text = "${getString(R.string.comment_un_complete)}(${countModel.notrecommendedcommentcount ?: 0})"
                            }
                        }
                        GetThreePartCommentListRequestType.SlideType.PIC -> {
                            val tv = tab.customView?.findViewById<TextView>(R.id.item_tv)
                            tv?.also {
                                it.text = "${getString(R.string.comment_has_img)}(${countModel.imagecommentcount ?: 0})"
                            }
                        }
                        GetThreePartCommentListRequestType.SlideType.ALL -> {
                            // A zero unreplied count selects the all tab instead. Since the two
                            // checks are > 0 and == 0, at most one type tab is selected per call.
                            if (countModel.recommendcommentcount != null && countModel.recommendcommentcount.toInt() == 0) {
                                tab.select()
                            }
                            val tv = tab.customView?.findViewById<TextView>(R.id.item_tv)
                            tv?.also {
                                it.text = "${getString(R.string.comment_all)}(${countModel.commentcount ?: 0})"
                            }
                        }
                        else -> {}
                    }
                }
            }
        }

        // Clearing firstLoad makes every later counts response take the dot-update branch and skip
        // setupTabListeners, so listeners are never added twice.
        data.firstLoad = false
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        fun newInstance(): CommentFragment {
            return CommentFragment()
        }
    }

}
