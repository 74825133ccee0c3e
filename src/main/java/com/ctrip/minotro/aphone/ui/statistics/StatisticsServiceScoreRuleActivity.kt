/*
 * Shows the service score rules as a scrollable list that is grouped by rule type. initPrepare
 * fills dataList with a fixed set of rule entries. initViews then swaps out the activity's content
 * frame for a ScrollView holding a vertical LinearLayoutCompat. Each entry becomes an inflated
 * row, and a header TextView is added whenever an entry's type differs from the one before it.
 * initViews renders only what dataList holds when it runs, so the entries must be added before it.
 */
package com.ctrip.minotro.aphone.ui.statistics

import android.annotation.SuppressLint
import android.os.Build
import android.support.annotation.RequiresApi
import androidx.core.content.ContextCompat
import androidx.appcompat.widget.LinearLayoutCompat
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ScrollView
import android.widget.TextView

import com.Hotel.MinoTro.R
import com.Hotel.MinoTro.sender.model.entity.statistics.StatServiceScoreRuleItem
import com.android.common.app.EbkBaseActivityKtFinal
import com.android.common.app.annotation.EbkAddTitleBar
import com.android.common.app.annotation.EbkContentViewRes
import com.android.common.utils.UnitConverterUtils

/**
 * 服务分评分规则
 */
@EbkAddTitleBar
@EbkContentViewRes
class StatisticsServiceScoreRuleActivity : EbkBaseActivityKtFinal() {

    /**
     * Rows are grouped only by consecutive equal type values, so entries of one type must stay
     * next to each other or a repeat header will appear.
     */
    private val dataList:ArrayList<StatServiceScoreRuleItem> = ArrayList<StatServiceScoreRuleItem>()

    override fun initPrepare() {
        super.initPrepare()
        // Three entries of the first type are followed by six of the second, so the list shows two
        // headers.
        var item = StatServiceScoreRuleItem("加分项","及时确认率","5分钟内确认订单的比例",">60%+1分\n>90%+2分")
        dataList.add(item);
        item = StatServiceScoreRuleItem("加分项","保留房订单","订单中保留房及Freesale订单的占比",">60%+1分\n>75%+2分\n>90%+3分")
        dataList.add(item);
        item = StatServiceScoreRuleItem("加分项","无缺陷率","每100张订单无缺陷","每100张+1分\n可累加")
        dataList.add(item);
        item = StatServiceScoreRuleItem("减分项","到店无房","每次客人到酒店后无房间产生投诉","每单-6分")
        dataList.add(item);
        item = StatServiceScoreRuleItem("减分项","到店无预订","每次客人到酒店后查无预订产生投诉","每单-2分")
        dataList.add(item);
        item = StatServiceScoreRuleItem("减分项","确认后满房","确认订单后告知订单满房","每单-1分")
        dataList.add(item);
        item = StatServiceScoreRuleItem("减分项","确认后涨价","确认订单后告知订单需涨价","每单-1分")
        dataList.add(item);
        item = StatServiceScoreRuleItem("减分项","虚假点评","通过示例旅行大数据运算判定虚假点评","每个检查周期内发现有虚假点评即扣６分，检查周期为１天至１周不等")
        dataList.add(item);
        item = StatServiceScoreRuleItem("减分项","低价承诺","客人投诉入住价格低于示例旅行的预订价格","每单-6分")
        dataList.add(item);
    }

    @RequiresApi(Build.VERSION_CODES.M)
    @SuppressLint("ResourceAsColor")
    override fun initViews() {
        super.initViews()
        // isFillViewport stretches the child to the viewport height even when there are too few
        // rows to fill the screen.
        var scrollView = ScrollView(applicationContext)
        scrollView.isFillViewport = true
        // Clearing the content frame first stops the scroll view from stacking on top of the
        // inflated content layout; with the safe calls, a missing frame just skips both steps.
        findViewById<FrameLayout>(R.id.content)?.removeAllViews()
        findViewById<FrameLayout>(R.id.content)?.addView(scrollView, FrameLayout.LayoutParams(-1, -1))

        var linearLayout = LinearLayoutCompat(applicationContext)
        linearLayout.setPadding(0, UnitConverterUtils.dip2px(applicationContext, 5.0F),0,0);
        linearLayout.setDividerDrawable(ContextCompat.getDrawable(applicationContext, R.drawable.divider_line_tran_5dp));
        // SHOW_DIVIDER_MIDDLE draws the 5dp divider only between children, never above the first
        // header or below the last row.
        linearLayout.showDividers = LinearLayoutCompat.SHOW_DIVIDER_MIDDLE;
        linearLayout.orientation = LinearLayoutCompat.VERTICAL;
        scrollView.addView(linearLayout, FrameLayout.LayoutParams(-1, -1))

        // Starting from null means the first entry always gets a header, because every type here
        // is a non-null string.
        var currType: String? = null
        var inflater = LayoutInflater.from(applicationContext)
        for (item in dataList){
            // Worked case: entries 1 and 4 start new types, so the layout ends up with 2 headers
            // plus 9 rows, which is 11 children.
            if(item.type != currType){
                val typeTv = TextView(applicationContext)
                // -1 is MATCH_PARENT; the 34dp height is converted to pixels for the current
                // screen density.
                val typeParams = LinearLayoutCompat.LayoutParams(-1, UnitConverterUtils.dip2px(applicationContext, 34.0F))
                typeTv.setPadding(UnitConverterUtils.dip2px(applicationContext, 16.0F),0,0,0);
                typeTv.setTextColor(ContextCompat.getColor(applicationContext, R.color.textColorGrayDark))
                typeTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14F)
                typeTv.gravity = Gravity.CENTER_VERTICAL;
                typeTv.text = item.type
                linearLayout.addView(typeTv, typeParams)
            }
            // attachToRoot is false, so the row is attached below with a MATCH_PARENT width and a
            // WRAP_CONTENT (-2) height.
            val view = inflater?.inflate(R.layout.statistics_service_score_rule_item, linearLayout, false)
            view?.findViewById<TextView>(R.id.descTv)?.setText(item.desc)
            view?.findViewById<TextView>(R.id.titleTv)?.setText(item.name)
            view?.findViewById<TextView>(R.id.ruleDescTv)?.setText(item.ruleDesc)
            view?.let { linearLayout.addView(it,LinearLayoutCompat.LayoutParams(-1,-2)) }

            // This runs after the row is added, so the next entry is compared against this one's
            // type.
            currType = item.type;
        }
    }

}
