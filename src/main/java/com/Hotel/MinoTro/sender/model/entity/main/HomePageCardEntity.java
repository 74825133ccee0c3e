/*
 * Home page card with title, icon, a list of content items and a footer, each carrying a scheme to
 * open.
 */
package com.Hotel.MinoTro.sender.model.entity.main;

import java.util.List;

public class HomePageCardEntity {
	public String title;
	public String icon;
	public List<HomePageCardContentEntity> contents;
	public HomePageCardFooterEntity footer;

	/**
	 * Non-static inner class, so creating one directly needs an enclosing HomePageCardEntity
	 * instance.
	 */
	public class HomePageCardContentEntity {
		public String scheme;
		public String image;
		public String title;
		public String tagsText;
	}

	public class HomePageCardFooterEntity {
		public String msg;
		public String scheme;
	}
}
