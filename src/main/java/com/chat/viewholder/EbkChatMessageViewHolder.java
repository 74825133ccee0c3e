/*
 * Renders a plain text chat bubble on the self or other side, as chosen by the flag passed to the
 * base class. The constructor finds the bubble and status views and makes the status icon open an
 * explanation dialog when tapped on a risk message. The generic bindData casts the content to a
 * text message and forwards it to the typed overload. That overload binds the base first, then
 * shows the text, replaced by its translation when the message asks for one.
 */
package com.chat.viewholder;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.Hotel.EBooking.R;
import ctrip.android.minotro.chat.EbkChatMessageHelper;
import com.chat.richtext.EbkChatMessage;
import com.chat.ui.EbkChatActivity;
import com.chat.ui.view.EbkChatRiskAlertDialogFragment;
import com.chat.widget.EbkChatWhatDidDialog2;
import com.chat.widget.IMTextView;
import com.ctrip.minotro.aphone.manager.ActivityStack;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.imlib.sdk.model.IMMessageContent;
import ctrip.android.imlib.sdk.model.IMTextMessage;
import ctrip.foundation.util.StringUtil;

public class EbkChatMessageViewHolder extends EbkChatBaseViewHolder {
	/**
	 * Hot-patch hook checked at the top of each method; when a patch reports isSupported the
	 * method returns early and skips its own body.
	 */
	public static ChangeQuickRedirect changeQuickRedirect;
	private final IMTextView mMessageTv;
	
	private LinearLayout mTranslateLl;
	private TextView mTranslatePreTv;
	private TextView mTranslatedTv;

	private LinearLayout mTranslatedSourceLl;
	private TextView mTranslatedSourceTv;
	
	private LinearLayout mItemTextRisk;

	public EbkChatMessageViewHolder(Context context, boolean isSelf) {
		super(context, isSelf);

		AppMethodBeat.i(6700);
		mMessageTv = (IMTextView) mItemView.findViewById(R.id.message_tv);

		mTranslateLl = (LinearLayout) mItemView.findViewById(R.id.translate_ll);
		mTranslatePreTv = (TextView) mItemView.findViewById(R.id.translate_pre_tv);
		mTranslatedTv = (TextView) mItemView.findViewById(R.id.translated_tv);

		mTranslatedSourceLl = (LinearLayout) mItemView.findViewById(R.id.translated_source_ll);
		mTranslatedSourceTv = (TextView) mItemView.findViewById(R.id.translated_source_tv);
		
		// These status views are base-class fields but are filled from this holder's layout.
		mMessageStatusLayout = mItemView.findViewById(R.id.statusLayout_layout);
		mMessageReadStatusTv = (TextView) mItemView.findViewById(R.id.messageReadStatus_tv);
		mMessageStatusIcon = (ImageView) mItemView.findViewById(R.id.messageStatus_icon);
		mMessageLoadingProgressBar = (ProgressBar) mItemView.findViewById(R.id.loading_bar);
		
		// Long-press handling is attached to the text view only, not the whole row.
		setOnLongClickOperationListener(mMessageTv);

		// The message is read with getData at tap time, so it is whatever was bound last; a null
		// or non-risk message makes the tap do nothing.
		mMessageStatusIcon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!PatchProxy.proxy(new Object[]{v}, EbkChatMessageViewHolder.this, changeQuickRedirect, false, 6894, new Class[]{View.class}).isSupported) {
					EbkChatMessage msg = getData();
					if (msg == null) return;

					if (!msg.isRiskMessage()) {
						return;
					}

					// changeNullStr is applied to the send error code before it reaches either
					// dialog as the risk type.
					String riskType = StringUtil.changeNullStr(msg.getSendErrorCode());

					if (msg.isRiskTextMessage()) {
						try {
							// 额外的参数通过 SendErrorCode 透传进来
							Activity currentActivity = ActivityStack.Instance().curr();
							if (currentActivity instanceof EbkChatActivity) {
								EbkChatRiskAlertDialogFragment.show((EbkChatActivity)currentActivity, riskType);
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					} else if (msg.isRiskDidMessage()) {
						// Casts the holder's context, so the holder must have been created with an
						// Activity.
						EbkChatWhatDidDialog2.show((Activity) mContext, riskType);
					}
				}
			}
		});

		AppMethodBeat.o(6700);
	}

	@Override
	public void bindData(final EbkChatMessage msg, IMMessageContent content) {
		// The content must be an IMTextMessage, or this cast throws ClassCastException.
		if (PatchProxy.proxy(new Object[]{msg, content}, this, changeQuickRedirect, false, 6893, new Class[]{EbkChatMessage.class, IMMessageContent.class}).isSupported)
			return;
		bindData(msg, (IMTextMessage) content);
	}

	@Override
	int contentResId() {
		return isSelf ? R.layout.ebk_chat_view_chat_item_text_self
		        : R.layout.ebk_chat_view_chat_item_text_other;
	}

	@Override
	public CharSequence getMessageText() {
		PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6891, new Class[0]);
		if (result.isSupported)
			return (CharSequence) result.result;
		AppMethodBeat.i(6727);
		// Falls back to an empty string when no content is bound.
		String messageText = "";
		if (mMessageContent != null) {
			IMTextMessage textMessage = (IMTextMessage) mMessageContent;
			messageText = textMessage.getText();
		}
		AppMethodBeat.o(6727);
		return messageText;
	}

	@Override
	public void handleViewVisible(EbkChatMessage msg) {
		if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 6892, new Class[]{EbkChatMessage.class}).isSupported) return;
		
		AppMethodBeat.i(6733);
		super.handleViewVisible(msg);

		AppMethodBeat.o(6733);
	}
	
	public void bindData(final EbkChatMessage msg, IMTextMessage text) {
		if (PatchProxy.proxy(new Object[]{msg, text}, this, changeQuickRedirect, false, 6890, new Class[]{EbkChatMessage.class, IMTextMessage.class}).isSupported)
			return;

		AppMethodBeat.i(6716);
		super.bindData(msg, text);
		
		String displayText = text.getText();
		// When translation is needed, the helper's result replaces the raw text, with this class
		// name passed as a tag.
		if (msg.isNeedTranslate()) {
			displayText = EbkChatMessageHelper.getTransText(msg, displayText, "EbkChatMessageViewHolder");
		}
		
		mMessageTv.setText(displayText);

		AppMethodBeat.o(6716);
	}
}
