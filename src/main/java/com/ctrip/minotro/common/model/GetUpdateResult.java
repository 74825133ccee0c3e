/*
 * App upgrade response: Data becomes an AppUpgradeEntity with the version code and name, the
 * package URL, a must-upgrade flag and release notes.
 */
package com.ctrip.minotro.common.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetUpdateResult extends ApiResult {

	private static final long serialVersionUID = -6920950819147644051L;

	@Expose
	@SerializedName("Data")
	public AppUpgradeEntity upgradeEntity;

	public class AppUpgradeEntity {
		/**
		 * 版本号
		 */
		@Expose
		public int VerCode;

		/**
		 * 版本名
		 */
		@Expose
		public String VerName;

		/**
		 * 升级包的URL
		 */
		@Expose
		public String VerUrl;

		/**
		 * 是否强制升级
		 */
		@Expose
		public boolean IsMust;

		/**
		 * 版本说明
		 */
		@Expose
		public String Desc;
	}
}
