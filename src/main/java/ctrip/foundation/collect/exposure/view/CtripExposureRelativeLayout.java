/*
 * A RelativeLayout that reports its own exposure through a CtripExposureHandler, which each
 * constructor builds for it. Window attach, detach, aggregated visibility and window focus changes
 * are passed to the handler after the framework's own handling has run. Exposure parameters and a
 * callback can be set at any time and go straight to the handler. The string and map overload
 * wraps its arguments in an ICtripExposureParams whose other values come from
 * ExposureParamDefaults.
 */
package ctrip.foundation.collect.exposure.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.foundation.collect.exposure.CtripExposureHandler;
import ctrip.foundation.collect.exposure.ExposureParamDefaults;
import ctrip.foundation.collect.exposure.ICtripExposureCallback;
import ctrip.foundation.collect.exposure.ICtripExposureParams;

import java.util.Map;

public class CtripExposureRelativeLayout extends RelativeLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set in initExposureParams, which each constructor calls; the lifecycle overrides and setters
     * dereference it without a null check.
     */
    private CtripExposureHandler exposureHandler;

    public CtripExposureRelativeLayout(Context context) {
        super(context);
        AppMethodBeat.i(35624);
        // Each constructor runs the same setup after super, so the handler exists whichever way
        // the view is created or inflated.
        initExposureParams();
        AppMethodBeat.o(35624);
    }

    public CtripExposureRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        AppMethodBeat.i(35625);
        initExposureParams();
        AppMethodBeat.o(35625);
    }

    public CtripExposureRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        AppMethodBeat.i(35626);
        initExposureParams();
        AppMethodBeat.o(35626);
    }

    public CtripExposureRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        AppMethodBeat.i(35628);
        initExposureParams();
        AppMethodBeat.o(35628);
    }

    private void initExposureParams() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39887, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(35631);
        // The handler must exist before setExposureParams runs, since that method calls straight
        // into it.
        this.exposureHandler = new CtripExposureHandler(this);
        // Starts the handler with null params until a caller supplies real ones.
        setExposureParams((ICtripExposureParams) null);
        AppMethodBeat.o(35631);
    }

    @Override
    public void onAttachedToWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39890, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(35636);
        // super runs first so the framework finishes attaching the view before the handler reacts.
        super.onAttachedToWindow();
        this.exposureHandler.onAttachedToWindow();
        AppMethodBeat.o(35636);
    }

    @Override
    public void onDetachedFromWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39891, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(35638);
        // super runs first here as well, before the handler is told of the detach.
        super.onDetachedFromWindow();
        this.exposureHandler.onDetachedFromWindow();
        AppMethodBeat.o(35638);
    }

    @Override
    public void onVisibilityAggregated(boolean isVisible) {
        // The boolean is passed to the patch hook boxed as a Byte of 1 or 0.
        if (PatchProxy.proxy(new Object[]{new Byte(isVisible ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 39893, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(35641);
        super.onVisibilityAggregated(isVisible);
        // Passes on the visibility value the framework just delivered, after the superclass has
        // handled it.
        this.exposureHandler.onVisibilityAggregated(isVisible);
        AppMethodBeat.o(35641);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (PatchProxy.proxy(new Object[]{new Byte(hasFocus ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 39892, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(35640);
        super.onWindowFocusChanged(hasFocus);
        // Focus changes go to the handler's onWindowFocusChangedHandle method.
        this.exposureHandler.onWindowFocusChangedHandle(hasFocus);
        AppMethodBeat.o(35640);
    }

    public void setExposureCallback(ICtripExposureCallback callback) {
        if (PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 39894, new Class[]{ICtripExposureCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(35642);
        // Passed straight to the handler; this view keeps no copy of the callback.
        this.exposureHandler.setExposureCallback(callback);
        AppMethodBeat.o(35642);
    }

    public void setExposureParams(String key, Map<String, ?> userData) {
        if (PatchProxy.proxy(new Object[]{key, userData}, this, changeQuickRedirect, false, 39888, new Class[]{String.class, Map.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(35633);
        // Each call builds a new params object that captures key and userData as given, nulls
        // included.
        ICtripExposureParams params = new ICtripExposureParams() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // ctrip.foundation.collect.exposure.ICtripExposureParams
            public String customKey() {
                return key;
            }

            @Override // ctrip.foundation.collect.exposure.ICtripExposureParams
            public Map<String, ?> customExtData() {
                return userData;
            }

            @Override // ctrip.foundation.collect.exposure.ICtripExposureParams
            public int effectiveExposureRatio() {
                // Ratio, time limit and target page come from ExposureParamDefaults, which is
                // given this params object.
                return ExposureParamDefaults.effectiveExposureRatio(this);
            }

            @Override // ctrip.foundation.collect.exposure.ICtripExposureParams
            public long effectiveTimeLimit() {
                return ExposureParamDefaults.effectiveTimeLimit(this);
            }

            @Override // ctrip.foundation.collect.exposure.ICtripExposureParams
            public boolean ignoreExposure() {
                // Params built by this overload never ask for exposure to be skipped.
                return false;
            }

            @Override // ctrip.foundation.collect.exposure.ICtripExposureParams
            public String getCustomTargetPage() {
                return ExposureParamDefaults.getCustomTargetPage(this);
            }
        };
        this.exposureHandler.setExposureParams(params);
        AppMethodBeat.o(35633);
    }

    public void setExposureParams(ICtripExposureParams exposureParams) {
        if (PatchProxy.proxy(new Object[]{exposureParams}, this, changeQuickRedirect, false, 39889, new Class[]{ICtripExposureParams.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(35634);
        // The constructor uses this same path, passing null.
        this.exposureHandler.setExposureParams(exposureParams);
        AppMethodBeat.o(35634);
    }
}
