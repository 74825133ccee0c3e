/*
 * Response for one group's session, exposed as an ImSessionInfo. If the server fills
 * vendorActiveConversationInfo, getSessionInfos converts it and overwrites imSessionInfo.
 * Otherwise getSessionInfos returns the imSessionInfo as it already is. equals and hashCode look
 * only at that session's groupId.
 */
package com.chat.sender;

import com.android.common.utils.HashCodeHelper;
import com.android.common.utils.StringUtils;
import com.chat.sender.model.ImSessionInfo;
import com.chat.sender.model.VendorActiveConversationInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

/**
 * 获取IM会话信息返回实体类
 *
 */
public class GetImSessionListByGroupIdResponseType extends EbkChatBaseResponse {
	public static ChangeQuickRedirect changeQuickRedirect;
	public VendorActiveConversationInfo vendorActiveConversationInfo;

	public ImSessionInfo imSessionInfo;

	public GetImSessionListByGroupIdResponseType() {
		super();
		AppMethodBeat.i(6132);
		// Starts non-null, so equals and hashCode can read imSessionInfo.groupId even before
		// getSessionInfos runs.
		imSessionInfo = new ImSessionInfo();
		AppMethodBeat.o(6132);
	}


	public ImSessionInfo getSessionInfos() {
		PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6329, new Class[0]);
		if (result.isSupported) {
			return (ImSessionInfo) result.result;
		}
		AppMethodBeat.i(6143);

		// Converts again on every call and replaces imSessionInfo each time. When vendor info is
		// present, changes made to a previously returned object are therefore lost.
		if(vendorActiveConversationInfo != null){
			imSessionInfo = vendorActiveConversationInfo.changeVendorTypeToImType();
		}
		ImSessionInfo sessionInfo = this.imSessionInfo;
		AppMethodBeat.o(6143);
		return sessionInfo;
	}

	@Override
	public int hashCode() {
		PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6331, new Class[0]);
		if (result.isSupported) {
			return (Integer) result.result;
		}
		AppMethodBeat.i(6162);
		// With a groupId, the hash comes from HashCodeHelper over groupId alone, matching equals.
		// Without one, the superclass hash is used.
		int hashCode = imSessionInfo.groupId == null ? super.hashCode() : HashCodeHelper.getInstance().appendObj(imSessionInfo.groupId).hashCode();
		AppMethodBeat.o(6162);
		return hashCode;
	}

	@Override
	public boolean equals(Object obj) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 6330, new Class[]{Object.class});
		if (result.isSupported) {
			return (Boolean) result.result;
		}
		AppMethodBeat.i(6151);
		if (obj == null) {
			AppMethodBeat.o(6151);
			return false;
		} else if (getClass() != obj.getClass()) {
			AppMethodBeat.o(6151);
			return false;
		} else {
			// Reads groupId directly from the current imSessionInfo. Since getSessionInfos can
			// replace that object, calling it first can change the result.
			boolean isEquals = StringUtils.isEquals(imSessionInfo.groupId, ((GetImSessionListByGroupIdResponseType) obj).imSessionInfo.groupId);
			AppMethodBeat.o(6151);
			return isEquals;
		}
	}
}
