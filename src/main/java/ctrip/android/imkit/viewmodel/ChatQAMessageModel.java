/*
 * Turns a robot question-and-answer message object into display data: a title and a list of
 * related questions from "question", plus an answer as a Spannable. The answer text is the joined
 * text of the "decorates" tree built by ChatQADecorate.parseJson when that text is non-empty, and
 * the plain "answer" string otherwise. In the decorated case, setSpannableClick walks the same
 * tree in order, advancing spannableIndex by each node's text length and attaching a click span to
 * each linked node it reaches. A click either posts an AIChatQuestionEvent for "SwitchAgent" or
 * opens the URL through ChatH5Util.
 */
package ctrip.android.imkit.viewmodel;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.imkit.dependent.ChatH5Util;
import ctrip.android.imkit.implus.ChatAIQuestion;
import ctrip.android.imkit.manager.EventBusManager;
import ctrip.android.imkit.utils.LogUtil;
import ctrip.android.imkit.viewmodel.events.AIChatQuestionEvent;
import ctrip.android.imkit.widget.ChatClickableSpan;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * IM 机器人 问答标签msg消息数据解析对象
 */
public class ChatQAMessageModel {

    public static ChangeQuickRedirect changeQuickRedirect;
    public String qasTitle; // 问题标题

    public List<ChatAIQuestion> qasList; // 相关问题

    public Spannable wholeAnswer; // 指代answer

    public List<ChatQADecorate> decorates; // answer 在新精灵消息更新后，以指导的标签信息的形式绑定到对应文本区间

    public String parseText; // 指代parse text 根据decorates 标签进行startIndex到相应的

    /**
     * Running offset into wholeAnswer during setSpannableClick. It starts at 0 and is only ever
     * advanced within this class.
     */
    private int spannableIndex;

    /**
     * Returns null only for a null object. Otherwise it returns a model whose fields stay unset
     * for any missing section.
     */
    public static ChatQAMessageModel parseJson(JSONObject jsonObject) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{jsonObject}, null, changeQuickRedirect, true, 19124, new Class[]{JSONObject.class});
        if (result.isSupported){
            return (ChatQAMessageModel) result.result;
        }
        AppMethodBeat.i(15820);
        if (jsonObject == null) {
            AppMethodBeat.o(15820);
            return null;
        }
        ChatQAMessageModel qaMessageModel = new ChatQAMessageModel();
        JSONObject question = jsonObject.optJSONObject("question");
        if (question != null) {
            qaMessageModel.qasTitle = question.optString("title");

            // Questions and qGuids are paired by position. Example: 3 questions with 2 guids leave
            // questionKey unassigned on the third question.
            JSONArray questions = question.optJSONArray("questions");
            JSONArray qGuids = question.optJSONArray("qGuids");
            if (questions != null && questions.length() > 0) {
                qaMessageModel.qasList = new ArrayList<>();
                for (int i = 0; i < questions.length(); i++) {
                    ChatAIQuestion questionModel = new ChatAIQuestion();
                    questionModel.questionValue = questions.optString(i);
                    if (qGuids != null && qGuids.length() > i) {
                        questionModel.questionKey = qGuids.optString(i);
                    }
                    qaMessageModel.qasList.add(questionModel);
                }
            }
        }
        JSONArray decorates = jsonObject.optJSONArray("decorates");
        // With a null first argument parseJson builds a fresh root, so parseText ends up "" when
        // the array is missing, empty or yields no text.
        ChatQADecorate decorate = ChatQADecorate.parseJson(null, decorates);
        if(decorate!=null){
            qaMessageModel.decorates = decorate.decorates;
            qaMessageModel.parseText = decorate.text;
        }
        // Non-empty decorated text wins over the plain answer field. The spans are built on
        // exactly that joined text so that the tree's offsets line up with it.
        if (!TextUtils.isEmpty(qaMessageModel.parseText)) {
            qaMessageModel.wholeAnswer = new SpannableString(qaMessageModel.parseText);
            qaMessageModel.setSpannableClick(decorate);
        } else {
            // Fallback: the plain answer text gets no click spans, and wholeAnswer stays null when
            // both sources are empty.
            String answer = jsonObject.optString("answer");
            if (!TextUtils.isEmpty(answer)) {
                qaMessageModel.wholeAnswer = new SpannableString(answer);
            }
        }
        LogUtil.d("IMRobot", "wholeText : " + qaMessageModel.wholeAnswer + "/parseText : " + qaMessageModel.parseText + "/spannableIndex : " + qaMessageModel.spannableIndex);
        AppMethodBeat.o(15820);
        return qaMessageModel;
    }

    /**
     * Walks the tree depth-first in the same sorted order used to join the text, so spannableIndex
     * tracks where each node's text sits in wholeAnswer. Example: a root "See guide now" with
     * children "See " (no URL), "guide" (URL) and " now" advances to 4, then spans 4 to 9 and
     * advances to 9, then advances to 13.
     */
    private void setSpannableClick(ChatQADecorate decorate) {
        if (PatchProxy.proxy(new Object[]{decorate}, this, changeQuickRedirect, false, 19125, new Class[]{ChatQADecorate.class}).isSupported){
            return;
        }
        AppMethodBeat.i(15829);
        if (decorate == null) {
            AppMethodBeat.o(15829);
            return;
        }
        // Stops when this node's text would run past the end of wholeAnswer. A node that stops
        // here does not advance spannableIndex, so the following siblings are checked at the same
        // offset.
        if (wholeAnswer == null || wholeAnswer.toString().length() < spannableIndex + decorate.text.length()) {
            AppMethodBeat.o(15829);
            return;
        }
        // A linked node gets one span over its whole text, and its children are not visited, so
        // links nested inside it get no span of their own. SPAN_EXCLUSIVE_EXCLUSIVE keeps the span
        // from growing over text inserted at either edge.
        if (!TextUtils.isEmpty(decorate.clickUrl)) {
            wholeAnswer.setSpan(new ChatClickableSpan(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 19126, new Class[]{View.class}).isSupported){
                        return;
                    }
                    AppMethodBeat.i(15814);
                    // This value is not opened as a URL. Instead, a question with key AGENT is
                    // posted on the event bus.
                    if (TextUtils.equals(decorate.clickUrl, "SwitchAgent")) {//转人工
                        ChatAIQuestion aiQuestion = new ChatAIQuestion();
                        aiQuestion.questionKey = "AGENT";
                        aiQuestion.questionValue = "转人工";
                        EventBusManager.post(new AIChatQuestionEvent(aiQuestion));
                    } else {
                        ChatH5Util.openUrl(v.getContext(), decorate.clickUrl, null);
                    }
                    AppMethodBeat.o(15814);
                }
            }), spannableIndex, spannableIndex + decorate.text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableIndex += decorate.text.length();
        } else if (decorate.decorates != null && decorate.decorates.size() > 0) {
            for (ChatQADecorate item : decorate.decorates) {
                /**递归处理子标签**/
                setSpannableClick(item);
            }
        } else {
            // A leaf without a URL only moves the offset past its text.
            spannableIndex += decorate.text.length();
        }
        AppMethodBeat.o(15829);
    }
}
