/*
 * Mobile request head. Its auth is read from EbkChatStorage when the object is built, cver,
 * syscode and appid have fixed defaults, and the other fields stay null until set.
 */
package ctrip.android.minotro.chat.sender.model;

import ctrip.android.minotro.chat.util.EbkChatStorage;

import java.util.List;

public class MobileRequestHeadDto {
	public String pauth;
	
	public String sauth;
	
	public String cid;
	
	public String ctok;
	
	public String cver = "800.002";
	
	public String sid;
	
	public String syscode = "5109";
	
	public String auth = EbkChatStorage.getAuth();
	
	public String lang;
	
	public String appid = "5109";
	
	public List<ExtensionFieldTypeDto> extension;
	
	
	
	/**
	 * A non-static inner class, so each instance needs an enclosing MobileRequestHeadDto.
	 */
	public class ExtensionFieldTypeDto {
		public String name;
		public String value;
	}
}
