package ctrip.android.reactnative.plugins;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a method of a CRNPlugin that pages may call; value is the name they call it by.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface CRNPluginMethod {
    /**
     * Kept at runtime so reflection can find marked methods. The value is the name after the
     * plugin's dot.
     */
    String value();
}
