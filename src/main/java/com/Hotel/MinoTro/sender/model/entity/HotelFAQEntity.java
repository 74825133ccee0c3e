/*
 * FAQ question summary holding an id, date, title, asker and reply status. The date, title and
 * user getters pass the stored field through StringUtils.changeNull behind the patch hook and
 * trace markers. The id getter and all setters access their fields directly.
 */
package com.Hotel.MinoTro.sender.model.entity;

import com.android.common.utils.StringUtils;
import com.google.gson.annotations.Expose;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.io.Serializable;

public class HotelFAQEntity implements Serializable{

	public static ChangeQuickRedirect changeQuickRedirect;
	private static final long serialVersionUID = -8060316489825608503L;

    @Expose
    private String askId;

    @Expose
    private String qDate;

    @Expose
    private String qTitle;

    @Expose
    private String qUser;

    /**
     * 回复状态
     */
    @Expose
    public int replyStatus;

	/**
	 * Returned as stored, without the changeNull pass the other getters use, so it may be null.
	 */
	public String getAskId() {
		return askId;
	}

	public String getqDate() {
		// When a patch supports the call, its value is returned and the AppMethodBeat entry and
		// exit pair is skipped. Otherwise i and o bracket the work, so the path that enters the
		// trace also exits it.
		PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1364, new Class[0]);
		if (proxy.isSupported) {
			return (String) proxy.result;
		}
		AppMethodBeat.i(2315);
		String changeNull = StringUtils.changeNull(this.qDate);
		AppMethodBeat.o(2315);
		return changeNull;
	}

	public String getqTitle() {
		PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1365, new Class[0]);
		if (proxy.isSupported) {
			return (String) proxy.result;
		}
		AppMethodBeat.i(2323);
		String changeNull = StringUtils.changeNull(this.qTitle);
		AppMethodBeat.o(2323);
		return changeNull;
	}

	public String getqUser() {
		PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1366, new Class[0]);
		if (proxy.isSupported) {
			return (String) proxy.result;
		}
		AppMethodBeat.i(2328);
		String changeNull = StringUtils.changeNull(this.qUser);
		AppMethodBeat.o(2328);
		return changeNull;
	}

	public void setAskId(String askId) {
		this.askId = askId;
	}

	public void setqDate(String qDate) {
		this.qDate = qDate;
	}

	public void setqTitle(String qTitle) {
		this.qTitle = qTitle;
	}

	public void setqUser(String qUser) {
		this.qUser = qUser;
	}

    /**
     * Only statuses 1 and 2 count as replied; 0, negative values and anything above 2 return
     * false, so 3 gives false.
     */
    public boolean hasReply(){
        return replyStatus>0 && replyStatus<=2;
    }
}
