/*
 * Holds the state for a statistics report screen with three line-chart series: their data sets,
 * labels and colors, the shared X-axis label texts, and the day, week or month filter selection.
 * Filter texts come from string resources when the object is built, and the current filter is
 * compared against those same resources to choose the axis range, label count, label offset and
 * left-axis width.
 */
package com.ctrip.minotro.common.model.view.statistics

import android.graphics.Color
import android.support.annotation.StringRes
import com.Hotel.MinoTro.R
import com.android.common.utils.StringUtils
import com.android.common.app.FEbkBaseApplicationImpl as ApplicationImpl
import com.ctrip.minotro.common.model.view.ViewModelKt
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import java.util.Calendar

class StatisticsReportViewModelKt : ViewModelKt() {

    /*表格与筛选业务常量*/
    public companion object {
        /**
         * currReportType starts at 0, which matches REPORT_TYPE_TRAFFIC.
         */
        public val REPORT_TYPE_TRAFFIC:Int = 0
        public val REPORT_TYPE_BOOKING:Int = 1
        public val REPORT_TYPE_ACTUAL:Int = 2

        public val EXTRA_FILTER_DAY: String = "Extra_Statistics_Filter_Day"
        public val EXTRA_FILTER_WEEK_START: String = "Extra_Statistics_Filter_Week_Start"
        public val EXTRA_FILTER_WEEK_END: String = "Extra_Statistics_Filter_Week_End"
        public val EXTRA_FILTER_MOTH: String = "Extra_Statistics_Filter_Moth"
        public val EXTRA_FILTER_TYPE: String = "Extra_Statistics_Filter_Type"
    }

    //当前选中的报表类型
    public var currReportType:Int = 0

    //三条线各自label文本资源id
    @StringRes
    public var firstLabelResId:Int = -1
    /**
     * The default of -1 marks that no label resource has been assigned yet.
     */
    @StringRes
    public var secondLabelResId:Int = -1
    @StringRes
    public var thirdLabelResId:Int = -1

    //第一条线的配置
    public var firstLineDataSet: LineDataSet?=null
    public var firstLineData:LineData?=null
    //X轴标签文本
    public val lineXValue:ArrayList<String> = ArrayList()

    //高亮颜色及每条线的固定颜色
    public val lineDataHighLightColor = 0
    public val firstLineColor:Int =  Color.parseColor("#FF5DA8FF")
    public val secondLineColor:Int =  Color.parseColor("#FF95D060")
    public val thirdLineColor:Int =  Color.parseColor("#FFE18BBC")

    //第二条线的配置
    public var secondLineDataSet:LineDataSet?=null
    public var secondLineData:LineData?=null

    //第三条线的配置
    public var thirdLineDataSet:LineDataSet?=null
    public var thirdLineData:LineData?=null

    //筛选器内容
    public val filterArr:Array<String> = arrayOf("","","")
    //天筛选的具体日期
    public var filterDay:Calendar? = null
    //周筛选的起始日期跟结束日期
    public var filterDayStart:Calendar? = null
    public var filterDayEnd:Calendar? = null
    //月筛选的具体月份
    public var filterMoth:String?=""
    //当前选中的筛选器内容
    public var currFilter:String = ""
        get() {
            // Blank text falls back to the day filter. For example, setting " " makes the next
            // read store and return the day text.
            if(StringUtils.isNullOrWhiteSpace(field))
                field = filterArr[0] //filterArr[0] 代表默认是按天显示
            return field
        }

    /**
     * This block reads ApplicationImpl.mContext, so that context must be set before the view model
     * is constructed.
     */
    init {
        //filter选项卡文本初始化
        filterArr[0]=(ApplicationImpl.mContext.getString(R.string.stat_rFilterDay))
        filterArr[1]=(ApplicationImpl.mContext.getString(R.string.stat_rFilterWeek))
        filterArr[2]=(ApplicationImpl.mContext.getString(R.string.stat_rFilterMonth))
        currFilter = filterArr[0]
    }

    //最大 X 轴范围：周、月筛选为4，其余为6
    //最大 x 范围会直接影响到 x标签的数量
    public fun getMaxXRange():Float = if(currFilter==ApplicationImpl.mContext.getString(R.string.stat_rFilterWeek)||
            currFilter==ApplicationImpl.mContext.getString(R.string.stat_rFilterMonth))
        /**
         * With the week filter the range is 4, so getLabelCount gives 5. The day filter gives 6
         * and 7 labels.
         */
        4f
    else
        6f

    //x轴标签数量，只需要最大x范围取整数然后+1即可
    public fun getLabelCount():Int = getMaxXRange().toInt()+1

    //x轴标签偏移量，根据具体的筛选条件决定
    public fun getXOffset4Label():Float = when(currFilter){
        // The month filter gets -5. The day filter and any unmatched text fall to 0.
        ApplicationImpl.mContext.getString(R.string.stat_rFilterWeek) -> -14f
        ApplicationImpl.mContext.getString(R.string.stat_rFilterMonth) -> -5f
        else -> 0f
    }

    /**
     * Only the week filter widens the left axis. Month and day both use 30.
     */
    public fun getAxisLeftMinWidth():Float = if(currFilter==ApplicationImpl.mContext.getString(R.string.stat_rFilterWeek))
        45f
    else
        30f
}
