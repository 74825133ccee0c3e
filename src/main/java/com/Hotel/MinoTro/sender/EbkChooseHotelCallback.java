/*
 * Handles the reply to a hotel-change request by copying the chosen hotel's details into Storage
 * and setting the all-hotels flag and master hotel ID. It then asks for the first page of the
 * user's hotel list, which refines that stored data. A nested callback does the list work. For the
 * "-1" code it saves the whole page and refreshes the selection; otherwise it matches the page
 * against the chosen code and stores that hotel's extra fields. It then refreshes global tracking
 * values, refreshes the widget after a login, and runs the optional QueryHotelListCallback. The
 * list request only starts after the first round of storage writes has finished.
 */
package com.Hotel.MinoTro.sender;

import android.content.Context;

import androidx.annotation.NonNull;

import com.Hotel.MinoTro.sender.model.request.QueryUserHotelListRequestType;
import com.Hotel.MinoTro.sender.model.response.ChangeHotelResponseType;
import com.Hotel.MinoTro.sender.model.response.QueryHotelListResponseType;
import com.android.common.utils.StringUtils;
import com.annimon.stream.Optional;
import com.annimon.stream.Stream;
import com.chat.util.EbkChatStorage;
import com.ctrip.minotro.aphone.manager.EbkAppGlobal;
import com.ctrip.minotro.common.model.ApiResultPageList;
import com.ctrip.minotro.common.model.ChooseHotelResult;
import com.ctrip.minotro.common.model.GetHotelListResult;
import com.ctrip.minotro.common.model.Hotel;
import com.ctrip.minotro.common.storage.Storage;
import com.orhanobut.logger.Logger;

import common.android.sender.retrofit2.RetApiException;
import common.android.sender.retrofit2.model.IRetResponse;

public abstract class EbkChooseHotelCallback<Rsp extends IRetResponse> extends EbkSenderCallback<Rsp> {
    /**
     * Kept so the nested list callback can update storage and the widget with this context rather
     * than the one it is handed.
     */
    private Context context;
    private boolean isFromLogin;
    /**
     * The code the caller asked for. It is the fallback stored code, the "-1" all-hotels marker,
     * and the key for matching in the list page.
     */
    private String hotelCode;
    /**
     * Notified once the follow-up list request completes; it stays null when the three-argument
     * constructor is used.
     */
    private QueryHotelListCallback callback;

    public EbkChooseHotelCallback(Context context, boolean isFromLogin, String hotelCode, QueryHotelListCallback callback) {
        this.context = context;
        this.isFromLogin = isFromLogin;
        this.hotelCode = hotelCode;
        this.callback = callback;
    }

    /**
     * Leaves the callback field null, so onComplete of the list request skips the notification.
     */
    public EbkChooseHotelCallback(Context context, boolean isFromLogin, String hotelCode) {
        this.context = context;
        this.isFromLogin = isFromLogin;
        this.hotelCode = hotelCode;
    }

