/*
 * Exposes CtripLoadingLayout to React Native under the name CRNLoadingView. Each view is inflated
 * from the resource id the UI config supplies and gets a back listener that asks the current CRN
 * activity's fragment to go back. The generated delegate routes prop updates to the setters below,
 * and each setter maps one prop onto a method of the layout.
 */
package ctrip.android.reactnative.views;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;

import com.facebook.react.module.annotations.ReactModule;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewManagerDelegate;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.facebook.react.viewmanagers.CRNLoadingViewManagerDelegate;
import com.facebook.react.viewmanagers.CRNLoadingViewManagerInterface;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.android.reactnative.CRNBaseActivity;
import ctrip.android.reactnative.CRNConfig;
import ctrip.android.reactnative.preloadv2.CRNBaseActivityV2;

@ReactModule(name = LoadingViewManager.NAME)
public class LoadingViewManager extends SimpleViewManager<CtripLoadingLayout> implements CRNLoadingViewManagerInterface<CtripLoadingLayout> {
    public static final String NAME = "CRNLoadingView";
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Generated delegate that dispatches prop updates to the setters this class implements from
     * CRNLoadingViewManagerInterface.
     */
    private final ViewManagerDelegate<CtripLoadingLayout> mDelegate = new CRNLoadingViewManagerDelegate<>(this);

    @Override
    public CtripLoadingLayout createViewInstance(ThemedReactContext reactContext) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{reactContext}, this, changeQuickRedirect, false, 25699, new Class[]{ThemedReactContext.class});
        if (result.isSupported) {
            return (CtripLoadingLayout) result.result;
        }
        // The resource's root must be a CtripLoadingLayout or the cast throws; the XML attributes
        // in it decide whether loading and error views are built.
        CtripLoadingLayout ctripLoadingLayout = (CtripLoadingLayout) LayoutInflater.from(reactContext)
                .inflate(CRNConfig.getUiConfig().getCRNLoadingViewResId(), null);
        ctripLoadingLayout.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 25705, new Class[]{View.class}).isSupported) {
                    return;
                }
                // The activity is looked up at tap time; an activity of neither class, or a null
                // fragment, makes the tap do nothing.
                Activity context = CRNConfig.getContextConfig().getCurrentActivity();
                if (context instanceof CRNBaseActivity) {
                    CRNBaseActivity activity = (CRNBaseActivity) context;
                    if (activity.getCRNBaseFragment() != null) {
                        activity.getCRNBaseFragment().goBack();
                    }
                } else if (context instanceof CRNBaseActivityV2) {
                    CRNBaseActivityV2 activity = (CRNBaseActivityV2) context;
                    if (activity.getCRNBaseFragment() != null) {
                        activity.getCRNBaseFragment().goBack();
                    }
                }
            }
        });
        return ctripLoadingLayout;
    }

    @ReactProp(name = "centerText")
    public void setCenterText(CtripLoadingLayout view, boolean showCenterText) {
        if (PatchProxy.proxy(new Object[]{view, new Byte(showCenterText ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 25698, new Class[]{CtripLoadingLayout.class, Boolean.TYPE}).isSupported) {
            return;
        }
        // true centers the loading content, while false pins it near the top with a 180 dp margin.
        view.setAsLoadingComponent(showCenterText);
    }

    @ReactProp(name = "clearBgColor")
    public void setClearBgColor(CtripLoadingLayout view, boolean clearBgColor) {
        if (PatchProxy.proxy(new Object[]{view, new Byte(clearBgColor ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 25697, new Class[]{CtripLoadingLayout.class, Boolean.TYPE}).isSupported) {
            return;
        }
        // Transparent replaces the loading background with a flat clear color, while white
        // restores the original drawable saved at inflation, if any.
        if (clearBgColor) {
            view.setBgColor(Color.TRANSPARENT);
        } else {
            view.setBgColor(Color.WHITE);
        }
    }

    @ReactProp(name = "loadingText")
    public void setLoadingText(CtripLoadingLayout view, String text) {
        if (PatchProxy.proxy(new Object[]{view, text}, this, changeQuickRedirect, false, 25696, new Class[]{CtripLoadingLayout.class, String.class}).isSupported) {
            return;
        }
        view.setLoadingText(text);
    }

    @ReactProp(name = "needBack")
    public void setNeedBack(CtripLoadingLayout view, boolean needBack) {
        if (PatchProxy.proxy(new Object[]{view, new Byte(needBack ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 25695, new Class[]{CtripLoadingLayout.class, Boolean.TYPE}).isSupported) {
            return;
        }
        // Besides showing or hiding the back button, this makes the loading view visible, hides
        // the error view and records the first start time.
        view.showLoading(needBack);
    }

    @Nullable
    @Override
    public ViewManagerDelegate<CtripLoadingLayout> getDelegate() {
        return mDelegate;
    }

    @Override
    public String getName() {
        return NAME;
    }
}
