/*
 * Holds a list of real-time metric entries and their update time, and fills in each entry's
 * display label. keyChineseMapping walks realTimeDataList. For each entry it either takes the
 * label from the stored realTimeDataMap config, matched on key while ignoring case, or, only when
 * that config is absent, picks a label from a fixed set of known keys. realTimeDataList must be
 * set before the call.
 */
package com.Hotel.MinoTro.sender.model.response.main;

import com.Hotel.MinoTro.sender.model.EbkBaseResponse;
import com.alibaba.fastjson.JSON;
import com.android.app.helper.EbkSharkHelper;
import com.ctrip.minotro.common.storage.Storage;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tencent.matrix.trace.core.AppMethodBeat;

import common.android.sender.retrofit2.lang.RetGMTCalendar;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class QueryRealTimeDataResponseType extends EbkBaseResponse {
    public static ChangeQuickRedirect changeQuickRedirect;
    public List<RealTimeDataDto> realTimeDataList;
    public RetGMTCalendar updateTime;

    /**
     * One metric entry: key selects the label, keyChinese holds the label shown, and value,
     * currency, rank and rank2 are carried as strings.
     */
    public class  RealTimeDataDto  {
        public String key;
        public String keyChinese;
        public String value;
        public String currency;
        public String rank;
        public String rank2;
    }

    /**
     * 初始keyChinese为string的key 则保留  不为key的 转化为中文
     */
    public void keyChineseMapping(){
        // When the patch redirect reports the call as supported, the method returns here and
        // leaves every entry untouched.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1647, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(2085);
        for ( RealTimeDataDto dto: realTimeDataList) {
            // A non-null config takes priority for every entry: the block ends with continue, so
            // the switch is skipped even for keys the map lacks, and their keyChinese stays as
            // received.
            if (Storage.getEbkConfig("realTimeDataMap")!= null) {
                Map map = JSON.parseObject(Storage.getEbkConfig("realTimeDataMap").toString(),Map.class);
                Iterator keyIt = map.keySet().iterator();
                // If several map keys equal dto.key when case is ignored, the last one iterated
                // wins; for example, an entry keyed "uv" takes the label of a map key "UV".
                while (keyIt.hasNext()){
                    String key = (String) keyIt.next();
                    if (key.equalsIgnoreCase(dto.key)){
                        dto.keyChinese=(String) map.get(key);
                    }
                }
                continue;
            }
            // Matching here is exact and case-sensitive, and "orderQuantity" starts in lower case
            // unlike the rest. A key not listed keeps its keyChinese. For "UV" the label comes
            // from getNativeString with "key.ebk.native.homePage.UV" and the text "APP访客", and
            // "MinPrice" uses the startPrice resource key.
            switch (dto.key){
                case "OrderAmount":
                    dto.keyChinese= EbkSharkHelper.getNativeString("key.ebk.native.home.orderAmount","预订销售额");
                    break;
                case "HotelRating":
                    dto.keyChinese= EbkSharkHelper.getNativeString("key.ebk.native.homePage.HotelRating","点评");
                    break;
                case "OccupiedRooms":
                    dto.keyChinese= EbkSharkHelper.getNativeString("key.ebk.native.homePage.OccupiedRooms","在店间夜");
                    break;
                case "orderQuantity":
                    dto.keyChinese= EbkSharkHelper.getNativeString("key.ebk.native.home.orderQuantity","预订订单量");
                    break;
                case "MinPrice":
                    dto.keyChinese= EbkSharkHelper.getNativeString("key.ebk.native.home.startPrice","实时起价");
                    break;
                case "Tensity":
                    dto.keyChinese= EbkSharkHelper.getNativeString("key.ebk.native.home.tensity","紧张度");
                    break;
                case "UV":
                    dto.keyChinese= EbkSharkHelper.getNativeString("key.ebk.native.homePage.UV","APP访客");
                    break;
            }
        }
        AppMethodBeat.o(2085);
    }
}
