/*
 * Defines the request and response shapes for passport text recognition, in the same pattern as
 * the ID-card call. A RequestParamModel is filled by the caller and copied field by field into
 * DoOCRPassportRequest, whose constructor also sets the timeout; getPath names the fixed endpoint.
 * Compared with the ID-card request, the card number is sent as fullCardNo and the position as a
 * single letterPosition string instead of a numeric box. DoOCRPassportResponse lists the
 * recognized passport fields together with a ResultInfo status pair.
 */
package ctrip.android.view.scan.network;

import com.meituan.robust.ChangeQuickRedirect;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.http.BaseHTTPRequest;
import ctrip.android.http.BaseHTTPResponse;

import java.util.ArrayList;

public class DoOCRPassport {

    ///// request
    public static class DoOCRPassportRequest extends BaseHTTPRequest {

        public static ChangeQuickRedirect changeQuickRedirect;
        private String uuid;
        private String image;
        /**
         * Sent under a different field name from the ID-card request's cardNo, so the two models
         * cannot share filling code without renaming.
         */
        private String fullCardNo;
        private int cardX;
        private int cardY;
        private int cardWidth;
        private int cardHeight;
        private int width;
        private int height;
        /**
         * A position passed as one opaque string; this class neither parses nor validates it.
         */
        private String letterPosition;
        private ArrayList<ParameterItem> parameterList;


        public String getPath() {
            return "14227/doOCRPassport.json";
        }


        /**
         * Each assignment copies a value or a reference, so the parameter list stays shared with
         * the model. The timeout is set last, after every field has been taken from the model.
         */
        public DoOCRPassportRequest(RequestParamModel requestParamModel) {
            AppMethodBeat.i(12235);
            this.uuid = requestParamModel.uuid;
            this.image = requestParamModel.image;
            this.fullCardNo = requestParamModel.fullCardNo;
            this.cardX = requestParamModel.cardX;
            this.cardY = requestParamModel.cardY;
            this.cardWidth = requestParamModel.cardWidth;
            this.cardHeight = requestParamModel.cardHeight;
            this.width = requestParamModel.width;
            this.height = requestParamModel.height;
            this.letterPosition = requestParamModel.letterPosition;
            this.parameterList = requestParamModel.parameterList;
            setTimeout(30 * 1000);
            AppMethodBeat.o(12235);
        }
    }

    /////response
    public static class DoOCRPassportResponse extends BaseHTTPResponse {
        public String uuid;
        /**
         * Status of the call; a caller can check resultCode here before reading the passport
         * fields below.
         */
        public ResultInfo result;
        public String cardNo;

        public String type;
        public String issuePlace;
        public String countryCode;
        public String enFirstName;
        public String enLastName;
        public String cnFirstName;
        public String cnLastName;
        public String nationality;
        public String birthPlace;
        public String sex;
        public String birthDay;
        public String issueDate;
        public String expiryDate;
        public String authority;
    }

    public static class RequestParamModel {
        public String uuid;
        public String image;
        public String fullCardNo;
        public int cardX;
        public int cardY;
        public int cardWidth;
        public int cardHeight;
        public int width;
        public int height;

        public String letterPosition;
        public ArrayList<ParameterItem> parameterList;
    }

    /**
     * These nested types are distinct from DoOCR's classes of the same name and are not
     * interchangeable with them.
     */
    public static class ParameterItem {
        public String key;
        public String value;
    }

    public static class ResultInfo {
        public String resultCode;
        public String errMessage;
    }
}
