/*
 * Shows one still image in the preview pager. bindData casts the holder's root view to an
 * ImageView and hands the item's original file path, turned into a local image URL by
 * CTMediaToolsUtil, to the shared image loader. Loader options are built fresh for each load. The
 * holder keeps nothing that needs freeing, so release is empty.
 */
package ctrip.base.ui.mediatools.selector.preview.adapter

import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import ctrip.base.ui.mediatools.selector.model.CTMediaSelectorMediaInfo
import ctrip.base.ui.mediatools.util.CTMediaToolsUtil
import ctrip.business.imageloader.CtripImageLoader
import ctrip.business.imageloader.DisplayImageOptions

class ImageViewHolder(view: View) : BaseViewHolder(view) {
    /**
     * Every PatchProxy.proxy call in this class receives changeQuickRedirect; when the call
     * reports isSupported, the method returns early with the proxy's result instead of running its
     * own body.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
    /**
     * Keeps decoded bitmaps in memory but not on disk, decodes as RGB_565 (two bytes per pixel
     * against four for ARGB_8888), and turns off tap-to-retry when loading fails.
     */
    private fun getImageOptions(): DisplayImageOptions {
        val patchResult =
            PatchProxy.proxy(
                emptyArray<Any?>(),
                this,
                changeQuickRedirect,
                false,
                33887,
                arrayOf<Class<*>?>()
            )
        if (patchResult.isSupported) return patchResult.result as DisplayImageOptions
        val optionsBuilder = DisplayImageOptions.Builder()
        optionsBuilder.cacheInMemory(true).cacheOnDisk(false)
        optionsBuilder.setBitmapConfig(Bitmap.Config.RGB_565)
        optionsBuilder.setTapToRetryEnabled(false)
        return optionsBuilder.build()
    }

    private fun loadImage(imageView: ImageView, item: CTMediaSelectorMediaInfo?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(imageView, item),
                this,
                changeQuickRedirect,
                false,
                33886,
                arrayOf<Class<*>>(ImageView::class.java, CTMediaSelectorMediaInfo::class.java)
            ).isSupported
        ) return
        // A null item is not skipped; its null path is passed on to getLocalImgUrl and the load
        // still runs.
        CtripImageLoader.getInstance().displayImage(
            CTMediaToolsUtil.getLocalImgUrl(item?.originalFilePath),
            imageView,
            getImageOptions()
        )
    }

    override fun bindData(item: CTMediaSelectorMediaInfo?, isMute: Boolean) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(item, isMute),
                this,
                changeQuickRedirect,
                false,
                33885,
                arrayOf<Class<*>>(
                    CTMediaSelectorMediaInfo::class.java,
                    java.lang.Boolean.TYPE
                )
            ).isSupported
        ) return
        // The cast depends on PreviewAdapter building image holders around a bare ImageView; any
        // other root view would throw ClassCastException here. Images ignore isMute.
        loadImage(itemView as ImageView, item)
    }

    override fun release() {

    }
}
