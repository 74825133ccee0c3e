// Stand-in for MPAndroidChart: not the vendor's code; the enabled flag, text size and text colour of a chart part.
package com.github.mikephil.charting.components;

public abstract class ComponentBase {

    private boolean enabled = true;
    private float textSize = 10f;
    private int textColor = 0xFF000000;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public float getTextSize() {
        return textSize;
    }

    /**
     * Stored as given; MPAndroidChart clamps the size to 6..24 dp and converts it to pixels.
     */
    public void setTextSize(float size) {
        textSize = size;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int color) {
        textColor = color;
    }
}
