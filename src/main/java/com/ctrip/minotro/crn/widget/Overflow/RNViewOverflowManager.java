/*
 * Registers the RNViewOverflow native component with React Native, creating RNViewOverflowLayout
 * views and forwarding the borderRadius prop to them. Each method first offers the call to
 * Robust's PatchProxy with a fixed method id. When the result reports isSupported, the patched
 * result is returned and the body is skipped.
 */
package com.ctrip.minotro.crn.widget.Overflow;

import android.view.View;

import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewGroupManager;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class RNViewOverflowManager extends ViewGroupManager {
    /**
     * Hook that PatchProxy consults in every method to decide whether a patch handles the call.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public RNViewOverflowManager() {
    }

    @Override
    public String getName() {
        return "RNViewOverflow";
    }

    @Override
    public View createViewInstance(ThemedReactContext reactContext) {
        PatchProxyResult proxyResult =
                PatchProxy.proxy(new Object[]{reactContext}, this, changeQuickRedirect, false, 12249, new Class[]{ThemedReactContext.class}, View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        } else {
            // Delegates so that view creation shares the patchable path of createOverflowLayout.
            return this.createOverflowLayout(reactContext);
        }
    }

    @Override
    @ReactProp(
            name = "borderRadius",
            defaultFloat = 0.0F
    )
    public void setBorderRadius(View view, float borderRadius) {
        if (PatchProxy.proxy(new Object[]{view, new Float(borderRadius)}, this, changeQuickRedirect, false, 12248, new Class[]{View.class, Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The cast holds for views built by createOverflowLayout; the default of 0.0 applies when
        // JavaScript clears the prop.
        this.setBorderRadius((RNViewOverflowLayout) view, borderRadius);
    }

    public RNViewOverflowLayout createOverflowLayout(ThemedReactContext context) {
        PatchProxyResult proxyResult =
                PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 12246, new Class[]{ThemedReactContext.class}, RNViewOverflowLayout.class);
        if (proxyResult.isSupported) {
            return (RNViewOverflowLayout) proxyResult.result;
        } else {
            AppMethodBeat.i(3866);
            RNViewOverflowLayout layout = new RNViewOverflowLayout(context);
            AppMethodBeat.o(3866);
            return layout;
        }
    }

    @ReactProp(
            name = "borderRadius",
            defaultFloat = 0.0F
    )
    public void setBorderRadius(RNViewOverflowLayout view, float borderRadius) {
        if (PatchProxy.proxy(new Object[]{view, new Float(borderRadius)}, this, changeQuickRedirect, false, 12247, new Class[]{RNViewOverflowLayout.class, Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(3881);
        // The layout applies the radius itself; this manager keeps no per-view state.
        view.setBorderRadius(borderRadius);
        AppMethodBeat.o(3881);
    }
}
