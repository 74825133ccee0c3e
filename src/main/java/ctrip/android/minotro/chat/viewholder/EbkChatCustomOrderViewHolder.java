/*
 * Renders an order card. bindData parses the message's JSON ext block into a bracketed
 * status-and-order-id title and a multi-line description, then wires a send-order button.
 * handleViewVisible shows or hides that button from the isSendOrder flag on the EbkChatMessage
 * model. A click clears the flag and posts EbkChatSendOrderEvent, so the two methods share that
 * flag as state.
 */
package ctrip.android.minotro.chat.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.common.utils.StringUtils;
import com.android.common.utils.view.ViewUtils;
import com.orhanobut.logger.Logger;

import ctrip.android.minotro.chat.EbkChatEventBusHelper;
import ctrip.android.minotro.chat.R;
import ctrip.android.minotro.chat.model.even.EbkChatSendOrderEvent;
import ctrip.android.minotro.chat.richtext.EbkChatMessage;
import ctrip.android.imlib.sdk.model.IMCustomMessage;

import ebk.wireless.android.ui.tag.EBKButton;

import org.json.JSONObject;

/**
 * 订单
 */
public class EbkChatCustomOrderViewHolder extends EbkChatBaseViewHolder<IMCustomMessage> {
    private final TextView mMessageTv;
    private final TextView mMessageTitle;
    private final EBKButton mMessageSendOrderButton;

    public EbkChatCustomOrderViewHolder(Context context, boolean isSelf) {
        super(context, isSelf);
        mMessageStatusLayout = (View) mItemView.findViewById(R.id.statusLayout_layout);
        mMessageReadStatusTv = (TextView) mItemView.findViewById(R.id.messageReadStatus_tv);
        mMessageStatusIcon = (ImageView) mItemView.findViewById(R.id.messageStatus_icon);
        mMessageLoadingProgressBar = (ProgressBar) mItemView.findViewById(R.id.loading_bar);
        mMessageTv = (TextView) mItemView.findViewById(R.id.message_tv);
        mMessageTitle = (TextView) mItemView.findViewById(R.id.message_title);
        mMessageSendOrderButton = (EBKButton) mItemView.findViewById(R.id.message_button);

        setOnLongClickOperationListener(mMessageTv);
    }

    @Override
    int contentResId() {
        return isSelf ? R.layout.ebk_chat_view_chat_item_titledes_self : R.layout.ebk_chat_view_chat_item_titledes_other;
    }

    @Override
    public void bindData(final EbkChatMessage sourceMessageModel, IMCustomMessage imMsg) {
        super.bindData(sourceMessageModel, imMsg);
        // Only the description is cleared on a null message, and the early return also skips
        // wiring the button listener.
        if (imMsg == null) {
            ViewUtils.setText(mMessageTv, "");
            return;
        }
        try {
            String content = imMsg.getContent();
            JSONObject jsonObject = new JSONObject(content);
            // ext is null when it is absent or not an object, which leaves both title and
            // description empty.
            JSONObject ext = jsonObject.has("ext") ? jsonObject.optJSONObject("ext") : null;
            String title = "";
            String des = "";
            if (ext != null) {
                String status = ext.has("status") ? ext.optString("status") : "";
                String orderId = ext.has("orderId") ? ext.optString("orderId") : "";
                // A blank status leaves just the order id; for status Paid and order id 123 the
                // title is [Paid] 123.
                title = StringUtils.isNullOrWhiteSpace(status) ? orderId : "[" + status + "] " + orderId;
                String productTitle = ext.has("title") ? ext.optString("title") : "";
                String discription = ext.has("discription") ? ext.optString("discription") : "";
                String useDate = ext.has("useDate") ? ext.optString("useDate") : "";
                String expireDate = ext.has("expireDate") ? ext.optString("expireDate") : "";
                String productNum = ext.has("productNum") ? ext.optString("productNum") : "";
                String total = ext.has("total") ? ext.optString("total") : "";
                // Fields are joined with newlines, and the use and expiry dates share one line
                // joined by 到. Absent keys contribute empty strings, so their lines stay blank,
                // and total adds a final line only when it is not blank.
                des = StringUtils.isNullOrWhiteSpace(total) ?
                        productTitle + "\n" + discription + "\n" + useDate + "到" + expireDate + "\n" + productNum :
                        productTitle + "\n" + discription + "\n" + useDate + "到" + expireDate + "\n" + productNum +
                                "\n" + total;
            }
            ViewUtils.setText(mMessageTitle, title);
            ViewUtils.setText(mMessageTv, des);
        } catch (Exception e) {
            Logger.d(e);

            ViewUtils.setText(mMessageTitle, "");
            ViewUtils.setText(mMessageTv, "");
        }

        // This runs on every bind after the try block, so the button is wired even when parsing
        // failed; the lambda captures the model bound at that time and replaces any earlier
        // listener.
        mMessageSendOrderButton.setOnClickListener((view) -> {
            // Clearing the flag does not hide the button here; it disappears the next time
            // handleViewVisible runs for this model.
            sourceMessageModel.isSendOrder = false;
            EbkChatEventBusHelper.post(new EbkChatSendOrderEvent());
        });

    }

    @Override
    public void handleViewVisible(EbkChatMessage sourceMessageModel) {
        super.handleViewVisible(sourceMessageModel);

        if (sourceMessageModel.isSendOrder) {
            ViewUtils.setVisibility(mMessageSendOrderButton, View.VISIBLE);
        } else {
            ViewUtils.setVisibility(mMessageSendOrderButton, View.GONE);
        }
    }
}
