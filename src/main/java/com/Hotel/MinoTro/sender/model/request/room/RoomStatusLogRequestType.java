/*
 * Room status log query parameters: a cutoff time and an interval as strings, plus topCount and
 * delCount, which default to 0.
 */
package com.Hotel.MinoTro.sender.model.request.room;

import com.Hotel.MinoTro.sender.model.request.EbkBaseRequest;

import java.io.Serializable;

public class RoomStatusLogRequestType extends EbkBaseRequest implements Serializable {

	private static final long serialVersionUID = -1403838915666810237L;
	
	public String beforeTime;
	public int topCount;
	public int delCount;
	public String intervalTime;
	
}
