/*
 * Builds the question-and-answer screen: a tab strip made from a string array, a floating button
 * that opens AskQuestionActivity, and a search icon. Selecting a tab restyles the tab labels and
 * replaces the child container with a new MyQuestionCommonFragment. That fragment's arguments
 * carry a question tag: tab 0 means no tag, and tab n maps to EbkQuestionTagEnum entry n−1. The
 * listener is registered before the tabs are added, so the final select of tab 0 triggers the
 * first list load.
 */
package com.ctrip.minotro.aphone.ui.find

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.Hotel.MinoTro.R
import com.Hotel.MinoTro.sender.model.entity.find.EbkQuestionTagEnum
import com.android.common.app.EbkBaseFragmentKtFinal
import com.android.common.app.annotation.EbkContentViewRes
import com.android.common.hui.utils.HUIDisplayHelper
import com.ctrip.minotro.aphone.manager.EbkActivityFactory
import com.google.android.material.tabs.TabLayout

@EbkContentViewRes(R.layout.article_fragment)
class QustionsAndAnswersFragment : EbkBaseFragmentKtFinal() {
    /**
     * -1 means no tab is selected yet; getTabAt(-1) returns null, so the first selectTab call only
     * styles the new tab.
     */
    private var currentTab: Int = -1;
    /**
     * Evaluated on first use, once the fragment has a context.
     */
    private val tagNames: Array<String> by lazy {
        context.resources.getStringArray(R.array.find_question_and_answer_tag_array)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupTabs()
        // An application context has no task, so starting an activity from it needs
        // FLAG_ACTIVITY_NEW_TASK.
        requireView().findViewById<ImageView>(R.id.floatingActionBtn).setOnClickListener {
            val intent = Intent(applicationContext, AskQuestionActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK;
            applicationContext.startActivity(intent)
        }
        requireView().findViewById<ImageView>(R.id.search_iv).setOnClickListener {
            EbkActivityFactory.openDiscoverySearch()
        }
    }

    /**
     * Returns false when the index is unchanged, so the caller skips reloading; otherwise it sets
     * the new label to alpha 1 with the title style, dims the previous label to 0.5 with the
     * normal style, and records the index.
     */
    private fun selectTab(tabIndex: Int): Boolean {
        if (tabIndex == currentTab) return false
        val tab = requireView().findViewById<TabLayout>(R.id.tab_layout).getTabAt(currentTab)
        val selectTab = requireView().findViewById<TabLayout>(R.id.tab_layout).getTabAt(tabIndex)
        var textView = selectTab?.customView?.findViewById<TextView>(R.id.text_view);
        textView?.alpha = 1.0F;

        // setTextAppearance(int) exists only from API 23; older devices use the overload that
        // takes a context.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            textView?.setTextAppearance(com.ctrip.ebk.ui.R.style.Text_Title_White)
        } else {
            textView?.setTextAppearance(activity, com.ctrip.ebk.ui.R.style.Text_Title_White);
        }

        textView = tab?.customView?.findViewById<TextView>(R.id.text_view);
        textView?.alpha = 0.5F;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            textView?.setTextAppearance(com.ctrip.ebk.ui.R.style.Text_Normal_White)
        } else {
            textView?.setTextAppearance(activity, com.ctrip.ebk.ui.R.style.Text_Normal_White);
        }
        currentTab = tabIndex
        return true
    }

    private fun setupTabs() {
        requireView().findViewById<TabLayout>(R.id.tab_layout).addOnTabSelectedListener(
            object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    // A null tab is treated as position 0.
                    if (!selectTab((tab?.position ?: 0))) return
                    val fragment =
                        MyQuestionCommonFragment.newInstance(getString(R.string.find_questionsAndAnswers_Title))
                    val bundle = Bundle()
                    // Example: tab 2 passes EbkQuestionTagEnum.values()[1]; tab 0 passes a null
                    // tag. The tag array after the first entry must follow the enum's order, and a
                    // tab index past the enum's size throws.
                    if (currentTab > 0) {
                        bundle.putString(
                            "questionTag",
                            EbkQuestionTagEnum.values()[currentTab - 1].toString()
                        )
                    } else {
                        bundle.putString("questionTag", null)
                    }
                    bundle.putString(
                        "currentFragment",
                        getString(R.string.find_questionsAndAnswers_Title)
                    );
                    fragment.arguments = bundle
                    // Each selection discards the previous list fragment instead of reusing it.
                    childFragmentManager.beginTransaction()
                        .replace(R.id.article_common_layout, fragment).commit()
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                }

                override fun onTabReselected(tab: TabLayout.Tab?) {
                }
            })

        // The string array fixes the tab count and order, and each tab's tag is its label; only
        // the first tab gets 8dp of left padding.
        for ((index, tagName) in tagNames.withIndex()) {
            val tab = requireView().findViewById<TabLayout>(R.id.tab_layout).newTab()
            val view = View.inflate(this.activity, R.layout.find_tab_item, null)
            val textView = view.findViewById<TextView>(R.id.text_view)
            textView.text = tagName
            tab.tag = tagName
            if (index == 0) view.setPadding(HUIDisplayHelper.dp2px(this.activity, 8f), 0, 0, 0)
            tab.customView = view
            requireView().findViewById<TabLayout>(R.id.tab_layout)
                .addTab(tab, index, index == currentTab)
        }
        // Because the listener is already registered, this fires onTabSelected for position 0 and
        // loads the untagged list.
        requireView().findViewById<TabLayout>(R.id.tab_layout).getTabAt(0)?.select()
    }
}
