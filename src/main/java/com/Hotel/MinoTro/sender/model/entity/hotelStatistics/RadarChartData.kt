/*
 * Groups the MPAndroidChart parts of one radar chart: one RadarDataSet, a list of IRadarDataSet
 * entries and a RadarData object.
 */
package com.Hotel.MinoTro.sender.model.entity.hotelStatistics

import com.github.mikephil.charting.data.RadarData
import com.github.mikephil.charting.data.RadarDataSet
import com.github.mikephil.charting.interfaces.datasets.IRadarDataSet

import java.util.ArrayList

data class RadarChartData(
    val radarDataSet: RadarDataSet,
    val iRadarDataSet: ArrayList<IRadarDataSet>,
    val radarData: RadarData
)
