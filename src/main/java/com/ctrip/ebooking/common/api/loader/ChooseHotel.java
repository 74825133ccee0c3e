package com.ctrip.ebooking.common.api.loader;

import android.content.Context;

import com.Hotel.MinoTro.R;
import com.android.common.utils.StringUtils;
import com.annimon.stream.Optional;
import com.annimon.stream.Stream;
import com.ctrip.minotro.aphone.manager.AppGlobal;
import com.ctrip.minotro.common.api.MinoTroApi;
import com.ctrip.minotro.common.api.loader.ILoaderCallback;
import com.ctrip.minotro.common.api.loader.LoaderCallback;
import com.ctrip.minotro.common.content.MinoTroLoaderCallback;
import com.ctrip.ebooking.common.storage.EbkStorage;
import com.ctrip.minotro.common.model.ChooseHotelResult;
import com.ctrip.minotro.common.model.GetHotelListResult;
import com.ctrip.minotro.common.model.Hotel;

/**
 * Sends the chosen hotel code to the server, stores the result locally, then refreshes the stored
 * hotel list. A code of "-1" means "all hotels" throughout this class.
 */
public class ChooseHotel extends MinoTroLoaderCallback<Void, ChooseHotelResult> {
    final String hotelCode;
    final boolean isFromLogin;
    final boolean chooseAllHotel;

    public ChooseHotel(final Context context, final boolean isFromLogin, final String hotelCode, final int masterHotelId, final ILoaderCallback<ChooseHotelResult> callback) {
        super(context, R.string.log_set_selected_hotel, new LoaderCallback<ChooseHotelResult>() {
            @Override
            public boolean success(ChooseHotelResult result) {
                // With no hotel in the response, only the requested code is stored, so name,
                // country and selected hotel keep their earlier values.
                if (result.data == null || StringUtils.isNullOrWhiteSpace(result.data.Hotel)) {
                    EbkStorage.saveHotelCode(AppGlobal.getApplicationContext(), hotelCode);
                } else {
                    Hotel hotel = new Hotel();
                    hotel.HotelCode = result.data.Hotel;
                    hotel.HotelName = result.data.HotelName;
                    hotel.HotelBelongToName = result.data.HotelBelongToName;
                    hotel.MasterHotelID = masterHotelId;
                    EbkStorage.saveHotelName(AppGlobal.getApplicationContext(), result.data.HotelName);
                    EbkStorage.saveCountry(AppGlobal.getApplicationContext(), result.data.Country);
                    EbkStorage.saveHotelCode(AppGlobal.getApplicationContext(), result.data.Hotel);
                    EbkStorage.saveHotelBelongToName(AppGlobal.getApplicationContext(), result.data.HotelBelongToName);
                    EbkStorage.saveSelectedHotel(AppGlobal.getApplicationContext(), hotel);
                }
                // A non-positive master id is never stored, so an earlier positive id stays in
                // place.
                if (masterHotelId > 0) {
                    EbkStorage.saveMasterHotelId(AppGlobal.getApplicationContext(), masterHotelId);
                }
                EbkStorage.saveChooseAllHotel(AppGlobal.getApplicationContext(), String.valueOf(-1).equals(hotelCode));
                // 获取酒店列表
                new GetHotelList(AppGlobal.getApplicationContext(), 0, false, false, new LoaderCallback<GetHotelListResult>() {
                    @Override
                    public boolean success(GetHotelListResult result) {
                        if (result != null && result.data != null) {
                            // Storage writes run on a plain thread started here, so they may
                            // finish after this callback has returned.
                            new Thread(() -> {
                                if (String.valueOf(-1).equals(hotelCode)) {
                                    EbkStorage.saveHotelList(AppGlobal.getApplicationContext(), result.data.PagerData);
                                    EbkStorage.refreshSelectedHotel(AppGlobal.getApplicationContext());
                                } else {
                                    // Only the first hotel whose code matches is used; if none
                                    // matches, the selected hotel stored above is left as it is.
                                    Optional optional = Stream.of(result.data.PagerData).filter(hotel -> hotel != null && !StringUtils.isNullOrWhiteSpace(hotel.HotelCode) && hotel.HotelCode.equals(hotelCode)).findFirst();
                                    if (optional != null && optional.isPresent()) {
                                        // The list's master id wins when it is positive; otherwise
                                        // the caller's positive id is copied onto the list entry
                                        // before it is saved.
                                        if (((Hotel)optional.get()).MasterHotelID > 0) {
                                            EbkStorage.saveMasterHotelId(AppGlobal.getApplicationContext(), ((Hotel)optional.get()).MasterHotelID);
                                        } else if (masterHotelId > 0) {
                                            ((Hotel)optional.get()).MasterHotelID = masterHotelId;
                                        }
                                        EbkStorage.saveSelectedHotel(AppGlobal.getApplicationContext(), (Hotel)optional.get());
                                        EbkStorage.saveHotelEnName(AppGlobal.getApplicationContext(), ((Hotel)optional.get()).HotelEnName);
                                    }
                                }
                            }).start();
                        }
                        // Returning false leaves the default handling of this inner load in place.
                        return false;
                    }
                }).execute("");
                return callback != null && callback.success(result);
            }

            @Override
            public boolean fail(int code, String message) {
                // Even when choosing fails, the "all hotels" case still refreshes the stored list.
                if (String.valueOf(-1).equals(hotelCode)) {
                    new GetHotelList(AppGlobal.getApplicationContext(), 0, false, false, new LoaderCallback<GetHotelListResult>() {
                        @Override
                        public boolean success(GetHotelListResult result) {
                            if (result != null && result.data != null) {
                                EbkStorage.saveHotelList(AppGlobal.getApplicationContext(), result.data.PagerData);
                            }
                            return false;
                        }
                    }).execute("");
                }
                // A caller callback takes over failure handling; without one, the default handling
                // runs.
                return callback != null ? callback.fail(code, message): super.fail(code, message);
            }

            @Override
            public void complete() {
                super.complete();
                if (callback != null) {
                    callback.complete();
                }
            }
        });
        this.hotelCode = hotelCode;
        this.isFromLogin = isFromLogin;
        // Computed once from the code, using the same "-1" test as the callbacks.
        this.chooseAllHotel = String.valueOf(-1).equals(hotelCode);
    }
    @Override
    public boolean isShowToastOnError() {
        // Toasts are suppressed during login; otherwise the base setting applies.
        if (isFromLogin) {
            return false;
        }
        return super.isShowToastOnError();
    }

    @Override
    protected ChooseHotelResult doInBackground(Object... params) {
        return MinoTroApi.chooseHotel(getContext(), hotelCode);
    }
}
