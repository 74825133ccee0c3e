/*
 * Turns a robot question-and-answer payload into display data: an optional list of suggested
 * questions, the answer's top-level decorates, their joined plain text, and display models that
 * split the answer into text blocks with clickable links and separate image blocks. Both parseJson
 * overloads run the same steps. EbkChatQADecorate.parseJson builds the sorted tree, mapDecorates
 * groups its top-level nodes, and makeShowDecorates turns each group into an
 * EbkChatDecorateShowModel. mapDecorates must run first because makeShowDecorates iterates
 * decoratesMerge.
 */
package ctrip.android.minotro.chat.model;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;

import ctrip.android.minotro.chat.EbkChatEventBusHelper;
import ctrip.android.minotro.chat.model.even.EbkChatUrlSchemeEvent;
import ctrip.android.imkit.dependent.ChatH5Util;
import ctrip.android.imkit.implus.ChatAIQuestion;
import ctrip.android.imkit.manager.EventBusManager;
import ctrip.android.imkit.utils.LogUtil;
import ctrip.android.imkit.viewmodel.ChatQADecorate;
import ctrip.android.imkit.viewmodel.events.AIChatQuestionEvent;
import ctrip.android.imkit.widget.ChatClickableSpan;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * chat-qa robot message.
 */
public class EbkChatQAMessageModel {

    public String qasTitle;
    public String aiToken;
    private int spannableIndex;
    public List<EbkChatAIQuestion> qasList;
    public Spannable wholeAnswer;
    public List<EbkChatQADecorate> decorates;
    public List<List<EbkChatQADecorate>> decoratesMerge;
    public List<EbkChatDecorateShowModel> decoratesShow;
    public String parseText;
    public int suggest;

    /**
     * Returns null only for a null object. Otherwise every field is optional, and missing parts
     * are left null.
     */
    public static EbkChatQAMessageModel parseJson(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }

        EbkChatQAMessageModel answerModel = new EbkChatQAMessageModel();
        JSONObject questionObject = jsonObject.optJSONObject("question");
        String answer = "";
        answerModel.aiToken = jsonObject.optString("aiToken");
        if (questionObject != null) {
            answerModel.qasTitle = questionObject.optString("title");
            JSONArray qs = questionObject.optJSONArray("questions");
            JSONArray ids = questionObject.optJSONArray("qGuids");
            JSONArray qs01 = questionObject.optJSONArray("questionList");
            if (qs01 != null && qs01.length() > 0) {
                answerModel.qasList = new ArrayList<>();
                // The getters here are strict, so a missing or mistyped field throws. The catch
                // then ends the loop, keeping only the questions read before the failing one.
                try {
                    for (int i = 0; i < qs01.length(); i++) {
                        EbkChatAIQuestion question = new EbkChatAIQuestion();
                        question.isleaf = qs01.getJSONObject(i).getBoolean("isleaf");
                        question.questionId = qs01.getJSONObject(i).getString("questionId");
                        question.questionStr = qs01.getJSONObject(i).getString("questionStr");
                        question.relationGuid = qs01.getJSONObject(i).getString("relationGuid");
                        answerModel.qasList.add(question);
                    }
                } catch (Exception e) {
                    //ignore
                }
            }
        }

        JSONArray decoratesArray = jsonObject.optJSONArray("decorates");
        EbkChatQADecorate decorate = EbkChatQADecorate.parseJson(null, decoratesArray);
        if (decorate != null) {
            answerModel.decorates = decorate.decorates;
            answerModel.parseText = decorate.text;
        }
        // parseText is non-empty only when at least one top-level decorate contributed text, which
        // is also the precondition mapDecorates needs. Otherwise the plain answer string is used,
        // decoratesMerge and decoratesShow stay null, and wholeAnswer stays null if answer is
        // empty too.
        if (!TextUtils.isEmpty(answerModel.parseText)) {
            answerModel.mapDecorates();
            answerModel.makeShowDecorates();
            // wholeAnswer is built here as plain text with no spans; the clickable links exist
            // only in decoratesShow.
            answerModel.wholeAnswer = new SpannableString(answerModel.parseText);
        } else {
            answer = jsonObject.optString("answer");
            if (!TextUtils.isEmpty(answer)) {
                answerModel.wholeAnswer = new SpannableString(answer);
            }
        }

        // optInt gives 0 when suggest is absent or not numeric.
        answerModel.suggest = jsonObject.optInt("suggest");

        LogUtil.d("IMRobot",
                "wholeText : " + answerModel.wholeAnswer +
                        "/parseText : " + answerModel.parseText +
                        "/spannableIndex : " + answerModel.spannableIndex);

