/*
 * Stages Lottie view properties from setter calls and pushes them onto the view only when
 * applyPendingProperties runs. Each setter stores its value in a nullable field, or a flag for the
 * animation name, so null means "not set since the last apply". applyPendingProperties reads the
 * view through a weak reference and applies the staged values in a fixed order. It clears each
 * value after applying it, except the color filter array, which stays set, so every later apply
 * adds its filter callbacks to the view again.
 */
package com.ctrip.minotro.common;

import android.graphics.Color;
import android.graphics.ColorFilter;
import android.widget.ImageView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieProperty;
import com.airbnb.lottie.RenderMode;
import com.airbnb.lottie.SimpleColorFilter;
import com.airbnb.lottie.model.KeyPath;
import com.airbnb.lottie.value.LottieValueCallback;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.lang.ref.WeakReference;
import java.util.regex.Pattern;

public class LottieAnimationViewPropertyManager {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Held weakly so the manager does not keep the view alive; once the view is collected,
     * applyPendingProperties returns without touching any staged value.
     */
    private final WeakReference<LottieAnimationView> viewRef;
    /**
     * The flag, not animationName, decides whether the name is applied, so a call to setAnimation
     * with null is still passed on to the view.
     */
    private boolean animationPending;
    /**
     * Boxed so that null can mean "nothing pending"; the primitive setters below box their
     * argument into these fields.
     */
    private Boolean repeat;
    private Float speed;
    private String animationName;
    private Float progress;
    private String animationJson;
    private ImageView.ScaleType scaleType;
    private RenderMode renderMode;
    private String imageAssetsFolder;
    private Boolean mergePaths;
    private ReadableArray colorFilters;

    public LottieAnimationViewPropertyManager(LottieAnimationView view) {
        AppMethodBeat.i(5184);
        viewRef = new WeakReference<>(view);
        AppMethodBeat.o(5184);
    }

    public void applyPendingProperties() {
        // When PatchProxy reports the call as supported, the rest of the body is skipped; the same
        // guard opens most methods in these files.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10558, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(5295);
        LottieAnimationView view = viewRef.get();
        if (view == null) {
            // Each early return closes the AppMethodBeat.i call made above, keeping the i/o calls
            // paired.
            AppMethodBeat.o(5295);
            return;
        }

        // Properties should be applied in this order:
        // 1: json
        // 2: name (if it is specified)
        // 3: progress (if it is specified)
        // 4: repeatCount (if it is specified)
        // 5: speed (if it is specified)
        // 6: scaleType (if it is specified)
        // 7: renderMode (if it is specified)

        if (animationJson != null) {
            // The second argument is the cache key, the JSON's hash code in decimal, so the same
            // JSON string always yields the same key.
            view.setAnimationFromJson(animationJson, Integer.toString(animationJson.hashCode()));
            animationJson = null;
        }

        if (animationPending) {
            view.setAnimation(animationName);
            animationPending = false;
        }

        if (progress != null) {
            view.setProgress(progress);
            progress = null;
        }

        if (repeat != null) {
            // -1 repeats forever, 0 plays once
            view.setRepeatCount(repeat ? -1 : 0);
            repeat = null;
        }

        if (speed != null) {
            view.setSpeed(speed);
            speed = null;
        }

        if (scaleType != null) {
            view.setScaleType(scaleType);
            scaleType = null;
        }

        if (renderMode != null) {
            view.setRenderMode(renderMode);
            renderMode = null;
        }

        if (imageAssetsFolder != null) {
            view.setImageAssetsFolder(imageAssetsFolder);
            imageAssetsFolder = null;
        }

        if (mergePaths != null) {
            view.enableMergePathsForKitKatAndAbove(mergePaths);
            mergePaths = null;
        }

        // A null or empty array adds nothing. A color string that Color.parseColor cannot read
        // throws out of this method.
        if (colorFilters != null && colorFilters.size() > 0) {
            for (int i = 0; i < colorFilters.size(); i++) {
                ReadableMap map = colorFilters.getMap(i);
                String color = map.getString("color");
                String keypath = map.getString("keypath");
                SimpleColorFilter filter = new SimpleColorFilter(Color.parseColor(color));
                // Pattern.quote is needed because split takes a regex in which a bare dot matches
                // any character; for example "Layer.Fill" becomes "Layer.Fill.**" and splits into
                // Layer, Fill and "**", and the trailing "**" lets the filter reach every child
                // below that path.
                String[] keypathList = (keypath + ".**").split(Pattern.quote("."));
                KeyPath resolvePath = new KeyPath(keypathList);
                LottieValueCallback<ColorFilter> callback = new LottieValueCallback<>(filter);
                view.addValueCallback(resolvePath, LottieProperty.COLOR_FILTER, callback);
            }
        }
        AppMethodBeat.o(5295);
    }

    public void setAnimationJson(String animationJson) {
        this.animationJson = animationJson;
    }

    public void setAnimation(String name) {
        animationName = name;
        animationPending = true;
    }

    public void setColorFilters(ReadableArray colorFilters) {
        this.colorFilters = colorFilters;
    }

    public void setMergePaths(boolean mergePaths) {
        if (PatchProxy.proxy(new Object[]{new Byte(mergePaths ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 10557, new Class[]{Boolean.TYPE}).isSupported) {
            return;
        }
        AppMethodBeat.i(5249);
        this.mergePaths = mergePaths;
        AppMethodBeat.o(5249);
    }

    public void setImageAssetsFolder(String imageAssetsFolder) {
        this.imageAssetsFolder = imageAssetsFolder;
    }

    public void setRepeat(boolean repeat) {
        if (PatchProxy.proxy(new Object[]{new Byte(repeat ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 10556, new Class[]{Boolean.TYPE}).isSupported) {
            return;
        }
        AppMethodBeat.i(5223);
        this.repeat = repeat;
        AppMethodBeat.o(5223);
    }

    public void setProgress(Float progress) {
        this.progress = progress;
    }

    public void setRenderMode(RenderMode renderMode) {
        this.renderMode = renderMode;
    }

    public void setScaleType(ImageView.ScaleType scaleType) {
        this.scaleType = scaleType;
    }

    public void setSpeed(float speed) {
        if (PatchProxy.proxy(new Object[]{new Float(speed)}, this, changeQuickRedirect, false, 10555, new Class[]{Float.TYPE}).isSupported) {
            return;
        }
        AppMethodBeat.i(5213);
        this.speed = speed;
        AppMethodBeat.o(5213);
    }
}
