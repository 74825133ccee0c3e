/*
 * Role entry with key, name and tips text, plus a selection flag that starts false.
 */
package com.Hotel.MinoTro.sender.model.response.main;

public class UserRole {
	public String key;
	public String name;
	public String tips;
	public boolean isSelect=false;
}
