/*
 * One entry of the order-search result list. Amounts are doubles, dates and arrivalLatest are
 * plain strings, and flags such as isHoldRoom and isGuaranteed default to false.
 */
package ctrip.android.minotro.chat.sender.model;

public class OrderInfo {

	public long orderId;
	public long fromId;
	public int hotelId;
	public String hotelName;
	public String clientName;
	public String remarks;
	public double amount;

	public String departureDate;
	public String arrivalDate;
	public String commonRemark;
	public String ctripRemark;
	public String roomType;
	public boolean isHoldRoom;
	public String roomCurrency;
	public double roomAmount;
	public int quantity;
	public String orderStatusDes;
	public String sourceType;
	public boolean isGuaranteed;
	public int night;
	public boolean isResend;
	public String arrivalLatest;
}
