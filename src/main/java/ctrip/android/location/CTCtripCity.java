/*
 * Holds one location result as a mutable model with public fields and plain accessors: country,
 * province, destination, a city list, a district, a time zone and several lists of recommended
 * positions. createV2 builds it from JSON objects with lower-case keys, and
 * parseCurrentAdminDistrict can then fill the two admin-district positions from separate JSON
 * strings. toJSONObject writes it back out with capitalised keys, so its output is not in the
 * shape createV2 reads. copy and clone return a copy whose nested positions, time zone, district
 * and lists are new objects, using the copy method of each nested class. Each method other than
 * the getters and setters first passes the call to PatchProxy, and returns the proxy's result when
 * it reports the call as supported.
 */
package ctrip.android.location;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.foundation.ProguardKeep;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 城市定位结果，数据模型
 */
@ProguardKeep
public class CTCtripCity implements Cloneable{
    /**
     * Passed to every PatchProxy.proxy call made by the outer class's own methods; the nested
     * classes each pass their own field of the same name.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    // 当前定位城市类型
    public CTLBSType LBSType = CTLBSType.CTLBSTypeUnknown;

    /***************国家信息***************/
    // 国家名称
    public String CountryName;
    // 国家英文名
    public String CountryEName;
    // 国家本地语言名
    public String CountryLocalName;
    // 国家ID
    public String CountryId;

    /***************省份信息***************/
    // 省份名称
    public String ProvinceName;
    // 省份英文名
    public String ProvinceEName;
    // 省份本地语言名
    public String ProvinceLocalName;
    // 省份ID
    public String ProvinceId;

    /***************目的地信息***************/
    // 目的地名称
    public String DestinationName;
    // 目的地ID
    public String DestinationID;

    /***************城市信息***************/
    public ArrayList<CityEntity> CityEntities;
    /***************区县***************/
    public DistrictPosition DistrictPosition;
    /***************区县推荐***************/
    //当前酒店位置 区县级别的行政区
    public RecommendPosition HtlCurrentAdminDistrict;
    //当前  GS位置 区县级别的行政区
    public RecommendPosition GsCurrentAdminDistrict;

    /***************商圈***************/
    public List<RecommendPosition> CircleRecommendList;
    /***************地图商圈***************/
    public List<RecommendPosition> CircleRecommendMapList;

    /***************酒店机票用的城市推荐***************/
    //当前酒店位置 城市级别
    public RecommendPosition HtlCurrentCity;
    //当前GS位置 城市级别
    public RecommendPosition GsCurrentCity;
    /**
     * Set by createV2 from "timeZoneInfo". It is never null after createV2, because parseTimeZone
     * returns an object even when that key is missing.
     */
    public TimeZoneInfo TimeZoneInfo;
    /**
     * Filled by createV2 from the "recommendList" array and written by toJSONObject as
     * "RecommendList". Array slots that are not JSON objects are dropped while parsing.
     */
    public List<RecommendPosition> RecommendList;
    /**
     * Read from "positionMapList" and written as "PositionMapList". It is parsed and copied the
     * same way as RecommendList.
     */
    public List<RecommendPosition> PositionMapList;
    /**
     * Read from "recommendMapList" and written as "RecommendMapList". toJSONObject leaves the key
     * out when this list is null or empty.
     */
    public List<RecommendPosition> RecommendMapList;
    // 记录上次更新的时间，或者发生定位的时间
    public long timeFromUpdate;
    // 时间戳，记录上次更新或者发生定位的时间戳
    public long timestampFromUpdate;
    /***************定位信息来源,是HotelJS还是SDK***************/
    public String source = "sdk";

    /**
     * createV2 maps the integer "lbsType" onto this enum: 1 gives CTLBSTypeHotel, 2 gives
     * CTLBSTypeDestination, and any other value, including a missing key read as 0, keeps the
     * default CTLBSTypeUnknown.
     */
    public enum CTLBSType {
        // 未知
        CTLBSTypeUnknown,
        // 当前在住酒店LBS城市
        CTLBSTypeHotel,
        // 当前定位的目的地信息
        CTLBSTypeDestination;

        public static ChangeQuickRedirect changeQuickRedirect;
    }

    /**
     * Time zone of the located place. createV2 reads it from keys such as "timeZoneID", and
     * toJSONObject writes it under keys such as "TimeZoneID". The offsets are stored as plain ints
     * and are never converted in this file.
     */
    public static class TimeZoneInfo implements Cloneable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String timeZoneCName;
        public int timeZoneID;
        public String timeZoneName;
        public int utcOffSet;
        public int utcOffSetWithDst;

