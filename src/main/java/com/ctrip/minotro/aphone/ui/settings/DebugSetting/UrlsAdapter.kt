/*
 * Shows the shared EbkAppGlobal.webUrls list as RecyclerView rows for WebUrlsActivity. Each row
 * shows the entry's name, a tag and color picked from the entry's url value, and a time stamp.
 * onCreateViewHolder hands off to createItemViewHolder to inflate web_urls_item, and
 * onBindViewHolder casts the holder to the nested ViewHolder and hands off to bindItem. The item
 * count and the row contents are both read from EbkAppGlobal.webUrls when they are called, so that
 * list is the only state the adapter depends on. Each method first calls PatchProxy.proxy; when
 * the call is supported, its result is returned and the method's own body is skipped.
 */
package com.ctrip.minotro.aphone.ui.settings.DebugSetting

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.Hotel.MinoTro.R
import com.android.common.utils.AppUtils
import com.android.common.utils.time.TimeUtils
import com.android.common.utils.toast.ToastUtils
import com.ctrip.minotro.aphone.manager.EbkAppGlobal
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class UrlsAdapter(activity: WebUrlsActivity) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Context for inflating rows, showing the toast and writing to the clipboard; set once in init
     * from the constructor argument.
     */
    var activity: WebUrlsActivity
    /**
     * Fills one row from EbkAppGlobal.webUrls[position], which is indexed directly, so position
     * must lie in 0 until itemCount.
     */
    fun bindItem(holder: ViewHolder, position: Int) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(
                    holder,
                    position
                ),
                this,
                changeQuickRedirect,
                false,
                13511,
                arrayOf<Class<*>?>(
                    ViewHolder::class.java,
                    Int::class.javaPrimitiveType
                ),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        holder.urlText.text = EbkAppGlobal.webUrls[position].name
        // The time comes from the clock when the row is bound, in MM-dd HH:mm form, not from the
        // entry.
        holder.timeText.text = TimeUtils.getCurrentDate("MM-dd HH:mm")
        // The url field holds a status value, and each of the four matched values sets a tag label
        // and one color for all three texts; for example "fail" makes the name, tag and time red.
        // Any other value sets no tag and no color.
        when (EbkAppGlobal.webUrls[position].url) {
            "first" -> {
                holder.urlText.setTextColor(Color.BLUE)
                holder.tagText.text = "首地址"
                holder.tagText.setTextColor(Color.BLUE)
                holder.timeText.setTextColor(Color.BLUE)
            }
            "redirect" -> {
                holder.urlText.setTextColor(Color.GRAY)
                holder.tagText.text = "重定向"
                holder.tagText.setTextColor(Color.GRAY)
                holder.timeText.setTextColor(Color.GRAY)
            }
            "finish" -> {
                holder.urlText.setTextColor(Color.DKGRAY)
                holder.tagText.text = "加载完成"
                holder.tagText.setTextColor(Color.DKGRAY)
                holder.timeText.setTextColor(Color.DKGRAY)
            }
            "fail" -> {
                holder.urlText.setTextColor(Color.RED)
                holder.tagText.text = "加载失败"
                holder.tagText.setTextColor(Color.RED)
                holder.timeText.setTextColor(Color.RED)
            }
        }
        // Each bind replaces the previous listener, and the listener keeps the position from this
        // bind, so a long press copies the name of the entry the holder was last bound to.
        holder.itemView.setOnLongClickListener(object : View.OnLongClickListener {
            override fun onLongClick(v: View?): Boolean {
                val result = PatchProxy.proxy(
                    arrayOf<Any?>(v),
                    this,
                    changeQuickRedirect,
                    false,
                    13514,
                    arrayOf<Class<*>?>(View::class.java),
                    Boolean::class.javaPrimitiveType
                )
                if (result.isSupported) {
                    return result.result as Boolean
                }
                ToastUtils.show(activity, "已复制到剪切板")
                AppUtils.copyToClipboard(activity, EbkAppGlobal.webUrls[position].name)
                // Returning true marks the long press as consumed, so no click follows it.
                return true
            }
        })
    }

    override fun getItemCount(): Int {
        val result = PatchProxy.proxy(
            arrayOfNulls<Any>(0),
            this,
            UrlsAdapter.changeQuickRedirect,
            false,
            13510,
            arrayOfNulls<Class<*>>(0),
            Int::class.javaPrimitiveType
        )
        // Without a patch the count is the current size of EbkAppGlobal.webUrls, so an empty list
        // shows no rows.
        return if (result.isSupported) result.result as Int else EbkAppGlobal.webUrls.size
    }

    /**
     * viewType is not used, so every row gets the same layout.
     */
    fun createItemViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val result = PatchProxy.proxy(
            arrayOf<Any?>(parent, viewType),
            this,
            UrlsAdapter.changeQuickRedirect,
            false,
            13509,
            arrayOf<Class<*>?>(ViewGroup::class.java, Int::class.javaPrimitiveType),
            ViewHolder::class.java
        )
        if (result.isSupported) {
            return result.result as ViewHolder
        }
        val view: View = LayoutInflater.from(activity).inflate(R.layout.web_urls_item, null, false)
        val viewHolder = ViewHolder(view)
        return viewHolder
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val result = PatchProxy.proxy(
            arrayOf<Any?>(parent, viewType),
            this,
            UrlsAdapter.changeQuickRedirect,
            false,
            13512,
            arrayOf<Class<*>?>(ViewGroup::class.java, Int::class.javaPrimitiveType),
            RecyclerView.ViewHolder::class.java
        )
        return if (result.isSupported) result.result as RecyclerView.ViewHolder else createItemViewHolder(parent, viewType)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(holder, position),
                this,
                UrlsAdapter.changeQuickRedirect,
                false,
                13513,
                arrayOf<Class<*>?>(RecyclerView.ViewHolder::class.java, Int::class.javaPrimitiveType),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // The cast holds because createItemViewHolder returns only the nested ViewHolder; only a
        // patch result could supply another type.
        bindItem(holder as ViewHolder, position)
    }

    /**
     * Looks up the three text views once per inflated row, so bindItem can set them without
     * searching the view tree on every bind.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val urlText: TextView
        val timeText: TextView
        val tagText: TextView

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        init {
            urlText = itemView.findViewById(R.id.url)
            tagText = itemView.findViewById(R.id.url_tag)
            timeText = itemView.findViewById(R.id.time)
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    init {
        this.activity = activity
    }
}
