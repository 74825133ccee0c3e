/*
 * Supplies the album rows of a ListView, each showing an album's cover, name and item count. The
 * constructor replaces a null list with an empty one and builds one image-loading option set,
 * which getView passes to every row it binds. Rows are recycled: a new view is inflated only when
 * none is handed in, and its ViewHolder is kept in the view's tag so later calls skip the child
 * lookups.
 */
package ctrip.base.ui.mediatools.selector.albums

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import ctrip.android.ctmediatools.R
import ctrip.base.ui.mediatools.selector.model.CTMediaSelectorAlbumInfo
import ctrip.base.ui.mediatools.util.CTMediaToolsUtil
import ctrip.base.ui.mediatools.util.toPxFromDp
import ctrip.business.imageloader.CtripImageLoader
import ctrip.business.imageloader.DisplayImageOptions
import ctrip.business.imageloader.ImageResizeOptions
import ctrip.business.imageloader.RoundParams

class AlbumPopAdapter(private val mContext: Context, private var albums: List<CTMediaSelectorAlbumInfo>?) : BaseAdapter() {
    /**
     * Built once in init and shared by all rows, so every cover uses the same placeholder, corner
     * rounding and resize settings.
     */
    private var mDisplayImageOptions: DisplayImageOptions

    override fun getCount(): Int {
        // Zero rows while the list is null; in practice init has already replaced null with an
        // empty list.
        return albums?.size ?: 0
    }

    override fun getItem(position: Int): Any {
        // The !! cannot fail after init, because albums is private and only init assigns it; a
        // position outside the list still throws.
        return albums!![position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        var convertView = convertView
        val viewHolder: ViewHolder
        if (convertView == null) {
            // Inflated with a null parent, so the root's layout_ attributes from the XML are not
            // applied here.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.common_media_tools_album_item, null)
            viewHolder = ViewHolder(convertView!!)
            convertView.tag = viewHolder
        } else {
            // Relies on every recycled view being one this adapter inflated, since only those
            // carry a ViewHolder tag.
            viewHolder = convertView.tag as ViewHolder
        }
        viewHolder.bindData(albums?.get(position), mDisplayImageOptions)
        return convertView!!
    }

    //处理复用的问题
    class ViewHolder(convertView: View) {
        var mAlbumCover: ImageView
        var mName: TextView
        var mCount: TextView
        fun bindData(imageInfo: CTMediaSelectorAlbumInfo?, mDisplayImageOptions: DisplayImageOptions) {
            mCount.setText(imageInfo?.count.toString())
            mName.setText(imageInfo?.name)
            // The cover path is turned into a local image URL before loading, and the shared
            // options decide placeholder, rounding and decode size.
            CtripImageLoader.getInstance().displayImage(CTMediaToolsUtil.getLocalImgUrl(imageInfo?.coverPath), mAlbumCover, mDisplayImageOptions)
        }

        init {
            // Looked up once per inflated view; bindData then only sets content on these cached
            // views.
            mAlbumCover = convertView.findViewById(R.id.pop_album_pic)
            mName = convertView.findViewById(R.id.pop_album_name)
            mCount = convertView.findViewById(R.id.pop_album_count)
        }
    }

    init {
        if (albums == null) albums = ArrayList()
        val cornerRadius = 9f.toPxFromDp()
        // One drawable serves for failure, loading and an empty URI, so a missing cover looks the
        // same as one still loading.
        val emptyDrawable = ColorDrawable(Color.parseColor("#f4f4f4"))
        val optionsBuilder = DisplayImageOptions.Builder()
                .setTapToRetryEnabled(false)
                .showImageOnFail(emptyDrawable)
                .showImageOnLoading(emptyDrawable)
                .showImageForEmptyUri(emptyDrawable)
        val roundParams = RoundParams()
        // The same radius on all four corners gives every cover uniformly rounded edges.
        roundParams.setCornersRadii(cornerRadius, cornerRadius, cornerRadius, cornerRadius)
        // Covers are decoded at 56 dp square, converted to pixels, rather than at full size.
        mDisplayImageOptions = optionsBuilder.setRoundParams(roundParams).setImageResizeOptions(ImageResizeOptions(56F.toPxFromDp().toInt(), 56F.toPxFromDp().toInt()))
                .build()
    }
}
