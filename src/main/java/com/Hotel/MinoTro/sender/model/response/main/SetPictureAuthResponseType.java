/*
 * Response whose package-private data field holds a picture-auth payload with a button list; both
 * inner classes are non-static, so each instance needs an enclosing object.
 */
package com.Hotel.MinoTro.sender.model.response.main;

import com.Hotel.MinoTro.sender.model.EbkBaseResponse;

import java.util.ArrayList;

public class SetPictureAuthResponseType extends EbkBaseResponse {
	PictureAuthResponse data;

	public class PictureAuthResponse {
		public ArrayList<PictureAuthInf> buttons;
		public int modalType;
		public String content;
		public String title;
		public boolean isOpen;

		PictureAuthResponse() {}
	}
	public class PictureAuthInf{
		String text;
		String type;

		PictureAuthInf() {}
	}
}
