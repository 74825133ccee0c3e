/*
 * Hosts the album ListView and reports the user's choice through ItemClickCallback. init(list)
 * builds the adapter only on its first call with a non-empty list, so later lists are ignored, but
 * it calls setHidden(false) every time. Tapping a row hides the layout and reports that album;
 * tapping the layout outside the rows hides it and reports null, so the listener must treat null
 * as no choice.
 */
package ctrip.base.ui.mediatools.selector.albums

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.ListView
import ctrip.android.ctmediatools.R
import ctrip.base.ui.mediatools.selector.model.CTMediaSelectorAlbumInfo
import ctrip.base.ui.mediatools.util.setHidden

class AlbumsPopWindow @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {
    /**
     * True only once an adapter has been built; outside code can read it but not set it.
     */
    var isInit: Boolean = false
        private set
    private var mOnItemSelectedListener: ItemClickCallback? = null
    private var mAlbumAdapter: AlbumPopAdapter? = null
    private var mAlbumRecycleView: ListView? = null

    interface ItemClickCallback {
        fun onItemSelected(info: CTMediaSelectorAlbumInfo?)
    }

    fun dismissPopupWindow() {
        this.visibility = View.GONE
    }

    fun init(list: MutableList<CTMediaSelectorAlbumInfo>?) {
        // A null or empty list builds nothing and leaves isInit false, so a later call with data
        // can still set up the list.
        if (!isInit && !list.isNullOrEmpty()) {
            mAlbumAdapter = AlbumPopAdapter(context, list)
            mAlbumRecycleView?.adapter = mAlbumAdapter
            isInit = true
        }
        this.setHidden(false)
    }

    fun setOnItemSelectedListener(onItemSelectedListener: ItemClickCallback?) {
        mOnItemSelectedListener = onItemSelectedListener
    }

    companion object {
        private const val TAG = "AlbumsPopWindow"
    }

    init {
        inflate(context, R.layout.common_media_tools_selector_album, this)
        setBackgroundColor(Color.parseColor("#66000000"))
        orientation = VERTICAL
        mAlbumRecycleView = findViewById(R.id.pic_select_album_recycler)
        mAlbumRecycleView?.setOnItemClickListener { parent, view, position, id ->
            dismissPopupWindow()
            // The safe cast yields null when no adapter exists.
            mOnItemSelectedListener?.onItemSelected(mAlbumAdapter?.getItem(position) as? CTMediaSelectorAlbumInfo)
        }
        // Clicks on the layout itself, not on a list row, count as dismissal with no album chosen.
        setOnClickListener {
            dismissPopupWindow()
            mOnItemSelectedListener?.onItemSelected(null)
        }
    }
}
