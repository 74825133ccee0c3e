/*
 * Shows a row of article category tabs and swaps a child fragment under them to match the selected
 * tab. onViewCreated fills tabItems from stored config or a built-in JSON fallback, then setupTabs
 * registers the selection listener and asks the server for hot activities. The request callbacks
 * may drop the hot-city entry from tabItems, and onComplete turns whatever entries remain into
 * TabLayout tabs and selects the flagged one, which fires the listener. selectTab and the listener
 * share selectedIndex, so a tab's styling and its child fragment change only when the index
 * actually changes.
 */
package com.ctrip.minotro.aphone.ui.find

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.Hotel.MinoTro.R
import com.Hotel.MinoTro.sender.EbkSender
import com.Hotel.MinoTro.sender.EbkSenderCallback
import com.Hotel.MinoTro.sender.model.GetHotActivityRequestType
import com.Hotel.MinoTro.sender.model.GetHotActivityResponseType
import com.android.common.app.EbkBaseFragmentKtFinal
import com.android.common.app.annotation.EbkContentViewRes
import com.android.common.hui.utils.HUIDisplayHelper
import com.android.common.universalimageloader.AsyncImageView
import com.android.common.utils.StringUtils
import com.ctrip.minotro.aphone.manager.EbkAppGlobal
import com.ctrip.minotro.common.storage.Storage
import com.google.android.material.tabs.TabLayout
import common.android.sender.retrofit2.RetApiException
import common.android.sender.retrofit2.model.IRetResponse
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Hosts the tab bar and the article_common_layout container that each selected tab fills with its
 * own child fragment.
 */
@EbkContentViewRes(R.layout.article_fragment)
class ArticleFragment : EbkBaseFragmentKtFinal() {

    /**
     * tabItems must be loaded before setupTabs, because the request callbacks started there read
     * and prune it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 基础数据
        tabItems = loadTabItems()

        setupTabs()

        // 隐藏悬浮按钮和搜索图标
        requireView().findViewById<ImageView>(R.id.floatingActionBtn).visibility = View.GONE
        requireView().findViewById<ImageView>(R.id.search_iv).visibility = View.GONE
    }

    /**
     * Each inner list is one tab: title, tag, cover image URL and a selected flag, in that order;
     * callers index these positions directly.
     */
    var tabItems: ArrayList<ArrayList<String>>? = null
    /**
     * Returns the parsed entries without assigning them, so the caller stores the result in
     * tabItems.
     */
    fun loadTabItems(): ArrayList<ArrayList<String>> {
        var items = JSONArray()
        try {
            // Any failure here, whether the config is absent, is null or is not a JSONArray, falls
            // through to the built-in defaults.
            items = Storage.getEbkConfig("findArticleItems") as JSONArray
        } catch (ex: Exception) {
            // The fallback JSON is a constant, so this parse is expected to succeed.
            val json = JSONObject(defaultTabsJson)
            items = json.getJSONArray("findArticleItems")
        }
        val tabItems = ArrayList<ArrayList<String>>()
        for (i in 0 until items.length()) {
            val item = items.getJSONArray(i)
            val tabItem = ArrayList<String>()
            for (j in 0 until item.length()) {
                // getString coerces non-string values, so the numeric flag 1 in the JSON becomes
                // the string "1" that onComplete compares against.
                tabItem.add(item.getString(j))
            }
            tabItems.add(tabItem)
        }
        return tabItems
    }

    /**
     * Overwrites tabItems with the preset list instead of returning it; a malformed entry throws
     * JSONException to the caller.
     */
    @Throws(JSONException::class)
    fun loadDefaultTabItems() {
        val json = JSONObject(presetTabsJson)
        val items = json.getJSONArray("findArticleItems")
        val tabItems = ArrayList<ArrayList<String>>()
        for (i in 0 until items.length()) {
            val item = items.getJSONArray(i)
            val tabItem = ArrayList<String>()
            for (j in 0 until item.length()) {
                tabItem.add(item.getString(j))
            }
            tabItems.add(tabItem)
        }
        this.tabItems = tabItems
    }

