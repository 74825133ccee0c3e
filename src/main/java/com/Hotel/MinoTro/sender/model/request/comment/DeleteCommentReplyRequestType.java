/*
 * Builds a request to delete a comment reply. The constructor fills the master hotel, hotel and
 * user name from Storage, and the caller fills commentid, replytoken and sourceid.
 */
package com.Hotel.MinoTro.sender.model.request.comment;

import com.ctrip.minotro.common.storage.CrnStorage;
import com.Hotel.MinoTro.sender.model.request.EbkBaseRequest;
import com.ctrip.minotro.aphone.manager.EbkAppGlobal;
import com.ctrip.minotro.common.storage.Storage;

public class DeleteCommentReplyRequestType extends EbkBaseRequest {
	 private static final long serialVersionUID = 6057306340528684553L;
	 public Long commentid ;
	 public String replytoken ;
	 public Integer sourceid ;
	 public Integer masterhotelid ;
	 public Integer hotelid ;
	 public String username ;
	 
	 public DeleteCommentReplyRequestType() {
		 masterhotelid = Storage.getMasterHotelId();
			String assaretype = CrnStorage.getHotelBelongTo();
			// When the belong-to type is "SHT" the fallback is the hotel code; otherwise it is the
			// master hotel ID.
			Integer tmp_hotelid = "SHT".equals(assaretype)? Storage.getHotelCodeInt() : Storage.getMasterHotelId();
			// If choose-all is not set, the single selected hotel code is used, and the fallback
			// above applies only when all hotels are chosen.
			hotelid = !Storage.isChooseAll() ? Storage.getHotelCodeInt() : tmp_hotelid;
			username = Storage.getUserName();
	}
}
