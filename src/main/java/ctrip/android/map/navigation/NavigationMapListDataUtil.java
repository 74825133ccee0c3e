/*
 * Builds the list of navigation apps shown in a map-picker dialog and marks at most one as
 * recommended. getShowMapDialogDataList classifies the request's points with getLocationType,
 * which uses NavigationRegionUtil, and passes every NavigationMapType through filterMap. filterMap
 * keeps only installed apps that are allowed for the SDK, behavior and region. When a config flag
 * is on, it then picks a recommendation from that filtered list with
 * getRecommendMapByLocationType. The result holds one item per kept app, a trailing item with no
 * map type, and a disclaimer flag. Each non-empty method first offers its arguments to PatchProxy
 * and returns the patch result when it reports support.
 */
package ctrip.android.map.navigation;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.android.map.navigation.externalapi.CTNavigationExternalApiProvider;
import com.ctrip.minotro.crn.plugin.navigation.model.CTMapNavigationLatLng;
import com.ctrip.minotro.crn.plugin.navigation.model.CTMapNavigationModel;
import com.ctrip.minotro.crn.plugin.navigation.model.CTMapPoiMarkerModel;
import ctrip.android.map.navigation.model.NavigationDialogDataModel;
import com.ctrip.minotro.crn.plugin.navigation.type.CTMapNavigationBehaviorType;
import ctrip.android.map.navigation.type.NavigationMapType;
import ctrip.android.map.navigation.util.CTMapNavigationConfigUtil;
import com.ctrip.minotro.crn.plugin.navigation.widget.NavigationMapItemModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class NavigationMapListDataUtil {
    /**
     * Shared by every PatchProxy.proxy call in this class; each call also passes its own integer
     * and parameter types so the method being redirected can be told apart.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    NavigationMapListDataUtil() {}

    /**
     * Region class of a navigation request, computed by getLocationType; it drives the Tencent
     * filter in filterMap and the recommendation and disclaimer rules in getShowMapDialogDataList.
     */
    public enum LocationType {
        ALL_SOUTHKOREA,             //两点都在韩国
        INCLUDE_TAIWAN_ABROAD,      //两点中至少一个在台湾或国外
        ALL_ABROAD,                 //两点都在国外（不含台湾）
        /**
         * Returned when no region test matched (for example, both points on the mainland), or when
         * the input is neither model type.
         */
        OTHER;

        public static ChangeQuickRedirect changeQuickRedirect;
    }

    /**
     * 获取列表
     *
     * @param behaviorType 行为类型
     * @return 地图列表
     */
    static List<NavigationMapType> getInstalledMapListWidthSDKType(CTMapNavigationBehaviorType behaviorType) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{behaviorType}, null, changeQuickRedirect, true,
                22920, new Class[]{CTMapNavigationBehaviorType.class});
        if (patchResult.isSupported) {
            return (List<NavigationMapType>) patchResult.result;
        }
        // Unlike filterMap, this neither checks installation nor looks at location: every type
        // except BEIJING is returned, and BEIJING only under the same three conditions filterMap
        // requires.
        boolean isInternationalSDK = CTNavigationExternalApiProvider.isInternationalSDK();
        List<NavigationMapType> mapList = new ArrayList<NavigationMapType>();

        NavigationMapType[] fullMapList = NavigationMapType.values();
        for (NavigationMapType item : fullMapList) {
            if (item == NavigationMapType.BEIJING) {
                //国内需要过滤
                if (isInternationalSDK
                        && behaviorType != CTMapNavigationBehaviorType.POIMARKER
                        && CTMapNavigationConfigUtil.openBeijingMap()) {
                    mapList.add(item);
                }
            } else {
                mapList.add(item);
            }
        }

        return mapList;
    }

    private static LocationType getLocationType(Object o) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{o}, null, changeQuickRedirect, true, 22917,
                new Class[]{Object.class});
        if (patchResult.isSupported) {
            return (LocationType) patchResult.result;
        }
        if (o instanceof CTMapNavigationModel) {
            CTMapNavigationModel model = (CTMapNavigationModel) o;
            // When navigating from the user's location, only the destination is tested; otherwise
            // both ends are tested.
            if (model.isNavigateFromUserLocation()) {
                CTMapNavigationLatLng mToLatLng = ((CTMapNavigationModel) o).getToLatLng();
                // South Korea is tested before isAbroad, so a point passing both yields
                // ALL_SOUTHKOREA.
                if (NavigationRegionUtil.isSouthKorea(mToLatLng)) {
                    return LocationType.ALL_SOUTHKOREA;
                } else if (NavigationRegionUtil.isAbroad(mToLatLng)) {
                    return LocationType.ALL_ABROAD;
                } else if (NavigationRegionUtil.isTaiwan(mToLatLng)) {
                    // Reached only when isAbroad is false; since isAbroad is the negation of
                    // isChina, which accepts region code "3", a point with that code lands here.
                    return LocationType.INCLUDE_TAIWAN_ABROAD;
                }
            } else {
                CTMapNavigationLatLng mFromLatLng = model.getFromLatLng();
                CTMapNavigationLatLng mToLatLng = model.getToLatLng();
                // Both ends must pass the Korea test; a Korea-to-mainland trip skips this and, if
                // isAbroad holds for the Korean point, becomes INCLUDE_TAIWAN_ABROAD below.
                if (NavigationRegionUtil.isSouthKorea(mFromLatLng) && NavigationRegionUtil.isSouthKorea(mToLatLng)) {
                    return LocationType.ALL_SOUTHKOREA;
                }
                boolean isStartAbroad = NavigationRegionUtil.isAbroad(mFromLatLng);
                boolean isEndAbroad = NavigationRegionUtil.isAbroad(mToLatLng);
                if (isStartAbroad && isEndAbroad) {
                    return LocationType.ALL_ABROAD;
                }
                boolean isStartTaiwan = NavigationRegionUtil.isTaiwan(mFromLatLng);
                boolean isEndTaiwan = NavigationRegionUtil.isTaiwan(mToLatLng);
                // Example: from abroad to the mainland gives isStartAbroad true and isEndAbroad
                // false, so the result is INCLUDE_TAIWAN_ABROAD; mainland to mainland matches
                // nothing and falls through to OTHER.
                if (isStartAbroad || isEndAbroad || isStartTaiwan || isEndTaiwan) {
                    return LocationType.INCLUDE_TAIWAN_ABROAD;
                }
            }
        } else if (o instanceof CTMapPoiMarkerModel) {
            // A POI marker has a single point, tested in the same order as the user-location
            // branch.
            CTMapNavigationLatLng mToLatLng = ((CTMapPoiMarkerModel) o).getLatLng();
            if (NavigationRegionUtil.isSouthKorea(mToLatLng)) {
                return LocationType.ALL_SOUTHKOREA;
            } else if (NavigationRegionUtil.isAbroad(mToLatLng)) {
                return LocationType.ALL_ABROAD;
            } else if (NavigationRegionUtil.isTaiwan(mToLatLng)) {
                return LocationType.INCLUDE_TAIWAN_ABROAD;
            }
        }
        return LocationType.OTHER;
    }

    /**
     * Returns the first preferred app present in the list: for ALL_SOUTHKOREA NAVER, then KAKAO,
     * then GOOGLE; for ALL_ABROAD only GOOGLE. It returns null for other classes, when nothing
     * matches, or on null input. Example: in South Korea with NAVER and KAKAO removed by
     * closeNKakaoMap, an installed GOOGLE is chosen.
     */
    private static NavigationMapType getRecommendMapByLocationType
            (LocationType locationType, List<NavigationMapType> installedList) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{locationType, installedList}, null,
                changeQuickRedirect, true, 22916, new Class[]{LocationType.class, List.class});
        if (patchResult.isSupported) {
            return (NavigationMapType) patchResult.result;
        }
        if (installedList == null || locationType == null) {
            return null;
        }
        if (locationType == LocationType.ALL_SOUTHKOREA) {
            NavigationMapType navigationMapType = NavigationMapType.NAVER;
            if (installedList.contains(navigationMapType)) {
                return navigationMapType;
            }
            navigationMapType = NavigationMapType.KAKAO;
            if (installedList.contains(navigationMapType)) {
                return navigationMapType;
            }
            navigationMapType = NavigationMapType.GOOGLE;
            if (installedList.contains(navigationMapType)) {
                return navigationMapType;
            }
        } else if (locationType == LocationType.ALL_ABROAD) {
            NavigationMapType navigationMapType = NavigationMapType.GOOGLE;
            if (installedList.contains(navigationMapType)) {
                return navigationMapType;
            }
        }
        return null;
    }

    /**
     * o is expected to be a CTMapNavigationModel or CTMapPoiMarkerModel; any other value,
     * including null, is classed OTHER, giving installed apps with no recommendation and no
     * disclaimer.
     */
    static NavigationDialogDataModel getShowMapDialogDataList
            (CTMapNavigationBehaviorType behaviorType, Object o) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{behaviorType, o}, null, changeQuickRedirect,
                true, 22915, new Class[]{CTMapNavigationBehaviorType.class, Object.class});
        if (patchResult.isSupported) {
            return (NavigationDialogDataModel) patchResult.result;
        }
        List<NavigationMapItemModel> result = new ArrayList<>();
        NavigationMapType recommendMapItem;
        LocationType locationType = getLocationType(o);
        List<NavigationMapType> mapList = getShowMapList(behaviorType, locationType);
        // When this flag is off, no item is recommended and showDisclaimers stays false.
        boolean useAICheckForest = CTMapNavigationConfigUtil.openNavigateRecommendFlag();
        if (useAICheckForest) {
            // The recommendation is chosen from the filtered list, so it is always an app that is
            // installed and passed filterMap.
            recommendMapItem = getRecommendMapByLocationType(locationType, mapList);
        } else {
            recommendMapItem = null;
        }
        for (NavigationMapType item : mapList) {
            NavigationMapItemModel installModel = new NavigationMapItemModel(item);
            // Identity comparison suffices for enum constants; a null recommendation matches
            // nothing because every list entry comes from values().
            if (recommendMapItem == item) {
                installModel.showRecommend = true;
            } else {
                installModel.showRecommend = false;
            }
            result.add(installModel);
        }
        if (result.size() > 0) {
            //列表非空时末尾追加一个不带地图类型的条目
            result.add(new NavigationMapItemModel((NavigationMapType) null));
        }
        NavigationDialogDataModel dataModel = new NavigationDialogDataModel();
        dataModel.mapList = result;
        // Depends only on the flag and the region class, not on whether a recommendation was
        // actually found.
        dataModel.showDisclaimers = useAICheckForest && (locationType == LocationType.ALL_ABROAD || locationType == LocationType.ALL_SOUTHKOREA);

        return dataModel;
    }

    private static List<NavigationMapType> getShowMapList(CTMapNavigationBehaviorType behaviorType, LocationType locationType) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{behaviorType, locationType}, null,
                changeQuickRedirect, true, 22918,
                new Class[]{CTMapNavigationBehaviorType.class, LocationType.class});
        if (patchResult.isSupported) {
            return (List<NavigationMapType>) patchResult.result;
        }
        // A mutable copy of all types; filterMap keeps relative order, so the dialog follows
        // NavigationMapType declaration order.
        List<NavigationMapType> mapList = new ArrayList<>(Arrays.asList(NavigationMapType.values()));
        return filterMap(mapList, behaviorType, locationType);
    }

    /**
     * Null input yields a new empty list; otherwise a new list is built and originList is left
     * unchanged. The install check runs first, so the later rules only see installed apps.
     */
    private static List<NavigationMapType> filterMap(List<NavigationMapType> originList
            , CTMapNavigationBehaviorType behaviorType, LocationType locationType) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{originList, behaviorType, locationType}, null,
                changeQuickRedirect, true, 22919,
                new Class[]{List.class, CTMapNavigationBehaviorType.class, LocationType.class});
        if (patchResult.isSupported) {
            return (List<NavigationMapType>) patchResult.result;
        }
        if (originList == null) {
            return new ArrayList<>();
        }
        List<NavigationMapType> mapList = new ArrayList<>();
        boolean isInternationlSDK = CTNavigationExternalApiProvider.isInternationalSDK();

        for (NavigationMapType item : originList) {
            if (!CTNavigationExternalApiProvider.isAppInstalled(item.getPackageName())) {
                continue;
            }
            if (item == NavigationMapType.TENCENT
                    && (isInternationlSDK
                    || locationType == LocationType.ALL_SOUTHKOREA
                    || locationType == LocationType.ALL_ABROAD
                    || locationType == LocationType.INCLUDE_TAIWAN_ABROAD)) {
                //腾讯地图：国际版不展示；国内版仅在不涉及台湾、国外时展示
                continue;
            }

            if (item == NavigationMapType.BEIJING
                    && (!isInternationlSDK
                    || behaviorType == CTMapNavigationBehaviorType.POIMARKER
                    || !CTMapNavigationConfigUtil.openBeijingMap()) ){
                //北京地图仅在国际版、非POI标记场景且配置开启时展示
                continue;
            }

            // Both KAKAO and NAVER are dropped whenever this switch is on, in any region, which
            // leaves GOOGLE as the only possible ALL_SOUTHKOREA recommendation.
            if ((item == NavigationMapType.KAKAO
                    || item == NavigationMapType.NAVER) &&
                    CTMapNavigationConfigUtil.closeNKakaoMap()) {
                continue;
            }

            mapList.add(item);
        }
        return mapList;
    }

    static void saveCurrentSelectedMap(List<NavigationMapItemModel> selectedMap, NavigationMapType clickMap) {
    }
}
