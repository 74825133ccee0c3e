/*
 * Defines the request and response shapes for a card text-recognition call. A caller fills a
 * RequestParamModel and passes it to the DoOCRRequest constructor, which copies each field into
 * the request's private fields and sets a timeout; getPath gives the fixed relative endpoint.
 * DoOCRResponse declares the fields expected back: name, sex, birth, ID number, a name position
 * and a ResultInfo status pair. ParameterItem carries free-form key/value pairs inside the
 * request's parameter list.
 */
package ctrip.android.view.scan.network;

import com.meituan.robust.ChangeQuickRedirect;

import ctrip.android.http.BaseHTTPRequest;
import ctrip.android.http.BaseHTTPResponse;

import java.util.ArrayList;

public class DoOCR {


    ///// request
    public static class DoOCRRequest extends BaseHTTPRequest {

        public static ChangeQuickRedirect changeQuickRedirect;
        private String uuid;
        private String image;
        private String cardNo;
        /**
         * The card box is held as whole-pixel ints, unlike the positionId box below, which is kept
         * as doubles and so can hold fractional values.
         */
        private int cardX;
        private int cardY;
        private int cardWidth;
        private int cardHeight;
        private int width;
        private int height;
        private double positionIdX;
        private double positionIdY;
        private double positionIdWidth;
        private double positionIdHeight;
        private ArrayList<ParameterItem> parameterList;


        private String uid = "wwwwwww";


        /**
         * The path is a constant and does not depend on any field of the request.
         */
        public String getPath() {
            return "14227/doOCR.json";
        }


        /**
         * Fields are copied by plain assignment, so parameterList is the same ArrayList object as
         * the model's, and later edits to that list show up in this request. A null model throws
         * NullPointerException on the first read.
         */
        public DoOCRRequest(RequestParamModel requestParamModel) {
            this.uuid = requestParamModel.uuid;
            this.image = requestParamModel.image;
            this.cardNo = requestParamModel.cardNo;
            this.cardX = requestParamModel.cardX;
            this.cardY = requestParamModel.cardY;
            this.cardWidth = requestParamModel.cardWidth;
            this.cardHeight = requestParamModel.cardHeight;
            this.width = requestParamModel.width;
            this.height = requestParamModel.height;
            this.positionIdX = requestParamModel.positionIdX;
            this.positionIdY = requestParamModel.positionIdY;
            this.positionIdWidth = requestParamModel.positionIdWidth;
            this.positionIdHeight = requestParamModel.positionIdHeight;
            this.parameterList = requestParamModel.parameterList;
            setTimeout(30 * 1000);
        }
    }


    /////response
    public static class DoOCRResponse extends BaseHTTPResponse {
        public String birth;
        public String idCardNo;
        public String name;
        public String sex;
        public String namePosition;
        public String uuid;
        /**
         * Status of the call, kept apart from the recognized fields so a caller can check
         * resultCode before reading them.
         */
        public ResultInfo result;


    }

    public static class RequestParamModel {
        public String uuid;
        public String image;
        /**
         * 身份证号码定位图片
         */
        public String cardNo;
        public int cardX;
        public int cardY;
        public int cardWidth;
        public int cardHeight;
        public int width;
        public int height;

        public double positionIdX;
        public double positionIdY;
        public double positionIdWidth;
        public double positionIdHeight;
        public ArrayList<ParameterItem> parameterList;
    }

    /**
     * This type is separate from DoOCRPassport.ParameterItem, although the fields are the same, so
     * a list built for one request cannot be passed to the other.
     */
    public static class ParameterItem {
        public String key;
        public String value;
    }

    /**
     * Both the code and the message are strings, so result codes are compared as text, not as
     * numbers.
     */
    public static class ResultInfo {
        public String resultCode;
        public String errMessage;
    }
}
