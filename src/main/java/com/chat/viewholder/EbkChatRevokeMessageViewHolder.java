/*
 * Shows a notice line saying that a message was recalled, reusing the notice holder's text view.
 * The wording depends on who recalled it: the current user, the system, another named operator, or
 * nobody known when the message has no recall details. Binding casts the content to a revoke
 * message, lets the notice holder bind, then writes the computed text.
 */
package com.chat.viewholder;

import android.content.Context;

import com.Hotel.MinoTro.sender.model.response.im.common.IMRevokeModel;
import com.android.app.helper.EbkSharkHelper;
import com.android.common.utils.StringUtils;
import com.android.common.utils.view.ViewUtils;
import com.chat.EbkChatLogin;
import com.chat.model.IMRevokeMessage;
import com.chat.richtext.EbkChatMessage;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.imlib.sdk.model.IMMessageContent;
import ctrip.foundation.util.StringUtil;

public class EbkChatRevokeMessageViewHolder extends EbkChatMessageNoticeViewHolder {
	public static ChangeQuickRedirect changeQuickRedirect;
	 /**
	  * Returns the logged-in IM user id, passed through changeNullOrWhiteSpace, for comparison
	  * with the recall operator.
	  */
	 private String getIMUid()
	 {
		 PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6916, new Class[0]);
		 if(result.isSupported)
		 {
			 return (String)result.result;
		 } else
		 {
			 AppMethodBeat.i(6741);
			 String s = StringUtils.changeNullOrWhiteSpace(EbkChatLogin.getIMUid());
			 AppMethodBeat.o(6741);
			 return s;
		 }
	 }

	public EbkChatRevokeMessageViewHolder(Context context) {
		super(context);
	}

	@Override
	public void bindData(final EbkChatMessage msg, IMMessageContent content) {
		if (PatchProxy.proxy(new Object[]{msg, content}, this, changeQuickRedirect, false, 6917, new Class[]{EbkChatMessage.class, IMMessageContent.class}).isSupported)
			return;

		bindData(msg, (IMRevokeMessage) content);
	}

	public CharSequence getRevokeMessage(EbkChatMessage message){
		PatchProxyResult result = PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 6915, new Class[]{EbkChatMessage.class});
		if(result.isSupported)
		{
			return (CharSequence)result.result;
		} else
		{
			AppMethodBeat.i(6734);
			// Without recall details the generic recall text is returned with no operator name.
			IMRevokeModel revokeModel = message.getImRevokeModel();
			// Each text is looked up by key, and the second argument is the built-in fallback.
			String nativeRecall = EbkSharkHelper.getNativeString("key.im.servicechat.recall.fromother", "撤回了一条消息");
			if(revokeModel == null)
			{
				AppMethodBeat.o(6734);
				return nativeRecall;
			}
			// The name is quoted up front; for example, operator name Desk becomes "Desk" and, in
			// the last case, is put in front of the recall text.
			String operatorName = (new StringBuilder("\"")).append(StringUtil.changeNullStr(revokeModel.getOperatorName())).append("\"").toString();
			String operator = revokeModel.getOperator();
			// Both checks ignore case, and the current-user check runs before the system check, so
			// an operator equal to the user's id always gets the 'you recalled' text.
			if(StringUtil.equalsIgnoreCase(operator, getIMUid()))
			{
				String nativeYouRecall = EbkSharkHelper.getNativeString("key.im.servicechat.recall.fromyou", "你撤回了一条消息");
				AppMethodBeat.o(6734);
				return nativeYouRecall;
			}
			if(StringUtil.equalsIgnoreCase(operator, "system"))
			{
				String nativeSystemrecall = EbkSharkHelper.getNativeString("key.im.servicechat.recall.systemrecall", "消息内容因含违规信息被撤回");
				AppMethodBeat.o(6734);
				return nativeSystemrecall;
			}
			String revokeText = (new StringBuilder(operatorName)).append(nativeRecall).toString();
			AppMethodBeat.o(6734);
			return revokeText;
		}
	}

	public void bindData(final EbkChatMessage msg, IMRevokeMessage content) {
		if (PatchProxy.proxy(new Object[]{msg, content}, this, changeQuickRedirect, false, 6914, new Class[]{EbkChatMessage.class, IMRevokeMessage.class}).isSupported)
			return;
        AppMethodBeat.i(6721);
		super.bindData(msg, content);
		// changeNull is applied to the computed text before it is turned into a string.
		ViewUtils.setText(mMessageTv, StringUtils.changeNull(getRevokeMessage(msg)).toString());
        AppMethodBeat.o(6721);
	}

}
