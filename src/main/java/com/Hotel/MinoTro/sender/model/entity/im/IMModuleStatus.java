/*
 * Serializable pair naming an IM module and whether it is still initialising or ready.
 */
package com.Hotel.MinoTro.sender.model.entity.im;

import java.io.Serializable;

public class IMModuleStatus implements Serializable
{
	private static final long serialVersionUID = -217747433109895176L;

	public String moduleName;  //chatSession, chatHistory, shopProduct
	public String status;   //ready或者init
}
