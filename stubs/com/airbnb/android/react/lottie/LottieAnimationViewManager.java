/*
 * Stand-in for lottie-react-native's view manager: not the vendor's code; it makes the Lottie
 * view (com.airbnb.lottie, served by Maven) that CRN pages name "LottieAnimationView". Props of
 * the JS component are not applied: no JS drives views here (see REACT-NATIVE.md).
 */
package com.airbnb.android.react.lottie;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;

public class LottieAnimationViewManager extends SimpleViewManager<LottieAnimationView> {

    @Override
    public String getName() {
        return "LottieAnimationView";
    }

    @Override
    protected LottieAnimationView createViewInstance(ThemedReactContext reactContext) {
        return new LottieAnimationView(reactContext);
    }
}
