/*
 * Lists the external map apps that navigation can hand off to. Each entry carries a short key, an
 * English name, a language model for its label and the Android package name used to check whether
 * the app is installed. The language model is fetched once, when the enum class initializes.
 * getDisplayName turns it into text on each call, so the label follows whatever language the
 * manager resolves at that moment.
 */
package ctrip.android.map.navigation.type;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.android.map.navigation.language.CTNavigationLanguageData;
import ctrip.android.map.navigation.language.CTNavigationLanguageManager;
import com.ctrip.minotro.crn.plugin.navigation.language.CTNavigationLanguageModel;

/**
 * map type for app
 */
public enum NavigationMapType {
    BEIJING("Beijing", "BeijingMap", CTNavigationLanguageData.getBeijingMapTextData(), "com.bjmap.baidu"),
    GAODE("autonavi", "AMap", CTNavigationLanguageData.getGaodeTextData(), "com.autonavi.minimap"),
    BAIDU("baidu", "BaiduMap", CTNavigationLanguageData.getBaiduMapTextData(), "com.baidu.BaiduMap"),
    GOOGLE("google", "GoogleMap", CTNavigationLanguageData.getGoogleTextData(), "com.google.android.apps.maps"),
    TENCENT("tencent", "TencentMap", CTNavigationLanguageData.getTencentTextData(), "com.tencent.map"),
    NAVER("naver", "NaverMap", CTNavigationLanguageData.getNaverMapTextData(), "com.nhn.android.nmap"),
    KAKAO("kakao", "KakaoMap", CTNavigationLanguageData.getKakaoMapTextData(), "net.daum.android.map");

    /**
     * Robust hot-patch hook used by getDisplayName; when a patch claims the call, PatchProxy
     * reports isSupported and its result replaces the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private final String key;
    private final String enName;
    private final CTNavigationLanguageModel languageModel;
    private final String packageName;



    /**
     * logNavigateEmptyOption passes packageName to isAppInstalled, so each value must be the app's
     * Android package id.
     */
    NavigationMapType(String key, String enName, CTNavigationLanguageModel languageModel,String packageName) {
        this.key = key;
        this.enName = enName;
        this.languageModel=languageModel;
        this.packageName=packageName;
    }

    public String getDisplayName() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22990, new Class[0]);
        if (result.isSupported) {
            return (String) result.result;
        }
        return CTNavigationLanguageManager.getLanguageText(languageModel);

    }

    public String getEnName() {
        return enName;
    }

    public String getKey() {
        return key;
    }

    public String getPackageName() {
        return packageName;
    }



}
