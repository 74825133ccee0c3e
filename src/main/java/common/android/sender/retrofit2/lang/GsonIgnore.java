/*
 * Runtime-retained annotation for fields, carrying two boolean flags that both default to true; it
 * declares no behavior itself.
 */
package common.android.sender.retrofit2.lang;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface GsonIgnore {

    boolean ignoreDeserialize() default true;

    boolean ignoreSerialize() default true;
}
