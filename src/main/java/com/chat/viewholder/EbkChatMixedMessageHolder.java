/*
 * Renders a card message with a title, a description and an image, on the side chosen by the self
 * flag. The constructor finds the card views and the base class's status views. The generic
 * bindData casts the content to a card message and forwards it to the typed overload. That
 * overload binds the base first, fills the three card views and keeps the card.
 */
package com.chat.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.Hotel.EBooking.R;
import com.chat.richtext.EbkChatMessage;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.imkit.utils.ViewUtils;
import ctrip.android.imlib.sdk.model.IMCardMessage;
import ctrip.android.imlib.sdk.model.IMMessageContent;

public class EbkChatMixedMessageHolder extends EbkChatBaseViewHolder {
	public static ChangeQuickRedirect changeQuickRedirect;
	IMCardMessage messageContent;
	TextView tvTitle;
	ImageView ivCardImage;
	TextView tvContent;
	View content;

	public EbkChatMixedMessageHolder(Context context, boolean isSelf) {
		super(context, isSelf);

        AppMethodBeat.i(6706);
		tvTitle= (TextView) itemView.findViewById(R.id.chat_mix_msg_title);
		ivCardImage = (ImageView) itemView.findViewById(R.id.chat_message_miximage);
		tvContent = (TextView) itemView.findViewById(R.id.chat_mix_msg_desc);

		content = itemView.findViewById(security.lib.R.id.content);
		
		// Base-class status fields, filled from this holder's layout.
		mMessageStatusLayout = mItemView.findViewById(R.id.statusLayout_layout);
		mMessageReadStatusTv = (TextView) mItemView.findViewById(R.id.messageReadStatus_tv);
		mMessageStatusIcon = (ImageView) mItemView.findViewById(R.id.messageStatus_icon);
		mMessageLoadingProgressBar = (ProgressBar) mItemView.findViewById(R.id.loading_bar);
        AppMethodBeat.o(6706);
	}

	@Override
	public void bindData(final EbkChatMessage msg, IMMessageContent content) {
		if (PatchProxy.proxy(new Object[]{msg, content}, this, changeQuickRedirect, false, 6897, new Class[]{EbkChatMessage.class, IMMessageContent.class}).isSupported)
			return;

		// The content must be an IMCardMessage, or this cast throws ClassCastException.
		bindData(msg, (IMCardMessage) content);
	}

	@Override
	public int contentResId() {
		return isSelf ? R.layout.ebk_chat_view_chat_item_mix_self
		        : R.layout.ebk_chat_view_chat_item_mix_other;
	}

	@Override
	public void handleViewVisible(EbkChatMessage msg) {
		if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 6896, new Class[]{EbkChatMessage.class}).isSupported) return;

		AppMethodBeat.i(6735);
		super.handleViewVisible(msg);

		AppMethodBeat.o(6735);
	}
	
	public void bindData(final EbkChatMessage msg, IMCardMessage content) {
		if (PatchProxy.proxy(new Object[]{msg, content}, this, changeQuickRedirect, false, 6895, new Class[]{EbkChatMessage.class, IMCardMessage.class}).isSupported)
			return;

        AppMethodBeat.i(6717);
		// The base binding runs before the card views are filled.
		super.bindData(msg, content);
		tvTitle.setText(content.getTitle());
		tvContent.setText(content.getContent());
		// Loads the card's image from its URL into the image view through the shared image helper.
		ViewUtils.displayCommonImg(content.getImageUrl(), ivCardImage);
		// Set only after the views are filled, so it holds the most recently bound card.
		messageContent = content;
        AppMethodBeat.o(6717);
	}

}
