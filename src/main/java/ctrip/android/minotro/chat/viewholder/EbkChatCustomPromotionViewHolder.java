/*
 * Renders a promotion card from the JSON ext block of the message. cardTitle becomes the title.
 * promotionDesp is split on fixed text markers into room type, start time and end time, which are
 * then stacked with promotionTitle into the description. The shape of the description depends on
 * which of those pieces are non-empty.
 */
package ctrip.android.minotro.chat.viewholder;

import android.content.Context;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.common.photo.utils.StringUtil;
import com.android.common.utils.view.ViewUtils;
import com.orhanobut.logger.Logger;

import ctrip.android.minotro.chat.R;
import ctrip.android.minotro.chat.richtext.EbkChatMessage;
import ctrip.android.imlib.sdk.model.IMCustomMessage;

import org.json.JSONObject;

/**
 * 优惠
 */
public class EbkChatCustomPromotionViewHolder extends EbkChatBaseViewHolder<IMCustomMessage> {
    private final TextView mMessageTv;
    private final TextView mMessageTitle;

    public EbkChatCustomPromotionViewHolder(Context context, boolean isSelf) {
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
        // A null message clears only the description view.
        if (imMsg == null) {
            ViewUtils.setText(mMessageTv, "");
            return;
        }

        try {
            String content = imMsg.getContent();
            JSONObject jsonObject = new JSONObject(content);
            // ext is null when it is absent or not an object, which leaves the title empty and
            // sale null.
            JSONObject ext = jsonObject.has("ext") ? jsonObject.optJSONObject("ext") : null;
            String title = "";
            String startTime = "";
            String endTime = "";
            String sale = null;
            String room_type = "";
            if (ext != null) {
                title = ext.has("cardTitle") ? ext.optString("cardTitle") : "";
                String promotionDesp = ext.has("promotionDesp") ? ext.optString("promotionDesp") : "";
                // The offset 5 below skips a marker's five characters. For promotionDesp
                // 促销房型:A促销时间:S,E, the room type is A, the start is S and the end is E.
                int roomTypeIndex = promotionDesp.indexOf("促销房型:");
                if (promotionDesp.contains("促销时间:")) {
                    room_type = roomTypeIndex < 0 ? "" : promotionDesp.substring(roomTypeIndex + 5, promotionDesp.
                            indexOf("促销时间:"));
                    String time = promotionDesp.substring(promotionDesp.indexOf("促销时间:") + 5);
                    // Without a comma the whole remainder is the start time, and the end time
                    // stays empty.
                    if (time.contains(",")) {
                        startTime = time.substring(0, time.indexOf(","));
                        endTime = time.substring(time.indexOf(",") + 1);
                    } else {
                        startTime = time;
                    }
                } else {
                    // With no time marker the room type runs to the end of promotionDesp.
                    room_type = roomTypeIndex < 0 ? "" : promotionDesp.substring(roomTypeIndex + 5);
                }
                String promotionTitle = ext.has("promotionTitle") ? ext.optString("promotionTitle") : "";

                // Lines are stacked as start, end, promotionTitle and room type, dropping missing
                // parts, so the traced example yields S, E, promotionTitle and A on four lines. An
                // end time with an empty start, as from ,E, falls to the last branch and the end
                // is dropped.
                if (!StringUtil.emptyOrNull(room_type)) {//有房型
                    if (!StringUtil.emptyOrNull(startTime) && !StringUtil.emptyOrNull(endTime)) {//有时间，有房型
                        sale = startTime + "\n" + endTime + "\n" + promotionTitle + "\n" + room_type;
                    } else if (!StringUtil.emptyOrNull(startTime) && StringUtil.emptyOrNull(endTime)) {//有开始时间，没有结束时间
                        sale = startTime + "\n" + promotionTitle + "\n" + room_type;
                    } else {
                        sale = promotionTitle + "\n" + room_type;
                    }
                } else {
                    if (!StringUtil.emptyOrNull(startTime) && !StringUtil.emptyOrNull(endTime)) {//有时间，没有房型
                        sale = startTime + "\n" + endTime + "\n" + promotionTitle;
                    } else if (!StringUtil.emptyOrNull(startTime) && StringUtil.emptyOrNull(endTime)) {//有开始时间，没有结束时间
                        sale = startTime + "\n" + promotionTitle;
                    } else {
                        sale = promotionTitle;
                    }
                }
            }
            ViewUtils.setText(mMessageTitle, title);
            ViewUtils.setText(mMessageTv, sale);
        } catch (Exception e) {
            // Any parse or substring failure blanks both views.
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
