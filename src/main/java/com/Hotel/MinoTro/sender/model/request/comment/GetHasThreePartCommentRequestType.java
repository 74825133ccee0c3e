/*
 * Builds a query on whether third-party comments exist. The company, master hotel and hotel IDs
 * are filled from Storage in the constructor, and hotelid follows the same SHT and choose-all rule
 * as the delete-reply request.
 */
package com.Hotel.MinoTro.sender.model.request.comment;

import com.ctrip.minotro.common.storage.CrnStorage;
import com.Hotel.MinoTro.sender.model.request.EbkBaseRequest;
import com.ctrip.minotro.aphone.manager.EbkAppGlobal;
import com.ctrip.minotro.common.storage.Storage;

public class GetHasThreePartCommentRequestType extends EbkBaseRequest {
	 private static final long serialVersionUID = 2607748308227164657L;
	public Integer companyid;
	 public Integer masterhotelid;
	 public Integer hotelid;
	 
	 public GetHasThreePartCommentRequestType() {
		masterhotelid = Storage.getMasterHotelId();
		String assaretype = CrnStorage.getHotelBelongTo();
		Integer tmp_hotelid = "SHT".equals(assaretype)? Storage.getHotelCodeInt() : Storage.getMasterHotelId();
		hotelid = !Storage.isChooseAll() ? Storage.getHotelCodeInt() : tmp_hotelid;
		// The (int) cast is applied to the stored company value before it is autoboxed into the
		// Integer field.
		companyid = (int) CrnStorage.getHotelCompany2();
	}
}
