/*
 * Two paid states whose toString returns a localized label read through the global context.
 * Submitted maps to its own string, and any other constant maps to the unsubmitted one.
 */
package com.ctrip.minotro.common.model;

import com.Hotel.MinoTro.R;
import com.ctrip.minotro.aphone.manager.EbkAppGlobal;

public enum AccountPaidStatusEnum {

	Submitted, UnSubmitted;

	@Override
	public String toString(){
		if (AccountPaidStatusEnum.this.ordinal() == Submitted.ordinal()){
			return EbkAppGlobal.getContext().getString(R.string.account_paid_status_submitted);
		}
		return EbkAppGlobal.getContext().getString(R.string.account_paid_status_unSubmitted);
	}
}
