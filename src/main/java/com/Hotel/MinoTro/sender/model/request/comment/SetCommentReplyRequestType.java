/*
 * Builds a request to post a comment reply. The client IP, huid, master hotel ID and hotelid are
 * final and are set when the object is built, from the base class and Storage. The caller fills
 * the source, comment, order, user, content, fbcommentid and status fields.
 */
package com.Hotel.MinoTro.sender.model.request.comment;

import com.ctrip.minotro.common.storage.CrnStorage;
import com.Hotel.MinoTro.sender.model.request.EbkBaseRequest;
import com.android.common.utils.NumberUtils;
import com.ctrip.minotro.aphone.manager.EbkAppGlobal;
import com.ctrip.minotro.common.storage.Storage;

public class SetCommentReplyRequestType extends EbkBaseRequest {
	 private static final long serialVersionUID = -8637827116724121385L;
	 public final String clientip = clientIP;
     /**
      * The huid is turned into a string and parsed back with NumberUtils.parseInt to get an
      * Integer.
      */
     public final Integer huid = NumberUtils.parseInt(String.valueOf(Storage.getHuid()));
     public final Integer masterhotelid = Storage.getMasterHotelId();
     public final Integer hotelid ;
	 
     public Integer sourceid ;
     public Long commentid;
     public Long orderid;
     public String suserid;
	 public String content;
	 
	 public Long fbcommentid;
	 public String contentstatus;
	 
	public SetCommentReplyRequestType() {
		Integer tmp_hotelid;
		String assaretype = CrnStorage.getHotelBelongTo();
		tmp_hotelid = "SHT".equals(assaretype)? Storage.getHotelCodeInt() : Storage.getMasterHotelId();
		// hotelid must be assigned here because it is final. The selected single hotel wins unless
		// choose-all is set, and then the SHT rule decides.
		hotelid = !Storage.isChooseAll() ? Storage.getHotelCodeInt() : tmp_hotelid;
	}
}
