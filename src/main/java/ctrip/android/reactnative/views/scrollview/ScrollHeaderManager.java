/*
 * Registers the CRNScrollHeaderView React Native view manager, which creates ScrollHeader views
 * and pairs them with a ScrollViewShadowNode for layout. The props enable, touchOffFactor and the
 * deprecated maxPullFactor are forwarded to setters on the view. The measured size reaches the
 * view through updateExtraData as a map of Float width and height. Native events named with the
 * top prefix are exposed to JS as onHeaderOffsetChange and onHeaderStateChange, and getDelegate
 * returns a delegate built around this manager.
 */
package ctrip.android.reactnative.views.scrollview;

import androidx.annotation.Nullable;

import com.facebook.react.common.MapBuilder;
import com.facebook.react.uimanager.LayoutShadowNode;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewGroupManager;
import com.facebook.react.uimanager.ViewManagerDelegate;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.facebook.react.viewmanagers.CRNScrollHeaderViewManagerDelegate;
import com.facebook.react.viewmanagers.CRNScrollHeaderViewManagerInterface;

import java.util.HashMap;
import java.util.Map;

public class ScrollHeaderManager extends ViewGroupManager<ScrollHeader> implements CRNScrollHeaderViewManagerInterface<ScrollHeader> {
  /**
   * These top-prefixed names are what native code dispatches; the map built in
   * getExportedCustomDirectEventTypeConstants binds each one to its JS prop name.
   */
  public static final String EVENT_OFFSET_CHANGE_TOP = "topHeaderOffsetChange";
  public static final String EVENT_STATE_CHANGE_TOP = "topHeaderStateChange";

  private static final String EVENT_OFFSET_CHANGE = "onHeaderOffsetChange";
  private static final String EVENT_STATE_CHANGE = "onHeaderStateChange";
  private final ViewManagerDelegate<ScrollHeader> mDelegate = new CRNScrollHeaderViewManagerDelegate<>(this);

  @Override
  public String getName() {
    return "CRNScrollHeaderView";
  }

  @Override
  @Deprecated
  public LayoutShadowNode createShadowNodeInstance() {
    return new ScrollViewShadowNode();
  }

  @Override
  public ScrollHeader createViewInstance(ThemedReactContext context) {
    return new ScrollHeader(context);
  }

  @Override
  public Map getExportedCustomDirectEventTypeConstants() {
    // Registered as direct events, so each one reaches only the handler on the view it was sent
    // from.
    return MapBuilder.of(
      EVENT_OFFSET_CHANGE_TOP, MapBuilder.of("registrationName", EVENT_OFFSET_CHANGE),
      EVENT_STATE_CHANGE_TOP, MapBuilder.of("registrationName", EVENT_STATE_CHANGE)
    );
  }

  @Override
  public void updateExtraData(ScrollHeader view, Object extraData) {
    // A null extraData leaves the view unchanged; otherwise both Float values are truncated by
    // intValue, so a width of 120.7 becomes 120 before view.update.
    if(extraData!=null){
      HashMap hashMap = (HashMap) extraData;
      Float width = (Float) hashMap.get("width");
      Float height = (Float) hashMap.get("height");
      view.update(width.intValue(), height.intValue());
    }
  }

  @Deprecated
  @ReactProp(name = "maxPullFactor")
  public void setMaxPullFactor(ScrollHeader view, double maxPullFactor) {
    view.setMaxPullFactor(maxPullFactor);
  }

  @ReactProp(name = "enable")
  public void setEnable(ScrollHeader view, boolean enable) {
    view.setEnableRefresh(enable);
  }

  @Override
  public void setThresholdHeight(ScrollHeader view, double value) {

  }

  @ReactProp(name = "touchOffFactor")
  public void setTouchOffFactor(ScrollHeader view, double touchOffFactor) {
    view.setTouchOffFactor(touchOffFactor);
  }

  @Nullable
  @Override
  public ViewManagerDelegate<ScrollHeader> getDelegate() {
    return mDelegate;
  }

}
