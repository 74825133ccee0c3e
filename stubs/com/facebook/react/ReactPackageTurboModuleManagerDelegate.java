/*
 * Stand-in for React Native (the app's CRN fork): not the real engine; builds the turbo module delegate of the new architecture.
 */
package com.facebook.react;

import com.facebook.react.bridge.ReactApplicationContext;

import java.util.List;

public abstract class ReactPackageTurboModuleManagerDelegate {
    protected ReactPackageTurboModuleManagerDelegate(ReactApplicationContext reactApplicationContext,
                                                     List<ReactPackage> packages) {
    }

    /** Builds the delegate for a context and its packages. */
    public abstract static class Builder {
        private List<ReactPackage> mPackages;
        private ReactApplicationContext mContext;

        public Builder setPackages(List<ReactPackage> packages) {
            mPackages = packages;
            return this;
        }

        public Builder setReactApplicationContext(ReactApplicationContext context) {
            mContext = context;
            return this;
        }

        protected abstract ReactPackageTurboModuleManagerDelegate build(ReactApplicationContext context,
                                                                         List<ReactPackage> packages);

        public ReactPackageTurboModuleManagerDelegate build() {
            return build(mContext, mPackages);
        }
    }
}
