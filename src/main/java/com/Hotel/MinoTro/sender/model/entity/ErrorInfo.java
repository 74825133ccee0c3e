/*
 * Error record holding a timestamp, a description and a failure type; it has setters for the
 * description and type only, and no getters.
 */
package com.Hotel.MinoTro.sender.model.entity;

import com.meituan.robust.ChangeQuickRedirect;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class ErrorInfo {
	public static ChangeQuickRedirect changeQuickRedirect;


	private long time;
	private String errorDesc;
	private String failType;

	/**
	 * The no-argument form stamps the current wall-clock time in milliseconds, while the
	 * three-argument form takes the caller's time as given.
	 */
	public ErrorInfo() {
		AppMethodBeat.i(2304);
		this.time = System.currentTimeMillis();
		AppMethodBeat.o(2304);
	}

	public ErrorInfo(long time, String errorDesc, String failType) {
		this.time = time;
		this.errorDesc = errorDesc;
		this.failType = failType;
	}


	public void setErrorDesc(String errorDesc) {
		this.errorDesc = errorDesc;
	}

	public void setFailType(String failType) {
		this.failType = failType;
	}

}
