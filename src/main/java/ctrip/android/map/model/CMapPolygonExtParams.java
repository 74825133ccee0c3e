package ctrip.android.map.model;

/** More settings of a drawn polygon: whether its outline is dashed. */
public class CMapPolygonExtParams {
    /**
     * False by default, which means a solid outline.
     */
    public boolean isDashLine;
}
