/*
 * Response carrying a push time window as begin and end strings, read from the Data key into a
 * static nested class.
 */
package com.ctrip.minotro.common.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetPushConfigResult extends ApiResult {

	@Expose
	@SerializedName("Data")
	public Data data;

	public static class Data {
		public String BeginTime;
		public String EndTime;
	}
}
