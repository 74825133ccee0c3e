/*
 * Serializable event record with dates, names, descriptions, promotions and registration data. Its
 * two getters build display strings from application-context resources. Each getter first asks
 * PatchProxy for a replacement result and otherwise formats its own text.
 */
package com.Hotel.MinoTro.sender.model.entity.promotion;

import com.Hotel.MinoTro.R;
import com.android.common.utils.ResourceUtils;
import com.android.common.utils.StringUtils;
import com.ctrip.minotro.aphone.manager.EbkAppGlobal;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import common.android.sender.retrofit2.lang.GsonIgnore;

import java.io.Serializable;
import java.util.List;

/**
 * @类型 Entity类
 */
public class HotelEventDto implements Serializable
{
    public static ChangeQuickRedirect changeQuickRedirect;

	private static final long serialVersionUID = -4195543765373626314L;

	public String eventEndDate;

    public String eventPicUrl;

    public String eventRegisterEndDate;

    public String eventRegisterStartDate;

    public Integer eventId;

    public String eventEName;

    public String eventName;

    public String eventEDesc;

    public String eventDesc;

    public String eventStartDate;

    public Integer registerHotelsQuantity;

    public List<PromotionDto> promotions;

    /**
     * 已报名用房信息，非活动内容
     */
    public List<RoomTypeDto> registeredRoomtypes;

    public Integer roomCount;

    public String roomType;// 房型

    public String bedType; // 床型

    /**
     * Only its sign is read here: zero or less marks registration as over, whatever registerStatus
     * says.
     */
    public long remainRegisterSeconds;

    /**
     * 1:已注册，其他:未注册
     */
    public Integer registerStatus;

    public String registerStatusStr;

    public boolean limitPriceRoom;

    /**
     * 以下为客户端自定义字段
     */

    /**
     * 活动类型
     */
    @GsonIgnore
    public int typeCode = 2;
    
    
    
    public String getEventDate() {
    	PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2527, new Class[0], String.class);
    	if (result.isSupported) {
    	    return (String) result.result;
    	}else {
    		// Returns empty only when both dates are null or blank; with just one present, the
    		// other is still passed to the format as is.
    		if(StringUtils.isNullOrWhiteSpace(eventStartDate)
    				&&StringUtils.isNullOrWhiteSpace(eventEndDate)){
    			return "";
    		}else {
    			// The format receives an empty string followed by the start and end dates.
    			return ResourceUtils.getString(EbkAppGlobal.getApplicationContext(), R.string.salesPromotion_hotelEventDate,
    					"", eventStartDate, eventEndDate);
    		}
    	}
    }
    

    /**
     * 获取注册状态。
     * @return
     */
    public String getRegisterStatus() {
    	PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2526, new Class[0], String.class);
    	if (result.isSupported) {
    	    return (String) result.result;
    	}else {
    		// Checked first, so an expired window reports the over text even for a registered
    		// event.
    		if(remainRegisterSeconds <= 0){
    			return ResourceUtils.getString(EbkAppGlobal.getApplicationContext(), R.string.salesPromotion_hotelEventOver);
    		}else if(registerStatus != null && registerStatus == 1){
    			// The null check comes before unboxing, which would otherwise throw for a null
    			// registerStatus.
    			return ResourceUtils.getString(EbkAppGlobal.getApplicationContext(), R.string.salesPromotion_hotelEventRegister);
    		}
    	}
    	// Reached when registration is still open and registerStatus is null or not 1.
    	return ResourceUtils.getString(EbkAppGlobal.getApplicationContext(), R.string.salesPromotion_hotelEventUnRegister);
    }
    
}
