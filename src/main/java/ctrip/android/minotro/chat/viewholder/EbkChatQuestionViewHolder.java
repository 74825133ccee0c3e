/*
 * Renders an AI question-and-answer card for a custom IM message. bindData parses the message
 * content as JSON, keeps its "title" string and the model built from its "ext" object in fields,
 * and then picks one of three layouts. With no model it shows the plain title. With decorates set
 * it shows a stack of image and text items. Otherwise it shows an answer text above a pager of
 * suggested questions. QAPagerAdapter and addOnePageQuestion read qaModel after bindData has set
 * it, and both slice qasList into pages of PER_PAGE_QUESTION entries. Question taps and the
 * human-agent entry report through mCallbacks. Question exposure and question taps are also logged
 * through EbkChatHelper.ubtTriggerClick with the model's aiToken.
 */
package ctrip.android.minotro.chat.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.android.common.hui.utils.HUIDisplayHelper;
import com.android.common.utils.view.ViewUtils;
import com.android.common.view.viewpagerindicator.CirclePageIndicator;
import com.orhanobut.logger.Logger;

import ctrip.android.minotro.chat.EbkChatHelper;
import ctrip.android.minotro.chat.EbkChatImageLoaderHelper;
import ctrip.android.minotro.chat.R;
import ctrip.android.minotro.chat.model.EbkChatAIQuestion;
import ctrip.android.minotro.chat.model.EbkChatDecorateShowModel;
import ctrip.android.minotro.chat.model.EbkChatQAMessageModel;
import ctrip.android.minotro.chat.richtext.EbkChatMessage;
import ctrip.android.minotro.chat.widget.EbkChatLinkMovementMethod;
import com.chat.widget.EbkChatViewPager;
import ctrip.android.imlib.sdk.model.IMCustomMessage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class EbkChatQuestionViewHolder extends EbkChatBaseViewHolder<IMCustomMessage> {

    /**
     * Page size of the suggested-question pager. getCount, addOnePageQuestion and the exposure
     * listener all slice qasList by this value, so changing it moves page count, page contents and
     * logged ids together.
     */
    private static final int PER_PAGE_QUESTION = 5;

    private final LayoutInflater inflater;
    private final LinearLayout mQuestionAILl;
    private final LinearLayout mDecorateAILl;
    private final TextView mQaAnswerTv;
   private final TextView  mQaListTitleTv;
    private final LinearLayout mArtificialLayout;
    private final EbkChatViewPager mQaListViewPager;
   private final CirclePageIndicator mCirclePageIndicator;
   /**
    * Parsed "title" of the content JSON, shown as the whole answer when no QA model is built.
    */
   private String messageTitle;
   /**
    * Model parsed from the "ext" object. It is read later by the adapter, the page listener and
    * the click handlers that bindData creates, so those see whatever model was bound last.
    */
   private EbkChatQAMessageModel qaModel;

    /**
     * Looks up the card's views once per holder. The status views go into inherited fields so the
     * base holder can show send and read state for this layout too.
     */
    public EbkChatQuestionViewHolder(Context context, boolean left) {
        super(context, left);
        inflater = LayoutInflater.from(mContext);
        mQuestionAILl = mItemView.findViewById(R.id.question_ai_ll);
        mDecorateAILl = mItemView.findViewById(R.id.decorate_ai_ll);
        mQaAnswerTv = mItemView.findViewById(R.id.qaAnswer_tv);
        mQaListTitleTv = mItemView.findViewById(R.id.qaListTitle_tv);
        mArtificialLayout = mItemView.findViewById(R.id.artificial_ll);
        mQaListViewPager = mItemView.findViewById(R.id.qaList_viewPager);
        mCirclePageIndicator = mItemView.findViewById(R.id.qaList_pageIndicator);;
        mMessageStatusLayout = mItemView.findViewById(R.id.statusLayout_layout);
        mMessageReadStatusTv = mItemView.findViewById(R.id.messageReadStatus_tv);
        mMessageStatusIcon = mItemView.findViewById(R.id.messageStatus_icon);
        mMessageLoadingProgressBar = mItemView.findViewById(R.id.loading_bar);
    }

    @Override
    int contentResId() {
        // isSelf picks the right-aligned layout for own messages and the left-aligned one
        // otherwise, so both layouts must contain every id looked up in the constructor.
        return isSelf ? R.layout.ebk_chat_view_chat_item_qa_right : R.layout.ebk_chat_view_chat_item_qa_left;
    }

    @Override
    public void bindData(EbkChatMessage message, IMCustomMessage data) {
        super.bindData(message, data);
        if(message == null || mItemView == null){
            return;
        }
        String content = data.getContent();
        // optString returns an empty string when "title" is absent, and optJSONObject returns null
        // when "ext" is absent or is not an object.
        try {
            JSONObject obj = new JSONObject(content);
            messageTitle = obj.optString("title");
            JSONObject extJson = obj.optJSONObject("ext");
            qaModel = EbkChatQAMessageModel.parseJson(extJson);
        } catch (JSONException e) {
            // A malformed content string is only logged and not rethrown, so bindData goes on to
            // the layout choice below.
            Logger.d(e);
        }

        // 返回的ext为空，隐藏问答卡片
        if (qaModel == null) {
             // Fallback layout: only the answer text is visible, filled with the raw title, and
             // the decorate stack, list title and human-agent entry are hidden.
             ViewUtils.setVisibility(mQuestionAILl, View.VISIBLE);
             ViewUtils.setVisibility(mDecorateAILl, View.GONE);
             ViewUtils.setVisibility(mQaAnswerTv, View.VISIBLE);
             ViewUtils.setVisibility(mArtificialLayout, View.GONE);
             ViewUtils.setVisibility(mQaListTitleTv, View.GONE);
             ViewUtils.setText(mQaAnswerTv, messageTitle);
             return;
        }

        //AI回复修饰
        if(qaModel.decorates != null){
            // Decorate mode swaps the QA container for the decorate stack. The stack is cleared
            // first because holders are reused, and items from an earlier bind would otherwise
            // pile up.
            ViewUtils.setVisibility(mQuestionAILl, View.GONE);
            ViewUtils.setVisibility(mDecorateAILl, View.VISIBLE);
            mDecorateAILl.removeAllViews();
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Gives each item a 13dp gap below it. This single params object is shared by every
            // item added in the loop.
            params.bottomMargin = HUIDisplayHelper.dpToPx(13);
            for(EbkChatDecorateShowModel model: qaModel.decoratesShow){
                if(model.isImage){
                    // Image item: loads the image from imgUrl, and a tap opens that same URL
                    // through the "/web/common" route.
                    View itemView = inflater.inflate(R.layout.ebk_chat_view_chat_item_image_other, mQuestionAILl, false);
                    ImageView imageView = itemView.findViewById(R.id.chat_message_image);
                    EbkChatImageLoaderHelper.displayImage(model.imgUrl, imageView);
                    itemView.findViewById(R.id.chat_message_image)
                            .setOnClickListener(view -> ARouter.getInstance().build("/web/common")
                                    .withString("url", model.imgUrl).navigation());
                    mDecorateAILl.addView(itemView, params);
                }else{
                    // Text item: the movement method makes links inside the text clickable.
                    View itemView = inflater.inflate(R.layout.ebk_chat_view_chat_item_text_other, mQuestionAILl, false);
                    TextView contentTv1 = itemView.findViewById(R.id.message_tv);
                    ViewUtils.setText(contentTv1, model.text);
                    TextView messageTv = itemView.findViewById(R.id.message_tv);
                    messageTv.setMovementMethod(EbkChatLinkMovementMethod.Instance());
                    //人工
                    if(qaModel.suggest == 2){
                        // When suggest is 2, each text item gets its own human-agent entry inside
                        // that item's artificial_ll, on a white background. Its tap goes to the
                        // same callback that addArtificial uses.
                        LinearLayout artificialLayout = itemView.findViewById(R.id.artificial_ll);
                        ViewUtils.setVisibility(artificialLayout, View.VISIBLE);
                        View itemArtificalView = inflater.inflate(R.layout.ebk_chat_artificial_item, mArtificialLayout, false);
                        itemArtificalView.setBackgroundColor(Color.WHITE);
                        artificialLayout.addView(itemArtificalView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                        itemArtificalView.setOnClickListener(v -> {
                            if(mCallbacks != null && mCallbacks.mOnClickItemArtificialLister != null){
                                mCallbacks.mOnClickItemArtificialLister.onClickItemArtificial();
                            }

                        });
                    }
                    mDecorateAILl.addView(itemView, params);
                }
            }
        }else{
            // List mode: the QA container is shown, the decorate stack is hidden, and the title
            // and answer are each shown only when they have text.
            ViewUtils.setVisibility(mQuestionAILl, View.VISIBLE);
            ViewUtils.setVisibility(mDecorateAILl, View.GONE);
            // 标题
            ViewUtils.setText(mQaListTitleTv, qaModel.qasTitle);
            ViewUtils.setVisibility(mQaListTitleTv, !TextUtils.isEmpty(qaModel.qasTitle));
            // 回复
            ViewUtils.setText(mQaAnswerTv, qaModel.wholeAnswer);
            // The answer is visible only when wholeAnswer is non-null and its string form is
            // non-empty.
            ViewUtils.setVisibility(mQaAnswerTv, qaModel.wholeAnswer != null && !TextUtils.isEmpty(qaModel.wholeAnswer.toString()));
            mQaAnswerTv.setMovementMethod(EbkChatLinkMovementMethod.Instance());
            // 卡片列表
            ViewUtils.setVisibility(mQaListViewPager, qaModel.qasList != null && !qaModel.qasList.isEmpty());

            // A new adapter is set on every bind so the pager recomputes its pages from the
            // current qaModel. The pager itself is visible only when qasList has entries.
            QAPagerAdapter adapter = new QAPagerAdapter();
            mQaListViewPager.setAdapter(adapter);
            // The indicator shows only when there is more than one page. For example, 6 questions
            // give 2 pages and the dots show, while 5 questions give 1 page and they are hidden.
            mCirclePageIndicator.setViewPager(mQaListViewPager);
            mCirclePageIndicator.setFillColor(ContextCompat.getColor(mContext, R.color.ebk_chat_qa_page_fill));
            mCirclePageIndicator.setPageColor(ContextCompat.getColor(mContext, R.color.ebk_chat_qa_page_unfill));
            // 下标
            ViewUtils.setVisibility(mCirclePageIndicator, qaModel.qasList != null && !qaModel.qasList.isEmpty() && adapter.getCount() > 1);

            //人工
            if(qaModel.suggest == 2){
                // addArtificial clears mArtificialLayout before adding its entry, so repeated
                // binds still show a single human-agent entry.
                addArtificial();
                ViewUtils.setVisibility(mArtificialLayout, true);
            }else{
                ViewUtils.setVisibility(mArtificialLayout, false);
            }

            // 埋点
            mCirclePageIndicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                // Exposure logging acts only when the scroll rests exactly on a page, with offset
                // and pixel offset both 0. It then gathers that page's questionIds. For example,
                // position 1 with 7 questions starts at index 5 and takes indices 5 and 6.
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    if (positionOffset != 0 || positionOffsetPixels != 0) {
                        return;
                    }
                    List<String> questionIds = new ArrayList<>();
                    int questionNums = PER_PAGE_QUESTION;
                    int index = position * PER_PAGE_QUESTION;
                    while (index < qaModel.qasList.size() && questionNums > 0) {
                        questionIds.add(qaModel.qasList.get(index).questionId);
                        index++;
                        questionNums--;
                    }
                    // Sends the ids of the visible page together with the model's aiToken under
                    // the show_ai_question event name.
                    EbkChatHelper.ubtTriggerClick(mContext.getString(R.string.show_ai_question), questionIds, qaModel.aiToken);
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }

                @Override
                public void onPageSelected(int position) {

                }
            });
        }
    }

    @Override
    public void handleViewVisible(EbkChatMessage message) {
        super.handleViewVisible(message);
    }

    /**
     * Pages over qaModel.qasList. Each page is a new vertical LinearLayout that addOnePageQuestion
     * fills.
     */
    class QAPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            // A null list gives 0 pages.
            if (qaModel.qasList != null) {
                int size = 0;
                // Rounds the page count up. For example, 10 questions give 10/5 = 2 pages, 11 give
                // 11/5 + 1 = 3 pages, and an empty list gives 0.
                if (qaModel.qasList.size() % PER_PAGE_QUESTION == 0) {
                    size = qaModel.qasList.size() / PER_PAGE_QUESTION;
                } else {
                    size = qaModel.qasList.size() / PER_PAGE_QUESTION + 1;
                }
                return size;
            }
            return 0;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // Each page view is also its own key, so the pager matches them by identity.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            LinearLayout linearLayout = new LinearLayout(mContext);
            linearLayout.setOrientation(LinearLayout.VERTICAL);
            addOnePageQuestion(linearLayout, position);
            // The adapter adds the page to the container itself before returning it, and
            // destroyItem removes that same view.
            container.addView(linearLayout);
            return linearLayout;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    /**
     * Fills one page with up to PER_PAGE_QUESTION rows, starting at pageIndex * PER_PAGE_QUESTION
     * and stopping at the end of the list. For example, page 2 of 12 questions covers indices 10
     * and 11.
     */
    private void addOnePageQuestion(LinearLayout linearLayout, int pageIndex) {
        if (qaModel.qasList == null || qaModel.qasList.isEmpty()) {
            return;
        }
        int questionNums = PER_PAGE_QUESTION;
        int index = pageIndex * PER_PAGE_QUESTION;
        while (index < qaModel.qasList.size() && questionNums > 0) {
            final EbkChatAIQuestion question = qaModel.qasList.get(index);
            // mArtificialLayout is passed only to supply layout params. With attachToRoot false,
            // the row is attached to the page below instead.
            View questionItem = inflater.inflate(R.layout.ebk_chat_qa_item, mArtificialLayout, false);
            TextView questionTv = questionItem.findViewById(R.id.qa_tv);
            // A null entry shows empty text. Tapping it does nothing.
            ViewUtils.setText(questionTv, question != null ? question.questionStr : "");
            linearLayout.addView(questionItem);
            // A tap hands the bound message data and the tapped question to the callback, when one
            // is set, and then logs the click with that question's id and aiToken.
            questionItem.setOnClickListener(v -> {
                if (question == null) {
                    return;
                }
                if (mCallbacks != null && mCallbacks.mOnClickItemQuestionLister != null) {
                    mCallbacks.mOnClickItemQuestionLister.onClickItemQuestion(getData(),question);
                }
                EbkChatHelper.ubtTriggerClick(mContext.getString(R.string.click_ai_question), Arrays.asList(question.questionId), qaModel.aiToken);
            });
            index++;
            questionNums--;
        }
    }

    /**
     * Clears mArtificialLayout, then adds one human-agent entry whose tap calls the artificial
     * callback when it is set.
     */
    private void addArtificial(){
        mArtificialLayout.removeAllViews();
        View itemArtificalView = inflater.inflate(R.layout.ebk_chat_artificial_item, mArtificialLayout, false);
        mArtificialLayout.addView(itemArtificalView);
        itemArtificalView.setOnClickListener(v -> {
            if(mCallbacks != null && mCallbacks.mOnClickItemArtificialLister != null){
                mCallbacks.mOnClickItemArtificialLister.onClickItemArtificial();
            }
        });
    }
}
