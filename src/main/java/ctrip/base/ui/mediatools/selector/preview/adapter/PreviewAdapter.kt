/*
 * Feeds a ViewPager2 with full-page previews of media, using a video holder for
 * CTMediaSelectorVideoInfo items and a plain ImageView holder for every other item. The items live
 * in a private copy that updatePreview either replaces or appends to. One GlobalState object
 * holding the mute flag is shared by the adapter and each video holder it creates, so later binds
 * see mute changes. The page on screen is found through the pager's inner RecyclerView and told
 * directly to pause, resume, stop, release or change mute. Holders are released when they leave
 * the window and again when recycled.
 */
package ctrip.base.ui.mediatools.selector.preview.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import ctrip.android.ctmediatools.R
import ctrip.base.ui.mediatools.selector.model.CTMediaSelectorMediaInfo
import ctrip.base.ui.mediatools.selector.model.CTMediaSelectorVideoInfo
import ctrip.base.ui.mediatools.selector.preview.PreviewFragment

class PreviewAdapter(mediaList: List<CTMediaSelectorMediaInfo>?,
                     val builder: PreviewFragment.Builder) :
    RecyclerView.Adapter<BaseViewHolder>() {

    /**
     * Every PatchProxy.proxy call below receives changeQuickRedirect; when the call reports
     * isSupported, the method returns the proxy's result, or just returns, instead of running its
     * own body.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
        /**
         * getItemViewType returns these codes and onCreateViewHolder switches on them; any value
         * other than VIEW_TYPE_VIDEO yields an image holder.
         */
        const val VIEW_TYPE_IMAGE = 1
        const val VIEW_TYPE_VIDEO = 2
    }

    /**
     * mediaList must be non-null because the cast to a non-null MutableList throws on null. The
     * ArrayList constructor copies the elements, so updates here never touch the caller's list.
     */
    private var mImageList: ArrayList<CTMediaSelectorMediaInfo> = ArrayList(mediaList as MutableList<CTMediaSelectorMediaInfo>)
    private var mGlobalState: GlobalState = GlobalState()

    /**
     * The adapter passes this object to each VideoViewHolder at creation, and onBindViewHolder
     * reads it again, so a holder bound after setMute starts with the new value.
     */
    class GlobalState {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
        var isMute = false
    }

    /**
     * Acts only on the page at viewPaper.currentItem. ViewPager2 keeps its pages in a RecyclerView
     * at child 0, and findViewHolderForAdapterPosition returns null when that position is not laid
     * out. In that case, or when the page is an image, nothing happens. With pause set the video
     * is stopped; otherwise it is released.
     */
    fun clearVideo(viewPaper: ViewPager2?, pause: Boolean = false) {
        if (PatchProxy.proxy(
                arrayOf(viewPaper, pause),
                this,
                changeQuickRedirect,
                false,
                33889,
                arrayOf<Class<*>?>(ViewPager2::class.java, java.lang.Boolean.TYPE)
            ).isSupported
        ) return
        if (viewPaper != null) {
            val currentPosition = viewPaper.currentItem
            val viewPaperRecycler = viewPaper.getChildAt(0) as? RecyclerView
            val viewHolder = viewPaperRecycler?.findViewHolderForAdapterPosition(currentPosition)
            if (pause) {
                (viewHolder as? VideoViewHolder)?.onStop()
            } else {
                (viewHolder as? VideoViewHolder)?.release()
            }
        }
    }

    /**
     * Returns null for an out-of-range position instead of throwing, which is why bindData takes a
     * nullable item.
     */
    fun getItem(position: Int): CTMediaSelectorMediaInfo? {
        val patchResult =
            PatchProxy.proxy(
                arrayOf<Any?>(position),
                this,
                changeQuickRedirect,
                false,
                33897,
                arrayOf<Class<*>?>(
                    Integer.TYPE
                )
            )
        if (patchResult.isSupported) return patchResult.result as CTMediaSelectorMediaInfo?
        return mImageList.getOrNull(position)
    }

    override fun getItemCount(): Int {
        val patchResult =
            PatchProxy.proxy(
                emptyArray<Any?>(),
                this,
                changeQuickRedirect,
                false,
                33896,
                arrayOf<Class<*>?>()
            )
        if (patchResult.isSupported) return patchResult.result as Int
        return mImageList.size
    }

    /**
     * Unlike getItem, this method indexes the list directly, so an out-of-range position throws.
     * The type is chosen by runtime class: a CTMediaSelectorVideoInfo at position 3 gives
     * VIEW_TYPE_VIDEO (2), and anything else gives VIEW_TYPE_IMAGE (1).
     */
    override fun getItemViewType(position: Int): Int {
        val patchResult =
            PatchProxy.proxy(
                arrayOf<Any?>(position),
                this,
                changeQuickRedirect,
                false,
                33894,
                arrayOf<Class<*>?>(
                    Integer.TYPE
                )
            )
        if (patchResult.isSupported) return patchResult.result as Int
        return if (mImageList[position] is CTMediaSelectorVideoInfo) VIEW_TYPE_VIDEO else VIEW_TYPE_IMAGE
    }

    /**
     * Resumes only the visible page, and only when it is a video holder; pages off screen are left
     * as they are.
     */
    fun onResume(viewPaper: ViewPager2?) {
        if (PatchProxy.proxy(
                arrayOf(viewPaper),
                this,
                changeQuickRedirect,
                false,
                33891,
                arrayOf<Class<*>?>(ViewPager2::class.java)
            ).isSupported
        ) return
        if (viewPaper != null) {
            val currentPosition = viewPaper.currentItem
            val viewPaperRecycler = viewPaper.getChildAt(0) as? RecyclerView
            val viewHolder = viewPaperRecycler?.findViewHolderForAdapterPosition(currentPosition)
            (viewHolder as? VideoViewHolder)?.onResume()
        }
    }

    /**
     * Uses the same lookup as onResume and calls onStop on the visible video, matching clearVideo
     * with pause set to true.
     */
    fun onStop(viewPaper: ViewPager2?) {
        if (PatchProxy.proxy(
                arrayOf(viewPaper),
                this,
                changeQuickRedirect,
                false,
                33892,
                arrayOf<Class<*>?>(ViewPager2::class.java)
            ).isSupported
        ) return
        if (viewPaper != null) {
            val currentPosition = viewPaper.currentItem
            val viewPaperRecycler = viewPaper.getChildAt(0) as? RecyclerView
            val viewHolder = viewPaperRecycler?.findViewHolderForAdapterPosition(currentPosition)
            (viewHolder as? VideoViewHolder)?.onStop()
        }
    }

    fun setMute(mute: Boolean, viewPaper: ViewPager2?) {
        if (PatchProxy.proxy(
                arrayOf(mute, viewPaper),
                this,
                changeQuickRedirect,
                false,
                33888,
                arrayOf<Class<*>?>(java.lang.Boolean.TYPE, ViewPager2::class.java)
            ).isSupported
        ) return
        // The flag is stored before the lookup, so pages bound later also get it, even when
        // viewPaper is null or the visible page is an image.
        mGlobalState.isMute = mute
        if (viewPaper != null) {
            val currentPosition = viewPaper.currentItem
            val viewPaperRecycler = viewPaper.getChildAt(0) as? RecyclerView
            val viewHolder = viewPaperRecycler?.findViewHolderForAdapterPosition(currentPosition)
            (viewHolder as? VideoViewHolder)?.setMute(mGlobalState.isMute)
        }
    }

    /**
     * A null mediaList leaves the data and the pager unchanged.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun updatePreview(mediaList: List<CTMediaSelectorMediaInfo>?, clearData: Boolean) {
        if (PatchProxy.proxy(
                arrayOf(mediaList, clearData),
                this,
                changeQuickRedirect,
                false,
                33893,
                arrayOf<Class<*>?>(MutableList::class.java, java.lang.Boolean.TYPE)
            ).isSupported
        ) return
        mediaList?.let {
            // Replace mode rebinds every page, since any position may now hold a different item.
            if (clearData) {
                mImageList.clear()
                mImageList.addAll(it)
                notifyDataSetChanged()
            } else {
                // Append mode: with 5 items held and 3 new ones, startIndex is 5 and itemCount is
                // 3, so only positions 5 to 7 are announced and existing pages keep their state.
                val startIndex = mImageList.size
                val itemCount = it.size
                mImageList.addAll(it)
                notifyItemRangeInserted(startIndex, itemCount)
            }
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(holder, position),
                this,
                changeQuickRedirect,
                false,
                33898,
                arrayOf<Class<*>?>(
                    BaseViewHolder::class.java, Integer.TYPE
                )
            ).isSupported
        ) return
        holder.bindData(getItem(position), mGlobalState.isMute)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val patchResult =
            PatchProxy.proxy(
                arrayOf<Any?>(parent, viewType),
                this,
                changeQuickRedirect,
                false,
                33895,
                arrayOf<Class<*>?>(
                    ViewGroup::class.java, Integer.TYPE
                )
            )
        if (patchResult.isSupported) return patchResult.result as BaseViewHolder
        // The video layout is inflated with attachToRoot false because RecyclerView attaches item
        // views itself.
        return if (viewType == VIEW_TYPE_VIDEO) {
            VideoViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(
                        R.layout.common_media_tools_selector_preview_video_item,
                        parent,
                        false
                    ),
                mGlobalState
            )
        } else {
            // A bare ImageView filling the page is what ImageViewHolder.bindData expects when it
            // casts itemView. FIT_CENTER shows the whole image and keeps its aspect ratio.
            val imageView = ImageView(parent.context)
            imageView.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT)
            imageView.scaleType = ImageView.ScaleType.FIT_CENTER
            ImageViewHolder(imageView)
        }
    }
    /**
     * Only forwards to the superclass; holders are released one by one in the two callbacks below.
     */
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(recyclerView),
                this,
                changeQuickRedirect,
                false,
                33900,
                arrayOf<Class<*>?>(RecyclerView::class.java)
            ).isSupported
        ) return
        super.onDetachedFromRecyclerView(recyclerView)
    }

    override fun onViewDetachedFromWindow(holder: BaseViewHolder) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(holder),
                this,
                changeQuickRedirect,
                false,
                33901,
                arrayOf<Class<*>?>(
                    BaseViewHolder::class.java
                )
            ).isSupported
        ) return
        super.onViewDetachedFromWindow(holder)
        // A holder is released as soon as it leaves the screen, not only when recycled. A page
        // that is detached and then recycled gets release twice, so release must tolerate being
        // called again.
        holder.release()
    }

    override fun onViewRecycled(holder: BaseViewHolder) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(holder),
                this,
                changeQuickRedirect,
                false,
                33899,
                arrayOf<Class<*>?>(
                    BaseViewHolder::class.java
                )
            ).isSupported
        ) return
        super.onViewRecycled(holder)
        holder.release()
    }

    fun canLoadMore(position: Int): Boolean {
        val patchResult =
            PatchProxy.proxy(
                arrayOf<Any?>(position),
                this,
                changeQuickRedirect,
                false,
                33902,
                arrayOf<Class<*>?>(
                    Integer.TYPE
                )
            )
        if (patchResult.isSupported) return patchResult.result as Boolean
        // True only for the last position: with 10 items, position 9 gives true. An empty list
        // makes itemCount - 1 equal -1, which no valid position matches.
        return position == itemCount - 1
    }
}
