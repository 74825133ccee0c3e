package ctrip.android.crnmap.airMap.mapview;

import com.facebook.react.uimanager.LayoutShadowNode;

/**
 * The layout node of the map's marker views: the marker managers measure the native marker view
 * and set the node's width and height from it, so the JS layout takes the marker's real size.
 */
public class SizeReportingShadowNode extends LayoutShadowNode {
}
