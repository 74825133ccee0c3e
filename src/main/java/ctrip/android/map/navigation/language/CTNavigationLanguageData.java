/*
 * Supplies the built-in text entries for the map navigation UI: map names, button labels, start
 * and end markers and toast tips. Each getter builds a fresh model every time it is called, so
 * callers never share one instance. Some entries pass three arguments, a shared first value, a
 * key-like string and default text. Others pass two, an empty string and the text.
 */
package ctrip.android.map.navigation.language;

import com.ctrip.minotro.crn.plugin.navigation.language.CTNavigationLanguageModel;

/**
 * 默认文案数据
 */
public class CTNavigationLanguageData {

    /**
     * This uses the two-argument form with an empty first argument, unlike the keyed
     * three-argument entries below.
     */
    public static CTNavigationLanguageModel getRecommendTextData() {
        return new CTNavigationLanguageModel("", "推荐");
    }

    /**
     * The three-argument entries in this class all pass the same first argument; only the key and
     * default text differ.
     */
    public static CTNavigationLanguageModel getGoogleTextData() {
        return new CTNavigationLanguageModel("37999", "key.hotel.map.google.name", "Google Maps");
    }

    public static CTNavigationLanguageModel getBaiduMapTextData() {
        return new CTNavigationLanguageModel("37999", "key.hotel.map.baidu.name", "百度地图");
    }

    public static CTNavigationLanguageModel getGaodeTextData() {
        return new CTNavigationLanguageModel("37999", "key.hotel.map.gaode.name", "高德地图");
    }

    public static CTNavigationLanguageModel getTencentTextData() {
        return new CTNavigationLanguageModel("", "腾讯地图");
    }

    public static CTNavigationLanguageModel getBeijingMapTextData() {
        return new CTNavigationLanguageModel("", "Beijing Map");
    }

    public static CTNavigationLanguageModel getNaverMapTextData() {
        return new CTNavigationLanguageModel("37999", "key.map.naver.name", "NAVER Maps");
    }

    public static CTNavigationLanguageModel getKakaoMapTextData() {
        return new CTNavigationLanguageModel("37999", "key.map.kakao.name", "KakaoMap");
    }

    public static CTNavigationLanguageModel getCancelTextData() {
        return new CTNavigationLanguageModel("37999", "key.common.feedback.alert.cancel", "取消");
    }

    public static CTNavigationLanguageModel getFromTextData() {
        return new CTNavigationLanguageModel("37999", "key.hotel.map.start.point", "起点");
    }

    public static CTNavigationLanguageModel getToTextData() {
        return new CTNavigationLanguageModel("37999", "key.hotel.map.end.point", "终点");
    }

    public static CTNavigationLanguageModel getNotSupportToastData() {
        return new CTNavigationLanguageModel("37999", "key.hotel.map.navigation.not.support.tip",
                "您当前地图版本可能不支持导航功能");
    }

    public static CTNavigationLanguageModel getNoMapToastData() {
        return new CTNavigationLanguageModel("37999", "key.hotel.map.no.map.tip", "请安装地图应用");
    }

    /**
     * %1$s is a java.util.Formatter positional slot; if the text is shown without formatting, the
     * placeholder appears literally.
     */
    public static CTNavigationLanguageModel getMapTipsTexData() {
        return new CTNavigationLanguageModel("", "即将离开%1$s，由第三方地图导航为您提供距离计算");
    }
}
