/*
 * Adapts a list of ArticleAdapterViewItem entries for a RecyclerView that mixes three row layouts:
 * a topic row, an adviser row and common article rows. getItemViewType takes each item's position
 * field as its view type, createItemHolder inflates the matching holder, and the
 * EbkBaseRecyclerViewHolder overload of onBindViewHolder fills it by checking the holder's class.
 * The tag table in articleItems is built once at construction, from stored config or an embedded
 * JSON fallback, and is read at bind time to turn an article's tag into a label. Taps navigate
 * through ARouter, SchemeFilter or an explicit Intent.
 */
package com.ctrip.minotro.aphone.ui.find

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.Hotel.MinoTro.R
import com.alibaba.android.arouter.launcher.ARouter
import com.android.common.app.EbkBaseRecyclerViewHolder
import com.android.common.app.EbkRecyclerAdapter
import com.android.common.imageloader.PhotoGalleryFactory
import com.android.common.utils.StringUtils
import com.ctrip.minotro.aphone.router.SchemeFilter
import com.ctrip.minotro.common.storage.Storage

import org.json.JSONArray
import org.json.JSONObject

class ArticleCommonRecyclerAdapterV2(context: Context?) : EbkRecyclerAdapter(context) {
    /**
     * Rows of label, tag, image and flag strings. findTitleByTag reads whatever list this holds at
     * bind time, so replacing it only changes rows bound afterwards.
     */
    var articleItems: List<List<String>>? = loadArticleItems()


    /**
     * RecyclerView entry point: it casts to the library holder type and forwards to the overload
     * below, so every holder must be an EbkBaseRecyclerViewHolder, which all three holder classes
     * are.
     */
    override fun onBindViewHolder(vh: RecyclerView.ViewHolder, i: Int) { onBindViewHolder(vh as EbkBaseRecyclerViewHolder, i) }
    /**
     * Delegates to createItemHolder, which picks the layout from the view type returned by
     * getItemViewType.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = createItemHolder(parent, viewType) as RecyclerView.ViewHolder

    private fun loadArticleItems(): ArrayList<ArrayList<String>> {
        var jsonArray = JSONArray()
        try {
            // If reading the config throws, or returns something that is not a JSONArray so the
            // cast fails, the catch builds the table from the embedded JSON instead.
            jsonArray = Storage.getEbkConfig("findArticleItems") as JSONArray
        } catch (exception: Exception) {
            val jsonObj = JSONObject("{\"findArticleItems\":[[\"城市热点\",\"Hot_City\",\"https://cdn.example/ebk/home/tag_new.png\",0],[\"推荐\",\"ALL\",\"\",1],[\"同行分享\",\"PEER_SHARE\",\"https://cdn.example/ebk/home/tag_hot.png\",0],[\"操作技巧\",\"OPERATE_TECHNIQUE\",\"\",0],[\"收益提升\",\"PROMOTE_PROFIT\",\"\",0],[\"经营管理\",\"MANAGE_BUSINESS\",\"\",0],[\"行业资讯\",\"BUSINESS_NEWS\",\"\",0]]}")
            jsonArray = jsonObj.getJSONArray("findArticleItems")
        }
        var resultList: ArrayList<ArrayList<String>> = arrayListOf()
        var length = jsonArray.length()
        // Each element must itself be a JSONArray, or getJSONArray throws outside the try.
        // getString turns numeric entries into text, so a trailing flag of 0 becomes "0".
        for (i in 0..length - 1) {
            var item = jsonArray.getJSONArray(i)
            var subList: ArrayList<String> = arrayListOf()
            var listLen = item.length()
            for (j in 0..listLen - 1) {
                subList.add(item.getString(j))
            }
            resultList.add(subList)
        }

        return resultList
    }

    /**
     * Builds the same row shape from an embedded table only, without consulting stored config.
     */
    fun getDefaultArticleItems(): ArrayList<ArrayList<String>> {
        val jsonObj = JSONObject("{\"findArticleItems\":[[\"城市热点\",\"Hot_City\",\"http://cdn.example/ebk/home/tag_hot.png\",0],[\"推荐\",\"ALL\",\"\",1],[\"同行分享\",\"PEER_SHARE\",\"https://cdn.example/ebk/home/tag_new.png\",0],[\"操作技巧\",\"OPERATE_TECHNIQUE\",\"\",0],[\"收益提升\",\"PROMOTE_PROFIT\",\"\",0],[\"经营管理\",\"MANAGE_BUSINESS\",\"\",0],[\"行业资讯\",\"BUSINESS_NEWS\",\"\",0]]}")
        var jsonArray = jsonObj.getJSONArray("findArticleItems")

        var resultList: ArrayList<ArrayList<String>> = arrayListOf()
        var length = jsonArray.length()
        for (i in 0..length - 1) {
            var item = jsonArray.getJSONArray(i)
            var subList: ArrayList<String> = arrayListOf()
            var listLen = item.length()
            for (j in 0..listLen - 1) {
                subList.add(item.getString(j))
            }
            resultList.add(subList)
        }

        return resultList
    }

