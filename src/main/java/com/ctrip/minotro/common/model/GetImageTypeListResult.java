/*
 * Image catalog response that nests Data, then image types, then pictures. Every level is
 * Serializable, so the whole tree can go through Java serialization. Pictures compare equal on ID
 * plus URL, and their URL getters fall back to each other.
 */
package com.ctrip.minotro.common.model;

import com.android.common.utils.HashCodeHelper;
import com.android.common.utils.StringUtils;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class GetImageTypeListResult extends ApiResult implements Serializable {

	private static final long serialVersionUID = -1089435937169616104L;
	@Expose
	@SerializedName("Data")
	public Data data;

	/**
	 * Non-static inner classes keep a reference to their enclosing instance, so each enclosing
	 * level must also be Serializable, which every level here is.
	 */
	public class Data implements Serializable{

		private static final long serialVersionUID = -5223411751180283692L;
		public ArrayList<ImageType> ImageTypeList;

		public class ImageType implements Serializable{
			private static final long serialVersionUID = 6460016266710434898L;
			public String Catalog;
			public String TypeName;
			public int TypeID;
			public ArrayList<Picture> PictureList;

			public class Picture implements Serializable {
				private static final long serialVersionUID = 6362044587885847555L;
				public int PictureID;
				public String PictureUrl;
				public String PictureName;
				public String PictureSize;
				public int HotelID;
				public boolean IsHomePicture;
				public String DisplayStatus;
				public String IsDownline;
				public String PictureDesc;
				public String Tag;
				public int Rank;
				public String ThumbnailUrl;
				public String Source;
				public String PictureTitle;

				@Override
				public boolean equals(Object o) {
					if (o == null)
						return false;
					if (getClass() != o.getClass())
						return false;
					Picture temp = (Picture) o;
					return !(temp.PictureID != this.PictureID || !StringUtils.isEquals(this.PictureUrl, temp.PictureUrl));
				}

				@Override
				public int hashCode() {
					HashCodeHelper helper = HashCodeHelper.getInstance();
					return helper.appendInt(this.PictureID).appendObj(this.PictureUrl).hashCode();
				}

				/**
				 * Returns the full URL, or the thumbnail URL passed through changeNull when the
				 * full URL is null or blank.
				 */
				public String getPictureUrl() {
					if (StringUtils.isNullOrWhiteSpace(PictureUrl)) {
						return StringUtils.changeNull(ThumbnailUrl);
					}
					return PictureUrl;
				}

				/**
				 * Mirror of getPictureUrl: falls back to the full URL, passed through changeNull,
				 * when the thumbnail URL is null or blank.
				 */
				public String getThumbnailUrl() {
					if (StringUtils.isNullOrWhiteSpace(ThumbnailUrl)) {
						return StringUtils.changeNull(PictureUrl);
					}
					return ThumbnailUrl;
				}
			}
		}
	}
}
