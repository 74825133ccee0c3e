package ctrip.business.pic.edit.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import ctrip.foundation.util.DeviceUtil;

/**
 * The text editor's row of colors: a round swatch per color, the picked one ringed; picking tells the
 * listener. White is picked at first.
 */
public class CTImageEditTextEditColorSelector extends LinearLayout {

    /**
     * Called on every pick, even when the same color is picked again.
     */
    public interface OnColorSelectedListener {
        void onColorSelected(ColorItemModel colorItemModel);
    }

    /**
     * One color of the row.
     */
    public static class ColorItemModel {
        public final int colorInt;

        public ColorItemModel(int colorInt) {
            this.colorInt = colorInt;
        }
    }

    /**
     * The order matters. Index 0 (white) is the first pick because selectedIndex starts at 0.
     */
    private static final int[] COLORS = {Color.WHITE, Color.BLACK, 0xFFFF3B30, 0xFFFF9500, 0xFFFFCC00, 0xFF4CD964, 0xFF007AFF, 0xFF5856D6};

    private final List<View> swatches = new ArrayList<>();
    private OnColorSelectedListener listener;
    /**
     * Index into COLORS and swatches, which are built in the same order.
     */
    private int selectedIndex;

    public CTImageEditTextEditColorSelector(Context context) {
        this(context, null);
    }

    public CTImageEditTextEditColorSelector(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // Each swatch takes 24 dp plus 8 dp on each side, so 40 dp. The eight swatches need a row
        // of 320 dp.
        int size = DeviceUtil.getPixelFromDip(24);
        int margin = DeviceUtil.getPixelFromDip(8);
        for (int i = 0; i < COLORS.length; i++) {
            final int index = i;
            View swatch = new View(context);
            LayoutParams params = new LayoutParams(size, size);
            params.setMargins(margin, margin, margin, margin);
            // index is copied per pass so each swatch selects its own color rather than the loop's
            // last value.
            swatch.setOnClickListener(v -> select(index));
            addView(swatch, params);
            swatches.add(swatch);
        }
        // Draws the first ring without calling the listener, which is not set yet.
        refresh();
    }

    public void setOnColorSelectedListener(OnColorSelectedListener listener) {
        this.listener = listener;
    }

    private void select(int index) {
        selectedIndex = index;
        refresh();
        if (listener != null) {
            // A new model is made on each pick; the listener gets only the color int.
            listener.onColorSelected(new ColorItemModel(COLORS[index]));
        }
    }

    private void refresh() {
        for (int i = 0; i < swatches.size(); i++) {
            // Every swatch is redrawn: the picked one gets a 3 dp blue ring and the rest a 1 dp
            // gray ring.
            GradientDrawable drawable = new GradientDrawable();
            drawable.setShape(GradientDrawable.OVAL);
            drawable.setColor(COLORS[i]);
            drawable.setStroke(DeviceUtil.getPixelFromDip(i == selectedIndex ? 3 : 1), i == selectedIndex ? 0xFF287DFA : Color.GRAY);
            swatches.get(i).setBackground(drawable);
        }
    }
}
