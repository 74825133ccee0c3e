/*
 * Holds one view, its on-screen rectangle, the rectangles of siblings drawn over it, and a link to
 * its parent's ViewInfo.
 */
package com.ctrip.ibu.localization.tools;

import android.graphics.Rect;
import android.view.View;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.ArrayList;

public class ViewInfo {
    public ArrayList<Rect> coveringRects;
    public Rect rect;
    public View view;
    public ViewInfo parent;

    public ViewInfo() {
        AppMethodBeat.i(23210);
        coveringRects = new ArrayList<>();
        AppMethodBeat.o(23210);
    }


    @Override
    public String toString() {
        AppMethodBeat.i(23213);
        // Reads from view, so view must be set before this is called.
        String sb = "ViewInfo{" + "view=" + view.getContentDescription() +
                ", rect=" + rect + "}";
        AppMethodBeat.o(23213);
        return sb;
    }
}
