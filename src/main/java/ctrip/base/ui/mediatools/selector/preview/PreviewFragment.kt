/*
 * Shows selected media full-screen in a ViewPager2 and lets the user select or unselect the
 * current item, switch the sound, go to the next step or go back. updatePreview creates or
 * refreshes the PreviewAdapter and moves to a page. Each page change refreshes the selection
 * badge, the count on the "下一步" label and the volume switch. A page change may also ask
 * loadMoreListener for more data, which comes back through updatePreview. The Builder carries the
 * listeners, the selection manager and the mute flag, and the adapter gets the same Builder.
 * Hiding or stopping the fragment tells the adapter to clear video playback.
 */
package ctrip.base.ui.mediatools.selector.preview

import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.ViewPager2

import ctrip.android.ctmediatools.R
import ctrip.base.component.CtripBaseFragment
import ctrip.base.ui.mediatools.externalapi.CTMediaToolsExternalApiProvider
import ctrip.base.ui.mediatools.selector.SelectedMediaInfoListManager
import ctrip.base.ui.mediatools.selector.listener.OnNextClickListener
import ctrip.base.ui.mediatools.selector.listener.OnPreviewLoadMoreListener
import ctrip.base.ui.mediatools.selector.model.CTMediaSelectorAlbumInfo
import ctrip.base.ui.mediatools.selector.model.CTMediaSelectorImageInfo
import ctrip.base.ui.mediatools.selector.model.CTMediaSelectorMediaInfo
import ctrip.base.ui.mediatools.selector.model.CTMediaSelectorVideoInfo
import ctrip.base.ui.mediatools.selector.preview.adapter.PreviewAdapter
import ctrip.base.ui.mediatools.util.setHidden
import ctrip.base.ui.mediatools.util.toPxFromDp
import ctrip.foundation.FoundationContextHolder
import ctrip.foundation.util.DeviceUtil

import java.io.Serializable

/**
 * The same Builder instance goes to PreviewAdapter, so changing isMute here is seen by both. With
 * the default Builder every listener is null, and clicks only update this screen.
 */
class PreviewFragment(val builder: Builder = Builder()) : CtripBaseFragment(), View.OnClickListener {
    private var backBtn: View? = null
    private var nextBtn: View? = null
    private var selectPanel: View? = null
    private var volumeSwitch: ImageView? = null
    private var nextBtnText: TextView? = null
    private var selectText: TextView? = null
    private var viewPaper: ViewPager2? = null

    private var previewHeader: View? = null
    private var pageAdapter: PreviewAdapter? = null
    /**
     * Load-more requests go out only while this is true. It is public so the host can switch it
     * off.
     */
    var enableLoadMore: Boolean = true
    private var dp44: Float = 44f.toPxFromDp()
    /**
     * When an item is selected, this album's name is written onto the item. With no album, "全部" is
     * used.
     */
    private var mCurrentAlbumInfo: CTMediaSelectorAlbumInfo? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The root is null, so the layout_ attributes on the XML root are not resolved against the
        // container.
        return inflater.inflate(R.layout.common_media_tools_selector_preview_fragment, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView must run first, because the next two steps use the views it looks up.
        initView(view)
        intTopMargin()
        configViewPager()

    }

