package ctrip.business.crn.newmap.model;

import ctrip.android.crnmap.model.Annotation;

import java.util.List;

/** Annotations to add, and the padding and animation of the zoom that fits them. */
public class AddMapAnnotationsForProxyViewWithPaddingWithCallbackParams {
    public List<Annotation> annotationList;
    /**
     * Space left at the map's edges by the fitting zoom.
     */
    public EdgeMap edgePadding;
    public boolean animate;
}
