package ctrip.android.reactnative.tools;

import android.content.res.Resources;
import android.view.View;

/**
 * A container's frame before and after a layout change, in dp, for the page's frame-change event.
 */
public class LayoutChangeHelper {

    /**
     * Converts pixels to dp by dividing by density. At density 2.75, left 0 and right 1080 give x
     * 0 and width about 392.7. Widths and heights come from right minus left and bottom minus top.
     */
    public static LayoutChangeItem onLayoutChange(View view, int left, int top, int right, int bottom,
                                                  int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Without a view, the system's density is used.
        float density = view != null ? view.getResources().getDisplayMetrics().density : Resources.getSystem().getDisplayMetrics().density;
        // A zero or negative density becomes 1, which leaves pixels unchanged instead of dividing
        // by zero.
        if (density <= 0) {
            density = 1f;
        }
        return new LayoutChangeItem(left / density, top / density, (right - left) / density, (bottom - top) / density,
                oldLeft / density, oldTop / density, (oldRight - oldLeft) / density, (oldBottom - oldTop) / density);
    }

    public static class LayoutChangeItem {
        private final float x;
        private final float y;
        private final float width;
        private final float height;
        private final float oldX;
        private final float oldY;
        private final float oldWidth;
        private final float oldHeight;

        public LayoutChangeItem(float x, float y, float width, float height, float oldX, float oldY, float oldWidth, float oldHeight) {
            this.x = x;
            this.y = y;
            this.width = width;
            this.height = height;
            this.oldX = oldX;
            this.oldY = oldY;
            this.oldWidth = oldWidth;
            this.oldHeight = oldHeight;
        }

        public float getX() {
            return x;
        }

        public float getY() {
            return y;
        }

        public float getWidth() {
            return width;
        }

        public float getHeight() {
            return height;
        }

        public float getOldX() {
            return oldX;
        }

        public float getOldY() {
            return oldY;
        }

        public float getOldWidth() {
            return oldWidth;
        }

        public float getOldHeight() {
            return oldHeight;
        }

        /** Two items are the same change when the new frames are the same. */
        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof LayoutChangeItem)) {
                return false;
            }
            LayoutChangeItem other = (LayoutChangeItem) o;
            return x == other.x && y == other.y && width == other.width && height == other.height;
        }

        @Override
        public int hashCode() {
            // Only the four new-frame fields, the ones equals compares.
            int result = Float.floatToIntBits(x);
            result = 31 * result + Float.floatToIntBits(y);
            result = 31 * result + Float.floatToIntBits(width);
            result = 31 * result + Float.floatToIntBits(height);
            return result;
        }
    }
}
