package ctrip.business.crn.newmap.model;

import ctrip.android.crnmap.model.Annotation;

import java.util.List;

/** Annotations to add, and the padding and animation of the zoom that fits them with the user's location. */
public class AddMapAnnotationsAndUserLocationParam {
    public List<Annotation> annotationList;
    /**
     * Space kept at the map's edges when zooming to fit.
     */
    public EdgeMap edgePadding;
    public boolean animate;
}
