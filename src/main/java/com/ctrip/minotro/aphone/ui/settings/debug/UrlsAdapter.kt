/*
 * Lists the entries of EbkAppGlobal.webUrls for WebUrlsActivity, one row per entry. It reads the
 * shared list directly on every call and keeps no copy of its own. Each row shows the entry's
 * name, a colored tag chosen from its url field, and a "MM-dd HH:mm" time. Long-pressing a row
 * copies the name to the clipboard.
 */
package com.ctrip.minotro.aphone.ui.settings.debug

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

class UrlsAdapter(var webUrlsActivity: WebUrlsActivity) : RecyclerView.Adapter<UrlsAdapter.ViewHolder>() {

    override fun getItemCount(): Int {
        // The count comes from the shared list on each call, so an empty list shows no rows.
        return EbkAppGlobal.webUrls.size
    }

    override fun onCreateViewHolder(p0: ViewGroup, p1: Int): ViewHolder {
        // With a null parent, the layout params set on the item layout's root are not applied.
        val view: View = LayoutInflater.from(webUrlsActivity).inflate(R.layout.web_urls_item, null, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.urlView.text = EbkAppGlobal.webUrls[position].name
        // This is the time the row is bound, not the time the address was recorded, so rebinding a
        // row refreshes it.
        holder.timeView.text = TimeUtils.getCurrentDate("MM-dd HH:mm")
        // The page fills name with the address and url with its tag. Tags other than these four
        // leave colors and tag text from a recycled holder unchanged.
        when (EbkAppGlobal.webUrls[position].url) {
            "first" -> {
                holder.urlView.setTextColor(Color.BLUE)
                holder.tagView.text = "首地址"
                holder.tagView.setTextColor(Color.BLUE)
                holder.timeView.setTextColor(Color.BLUE)
            }
            "redirect" -> {
                holder.urlView.setTextColor(Color.GRAY)
                holder.tagView.text = "重定向"
                holder.tagView.setTextColor(Color.GRAY)
                holder.timeView.setTextColor(Color.GRAY)
            }
            "finish" -> {
                holder.urlView.setTextColor(Color.DKGRAY)
                holder.tagView.text = "加载完成"
                holder.tagView.setTextColor(Color.DKGRAY)
                holder.timeView.setTextColor(Color.DKGRAY)
            }
            "fail" -> {
                holder.urlView.setTextColor(Color.RED)
                holder.tagView.text = "加载失败"
                holder.tagView.setTextColor(Color.RED)
                holder.timeView.setTextColor(Color.RED)
            }
        }
        // 长按复制地址到剪切板
        holder.itemView.setOnLongClickListener {
            ToastUtils.show(webUrlsActivity, "已复制到剪切板")
            AppUtils.copyToClipboard(webUrlsActivity, EbkAppGlobal.webUrls[position].name)
            // Returning true consumes the long press.
            true
        }
    }

    class ViewHolder : RecyclerView.ViewHolder {
        val urlView: TextView
        val tagView: TextView
        val timeView: TextView

        /**
         * The views are looked up once per holder. A cast throws if the item layout lacks one of
         * these ids.
         */
        constructor(itemView: View) : super(itemView) {
            urlView = itemView.findViewById<View>(R.id.url) as TextView
            tagView = itemView.findViewById<View>(R.id.url_tag) as TextView
            timeView = itemView.findViewById<View>(R.id.time) as TextView
        }
    }
}
