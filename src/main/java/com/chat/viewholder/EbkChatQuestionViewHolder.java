/*
 * Renders one AI question-and-answer chat message inside a list row, for either side of the
 * conversation. bindData parses the custom message's JSON into a title, an action code and a QA
 * model. It then shows either a plain answer or a stack of decorate blocks (image, button,
 * highlighted text, bullet or numbered list, text), followed by a paged list of suggested
 * questions, an optional human-agent entry and, for received messages, a time-limited
 * thumbs-up/down control. The QA model is held in a field, so click handlers created during
 * binding read whichever message was bound most recently. Clicks go to the base class callbacks,
 * the router or tracking events.
 */
package com.chat.viewholder;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Hotel.MinoTro.R;
import com.alibaba.android.arouter.launcher.ARouter;
import com.android.common.hui.utils.HUIDisplayHelper;
import com.android.common.ubtsdk.EbkUBTAgent;
import com.android.common.utils.StringUtils;
import com.android.common.utils.view.ViewUtils;
import com.bumptech.glide.Glide;
import com.chat.EbkChatHelper;
import com.chat.EbkChatLogin;
import com.chat.model.EbkChatAIQuestion;
import com.chat.model.EbkChatDecorateShowChildBuldModel;
import com.chat.model.EbkChatDecorateShowChildLstModel;
import com.chat.model.EbkChatDecorateShowModel;
import com.chat.model.EbkChatQAMessageModel;
import com.chat.richtext.EbkChatMessage;
import com.chat.widget.EbkChatLinkMovementMethod;
import com.chat.widget.EbkChatPointView;
import com.ctrip.minotro.aphone.router.SchemeFilter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.orhanobut.logger.Logger;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.imlib.sdk.model.IMCustomMessage;
import ctrip.android.imlib.sdk.model.IMMessageContent;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class EbkChatQuestionViewHolder extends EbkChatBaseViewHolder {

    public static ChangeQuickRedirect changeQuickRedirect;

    private final LayoutInflater inflater;
    private final TextView mQaAnswerTv;
    private final TextView mQaListTitleTv;
    private final LinearLayout mAILl;
    private final LinearLayout mChangQuestion;
    private final LinearLayout mDecorateAILl;
    private final LinearLayout mArtificialLayout;
    private final LinearLayout mQuestionLl;
    private final LinearLayout mQuestionRootLl;
    private final View mDivider;
    /**
     * The praise container and its two icons are looked up only for received messages and stay
     * null when isSelf is true, so every use must be guarded by !isSelf.
     */
    private RelativeLayout ebkChatItemTextCustomPraise;
    private ImageView messagePraiseIconSupport;
    private ImageView messagePraiseIconUnSupport;

    /**
     * Read from the message JSON's "action" key; the value "CBZ10" suppresses the rating control
     * in bindData.
     */
    private String actionCode;
    /**
     * Read from the message JSON's "title" key and shown as plain text only when no QA model can
     * be parsed.
     */
    private String messageTitle;
    /**
     * Number of suggested questions shown per page; a list longer than this enables the
     * change-question button.
     */
    private static final int PER_PAGE_QUESTION = 5;

    /**
     * Model parsed from the message's "ext" object during the latest bind; it is read later by the
     * page, human-agent and rating handlers.
     */
    private EbkChatQAMessageModel qaModel;

    public EbkChatQuestionViewHolder(Context context, boolean self) {
        super(context, self);
        AppMethodBeat.i(6720);
        inflater = LayoutInflater.from(mContext);
        mAILl = (LinearLayout) mItemView.findViewById(R.id.ai_ll);
        mDecorateAILl = (LinearLayout) mItemView.findViewById(R.id.decorate_ai_ll);
        mQaAnswerTv = (TextView) mItemView.findViewById(R.id.qaAnswer_tv);
        mQaListTitleTv = (TextView) mItemView.findViewById(R.id.qaListTitle_tv);


        mArtificialLayout = (LinearLayout) mItemView.findViewById(R.id.artificial_ll);
        mQuestionRootLl = (LinearLayout) mItemView.findViewById(R.id.question_root_ll);
        mQuestionLl = (LinearLayout) mItemView.findViewById(R.id.question_ll);
        mDivider = (View) mItemView.findViewById(ctrip.android.ai.R.id.divider);
        mChangQuestion = (LinearLayout) mItemView.findViewById(R.id.change_question);

        mMessageStatusLayout = (View) mItemView.findViewById(R.id.statusLayout_layout);
        mMessageReadStatusTv = (TextView) mItemView.findViewById(R.id.messageReadStatus_tv);
        mMessageStatusIcon = (ImageView) mItemView.findViewById(R.id.messageStatus_icon);
        mMessageLoadingProgressBar = (ProgressBar) mItemView.findViewById(R.id.loading_bar);
        // The praise views exist only in the received-message layout, so the lookup is skipped for
        // self messages.
        if(!self){
            ebkChatItemTextCustomPraise = (RelativeLayout) mItemView.findViewById(R.id.rl_ebk_chat_item_text_custom_praise);
            messagePraiseIconUnSupport = (ImageView) mItemView.findViewById(R.id.message_praise_icon_un_support);
            messagePraiseIconSupport = (ImageView) mItemView.findViewById(R.id.message_praise_icon_support);
        }
        AppMethodBeat.o(6720);
    }

    @Override
    public void handleViewVisible(EbkChatMessage chatMessage) {
        if(PatchProxy.proxy(new Object[]{chatMessage}, this, changeQuickRedirect, false, 6898, new Class[]{EbkChatMessage.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(6739);
        super.handleViewVisible(chatMessage);
        // Received messages show the left avatar area and self messages the right one; the two are
        // always opposite.
        mLeftIconFl.setVisibility(!isSelf ? View.VISIBLE : View.GONE);
        mRightIconFl.setVisibility(!isSelf ? View.GONE : View.VISIBLE);
        AppMethodBeat.o(6739);
    }


    @Override
    public void bindData(EbkChatMessage message, IMMessageContent content) {
        if (PatchProxy.proxy(new Object[]{message, content}, this, changeQuickRedirect, false, 6906, new Class[]{EbkChatMessage.class, IMMessageContent.class}).isSupported) {
            return;
        }
        // Assumes the content is an IMCustomMessage; any other content type throws
        // ClassCastException at this cast.
        bindData(message, (IMCustomMessage) content);
    }

    public void bindData(EbkChatMessage message, IMCustomMessage content) {
        if (PatchProxy.proxy(new Object[]{message, content}, this, changeQuickRedirect, false, 6899, new Class[]{EbkChatMessage.class, IMCustomMessage.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(6766);
        super.bindData(message, content);
        // A null message, or a row without an inflated item view, leaves the row as the base bind
        // left it.
        if (message == null || mItemView == null) {
            AppMethodBeat.o(6766);
            return;
        }

        // bizType is captured once here and passed into every click handler created below, which
        // use it to block actions for client-side business types.
        String bizType = message.getChatMessage().getBizType();
        String strContent = content.getContent();
        JSONObject contentObj = null;
        try {
            contentObj = new JSONObject(strContent);
            messageTitle = contentObj.optString("title");
            actionCode = contentObj.optString("action");
            qaModel = EbkChatQAMessageModel.parseJson(contentObj.optJSONObject("ext"));
        } catch (JSONException e) {
            Logger.d(e);
        }
        // Without a QA model the row falls back to a bare text bubble: every QA section is hidden
        // and only the title string is shown.
        if(qaModel == null) {
            ViewUtils.setVisibility(mArtificialLayout, View.GONE);
            ViewUtils.setVisibility(mQaListTitleTv, View.GONE);
            ViewUtils.setVisibility(mDecorateAILl, View.GONE);
            ViewUtils.setVisibility(mQuestionRootLl, View.GONE);
            ViewUtils.setVisibility(mDivider, View.GONE);
            ViewUtils.setVisibility(mQaAnswerTv, View.VISIBLE);
            // The praise container exists only for received messages, so it is hidden only on that
            // side.
            if (!isSelf) {
                ViewUtils.setVisibility(ebkChatItemTextCustomPraise, View.GONE);
            }
            ViewUtils.setText(mQaAnswerTv, messageTitle);
            AppMethodBeat.o(6766);
            return;
        }
        // Decorates take precedence over the whole-answer text; when present, the answer view is
        // hidden and the decorate container is rebuilt from scratch.
        if (qaModel.decorates != null) {
            ViewUtils.setVisibility(mQaAnswerTv, View.GONE);
            ViewUtils.setVisibility(mDecorateAILl, View.VISIBLE);
            // Clearing first stops blocks from an earlier message stacking up when this row is
            // reused for another message.
            mDecorateAILl.removeAllViews();

            // One shared params object gives every decorate block full width with a 10 dp gap
            // below it.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.bottomMargin = HUIDisplayHelper.dpToPx(10);

            for (EbkChatDecorateShowModel model : qaModel.decoratesShow) {

                // Hidden blocks are skipped entirely and add no view or gap.
                if (model.isHidden()) {
                    continue;
                }

                if (model.isImage) {
                    View imageContentView = inflater.inflate(R.layout.ebk_chat_view_chat_item_image_other, mAILl, false);
                    ImageView iv = imageContentView.findViewById(R.id.chat_message_image);
                    // Tapping an image opens the web route with the image URL.
                    iv.findViewById(R.id.chat_message_image).setOnClickListener(view -> {
                        if (PatchProxy.proxy(new Object[]{model, view}, null, changeQuickRedirect, true, 6913, new Class[]{EbkChatDecorateShowModel.class, View.class}).isSupported) {
                            return;
                        }
                        ARouter.getInstance().build("/web/common")
                                .withString("url", model.imgUrl).navigation();
                    });
                    Glide.with(mContext).load(model.imgUrl).centerInside().into(iv);
                    mDecorateAILl.addView(imageContentView, layoutParams);
                } else if (model.isBtn) {
                    View view = inflater.inflate(R.layout.ebk_chat_decorates_btn, mAILl, false);
                    ViewUtils.setText(view.findViewById(R.id.btn_tv), model.btnText);

                    view.findViewById(R.id.btn_ll).setOnClickListener(v -> {
                        if (PatchProxy.proxy(new Object[]{model, v}, this, changeQuickRedirect, false, 6912, new Class[]{EbkChatDecorateShowModel.class, View.class}).isSupported) {
                            return;
                        }
                        // The button URL is handed to the scheme router, which requires the row's
                        // context to be an Activity; any other context type throws
                        // ClassCastException here.
                        SchemeFilter.navScheme((Activity) mContext, model.btnUrl);
                    });
                    mDecorateAILl.addView(view, layoutParams);
                } else if (model.isBuld()) {
                    buildBuldItem(model, layoutParams);
                } else if (model.isLst()) {
                    buildLstItem(model, layoutParams);
                } else {
                    // Plain text blocks that are null, empty or only whitespace after trimming add
                    // nothing, so no empty bubble or stray margin appears.
                    if (StringUtils.isEmptyOrNull(model.text) || StringUtils.isEmptyOrNull(model.text.toString().trim())) {
                        continue;
                    }
                    View view = inflater.inflate(R.layout.ebk_chat_decorates_text, mAILl, false);
                    ViewUtils.setText(view.findViewById(R.id.message_tv), model.text);
                    ((TextView) view.findViewById(R.id.message_tv)).setMovementMethod(EbkChatLinkMovementMethod.Instance());
                    mDecorateAILl.addView(view, layoutParams);
                }
            }
        } else {
            ViewUtils.setVisibility(mDecorateAILl, View.GONE);
            ViewUtils.setText(mQaAnswerTv, qaModel.wholeAnswer);
            // The answer view is shown only when wholeAnswer has visible text.
            ViewUtils.setVisibility(mQaAnswerTv, qaModel.wholeAnswer != null && !TextUtils.isEmpty(qaModel.wholeAnswer.toString()));
            mQaAnswerTv.setMovementMethod(EbkChatLinkMovementMethod.Instance());
        }

        ViewUtils.setText(mQaListTitleTv, qaModel.qasTitle);
        // The question-list title appears only when qasTitle is non-empty.
        ViewUtils.setVisibility(mQaListTitleTv, !TextUtils.isEmpty(qaModel.qasTitle));

        ViewUtils.setVisibility(mQuestionRootLl, qaModel.qasList != null && !qaModel.qasList.isEmpty());
        // A one-element array so the click lambda below can update the current page, since
        // captured locals must be effectively final.
        final int[] pageIndex = {0};
        // Ceiling division of the question count by five: 12 questions gives 12 % 5 = 2, so 12 / 5
        // + 1 = 3 pages; 10 gives exactly 2; a null list counts as 1 page and an empty list as 0.
        int pageCount = qaModel.qasList != null ? (qaModel.qasList.size() % PER_PAGE_QUESTION == 0 ? qaModel.qasList.size() / PER_PAGE_QUESTION : qaModel.qasList.size() / PER_PAGE_QUESTION + 1) : 1;

        // The first page is drawn on every bind, which also resets the question area after row
        // reuse.
        addOnePageQuestion(pageIndex[0], bizType);
        // The change button appears only when there are more than five questions, that is, more
        // than one page.
        ViewUtils.setVisibility(mChangQuestion, qaModel.qasList != null && qaModel.qasList.size() > PER_PAGE_QUESTION);
        mChangQuestion.setOnClickListener(view -> {
            if (PatchProxy.proxy(new Object[]{pageCount, pageIndex, bizType, view}, this, changeQuickRedirect, false, 6911, new Class[]{int.class, int[].class, String.class, View.class}).isSupported) {
                return;
            }
            // Cycles through the pages: with 3 pages, a click while on index 2 sets the index to
            // -1, and the pre-increment below turns that into page 0.
            if (pageCount == pageIndex[0] + 1) {
                pageIndex[0] = -1;
            }
            addOnePageQuestion(++pageIndex[0], bizType);
        });

        // suggest 2: offer the human-agent entry
        if (qaModel.suggest == 2) {
            ViewUtils.setVisibility(mArtificialLayout, true);
            addArtificial(bizType);
        } else {
            ViewUtils.setVisibility(mArtificialLayout, false);
        }

        // The divider separates the answer area from the question list, so it is shown only when
        // the question list and at least one answer area (plain text or decorates) are visible.
        if (mQuestionRootLl.getVisibility() == View.VISIBLE && (mQaAnswerTv.getVisibility() == View.VISIBLE || mDecorateAILl.getVisibility() == View.VISIBLE)) {
            ViewUtils.setVisibility(mDivider, true);
        } else {
            ViewUtils.setVisibility(mDivider, false);
        }

        // Rating is offered only for non-client business types and for action codes other than
        // "CBZ10"; addSupport applies further conditions.
        if (!EbkChatHelper.isClientBiztype(bizType) && !"CBZ10".equals(actionCode)) {
            addSupport(message);
        }
        AppMethodBeat.o(6766);
    }

    /**
     * Adds one highlighted text block; a fixed fallback label replaces a null or whitespace-only
     * text, and a missing child model adds nothing.
     */
    private void buildBuldItem(EbkChatDecorateShowModel model, LinearLayout.LayoutParams layoutParams) {
        if (PatchProxy.proxy(new Object[]{model, layoutParams}, this, changeQuickRedirect, false, 6901, new Class[]{EbkChatDecorateShowModel.class, LinearLayout.LayoutParams.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(6779);
        try {
            // The view is inflated before the null check, so a missing child model wastes one
            // inflation but adds nothing to the container.
            View view = inflater.inflate(R.layout.ebk_chat_decorates_buld_text, mAILl, false);
            EbkChatDecorateShowChildBuldModel buldModel = model.getChildBuld();
            if (buldModel == null) {
                AppMethodBeat.o(6779);
                return;
            }

            String text = buldModel.getText();
            if (StringUtils.isNullOrWhiteSpace(text)) {
                text = "温馨提示";
            }

            ViewUtils.setText(view.findViewById(R.id.message_tv), text);
            mDecorateAILl.addView(view, layoutParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppMethodBeat.o(6779);
    }

    /**
     * Adds one list block whose rows are bullet points or numbered lines, depending on the child
     * model's style flag.
     */
    private void buildLstItem(EbkChatDecorateShowModel model, LinearLayout.LayoutParams layoutParams) {
        if (PatchProxy.proxy(new Object[]{model, layoutParams}, this, changeQuickRedirect, false, 6900, new Class[]{EbkChatDecorateShowModel.class, LinearLayout.LayoutParams.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(6775);
        try {
            View view = inflater.inflate(R.layout.ebk_chat_decorates_lst_text, mAILl, false);
            LinearLayout llRoot = (LinearLayout) view.findViewById(R.id.llRoot);
            EbkChatDecorateShowChildLstModel lstModel = model.getChildLst();
            if (lstModel == null) {
                AppMethodBeat.o(6775);
                return;
            }

            String lstColor = lstModel.getLstColor();
            List<String> listText = lstModel.getLstList();
            // A missing or empty list adds no block at all.
            if (listText == null || listText.isEmpty()) {
                AppMethodBeat.o(6775);
                return;
            }

            // If the style is neither point nor number, no rows are added, but the empty list
            // container is still appended below.
            for (int i = 0; i < listText.size(); i++) {
                if (lstModel.isPoint()) {
                    try {
                        View viewChild = inflater.inflate(R.layout.ebk_chat_decorates_lst_disc_text, mAILl, false);
                        EbkChatPointView viewDot = (EbkChatPointView) viewChild.findViewById(R.id.viewDot);
                        try {
                            // Color.parseColor throws IllegalArgumentException for a null or
                            // unparsable color; that is caught here so the dot keeps its default
                            // color and the row still renders.
                            int mainColor = Color.parseColor(lstColor);
                            viewDot.setMainColor(mainColor);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        String msg = listText.get(i);
                        // Null or whitespace-only entries go through changeNullOrWhiteSpace before
                        // display, so one bad entry does not drop the row.
                        ViewUtils.setText(viewChild.findViewById(R.id.tvMessage), StringUtils.changeNullOrWhiteSpace(msg));
                        llRoot.addView(viewChild);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (lstModel.isNumber()) {
                    try {
                        View viewChild = inflater.inflate(R.layout.ebk_chat_decorates_lst_dec_text, mAILl, false);
                        // Numbering is one-based from the row's position in the list, so the third
                        // entry is shown as "3. " followed by its text.
                        String msg = (i + 1) + ". " + StringUtils.changeNullOrWhiteSpace(listText.get(i));
                        ViewUtils.setText(viewChild.findViewById(R.id.tvMessage), msg);
                        llRoot.addView(viewChild);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            mDecorateAILl.addView(view, layoutParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppMethodBeat.o(6775);
    }

    /**
     * Replaces the question rows with one page of up to five questions, starting at pageIndex * 5.
     */
    private void addOnePageQuestion(int pageIndex, final String bizType) {
        if (PatchProxy.proxy(new Object[]{pageIndex, bizType}, this, changeQuickRedirect, false, 6902, new Class[]{int.class, String.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(6784);
        List<EbkChatAIQuestion> allList = qaModel.qasList;
        if (allList == null || allList.isEmpty()) {
            AppMethodBeat.o(6784);
            return;
        }

        int llQuestionHeight = 0;
        // The current height is read before the rows are removed: later pages are pinned to the
        // height the first page had, so a short last page does not shrink the bubble while paging.
        if (pageIndex > 0) {
            llQuestionHeight = mQuestionLl.getHeight();
        }
        mQuestionLl.removeAllViews();
        if(pageIndex > 0){
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.height = llQuestionHeight;
            layoutParams.leftMargin = HUIDisplayHelper.dpToPx(16);
            mQuestionLl.setLayoutParams(layoutParams);
        } else {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.leftMargin = HUIDisplayHelper.dpToPx(16);
            mQuestionLl.setLayoutParams(layoutParams);
        }

        int remindSize = PER_PAGE_QUESTION;
        // Example with 12 questions on page 2: i runs from 10 to 11, the list end stops the loop,
        // and remindSize drops from 5 to 3.
        for (int i = pageIndex * PER_PAGE_QUESTION; i < qaModel.qasList.size() && remindSize > 0; i++) {
            final EbkChatAIQuestion question = qaModel.qasList.get(i);
            View view = inflater.inflate(R.layout.ebk_chat_qa_item, mQuestionRootLl, false);
            ViewUtils.setText(view.findViewById(R.id.qa_tv), question != null ? question.questionStr : "");
            // Only questions labelled "HOT" show the label marker.
            ViewUtils.setVisibility2(view.findViewById(R.id.label), question != null ? "HOT".equals(question.label) : false);
            view.setOnClickListener(v -> {
                if (PatchProxy.proxy(new Object[]{bizType, question, v}, this, changeQuickRedirect, false, 6910, new Class[]{String.class, EbkChatAIQuestion.class, View.class}).isSupported) {
                    return;
                }
                // For client-side business types, tapping a question does nothing: no callback and
                // no tracking event.
                if (EbkChatLogin.isClientBiz(bizType)) {

                    return;
                }
                if (question != null && mCallbacks != null && mCallbacks.getmOnClickItemQuestionLister() != null) {
                    // The callback gets the model's AI token along with the tapped question;
                    // qaModel is read when the tap happens, not when the row was built.
                    mCallbacks.getmOnClickItemQuestionLister().onClickItemQuestion(qaModel.getAiToken(), question);
                }
                // The questionId here is read from the clicked question, which may be null as in
                // the row rendering above.
                EbkChatHelper.ubtTriggerClick(mContext.getString(R.string.click_ai_question), Arrays.asList(question != null ? question.questionId : null), qaModel.aiToken,getChatId());
            });
            mQuestionLl.addView(view);
            remindSize--;
            // The row divider is hidden on the last row of a page, either the fifth row or the
            // final question in the list, so no line trails the list.
            if (remindSize == 0 || i == qaModel.qasList.size() - 1) {
                ViewUtils.setVisibility(view.findViewById(ctrip.android.ai.R.id.divider), View.GONE);
            }
        }
        AppMethodBeat.o(6784);
    }

    /**
     * Rebuilds the single human-agent entry; its tap forwards the AI token to the callbacks unless
     * the business type is client-side.
     */
    private void addArtificial(final String bizType) {
        if (PatchProxy.proxy(new Object[]{bizType}, this, changeQuickRedirect, false, 6903, new Class[]{String.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(6787);
        // Clearing before inflating keeps exactly one entry in the layout when the row is rebound.
        mArtificialLayout.removeAllViews();
        View view = inflater.inflate(R.layout.ebk_chat_artificial_item, mArtificialLayout, false);
        mArtificialLayout.addView(view);
        view.setOnClickListener(v -> {
            if (PatchProxy.proxy(new Object[]{bizType, v}, this, changeQuickRedirect, false, 6909, new Class[]{String.class, View.class}).isSupported) {
                return;
            }
            if (EbkChatLogin.isClientBiz(bizType)) {

                return;
            }
            if (mCallbacks != null && mCallbacks.getmOnClickItemArtificialLister() != null) {
                mCallbacks.getmOnClickItemArtificialLister().onClickItemArtificial(qaModel.getAiToken());
            }

        });
        // For client-side business types the container stays visible but the entry inside it is
        // hidden.
        ViewUtils.setVisibility(view, !EbkChatLogin.isClientBiz(bizType));
        AppMethodBeat.o(6787);
    }

    /**
     * Shows the thumbs-up/down control for received answers and wires both icons to a shared state
     * kept in message.support.
     */
    private void addSupport(EbkChatMessage message) {
        if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 6904, new Class[]{EbkChatMessage.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(6793);

        if (!isSelf) {
            if(qaModel == null){
                AppMethodBeat.o(6793);
                return;
            }
            // Rating needs a non-empty whole answer; messages made only of decorates without a
            // whole answer get no rating control.
            if(qaModel.wholeAnswer == null){
                AppMethodBeat.o(6793);
                return;
            }
            if(StringUtils.isEmptyOrNull(qaModel.wholeAnswer.toString())){
                AppMethodBeat.o(6793);
                return;
            }
            message.getId();
            final String messageId = message.getChatMessage().getMessageId();
            long receivedTime = message.getChatMessage().getReceivedTime();
            // rating is only offered within three minutes of receipt
            if (System.currentTimeMillis() - receivedTime < 180000L) {
                ViewUtils.setVisibility(ebkChatItemTextCustomPraise, View.VISIBLE);
            } else {
                ViewUtils.setVisibility(ebkChatItemTextCustomPraise, View.GONE);
                AppMethodBeat.o(6793);
                return;
            }

            // Up-icon states: 0 means up is selected and 1 means up is cleared; a tap from any
            // down state (2 or 3) or from -1 selects up. Each tap resets the down icon and logs
            // the new action.
            messagePraiseIconSupport.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    if (PatchProxy.proxy(new Object[]{message, messageId, view}, EbkChatQuestionViewHolder.this, changeQuickRedirect, false, 6908, new Class[]{EbkChatMessage.class, String.class, View.class}).isSupported) {
                        return;
                    }

                    // Choosing or clearing thumbs-up always turns the down icon back to its
                    // unselected image, so the two icons are never both selected.
                    messagePraiseIconUnSupport.setBackgroundResource(R.mipmap.im_un_support);
                    if (message.support == 2 || message.support == 3 || message.support == -1) {
                        message.support = 0;
                        messagePraiseIconSupport.setBackgroundResource(R.mipmap.im_support_select);
                        supportUbt("1", messageId, "");
                    } else if (message.support == 0) {
                        message.support = 1;
                        messagePraiseIconSupport.setBackgroundResource(R.mipmap.im_support);
                        supportUbt("0", messageId, "");
                    } else if (message.support == 1) {
                        message.support = 0;
                        messagePraiseIconSupport.setBackgroundResource(R.mipmap.im_support_select);
                        supportUbt("1", messageId, "");
                    }

                }
            });


            // Down-icon states: 2 means down is selected and 3 means down is cleared; a tap from
            // 0, 1 or -1 selects down, and further taps toggle between 2 and 3.
            messagePraiseIconUnSupport.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (PatchProxy.proxy(new Object[]{message, messageId, view}, EbkChatQuestionViewHolder.this, changeQuickRedirect, false, 6907, new Class[]{EbkChatMessage.class, String.class, View.class}).isSupported) {
                        return;
                    }

                    // Choosing or clearing thumbs-down always turns the up icon back to its
                    // unselected image.
                    messagePraiseIconSupport.setBackgroundResource(R.mipmap.im_support);

                    if (message.support == 0 || message.support == 1 || message.support == -1) {
                        message.support = 2;
                        messagePraiseIconUnSupport.setBackgroundResource(R.mipmap.im_un_support_select);
                        supportUbt("2", messageId, "");
                    } else if (message.support == 2) {
                        message.support = 3;
                        messagePraiseIconUnSupport.setBackgroundResource(R.mipmap.im_un_support);
                        supportUbt("0", messageId, "");
                    } else if (message.support == 3) {
                        message.support = 2;
                        messagePraiseIconUnSupport.setBackgroundResource(R.mipmap.im_un_support_select);
                        supportUbt("2", messageId, "");
                    }
                }
            });

        }
        AppMethodBeat.o(6793);
    }

    /**
     * Logs one rating trace event; the AI token and business type are sent blank, and every caller
     * in this class passes an empty session id.
     */
    private static void supportUbt(String thumbAction, String messageId, String sessionId) {
        if (PatchProxy.proxy(new Object[]{thumbAction, messageId, sessionId}, null, changeQuickRedirect, true, 6905, new Class[]{String.class, String.class, String.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(6802);
        HashMap<String, String> args = new HashMap<>();
        args.put("aiToken", "");
        args.put("bizType", "");
        args.put("channel", "app");
        args.put("thumbAction", thumbAction); // 默认0 正在评价状态 1 赞同 2 不赞同
        args.put("messageid", messageId);
        args.put("sessionid", sessionId);
        EbkUBTAgent.logTrace("ebk_imEvaluation", args);
        AppMethodBeat.o(6802);
    }

    @Override
    int contentResId() {
        // Self messages use the right-aligned QA layout and received messages the left-aligned
        // one; only the left layout contains the praise views the constructor looks up.
        return isSelf ? R.layout.ebk_chat_view_chat_item_qa_right : R.layout.ebk_chat_view_chat_item_qa_left;
    }

}
