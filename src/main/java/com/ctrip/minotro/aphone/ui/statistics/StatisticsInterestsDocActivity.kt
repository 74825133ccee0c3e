/*
 * Builds a fixed, scrollable page of benefit and penalty entries with no external data.
 * initPrepare fills dataList with eight hard-coded items. initViews then swaps the content frame's
 * children for a ScrollView holding a vertical list, inflating one row per entry in list order.
 * Because initViews only reads what initPrepare stored, rows appear only if initPrepare has
 * already run.
 */
package com.ctrip.minotro.aphone.ui.statistics

import androidx.core.content.ContextCompat
import androidx.appcompat.widget.LinearLayoutCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView

import com.Hotel.MinoTro.R
import com.Hotel.MinoTro.sender.model.entity.statistics.StatInterestsItem
import com.android.common.app.EbkBaseActivityKtFinal
import com.android.common.app.annotation.EbkAddTitleBar
import com.android.common.app.annotation.EbkContentViewRes

import java.util.ArrayList

@EbkAddTitleBar
@EbkContentViewRes
class StatisticsInterestsDocActivity : EbkBaseActivityKtFinal() {

    /**
     * Filled by initPrepare and read by initViews, one row per entry in insertion order. The list
     * is never cleared, so a second initPrepare call would append all eight entries again.
     */
    private val dataList = ArrayList<StatInterestsItem>()

    /**
     * [BaseActivity.initPrepare]
     */
    override fun initPrepare() {
        // Base preparation runs before the entries are appended.
        super.initPrepare()
        // One var is reused, but each block assigns it a new item before setting fields, so items
        // already added keep their own values.
        var data = StatInterestsItem("更高推荐指数", R.mipmap.stat_interests_s)
        data.title = "更高推荐指数："
        data.desc = "获得高于基础流量的展示机会。"
        data.conditionTitle = "获得条件："
        data.conditionDesc = "服务等级：S\n服务分：12分及以上"
        dataList.add(data)

        data = StatInterestsItem("免费广告位", R.mipmap.stat_interests_ah)
        data.title = "免费广告位："
        data.desc = "免费获得一期（7天）付费广告宣传。"
        data.conditionTitle = "获得条件："
        data.conditionDesc = "服务等级：A+\n服务分：9分及以上"
        dataList.add(data)

        data = StatInterestsItem("品质认证标签", R.mipmap.stat_interests_a)
        data.title = "品质认证："
        data.desc = "在酒店外网的酒店详情页显示‘品质认证’的标签，促进客人下单。"
        data.conditionTitle = "获得条件："
        data.conditionDesc = "服务等级：A\n服务分：6分及以上"
        dataList.add(data)

        data = StatInterestsItem("个性化推荐", R.mipmap.stat_interests_bh)
        data.title = "个性化推荐："
        data.desc = "获得更多渠道的精准营销资格。"
        data.conditionTitle = "获得条件："
        data.conditionDesc = "服务等级：B+\n服务分：3分及以上（含3分）"
        dataList.add(data)

        data = StatInterestsItem("营销活动推广", R.mipmap.stat_interests_b)
        data.title = "营销活动推广："
        data.desc = "获得营销推广资格，可根据酒店自身情况选择参加。"
        data.conditionTitle = "获得条件："
        data.conditionDesc = "服务等级：B\n服务分：-3分以上"
        dataList.add(data)

        // From here on the entries describe penalties rather than benefits, so conditionTitle
        // carries a different label.
        data = StatInterestsItem("优惠券资格", R.mipmap.stat_interests_c)
        data.title = "优惠券资格处罚："
        data.desc = "不能发放优惠券。\n如改进服务，云途会继续与商家保持良好合作。"
        data.conditionTitle = "处罚条件："
        data.conditionDesc = "服务等级：D，D+，C\n服务分：-6分及以下"
        dataList.add(data)

        data = StatInterestsItem("更多权益", R.mipmap.stat_interests_dh)
        data.title = "更多权益处罚："
        data.desc = "原来享有的金银牌推荐权益暂停。\n如改进服务，云途会继续与商家保持良好合作。"
        data.conditionTitle = "处罚条件："
        data.conditionDesc = "服务等级：D或D+\n服务分：-9分及以下"
        dataList.add(data)

        data = StatInterestsItem("基础权益", R.mipmap.stat_interests_d)
        data.title = "基础权益："
        data.desc = "不向消费者推荐本酒店。\n如改进服务，云途会继续与商家保持良好合作。"
        data.conditionTitle = "处罚条件："
        data.conditionDesc = "服务等级：D\n服务分：-12分及以下"
        dataList.add(data)
    }

    /**
     * [BaseActivity.initViews]
     */
    override fun initViews() {
        // Base view setup runs first; the content built below then replaces whatever it put in the
        // content frame.
        super.initViews()
        val sv = ScrollView(getApplicationContext())
        // Stretches the child to at least the visible height when the rows are shorter than the
        // screen.
        sv.isFillViewport = true

        // Clears the content frame so the ScrollView becomes its only child. If no view has this
        // id, both safe calls are skipped and nothing is shown.
        this.findViewById<FrameLayout>(R.id.content)?.removeAllViews()
        this.findViewById<FrameLayout>(R.id.content)?.addView(sv,
            FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT))

        val ll = LinearLayoutCompat(getApplicationContext())
        // Together with SHOW_DIVIDER_MIDDLE, this puts the divider drawable only between rows, not
        // above the first or below the last.
        ll.dividerDrawable = ContextCompat.getDrawable(getApplicationContext(), R.drawable.divider_line_tran_5dp)
        ll.showDividers = LinearLayoutCompat.SHOW_DIVIDER_MIDDLE
        ll.orientation = LinearLayoutCompat.VERTICAL
        sv.addView(ll, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT))

        // 获取LayoutInflater实例
        val inflater = LayoutInflater.from(getApplicationContext())
        // Each row is inflated with ll as parent but not attached, so its layout params resolve
        // against ll while the explicit addView below controls insertion.
        dataList.forEach {
            val view = inflater?.inflate(R.layout.statistics_interests_doc_item, ll, false)
            view?.findViewById<TextView>(R.id.iconTitleTv)?.text = it.name
            view?.findViewById<ImageView>(R.id.iconImage)?.setImageResource(it.iconResId)
            view?.findViewById<TextView>(R.id.titleTv)?.text = it.title
            view?.findViewById<TextView>(R.id.descTv)?.text = it.desc
            view?.findViewById<TextView>(R.id.conditionTitleTv)?.text = it.conditionTitle
            view?.findViewById<TextView>(R.id.conditionDescTv)?.text = it.conditionDesc
            // A row is added only when inflation returned a view; on null every setter above is
            // skipped through the safe calls.
            if (null != view) {
                ll.addView(view, LinearLayoutCompat.LayoutParams(
                    LinearLayoutCompat.LayoutParams.MATCH_PARENT,
                    LinearLayoutCompat.LayoutParams.WRAP_CONTENT))
            }
        }
    }

}
