package ctrip.android.reactnative.modules;

/**
 * CRN's storage module. Its SaveParams are the parameters of one storage call as pages send them
 * (domain, key, value, lifetime in seconds, secret and memory-only flags); the storage plugins read
 * them from the call's map.
 */
public class NativeStorageModule {

    public static class SaveParams {
        public String domain;
        public String key;
        public String value;
        /**
         * -1 when the call gives no lifetime; other values are seconds.
         */
        public long expires = -1L;
        public boolean isSecret;
        public boolean memoryOnly;
    }
}
