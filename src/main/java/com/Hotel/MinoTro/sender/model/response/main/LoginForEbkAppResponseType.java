/*
 * Maps a login reply into the older LoginCheckResult and GetHotelListResult models, and tells
 * whether the login's company type is "H". Tokens, the optional authentication block and the
 * optional login info are copied field by field into LoginCheckResult.Data. Hotel entries become
 * Hotel objects in GetHotelListResult.Data.PagerData. Each method first asks the Robust PatchProxy
 * whether a patch handles the call and runs its own body only when it does not. No method changes
 * the fields, so the conversions can be called in any order, and each call builds fresh result
 * objects.
 */
package com.Hotel.MinoTro.sender.model.response.main;

import com.Hotel.MinoTro.sender.model.EbkBFFBaseResponse;
import com.Hotel.MinoTro.sender.model.response.QueryHotelListResponseType;
import com.android.common.utils.StringUtils;
import com.ctrip.minotro.common.model.GetHotelListResult;
import com.ctrip.minotro.common.model.Hotel;
import com.ctrip.minotro.common.model.LoginCheckResult;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

public class LoginForEbkAppResponseType extends EbkBFFBaseResponse {
    /**
     * Robust patch hook consulted through PatchProxy.proxy by every method below; a method's own
     * body runs only when the proxy result is not supported.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private String uuToken;
    private String token;
    private String accessToken;
    private String openid;
    private AuthenticationInfo authenticationInfo;
    private LoginInfoInLogin loginInfo;
    /**
     * Hotels returned with the login, read only by changeHotelListToOldEntity; when this is null
     * the conversion still yields an empty PagerData.
     */
    private List<QueryHotelListResponseType.HotelBelongEntity> hotelList;

    /**
     * Converts the login response into the legacy LoginCheckResult with its Data entity.
     * @return
     */
    public LoginCheckResult changeRspToOldEntity() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2716, new Class[0], LoginCheckResult.class);
        if (proxyResult.isSupported) {
            return (LoginCheckResult) proxyResult.result;
        } else {
            LoginCheckResult loginCheckResult = new LoginCheckResult();
            LoginCheckResult.Data data = new LoginCheckResult.Data();
            // The names cross over: the legacy Token takes uuToken and the legacy SToken takes
            // token, so keep this pairing when editing.
            data.Token = this.uuToken;
            data.SToken = this.token;
            data.accessToken = this.accessToken;
            data.openid = this.openid;
            // The authentication block is optional; when it is null these five Data fields are
            // left untouched.
            if (this.authenticationInfo != null) {
                data.authenticationType = this.authenticationInfo.authenticationType;
                data.email = this.authenticationInfo.email;
                data.emailToken = this.authenticationInfo.emailToken;
                data.mobile = this.authenticationInfo.mobile;
                data.mobileToken = this.authenticationInfo.mobileToken;
            }

            // Login info is optional too; without it none of the identity, company or location
            // fields are filled.
            if (this.loginInfo != null) {
                // Concatenating with "" turns the int id into text, so 52017 becomes "52017" and
                // an unset id becomes "0".
                data.Huid = loginInfo.getHuid() + "";
                data.LoginName = loginInfo.getLoginName();
                data.HotelCompany = loginInfo.getHotelCompany();
                data.UserName = loginInfo.getUserName();
                data.CompanyType = loginInfo.getCompanyType();
                data.HotelName = loginInfo.getHotelName();
                data.MasterHotelId = loginInfo.getMasterHotelId();
                data.Country = loginInfo.getCountry();
                data.Province = loginInfo.getProvince();
                data.City = loginInfo.getCity();
                data.currentLoginMode = loginInfo.getCurrentLoginMode();
            }

            // Data is attached after all copies, so the returned result carries a Data object even
            // when every source field was null.
            loginCheckResult.data = data;
            return loginCheckResult;
        }
    }


    public GetHotelListResult changeHotelListToOldEntity() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2717, new Class[0], GetHotelListResult.class);
        if (proxyResult.isSupported) {
            return (GetHotelListResult) proxyResult.result;
        } else {
            GetHotelListResult result = new GetHotelListResult();
            GetHotelListResult.Data data = new GetHotelListResult.Data();
            result.data = data;
            // PagerData is created before the null check, so callers always get a list, which is
            // empty when hotelList is null or has no entries.
            data.PagerData = new ArrayList<>();
            if (hotelList != null && hotelList.size() > 0) {
                for (QueryHotelListResponseType.HotelBelongEntity rspHotelInfo : hotelList) {
                    Hotel hotel = new Hotel();
                    hotel.OrderByID = rspHotelInfo.orderByID;
                    hotel.HotelCode = String.valueOf(rspHotelInfo.hotel);
                    hotel.HotelName = rspHotelInfo.hotelName;
                    hotel.HotelEnName = rspHotelInfo.hotelENName;
                    hotel.MasterHotelID = rspHotelInfo.masterHotelId;
                    hotel.HotelBelongTo = rspHotelInfo.hotelBelongTo;
                    hotel.HotelBelongToName = rspHotelInfo.hotelBelongToName;
                    hotel.UserName = rspHotelInfo.userName;
                    hotel.HotelCompany = rspHotelInfo.hotelCompany;
                    hotel.Star = rspHotelInfo.star;
                    // The hotel is then appended through result.data, which is the same object as
                    // data, cast back so PagerData can be reached.
                    hotel.isMasterHotel = rspHotelInfo.isMasterHotel;
                    ((GetHotelListResult.Data) result.data).PagerData.add(hotel);
                }
            }
            return result;
        }
    }

    public boolean isTypeH() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2718, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        } else {
            // True only when login info exists and its company type equals "H" ignoring case: "h"
            // and "H" pass, while null, blank or "HH" give false.
            return null != loginInfo && !StringUtils.isNullOrWhiteSpace(loginInfo.getCompanyType()) && "H".equalsIgnoreCase(loginInfo.getCompanyType());
        }
    }

    public String getUuToken() {
        return uuToken;
    }

    public String getToken() {
        return token;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getOpenid() {
        return openid;
    }

    public AuthenticationInfo getAuthenticationInfo() {
        return authenticationInfo;
    }

    public LoginInfoInLogin getLoginInfo() {
        return loginInfo;
    }

    public List<QueryHotelListResponseType.HotelBelongEntity> getHotelList() {
        return hotelList;
    }
}
