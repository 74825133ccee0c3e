/*
 * Stand-in for React Native (the app's CRN fork): not the real engine; finds the views under a touch point.
 */
package com.facebook.react.uimanager;

import android.graphics.Matrix;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class TouchTargetHelper {
    /** A view on the path to the touched view. */
    public static class ViewTarget {
        private final View mView;

        ViewTarget(View view) {
            mView = view;
        }

        public View getView() {
            return mView;
        }
    }

    /**
     * The views under (eventX, eventY) in the root's coordinates, the innermost first; viewCoords gets the
     * point in the innermost view's coordinates.
     */
    public static List<ViewTarget> findTargetPathAndCoordinatesForTouch(float eventX, float eventY, ViewGroup viewGroup,
                                                                        float[] viewCoords) {
        List<ViewTarget> path = new ArrayList<>();
        viewCoords[0] = eventX;
        viewCoords[1] = eventY;
        View current = viewGroup;
        while (current != null) {
            path.add(0, new ViewTarget(current));
            if (!(current instanceof ViewGroup)) {
                break;
            }
            ViewGroup group = (ViewGroup) current;
            View hit = null;
            // Unlike React Native, pointer-events and hit slop are ignored; the topmost visible
            // child holding the point wins.
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                if (child.getVisibility() != View.VISIBLE) {
                    continue;
                }
                float[] local = {viewCoords[0] + group.getScrollX() - child.getLeft(),
                        viewCoords[1] + group.getScrollY() - child.getTop()};
                Matrix matrix = child.getMatrix();
                if (!matrix.isIdentity()) {
                    Matrix inverse = new Matrix();
                    matrix.invert(inverse);
                    inverse.mapPoints(local);
                }
                if (local[0] >= 0 && local[0] < child.getWidth() && local[1] >= 0 && local[1] < child.getHeight()) {
                    viewCoords[0] = local[0];
                    viewCoords[1] = local[1];
                    hit = child;
                    break;
                }
            }
            current = hit;
        }
        return path;
    }
}