    private fun configViewPager() {
        viewPaper?.apply {
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    showItemDisplayNum(position)
                    // The volume switch is hidden unless the page's item is a
                    // CTMediaSelectorVideoInfo.
                    volumeSwitch?.setHidden(pageAdapter?.getItem(position) !is CTMediaSelectorVideoInfo)
                    if (pageAdapter?.canLoadMore(position) == true && enableLoadMore) {
                        // New data comes back through updatePreview with isNextPageData true, and
                        // it keeps the page the user is on now.
                        builder.loadMoreListener?.onLoadMore { newDataList ->
                            updatePreview(newDataList, viewPaper?.currentItem ?: 0, true)
                        }
                    }

                }
            })
        }
    }

    private fun initView(view: View) {
        viewPaper = view.findViewById(R.id.media_preview_viewpager)
        previewHeader = view.findViewById(R.id.media_preview_header)

        backBtn = view.findViewById(R.id.preview_title_back_btn)
        nextBtn = view.findViewById(R.id.preview_next_layout)
        nextBtnText = view.findViewById(R.id.preview_next_text)

        selectPanel = view.findViewById(R.id.preview_select_panel)
        selectText = view.findViewById(R.id.preview_tv_select)
        volumeSwitch = view.findViewById(R.id.preview_volume_switch)

        nextBtn?.setOnClickListener(this)
        backBtn?.setOnClickListener(this)
        selectPanel?.setOnClickListener(this)
        volumeSwitch?.setOnClickListener(this)

        // The starting icon matches builder.isMute, so a screen that opens muted shows the
        // closed-volume icon.
        volumeSwitch?.setImageResource(if (builder.isMute) R.drawable.common_i_videoplayer_volume_close else R.drawable.common_i_videoplayer_volume_open)
    }


    private fun intTopMargin() {
        // Top padding equal to the status bar height keeps the header controls out from under the
        // status bar.
        previewHeader?.setPadding(0, DeviceUtil.getStatusBarHeight(context), 0, 0)
    }

    private fun onBackEvents() {
        // The fragment is hidden, not removed, so its adapter and pager survive. onHiddenChanged
        // then clears the video. commitAllowingStateLoss lets the commit go through even after the
        // state is saved.
        activity?.supportFragmentManager?.beginTransaction()?.hide(this)?.commitAllowingStateLoss()
    }

    private fun selectChange() {
        val currentIndex = viewPaper?.currentItem ?: -1
        if (currentIndex == -1) return
        val item = pageAdapter?.getItem(currentIndex)
        val selectedManager = builder.selectMediaManager
        // A non-empty display number means the item is already selected, so the tap removes it.
        // Otherwise the tap tries to add it.
        val displayNum = item?.let { selectedManager?.getDisplayNum(it) }
        if (displayNum.isNullOrEmpty()) {
            if (selectedManager != null) {
                // The item gets its page index and album name only when addItem returns 0. Any
                // code whose toast text is non-empty is shown, whether or not the add worked.
                val errorCode = selectedManager.addItem(item)
                if (errorCode == 0) {
                    item?.index = currentIndex
                    item?.currentAlbum = mCurrentAlbumInfo?.name ?: "全部"
                }
                val toastByErrorCode = selectedManager.getToastByErrorCode(errorCode)
                if (!toastByErrorCode.isNullOrEmpty()) {
                    CTMediaToolsExternalApiProvider.showToast(toastByErrorCode)
                }
            }
        } else {
            selectedManager?.removeItem(item)
        }
        // The badge and the next-step count are refreshed after either branch.
        showItemDisplayNum(currentIndex)
    }

    fun updatePreview(
        mediaList: List<CTMediaSelectorMediaInfo>?,
        position: Int,
        isNextPageData: Boolean = false
    ) {
        // The first call builds the adapter with the shared Builder. Later calls pass true for a
        // fresh list and false for next-page data, so the adapter can tell the two apart.
        if (pageAdapter == null) {
            pageAdapter = PreviewAdapter(mediaList, builder)
            viewPaper?.adapter = pageAdapter
        } else {
            pageAdapter?.updatePreview(mediaList, !isNextPageData)
        }

        // The pager jumps without animation. For example, updatePreview(list, 3) opens straight on
        // the fourth item.
        viewPaper?.setCurrentItem(position, false)

        // ViewPager2 calls onPageSelected only when the page actually changes, so the badge is
        // refreshed here too.
        showItemDisplayNum(position)

    }

    private fun showItemDisplayNum(position: Int) {
        val selectedManager = builder.selectMediaManager
        val selectedList = selectedManager?.getSelectedMediaInfoList()
        val selectedCount = selectedList?.size ?: 0
        // With 2 selected items the label reads "下一步(2)". With 0 selected, or no manager, it reads
        // just "下一步".
        nextBtnText?.text = "下一步${if (selectedCount > 0) "(${selectedCount})" else ""}"
        // A null list makes the comparison true, so the label stays enabled when there is no
        // manager.
        nextBtnText?.isEnabled = selectedList?.size != 0
        val item = pageAdapter?.getItem(position)
        val displayNum = item?.let { selectedManager?.getDisplayNum(it) }
        if (TextUtils.isEmpty(displayNum)) {
            selectText?.text = ""
            selectText?.background = ContextCompat.getDrawable(
                FoundationContextHolder.context,
                R.drawable.common_media_tools_selector_item_unselect_bg
            )
        } else {
            selectText?.apply {
                // A new drawable is built on each refresh. Its corner radius is the selected view
                // size, and it is filled with the theme blue.
                val shape = GradientDrawable().apply {
                    // 设置形状为圆形
                    cornerRadius = this@PreviewFragment.resources.getDimension(R.dimen.common_selector_item_selected_view_size)

                    // 设置背景颜色
                    setColor(ContextCompat.getColor(FoundationContextHolder.context, R.color.cmt_theme_blue))
                }
                background = shape
            }
            selectText?.text = displayNum
        }
    }

    /**
     * Call this before the user selects, so that selected items record the right album.
     */
    fun setAlbumInfo(albumInfo: CTMediaSelectorAlbumInfo?) {
        this.mCurrentAlbumInfo = albumInfo
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.preview_title_back_btn -> {
                // The fragment is hidden first. The close listener then gets "0" for an image and
                // "1" for any other type, and only when there is a current item.
                onBackEvents()
                val currentItem = viewPaper?.currentItem ?: -1
                val currentMediaInfo = if (currentItem == -1) {
                    null
                } else pageAdapter?.getItem(currentItem)
                if (currentMediaInfo != null)
                    builder.closeClickListener?.invoke(if (currentMediaInfo is CTMediaSelectorImageInfo) "0" else "1")
            }
            R.id.preview_next_layout -> {
                // The whole selected list is handed on, and nothing is sent when the manager or
                // its list is null.
                val selectedItems = builder.selectMediaManager?.getSelectedMediaInfoList()
                if (selectedItems != null)
                    builder.onNextClickListener?.onNextClick(selectedItems)
            }
            R.id.preview_select_panel -> {
                selectChange()
            }
            R.id.preview_volume_switch -> {
                // The shared flag is flipped first, so the icon and the adapter both read the new
                // value.
                builder.isMute = !builder.isMute
                volumeSwitch?.setImageResource(if (builder.isMute) R.drawable.common_i_videoplayer_volume_close else R.drawable.common_i_videoplayer_volume_open)
                pageAdapter?.setMute(builder.isMute, viewPaper)
            }
        }
    }

    /**
     * Serializable is needed so the Builder can be passed as a Serializable value.
     */
    class Builder : Serializable {
        var onNextClickListener: OnNextClickListener? = null
        var closeClickListener: ((String) -> Unit)? = null
        var loadMoreListener: OnPreviewLoadMoreListener? = null
        var selectMediaManager: SelectedMediaInfoListManager? = null
        var logExtra: Map<String, Any>? = null

        var buChanel: String = ""

        var isMute: Boolean = false
    }

    override fun onResume() {
        super.onResume()
        // The adapter resumes the current page of the pager.
        pageAdapter?.onResume(viewPaper)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            // Only hiding clears the video. Showing the fragment again does nothing here.
            pageAdapter?.clearVideo(viewPaper)
        }
    }

    override fun onStop() {
        super.onStop()
        // The same adapter call as the hide path, but with the extra flag set to true.
        pageAdapter?.clearVideo(viewPaper,true)

    }

    companion object

}
