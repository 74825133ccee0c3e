/*
 * Generic API result whose Data payload Gson deserializes into the type argument D, alongside the
 * fields inherited from ApiResult.
 */
package com.ctrip.minotro.common.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.orhanobut.logger.Logger;

/**
 * 返回结果中的Data被解析成D
 * e.g.
 * 
 * {
 *   Rcode: 200,
 *   Msg: "success"
 *   Data: [
 *       {
 *          UID: "01",
 *          Name: "KK"
 *       },
 *       {
 *          UID: "02",
 *          Name: "KE"
 *       }
 *    ]
 * }
 *
 * 则D需定义为UserInfo[]
 */
public class ApiResultData<D> extends ApiResult {

	private static final long serialVersionUID = 7409160219241702931L;
	
	@Expose
	@SerializedName("Data")
	public D data;

	/**
	 * Clones through super.clone; if that throws, the exception is logged and null is returned, so
	 * callers must check for null.
	 */
	@Override
	public ApiResultData clone() {
		ApiResultData o = null;
		try {
			o = (ApiResultData) super.clone();
		} catch (Exception e) {
			Logger.d(e);
		}
		return o;
	}
}
