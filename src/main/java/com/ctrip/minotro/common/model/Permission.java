/*
 * Permission entry that Gson maps from JSON keys such as ModuleName and Title, and that Java
 * serialization can also write out. Equality and hashing look only at ModuleName, so two entries
 * with the same ModuleName but different titles or scores are equal and land in the same hash
 * bucket. Each method first offers its call to the Robust PatchProxy and runs its own body only
 * when no patch handles it.
 */
package com.ctrip.minotro.common.model;

import com.android.common.utils.HashCodeHelper;
import com.android.common.utils.StringUtils;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.orhanobut.logger.Logger;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.io.Serializable;

/**
 * 权限信息
 */
public class Permission extends ObjectCloneable implements Serializable{
	/**
	 * Static, so never serialized; a Robust patch sets it so that PatchProxy.proxy can take over
	 * the methods below.
	 */
	public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Fixed so previously serialized permissions still deserialize; changing it breaks them.
     */
    private static final long serialVersionUID = 1677357418254557387L;

	@Expose
	@SerializedName("ModuleName")
	public String ModuleName;		//	商家系统中权限名称(原名：权限唯一识别)
	
	@Expose
	@SerializedName("ModuleValue")
	public boolean ModuleValue;		//	商家系统中权限状态
	
	@Expose
	@SerializedName("Title")
	public String Title;			//	权限名称(展示名称,给用户看的)
	
	@Expose
	@SerializedName("IconUrl")
	public String IconUrl;			//	权限图标url
	
	@Expose
	@SerializedName("UrlSchema")
	public String UrlSchema;		//	权限跳转Schema
	
	/**
	 * The Java name is lowercase, but SerializedName keeps the JSON key as Score.
	 */
	@Expose
	@SerializedName("Score")
	public int score;
	
	@Expose
	@SerializedName("HasUpdate")
	public boolean HasUpdate;
	
	@Override
	public boolean equals(Object o) {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 10827, new Class[]{Object.class});
		if(proxyResult.isSupported){
			return (Boolean) proxyResult.result;
		}
		// AppMethodBeat.i and o with the same id must stay paired, so every return below calls o
		// first.
		AppMethodBeat.i(5054);
		if(o == null) {
			AppMethodBeat.o(5054);
			return false;
		}
		// Requires an exact class match, so a subclass instance is never equal to a plain
		// Permission.
		if (getClass() != o.getClass()) {
			AppMethodBeat.o(5054);
			return false;
		}
		final Permission other = (Permission) o;
		boolean result = StringUtils.isEquals(other.ModuleName, ModuleName);
		AppMethodBeat.o(5054);
		return result;
	}

	@Override
	public int hashCode() {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10828, new Class[0]);
		if(proxyResult.isSupported){
			return (Integer) proxyResult.result;
		}
		AppMethodBeat.i(5058);
		HashCodeHelper hashCodeHelper = HashCodeHelper.getInstance();
		// Built from ModuleName alone so that it agrees with equals.
		int result = hashCodeHelper.appendObj(ModuleName).hashCode();
		AppMethodBeat.o(5058);
		return result;
	}

    /**
     * Returns null instead of throwing when the parent clone fails; the exception is only logged.
     */
    public Permission clone_2() {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10829, new Class[0]);
		if(proxyResult.isSupported){
			return (Permission) proxyResult.result;
		}
		AppMethodBeat.i(5064);
		Permission clone;
		try {
			clone = (Permission) super.clone();
		} catch (CloneNotSupportedException e) {
			Logger.d(e);
			clone = null;
		}
		AppMethodBeat.o(5064);
		return clone;
    }

	@Override
	public Object clone() throws CloneNotSupportedException {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10830, new Class[0]);
		if(proxyResult.isSupported){
			return proxyResult.result;
		}else{
			// When no patch handles the call, this path does not throw, because clone_2 catches
			// the exception itself.
			return clone_2();
		}
	}
	

	
}
