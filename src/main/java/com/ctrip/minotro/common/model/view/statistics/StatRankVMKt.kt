/*
 * Holds the chart and list state for the rank statistics screens. There are two line charts, city
 * rank and compared hotel, and each has a nullable data set, nullable chart data, a fixed ARGB
 * line color and its own x-axis label list. The lists of compared-hotel and same-city rank
 * entities are filled elsewhere.
 */
package com.ctrip.minotro.common.model.view.statistics

import android.graphics.Color

import com.Hotel.MinoTro.sender.model.statistics.MyCompareRankEntity
import com.Hotel.MinoTro.sender.model.statistics.MyRankEntity
import com.ctrip.minotro.common.model.view.ViewModelKt
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet

class StatRankVMKt : ViewModelKt() {
    var cityRankLineDataSet: LineDataSet? = null
    var compareHotelLineDataSet: LineDataSet? = null

    val myCompareRankList = ArrayList<MyCompareRankEntity>()

    //一区排名 当前显示的是哪个酒店的排名
    var currMyCompareRankEntity:MyCompareRankEntity? = null

    var cityRankLineData:LineData? = null
    val cityRankLineColor:Int = Color.parseColor("#FF5DA8FF")
    val cityRankXValue = ArrayList<String>()

    var compareHotelLineData:LineData? = null
    val compareHotelLineColor:Int = Color.parseColor("#FFE18BBC")
    val compareHotelXValue = ArrayList<String>()

    /**
     * Copies each entry's hotelname in list order and returns a read-only list; the result is
     * empty when myCompareRankList is empty. The capacity of 10 only sizes the buffer.
     */
    fun getMyCompareRankHotels():List<String>{
        var list = ArrayList<String>(10)
        for (item in myCompareRankList){
            list.add(item.hotelname)
        }
        return list.toList()
    }

    //同城排名
    val myRankList = ArrayList<MyRankEntity>()

}
