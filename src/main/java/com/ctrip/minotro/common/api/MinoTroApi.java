package com.ctrip.minotro.common.api;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.Hotel.MinoTro.sender.EbkSenderHandler;
import com.Hotel.MinoTro.sender.EbkSenderUtils;
import com.android.common.utils.EbkHttpUtils;
import com.ctrip.ebooking.common.model.GetDataResult;
import com.ctrip.minotro.common.model.ApiResult;
import com.ctrip.minotro.common.model.ApiResultData;
import com.ctrip.minotro.common.model.ChooseHotelResult;
import com.ctrip.minotro.common.model.GetAuditOrderListResult;
import com.ctrip.minotro.common.model.GetCaptchaResult;
import com.ctrip.minotro.common.model.GetFeedbackDetailResult;
import com.ctrip.minotro.common.model.GetFeedbackListResult;
import com.ctrip.minotro.common.model.GetHotelGeoResult;
import com.ctrip.minotro.common.model.GetHotelListResult;
import com.ctrip.minotro.common.model.GetImageTypeListResult;
import com.ctrip.minotro.common.model.GetOrderChannelResultData;
import com.ctrip.minotro.common.model.GetOrderDetailResult;
import com.ctrip.minotro.common.model.GetPromotionRoomsResult;
import com.ctrip.minotro.common.model.GetSettlementBoardAmountResultData;
import com.ctrip.minotro.common.model.GetUnAuditOrdersCountResult;
import com.ctrip.minotro.common.model.GroupTicketHistoryResult;
import com.ctrip.minotro.common.model.InitialRoomStatusResult;
import com.ctrip.minotro.common.model.LoginCheckResult;
import com.ctrip.minotro.common.model.OrderQueryResult;
import com.ctrip.minotro.common.model.RoomStatusInfo;
import com.ctrip.minotro.common.model.SearchGroupTicketResult;
import com.ctrip.minotro.common.model.SetHotelGeoResult;
import com.ctrip.minotro.common.model.UseGroupTicketResult;
import com.ctrip.minotro.common.model.log.LogBean;
import com.ctrip.minotro.common.network.NetworkInitHelper;
import com.Hotel.MinoTro.sender.model.entity.order.AllOrderListFilterEntity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The older web API (the Ajax handlers under ApiConstantValues.API_HOST), called synchronously
 * from loaders and tasks. Each call names its server method in the parameters (createParams),
 * adds its fields, then getEncryptedParams, and posts them; the reply is parsed with Gson. A
 * network or parse failure gives null (or "" for the raw-JSON calls), as in MinoTroPaymentApi.
 */
public class MinoTroApi {

    public static final String URL_ORDER = "Ajax/Order/OrderList.ashx";
    public static final String URL_GROUP_ORDER = "Ajax/Order/GroupOrderList.ashx";
    public static final String URL_AUDIT = "Ajax/Audit/Audit.ashx";
    public static final String URL_HOTEL = "Ajax/Hotel/Hotel.ashx";
    public static final String URL_ROOM = "Ajax/Room/RoomStatus.ashx";
    public static final String URL_PHOTO = "Ajax/Photo/Photo.ashx";
    public static final String URL_FEEDBACK = "Ajax/Feedback/Feedback.ashx";
    public static final String URL_GROUP_TICKET = "Ajax/GroupTicket/GroupTicket.ashx";
    public static final String URL_LOGIN = "Ajax/Login/Login.ashx";
    public static final String URL_FINANCE = "Ajax/Finance/PayList.ashx";

    private static final int TIMEOUT = 20000;

    // ---- request plumbing -------------------------------------------------------------------

    /**
     * The parameters of one call, starting with the server method name.
     */
    public static Bundle createParams(String methodName) {
        Bundle params = new Bundle();
        params.putString("Method", methodName);
        return params;
    }

    /**
     * Adds the language and, with withToken, the encrypted login token. It must run after every
     * field is put, so that it is the last step before posting.
     */
    public static Bundle getEncryptedParams(Context context, Bundle params, boolean withToken) {
        Bundle encrypted = new Bundle(params);
        encrypted.putString("LangType", String.valueOf(EbkSenderUtils.getLanguageType()));
        if (withToken) {
            encrypted.putString("SToken", EbkSenderUtils.getSToken(!EbkSenderHandler.isTestEnv()));
        }
        return encrypted;
    }

