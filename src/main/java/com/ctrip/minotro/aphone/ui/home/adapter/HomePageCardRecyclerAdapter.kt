/*
 * Shows home page cards in a RecyclerView: onCreateViewHolder inflates the card layout into a
 * ViewHolder, and onBindViewHolder fills its title, tags and optional image from a
 * HomePageCardContentEntity item. Binding also sets a click that opens the item's scheme and
 * records a click event, so every adapter item must be that entity type.
 */
package com.ctrip.minotro.aphone.ui.home.adapter

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.Hotel.MinoTro.R
import com.Hotel.MinoTro.sender.model.entity.main.HomePageCardEntity
import com.android.common.app.EbkBaseRecyclerViewHolder
import com.android.common.app.EbkRecyclerAdapter
import com.android.common.utils.StringUtils
import com.chat.EbkChatImageLoaderHelper
import com.ctrip.minotro.aphone.manager.EbkAppGlobal
import com.ctrip.minotro.aphone.router.SchemeFilter

class HomePageCardRecyclerAdapter(context: Context?) : EbkRecyclerAdapter(context) {

    fun createCardHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context)?.inflate(R.layout.homepage_card_item, parent, false)
        return ViewHolder(view)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return createCardHolder(parent, viewType)
    }

    override fun onBindViewHolder(viewHolder: com.android.common.app.EbkBaseRecyclerViewHolder, position: Int) {
        // The cast means every holder must come from createCardHolder; any other holder type
        // throws here.
        bindCard(viewHolder as ViewHolder, position)
    }

    fun bindCard(itemHolder: ViewHolder, position: Int) {
        super.onBindViewHolder(itemHolder, position)
        val item = getItem(position) as HomePageCardEntity.HomePageCardContentEntity

        itemHolder.titleView?.text = item.title

        // Recycled holders may have hidden the image for an earlier item, so each branch sets
        // visibility again; an empty or null image collapses the view with GONE.
        if(!StringUtils.isEmptyOrNull(item.image)) {
            itemHolder.imageView?.visibility = View.VISIBLE
            EbkChatImageLoaderHelper.displayCommonImg(item.image, itemHolder.imageView)
        } else {
            itemHolder.imageView?.visibility = View.GONE
        }
        itemHolder.tagView?.text = item.tagsText

        // The listener is replaced on each bind, so a recycled view opens the scheme of the item
        // it now shows.
        itemHolder.itemView?.setOnClickListener {
            // Clicking throws unless the adapter was built with an Activity as its context.
            SchemeFilter.navScheme(context as Activity, item.scheme)
            // The position is zero-based but the label is one-based, so the first card is recorded
            // as "Q&A_1".
            EbkAppGlobal.homeUbtClick(7, "Q&A_" + (position + 1))
        }
    }

    class ViewHolder(itemView: View?) : EbkBaseRecyclerViewHolder(itemView) {
        val titleView: TextView? = itemView?.findViewById(ctrip.android.tools.R.id.title_tv)
        val tagView: TextView? = itemView?.findViewById(R.id.tag_tv)
        val imageView: ImageView? = itemView?.findViewById(R.id.image_iv)
    }
}
