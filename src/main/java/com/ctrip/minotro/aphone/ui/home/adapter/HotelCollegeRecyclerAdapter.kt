/*
 * Renders college entries as cards, each with an image, a description and up to three tag labels,
 * and opens a web page when a card is tapped. onCreateViewHolder inflates the item layout into a
 * ViewHolder that caches its child views. onBindViewHolder casts the holder back and hands it to
 * bindCollege, which reads the HotelCollegeEntity at that position. The tap handler needs the
 * adapter's context to be an Activity.
 */
package com.ctrip.minotro.aphone.ui.home.adapter

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.Hotel.MinoTro.R
import com.Hotel.MinoTro.sender.EbkSenderHandler
import com.Hotel.MinoTro.sender.model.entity.main.HotelCollegeEntity
import com.android.common.app.EbkBaseRecyclerViewHolder
import com.android.common.app.EbkRecyclerAdapter
import com.android.common.imageloader.PhotoGalleryFactory
import com.ctrip.minotro.aphone.manager.EbkActivityFactory
import com.ctrip.minotro.aphone.manager.EbkAppGlobal
import com.ctrip.minotro.aphone.ui.WebActivity

import java.net.URLEncoder

class HotelCollegeRecyclerAdapter(context: Context?) : EbkRecyclerAdapter(context) {

    fun createCollegeHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Inflating with a null parent means the parent's layout params are not applied to the
        // item's root view.
        val view = View.inflate(context, R.layout.hotel_college_item, null)
        return ViewHolder(view)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return createCollegeHolder(parent, viewType)
    }

    override fun onBindViewHolder(viewHolder: com.android.common.app.EbkBaseRecyclerViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever produces this adapter's ViewHolder.
        bindCollege(viewHolder as ViewHolder, position)
    }

    fun bindCollege(itemHolder: ViewHolder, position: Int) {
        super.onBindViewHolder(itemHolder, position)
        val order = getItem(position) as HotelCollegeEntity
        itemHolder.imageView?.visibility = View.VISIBLE
        PhotoGalleryFactory.displayImage(order.url, itemHolder.imageView, R.drawable.no_pic)
        itemHolder.titleView?.text = order?.desc
        // Holders are recycled, so all tags are hidden first; otherwise a reused row could keep
        // tags from an earlier entry. For example, two tags show tag1 and tag2 and leave tag3
        // hidden, and any tags past the third are ignored.
        itemHolder.tag1View?.visibility = View.GONE
        itemHolder.tag2View?.visibility = View.GONE
        itemHolder.tag3View?.visibility = View.GONE
        order?.tags?.let {
            if(it.size >= 1) {
                itemHolder.tag1View?.visibility = View.VISIBLE
                itemHolder.tag1View?.text = order.tags[0]
                if(it.size >= 2) {
                    itemHolder.tag2View?.visibility = View.VISIBLE
                    itemHolder.tag2View?.text = order.tags[1]
                    if(it.size >= 3) {
                        itemHolder.tag3View?.visibility = View.VISIBLE
                        itemHolder.tag3View?.text = order.tags[2]
                    }
                }
            }
        }

        itemHolder.itemView?.setOnClickListener{
            val builder = WebActivity.Params.Builder()
            builder.title("")
            // Appends the session token and hides the web page's navigation bar
            builder.url("${order?.linkTo}&sToken="+URLEncoder.encode(EbkSenderHandler.getSToken(), "UTF-8")+"&hiddenNav=1")
            // This throws ClassCastException if the adapter was built with a non-Activity context.
            val activity = getContext() as Activity
            EbkActivityFactory.openWebActivity(activity, builder.build())
            // The reported index is 1-based and captured at bind time, so position 0 gives
            // "College_1".
            EbkAppGlobal.homeUbtClick(6, "College_" + (position + 1))
        }
    }

    /**
     * The views are nullable because itemView may be null, which is why binding uses safe calls.
     */
    class ViewHolder(itemView: View?) : EbkBaseRecyclerViewHolder(itemView) {
        val imageView: ImageView? = itemView?.findViewById(R.id.college_image)
        val titleView: TextView? = itemView?.findViewById(R.id.college_title_tv)
        val tag1View: TextView? = itemView?.findViewById(R.id.tag1)
        val tag2View: TextView? = itemView?.findViewById(R.id.tag2)
        val tag3View: TextView? = itemView?.findViewById(R.id.tag3)
    }
}
