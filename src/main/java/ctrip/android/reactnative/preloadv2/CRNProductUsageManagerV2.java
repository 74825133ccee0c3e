/*
 * Keeps a retain count per business key in one process-wide instance reached through getInstance.
 * A caller increases the count when it takes a React instance for a business and decreases it on
 * release. A key is removed when its count reaches zero, so every key in the map has a positive
 * count, and isBusinessInUse answers from that.
 */
package ctrip.android.reactnative.preloadv2;

import ctrip.foundation.ProguardKeep;

import java.util.concurrent.ConcurrentHashMap;

/**
 * CRN业务包使用管理类
 *
 */
public class CRNProductUsageManagerV2 {
    /**
     * 业务使用
     * key : businessKey
     * Integer: InstanceManager的retainCount
     */
    private final ConcurrentHashMap<String, Integer> mProductUsageMap = new ConcurrentHashMap<>();

    @ProguardKeep
    public static CRNProductUsageManagerV2 getInstance() {
        return Holder.getInstance();
    }

    /**
     * An unseen key starts at 1, and each later call adds one. For example, three calls give 3.
     */
    public void increaseReactInstanceRetainCount(final String businessKey) {
        if (mProductUsageMap.containsKey(businessKey)) {
            int oldCount = mProductUsageMap.get(businessKey);
            mProductUsageMap.put(businessKey, ++oldCount);
        } else {
            mProductUsageMap.put(businessKey, 1);
        }
    }

    /**
     * Unknown keys are ignored, so extra releases never create a zero or negative entry. A count
     * of 1 removes the key instead of storing 0.
     */
    public void decreaseReactInstanceRetainCount(final String businessKey) {
        if (mProductUsageMap.containsKey(businessKey)) {
            int oldCount = mProductUsageMap.get(businessKey);
            if ((--oldCount) == 0) {
                mProductUsageMap.remove(businessKey);
            } else {
                mProductUsageMap.put(businessKey, oldCount);
            }
        }
    }

    /**
     * Returns true only when the stored count is above zero. Any exception while reading is
     * printed and treated as not in use.
     */
    public boolean isBusinessInUse(final String businessKey) {
        if (mProductUsageMap.containsKey(businessKey)) {
            try {
                if (mProductUsageMap.get(businessKey) > 0) {
                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }


    /**
     * The JVM initializes the static field once, when Holder is first used, so getInstance always
     * returns the same manager.
     */
    public static class Holder {
        private final static CRNProductUsageManagerV2 mInstanceManager = new CRNProductUsageManagerV2();

        private Holder() {
        }

        static CRNProductUsageManagerV2 getInstance() {
            return mInstanceManager;
        }
    }
}
