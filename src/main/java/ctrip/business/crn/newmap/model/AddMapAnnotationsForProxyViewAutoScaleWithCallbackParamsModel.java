package ctrip.business.crn.newmap.model;

import ctrip.android.crnmap.model.Annotation;

import java.util.List;

/** Annotations to add, and whether the map zooms to fit them. */
public class AddMapAnnotationsForProxyViewAutoScaleWithCallbackParamsModel {
    public List<Annotation> annotationList;
    /**
     * When false, the annotations are added without zooming to fit them.
     */
    public boolean autoScale;
}