    fun createItemHolder(parent: ViewGroup, viewType: Int): EbkBaseRecyclerViewHolder {
        // View type 0 gives the topic row, 1 gives the adviser row, and any other value falls
        // through to the common article row.
        return when (viewType) {
            0 -> SpecialViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.article_special_item, parent, false))
            1 -> ConsultantViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.article_consultant_item, parent, false))
            else -> ArticleViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.article_common_item_v2, parent, false))
        }
    }

    override fun getItemViewType(position: Int): Int {
        // The item's position field is used directly as the view type, so it must follow the 0 and
        // 1 mapping in createItemHolder.
        var item = getItem(position) as ArticleAdapterViewItem
        return item.position
    }

    override fun onBindViewHolder(holder: EbkBaseRecyclerViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)

        // common
        if (holder is ArticleViewHolder) {

            // Only the first row shows firstTrans. Other rows hide it explicitly because recycled
            // holders may still carry the visible state.
            if (position == 0) {
                holder.firstTrans?.visibility = View.VISIBLE
            } else {
                holder.firstTrans?.visibility = View.GONE
            }

            val item = getItem(position) as ArticleAdapterViewItem
            val model = item.entity

            // A null model or null or empty picUrls gives size 0 and hides the image. Otherwise
            // only the first URL is loaded, with no_pic as placeholder.
            val size = model?.picUrls?.size ?: 0
            if (size > 0) {
                holder.imageView?.visibility = View.VISIBLE
                PhotoGalleryFactory.displayImage(model?.picUrls!![0], holder.imageView, R.drawable.no_pic)
            } else {
                holder.imageView?.visibility = View.GONE
            }

            var pvCount = model.pvshow

            holder.pvBox?.visibility = View.VISIBLE
            // The raw pvshow value is displayed as plain text, without abbreviation.
            holder.pvView?.text = model.pvshow.toString()

            holder.titleView?.text = model?.articleTitle

            var tagContent = model.newTag
            // For example, newTag "PEER_SHARE" matches the table row whose element 1 is that tag
            // and returns its element 0. An unknown tag returns "" and the tag box is hidden.
            var title = findTitleByTag(tagContent)
            if (StringUtils.isEmpty(title)) {
                holder.tagBox?.visibility = View.GONE
            } else {
                holder.tagBox?.visibility = View.VISIBLE
                holder.tagView?.text = title
            }
            holder.itemView?.setOnClickListener { v ->
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
                    val intent = Intent(getContext(), ArticleDetailActivity::class.java)
                    intent.putExtra("articleID", model.articleId)
                    getContext().startActivity(intent)
                } else {
                    ARouter.getInstance().build("/web/common").withString("type", "article")
                            .withString("ext", model.articleId.toString() + "")
                            .withString("title", model.articleTitle)
                            .navigation(getContext())
                }
            }
        }

        // special
        if (holder is SpecialViewHolder) {
            // Needs the adapter's context to be an Activity, or the cast throws when the row is
            // tapped.
            holder.itemView?.setOnClickListener { v ->
                SchemeFilter.navScheme(context as Activity, "/find/articleTopic")
            }
            // The topic row reads specialEntities and shows only the first entry. A null or empty
            // list shows the empty placeholder instead.
            var list = (getItem(position) as ArticleAdapterViewItem).specialEntities
            var size = list?.size ?: 0
            if (size == 0) {
                holder.specialEmpty?.visibility = View.VISIBLE
            } else {
                val model = list?.get(0)
                holder.specialEmpty?.visibility = View.GONE
                holder.specialTitle?.text = model?.title
                PhotoGalleryFactory.displayImage(model?.picture, holder.specialImage, R.drawable.no_pic)

                // The specialId in the scheme falls back to 0 when the first entry or its id is
                // null.
                holder.specialBox?.setOnClickListener { v -> SchemeFilter.navScheme(context as Activity, "/find/articleTopic?specialId=${model?.specialid ?: 0}") }
            }
        }

        // consultant
        if (holder is ConsultantViewHolder) {
            holder.itemView?.setOnClickListener { v ->
                SchemeFilter.navScheme(context as Activity, "/find/goldAdviser")
            }
            var list = (getItem(position) as ArticleAdapterViewItem).specialEntities
            // There are three fixed slots. With two entries, slots 0 and 1 are shown and slot 2 is
            // hidden. Entries beyond the third are ignored.
            for (j in 0..2) {
                if ((list?.size ?: 0) > j) {
                    holder.views[j].layoutView?.visibility = View.VISIBLE
                    holder.views[j].nameView?.text = list?.get(j)?.title ?: ""
                    PhotoGalleryFactory.displayImage(list?.get(j)?.picture, holder.views[j].iconView, R.drawable.no_pic)
                    // The lambda captures this iteration's j, so each slot opens its own entry's
                    // specialId, or 0 if that is null.
                    holder.views[j].layoutView?.setOnClickListener { v ->
                        SchemeFilter.navScheme(context as Activity, "/find/goldAdviser?specialId=${list?.get(j)?.specialid ?: 0}")
                    }
                } else {
                    holder.views[j].layoutView?.visibility = View.GONE
                }
            }
        }

    }

    /**
     * Scans in order and returns element 0 of the first row whose element 1 equals the tag, so
     * among duplicate tags the first wins. A null table gives length 0 and returns "".
     */
    private fun findTitleByTag(tag: String): String {
        var length = articleItems?.size ?: 0

        for (i in 0..length - 1) {
            var item = articleItems?.get(i)
            var tagName = item?.get(1) ?: ""
            if (tagName == tag) {
                return item?.get(0) ?: ""
            }
        }

        return ""
    }



    // Scales the raw count and abbreviates values of 10000 and above with a "W" suffix
    private fun formatViewCount(viewCount: Long): String {
        var value = viewCount * 7 + 3
        return if (value < 10000) {
            value.toString()
        } else {
            val v = String.format("%.1f", value / 10000.0)
            v + "W"
        }
    }

    /**
     * Each lookup yields null when itemView is null or the layout lacks the id. That is why every
     * field is nullable and binding uses safe calls.
     */
    class ArticleViewHolder(itemView: View?) : EbkBaseRecyclerViewHolder(itemView) {
        val titleView: TextView? = itemView?.findViewById(R.id.title)
        val tagBox: View? = itemView?.findViewById(R.id.tag_box)
        val tagView: TextView? = itemView?.findViewById(R.id.tag)
        val imageView: ImageView? = itemView?.findViewById(R.id.article_image)
        val pvBox: View? = itemView?.findViewById(R.id.pv_box)
        val pvView: TextView? = itemView?.findViewById(R.id.pv)
        val firstTrans: View? = itemView?.findViewById(R.id.article_item_first_trans)
    }

    class SpecialViewHolder(itemView: View?) : EbkBaseRecyclerViewHolder(itemView) {
        val specialBox: View? = itemView?.findViewById(R.id.special_box)
        val specialTitle: TextView? = itemView?.findViewById(R.id.special_title)
        val specialImage: ImageView? = itemView?.findViewById(R.id.special_image)
        val specialEmpty: View? = itemView?.findViewById(R.id.special_empty)
    }

    class ConsultantViewHolder(itemView: View?) : EbkBaseRecyclerViewHolder(itemView) {
        /**
         * Slot indices 0 to 2 match the id suffixes and the loop index used when binding advisers.
         */
        val views: ArrayList<ConsultantView> = arrayListOf(
                ConsultantView(itemView?.findViewById(R.id.user_name_0), itemView?.findViewById(R.id.user_icon_0), itemView?.findViewById(R.id.user_layout_0)),
                ConsultantView(itemView?.findViewById(R.id.user_name_1), itemView?.findViewById(R.id.user_icon_1), itemView?.findViewById(R.id.user_layout_1)),
                ConsultantView(itemView?.findViewById(R.id.user_name_2), itemView?.findViewById(R.id.user_icon_2), itemView?.findViewById(R.id.user_layout_2))
        )
    }

    /**
     * One adviser slot: a name, an icon, and the layout whose visibility and click the bind step
     * control.
     */
    class ConsultantView(val nameView: TextView?, val iconView: ImageView?, val layoutView: View?)
}
