/*
 * Implements a line-chart selection listener that puts a drawable icon on the tapped entry and
 * removes the icon from entries selected earlier. The chart is held through a WeakReference, so
 * both callbacks return early once it has been collected. Otherwise each callback nulls the icon
 * of every entry in selectedEntryList and then calls invalidate so the chart redraws.
 * onValueSelected also adds the new entry to the list and gives it the icon from getDrawable,
 * while onNothingSelected empties the list.
 */
package com.android.common.utils.chart

import android.graphics.drawable.Drawable

import androidx.core.content.ContextCompat

import com.android.common.app.FEbkBaseApplicationImpl
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener

import java.lang.ref.WeakReference

open class MyOnChartValueSelectedListener(
    lineChart: LineChart?,
    private val id: Int,//此参数用于标记绘制何种高亮点
) : OnChartValueSelectedListener {
    private val selectedEntryList = ArrayList<Entry?>()
    private val lineChartWf: WeakReference<LineChart?> =
        WeakReference(lineChart)

    /**
     * Resolves id as a drawable resource through the application context. It returns null when id
     * is zero or below, or when the lookup throws, so the entry is simply left without an icon.
     */
    fun getDrawable(): Drawable? {
        return try {
            if (id != -1 && id > 0) {
                ContextCompat.getDrawable(FEbkBaseApplicationImpl.mContext, id)
            } else null
        } catch (e: Exception) {
            null
        }
    }

    override fun onNothingSelected() {
        if (lineChartWf.get() == null) return
        //清除之前的选中点
        if (selectedEntryList.isNotEmpty()) {
            selectedEntryList.forEach {
                if (it != null) {
                    it.icon = null
                }
            }
        }
        //重绘
        lineChartWf.get()?.invalidate()
        //清空现有的选择点集合
        selectedEntryList.clear()
    }

    override fun onValueSelected(e: Entry?, h: Highlight?) {
        if (lineChartWf.get() == null) return
        //清除之前的选中点
        if (selectedEntryList.isNotEmpty()) {
            selectedEntryList.forEach {
                if (it != null) {
                    it.icon = null
                }
            }
        }
        //添加到集合中
        selectedEntryList.add(e)
        //添加Icon
        if (id != -1 && id > 0 && e != null) {
            e.icon = getDrawable()
        }
        //重绘
        lineChartWf.get()?.invalidate()
    }
}
