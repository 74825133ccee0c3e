/*
 * Abstract ReactViewGroup base for map items that a subclass adds to and removes from a BaiduMap,
 * exposing the underlying map object through getFeature.
 */
package ctrip.android.crnmap.airMap.mapview;

import android.content.Context;

import com.baidu.mapapi.map.BaiduMap;
import com.facebook.react.views.view.ReactViewGroup;
import com.meituan.robust.ChangeQuickRedirect;

public abstract class AirMapFeature extends ReactViewGroup {
  public static ChangeQuickRedirect changeQuickRedirect;
  abstract public Object getFeature();

  public AirMapFeature(Context context) {
    super(context);
  }

  abstract public void addToMap(BaiduMap map);
  abstract public void removeFromMap(BaiduMap map);

}
