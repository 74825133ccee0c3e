package com.Hotel.MinoTro.sender.model.entity.room;

import com.google.gson.annotations.Expose;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.io.Serializable;

//设置房间
public class UpdateRoomStatusEntity implements Serializable, Cloneable {
	public static ChangeQuickRedirect changeQuickRedirect;
	private static final long serialVersionUID = 3135265000206678893L;
	@Expose public long roomid; // roomid	int	房型ID	true
	@Expose public String startdate; // startDate	string	开始日期	true
	@Expose public String enddate; // endDate	string	结束日期	true
	@Expose public String roomstatus; // status	string	房间状态	否 可控房间房态 Sell:可卖，NoReservation:保留，NoQuantity:满房，Close:不卖
	@Expose public String bedStatus; // bedStatus	string	床型	单个房间  L 大床 S 标准床
	@Expose public int hotel;
	@Expose public int roomquantity; // roomquantity	int	配额 这是房量
	@Expose public boolean isForce; // isForce	bool	标识是否被明显设置房量
	@Expose public boolean needUpdateRelationRoom; // needUpdateRelationRoom	bool	标识是否需要更新关联房间
	@Expose
	public boolean isSetAllQuantity;

	/**
	 * Shallow copy; every field is a primitive or an immutable String, so the copy shares no
	 * mutable state. A CloneNotSupportedException is only printed and null is returned, though
	 * Cloneable is implemented.
	 */
	public UpdateRoomStatusEntity clone() {
		PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1526, new Class[0]);
		if (result.isSupported) {
			return (UpdateRoomStatusEntity) result.result;
		}
		AppMethodBeat.i(2275);
		UpdateRoomStatusEntity copy = null;
		try {
			copy = (UpdateRoomStatusEntity) super.clone();
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		}
		AppMethodBeat.o(2275);
		return copy;
	}
}
