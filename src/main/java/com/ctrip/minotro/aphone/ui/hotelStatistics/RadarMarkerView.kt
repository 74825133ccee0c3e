/*
 * Shows a highlighted radar-chart entry's y value in a popup marker. The marker is centered
 * horizontally over the touched point and sits 12 pixels above it.
 */
package com.ctrip.minotro.aphone.ui.hotelStatistics

import android.content.Context
import android.widget.TextView
import com.Hotel.MinoTro.R
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.utils.MPPointF

class RadarMarkerView(context: Context?) : MarkerView(context, R.layout.radar_marker_view) {
    private var valueFormatter: (x: Float, y: Float) -> String = { _, y -> y.toInt().toString() }

    override fun getOffset(): MPPointF {
        // Moves left by half the width and up by the height plus 12, so an 80x40 view gets an
        // offset of (-40, -52).
        return MPPointF((-(width / 2)).toFloat(), (-height - 12).toFloat())
    }

    override fun refreshContent(e: Entry?, highlight: Highlight?) {
        findViewById<TextView>(R.id.radarMarkerTv).also {
            // Shows the raw float text, such as "3.0". A null entry leaves the text null.
            it.text = e?.y?.toString()
        }
        super.refreshContent(e, highlight)
    }

    fun setMarkerFormatter(f: (x: Float, y: Float) -> String) {
        valueFormatter = f
    }
}
