/*
 * User profile model with name, department, login, contact, password and gender fields, serialized
 * through Gson. The gender helpers read the gender code: isMan and isWoman each test one literal,
 * and isNone is true when neither matches.
 */
package com.Hotel.MinoTro.sender.model.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.io.Serializable;

public class EbkUserInfoEntity implements Serializable {
	public static ChangeQuickRedirect changeQuickRedirect;
	private static final long serialVersionUID = -992479362618754468L;


	@Expose
	public
	String userName;

	@Expose
	public
	String department;

	@Expose
	public
	String loginName;

	/**
	 * 不规范名字
	 */
	@Expose
	@SerializedName(value = "telphone")
	public
	String telPhone;

	@Expose
	public
	String mobile;

	@Expose
	public
	String email;

	@Expose
	public
	String pwd;

	@Expose
	public
	String gender;

	@Expose
	public
	String oldPwd;

	/**
	 * Boxed Short, so the length can be absent (null) rather than 0.
	 */
	@Expose
	public
	Short pwdLength;

	public boolean isMan() {
		PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1361, new Class[0]);
		if (proxy.isSupported) {
			return (Boolean) proxy.result;
		}
		AppMethodBeat.i(2294);
		// Putting the literal first means a null gender returns false instead of throwing.
		boolean equals = "M".equals(gender);
		AppMethodBeat.o(2294);
		return equals;
	}

	public boolean isWoman() {
		PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1362, new Class[0]);
		if (proxy.isSupported) {
			return (Boolean) proxy.result;
		}
		AppMethodBeat.i(2299);
		boolean equals = "W".equals(gender);
		AppMethodBeat.o(2299);
		return equals;
	}

	public boolean isNone() {
		PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1363, new Class[0]);
		if (proxy.isSupported) {
			return (Boolean) proxy.result;
		}
		AppMethodBeat.i(2302);
		// Built on the other two methods, so a patch that replaces either one also changes this
		// result. A null or empty gender, or any code other than M and W, counts as none;
		// lowercase "m" gives true here.
		boolean isNone = !isMan() && !isWoman();
		AppMethodBeat.o(2302);
		return isNone;
	}
}
