/*
 * Carries refusal reasons with a result code and two tip texts. It returns the reasons as a list
 * that is never null and applies its own success rule on top of the base statuses.
 */
package com.Hotel.MinoTro.sender.model.response.order;

import com.Hotel.MinoTro.sender.model.EbkBaseResponse;
import com.Hotel.MinoTro.sender.model.entity.order.RefuseOrderOptionEntity;
import com.google.gson.annotations.Expose;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.ArrayList;
import java.util.List;

public class GetRefuseOrderOptionResponse extends EbkBaseResponse {
	public static ChangeQuickRedirect changeQuickRedirect;

	private static final long serialVersionUID = -1201393037197210681L;

	@Expose public Integer resultCode;//错误编码
	@Expose public List<RefuseOrderOptionEntity> options;//拒单原因
	@Expose public String serveTip;
	@Expose public String freeSaleTip;

	/**
	 * A null options field is replaced by a stored empty ArrayList, so the getter and the field
	 * refer to the same list from then on.
	 */
	public List<RefuseOrderOptionEntity> getOptions() {
		PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1653, new Class[0]);
		if (result.isSupported) {
			return (List) result.result;
		}
		AppMethodBeat.i(2101);
		if (options == null) {
			options = new ArrayList<RefuseOrderOptionEntity>();
		}
		List<RefuseOrderOptionEntity> list = options;
		AppMethodBeat.o(2101);
		return list;
	}

	/**
	 * Requires a successful response status, then either resultCode equal to 0 or a successful
	 * result status. With a good response status, a resultCode of 0 gives true without checking
	 * the result status. A code of 3 or null falls back to the result status, and a failing
	 * response status always gives false.
	 */
	@Override
	public boolean isSuccessful() {
		PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1654, new Class[0]);
		if (result.isSupported) {
			return (Boolean) result.result;
		}
		AppMethodBeat.i(2104);
		boolean hh = getResponseStatus().isSuccessful() && (resultCode != null && resultCode == 0 || getResultStatus().isSuccessful());
		AppMethodBeat.o(2104);
		return hh;
	}
}
