/*
 * Lists the platforms that can call up the map; each constant keeps a fixed lowercase name,
 * returned by getName, such as "crn_crnmap" for CRN_CRNMAP.
 */
package ctrip.android.map.navigation;

import com.meituan.robust.ChangeQuickRedirect;

/**
 *  地图调起平台 当前支持crn crn_crnmap hybrid flutter native
 */

public enum CTMapNavigationCallPlatform {
      CRN("crn"),CRN_CRNMAP("crn_crnmap"),HYBRID("hybrid"),FLUTTER("flutter"),NATIVE("native");
        public static ChangeQuickRedirect changeQuickRedirect;
        private String name;
       CTMapNavigationCallPlatform(String name){
            this.name = name;
        }

    /**
     * 获取平台名称
     * @return
     */
    public String getName() {
        return name;
    }
}
