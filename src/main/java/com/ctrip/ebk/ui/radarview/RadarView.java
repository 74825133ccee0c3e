package com.ctrip.ebk.ui.radarview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.ctrip.ebk.ui.radarview.util.AnimeUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 雷达图: a web of layers and spokes, one spoke per vertex (each with an optional icon and text
 * outside it), and each RadarData drawn as a polygon over the web. Values run from 0 at the centre
 * to maxValue on the outer layer; added data zooms in from the centre (AnimeUtil).
 */
public class RadarView extends View {
    /**
     * Number of evenly spaced web rings. With radius 100 they sit at 20, 40, 60, 80 and 100.
     */
    private static final int LAYER_COUNT = 5;
    /**
     * Zoom duration passed to AnimeUtil for each data set that is added.
     */
    private static final int ANIME_TIME = 600;

    private final List<RadarData> dataList = new ArrayList<>();
    private final List<Integer> vertexIcons = new ArrayList<>();
    private final List<String> vertexTexts = new ArrayList<>();
    private final Paint webPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dataPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final AnimeUtil animeUtil;
    /**
     * A value at or above maxValue reaches the outer ring; larger values are clipped to it.
     */
    private float maxValue = 5f;

    public RadarView(Context context) {
        this(context, null);
    }

    public RadarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RadarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        webPaint.setStyle(Paint.Style.STROKE);
        webPaint.setColor(Color.parseColor("#DDDDDD"));
        webPaint.setStrokeWidth(dp(1));
        textPaint.setColor(Color.parseColor("#666666"));
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11,
                getResources().getDisplayMetrics()));
        textPaint.setTextAlign(Paint.Align.CENTER);
        animeUtil = new AnimeUtil(this);
    }

    private float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    public void setMaxValue(float maxValue) {
        this.maxValue = maxValue;
        invalidate();
    }

    public void setVertexIconResid(List<Integer> iconIds) {
        vertexIcons.clear();
        if (iconIds != null) {
            vertexIcons.addAll(iconIds);
        }
        invalidate();
    }

    public void setVertexText(List<String> texts) {
        vertexTexts.clear();
        if (texts != null) {
            vertexTexts.addAll(texts);
        }
        invalidate();
    }

    /**
     * Null is ignored. Each call adds another polygon; earlier ones stay until clearRadarData.
     */
    public void addData(RadarData data) {
        if (data == null) {
            return;
        }
        dataList.add(data);
        animeUtil.animate(AnimeUtil.AnimeType.ZOOM, ANIME_TIME, data);
        invalidate();
    }

    public void clearRadarData() {
        dataList.clear();
        invalidate();
    }

    /**
     * The largest of the text count, the icon count and any data set's value count, but at least 3
     * so the web is still a polygon. Example: 5 texts and a 6-value set give 6 spokes.
     */
    private int vertexCount() {
        int count = Math.max(vertexTexts.size(), vertexIcons.size());
        for (RadarData data : dataList) {
            count = Math.max(count, data.getValues().size());
        }
        return Math.max(count, 3);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Without an exact height, the view is 0.8 of its width: 500 px wide gives 400 px high.
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(heightMeasureSpec) : (int) (width * 0.8f);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = vertexCount();
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // Margin kept outside the outer ring for icons and texts. Example: a 500x400 view gives
        // radius min(250, 200) minus 36dp.
        float labelSpace = dp(36);
        float radius = Math.min(cx, cy) - labelSpace;
        // Nothing is drawn when the view cannot fit the label margin.
        if (radius <= 0) {
            return;
        }
        for (int layer = 1; layer <= LAYER_COUNT; layer++) {
            canvas.drawPath(polygon(count, cx, cy, radius * layer / LAYER_COUNT, null), webPaint);
        }
        for (int i = 0; i < count; i++) {
            canvas.drawLine(cx, cy, x(i, count, cx, radius), y(i, count, cy, radius), webPaint);
        }
        for (RadarData data : dataList) {
            Path path = polygon(count, cx, cy, radius, data.getValues());
            dataPaint.setStyle(Paint.Style.FILL);
            dataPaint.setColor(data.getColor());
            // Must follow setColor, which would otherwise overwrite this alpha with the colour's
            // own. Unfilled data gets alpha 0, so only the outline shows.
            dataPaint.setAlpha(data.isFilled() ? 0x66 : 0);
            canvas.drawPath(path, dataPaint);
            dataPaint.setStyle(Paint.Style.STROKE);
            dataPaint.setStrokeWidth(dp(1.5f));
            // lineColor 0 means "not set", so the outline falls back to the fill colour. setColor
            // also restores full colour alpha after the fill pass.
            dataPaint.setColor(data.getLineColor() != 0 ? data.getLineColor() : data.getColor());
            canvas.drawPath(path, dataPaint);
        }
        float iconSize = dp(16);
        for (int i = 0; i < count; i++) {
            // Labels are centred halfway into the margin, with the icon above that point and the
            // text below it.
            float vx = x(i, count, cx, radius + labelSpace / 2);
            float vy = y(i, count, cy, radius + labelSpace / 2);
            if (i < vertexIcons.size()) {
                Bitmap icon = BitmapFactory.decodeResource(getResources(), vertexIcons.get(i));
                if (icon != null) {
                    Bitmap scaled = Bitmap.createScaledBitmap(icon, (int) iconSize, (int) iconSize, true);
                    canvas.drawBitmap(scaled, vx - iconSize / 2, vy - iconSize, null);
                }
            }
            if (i < vertexTexts.size() && vertexTexts.get(i) != null) {
                canvas.drawText(vertexTexts.get(i), vx, vy + textPaint.getTextSize(), textPaint);
            }
        }
    }

    /**
     * With values null every vertex is at the full radius, giving a web ring. Otherwise each
     * vertex is scaled by its value.
     */
    private Path polygon(int count, float cx, float cy, float radius, List<Float> values) {
        Path path = new Path();
        for (int i = 0; i < count; i++) {
            float r = radius;
            if (values != null) {
                // A missing or null value counts as 0 and puts that vertex at the centre.
                float value = i < values.size() && values.get(i) != null ? values.get(i) : 0f;
                // Example: maxValue 5 and value 3 give 0.6 of the radius; value 7 is capped at 1.
                r = radius * Math.min(value / maxValue, 1f);
            }
            float px = x(i, count, cx, r);
            float py = y(i, count, cy, r);
            if (i == 0) {
                path.moveTo(px, py);
            } else {
                path.lineTo(px, py);
            }
        }
        path.close();
        return path;
    }

    // Vertex i of count, starting at the top and going clockwise.
    private static float x(int i, int count, float cx, float r) {
        return (float) (cx + r * Math.sin(2 * Math.PI * i / count));
    }

    private static float y(int i, int count, float cy, float r) {
        // Screen y grows downward, so subtracting cos puts vertex 0 above the centre. With count
        // 4, vertex 1 lands at (cx + r, cy).
        return (float) (cy - r * Math.cos(2 * Math.PI * i / count));
    }
}
