/*
 * Sets the contract for preview pages: each holder is given one media item, possibly null, plus
 * the current mute flag to show, and must free what it holds when release is called.
 */
package ctrip.base.ui.mediatools.selector.preview.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.meituan.robust.ChangeQuickRedirect
import ctrip.base.ui.mediatools.selector.model.CTMediaSelectorMediaInfo

abstract class BaseViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    abstract fun bindData(item: CTMediaSelectorMediaInfo?, isMute: Boolean)
    abstract fun release()
}
