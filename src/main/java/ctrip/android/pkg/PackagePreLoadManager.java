package ctrip.android.pkg;

import android.text.TextUtils;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The packages worth preparing ahead for this user (their pages are likely to open): set from the
 * recommendation the config service gives.
 */
public class PackagePreLoadManager {
    private static final Set<String> sPersonRecommendProductNames = Collections.synchronizedSet(new LinkedHashSet<String>());

    public static Set<String> getPersonRecommendProductNames() {
        synchronized (sPersonRecommendProductNames) {
            return new LinkedHashSet<>(sPersonRecommendProductNames);
        }
    }

    public static void setPersonRecommendProductNames(Set<String> productNames) {
        synchronized (sPersonRecommendProductNames) {
            sPersonRecommendProductNames.clear();
            if (productNames != null) {
                for (String name : productNames) {
                    if (!TextUtils.isEmpty(name)) {
                        sPersonRecommendProductNames.add(name);
                    }
                }
            }
        }
    }
}
