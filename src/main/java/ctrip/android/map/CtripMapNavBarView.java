package ctrip.android.map;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The title bar a map view can show over its map.
 */
public class CtripMapNavBarView extends FrameLayout {

    public CtripMapNavBarView(Context context) {
        super(context);
    }
}
