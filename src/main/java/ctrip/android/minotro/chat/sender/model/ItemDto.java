/*
 * Item card data with price and currency kept as strings, plus a free-form ext map that is null
 * unless set.
 */
package ctrip.android.minotro.chat.sender.model;

import java.util.Map;

public class ItemDto {
	public String cid;
	
	public String ctype;
	
	public String title;
	
	public String desc;
	
	public String biz;
	
	public String price;
	
	public String currency;
	/**
	 * 扩展字段
	 */
	public Map<String, String> ext;
}
