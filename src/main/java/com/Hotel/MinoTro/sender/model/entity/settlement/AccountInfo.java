/*
 * Holds one hotel's bank account: hotel ID, account number, account holder name and bank name.
 */
package com.Hotel.MinoTro.sender.model.entity.settlement;

import java.io.Serializable;

public class AccountInfo implements Serializable {

	private static final long serialVersionUID = 8082803216806900389L;
	public int hotelId;
	public String accNo;
	public String accName;
	public String bankName;
}
