// Stand-in for MPAndroidChart: not the vendor's code; a plain view that draws no chart; it keeps its data, axes,
// legend, marker, highlights and selection listener, so the code's own logic runs on them.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.animation.EasingFunction;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

public abstract class Chart<T extends ChartData<?>> extends View {

    private T data;
    private final Description description = new Description();
    private final Legend legend = new Legend();
    protected final XAxis xAxis = new XAxis();
    private IMarker marker;
    private boolean drawMarkers = true;
    private boolean touchEnabled = true;
    private Highlight[] highlighted;
    private OnChartValueSelectedListener selectionListener;

    public Chart(Context context) {
        super(context);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Chart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
        highlighted = null;
        notifyDataSetChanged();
    }

    /** Recomputes the data's ranges. */
    public void notifyDataSetChanged() {
        if (data != null) {
            data.notifyDataChanged();
        }
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public IMarker getMarker() {
        return marker;
    }

    public void setMarker(IMarker marker) {
        this.marker = marker;
    }

    public void setDrawMarkers(boolean enabled) {
        drawMarkers = enabled;
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        selectionListener = listener;
    }

    /** Sets the highlighted values; null clears them. The listener is told when asked. */
    public void highlightValues(Highlight[] highs, boolean callListener) {
        highlighted = highs == null || highs.length == 0 ? null : highs;
        if (callListener && selectionListener != null && highlighted == null) {
            selectionListener.onNothingSelected();
        }
        invalidate();
    }

    /** Nothing is drawn, so there is nothing to animate. */
    public void animateXY(int durationMillisX, int durationMillisY) {
        invalidate();
    }

    public void animateXY(int durationMillisX, int durationMillisY, EasingFunction easing) {
        invalidate();
    }
}