        return answerModel;
    }

    /**
     * Takes the decorates array directly and skips the question list, the answer fallback and
     * suggest. Those fields keep their defaults, and wholeAnswer stays null when the array yields
     * no text.
     */
    public static EbkChatQAMessageModel parseJson(JSONArray jsonArray) {
        if (jsonArray == null) {
            return null;
        }

        EbkChatQAMessageModel answerModel = new EbkChatQAMessageModel();
        EbkChatQADecorate decorate = EbkChatQADecorate.parseJson(null, jsonArray);
        if (decorate != null) {
            answerModel.decorates = decorate.decorates;
            answerModel.parseText = decorate.text;
        }
        if (!TextUtils.isEmpty(answerModel.parseText)) {
            answerModel.mapDecorates();
            answerModel.makeShowDecorates();
            answerModel.wholeAnswer = new SpannableString(answerModel.parseText);
        }
        return answerModel;
    }


    private void setSpannableClick(final ChatQADecorate decorate) {
        if (decorate == null) return;

        if (wholeAnswer == null || wholeAnswer.toString().length() < spannableIndex + decorate.text.length()) {
            return;
        }
        if (!TextUtils.isEmpty(decorate.clickUrl)) {
            wholeAnswer.setSpan(new ChatClickableSpan(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (TextUtils.equals(decorate.clickUrl,"SwitchAgent")){
                        ChatAIQuestion question = new ChatAIQuestion();
                        question.questionKey = "AGENT";
                        question.questionValue = "\u8f6c\u4eba\u5de5";
                        EventBusManager.post(new AIChatQuestionEvent(question));
                    }else{
                        ChatH5Util.openUrl(v.getContext(), decorate.clickUrl, null);
                    }
                }
            }), spannableIndex, spannableIndex + decorate.text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableIndex += decorate.text.length();
        } else if (decorate.decorates != null && decorate.decorates.size() > 0) {
            for (ChatQADecorate innerDecorate : decorate.decorates) {
                setSpannableClick(innerDecorate);
            }
        } else spannableIndex += decorate.text.length();
    }

    /**
     * Groups the decorates: each image forms its own group, the text before it forms one group.
     */
    private void mapDecorates() {
        // Only top-level decorates are grouped; nested nodes are not inspected. Example: text T1,
        // link L, image I, text T2 give [[T1, L], [I], [T2]]. Two images in a row give two
        // one-element groups.
        decoratesMerge = new ArrayList<>();

        List<EbkChatQADecorate> textDecorates = new ArrayList<>();
        List<EbkChatQADecorate> imgDecorates = new ArrayList<>();
        for (int i = 0; i < decorates.size(); i++) {
            if (!TextUtils.equals(EbkChatQADecorate.TYPE_IMG, decorates.get(i).tag)) {
                textDecorates.add(decorates.get(i));
                // A text run is only flushed when an image follows it, so the last run is added
                // here. If the list ends with an image, no trailing text group is created.
                if (i == decorates.size() - 1) {
                    decoratesMerge.add(textDecorates);
                }
            } else {
                // Empty text runs are never added, so every group has at least one element and
                // makeShowDecorates can safely read get(0).
                if (textDecorates.size() > 0) {
                    decoratesMerge.add(textDecorates);
                }
                imgDecorates.add(decorates.get(i));
                decoratesMerge.add(imgDecorates);
                // Both lists are replaced rather than cleared, because the old ones are already
                // stored in decoratesMerge.
                textDecorates = new ArrayList<>();
                imgDecorates = new ArrayList<>();
            }
        }
    }

    /**
     * Builds the displayable models from the merged groups.
     */
    private void makeShowDecorates() {
        decoratesShow = new ArrayList<>();
        for (List<EbkChatQADecorate> decorateList : decoratesMerge) {
            EbkChatDecorateShowModel showModel = new EbkChatDecorateShowModel();
            List<EbkChatDecorateSpanIndex> indexes = new ArrayList<>();
            // A group is either a single image, recognised by its first element, or a run of
            // non-image nodes. For an image, clickUrl holds the src attribute read during parsing.
            if (TextUtils.equals(EbkChatQADecorate.TYPE_IMG, decorateList.get(0).tag)) {
                showModel.isImage = true;
                showModel.imgUrl = decorateList.get(0).clickUrl;
            } else {
                showModel.isImage = false;
                StringBuffer join = new StringBuffer("");
                for (EbkChatQADecorate decorate : decorateList) {
                    if (TextUtils.equals(EbkChatQADecorate.TYPE_HTML, decorate.tag)) {
                        EbkChatDecorateSpanIndex spanIndex = new EbkChatDecorateSpanIndex();
                        // Span bounds come from the joined length before this link's text is
                        // appended. Example: "Hi " then a link "here" gives startIndex 3 and
                        // endIndex 7.
                        spanIndex.startIndex = join.length();
                        spanIndex.endIndex = spanIndex.startIndex + decorate.text.length();
                        spanIndex.url = decorate.clickUrl;
                        indexes.add(spanIndex);
                    }
                    join.append(decorate.text);
                }
                // The spans must be set after the join is finished, because the offsets refer to
                // the complete string.
                showModel.text = new SpannableString(join);
                for (final EbkChatDecorateSpanIndex index : indexes) {
                    showModel.text.setSpan(new ChatClickableSpan(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // index is captured per link, so each span posts its own URL.
                            EbkChatEventBusHelper.post(new EbkChatUrlSchemeEvent(index.url));
                        }
                    }), index.startIndex, index.endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

            }
            decoratesShow.add(showModel);
        }

    }
}
