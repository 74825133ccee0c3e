/*
 * Does the same job as the line-chart listener, but for a RadarChart, which it holds through a
 * WeakReference so that the listener does not keep the view alive. Each callback first returns if
 * the chart is gone, and otherwise clears the icon of every entry recorded in selectedEntryList.
 * onValueSelected then records the new entry, sets the drawable from getDrawable on it and
 * invalidates the chart. onNothingSelected invalidates the chart and then empties the list.
 */
package com.android.common.utils.chart

import android.graphics.drawable.Drawable

import androidx.core.content.ContextCompat

import com.android.common.app.FEbkBaseApplicationImpl
import com.github.mikephil.charting.charts.RadarChart
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener

import java.lang.ref.WeakReference

open class MyOnRadarChartValueSelectedListener(
    radarChart: RadarChart?,
    private val id: Int,//此参数用于标记绘制何种高亮点
) : OnChartValueSelectedListener {
    private val selectedEntryList = ArrayList<Entry?>()
    private val radarChartWf: WeakReference<RadarChart?> =
        WeakReference(radarChart)

    /**
     * Returns null rather than throwing when id is not a positive resource id or when the drawable
     * cannot be loaded, which leaves the selected entry with no icon.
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
        if (radarChartWf.get() == null) return
        //清除之前的选中点
        if (selectedEntryList.isNotEmpty()) {
            selectedEntryList.forEach {
                if (it != null) {
                    it.icon = null
                }
            }
        }
        //重绘
        radarChartWf.get()?.invalidate()
        //清空现有的选择点集合
        selectedEntryList.clear()
    }

    override fun onValueSelected(e: Entry?, h: Highlight?) {
        if (radarChartWf.get() == null) return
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
        radarChartWf.get()?.invalidate()
    }
}
