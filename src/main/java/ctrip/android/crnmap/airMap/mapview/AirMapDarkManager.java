/*
 * React Native view manager registered as "AIRDarkMap" that builds the AirMapManager map view
 * using the "custom_dark.txt" style file. createViewInstance applies the style on the context and
 * then defers to the superclass to create the view. When a view is dropped, Baidu custom map
 * styling is disabled before the superclass cleanup. The View-typed createViewInstance_2 and
 * onDropViewInstance overloads just forward to the typed methods.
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

public class AirMapDarkManager extends AirMapManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The name getName reports to React Native for this view type.
     */
    private static final String REACT_CLASS = "AIRDarkMap";

    public AirMapDarkManager(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public View createViewInstance_2(ThemedReactContext context) {
        // Without a redirect, creation goes through createViewInstance so the dark style is
        // applied.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 15764, new Class[]{ThemedReactContext.class}, View.class);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        return createViewInstance(context);
    }

    @Override
    public void onDropViewInstance(View view) {
        // The forwarded view must be an AirMapView; any other type fails the cast.
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 15763, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        onDropViewInstance((AirMapView) view);
    }

    @Override
    public AirMapView createViewInstance(ThemedReactContext context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 15761, new Class[]{ThemedReactContext.class}, AirMapView.class);
        if (proxy.isSupported) {
            return (AirMapView) proxy.result;
        }
        AppMethodBeat.i(34494);
        // Set before the superclass creates the view, so the style is already in place when the
        // view is built.
        setMapStylesFile(context, "custom_dark.txt");
        AirMapView airMapView = super.createViewInstance(context);
        AppMethodBeat.o(34494);
        return airMapView;
    }

    /**
     * 地图视图销毁
     */
    @Override
    public void onDropViewInstance(AirMapView view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 15762, new Class[]{AirMapView.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(34495);
        // A static Baidu call, so disabling custom styling applies beyond this single view.
        TextureMapView.setMapCustomEnable(false);
        super.onDropViewInstance(view);
        AppMethodBeat.o(34495);
    }

    @Override
    public String getName() {
        return REACT_CLASS;
    }
}
