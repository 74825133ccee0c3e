/*
 * Wraps an IM chat session with its session info and optional guest member, and orders sessions
 * newest first by the session's last message timestamp, so a sorted list shows the most recent
 * conversation at the top.
 */
package com.Hotel.MinoTro.sender.model.entity.im;

import com.android.common.utils.NumberUtils;
import com.chat.sender.model.ImSessionInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.imkit.viewmodel.ChatListModel;
import ctrip.android.imlib.sdk.model.IMGroupMember;

import java.io.Serializable;

public class EbkSessionMessage implements Serializable, Comparable {
	/**
	 * Robust patch hook: when a patch is installed for a method, PatchProxy.proxy reports
	 * isSupported and the method returns the patched result instead of running its own body.
	 */
	public static ChangeQuickRedirect changeQuickRedirect;
	private static final long serialVersionUID = 7528086083370772226L;

	public ImSessionInfo sessionInfo;
	public ChatListModel chat;  // 会话对象
	public IMGroupMember customerInfo; // 客人信息，可能为null

	@Override
	public int compareTo(Object o) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 1452, new Class[]{Object.class});
		if (result.isSupported) {
			return (Integer) result.result;
		}
		// Raw Comparable entry point used by sorting; it casts and delegates, so comparing with
		// any other type throws ClassCastException.
		return compareTo((EbkSessionMessage) o);
	}

	// 按最后一条消息时间倒序排列
	public int compareTo(EbkSessionMessage o) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 1451, new Class[]{EbkSessionMessage.class});
		if (result.isSupported) {
			return (Integer) result.result;
		}
		AppMethodBeat.i(2274);

		// A missing sessionInfo on either side counts as -1, as does a missing other session,
		// which is also the fallback handed to parseLong; such sessions sort after any with a
		// non-negative timestamp.
		long value = this.sessionInfo != null ? NumberUtils.parseLong("" + this.sessionInfo.lastTimestamp, -1) : -1;
		long arg0Value = o != null && o.sessionInfo != null ? NumberUtils.parseLong("" + o.sessionInfo.lastTimestamp, -1) : -1;
		// The result is reversed for descending order: this at 200 and o at 100 returns -1, which
		// places this first.
		if (value < arg0Value) {
			AppMethodBeat.o(2274);
			return 1;
		} else if (value > arg0Value) {
			AppMethodBeat.o(2274);
			return -1;
		} else {
			AppMethodBeat.o(2274);
			return 0;
		}
	}

}
