/*
 * Request to confirm an order, identified by orderid and bookingno, with form type, receive type,
 * confirmer and remarks as strings; every field is null until the caller sets it, and processType
 * takes an OrderProcessEnum.
 */
package com.Hotel.MinoTro.sender.model.request.order;

import com.Hotel.MinoTro.sender.model.entity.order.OrderProcessEnum;
import com.Hotel.MinoTro.sender.model.request.EbkBaseRequest;


public class ConfirmOrderOtherWayRequest extends EbkBaseRequest {

	public Long orderid;
	
	public String bookingno;

	public String formtype;
	
	public String receivetype;
	
	public String eid;
	
	public String confirmname;
	
	public String continuable;
	
	public String remarks;
	
	
	public OrderProcessEnum processType;

}