    @Override
    public boolean onSuccess(Context context, @NonNull Rsp response) {
        // Assumes Rsp is really a ChangeHotelResponseType; any other response type throws
        // ClassCastException here.
        ChooseHotelResult rs = ((ChangeHotelResponseType) response).changeRspToOldEntity();

        // Details are overwritten only when the reply names a non-blank hotel code; otherwise the
        // requested code is stored and the other stored fields keep their earlier values.
        if (rs.data != null && !StringUtils.isNullOrWhiteSpace(rs.data.Hotel)) {
            Hotel object = new Hotel();
            object.HotelCode = rs.data.Hotel;
            object.HotelName = rs.data.HotelName;
            object.HotelBelongToName = rs.data.HotelBelongToName;
            object.MasterHotelID = rs.data.masterHotelId;

            Storage.setHotelName(rs.data.HotelName);
            Storage.setCountry(rs.data.Country);
            Storage.setHotelCode(rs.data.Hotel);
            Storage.setHotelBelongToName(rs.data.HotelBelongToName);
            Storage.setProvince(rs.data.province);
            Storage.setCity(rs.data.city);
            Storage.setHotelStar(rs.data.star);
            Storage.saveHotel(object);

            EbkChatStorage.setHotelCountry(rs.data.Country);
        } else {
            Storage.setHotelCode(hotelCode);
        }

        // rs.data can be null here; the master hotel ID is then skipped and setChooseAll still runs.
        // Any other exception is caught and only logged.
        try {
            if (rs.data != null && rs.data.masterHotelId > 0)
                Storage.setMasterHotelId(rs.data.masterHotelId);
            // A hotel code of "-1" marks the choice as the all-hotels entry, stored through setChooseAll as
            // true.
            if (String.valueOf(-1).equals(hotelCode)) {
                Storage.setChooseAll(true);
            } else {
                Storage.setChooseAll(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Asks for page 1 with 20 entries and an empty keyword, so only hotels on that first page
        // can be matched or saved below.
        QueryUserHotelListRequestType request = new QueryUserHotelListRequestType();
        request.setPageIndex(1);
        request.setPageSize(20);
        request.setKeyword("");
        // Posted with the application context, so it does not depend on the lifetime of the
        // context passed to onSuccess.
        EbkSender.queryHotelListForEbkApp(EbkAppGlobal.getApplicationContext(), request, new EbkSenderCallback<QueryHotelListResponseType>() {
            @Override
            public boolean onSuccess(Context context, @NonNull QueryHotelListResponseType response) {

                ApiResultPageList rs = response.changeRspToOldEntity();

                // Under the all-hotels code the fetched page is saved whole, then refreshSelectedHotel runs instead
                // of single-hotel matching.
                if (String.valueOf(-1).equals(hotelCode))
                    Storage.saveHotelList(EbkAppGlobal.getApplicationContext(), ((GetHotelListResult.Data) rs.data).PagerData);


                if (String.valueOf(-1).equals(hotelCode)) {
                    Storage.refreshSelectedHotel(EbkAppGlobal.getApplicationContext());
                } else {
                    // findFirst keeps only the first hotel whose code equals hotelCode; any later
                    // duplicates on the page are ignored.
                    Optional<Hotel> op = Stream.of(((GetHotelListResult.Data) rs.data).PagerData).filter(g -> {
                        return isSameHotel(g);
                    }).findFirst();
                    if (op != null && op.isPresent()) {
                        // A positive ID from the list wins and is stored; otherwise the saved
                        // hotel takes the stored ID. For example, a list value of 0 with 123
                        // stored saves the hotel with MasterHotelID 123.
                        if (op.get().MasterHotelID > 0) {
                            Storage.setMasterHotelId(op.get().MasterHotelID);
                        } else if (Storage.getMasterHotelId() > 0) {
                            op.get().MasterHotelID = Storage.getMasterHotelId();
                        }
                        // These writes use the outer callback's context field, not the context
                        // argument of this method.
                        Storage.setHotelCompany(EbkChooseHotelCallback.this.context, op.get().HotelCompany);
                        Storage.saveHotel(op.get());
                        Storage.setHotelNameEn(EbkChooseHotelCallback.this.context, op.get().HotelEnName);
                        Storage.setHotelStar(op.get().Star);
                    }
                }


                EbkAppGlobal.setMUBTGlobalVars();

                // 刷新小部件
                if (isFromLogin) {
                    EbkAppGlobal.updateWidget(EbkChooseHotelCallback.this.context);
                }

                return false;
            }

            @Override
            public boolean onComplete(Context context) {
                // Runs only from the inner list request. When the outer change request fails, the
                // list is never queried and the callback is never invoked.
                if (EbkChooseHotelCallback.this.callback != null)
                    EbkChooseHotelCallback.this.callback.callBack();
                return true;
            }

            // A null hotel or a blank code never matches, even when hotelCode itself is blank.
            private boolean isSameHotel(Hotel g) {
                // 判断是否为当前选择的酒店
                return g != null && !StringUtils.isNullOrWhiteSpace(g.HotelCode) && g.HotelCode.equals(hotelCode);
            }

            @Override
            public boolean onFail(Context context, RetApiException exception) {
                return true;
            }
        });
        return false;
    }

    @Override
    public boolean onFail(Context context, RetApiException exception) {
        try {
            // A null rspObj throws here; that exception is caught and only its message is logged
            // at debug level.
            EbkAppGlobal.ubt_req_error(exception.rspObj.toString());
        } catch (Exception e) {
            Logger.d("ubt_req_error", e.getMessage());
        }


        return false;
    }

    @Override
    public boolean onComplete(Context context) {
        return false;
    }

    /**
     * Lets callers learn when the follow-up hotel-list request has finished.
     */
    public interface QueryHotelListCallback {
        void callBack();
    }
}
