/*
 * Upgrade info response whose upgrade field holds an AppUpgradeEntity; changeRspToOldEntity copies
 * its version code, name, url, description and must-upgrade flag into a new GetUpdateResult.
 */
package com.Hotel.MinoTro.sender.model.response;

import com.Hotel.MinoTro.sender.model.EbkBaseResponse;
import com.ctrip.minotro.common.model.GetUpdateResult;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class GetUpgradeUrlResponseType extends EbkBaseResponse {

	public static ChangeQuickRedirect changeQuickRedirect;

    public AppUpgradeEntity upgrade; 


	public GetUpdateResult changeRspToOldEntity() {
		// If PatchProxy reports the call as supported, its GetUpdateResult is returned and the
		// copy is skipped.
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2673,
				new Class[0], GetUpdateResult.class);
		if (proxyResult.isSupported) {
			return (GetUpdateResult) proxyResult.result;
		}
		GetUpdateResult ret = new GetUpdateResult();
		// The entity is an inner class of GetUpdateResult, so it is created through ret.new and
		// attached before its fields are set.
		GetUpdateResult.AppUpgradeEntity appUpgradeEntity = ret.new AppUpgradeEntity();
		ret.upgradeEntity = appUpgradeEntity;
		// upgrade must not be null here; a null upgrade throws NullPointerException at this first
		// copy.
		appUpgradeEntity.VerCode = this.upgrade.verCode;
		appUpgradeEntity.VerName = this.upgrade.verName;
		appUpgradeEntity.VerUrl = this.upgrade.verUrl;
		appUpgradeEntity.Desc = this.upgrade.desc;
		appUpgradeEntity.IsMust = this.upgrade.isMust;
		return ret;
	}

	public class AppUpgradeEntity {
		public int verCode;
		public String verName;
		public String verUrl;
		public String desc;
		public boolean isMust;
	}
}
