package ctrip.business.crn.newmap.model;

import ctrip.android.crnmap.model.Annotation;

/** An annotation to update, matched by its identify. */
public class UpdateAnnotationParams {
    /**
     * Left null until set, and a null annotation has no identify to match.
     */
    public Annotation annotation;
}
