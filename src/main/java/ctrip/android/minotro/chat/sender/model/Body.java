/*
 * Message body with a title, an action and an ext block. The ext object is created up front, so it
 * starts non-null.
 */
package ctrip.android.minotro.chat.sender.model;

public class Body {
	public String title;
	public String action;
	public Ext ext=new Ext();
	public class Ext {

		public String casevalue;

		public String UID;

		public String orderid;

		public String questionid;

		public String key;

		public String passthrough;

		public String orgin;

	}
}