    /**
     * The default request headers of the app (NetworkInitHelper.getHeaders), as a Bundle.
     */
    public static Bundle getRequestHeaders(Context context) {
        Bundle headers = new Bundle();
        Map<String, String> map = NetworkInitHelper.INSTANCE.getHeaders();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            headers.putString(entry.getKey(), entry.getValue());
        }
        return headers;
    }

    /**
     * The method code of a log event: the event id itself.
     */
    public static String getMethodCode(String eventId) {
        return eventId == null ? "" : eventId;
    }

    /**
     * The error text with the event's method code and the result code appended, in the form the
     * sender uses (EbkSenderHandler.createErrorMessage).
     */
    public static String appendResultErrMsg(LogBean logBean, String errorMessage, String rcode) {
        String methodCode = logBean == null ? null : getMethodCode(logBean.getEventId());
        return EbkSenderHandler.createErrorMessage(errorMessage, methodCode, rcode);
    }

    private static String postRaw(Context context, String url, Bundle params, boolean withToken) {
        try {
            Bundle encrypted = getEncryptedParams(context, params, withToken);
            String response = EbkHttpUtils.httpPost(ApiConstantValues.API_HOST + url, encrypted,
                    getRequestHeaders(context), TIMEOUT);
            return response == null ? "" : response;
        } catch (Exception ex) {
            ex.printStackTrace();
            return "";
        }
    }

    private static <T> T post(Context context, String url, Bundle params, Type type) {
        String response = postRaw(context, url, params, true);
        if (TextUtils.isEmpty(response)) {
            return null;
        }
        try {
            return new Gson().fromJson(response, type);
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    private static String join(List<?> values) {
        StringBuilder builder = new StringBuilder();
        if (values != null) {
            for (Object value : values) {
                if (builder.length() > 0) {
                    builder.append(',');
                }
                builder.append(value);
            }
        }
        return builder.toString();
    }

    // ---- login -----------------------------------------------------------------------------

    public static GetCaptchaResult getCaptcha(Context context, Integer captchaType) {
        Bundle params = createParams("GetCaptcha");
        params.putInt("CaptchaType", captchaType == null ? 0 : captchaType);
        return post(context, URL_LOGIN, params, GetCaptchaResult.class);
    }

    public static LoginCheckResult loginCheck(Context context, String account, String password, String mobile,
            String captchaId, String captcha, int loginType) {
        Bundle params = createParams("LoginCheck");
        params.putString("Account", account);
        params.putString("Password", password);
        params.putString("Mobile", mobile);
        params.putString("CaptchaId", captchaId);
        params.putString("Captcha", captcha);
        params.putInt("LoginType", loginType);
        return post(context, URL_LOGIN, params, LoginCheckResult.class);
    }

    public static ApiResult sendQunarVerificationCode(Context context, String mobile) {
        Bundle params = createParams("SendQunarVerificationCode");
        params.putString("Mobile", mobile);
        return post(context, URL_LOGIN, params, ApiResult.class);
    }

    // ---- hotels ----------------------------------------------------------------------------

    public static GetDataResult getData(Context context) {
        return post(context, URL_HOTEL, createParams("GetData"), GetDataResult.class);
    }

    public static GetHotelListResult getHotelList(Context context, int pageIndex, int pageSize, String hotelName,
            boolean onlyMaster) {
        Bundle params = createParams("GetHotelList");
        params.putInt("PageIndex", pageIndex);
        params.putInt("PageSize", pageSize);
        params.putString("HotelName", hotelName);
        params.putBoolean("OnlyMaster", onlyMaster);
        return post(context, URL_HOTEL, params, GetHotelListResult.class);
    }

    public static ChooseHotelResult chooseHotel(Context context, String hotelCode) {
        Bundle params = createParams("ChooseHotel");
        params.putString("HotelCode", hotelCode);
        return post(context, URL_HOTEL, params, ChooseHotelResult.class);
    }

    public static ApiResult setSelectedHotelForOrderSearch(Context context, String hotelCode) {
        Bundle params = createParams("SetSelectedHotelForOrderSearch");
        params.putString("HotelCode", hotelCode);
        return post(context, URL_HOTEL, params, ApiResult.class);
    }

    public static GetHotelGeoResult getHotelGeo(Context context) {
        return post(context, URL_HOTEL, createParams("GetHotelGeo"), GetHotelGeoResult.class);
    }

    public static SetHotelGeoResult setHotelGeo(Context context, double lat, double lng) {
        Bundle params = createParams("SetHotelGeo");
        params.putDouble("Lat", lat);
        params.putDouble("Lng", lng);
        return post(context, URL_HOTEL, params, SetHotelGeoResult.class);
    }

    public static ApiResult sendAdvice(Context context, String content) {
        Bundle params = createParams("SendAdvice");
        params.putString("Content", content);
        return post(context, URL_HOTEL, params, ApiResult.class);
    }

    public static ApiResultData<GetSettlementBoardAmountResultData> getSettlementBoardAmount(Context context,
            List<Integer> hotelIds) {
        Bundle params = createParams("GetSettlementBoardAmount");
        params.putString("HotelIDs", join(hotelIds));
        return post(context, URL_FINANCE, params,
                new TypeToken<ApiResultData<GetSettlementBoardAmountResultData>>() {}.getType());
    }

    // ---- orders ----------------------------------------------------------------------------

    /**
     * The counts of the order lists, as the raw JSON the caller reads ("Data" object).
     */
    public static String getOrderCounts(Context context, int orderType) {
        Bundle params = createParams("GetOrderCounts");
        params.putInt("OrderType", orderType);
        return postRaw(context, URL_ORDER, params, true);
    }

    public static ApiResultData<GetOrderChannelResultData> getOrderChannel(Context context) {
        return post(context, URL_ORDER, createParams("GetOrderChannel"),
                new TypeToken<ApiResultData<GetOrderChannelResultData>>() {}.getType());
    }

    private static Bundle orderListParams(String methodName, int pageIndex, int pageSize, long cursor, String orderId,
            String date, String direction, int dateType, String channelOrKeyword, AllOrderListFilterEntity filter) {
        Bundle params = createParams(methodName);
        params.putInt("PageIndex", pageIndex);
        params.putInt("PageSize", pageSize);
        params.putLong("Cursor", cursor);
        params.putString("OrderID", orderId);
        params.putString("Date", date);
        params.putString("Direction", direction);
        params.putInt("DateType", dateType);
        params.putString("Keyword", channelOrKeyword);
        if (filter != null) {
            params.putString("Filter", new Gson().toJson(filter));
        }
        return params;
    }

    public static OrderQueryResult getAllOrderList(Context context, int pageIndex, int pageSize, long cursor,
            String orderId, String date, String direction, int dateType, String channelOrKeyword,
            AllOrderListFilterEntity filter) {
        return post(context, URL_ORDER, orderListParams("GetAllOrderList", pageIndex, pageSize, cursor, orderId, date,
                direction, dateType, channelOrKeyword, filter), OrderQueryResult.class);
    }

    public static OrderQueryResult getOrderListToday(Context context, int pageIndex, int pageSize, long cursor,
            String orderId, String date, String direction, int dateType, String channelOrKeyword,
            AllOrderListFilterEntity filter) {
        return post(context, URL_ORDER, orderListParams("GetOrderListToday", pageIndex, pageSize, cursor, orderId, date,
                direction, dateType, channelOrKeyword, filter), OrderQueryResult.class);
    }

    public static OrderQueryResult getUnProcOrderList(Context context, int pageIndex, int pageSize, long cursor,
            String orderId, String date, String direction, int dateType, String channelOrKeyword,
            AllOrderListFilterEntity filter) {
        return post(context, URL_ORDER, orderListParams("GetUnProcOrderList", pageIndex, pageSize, cursor, orderId,
                date, direction, dateType, channelOrKeyword, filter), OrderQueryResult.class);
    }

    public static OrderQueryResult getSearchOrderList(Context context, String keyword, int pageIndex, long cursor,
            String orderType) {
        Bundle params = createParams("GetSearchOrderList");
        params.putString("Keyword", keyword);
        params.putInt("PageIndex", pageIndex);
        params.putLong("Cursor", cursor);
        params.putString("OrderType", orderType);
        return post(context, URL_ORDER, params, OrderQueryResult.class);
    }

    public static GetOrderDetailResult getOrderDetail(Context context, String formId, String orderId, boolean isGroup) {
        Bundle params = createParams("GetOrderDetail");
        params.putString("FormID", formId);
        params.putString("OrderID", orderId);
        params.putBoolean("IsGroup", isGroup);
        return post(context, isGroup ? URL_GROUP_ORDER : URL_ORDER, params, GetOrderDetailResult.class);
    }

    public static OrderQueryResult getUnProcGroupOrderList(Context context, int pageIndex, int pageSize,
            long startFormId, String direction, boolean onlyToday) {
        Bundle params = createParams("GetUnProcGroupOrderList");
        params.putInt("PageIndex", pageIndex);
        params.putInt("PageSize", pageSize);
        params.putLong("StartFormID", startFormId);
        params.putString("Direction", direction);
        params.putBoolean("OnlyToday", onlyToday);
        return post(context, URL_GROUP_ORDER, params, OrderQueryResult.class);
    }

    public static OrderQueryResult getAllGroupOrderList(Context context, int pageIndex, int pageSize,
            long startFormId, String formStatus, String orderId, String checkInDate, String direction,
            boolean onlyToday) {
        Bundle params = createParams("GetAllGroupOrderList");
        params.putInt("PageIndex", pageIndex);
        params.putInt("PageSize", pageSize);
        params.putLong("StartFormID", startFormId);
        params.putString("FormStatus", formStatus);
        params.putString("OrderID", orderId);
        params.putString("CheckInDate", checkInDate);
        params.putString("Direction", direction);
        params.putBoolean("OnlyToday", onlyToday);
        return post(context, URL_GROUP_ORDER, params, OrderQueryResult.class);
    }

    /**
     * Handles a group order: process 0 refuses it, 1 accepts it, 2 confirms its cancellation; the remarks go with it.
     */
    public static ApiResult processGroupOrder(Context context, String formId, int process, String remarks) {
        Bundle params = createParams("ProcessGroupOrder");
        params.putString("FormID", formId);
        params.putInt("Process", process);
        params.putString("Remarks", remarks);
        return post(context, URL_GROUP_ORDER, params, ApiResult.class);
    }

    public static GetPromotionRoomsResult getPromotionRooms(Context context) {
        return post(context, URL_ROOM, createParams("GetPromotionRooms"), GetPromotionRoomsResult.class);
    }

    // ---- audit -----------------------------------------------------------------------------

    public static GetAuditOrderListResult getAuditOrderList(Context context, String token, int auditStatus,
            int pageSize, int nextFGID) {
        Bundle params = createParams("GetAuditOrderList");
        params.putString("Token", token);
        params.putInt("AuditStatus", auditStatus);
        params.putInt("PageSize", pageSize);
        params.putInt("NextFGID", nextFGID);
        return post(context, URL_AUDIT, params, GetAuditOrderListResult.class);
    }

    public static GetUnAuditOrdersCountResult GetUnAuditOrdersCount(Context context, String token) {
        Bundle params = createParams("GetUnAuditOrdersCount");
        params.putString("Token", token);
        return post(context, URL_AUDIT, params, GetUnAuditOrdersCountResult.class);
    }

    public static ApiResult saveAuditInfo(Context context, int fgId, String leaveDate, String clientName,
            String htlConfirmNo, String roomNo, String type, String reCheck, String remark) {
        Bundle params = createParams("SaveAuditInfo");
        params.putInt("FGID", fgId);
        params.putString("LeaveDate", leaveDate);
        params.putString("ClientName", clientName);
        params.putString("HtlConfirmNo", htlConfirmNo);
        params.putString("RoomNo", roomNo);
        params.putString("Type", type);
        params.putString("ReCheck", reCheck);
        params.putString("Remark", remark);
        return post(context, URL_AUDIT, params, ApiResult.class);
    }

    public static ApiResult sendAuditMessage(Context context, int orderId, String content, String token) {
        Bundle params = createParams("SendAuditMessage");
        params.putInt("OrderID", orderId);
        params.putString("Content", content);
        params.putString("Token", token);
        return post(context, URL_AUDIT, params, ApiResult.class);
    }

    // ---- room status -----------------------------------------------------------------------

    public static InitialRoomStatusResult initialRoomStatus(Context context, String roomId, String date,
            String hotelId) {
        Bundle params = createParams("InitialRoomStatus");
        params.putString("RoomID", roomId);
        params.putString("Date", date);
        params.putString("HotelID", hotelId);
        return post(context, URL_ROOM, params, InitialRoomStatusResult.class);
    }

    public static ApiResult submitRoomStatus(Context context, String roomId, String date, String status,
            int quantity, boolean force, boolean relatedOnly, String[] bedTypes, String roomQuantityType,
            String hotelId) {
        Bundle params = createParams("SubmitRoomStatus");
        params.putString("RoomID", roomId);
        params.putString("Date", date);
        params.putString("Status", status);
        params.putInt("Quantity", quantity);
        params.putBoolean("Force", force);
        params.putBoolean("RelatedOnly", relatedOnly);
        params.putStringArray("BedTypes", bedTypes);
        params.putString("RoomQuantityType", roomQuantityType);
        params.putString("HotelID", hotelId);
        return post(context, URL_ROOM, params, ApiResult.class);
    }

    // ---- photos ----------------------------------------------------------------------------

    public static GetImageTypeListResult getImageTypeList(Context context) {
        return post(context, URL_PHOTO, createParams("GetImageTypeList"), GetImageTypeListResult.class);
    }

    public static ApiResult deleteImages(Context context, ArrayList pictureIds, ArrayList auditStatuses,
            ArrayList downLineStatuses) {
        return deleteImages(context, pictureIds, auditStatuses, downLineStatuses, null);
    }

    public static ApiResult deleteImages(Context context, ArrayList pictureIds, ArrayList auditStatuses,
            ArrayList downLineStatuses, ArrayList supplierPictureIds) {
        Bundle params = createParams("DeleteImages");
        params.putString("PictureIDs", join(pictureIds));
        params.putString("AuditStatuses", join(auditStatuses));
        params.putString("DownLineStatuses", join(downLineStatuses));
        if (supplierPictureIds != null) {
            params.putString("SupplierPictureIDs", join(supplierPictureIds));
        }
        return post(context, URL_PHOTO, params, ApiResult.class);
    }

    public static ApiResult setHomePicture(Context context, Integer pictureId) {
        return setHomePicture(context, pictureId, null);
    }

    public static ApiResult setHomePicture(Context context, Integer pictureId, Integer typeId) {
        Bundle params = createParams("SetHomePicture");
        params.putString("PictureID", String.valueOf(pictureId));
        if (typeId != null) {
            params.putString("TypeID", String.valueOf(typeId));
        }
        return post(context, URL_PHOTO, params, ApiResult.class);
    }

    /**
     * Adds a picture already put in the file store (its URL) to the hotel's pictures, under the
     * picture type and catalog chosen for it; it shows once it has been audited.
     */
    public static ApiResult uploadImage(Context context, String pictureUrl, int typeId, String catalog) {
        Bundle params = createParams("UploadImage");
        params.putString("PictureUrl", pictureUrl);
        params.putString("TypeID", String.valueOf(typeId));
        params.putString("Catalog", catalog);
        return post(context, URL_PHOTO, params, ApiResult.class);
    }

    // ---- feedback --------------------------------------------------------------------------

    public static GetFeedbackListResult getFeedbackList(Context context, int pageIndex, int pageSize, String cursor,
            String direction, String beginDate, String endDate, String replyStatus) {
        Bundle params = createParams("GetFeedbackList");
        params.putInt("PageIndex", pageIndex);
        params.putInt("PageSize", pageSize);
        params.putString("Cursor", cursor);
        params.putString("Direction", direction);
        params.putString("BeginDate", beginDate);
        params.putString("EndDate", endDate);
        params.putString("ReplyStatus", replyStatus);
        return post(context, URL_FEEDBACK, params, GetFeedbackListResult.class);
    }

    public static GetFeedbackListResult getFeedbackList(Context context, int pageIndex, int pageSize, String cursor,
            String direction, String beginDate, Date endDate, String replyStatus) {
        String end = endDate == null ? null : new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(endDate);
        return getFeedbackList(context, pageIndex, pageSize, cursor, direction, beginDate, end, replyStatus);
    }

    public static GetFeedbackDetailResult getFeedbackDetail(Context context, String feedbackId) {
        Bundle params = createParams("GetFeedbackDetail");
        params.putString("FeedBackID", feedbackId);
        return post(context, URL_FEEDBACK, params, GetFeedbackDetailResult.class);
    }

    public static ApiResult replyFeedback(Context context, String feedbackId, String content) {
        Bundle params = createParams("ReplyFeedback");
        params.putString("FeedBackID", feedbackId);
        params.putString("Content", content);
        return post(context, URL_FEEDBACK, params, ApiResult.class);
    }

    // ---- group tickets ---------------------------------------------------------------------

    public static GroupTicketHistoryResult getGroupTicketHistory(Context context, int days, int pageIndex,
            int pageSize) {
        Bundle params = createParams("GetGroupTicketHistory");
        params.putInt("Days", days);
        params.putInt("PageIndex", pageIndex);
        params.putInt("PageSize", pageSize);
        return post(context, URL_GROUP_TICKET, params, GroupTicketHistoryResult.class);
    }

    public static SearchGroupTicketResult searchGroupTicket(Context context, String ticketNum) {
        Bundle params = createParams("SearchGroupTicket");
        params.putString("TicketNum", ticketNum);
        return post(context, URL_GROUP_TICKET, params, SearchGroupTicketResult.class);
    }

    public static UseGroupTicketResult useGroupTicket(Context context, String ticketNum, String password,
            String useTime, int ver, int count, int vendorId) {
        Bundle params = createParams("UseGroupTicket");
        params.putString("TicketNum", ticketNum);
        params.putString("Password", password);
        params.putString("UseTime", useTime);
        params.putInt("Ver", ver);
        params.putInt("Count", count);
        params.putInt("VendorID", vendorId);
        return post(context, URL_GROUP_TICKET, params, UseGroupTicketResult.class);
    }
}
