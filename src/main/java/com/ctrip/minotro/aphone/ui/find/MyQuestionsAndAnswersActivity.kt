/*
 * Shows two tabs, questions and answers, each backed by its own MyQuestionCommonFragment in a
 * separate container and switched with show and hide instead of replace. initViews sets up the
 * title bar and asynchronously loads the rule text that opens the rule dialog, then builds the
 * tabs. Tab badges come from the replyCount and acceptCount intent extras. Selecting the answers
 * tab hides its badge.
 */
package com.ctrip.minotro.aphone.ui.find

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.Hotel.MinoTro.R
import com.android.common.app.EbkBaseActivityKtFinal
import com.android.common.app.EbkBaseFragmentKtFinal
import com.android.common.app.annotation.EbkAddTitleBar
import com.android.common.app.annotation.EbkContentViewRes
import com.android.common.utils.StringUtils
import com.android.common.utils.getStringEx
import com.google.android.material.tabs.TabLayout
import ctrip.android.service.mobileconfig.CtripMobileConfigManager
import kotlinx.android.synthetic.main.my_questions_activity.*
import org.json.JSONObject

/**
 * 我的问答
 */
@EbkAddTitleBar
@EbkContentViewRes(R.layout.my_questions_activity)
class MyQuestionsAndAnswersActivity : EbkBaseActivityKtFinal() {

    /**
     * Index of the current tab. It is 0 while the tabs are built, so only the first tab added
     * starts selected.
     */
    private var selectedPosition = 0
    /**
     * Order matters: index 0 is the questions tab and index 1 is the answers tab, and clearReply
     * and clearAccept find their tabs by these positions.
     */
    private val tabTitles = arrayOf(
        getStringEx(R.string.find_MyQuestion_TabQ),
        getStringEx(R.string.find_MyQuestion_TabW)
    )
    private val myQuestionCommonFragment by lazy {
        MyQuestionCommonFragment.newInstance(getStringEx(R.string.find_MyQuestion_TabQ))
    }
    private val myAnswerCommonFragment by lazy {
        MyQuestionCommonFragment.newInstance(getStringEx(R.string.find_MyQuestion_TabW))
    }
    /**
     * Filled in initTabs as each tab is added. The selection listener looks up fragments here by
     * title, so a title must be in the map before its tab is selected.
     */
    private val fragmentsByTitle = mutableMapOf<String, EbkBaseFragmentKtFinal>()

    override fun initViews() {
        super.initViews()
        titleBar?.setTitle(getStringEx(R.string.find_MyQuestion_Title))
        titleBar?.setMenuText(R.string.faq_ruler)

        // 获取规则配置并设置给规则按钮
        CtripMobileConfigManager.getMobileConfigModelByCategoryWhenReady("EbkConfig",
            object : CtripMobileConfigManager.AsyncCtripMobileConfigCallBack {
                // If the config cannot be parsed or has no questionRule key, the exception is
                // swallowed and the rule button gets no click listener.
                override fun getCtripMobileConfigModel(model: CtripMobileConfigManager.CtripMobileConfigModel?) {
                    try {
                        val jsonObject = JSONObject(model?.configContent)
                        val questionRule = jsonObject.getString("questionRule").run {
                            if (StringUtils.isEmpty(this)) ""
                            else this
                        }
                        titleBar?.menuTextView?.setOnClickListener(View.OnClickListener {
                            // Turns literal backslash-n sequences in the config text into real
                            // line breaks for the dialog.
                            FaqRulerDescDialog(this@MyQuestionsAndAnswersActivity, questionRule.replace("\\n", "\n")).show()
                        })
                    } catch (e: Exception) {
                    }
                }
            })

        initTabs()
    }

    /**
     * 初始化tab
     */
    private fun initTabs() {
        val replyCount = intent.getIntExtra("replyCount", 0)
        val acceptCount = intent.getIntExtra("acceptCount", 0)
        // Registered before any tab is added, so adding the first tab with selection on fires
        // onTabSelected and shows its fragment.
        tab_layout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                selectedPosition = tab?.position ?: 0
                val tabTitle = tabTitles[selectedPosition]
                if (tabTitle == getStringEx(R.string.find_MyQuestion_TabW)) clearAccept()
                supportFragmentManager.beginTransaction()
                    .show(fragmentsByTitle[tabTitle]!!)
                    .commit()
                // Hides every other fragment in the map. When the first tab is selected during
                // setup, only its own entry exists, so nothing is hidden.
                fragmentsByTitle.filterKeys { it != tabTitle }.run {
                    for ((key, _) in this) {
                        supportFragmentManager.beginTransaction()
                            .hide(fragmentsByTitle[key]!!)
                            .commit()
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }

            override fun onTabReselected(tab: TabLayout.Tab?) {

            }
        })
        tabTitles.forEachIndexed { index, title ->
            val customHead =
                LayoutInflater.from(this).inflate(R.layout.mine_faq_tablayout_item, null)
            customHead.findViewById<TextView?>(ctrip.android.view.scan.R.id.title_tv)?.text = title
            if (title == getStringEx(R.string.find_MyQuestion_TabQ)) {
                // Attaches the fragment to its container and hides it at once, so it appears only
                // through onTabSelected.
                supportFragmentManager.beginTransaction()
                    .replace(R.id.questions_fragment, myQuestionCommonFragment)
                    .commit()
                supportFragmentManager.beginTransaction()
                    .hide(myQuestionCommonFragment)
                    .commit()
                fragmentsByTitle[title] = myQuestionCommonFragment
                // A count of 0 hides the badge, and counts above 99 are capped, so 150 shows as
                // 99+ while 42 shows as 42.
                if (replyCount == 0) customHead.findViewById<TextView?>(R.id.number_tv)?.visibility =
                    View.GONE
                else {
                    customHead.findViewById<TextView?>(R.id.number_tv)?.visibility = View.VISIBLE
                    customHead.findViewById<TextView?>(R.id.number_tv)?.text =
                        if (replyCount > 99) "99+" else replyCount.toString()
                }
            } else {
                supportFragmentManager.beginTransaction()
                    .replace(R.id.answers_fragment, myAnswerCommonFragment)
                    .commit()
                supportFragmentManager.beginTransaction()
                    .hide(myAnswerCommonFragment)
                    .commit()
                fragmentsByTitle[title] = myAnswerCommonFragment
                if (acceptCount == 0) customHead.findViewById<TextView?>(R.id.number_tv)?.visibility =
                    View.GONE
                else {
                    customHead.findViewById<TextView?>(R.id.number_tv)?.visibility = View.VISIBLE
                    customHead.findViewById<TextView?>(R.id.number_tv)?.text =
                        if (acceptCount > 99) "99+" else acceptCount.toString()
                }
            }
            // The title becomes the tab tag, and the tab is selected only when its index equals
            // selectedPosition.
            tab_layout.addTab(tab_layout.newTab().setCustomView(customHead).setTag(title), index, index == selectedPosition)
        }
    }

    /**
     * 清除采纳数量
     */
    fun clearAccept() {
        // Depends on the answers tab being at index 1, and does nothing if that tab or its badge
        // view is absent.
        tab_layout.getTabAt(1)?.customView?.findViewById<TextView>(R.id.number_tv)?.visibility = View.GONE
    }

    /**
     * 清除回复数量
     */
    fun clearReply() {
        // Hides the questions tab badge at index 0, found by position in the same way as
        // clearAccept.
        tab_layout.getTabAt(0)?.customView?.findViewById<TextView>(R.id.number_tv)?.visibility = View.GONE
    }

}
