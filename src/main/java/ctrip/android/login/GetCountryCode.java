/*
 * Describes a country-code lookup. GetCountryCodeRequest names the service path and sets plain
 * HTTP and a 30-second timeout, GetCountryCodeResponse holds a list of CountryCodeInfoModel
 * entries, and each entry can be written out as a JSONObject. The three types share no state; the
 * only link between them is the response's list type.
 */
package ctrip.android.login;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.http.BaseHTTPRequest;
import ctrip.android.http.BaseHTTPResponse;
import ctrip.business.CtripBusinessBean;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GetCountryCode {
    private static final int mTimeOut = 30000;

    public static class GetCountryCodeRequest extends BaseHTTPRequest {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String sort;

        public GetCountryCodeRequest(String sort) {
            AppMethodBeat.i(10535);
            // sort is first reset to "" and then overwritten by the argument, so its final value
            // is whatever the caller passed, null included.
            this.sort = "";
            setHttps(false);
            // Timeout in milliseconds (30 s).
            setTimeout(mTimeOut);
            this.sort = sort;
            AppMethodBeat.o(10535);
        }

        @Override // ctrip.android.http.BaseHTTPRequest
        public String getPath() {
            return "12687/GetCountryCode.json";
        }
    }

    public static class CountryCodeInfoModel extends CtripBusinessBean {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String country = "";
        public String countryId = "";
        public String cn = "";
        public String en = "";
        public int code = 0;
        public String py = "";
        public int open = 0;
        public String provinceId = "";
        public String heat = "";

        /**
         * Reads the fields of the argument, not of this, so any instance can serialize another
         * one. The mapping is cn to showName, code to countryCode as a string (code 86 becomes
         * "86"), open to openSMS as a number, en to nameEN, py to namePY and country to
         * countryName; countryId, provinceId and heat are not written.
         */
        public JSONObject toJSONString(CountryCodeInfoModel countryCodeInfoModel) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{countryCodeInfoModel}, this, changeQuickRedirect, false, 21860, new Class[]{CountryCodeInfoModel.class});
            if (proxy.isSupported) {
                return (JSONObject) proxy.result;
            }
            AppMethodBeat.i(10534);
            JSONObject jSONObject = new JSONObject();
            JSONException exception = null;
            try {
                jSONObject.put("showName", countryCodeInfoModel.cn);
                jSONObject.put("countryCode", countryCodeInfoModel.code + "");
                jSONObject.put("openSMS", countryCodeInfoModel.open);
                jSONObject.put("nameEN", countryCodeInfoModel.en);
                jSONObject.put("namePY", countryCodeInfoModel.py);
                jSONObject.put("countryName", countryCodeInfoModel.country);
            } catch (JSONException e) {
                exception = e;
            }
            if (exception != null) {
                exception.printStackTrace();
            }
            AppMethodBeat.o(10534);
            return jSONObject;
        }
    }

    public static class GetCountryCodeResponse extends BaseHTTPResponse {
        /**
         * Null until assigned, since nothing in this class initializes it.
         */
        public List<CountryCodeInfoModel> countryInfoList;
    }
}
