/*
 * Shows article entries in a RecyclerView and picks each row's layout from how many pictures the
 * article has. getItemViewType returns that picture count, createHolder inflates a layout for it,
 * and bindItemToHolder fills in the images, view count, title and tag label, and sets the click
 * navigation. Tag labels come from the items table, which is loaded once at construction. Each row
 * of that table holds a display label at index 0 and a tag key at index 1.
 */
package com.ctrip.minotro.aphone.ui.find

import android.content.Context
import android.content.Intent
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.Hotel.MinoTro.R
import com.Hotel.MinoTro.sender.model.entity.find.ArticleEntity
import com.alibaba.android.arouter.launcher.ARouter
import com.android.common.app.EbkBaseRecyclerViewHolder
import com.android.common.app.EbkRecyclerAdapter
import com.android.common.imageloader.PhotoGalleryFactory
import com.android.common.utils.StringUtils
import com.ctrip.minotro.common.storage.Storage

import org.json.JSONArray
import org.json.JSONObject

class ArticleCommonRecyclerAdapter(context: Context?) : EbkRecyclerAdapter(context) {
    val tags = context?.resources?.getStringArray(R.array.find_article_tag_array)
    /**
     * Built while the adapter is constructed. Every cell is read with getString, so a numeric cell
     * such as 0 is stored as "0".
     */
    var items: List<List<String>>? = this.loadItems()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return this.createHolder(parent, viewType)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast only holds for holders made by createHolder. Both bind overloads share one
        // path.
        this.bindItemToHolder(holder as ArticleCommonRecyclerAdapter.ViewHolder, position)
    }

    override fun onBindViewHolder(holder: EbkBaseRecyclerViewHolder?, position: Int) {
        this.bindItemToHolder(holder as ViewHolder, position)
    }

    private fun loadItems(): ArrayList<ArrayList<String>> {
        var json = JSONArray()

        try {
            // If the config lookup throws, or its value is not a JSONArray, the catch branch
            // supplies the default table.
            json = Storage.getEbkConfig("findArticleItems") as JSONArray
        } catch (e: Exception) {
            // The inline default has seven rows. Each row holds a label, a tag key, an image
            // address and a number.
            json = JSONObject("{\"findArticleItems\":[[\"城市热点\",\"Hot_City\",\"https://static.example/ebk/home/tag_new.png\",0],[\"推荐\",\"ALL\",\"\",1],[\"同行分享\",\"PEER_SHARE\",\"https://static.example/ebk/home/tag_hot.png\",0],[\"操作技巧\",\"OPERATE_TECHNIQUE\",\"\",0],[\"收益提升\",\"PROMOTE_PROFIT\",\"\",0],[\"经营管理\",\"MANAGE_BUSINESS\",\"\",0],[\"行业资讯\",\"BUSINESS_NEWS\",\"\",0]]}").getJSONArray("findArticleItems")
        }

        var ret = ArrayList<ArrayList<String>>()

        // The range is empty when the array has zero rows, so an empty config gives an empty
        // table.
        for (i in 0..json.length()-1) {
            var arr = json.getJSONArray(i)
            var item = ArrayList<String>()

            for (j in 0..arr.length()-1) {
                item.add(arr.getString(j))
            }

            ret.add(item)
        }

        return ret
    }

    /**
     * Scans the rows in order and returns the label of the first row whose key equals tag. It
     * returns an empty string when nothing matches, including when tag is null or items is null.
     */
    private fun getTitleForTag(tag: String?): String {
        var ret = ""
        for (i in 0..(this.items?.size ?: 0)-1) {
            var item = this.items?.get(i)
            var type = item?.get(1) ?: ""

            if (type == tag) {
                ret = item?.get(0) ?: ""
                break
            }
        }

        return ret
    }

    /**
     * The index parameter receives the view type, meaning the picture count, not the adapter
     * position.
     */
    fun createHolder(parent: ViewGroup, index: Int): ArticleCommonRecyclerAdapter.ViewHolder {
        return this.inflateViewHolder(index)
    }

    private fun inflateViewHolder(position: Int): ViewHolder {
        var view: View? = null;

        // For example, counts 0, 1 and 2 get the single-image layout, and 3 or more get the
        // multi-picture layout.
        if (position < 3){
            view = View.inflate(context, R.layout.article_common_item, null)
        } else {
            view = View.inflate(context, R.layout.article_common_item_for_multiple_pictures, null)
        }

        var holder = ViewHolder(view)

        return holder
    }

    /**
     * A null entity or a null picture list counts as 0 pictures.
     */
    override fun getItemViewType(position: Int): Int {
        var item = this.getItem(position) as ArticleEntity?
        return item?.picUrls?.size ?: 0
    }

    fun bindItemToHolder(holder: ArticleCommonRecyclerAdapter.ViewHolder, position: Int) {
        // Lets the base adapter bind first, before this adapter sets its own fields.
        super.onBindViewHolder(holder, position)
        val viewType = getItemViewType(position)

        var item = this.getItem(position) as ArticleEntity

        // Count 0 hides the single image. Count 1 shows it. Count 3 loads the three multi-layout
        // images. Any other count changes no image.
        when (viewType) {
            0 -> holder.imageView?.visibility = View.GONE
            1 -> {
                holder.imageView?.visibility = View.VISIBLE
                PhotoGalleryFactory.displayImage(item.picUrls[0], holder.imageView, R.drawable.no_pic)
            }
            3 -> {
                PhotoGalleryFactory.displayImage(item.picUrls[0], holder.multipleHolder.firstImage, R.drawable.no_pic)
                PhotoGalleryFactory.displayImage(item.picUrls[1], holder.multipleHolder.secondImage, R.drawable.no_pic)
                PhotoGalleryFactory.displayImage(item.picUrls[2],holder.multipleHolder.thirdImage, R.drawable.no_pic)
            }
        }


        holder.pvLayout?.visibility = View.VISIBLE
        holder.pvView?.text = item.pvshow.toString()


        holder.titleView?.text = item.articleTitle

        // Maps the article's newTag key to its display label. An empty result hides the whole tag
        // box.
        val tag = this.getTitleForTag(item.newTag)

        if (StringUtils.isEmpty(tag) == true) {
            holder.tagBox?.visibility = View.GONE
        } else {
            holder.tagBox?.visibility = View.VISIBLE
            holder.tagView?.text = tag
        }

        holder.itemView.setOnClickListener {
            // On KitKat and lower, opens the native detail activity with an articleID extra.
            // Otherwise routes to "/web/common" with type, ext and title strings.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT){
                var intent =  Intent(context, ArticleDetailActivity::class.java)
                intent.putExtra("articleID", item?.articleId)
                context.startActivity(intent)
            } else {
                ARouter.getInstance().build("/web/common").withString("type", "article").withString("ext", "" + item?.articleId).withString("title", item?.articleTitle).navigation(context) //启动H5打开文章详情页
            }
        }
    }


    private fun formatCount(count: Long) : String {
        var scale = count * 7L + 3

        return if (scale < 10000) {
            scale.toString()
        } else {
            var string = String.format("%.1f", (scale / 10000.0))
            string + "W"
        }
    }

    /**
     * Each lookup is null when the inflated view lacks that id. multipleHolder is always created,
     * so its images are null when the single-image layout is used.
     */
    class ViewHolder(view: View?) : EbkBaseRecyclerViewHolder(view) {
        val titleView = view?.findViewById<TextView>(R.id.tv_title)
        val tagView = view?.findViewById<TextView>(ctrip.android.imkit.R.id.tag)
        val tagBox = view?.findViewById<LinearLayout>(R.id.tag_box)
        val imageView = view?.findViewById<ImageView>(R.id.article_image)
        val pvLayout = view?.findViewById<View>(R.id.pv)
        val pvView = view?.findViewById<TextView>(R.id.pv_count)
        val multipleHolder = ArticleCommonRecyclerAdapter.ViewHolderForMultiple(view)

    }

    /**
     * Holds the three image slots of the multi-picture layout. It is created from the same view as
     * its parent ViewHolder.
     */
    class ViewHolderForMultiple(view: View?) : EbkBaseRecyclerViewHolder(view) {
        val firstImage = view?.findViewById<ImageView>(R.id.article_image_first)
        val secondImage = view?.findViewById<ImageView>(R.id.article_image_second)
        val thirdImage = view?.findViewById<ImageView>(R.id.article_image_third)



    }
}
