/*
 * Feeds the explanation dialog's list, where each row pairs titles[i] with contents[i]. The row
 * count is the longer of the two arrays, so unmatched entries still get a row. onCreateViewHolder
 * and onBindViewHolder hand off to createItem and bindItem, which inflate the item layout and fill
 * its two text views.
 */
package com.ctrip.minotro.aphone.ui.hotelStatistics.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.Hotel.MinoTro.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import kotlin.math.max

class ExplanationDialogAdapter(val titles: Array<String>, val contents: Array<String>) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount(): Int {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 11022,
                        arrayOf<Class<*>>(), Integer.TYPE)
        if (result.isSupported) {
            return result.result as Int
        }
        // Example: 2 titles and 3 contents give 3 rows, and row index 2 has no title entry.
        return max(titles.size, contents.size)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val result = PatchProxy.proxy(arrayOf<Any>(parent, viewType), this, changeQuickRedirect, false, 11025,
                        arrayOf<Class<*>>(ViewGroup::class.java, java.lang.Integer.TYPE),
                        RecyclerView.ViewHolder::class.java)
        if (result.isSupported) {
            return result.result as RecyclerView.ViewHolder
        }
        // viewType is ignored, so every row uses the same ExplanationViewHolder, which is what
        // lets onBindViewHolder cast without checking.
        return createItem(parent, viewType)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (PatchProxy.proxy(arrayOf<Any>(holder, position), this, changeQuickRedirect, false, 11024,
                        arrayOf<Class<*>>(RecyclerView.ViewHolder::class.java, Integer.TYPE),
                        Void.TYPE).isSupported)
            return

        bindItem(holder as ExplanationViewHolder, position)
    }

    fun createItem(parent: ViewGroup, viewType: Int): ExplanationViewHolder {
        val result = PatchProxy.proxy(arrayOf<Any>(parent, viewType), this, changeQuickRedirect, false, 11023,
                        arrayOf<Class<*>>(ViewGroup::class.java, java.lang.Integer.TYPE),
                        ExplanationViewHolder::class.java)
        if (result.isSupported) {
            return result.result as ExplanationViewHolder
        }
        // Passing parent with attachToRoot false applies the parent's layout params without adding
        // the view; RecyclerView attaches it itself.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.explation_dialog_item, parent
                , false)
        return ExplanationViewHolder(view)
    }

    fun bindItem(holder: ExplanationViewHolder, position: Int) {
        if (PatchProxy.proxy(arrayOf<Any>(holder, position), this, changeQuickRedirect, false, 11021,
                        arrayOf<Class<*>>(ExplanationViewHolder::class.java, Integer.TYPE),
                        Void.TYPE).isSupported)
            return

        // The two arrays may differ in length; missing entries show as empty
        if (position >= titles.size || titles[position] == "") {
            holder.title.visibility = View.GONE
        } else {
            holder.title.visibility = View.VISIBLE
        }
        // getOrNull yields null for an out-of-range index, and setText(null) shows empty text. The
        // content view stays visible even when it is empty.
        val (title, content) = titles.getOrNull(position) to contents.getOrNull(position)
        holder.run {
            this.title.text = title
            this.content.text = content
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
