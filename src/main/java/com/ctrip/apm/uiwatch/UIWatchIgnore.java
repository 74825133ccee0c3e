package com.ctrip.apm.uiwatch;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks an Activity or Fragment the UI watch leaves alone (white-screen checks are skipped), unless
 * ignore is set to false. Read at run time by Watch.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface UIWatchIgnore {
    /**
     * Kept at RUNTIME because Watch reads it by reflection; false cancels the ignore.
     */
    boolean ignore() default true;
}
