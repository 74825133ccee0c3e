/*
 * Shows one article. It reads an article id from the launching intent, requests the article's
 * detail through EbkSender, and on success fills in the title, tag label, submit date, read count
 * and HTML body. The title bar starts with a fixed string and switches to the article title once
 * it loads. Dragging the scroll view also copies the title view's current text into the title bar.
 * The tag label comes from a string array resource, indexed by the ordinal of the article's tag.
 */
package com.ctrip.minotro.aphone.ui.find

import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView

import com.Hotel.EBooking.R
import com.Hotel.MinoTro.sender.EbkSender
import com.Hotel.MinoTro.sender.EbkSenderCallback
import com.Hotel.MinoTro.sender.model.entity.find.ArticleEntity
import com.Hotel.MinoTro.sender.model.response.find.GetArticleDetailResponseType
import com.android.common.app.EbkBaseActivityKtFinal
import com.android.common.app.annotation.EbkAddTitleBar
import com.android.common.app.annotation.EbkContentViewRes
import com.android.common.utils.getStringArrayEx
import com.android.common.view.webkit.HWebView

import common.android.sender.retrofit2.model.IRetResponse

@EbkAddTitleBar
@EbkContentViewRes(R.layout.activity_article_detail)
class ArticleDetailActivity : EbkBaseActivityKtFinal() {
    /**
     * The getter reads the private array each time it is called, so it can be declared before that
     * array's initializer.
     */
    val titlesArray: Array<String> get() = this.titles

    override fun initViews() {
        super.initViews()
        this.titleBar?.setTitle(getString(R.string.find_articleDetail_Title))
        this.loadArticleDetail()
        (this.findViewById(R.id.article_detail_layout_scroll_view) as ScrollView).setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                // Only drag moves refresh the title. Taps and other actions leave the title bar as
                // it is.
                if (event?.action == MotionEvent.ACTION_MOVE)
                    titleBar?.setTitle((findViewById(R.id.article_tv) as TextView).text)

                // The event is not consumed, so the ScrollView still gets it and scrolls as usual.
                return false
            }

        })
    }

    /**
     * Built once, when the activity is constructed. Null entries become empty strings, and a
     * missing array becomes an empty one.
     */
    private val titles: Array<String> = getStringArrayEx(R.array.find_article_tag_array)?.map { it ?: "" }?.toTypedArray() ?: arrayOf()

    private fun loadArticleDetail() {
        // If the intent has no "articleID" extra, an id of 0 is requested.
        val articleID = intent.getLongExtra("articleID", 0)
        EbkSender.getArticleDetailRequestType(activity, articleID, object : EbkSenderCallback<GetArticleDetailResponseType>() {
            override fun onSuccess(context: Context?, response: GetArticleDetailResponseType): Boolean {
                return handleResponse(context, response as GetArticleDetailResponseType)
            }

            fun handleResponse(ctx: Context?, rspObj: GetArticleDetailResponseType): Boolean {
                // Once the activity is finishing or destroyed, the response is dropped so that no
                // views are touched.
                if (isFinishingOrDestroyed)
                    return false

                // If the response has no data, every view keeps its layout default.
                rspObj.data?.let { this@ArticleDetailActivity.showArticle(it) }
                return false
            }

        })
    }

    private fun showArticle(article: ArticleEntity) {
        (findViewById(R.id.article_tv) as TextView).text = article.articleTitle

        // The title bar text is taken from the title view just set, so it matches what the scroll
        // listener copies later.
        this.titleBar?.setTitle((findViewById(R.id.article_tv) as TextView).text)

        (findViewById(R.id.tag) as TextView).text = titles.get(article.articleTag.ordinal)
        (findViewById(R.id.submit_calendar) as TextView).text = article.submitTime?.getFormatterDate(null, "yyyy-MM-dd")
                ?: ""

        val readNumber = article.pvshow
        var layout: LinearLayout? = this.findViewById(R.id.read_number_layout) as LinearLayout?
        layout?.visibility = View.VISIBLE

        // The count is shown as a plain decimal string of pvshow, with no scaling or suffix.
        var textView: TextView? = this.findViewById(R.id.read_number_text) as TextView?
        textView?.text = (article.pvshow).toString()


        val webView = (this.findViewById(R.id.webView) as HWebView)

        webView.settings.setSupportZoom(false)
        webView.settings.displayZoomControls = false
        webView.settings.builtInZoomControls = false
        // The HTML body is loaded with no base URL and no history URL.
        val htmls = article.content

        webView.settings.useWideViewPort = true;
        webView.settings.loadWithOverviewMode = true
        webView.settings.loadWithOverviewMode = true
        webView.settings.useWideViewPort = true
        // Settings take effect in the order they are assigned, so this later value leaves the
        // built-in zoom controls enabled.
        webView.settings.builtInZoomControls = true

        (this.findViewById(R.id.webView) as HWebView).loadDataWithBaseURL(null, htmls, "text/html", "UTF-8", null)
    }

    // Scales the count and abbreviates values of 10000 and more with a "W" suffix.
    private fun formatCount(count: Long): String {
        // For example, a count of 1428 becomes 9999 and prints as "9999". A count of 1429 becomes
        // 10006, which gives 1.0006 and prints as "1.0W". The decimal separator follows the
        // default locale.
        val countmock = count * 7 + 3
        return if (countmock < 10000) {
            "${countmock}"
        } else {
            String.format("%.1f", ((countmock / 10000.0))) + "W"
        }
    }
}
