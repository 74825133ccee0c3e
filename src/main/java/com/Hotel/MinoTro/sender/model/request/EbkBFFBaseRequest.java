/*
 * Base for BFF-style requests: each instance gets its own BFFReqHead, built from Storage and
 * device data at construction. clone() and cloneBase() both route to cloneBff, which copies
 * through CTEbkBaseRequest.cloneBase and falls back to a new default request on failure.
 */
package com.Hotel.MinoTro.sender.model.request;

import com.google.gson.annotations.Expose;
import com.orhanobut.logger.Logger;

import common.android.sender.retrofit2.model.RetRequest;

public class EbkBFFBaseRequest extends CTEbkBaseRequest {
	@Expose
	public BFFReqHead reqHead;

	public EbkBFFBaseRequest() {
		reqHead = new BFFReqHead();
	}

	@Override
	public CTEbkBaseRequest cloneBase() {
		return cloneBff();
	}

	@Override
	public RetRequest clone() throws CloneNotSupportedException {
		return cloneBff();
	}

	public EbkBFFBaseRequest cloneBff() {
		EbkBFFBaseRequest model = null;
		try {
			model = (EbkBFFBaseRequest) super.cloneBase();
		} catch (Exception e) {
			Logger.d(e);
			return new EbkBFFBaseRequest();
		}
		return model;
	}
}
