/*
 * Renders a red-packet card from the first entry of ext.promotionList in the message's JSON
 * content. promotionTitle becomes the title, and promotionDesp, useCondition and a fixed last line
 * are stacked in the description. Every parse failure, including an empty list, ends in the catch
 * that blanks both views.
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

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 红包
 */
public class EbkChatCustomRedPacketViewHolder extends EbkChatBaseViewHolder<IMCustomMessage> {
    private final TextView mMessageTv;
    private final TextView mMessageTitle;

    public EbkChatCustomRedPacketViewHolder(Context context, boolean isSelf) {
        super(context, isSelf);
        mMessageStatusLayout = mItemView.findViewById(R.id.statusLayout_layout);
        mMessageReadStatusTv = (TextView) mItemView.findViewById(R.id.messageReadStatus_tv);
        mMessageStatusIcon = (ImageView) mItemView.findViewById(R.id.messageStatus_icon);
        mMessageLoadingProgressBar = (ProgressBar) mItemView.findViewById(R.id.loading_bar);
        mMessageTv = (TextView) mItemView.findViewById(R.id.message_tv);
        mMessageTitle = (TextView) mItemView.findViewById(R.id.message_title);

        setOnLongClickOperationListener(mMessageTv);
    }

    @Override
    int contentResId() {
        return isSelf ? R.layout.ebk_chat_view_chat_item_titledes_self : R.layout.ebk_chat_view_chat_item_titledes_other;
    }

    @Override
    public void bindData(EbkChatMessage sourceMessageModel, IMCustomMessage imMsg) {
        super.bindData(sourceMessageModel, imMsg);
        // Only the description is cleared for a null message.
        if (imMsg == null) {
            ViewUtils.setText(mMessageTv, "");
            return;
        }
        try {
            String content = imMsg.getContent();
            JSONObject jsonObject = new JSONObject(content);
            // ext is null when it is absent or not an object, which leaves both views empty.
            JSONObject ext = jsonObject.has("ext") ? jsonObject.optJSONObject("ext") : null;
            String title = "";
            String time = "";
            if (ext != null) {
                // a missing list fails here and is handled by the catch below
                JSONArray promotionList = ext.has("promotionList") ? ext.optJSONArray("promotionList") : null;
                // Only index 0 is read, so further entries are ignored, and an empty array throws
                // JSONException.
                JSONObject json = promotionList.getJSONObject(0);
                title = json.has("promotionTitle") ? json.optString("promotionTitle") : "";
                String promotionDesp = json.has("promotionDesp") ? json.optString("promotionDesp") : "";
                String useCondition = json.has("useCondition") ? json.optString("useCondition") : "";
                // For promotionDesp D and useCondition U the description is D, U and the fixed
                // line on three lines; missing keys leave their lines blank.
                time = promotionDesp + "\n" + useCondition + "\n全部预付房型";
            }
            ViewUtils.setText(mMessageTitle, title);
            ViewUtils.setText(mMessageTv, time);
        } catch (Exception e) {
            Logger.d(e);

            ViewUtils.setText(mMessageTitle, "");
            ViewUtils.setText(mMessageTv, "");
        }
    }


    @Override
    public void handleViewVisible(EbkChatMessage sourceMessageModel) {
        super.handleViewVisible(sourceMessageModel);
    }
}
