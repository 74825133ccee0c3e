/*
 * Renders a custom message as a room card, with a title line and a detail line read from the "ext"
 * object of the message's JSON content. The constructor finds the views in the layout that
 * contentResId picks by sender side, and attaches long-press operations to the detail text.
 * bindData lets the base class bind first, then parses the content. A missing ext or missing keys
 * give empty strings, and any failure while parsing blanks both lines.
 */
package ctrip.android.minotro.chat.viewholder;

import android.content.Context;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.common.utils.view.ViewUtils;
import com.orhanobut.logger.Logger;

import ctrip.android.minotro.chat.R;
import ctrip.android.minotro.chat.richtext.EbkChatMessage;
import ctrip.android.imlib.sdk.model.IMCustomMessage;

import org.json.JSONObject;

/**
 * <pre>
 * Description: 自定义类型房间消息(自定义)
 * </pre>
 */
public class EbkChatCustomRoomViewHolder extends EbkChatBaseViewHolder<IMCustomMessage> {

    private final TextView mMessageTv;
    private final TextView mMessageTitle;//房型名称

    /**
     * The status-area views go into fields declared outside this class. Only the detail and title
     * views are this class's own fields.
     */
    public EbkChatCustomRoomViewHolder(Context context, boolean isSelfMessage) {
        super(context, isSelfMessage);
        mMessageTv = (TextView) mItemView.findViewById(R.id.message_tv);
        mMessageTitle = (TextView) mItemView.findViewById(R.id.message_title);
        mMessageStatusLayout = mItemView.findViewById(R.id.statusLayout_layout);
        mMessageReadStatusTv = (TextView) mItemView.findViewById(R.id.messageReadStatus_tv);
        mMessageStatusIcon = (ImageView) mItemView.findViewById(R.id.messageStatus_icon);
        mMessageLoadingProgressBar = (ProgressBar) mItemView.findViewById(R.id.loading_bar);
        setOnLongClickOperationListener(mMessageTv);
    }

    @Override
    int contentResId() {
        return isSelf ? R.layout.ebk_chat_view_chat_item_titledes_self : R.layout.ebk_chat_view_chat_item_titledes_other;
    }

    @Override
    public void bindData(EbkChatMessage message, IMCustomMessage content) {
        super.bindData(message, content);
        // With null content only the detail text is cleared, and the title view keeps whatever
        // text it already had.
        if (content == null) {
            ViewUtils.setText(mMessageTv, "");
            return;
        }
        try {
            String contentStr = content.getContent();
            JSONObject contentJson = new JSONObject(contentStr);
            JSONObject extJson = null;
            String productTitle = "";
            String productDetail = "";
            // optJSONObject returns null when ext exists but is not a JSON object, so that case is
            // handled the same as a missing ext.
            if (contentJson.has("ext")) {
                extJson = contentJson.optJSONObject("ext");
            }
            if (extJson != null) {
                // Example: content {"ext":{"productTitle":"Deluxe King"}} shows "Deluxe King" as
                // the title and an empty detail line.
                if (extJson.has("productTitle")) {
                    productTitle = extJson.optString("productTitle");
                }
                if (extJson.has("productDetail")) {
                    productDetail = extJson.optString("productDetail");
                }
            }
            ViewUtils.setText(mMessageTitle, productTitle);
            ViewUtils.setText(mMessageTv, productDetail);
        } catch (Exception e) {
            Logger.d(e);
            ViewUtils.setText(mMessageTitle, "");
            ViewUtils.setText(mMessageTv, "");
        }
    }

    @Override
    public void handleViewVisible(EbkChatMessage message) {
        super.handleViewVisible(message);
    }

}