    /**
     * Starts at -1 so that the first real selection differs from it and is never treated as a
     * repeat.
     */
    private var selectedIndex: Int = -1
    /**
     * Returns false when the index is already selected, which lets the listener skip rebuilding
     * the child fragment. Otherwise it brightens the new tab's text, dims the old one and records
     * the index.
     */
    private fun selectTab(index: Int): Boolean {
        if (index == selectedIndex) return false
        val oldTabLayout = requireView().findViewById<TabLayout>(R.id.tab_layout)
        // With selectedIndex at -1 the TabLayout has no tab there and returns null, so only the
        // new tab is styled on the first call.
        val oldTab = oldTabLayout.getTabAt(selectedIndex)

        val newTabLayout = requireView().findViewById<TabLayout>(R.id.tab_layout)
        val newTab = newTabLayout.getTabAt(index)
        newTab?.customView?.findViewById<TextView>(R.id.text_view)?.let {
            it.alpha = 1.0f
            // The context-free setTextAppearance exists only from API 23, so older devices use the
            // deprecated overload that takes the activity.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                it.setTextAppearance(com.ctrip.ebk.ui.R.style.Text_Title_White)
            } else {
                @Suppress("DEPRECATION")
                it.setTextAppearance(activity, com.ctrip.ebk.ui.R.style.Text_Title_White)
            }
        }
        oldTab?.customView?.findViewById<TextView>(R.id.text_view)?.let {
            it.alpha = 0.5f
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                it.setTextAppearance(com.ctrip.ebk.ui.R.style.Text_Normal_White)
            } else {
                @Suppress("DEPRECATION")
                it.setTextAppearance(activity, com.ctrip.ebk.ui.R.style.Text_Normal_White)
            }
        }
        selectedIndex = index
        return true
    }

    /**
     * Adds no tabs itself; tabs appear only once the hot-activity request finishes and onComplete
     * builds them from tabItems.
     */
    private fun setupTabs() {
        val tabLayout = requireView().findViewById<TabLayout>(R.id.tab_layout)
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // A null tab is treated as position 0; if that position is already selected,
                // nothing is replaced.
                if (!selectTab(tab?.position ?: 0)) return
                val articleTag = tab?.tag?.toString()

                // The tag set in onComplete picks the child fragment type, and both types receive
                // the same tag under the "articleTag" argument.
                if (tab?.tag == "Hot_City") {
                    EbkAppGlobal.ubtTriggerClick(R.string.htl_ebk_app_city_hotspot_click, true)
                    val hotCityFragment = HotCityFragment()
                    val bundle = Bundle()
                    bundle.putString("articleTag", articleTag)
                    hotCityFragment.arguments = bundle
                    childFragmentManager.beginTransaction()
                        .replace(R.id.article_common_layout, hotCityFragment).commit()
                } else {
                    val articleCommonFragment = ArticleCommonFragment()
                    val bundle = Bundle()
                    bundle.putString("articleTag", articleTag)
                    articleCommonFragment.arguments = bundle
                    childFragmentManager.beginTransaction()
                        .replace(R.id.article_common_layout, articleCommonFragment).commit()
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }

            override fun onTabReselected(tab: TabLayout.Tab?) {

            }
        })

        // get hotcity data
        val getHotActivity = GetHotActivityRequestType(
            0,
            20,
            1
        )
        // The response decides whether the hot-city tab stays, so tab creation is deferred to this
        // callback.
        EbkSender.getFindHotActivity(
            applicationContext,
            getHotActivity,
            object : EbkSenderCallback<GetHotActivityResponseType>() {
                // Returning false here, as both exits of handleHotActivities do, leaves any
                // further handling to the callback base class.
                override fun onSuccess(context: Context?, response: GetHotActivityResponseType): Boolean {
                    return handleHotActivities(context, response as GetHotActivityResponseType)
                }

                private fun handleHotActivities(
                    context: Context?,
                    rspObj: GetHotActivityResponseType
                ): Boolean {
                    // A non-empty activity list keeps every tab; only a null or empty list reaches
                    // the removal below.
                    if (rspObj.hotActivityLists != null && rspObj.hotActivityLists?.size != 0) {
                        return false
                    }
                    // 没有热点活动时移除城市热点标签
                    if ((tabItems?.size ?: 0) > 0) {
                        // Only the first entry is checked, so a Hot_City entry at any other
                        // position is kept even when there are no activities.
                        val hotActivityTag = tabItems?.get(0)?.get(1)
                        if (hotActivityTag == "Hot_City") {
                            tabItems?.removeAt(0)
                        }
                    }
                    return false
                }

                // On failure the first entry is removed whatever its tag, so a stored config that
                // does not start with Hot_City loses a different tab.
                override fun onFail(context: Context?, e: RetApiException?): Boolean {
                    if ((tabItems?.size ?: 0) > 0) {
                        tabItems?.removeAt(0)
                    }
                    return super.onFail(context, e)
                }

                // Builds tabs from tabItems as they stand when this runs, so removals already made
                // in onSuccess or onFail decide which tabs appear.
                override fun onComplete(context: Context?): Boolean {
                    val tabItemsSize = tabItems?.size ?: 0
                    var selIndex = 0
                    // Each entry needs at least four elements; get on a shorter list throws rather
                    // than yielding null.
                    for (i in 0 until tabItemsSize) {
                        val strTitle = tabItems?.get(i)?.get(0) ?: ""
                        val strTag = tabItems?.get(i)?.get(1) ?: ""
                        val strImageUrl = tabItems?.get(i)?.get(2) ?: ""
                        val strSelected = tabItems?.get(i)?.get(3) ?: ""
                        // The last entry flagged "1" wins. With the defaults, "推荐" sits at index
                        // 1, or at index 0 once Hot_City is removed.
                        if (strSelected == "1") {
                            selIndex = i
                        }
                        // If the fragment's view is already gone, no tab is created and this entry
                        // is skipped.
                        val tab = this@ArticleFragment.view?.findViewById<TabLayout>(R.id.tab_layout)?.newTab()
                        tab?.let {
                            @SuppressLint("InflateParams")
                            var customView = View.inflate(activity, R.layout.find_tab_item, null)

                            val tabTitleView = customView.findViewById<TextView>(R.id.text_view)
                            val tabCoverView =
                                customView.findViewById<AsyncImageView>(R.id.image_view)
                            tabTitleView.text = strTitle
                            tab.tag = strTag
                            // Only the first tab gets an 8dp left inset, taken from whichever
                            // entry ends up at index 0.
                            if (i == 0) {
                                customView.setPadding(HUIDisplayHelper.dp2px(activity, 8f), 0, 0, 0)
                            }
                            // The cover image view is shown only for entries with a non-empty URL;
                            // otherwise it keeps the layout's own visibility.
                            if (!StringUtils.isEmpty(strImageUrl)) {
                                tabCoverView.visibility = View.VISIBLE
                                tabCoverView.setImageUrl(strImageUrl)
                            }

                            tab.customView = customView
                            // selectedIndex is usually still -1 here, so no tab is selected while
                            // adding, and the listener does not fire until the explicit select
                            // below.
                            this@ArticleFragment.view?.findViewById<TabLayout>(R.id.tab_layout)
                                ?.addTab(tab, i, i == selectedIndex)
                        }
                    }
                    // Selecting here fires onTabSelected, which styles the tab and places the
                    // first child fragment; without it the container stays empty.
                    this@ArticleFragment.view?.findViewById<TabLayout>(R.id.tab_layout)?.getTabAt(selIndex)
                        ?.select()

                    return super.onComplete(context)
                }
            })

    }

    /**
     * Each JSON entry is an array of title, tag, image URL and selected flag, matching what
     * loadTabItems and onComplete read by position.
     */
    companion object {
        /**
         * Used by loadTabItems whenever the stored config cannot be read as a JSONArray.
         */
        private val defaultTabsJson = """
            {
                "findArticleItems": [
                  [
                    "城市热点",
                    "Hot_City",
                    "https://pages.app.example/ebk/home/tag_new.png",
                    0
                  ],
                  [
                    "推荐",
                    "ALL",
                    "",
                    1
                  ],
                  [
                    "同行分享",
                    "PEER_SHARE",
                    "https://pages.app.example/ebk/home/tag_hot.png",
                    0
                  ],
                  [
                    "操作技巧",
                    "OPERATE_TECHNIQUE",
                    "",
                    0
                  ],
                  [
                    "收益提升",
                    "PROMOTE_PROFIT",
                    "",
                    0
                  ],
                  [
                    "经营管理",
                    "MANAGE_BUSINESS",
                    "",
                    0
                  ],
                  [
                    "行业资讯",
                    "BUSINESS_NEWS",
                    "",
                    0
                  ]
                ]
            }
            """.trimIndent()

        /**
         * Parsed only by loadDefaultTabItems; it has the same tags and order as defaultTabsJson
         * but uses different image URLs for the first and third entries.
         */
        private val presetTabsJson = """
            {
                "findArticleItems": [
                  [
                    "城市热点",
                    "Hot_City",
                    "http://pages.app.example/ebk/home/tag_hot.png",
                    0
                  ],
                  [
                    "推荐",
                    "ALL",
                    "",
                    1
                  ],
                  [
                    "同行分享",
                    "PEER_SHARE",
                    "https://pages.app.example/ebk/home/tag_new.png",
                    0
                  ],
                  [
                    "操作技巧",
                    "OPERATE_TECHNIQUE",
                    "",
                    0
                  ],
                  [
                    "收益提升",
                    "PROMOTE_PROFIT",
                    "",
                    0
                  ],
                  [
                    "经营管理",
                    "MANAGE_BUSINESS",
                    "",
                    0
                  ],
                  [
                    "行业资讯",
                    "BUSINESS_NEWS",
                    "",
                    0
                  ]
                ]
            }
            """.trimIndent()
    }
}
