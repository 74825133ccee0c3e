/*
 * Response to creating a promotion, holding per-room errors and turning them into a count and
 * display text. getErrors swaps a null list for an empty one. getFailureInfo keeps only non-null
 * entries whose error is not blank. getFailureInfoDesc joins those entries into lines of room name
 * and error, then parses the text as HTML.
 */
package com.Hotel.MinoTro.sender.model.response.promotion;

import android.text.Html;
import android.util.Pair;

import com.Hotel.MinoTro.sender.model.EbkBaseResponse;
import com.android.common.utils.StringUtils;
import com.annimon.stream.Stream;
import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class CreatePromotion4APPResponse extends EbkBaseResponse {

	private static final long serialVersionUID = 851675988507772895L;

	@Expose
	public List<Error> errors;

	public static class Error {
		@Expose
		public int roomId;
		@Expose
		public String roomName;
		@Expose
		public String error;
		@Expose
		public String roomEnName;
		@Expose
		public int newRoomId;
	}

	/**
	 * Creates and stores an empty list when none was received, so the later calls never see null.
	 */
	public List<Error> getErrors() {
		if (errors == null) {
			errors = new ArrayList<>();
		}
		return errors;
	}

	public List<Error>  getFailureInfo() {
		return Stream.of(getErrors()).filter(item->item != null && !StringUtils.isNullOrWhiteSpace(item.error)).toList();
	}

	public Pair<Integer, CharSequence> getFailureInfoDesc() {
		StringBuilder sb = new StringBuilder("");
		List<CreatePromotion4APPResponse.Error> errors = getFailureInfo();
		int size = errors.size();
		// A newline goes after every line but the last. With no failures, the result is count 0
		// and empty text.
		for(int i = 0; i < size; i++) {
			CreatePromotion4APPResponse.Error item = errors.get(i);
			sb.append(item.roomName).append(" ").append(item.error).append( i ==size-1 ? "" :"\n");
		}

		return new Pair<Integer, CharSequence>(size, Html.fromHtml(sb.toString()));
	}
}
