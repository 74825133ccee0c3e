/*
 * Renders a custom message as an image-and-text card. Its title, body, picture URL and link URL
 * come from the "ext" object of the message's JSON content. bindData parses after the base
 * binding, fills the views, loads the picture through the shared ImageLoader, and makes the whole
 * content layout post an EbkChatUrlSchemeEvent carrying the link when tapped. msgTitle and linkUrl
 * are fields, so the click listener reads the values left by the latest bind.
 */
package ctrip.android.minotro.chat.viewholder;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.common.imageloader.universalimageloader.core.ImageLoader;
import com.android.common.utils.view.ViewUtils;
import com.orhanobut.logger.Logger;

import ctrip.android.minotro.chat.EbkChatEventBusHelper;
import ctrip.android.minotro.chat.R;
import ctrip.android.minotro.chat.model.even.EbkChatUrlSchemeEvent;
import ctrip.android.minotro.chat.richtext.EbkChatMessage;
import ctrip.android.imlib.sdk.model.IMCustomMessage;

import org.json.JSONObject;

/**
 * <p>
 * Description: 图文类型(自定义)
 * </p>
 */
public class EbkChatImageTextMessageViewHolder extends EbkChatBaseViewHolder<IMCustomMessage> {

    private final LinearLayout mMessageLl;//整个布局都支持点击跳转，而不能单一点击文字
    private final TextView mMessageTitle;//消息标题-短标题
    private final TextView mMessageTv;//消息内容-短内容
    private final ImageView mMessageImg;//图片
    private String msgTitle = "";//消息标题
    /**
     * The link is kept as a field because the click listener reads it at tap time, not when the
     * listener is created.
     */
    private String linkUrl = "";//链接URL

    public EbkChatImageTextMessageViewHolder(Context context, boolean isSelfMessage) {
        super(context, isSelfMessage);
        mMessageLl = (LinearLayout) mItemView.findViewById(R.id.content);
        mMessageTitle = (TextView) mItemView.findViewById(R.id.message_title);
        mMessageTv = (TextView) mItemView.findViewById(R.id.message_tv);
        mMessageImg = (ImageView) mItemView.findViewById(R.id.message_img);
        mMessageStatusLayout = mItemView.findViewById(R.id.statusLayout_layout);
        mMessageReadStatusTv = (TextView) mItemView.findViewById(R.id.messageReadStatus_tv);
        mMessageStatusIcon = (ImageView) mItemView.findViewById(R.id.messageStatus_icon);
        mMessageLoadingProgressBar = (ProgressBar) mItemView.findViewById(R.id.loading_bar);
    }

    @Override
    int contentResId() {
        return isSelf ? R.layout.ebk_chat_view_chat_item_image_text_self : R.layout.ebk_chat_view_chat_item_image_text_other;
    }

    @Override
    public void bindData(EbkChatMessage ebkChatMessage, IMCustomMessage chatPictureMessage) {
        super.bindData(ebkChatMessage, chatPictureMessage);
        // Null content clears only the body text. The title, the picture and any click listener
        // from an earlier bind stay as they were.
        if (chatPictureMessage == null) {
            ViewUtils.setText(mMessageTv, "");
            return;
        }
        try {
            String contentStr = chatPictureMessage.getContent();
            JSONObject contentJson = new JSONObject(contentStr);
            JSONObject extJson = null;
            String pictureUrl = "";
            String msgContent = "";
            if (contentJson.has("ext")) {
                extJson = contentJson.optJSONObject("ext");
            }
            // When ext is absent, msgTitle and linkUrl are cleared.
            msgTitle = "";
            linkUrl = "";
            if (extJson != null) {
                if (extJson.has("msgTitle")) {
                    msgTitle = extJson.optString("msgTitle");
                } else {
                    msgTitle = "";
                }
                if (extJson.has("msgContent")) {
                    msgContent = extJson.optString("msgContent");
                }
                // A missing pictureUrl leaves an empty string, which is still handed to the image
                // loader.
                if (extJson.has("pictureUrl")) {
                    pictureUrl = extJson.optString("pictureUrl");
                }
                if (extJson.has("linkUrl")) {
                    linkUrl = extJson.optString("linkUrl");
                } else {
                    linkUrl = "";
                }
            }
            ViewUtils.setText(mMessageTitle, msgTitle);
            ViewUtils.setText(mMessageTv, msgContent);
            // Example: ext {"msgTitle":"Offer","msgContent":"Two nights"} shows the title "Offer"
            // and the body "Two nights", loads an empty picture URL, and a tap posts an event with
            // an empty link.
            ImageLoader.getInstance().displayImage(pictureUrl, mMessageImg);
            // The lambda reads the linkUrl field itself, so a later bind on this holder changes
            // what an existing listener posts.
            mMessageLl.setOnClickListener((v) -> {
                EbkChatEventBusHelper.post(new EbkChatUrlSchemeEvent(linkUrl));
            });
        } catch (Exception e) {
            // Parse failures, such as content that is not a JSON object, are logged and both texts
            // are blanked. The picture and click listener are not updated on that path.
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