        @Override
        public Object clone() throws CloneNotSupportedException {
            // When the proxy reports the call as supported, its result replaces the body.
            // Otherwise the call falls through to copy.
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21550,
                    new Class[0]);
            if (result.isSupported) {
                return result.result;
            }
            // clone only delegates, so copy holds the real copying rules for this type.
            return copy();
        }

        public TimeZoneInfo copy() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21549,
                    new Class[0]);
            if (result.isSupported) {
                return (TimeZoneInfo) result.result;
            }
            TimeZoneInfo newObj;
            try {
                // Object.clone copies the two ints and the three String references field by field.
                // Strings cannot change, so the copy is independent of the source.
                newObj = (TimeZoneInfo) super.clone();
            } catch (CloneNotSupportedException e) {
                // Fallback path: it builds a fresh instance and assigns the same five fields by
                // hand.
                newObj = new TimeZoneInfo();
                newObj.timeZoneID = this.timeZoneID;
                newObj.timeZoneName = this.timeZoneName;
                newObj.timeZoneCName = this.timeZoneCName;
                newObj.utcOffSet = this.utcOffSet;
                newObj.utcOffSetWithDst = this.utcOffSetWithDst;
            }
            return newObj;
        }

        public String getTimeZoneCName() {
            return timeZoneCName;
        }

        public int getTimeZoneID() {
            return timeZoneID;
        }

        public String getTimeZoneName() {
            return timeZoneName;
        }

        public int getUtcOffSet() {
            return utcOffSet;
        }

        public int getUtcOffSetWithDst() {
            return utcOffSetWithDst;
        }

        public void setTimeZoneCName(String timeZoneCName) {
            this.timeZoneCName = timeZoneCName;
        }

        public void setTimeZoneID(int timeZoneID) {
            this.timeZoneID = timeZoneID;
        }

        public void setTimeZoneName(String timeZoneName) {
            this.timeZoneName = timeZoneName;
        }

        public void setUtcOffSet(int utcOffSet) {
            this.utcOffSet = utcOffSet;
        }

        public void setUtcOffSetWithDst(int utcOffSetWithDst) {
            this.utcOffSetWithDst = utcOffSetWithDst;
        }
    }
    /**
     * District-level position. createV2 always sets it through parseDisPosition, so the field is
     * non-null even when "districtPosition" is absent from the input.
     */
    public static class DistrictPosition implements Cloneable {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Boxed Integer, so it stays null when parseDisPosition gets a null JSON object. When an
         * object is present but has no "districtID", optInt stores 0.
         */
        public Integer districtID;
        public String districtCName;
        public String districtEName;
        /**
         * 不显示此区域的站点code集合
         */
        public List<String> hiddenFrontendLocales = new ArrayList<>();
        @Override
        public Object clone() throws CloneNotSupportedException {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21546,
                    new Class[0]);
            if (result.isSupported) {
                return result.result;
            }
            return copy();
        }

        public DistrictPosition copy() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21545,
                    new Class[0]);
            if (result.isSupported) {
                return (DistrictPosition) result.result;
            }
            DistrictPosition newObj;
            try {
                // Object.clone is shallow, so on this path the copy and the source share the same
                // hiddenFrontendLocales list, and adding to one list shows up in the other.
                newObj = (DistrictPosition) super.clone();
            } catch (CloneNotSupportedException e) {
                newObj = new DistrictPosition();
                newObj.districtID = this.districtID;
                newObj.districtCName = this.districtCName;
                newObj.districtEName = this.districtEName;
                // If the source list is null, the new object keeps the empty list from its own
                // field initializer rather than null.
                if (hiddenFrontendLocales != null) {
                    newObj.hiddenFrontendLocales = new ArrayList<>(hiddenFrontendLocales);
                }
            }
            return newObj;
        }

        public String getDistrictCName() {
            return districtCName;
        }

        public String getDistrictEName() {
            return districtEName;
        }

        public Integer getDistrictID() {
            return districtID;
        }

        public List<String> getHiddenFrontendLocales() {
            return hiddenFrontendLocales;
        }

        public void setDistrictCName(String districtCName) {
            this.districtCName = districtCName;
        }

        public void setDistrictEName(String districtEName) {
            this.districtEName = districtEName;
        }

        public void setDistrictID(Integer districtID) {
            this.districtID = districtID;
        }

        /**
         * Stores the caller's list reference without copying it, so later changes to that list are
         * seen here.
         */
        public void setHiddenFrontendLocales(List<String> hiddenFrontendLocales) {
            this.hiddenFrontendLocales = hiddenFrontendLocales;
        }
    }

    /**
     * One recommended geographic position. It is used for the current hotel or GS city, the admin
     * districts, and every recommendation and map list. The same parseRecPosition overloads read
     * it from JSON and write it back.
     */
    public static class RecommendPosition implements Cloneable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public int geoID;
        public int geoCategoryID;
        public String geoCName;
        public String geoEName;
        public String geoLocalName;
        public String key;
        /**
         * Read with an explicit "" default, so it is "" rather than null when parsed from an
         * object that has no "recReason".
         */
        public String recReason;
        /**
         * Read with default 0 when "subGeocategoryId" is missing. No setter exists, so outside
         * code changes it through the public field.
         */
        public int subGeocategoryId;

        /**
         * 不显示此区域的站点code集合
         */
        public List<String> hiddenFrontendLocales = new ArrayList<>();
        @Override
        public Object clone() throws CloneNotSupportedException {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21548,
                    new Class[0]);
            if (result.isSupported) {
                return result.result;
            }
            return copy();
        }

        public RecommendPosition copy() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21547,
                    new Class[0]);
            if (result.isSupported) {
                return (RecommendPosition) result.result;
            }
            RecommendPosition newObj;
            try {
                // Shallow clone on this path as well: the copy shares its hiddenFrontendLocales
                // list with the source.
                newObj = (RecommendPosition) super.clone();
            } catch (CloneNotSupportedException e) {
                newObj = new RecommendPosition();
                newObj.geoID = this.geoID;
                newObj.geoCategoryID = this.geoCategoryID;
                newObj.geoCName = this.geoCName;
                newObj.geoEName = this.geoEName;
                newObj.geoLocalName = this.geoLocalName;
                newObj.key = this.key;
                newObj.recReason = this.recReason;
                newObj.subGeocategoryId = this.subGeocategoryId;
                // Only the fallback path gives the copy its own list. With a null source list, the
                // initializer's empty list stays in place.
                if(hiddenFrontendLocales != null){
                    newObj.hiddenFrontendLocales = new ArrayList<>(hiddenFrontendLocales);
                }
            }
            return newObj;
        }

        public String getGeoCName() {
            return geoCName;
        }

        public int getGeoCategoryID() {
            return geoCategoryID;
        }

        public String getGeoEName() {
            return geoEName;
        }

        public int getGeoID() {
            return geoID;
        }

        public String getGeoLocalName() {
            return geoLocalName;
        }

        public List<String> getHiddenFrontendLocales() {
            return hiddenFrontendLocales;
        }

        public String getKey() {
            return key;
        }

        public String getRecReason() {
            return recReason;
        }

        public int getSubGeocategoryId() {
            return subGeocategoryId;
        }

        public void setGeoCName(String geoCName) {
            this.geoCName = geoCName;
        }

        public void setGeoCategoryID(int geoCategoryID) {
            this.geoCategoryID = geoCategoryID;
        }

        public void setGeoEName(String geoEName) {
            this.geoEName = geoEName;
        }

        public void setGeoID(int geoID) {
            this.geoID = geoID;
        }

        public void setGeoLocalName(String geoLocalName) {
            this.geoLocalName = geoLocalName;
        }

        public void setHiddenFrontendLocales(List<String> hiddenFrontendLocales) {
            this.hiddenFrontendLocales = hiddenFrontendLocales;
        }

        public void setKey(String key) {
            this.key = key;
        }
    }

    /**
     * One city entry of the result. Every id and name here is a String, because createV2 reads
     * each field with optString.
     */
    public static class CityEntity implements Cloneable{
        public static ChangeQuickRedirect changeQuickRedirect;
        public String CityID;
        public String CityName;
        public String CityCode;
        public String CityEName;
        public String CityLocalName;
        public String DistrictID;
        public String DistrictName;
        /**
         * 不显示此区域的站点code集合
         */
        public List<String> hiddenFrontendLocales = new ArrayList<>();

        @Override
        public Object clone() throws CloneNotSupportedException {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21544,
                    new Class[0]);
            if (result.isSupported) {
                return result.result;
            }
            return copy();
        }

        public CityEntity copy() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21543,
                    new Class[0]);
            if (result.isSupported) {
                return (CityEntity) result.result;
            }
            CityEntity newObj;
            try {
                // Shallow clone: all the String fields are safe to share, and the
                // hiddenFrontendLocales list is shared with the source.
                newObj = (CityEntity) super.clone();
            } catch (CloneNotSupportedException e) {
                newObj = new CityEntity();
                newObj.CityID = this.CityID;
                newObj.CityName = this.CityName;
                newObj.CityCode = this.CityCode;
                newObj.CityEName = this.CityEName;
                newObj.CityLocalName = this.CityLocalName;
                newObj.DistrictID = this.DistrictID;
                newObj.DistrictName = this.DistrictName;
                // The fallback copies the list into a new ArrayList. With a null source, the new
                // entity keeps its initializer's empty list.
                if (hiddenFrontendLocales != null) {
                    newObj.hiddenFrontendLocales = new ArrayList<>(hiddenFrontendLocales);
                }
            }
            return newObj;
        }

        public String getCityCode() {
            return CityCode;
        }

        public String getCityEName() {
            return CityEName;
        }

        public String getCityID() {
            return CityID;
        }

        public String getCityLocalName() {
            return CityLocalName;
        }

        public String getCityName() {
            return CityName;
        }

        public String getDistrictID() {
            return DistrictID;
        }

        public String getDistrictName() {
            return DistrictName;
        }

        public List<String> getHiddenFrontendLocales() {
            return hiddenFrontendLocales;
        }

        public void setCityCode(String cityCode) {
            CityCode = cityCode;
        }

        public void setCityEName(String cityEName) {
            CityEName = cityEName;
        }

        public void setCityID(String cityID) {
            CityID = cityID;
        }

        public void setCityLocalName(String cityLocalName) {
            CityLocalName = cityLocalName;
        }

        public void setCityName(String cityName) {
            CityName = cityName;
        }

        public void setDistrictID(String districtID) {
            DistrictID = districtID;
        }

        public void setDistrictName(String districtName) {
            DistrictName = districtName;
        }

        public void setHiddenFrontendLocales(List<String> hiddenFrontendLocales) {
            this.hiddenFrontendLocales = hiddenFrontendLocales;
        }
    }
    /**
     * Returns the live list, not a copy, so changes made by the caller alter this object.
     */
    public ArrayList<CityEntity> getCityEntities() {
        return CityEntities;
    }

    public String getCountryEName() {
        return CountryEName;
    }

    public String getCountryId() {
        return CountryId;
    }

    public String getCountryLocalName() {
        return CountryLocalName;
    }

    public String getCountryName() {
        return CountryName;
    }

    public String getDestinationID() {
        return DestinationID;
    }

    public String getDestinationName() {
        return DestinationName;
    }

    public DistrictPosition getDistrictPosition() {
        return DistrictPosition;
    }

    public RecommendPosition getHtlCurrentCity() {
        return HtlCurrentCity;
    }

    public RecommendPosition getGsCurrentCity() {
        return GsCurrentCity;
    }

    public RecommendPosition getHtlCurrentAdminDistrict() {
        return HtlCurrentAdminDistrict;
    }

    public RecommendPosition getGsCurrentAdminDistrict() {
        return GsCurrentAdminDistrict;
    }

    public List<RecommendPosition> getCircleRecommendList() {
        return CircleRecommendList;
    }

    public List<RecommendPosition> getCircleRecommendMapList() {
        return CircleRecommendMapList;
    }

    public CTLBSType getLBSType() {
        return LBSType;
    }

    public List<RecommendPosition> getPositionMapList() {
        return PositionMapList;
    }

    public String getProvinceEName() {
        return ProvinceEName;
    }

    public String getProvinceId() {
        return ProvinceId;
    }

    public String getProvinceLocalName() {
        return ProvinceLocalName;
    }

    public String getProvinceName() {
        return ProvinceName;
    }

    public List<RecommendPosition> getRecommendList() {
        return RecommendList;
    }

    public List<RecommendPosition> getRecommendMapList() {
        return RecommendMapList;
    }


    /**
     * Defaults to "sdk". createV2 never changes it, so only setSource or a direct field write sets
     * another value.
     */
    public String getSource() {
        return source;
    }

    public long getTimeFromUpdate() {
        return timeFromUpdate;
    }

    public TimeZoneInfo getTimeZoneInfo() {
        return TimeZoneInfo;
    }

    public long getTimestampFromUpdate() {
        return timestampFromUpdate;
    }

    public void setCityEntities(ArrayList<CityEntity> cityEntities) {
        CityEntities = cityEntities;
    }

    public void setCountryEName(String countryEName) {
        CountryEName = countryEName;
    }

    public void setCountryId(String countryId) {
        CountryId = countryId;
    }

    public void setCountryLocalName(String countryLocalName) {
        CountryLocalName = countryLocalName;
    }

    public void setCountryName(String countryName) {
        CountryName = countryName;
    }

    public void setDestinationID(String destinationID) {
        DestinationID = destinationID;
    }

    public void setDestinationName(String destinationName) {
        DestinationName = destinationName;
    }

    /**
     * Takes the nested type with its full name because the field named DistrictPosition hides the
     * simple type name inside this class.
     */
    public void setDistrictPosition(CTCtripCity.DistrictPosition districtPosition) {
        DistrictPosition = districtPosition;
    }

    public void setHtlCurrentCity(RecommendPosition htlCurrentCity) {
        HtlCurrentCity = htlCurrentCity;
    }

    public void setGsCurrentCity(RecommendPosition gsCurrentCity) {
        GsCurrentCity = gsCurrentCity;
    }

    public void setLBSType(CTLBSType LBSType) {
        this.LBSType = LBSType;
    }

    public void setPositionMapList(List<RecommendPosition> positionMapList) {
        PositionMapList = positionMapList;
    }

    public void setProvinceEName(String provinceEName) {
        ProvinceEName = provinceEName;
    }

    public void setProvinceId(String provinceId) {
        ProvinceId = provinceId;
    }

    public void setProvinceLocalName(String provinceLocalName) {
        ProvinceLocalName = provinceLocalName;
    }

    public void setProvinceName(String provinceName) {
        ProvinceName = provinceName;
    }

    public void setRecommendList(List<RecommendPosition> recommendList) {
        RecommendList = recommendList;
    }

    public void setRecommendMapList(List<RecommendPosition> recommendMapList) {
        RecommendMapList = recommendMapList;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setTimeFromUpdate(long timeFromUpdate) {
        this.timeFromUpdate = timeFromUpdate;
    }

    public void setTimeZoneInfo(TimeZoneInfo timeZoneInfo) {
        TimeZoneInfo = timeZoneInfo;
    }

    public void setTimestampFromUpdate(long timestampFromUpdate) {
        this.timestampFromUpdate = timestampFromUpdate;
    }

    /**
     * Delegates to copy, which catches CloneNotSupportedException itself, so the throws clause
     * only satisfies the Object.clone signature.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21540, new Class[0]);
        if (result.isSupported) {
            return result.result;
        }
        return copy();
    }

    /**
     * Returns a copy in which every nested object and list is rebuilt, so changing the copy's
     * lists or positions does not touch this object. The strings of hiddenFrontendLocales are
     * shared, as each nested copy describes.
     */
    public CTCtripCity copy(){
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21530, new Class[0]);
        if (result.isSupported) {
            return (CTCtripCity) result.result;
        }
        CTCtripCity cloneCity;
        try {
            // Object.clone first copies every field, including LBSType, source and both update
            // times. The blocks below then replace the reference fields that need their own
            // copies.
            cloneCity = (CTCtripCity) super.clone();
        } catch (CloneNotSupportedException cloneException) {
            // The fallback copies only the scalar text fields, LBSType and source. The reference
            // fields are rebuilt below in either case.
            cloneCity = new CTCtripCity();
            cloneCity.CountryName = this.CountryName;
            cloneCity.CountryEName = this.CountryEName;
            cloneCity.CountryLocalName = this.CountryLocalName;
            cloneCity.CountryId = this.CountryId;
            cloneCity.ProvinceName = this.ProvinceName;
            cloneCity.ProvinceEName = this.ProvinceEName;
            cloneCity.ProvinceLocalName = this.ProvinceLocalName;
            cloneCity.ProvinceId = this.ProvinceId;
            cloneCity.DestinationID = this.DestinationID;
            cloneCity.DestinationName = this.DestinationName;
            cloneCity.LBSType = this.LBSType;
            cloneCity.source = this.source;
        }
        //对于所有的引用类型的元素copy一份
        if(cloneCity != null){
            //城市信息
            ArrayList<CityEntity> cityEntities = new ArrayList<>();
            // The copy always gets a non-null list, even when the source is null. Null entries are
            // skipped, so a source of [a, null, b] becomes [copy of a, copy of b].
            if (this.CityEntities != null && this.CityEntities.size() > 0) {
                for (int i = 0; i < this.CityEntities.size(); i++) {
                    if(this.CityEntities.get(i) != null){
                        cityEntities.add(this.CityEntities.get(i).copy());
                    }
                }
            }
            // This replaces the list reference that Object.clone copied, so the two objects never
            // share one ArrayList.
            cloneCity.CityEntities = cityEntities;

            // When the source time zone is null, the field keeps the value Object.clone gave it,
            // which is also null.
            if(this.TimeZoneInfo != null){
                cloneCity.TimeZoneInfo = this.TimeZoneInfo.copy();
            }

            // The same null rule applies to the district and to the four single positions below: a
            // null stays null, anything else gets its own copy.
            if(this.DistrictPosition != null){
                cloneCity.DistrictPosition = this.DistrictPosition.copy();
            }
            if(this.HtlCurrentCity != null){
                cloneCity.HtlCurrentCity = this.HtlCurrentCity.copy();
            }
            if(this.GsCurrentCity != null){
                cloneCity.GsCurrentCity = this.GsCurrentCity.copy();
            }
            if(this.HtlCurrentAdminDistrict != null){
                cloneCity.HtlCurrentAdminDistrict = this.HtlCurrentAdminDistrict.copy();
            }
            if(this.GsCurrentAdminDistrict != null){
                cloneCity.GsCurrentAdminDistrict= this.GsCurrentAdminDistrict.copy();
            }
            //RecommendPosition列表
            List<RecommendPosition> recommendPositions = new ArrayList<>();
            // Each position list follows one pattern: a fresh list, null source treated as empty,
            // null items dropped, each item copied. For example, a null RecommendList becomes an
            // empty list in the copy.
            if (this.RecommendList != null && this.RecommendList.size() > 0) {
                for (RecommendPosition item : this.RecommendList) {
                    if(item != null){
                        recommendPositions.add(item.copy());
                    }
                }
            }
            // The recommendPositions variable is then given a new ArrayList before each following
            // list, so no two lists in the copy share storage.
            cloneCity.RecommendList = recommendPositions;
            //position列表
            recommendPositions = new ArrayList<>();
            if(this.PositionMapList != null && this.PositionMapList.size() > 0){
                for(RecommendPosition item : this.PositionMapList){
                    if(item != null){
                        recommendPositions.add(item.copy());
                    }
                }
            }
            cloneCity.PositionMapList = recommendPositions;

            recommendPositions = new ArrayList<>();
            if(this.RecommendMapList != null && this.RecommendMapList.size() > 0){
                for(RecommendPosition item : this.RecommendMapList){
                    if(item != null){
                        recommendPositions.add(item.copy());
                    }
                }
            }
            cloneCity.RecommendMapList = recommendPositions;

            // The circle lists are copied like the others. The admin-district positions above are
            // copied one by one, not as lists.
            recommendPositions = new ArrayList<>();
            if(this.CircleRecommendList != null && this.CircleRecommendList.size() > 0){
                for(RecommendPosition item : this.CircleRecommendList){
                    if(item != null){
                        recommendPositions.add(item.copy());
                    }
                }
            }
            cloneCity.CircleRecommendList = recommendPositions;

            recommendPositions = new ArrayList<>();
            if(this.CircleRecommendMapList != null && this.CircleRecommendMapList.size() > 0){
                for(RecommendPosition item : this.CircleRecommendMapList){
                    if(item != null){
                        recommendPositions.add(item.copy());
                    }
                }
            }
            cloneCity.CircleRecommendMapList = recommendPositions;
        }
        // The copy is not null unless the patch proxy supplied a different result earlier.
        return cloneCity;
    }

    /**
     * The main object supplies everything except the current hotel and GS cities, which come from
     * their own JSON objects. The admin districts are not set here; parseCurrentAdminDistrict
     * fills them afterwards on the returned city.
     */
    public static CTCtripCity createV2(JSONObject jsonObject, JSONObject htlCurrentCityObjJSON, JSONObject gsCurrentCityObjJSON) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{jsonObject, htlCurrentCityObjJSON, gsCurrentCityObjJSON}, null, changeQuickRedirect, true, 21523, new Class[]{JSONObject.class, JSONObject.class, JSONObject.class});
        if (result.isSupported) {
            return (CTCtripCity) result.result;
        }
        // A null main object gives a null result, whatever the two city arguments hold.
        if (jsonObject == null) {
            return null;
        }
        try {
            CTCtripCity city = new CTCtripCity();
            // optInt returns 0 when "lbsType" is missing, and 0 matches neither branch, so the
            // type stays at its CTLBSTypeUnknown default.
            int tempType = jsonObject.optInt("lbsType");
            if(tempType == 1){
                city.LBSType = CTLBSType.CTLBSTypeHotel;
            }else if(tempType == 2){
                city.LBSType = CTLBSType.CTLBSTypeDestination;
            }
            // optString returns "" for a missing key, so these text fields come out as empty
            // strings, not null, after parsing.
            city.CountryName = jsonObject.optString("country");
            city.CountryEName = jsonObject.optString("countryEName");
            city.CountryLocalName = jsonObject.optString("countryLocalName");
            city.CountryId = jsonObject.optString("countryId");
            city.ProvinceName = jsonObject.optString("province");
            city.ProvinceEName = jsonObject.optString("provinceEName");
            city.ProvinceLocalName = jsonObject.optString("provinceLocalName");
            city.ProvinceId = jsonObject.optString("provinceId");
            // The destination id and name are read from the "districtID" and "districtName" keys.
            // They are written back as "DestinationID" and "DestinationName".
            city.DestinationID = jsonObject.optString("districtID");
            city.DestinationName = jsonObject.optString("districtName");
            JSONArray cityArrayJSON = jsonObject.optJSONArray("cityIDList");
            // The list is created before the loop, so it is empty, never null, when "cityIDList"
            // is absent or empty.
            city.CityEntities = new ArrayList<>();
            if (cityArrayJSON != null && cityArrayJSON.length() > 0) {
                CityEntity cityModel;
                for (int i = 0; i < cityArrayJSON.length(); i++) {
                    // optJSONObject returns null for a slot that is not an object, and such slots
                    // are skipped. For example, [{…}, "x", {…}] yields two city entities.
                    JSONObject cityObjJSON = cityArrayJSON.optJSONObject(i);
                    if (cityObjJSON != null) {
                        cityModel = new CityEntity();
                        cityModel.CityID = cityObjJSON.optString("cityID");
                        cityModel.CityName = cityObjJSON.optString("cityName");
                        cityModel.CityCode = cityObjJSON.optString("cityCode");
                        cityModel.CityEName = cityObjJSON.optString("cityEName");
                        cityModel.CityLocalName = cityObjJSON.optString("cityLocalName");
                        cityModel.DistrictID = cityObjJSON.optString("districtID");
                        cityModel.DistrictName = cityObjJSON.optString("districtName");
                        // Always a non-null list. It is empty when the city object has no
                        // "hiddenFrontendLocales" array.
                        cityModel.hiddenFrontendLocales = parseHiddenFrontendLocales(cityObjJSON);
                        city.CityEntities.add(cityModel);
                    }
                }
            }

            // parseTimeZone builds an object even for a missing key, leaving its ints at 0 and its
            // strings null.
            city.TimeZoneInfo = parseTimeZone(jsonObject.optJSONObject("timeZoneInfo"));

            JSONObject tmpJSONObj = jsonObject.optJSONObject("districtPosition");
            // It never returns null either, so the district position is always present after
            // parsing.
            city.DistrictPosition = parseDisPosition(tmpJSONObj);

            // Unlike the district, these return null for a null argument, so a missing hotel or GS
            // city leaves the field null.
            city.HtlCurrentCity = parseRecPosition(htlCurrentCityObjJSON);
            city.GsCurrentCity = parseRecPosition(gsCurrentCityObjJSON);

            // The three lists below are built the same way: a fresh list, and each slot added only
            // when parseRecPosition returns non-null.
            JSONArray recListObjJSON = jsonObject.optJSONArray("recommendList");
            city.RecommendList = new ArrayList<>();
            if (recListObjJSON != null && recListObjJSON.length() > 0) {
                for (int i = 0; i < recListObjJSON.length(); i++) {
                    // A non-object slot gives null from optJSONObject, and then null from
                    // parseRecPosition, so it is dropped.
                    RecommendPosition model = parseRecPosition(recListObjJSON.optJSONObject(i));
                    if (model != null) {
                        city.RecommendList.add(model);
                    }
                }
            }

            JSONArray posListObjJSON = jsonObject.optJSONArray("positionMapList");
            city.PositionMapList = new ArrayList<>();
            if (posListObjJSON != null && posListObjJSON.length() > 0) {
                for (int i = 0; i < posListObjJSON.length(); i++) {
                    RecommendPosition model = parseRecPosition(posListObjJSON.optJSONObject(i));
                    if (model != null) {
                        city.PositionMapList.add(model);
                    }
                }
            }

            JSONArray recommendObjJSON = jsonObject.optJSONArray("recommendMapList");
            city.RecommendMapList = new ArrayList<>();
            if (recommendObjJSON != null && recommendObjJSON.length() > 0) {
                for (int i = 0; i < recommendObjJSON.length(); i++) {
                    RecommendPosition model = parseRecPosition(recommendObjJSON.optJSONObject(i));
                    if (model != null) {
                        city.RecommendMapList.add(model);
                    }
                }
            }

            // Fills both circle lists. Failures there are caught inside the helper, so they cannot
            // reach the catch below and cannot turn the result into null.
            parseCircleRecommendList(jsonObject, city);
            return city;
        } catch (Exception e) {
            // Any exception thrown while building is logged, and the method then returns null
            // instead of a partly filled city.
            LocationLogUtil.e(e.toString());
        }
        return null;
    }

    @Override
    public String toString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21538, new Class[0]);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Shows source, type, country, province and destination, and only the first city entry.
        // For example, two cities X and Y give only "CityName:X, CityID:…". The city part is left
        // out when the list is null or empty.
        return "Source:" + source
                + "LBSType:" + LBSType
                + "\nCountryName:" + CountryName
                + ", ProvinceName:" + ProvinceName
                + "\nDestinationName:" + DestinationName
                + ", DestinationID" + DestinationID
                + ((CityEntities != null && CityEntities.size() > 0) ? ("\nCityName:" + CityEntities.get(0).CityName + ", CityID:" + CityEntities.get(0).CityID) : "");
    }

    public JSONObject toJSONObjectForHybrid() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21526, new Class[0]);
        if (result.isSupported) {
            return (JSONObject) result.result;
        }
        // Same output as toJSONObject. This name only gives a separate entry point for the call.
        return toJSONObject();
    }

    /**
     * Keys here are capitalised, as in "CountryName", whereas createV2 reads keys such as
     * "country". Any exception thrown while building makes the method return null rather than a
     * partial object.
     */
    public JSONObject toJSONObject() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21527, new Class[0]);
        if (result.isSupported) {
            return (JSONObject) result.result;
        }
        JSONObject locationJSONObj;
        try {
            locationJSONObj = new JSONObject();
            // The enum constant itself is stored as the value, not its position or an int code.
            locationJSONObj.put("LBSType", this.LBSType);
            // JSONObject.put with a null value removes the key, so any null text field is simply
            // absent from the output.
            locationJSONObj.put("CountryName", CountryName);
            locationJSONObj.put("CountryEName", CountryEName);
            locationJSONObj.put("CountryLocalName", CountryLocalName);
            locationJSONObj.put("CountryId", CountryId);
            locationJSONObj.put("ProvinceName", ProvinceName);
            locationJSONObj.put("ProvinceEName", ProvinceEName);
            locationJSONObj.put("ProvinceLocalName", ProvinceLocalName);
            locationJSONObj.put("ProvinceId", ProvinceId);
            locationJSONObj.put("DestinationID", DestinationID);
            locationJSONObj.put("DestinationName", DestinationName);

            // The "CityEntities" key is written only when the list has at least one entry. Null
            // entries would fail on field access and send the whole method to the catch.
            if (CityEntities != null && CityEntities.size() > 0) {
                JSONArray cityList = new JSONArray();
                for (CityEntity cityModel : CityEntities) {
                    JSONObject cityJSON = new JSONObject();
                    cityJSON.put("CityID", cityModel.CityID);
                    cityJSON.put("CityName", cityModel.CityName);
                    cityJSON.put("CityCode", cityModel.CityCode);
                    cityJSON.put("CityEName", cityModel.CityEName);
                    cityJSON.put("CityLocalName", cityModel.CityLocalName);
                    cityJSON.put("DistrictID", cityModel.DistrictID);
                    cityJSON.put("DistrictName", cityModel.DistrictName);
                    // The list object is stored as is, not converted to a JSONArray first.
                    cityJSON.put("hiddenFrontendLocales",cityModel.hiddenFrontendLocales);
                    cityList.put(cityJSON);
                }
                locationJSONObj.put("CityEntities", cityList);
            }
            // The overloaded parseRecPosition returns null for a null position, so a missing hotel
            // city adds no key.
            JSONObject jsonItem = parseRecPosition(this.HtlCurrentCity);
            if (jsonItem != null) {
                locationJSONObj.put("HtlCurrentCity", jsonItem);
            }
            jsonItem = parseRecPosition(this.GsCurrentCity);
            if (jsonItem != null) {
                locationJSONObj.put("GsCurrentCity", jsonItem);
            }

            // The same null check lets a missing time zone or district leave out its key.
            jsonItem = parseTimeZone(this.TimeZoneInfo);
            if (jsonItem != null) {
                locationJSONObj.put("TimeZoneInfo", jsonItem);
            }

            jsonItem = parseDisPosition(this.DistrictPosition);
            if (jsonItem != null) {
                locationJSONObj.put("DistrictPosition", jsonItem);
            }

            // The three position lists are written only when non-empty, and each null item is
            // skipped. The circle lists below behave differently.
            if (this.RecommendList != null && this.RecommendList.size() > 0) {
                JSONArray recommendArray = new JSONArray();
                for (RecommendPosition model : this.RecommendList) {
                    jsonItem = parseRecPosition(model);
                    if (jsonItem != null) {
                        recommendArray.put(jsonItem);
                    }
                }
                locationJSONObj.put("RecommendList", recommendArray);
            }

            if (this.PositionMapList != null && this.PositionMapList.size() > 0) {
                JSONArray mapListArray = new JSONArray();
                for (RecommendPosition model : this.PositionMapList) {
                    jsonItem = parseRecPosition(model);
                    if (jsonItem != null) {
                        mapListArray.put(jsonItem);
                    }
                }
                locationJSONObj.put("PositionMapList", mapListArray);
            }

            if (this.RecommendMapList != null && this.RecommendMapList.size() > 0) {
                JSONArray recommendMapArray = new JSONArray();
                for (RecommendPosition model : this.RecommendMapList) {
                    jsonItem = parseRecPosition(model);
                    if (jsonItem != null) {
                        recommendMapArray.put(jsonItem);
                    }
                }
                locationJSONObj.put("RecommendMapList", recommendMapArray);
            }

            // Always adds both circle keys, with empty arrays when there is nothing to write.
            circleRecommendListToJson(locationJSONObj);

            // Adds each admin district only when it is set. Errors are caught inside, so they do
            // not null out the result.
            currentAdminDistrictToJson(locationJSONObj);
        } catch (Exception e) {
            // A failure anywhere in the main block discards everything built so far.
            LocationLogUtil.e(e.toString());
            locationJSONObj = null;
        }
        return locationJSONObj;
    }

    /**
     * Fills the two circle lists on city from "circleRecommendList" and "circleRecommendMapList".
     * A null argument leaves city unchanged.
     */
    private static void parseCircleRecommendList(JSONObject jsonObject, CTCtripCity city) {
        if (PatchProxy.proxy(new Object[]{jsonObject, city}, null, changeQuickRedirect, true, 21524, new Class[]{JSONObject.class, CTCtripCity.class}).isSupported) {
            return;
        }
        if (jsonObject == null || city == null) {
            return;
        }

        // The two lists sit in separate try blocks so a failure while reading the first does not
        // stop the second from being built.
        try {
            JSONArray recommendListArray = jsonObject.optJSONArray("circleRecommendList");
            city.CircleRecommendList = new ArrayList<>();
            if (recommendListArray != null && recommendListArray.length() > 0) {
                for (int i = 0; i < recommendListArray.length(); i++) {
                    RecommendPosition item = parseRecPosition(recommendListArray.optJSONObject(i));
                    if (item != null) {
                        city.CircleRecommendList.add(item);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            JSONArray recommendMapListArray = jsonObject.optJSONArray("circleRecommendMapList");
            city.CircleRecommendMapList = new ArrayList<>();
            if (recommendMapListArray != null && recommendMapListArray.length() > 0) {
                for (int i = 0; i < recommendMapListArray.length(); i++) {
                    RecommendPosition item = parseRecPosition(recommendMapListArray.optJSONObject(i));
                    if (item != null) {
                        city.CircleRecommendMapList.add(item);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Writes both circle lists into jsonObj. Unlike the other lists, each key is present even when
     * its list is null or empty.
     */
    private void circleRecommendListToJson(JSONObject jsonObj) {
        if (PatchProxy.proxy(new Object[]{jsonObj}, this, changeQuickRedirect, false, 21528, new Class[]{JSONObject.class}).isSupported) {
            return;
        }
        if (jsonObj == null) {
            return;
        }
        try {
            JSONArray recommendListArray = new JSONArray();
            if (this.CircleRecommendList != null && this.CircleRecommendList.size() > 0) {
                for (RecommendPosition model : this.CircleRecommendList) {
                    JSONObject jsonItem = parseRecPosition(model);
                    if (jsonItem != null) {
                        recommendListArray.put(jsonItem);
                    }
                }
            }
            // The key always holds an array. A null or empty CircleRecommendList writes [].
            jsonObj.put("CircleRecommendList", recommendListArray);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            JSONArray recommendMapListArray = new JSONArray();
            if (this.CircleRecommendMapList != null && this.CircleRecommendMapList.size() > 0) {
                for (RecommendPosition model : this.CircleRecommendMapList) {
                    JSONObject jsonItem = parseRecPosition(model);
                    if (jsonItem != null) {
                        recommendMapListArray.put(jsonItem);
                    }
                }
            }
            jsonObj.put("CircleRecommendMapList", recommendMapListArray);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Sets the two admin-district positions on city from raw JSON text. It is separate from
     * createV2 and is meant to be called on the city that createV2 returned.
     */
    public static void parseCurrentAdminDistrict(CTCtripCity city, String htlCurrentAdminDistrictJsonStr, String gsCurrentAdminDistrictJsonStr) {
        if (PatchProxy.proxy(new Object[]{city, htlCurrentAdminDistrictJsonStr, gsCurrentAdminDistrictJsonStr}, null, changeQuickRedirect, true, 21525, new Class[]{CTCtripCity.class, String.class, String.class}).isSupported) {
            return;
        }
        if (city == null) {
            return;
        }
        try {
            // A null or empty string leaves the field as it was; it does not clear it to null.
            if (!TextUtils.isEmpty(htlCurrentAdminDistrictJsonStr)) {
                // Malformed text throws here. The catch then leaves HtlCurrentAdminDistrict
                // unchanged and still goes on to the GS string.
                JSONObject jsonObj = new JSONObject(htlCurrentAdminDistrictJsonStr);
                city.HtlCurrentAdminDistrict = parseRecPosition(jsonObj);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (!TextUtils.isEmpty(gsCurrentAdminDistrictJsonStr)) {
                JSONObject jsonObj = new JSONObject(gsCurrentAdminDistrictJsonStr);
                city.GsCurrentAdminDistrict = parseRecPosition(jsonObj);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Adds the two admin-district positions to jsonObj under capitalised keys, skipping each one
     * that is null.
     */
    private void currentAdminDistrictToJson(JSONObject jsonObj) {
        if (PatchProxy.proxy(new Object[]{jsonObj}, this, changeQuickRedirect, false, 21529, new Class[]{JSONObject.class}).isSupported) {
            return;
        }
        // One try block covers both keys, so an exception on the hotel key also skips the GS key.
        try {
            JSONObject jsonItem = parseRecPosition(this.HtlCurrentAdminDistrict);
            if (jsonItem != null) {
                jsonObj.put("HtlCurrentAdminDistrict", jsonItem);
            }

            jsonItem = parseRecPosition(this.GsCurrentAdminDistrict);
            if (jsonItem != null) {
                jsonObj.put("GsCurrentAdminDistrict", jsonItem);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Never returns null. A null argument gives a position with a null id, null names and an empty
     * locale list from the field initializer.
     */
    private static DistrictPosition parseDisPosition(JSONObject jsonObj) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{jsonObj}, null, changeQuickRedirect, true, 21535, new Class[]{JSONObject.class});
        if (result.isSupported) {
            return (DistrictPosition) result.result;
        }
        DistrictPosition disPosition = new DistrictPosition();
        if (jsonObj != null) {
            // optInt gives 0 for a missing key, so a present but empty object yields districtID 0,
            // while a null object leaves it null.
            disPosition.districtID = jsonObj.optInt("districtID");
            disPosition.districtCName = jsonObj.optString("districtCName");
            disPosition.districtEName = jsonObj.optString("districtEName");
            disPosition.hiddenFrontendLocales = parseHiddenFrontendLocales(jsonObj);
        }
        return disPosition;
    }

    /**
     * Serialises a district with capitalised keys such as "DistrictID". It returns null only for a
     * null district.
     */
    private static JSONObject parseDisPosition(DistrictPosition model) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{model}, null, changeQuickRedirect, true, 21537, new Class[]{DistrictPosition.class});
        if (result.isSupported) {
            return (JSONObject) result.result;
        }
        JSONObject jsonItem = null;
        if (model != null) {
            try {
                jsonItem = new JSONObject();
                jsonItem.put("DistrictID", model.districtID);
                jsonItem.put("DistrictCName", model.districtCName);
                jsonItem.put("DistrictEName", model.districtEName);
                jsonItem.put("hiddenFrontendLocales",model.hiddenFrontendLocales);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // jsonItem stays null only when model is null. After a JSONException it still holds
        // whatever keys were put before the failure.
        return jsonItem;

    }


    /**
     * Always returns an object. With a null argument, every int stays 0 and both names stay null.
     */
    private static TimeZoneInfo parseTimeZone(JSONObject jsonObj) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{jsonObj}, null, changeQuickRedirect, true, 21533, new Class[]{JSONObject.class});
        if (result.isSupported) {
            return (TimeZoneInfo) result.result;
        }
        // Any of the five keys that is missing reads as 0 or "" through the opt methods.
        TimeZoneInfo model = new TimeZoneInfo();
        if (jsonObj != null) {
            model.timeZoneID = jsonObj.optInt("timeZoneID");
            model.timeZoneName = jsonObj.optString("timeZoneName");
            model.timeZoneCName = jsonObj.optString("timeZoneCName");
            model.utcOffSet = jsonObj.optInt("utcOffSet");
            model.utcOffSetWithDst = jsonObj.optInt("utcOffSetWithDst");
        }
        return model;
    }

    /**
     * Null in gives null out, which tells toJSONObject to leave out the "TimeZoneInfo" key.
     */
    private static JSONObject parseTimeZone(TimeZoneInfo city) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{city}, null, changeQuickRedirect, true, 21534, new Class[]{TimeZoneInfo.class});
        if (result.isSupported) {
            return (JSONObject) result.result;
        }
        JSONObject jsonItem = null;
        if (city != null) {
            try {
                jsonItem = new JSONObject();
                jsonItem.put("TimeZoneID", city.timeZoneID);
                jsonItem.put("TimeZoneName", city.timeZoneName);
                jsonItem.put("TimeZoneCName", city.timeZoneCName);
                jsonItem.put("UtcOffSet", city.utcOffSet);
                jsonItem.put("UtcOffSetWithDst", city.utcOffSetWithDst);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return jsonItem;
    }

    /**
     * Unlike parseDisPosition and parseTimeZone, this returns null for a null object, and the list
     * loops rely on that to drop non-object slots.
     */
    private static RecommendPosition parseRecPosition(JSONObject jsonObj) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{jsonObj}, null, changeQuickRedirect, true, 21531, new Class[]{JSONObject.class});
        if (result.isSupported) {
            return (RecommendPosition) result.result;
        }
        RecommendPosition model = null;
        if (jsonObj != null) {
            model = new RecommendPosition();
            model.geoID = jsonObj.optInt("geoID");
            model.geoCategoryID = jsonObj.optInt("geoCategoryID");
            model.geoCName = jsonObj.optString("geoCName");
            model.geoEName = jsonObj.optString("geoEName");
            model.geoLocalName = jsonObj.optString("geoLocalName");
            model.key = jsonObj.optString("key");
            // recReason and subGeocategoryId pass their defaults explicitly, giving "" and 0 when
            // the keys are absent.
            model.recReason = jsonObj.optString("recReason", "");
            model.subGeocategoryId = jsonObj.optInt("subGeocategoryId", 0);
            // Always a non-null list, so a parsed position never has a null hiddenFrontendLocales.
            model.hiddenFrontendLocales = parseHiddenFrontendLocales(jsonObj);
        }
        return model;
    }

    /**
     * Writes a position under capitalised keys such as "GeoID" and "RecReason". It returns null
     * only for a null position.
     */
    private static JSONObject parseRecPosition(RecommendPosition model) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{model}, null, changeQuickRedirect, true, 21532, new Class[]{RecommendPosition.class});
        if (result.isSupported) {
            return (JSONObject) result.result;
        }
        JSONObject jsonItem = null;
        if (model != null) {
            try {
                jsonItem = new JSONObject();
                jsonItem.put("GeoID", model.geoID);
                jsonItem.put("GeoCategoryID", model.geoCategoryID);
                jsonItem.put("GeoCName", model.geoCName);
                jsonItem.put("GeoEName", model.geoEName);
                jsonItem.put("GeoLocalName", model.geoLocalName);
                jsonItem.put("Key", model.key);
                jsonItem.put("RecReason", model.recReason);
                jsonItem.put("SubGeocategoryId", model.subGeocategoryId);
                jsonItem.put("hiddenFrontendLocales",model.hiddenFrontendLocales);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return jsonItem;
    }

    /**
     * 读取 hiddenFrontendLocales 数组，缺失时返回空列表
     * @param jsonObj
     * @return
     */
    @SuppressWarnings("unchecked")
    private static List<String> parseHiddenFrontendLocales(JSONObject jsonObj){
        // The patch proxy result is cast without a check, which is why the unchecked warning is
        // suppressed.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{jsonObj}, null, changeQuickRedirect, true, 21536, new Class[]{JSONObject.class});
        if (result.isSupported) {
            return (List<String>) result.result;
        }
        List<String> strings = new ArrayList<>();
        if(jsonObj != null){
            try{
                // optJSONArray returns null when the key is missing or is not an array. Either
                // case gives an empty list.
                JSONArray array = jsonObj.optJSONArray("hiddenFrontendLocales");
                if(array != null && array.length() > 0){
                    for(int i = 0,size = array.length();i < size;i++){
                        // getString converts each element to text. If one element fails, the catch
                        // stops the loop and keeps the strings already added, so ["a","b",bad]
                        // would give [a, b].
                        strings.add(array.getString(i));
                    }
                }

            } catch (Exception e){
                e.printStackTrace();
            }
        }
        return strings;
    }

    /**
     * Turns any list of positions into a JSONArray with the same capitalised keys, skipping null
     * items. It uses no instance state.
     */
    public JSONArray getCircleCityJSONArray(List<RecommendPosition> recommendPositionList) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{recommendPositionList}, this, changeQuickRedirect, false, 21539, new Class[]{List.class});
        if (result.isSupported) {
            return (JSONArray) result.result;
        }
        JSONArray array = new JSONArray();
        try {

            // A null or empty list gives an empty array, never null, unless the patch proxy
            // supplied a different result.
            if (recommendPositionList != null && recommendPositionList.size() > 0) {
                for (CTCtripCity.RecommendPosition model : recommendPositionList) {
                    JSONObject jsonItem = parseRecPosition(model);
                    if (jsonItem != null) {
                        array.put(jsonItem);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return array;
    }

}
