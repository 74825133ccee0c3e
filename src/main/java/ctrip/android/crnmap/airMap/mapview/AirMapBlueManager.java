/*
 * React Native view manager registered as "AIRBlueMap" that builds the AirMapManager map view
 * using the "custom_midnightblue.txt" style file. createViewInstance sets that style on the
 * context and then lets the superclass build the view. onDropViewInstance switches off Baidu
 * custom map styling before the superclass cleanup runs. The View-typed overloads only forward to
 * the AirMapView-typed ones.
 */
package ctrip.android.crnmap.airMap.mapview;

import android.view.View;

import com.baidu.mapapi.map.TextureMapView;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ThemedReactContext;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class AirMapBlueManager extends AirMapManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Returned by getName as the name React Native uses for this view type.
     */
    private static final String REACT_CLASS = "AIRBlueMap";

    public AirMapBlueManager(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public View createViewInstance_2(ThemedReactContext context) {
        // A redirect, when present, supplies the view; otherwise the call goes to
        // createViewInstance.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 15732, new Class[]{ThemedReactContext.class}, View.class);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        return createViewInstance(context);
    }

    @Override
    public void onDropViewInstance(View view) {
        // The cast below requires the view to be an AirMapView, or a ClassCastException is thrown.
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 15731, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        onDropViewInstance((AirMapView) view);
    }

    @Override
    public AirMapView createViewInstance(ThemedReactContext context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 15729, new Class[]{ThemedReactContext.class}, AirMapView.class);
        if (proxy.isSupported) {
            return (AirMapView) proxy.result;
        }
        AppMethodBeat.i(34412);
        // The style file is set before the superclass builds the view.
        setMapStylesFile(context, "custom_midnightblue.txt");
        AirMapView airMapView = super.createViewInstance(context);
        AppMethodBeat.o(34412);
        return airMapView;
    }

    /**
     * 地图视图销毁
     */
    @Override
    public void onDropViewInstance(AirMapView view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 15730, new Class[]{AirMapView.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(34416);
        // This is a static call, so the custom-style switch is turned off for the class as a
        // whole, not only for this view.
        TextureMapView.setMapCustomEnable(false);
        super.onDropViewInstance(view);
        AppMethodBeat.o(34416);
    }

    @Override
    public String getName() {
        return REACT_CLASS;
    }
}
