package com.android.common.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import java.lang.reflect.Field;

/**
 * Resource look-ups that tolerate a null context or a missing id: strings (also by the R field's name), string
 * arrays and drawables.
 */
public class ResourceUtils {

    public static String getString(Context context, int resId) {
        return getString(context, resId, "");
    }

    /** the string formatted with the arguments; defValue when there is no context or no such string */
    public static String getString(Context context, int resId, String defValue, Object... formatArgs) {
        if (context == null) {
            return defValue;
        }
        try {
            // Without arguments the raw text comes back, so a literal '%' in it is never read as a
            // format specifier.
            if (formatArgs == null || formatArgs.length == 0) {
                return context.getString(resId);
            }
            return context.getString(resId, formatArgs);
        } catch (Exception e) {
            // A missing id and arguments that do not fit the format both land here.
            return defValue;
        }
    }

    public static String[] getStringArray(Context context, int resId) {
        if (context == null) {
            return null;
        }
        try {
            return context.getResources().getStringArray(resId);
        } catch (Exception e) {
            return null;
        }
    }

    public static Drawable getDrawable(Context context, int resId) {
        if (context == null) {
            return null;
        }
        try {
            return ContextCompat.getDrawable(context, resId);
        } catch (Exception e) {
            return null;
        }
    }

    /** the drawable whose field in the R class (R.drawable, R.mipmap) has the name; null when there is none */
    public static Drawable getDrawable(Context context, Class<?> rClass, String name) {
        int id = getResourceId(rClass, name);
        // Ids of 0 or less count as missing, so no look-up is made.
        return id <= 0 ? null : getDrawable(context, id);
    }

    /** the id of the field of that name in the R class (R.drawable, R.mipmap); -1 when there is none */
    public static int getDrawableResourceId(Class<?> rClass, String name) {
        return getResourceId(rClass, name);
    }

    /** the string whose field in the R class (R.string) has the name; "" when there is none */
    public static String getStringByKey(Context context, Class<?> rClass, String key) {
        return getStringByKey(context, rClass, key, "");
    }

    /** the string whose field in the R class (R.string) has the name; defValue when there is none */
    public static String getStringByKey(Context context, Class<?> rClass, String key, String defValue) {
        int id = getResourceId(rClass, key);
        if (id <= 0) {
            return defValue;
        }
        return getString(context, id, defValue);
    }

    private static int getResourceId(Class<?> rClass, String name) {
        if (rClass == null || StringUtils.isNullOrWhiteSpace(name)) {
            return -1;
        }
        try {
            // getField sees public fields only, inherited ones included.
            Field field = rClass.getField(name);
            // A null target works only for a static field; an instance field or a non-int one,
            // such as an int[] styleable, throws and gives -1.
            return field.getInt(null);
        } catch (Exception e) {
            return -1;
        }
    }
}
