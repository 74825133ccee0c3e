/*
 * Snapshots a view tree to decide which views are not covered by sibling views drawn above them.
 * buildViewInfoLayers walks the tree breadth first and groups each ViewGroup's children, with
 * their on-screen rectangles, into one layer. linkViewInfos must then run on those layers to fill
 * each ViewInfo's covering rectangles and parent link. filterVisibleViews finally keeps the views
 * whose rectangle meets no covering rectangle of their own or of any ancestor; without the linking
 * step every view is reported visible.
 */
package com.ctrip.ibu.localization.tools;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.Queue;

public class ViewCanaryUtil {

    /**
     * The root itself gets no ViewInfo, only its descendants do, and a ViewGroup with no children
     * adds no layer; for a root holding A and group B, where B holds C, the result is [[A, B],
     * [C]].
     */
    public static ArrayList<ArrayList<ViewInfo>> buildViewInfoLayers(ViewGroup rootView) {
        AppMethodBeat.i(23186);
        ArrayList<ArrayList<ViewInfo>> infolayers = new ArrayList<>();
        Queue<View> queue = new LinkedList<>();
        queue.add(rootView);

        while (!queue.isEmpty()) {
            View view = queue.poll();
            if (view instanceof ViewGroup) {
                ArrayList<ViewInfo> currentLayer = new ArrayList<>();
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    ViewInfo viewInfo = new ViewInfo();
                    viewInfo.view = group.getChildAt(i);
                    Rect r = new Rect();
                    computeScreenRect(viewInfo.view, r);
                    viewInfo.rect = r;
                    currentLayer.add(viewInfo);
                    View child = viewInfo.view;
                    if (child instanceof ViewGroup) {
                        // Only ViewGroups are queued, because a leaf has no children to turn into
                        // a layer.
                        queue.add(child);
                    }
                }

                if (currentLayer.size() > 0) {
                    infolayers.add(currentLayer);
                }
            } else {
                ArrayList<ViewInfo> currentLayer = new ArrayList<>();
                ViewInfo viewInfo = new ViewInfo();
                viewInfo.view = view;
                Rect r = new Rect();
                computeScreenRect(viewInfo.view, r);
                viewInfo.rect = r;
                currentLayer.add(viewInfo);

                infolayers.add(currentLayer);
            }
        }
        AppMethodBeat.o(23186);
        return infolayers;
    }

    public static ArrayList<ViewInfo> filterVisibleViews(ArrayList<ArrayList<ViewInfo>> layers) {
        AppMethodBeat.i(23202);

        ArrayList<ViewInfo> allViews = new ArrayList<>();
        for (int i = 0; i < layers.size(); i++) {
            allViews.addAll(layers.get(i));
        }

        ArrayList<ViewInfo> visibleViews = new ArrayList<>();
        for (int i = 0; i < allViews.size(); i++) {
            ViewInfo view = allViews.get(i);
            Rect rect = view.rect;
            boolean isVisible = true;
            ViewInfo temp = view;
            while (temp != null) {
                // Covering rectangles are gathered from the view and from every ancestor, so a
                // view lying under an upper sibling of its parent is hidden too.
                for (int j = 0; j < temp.coveringRects.size(); j++) {
                    Rect candidate = temp.coveringRects.get(j);
                    if (intersects(rect, candidate)) {
                        isVisible = false;
                    }
                }
                temp = temp.parent;
            }

            if (isVisible) {
                visibleViews.add(allViews.get(i));
            }
        }
        AppMethodBeat.o(23202);
        return visibleViews;
    }

    private static void computeScreenRect(View view, Rect r) {
        AppMethodBeat.i(23205);
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        r.left = location[0];
        r.top = location[1];
        // A location of (30, 100) with width 50 and height 20 gives left 30, top 100, right 80,
        // bottom 120.
        r.bottom = r.top + view.getHeight();
        r.right = r.left + view.getWidth();
        AppMethodBeat.o(23205);
    }

    public static boolean intersects(Rect thisRect, Rect testRect) {
        // Strict comparisons mean rectangles that only share an edge do not intersect: right 10
        // against left 10 fails the first test.
        return thisRect.right > testRect.left && thisRect.top < testRect.bottom &&
                thisRect.left < testRect.right && thisRect.bottom > testRect.top;
    }


    //遍历所有的控件，分析其之间的关系
    //1，通过父子关系来，标识其之间的link关系
    //2，分析每个page的view层级关系
    //否则，后面无法正常执行
    public static void linkViewInfos(ArrayList<ArrayList<ViewInfo>> viewLayers) {
        AppMethodBeat.i(23194);
        ArrayList<ViewInfo> allViews = new ArrayList<>();
        for (int i = 0; i < viewLayers.size(); i++) {
            allViews.addAll(viewLayers.get(i));
            // Each layer lists one parent's children in child order, and a later child draws over
            // earlier ones, so every shown child with nonzero alpha adds its rectangle to all
            // siblings before it; for [A, B, C], A gets B and C, and B gets C.
            for (int j = 1; j < viewLayers.get(i).size(); j++) {
                for (int k = j - 1; k >= 0; k--) {
                    ViewInfo upperInfo = viewLayers.get(i).get(j);
                    if (upperInfo.view.isShown() && upperInfo.view.getAlpha() != 0) {
                        viewLayers.get(i).get(k).coveringRects.add(upperInfo.rect);
                    }
                }
            }
        }

        for (int i = 0; i < allViews.size(); i++) {
            ViewInfo childInfo = allViews.get(i);
            for (int j = 0; j < allViews.size(); j++) {
                ViewInfo parentInfo = allViews.get(j);
                // Parent links are found by comparing every pair, so the cost is quadratic in the
                // number of views; children of the root find no ViewInfo for it and keep a null
                // parent, which ends the ancestor walk.
                if (childInfo.view.getParent() == parentInfo.view) {
                    childInfo.parent = parentInfo;
                }
            }
        }
        AppMethodBeat.o(23194);
    }
}
