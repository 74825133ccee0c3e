/*
 * Renders a chat item that asks the reader to rate a service, with one tappable score view for
 * each configured score option. The constructor builds the score views from
 * EbkChatDataHelper.getScoreOptions() and keys them by option value in a map. Each bindData call
 * rebuilds the title and attaches click listeners that fill one shared EbkChatCommentEvent and
 * pass it to the comment callback. It also marks any score already given as selected. enableClick
 * decides on each tap whether the message can still be rated, and handleViewVisible hides the
 * avatar and nickname views the base holder manages.
 */
package com.chat.viewholder;

import android.content.Context;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.Hotel.MinoTro.R;
import com.Hotel.MinoTro.sender.model.response.im.getImScoreOptions.ScoreOption;
import com.Hotel.MinoTro.sender.model.response.im.queryMessageListByGroupId.IMMemberInfo;
import com.android.app.helper.EbkSharkHelper;
import com.android.common.utils.SpannableUtils;
import com.android.common.utils.StringUtils;
import com.android.common.utils.view.ViewUtils;
import com.chat.helper.EbkChatDataHelper;
import com.chat.model.even.EbkChatCommentEvent;
import com.chat.richtext.EbkChatMessage;
import com.chat.richtext.EbkIMCustomerCommentModel;
import com.chat.ui.view.EbkChatCommentScoreView;
import com.ctrip.minotro.aphone.manager.EbkTraceHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.imlib.sdk.model.IMCustomSysMessage;
import ctrip.android.imlib.sdk.model.IMMessage;
import ctrip.android.imlib.sdk.model.IMMessageContent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class EbkChatCustomCommentViewHolder extends EbkChatBaseViewHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final LinearLayout     llScoreContainer;
    /**
     * Maps option value to its score view; all lookups in bindData go through this map, so for a
     * repeated value only the view built last is reached.
     */
    private final HashMap<Integer, EbkChatCommentScoreView> scoreViewHashMap;
    private final TextView         mTitle;
    /**
     * bindData walks this same list, which keeps the listeners and the selection in step with the
     * views built in the constructor.
     */
    private List<ScoreOption> scoreOptions;

    public EbkChatCustomCommentViewHolder(Context c, boolean isSelf) {
        super(c, isSelf);
        AppMethodBeat.i(6481);
        scoreViewHashMap = new HashMap<>();
        scoreOptions = new ArrayList<>();
        mMessageStatusLayout = mItemView.findViewById(R.id.statusLayout_layout);
        mMessageReadStatusTv = (TextView) mItemView.findViewById(R.id.messageReadStatus_tv);
        mMessageLoadingProgressBar = (ProgressBar) mItemView.findViewById(R.id.loading_bar);
        mMessageStatusIcon = (ImageView) mItemView.findViewById(R.id.messageStatus_icon);
        mTitle = mItemView.findViewById(R.id.comment_reply_title);
        llScoreContainer = mItemView.findViewById(R.id.llScoreContainer);
        // The score views are built only here, so bindData never adds or removes them and only
        // rewires listeners and selection.
        scoreOptions = EbkChatDataHelper.getScoreOptions();
        EbkTraceHelper.logImScoreOptions(scoreOptions);
        scoreViewHashMap.clear();
        // Drops any children the inflated layout already placed in the container, so it holds only
        // the generated score views.
        llScoreContainer.removeAllViews();
        for (ScoreOption scoreOption : scoreOptions) {
            EbkChatCommentScoreView view = getEbkChatCommentScoreView(scoreOption);
            llScoreContainer.addView(view);
            scoreViewHashMap.put(scoreOption.getValue(), view);
        }
        AppMethodBeat.o(6481);
    }

    @NonNull
    private EbkChatCommentScoreView getEbkChatCommentScoreView(ScoreOption scoreOption) {
        // When the patch proxy reports the call as supported, its result is returned instead of
        // building a view.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{scoreOption}, this, changeQuickRedirect, false, 6779,
                new Class[]{ScoreOption.class});
        if (result.isSupported) {
            return (EbkChatCommentScoreView) result.result;
        }
        AppMethodBeat.i(6494);
        EbkChatCommentScoreView view = new EbkChatCommentScoreView(mContext);
        // Width 0 with weight 1 gives each score view an equal share of a horizontal container, so
        // five options each get one fifth.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        view.setLayoutParams(lp);
        // 设置 scoreOption
        view.setScoreOption(scoreOption);
        // 初始化
        view.initData();
        AppMethodBeat.o(6494);
        return view;
    }

    @Override
    public void bindData(EbkChatMessage data, IMMessageContent content) {
        if (PatchProxy.proxy(new Object[]{data, content}, this, changeQuickRedirect, false, 6783,
                new Class[]{EbkChatMessage.class, IMMessageContent.class}).isSupported) {
            return;
        }
        // Any content that is not an IMCustomSysMessage makes this cast throw ClassCastException.
        bindData(data, (IMCustomSysMessage) content);
    }

    public void bindData(EbkChatMessage data, IMCustomSysMessage content) {
        if (PatchProxy.proxy(new Object[]{data, content}, this, changeQuickRedirect, false, 6781,
                new Class[]{EbkChatMessage.class, IMCustomSysMessage.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(6535);
        super.bindData(data, content);
        try {
            // The template's %1$s slot receives the member nickname.
            String nameStr = EbkSharkHelper.getNativeString("key.ebk.im.native.pleaseRate", "请为此次 %1$s 所提供的服务做出评价");
            IMMemberInfo memberInfo = data.getImMemberInfo();
            String name = "";
            if (memberInfo != null) {
                // Without member info the name stays "" and the title is shown without bold text.
                name = StringUtils.changeNullOrWhiteSpace(memberInfo.getNickName());
            }
            String titleVal = String.format(nameStr, name);
            try {
                // With the default template and the name "Amy", the title is "请为此次 Amy
                // 所提供的服务做出评价", so startIndex is 5 and endIndex is 8.
                int startIndex = titleVal.indexOf(name);
                int endIndex = name.length() + startIndex;
                // An empty name yields indexOf 0, and so does a name at the very start, so both
                // fall back to plain text; only a name found after position 0 is bolded.
                if (startIndex <= 0 || endIndex <= 0 || startIndex >= endIndex) {
                    mTitle.setText(titleVal);
                } else {
                    SpannableString spannableStr = SpannableUtils.getBoldColorSpan(titleVal, startIndex, endIndex);
                    mTitle.setText(spannableStr);
                }
            } catch (Exception e) {
                e.printStackTrace();
                mTitle.setText(titleVal);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 循环加点击事件
        EbkChatCommentEvent evenet = new EbkChatCommentEvent();
        String groupId = data.getChatId();
        IMMessage chatMessage = data.getChatMessage();
        String agentId  = chatMessage.getSenderJId();
        String messageId = chatMessage.getMessageId();
        evenet.setGroupId(groupId);
        evenet.setAgentId(agentId);
        evenet.setMessageId(messageId);
        // 把点击事件绑到view上
        for (ScoreOption scoreOption : scoreOptions) {
            EbkChatCommentScoreView scoreView = scoreViewHashMap.get(scoreOption.getValue());
            if (scoreView == null) {
                continue;
            }
            scoreView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppMethodBeat.i(6485);
                    // Taps on an already reviewed message do nothing.
                    if (!enableClick(data)) {
                        AppMethodBeat.o(6485);
                        return;
                    }
                    evenet.setScore(scoreOption.getValue());
                    // The same event object goes out on every tap, carrying the value of the
                    // option tapped last.
                    mCallbacks.getmPerformanceCommentLister().onCommentSubmit(evenet);
                    AppMethodBeat.o(6485);
                }
            });
        }
        try {
            // Missing keys become "", while any parse failure is swallowed and leaves those event
            // fields unset.
            JSONObject object = new JSONObject(content.getExt());
            String id = object.has("id") ? object.optString("id") : "";
            String sessionId = object.has("sessionId") ? object.optString("sessionId") : "";
            String scoreType = object.has("scoreType") ? object.optString("scoreType") : "";
            evenet.setWorksheetId(id);
            evenet.setSessionId(sessionId);
            evenet.setScoreType(scoreType);
        } catch (Exception e) {}
        try {
            EbkIMCustomerCommentModel model = data.getEbkIMCustomerCommentModel();
            // Selection is set on every bind. A missing (not yet rated) or unreviewed model leaves
            // no score view selected.
            boolean reviewed = model != null && model.isReviewed();
            int score = reviewed ? model.getReviewedScore() : 0;
            // 不可点击
            for (ScoreOption scoreOption : scoreOptions) {
                EbkChatCommentScoreView scoreView = scoreViewHashMap.get(scoreOption.getValue());
                if (scoreView != null) {
                    scoreView.setScoreSelected(reviewed && score == scoreOption.getValue());
                }
            }
        } catch (Exception e) {}
        AppMethodBeat.o(6535);
    }

    /**
     * Returns false for null data, true when no comment model exists yet, and otherwise true only
     * while the model is not reviewed.
     */
    public boolean enableClick(EbkChatMessage data) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 6782,
                new Class[]{EbkChatMessage.class});
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        AppMethodBeat.i(6543);
        if (data == null) {
            AppMethodBeat.o(6543);
            return false;
        }
        EbkIMCustomerCommentModel model = data.getEbkIMCustomerCommentModel();
        if (model == null) {
            AppMethodBeat.o(6543);
            return true;
        }
        boolean reviewed = model.isReviewed();
        AppMethodBeat.o(6543);
        return !reviewed;
    }

    @Override
    int contentResId() {
        // Both sides use this one layout, unlike holders that switch layouts on isSelf.
        return R.layout.ebk_chat_item_custom_comment_dynamic;
    }

    @Override
    public void handleViewVisible(EbkChatMessage imMessage) {
        if (PatchProxy.proxy(new Object[]{imMessage}, this, changeQuickRedirect, false, 6780,
                new Class[]{EbkChatMessage.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(6523);
        super.handleViewVisible(imMessage);
        // Rating prompts show no avatar or nickname, so these views are hidden after the base
        // class has set their visibility.
        ViewUtils.setVisibility(mLeftIconFl, View.GONE);
        ViewUtils.setVisibility(mRightIconFl, View.GONE);
        ViewUtils.setVisibility(mNickNameLayout, View.GONE);
        ViewUtils.setVisibility(mLeftIcon, View.GONE);
        ViewUtils.setVisibility(mRightIcon, View.GONE);
        ViewUtils.setVisibility(mNickNameLeftTv, View.GONE);
        ViewUtils.setVisibility(mNickNameRightTv, View.GONE);
        AppMethodBeat.o(6523);
    }
}
