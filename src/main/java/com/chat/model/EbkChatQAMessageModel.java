/*
 * Turns a chat answer payload into display models. The question list becomes EbkChatAIQuestion
 * entries, and the "decorates" array is parsed by EbkChatQADecorate.parseJson into top-level
 * fragments plus their joined text. When that text is not empty, mapDecorates splits the fragments
 * into groups, and then makeShowDecorates, which needs those groups, turns each group into one
 * EbkChatDecorateShowModel: an image, a button, a list, a BULD block or a styled text run.
 * wholeAnswer holds the joined text, or the raw "answer" field when the decorates yield no text.
 */
package com.chat.model;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;

import com.android.common.utils.StringUtils;
import com.chat.widget.EbkChatClickableSpan;
import ctrip.android.minotro.chat.model.EbkChatDecorateSpanIndex;
import com.ctrip.minotro.aphone.manager.ActivityStack;
import com.ctrip.minotro.aphone.router.SchemeFilter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.imkit.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * QA消息模型
 */
public class EbkChatQAMessageModel {
    /**
     * Passed to every PatchProxy call here; a supported result replaces the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public String qasTitle;
    /**
     * Null unless "questionList" is a non-empty array.
     */
    public List<EbkChatAIQuestion> qasList;
    /**
     * Top-level fragments, already sorted by idx.
     */
    public List<EbkChatQADecorate> decorates;
    /**
     * Built by mapDecorates; every group holds at least one fragment.
     */
    public List<List<EbkChatQADecorate>> decoratesMerge;
    /**
     * One show model per group, in the same order as decoratesMerge.
     */
    public List<EbkChatDecorateShowModel> decoratesShow;
    public Spannable wholeAnswer;
    /**
     * Joined text of the top-level fragments, as computed by EbkChatQADecorate.parseJson.
     */
    public String parseText;
    public int suggest;
    public String aiToken;
    private int spannableIndex;

    /**
     * Returns null for null input; otherwise it returns a model even when every field is missing.
     */
    public static EbkChatQAMessageModel parseJson(final JSONObject jsonObject){
        PatchProxyResult result = PatchProxy.proxy(new Object[]{jsonObject}, null, changeQuickRedirect, true, 6229, new Class[]{JSONObject.class});
        if (result.isSupported) {
            return (EbkChatQAMessageModel) result.result;
        }

        AppMethodBeat.i(6798);
        if(null == jsonObject){
            AppMethodBeat.o(6798);
            return null;
        }
        EbkChatQAMessageModel mainModel = new EbkChatQAMessageModel();
        final JSONObject questionsJo = jsonObject.optJSONObject("question");
        // optString yields an empty string when aiToken is absent.
        mainModel.aiToken = jsonObject.optString("aiToken");
        if(null != questionsJo){
            mainModel.qasTitle = questionsJo.optString("title");
            final JSONArray submmitQuestionArray = questionsJo.optJSONArray("questions");
            final JSONArray submmitQGuidArray = questionsJo.optJSONArray("qGuids");
            final JSONArray questionArray = questionsJo.optJSONArray("questionList");
            if(null != questionArray && questionArray.length() > 0){
                mainModel.qasList = new ArrayList<>();
                // An element that is not an object leaves aiQuestionJo null; the exception that
                // follows ends the loop silently, so qasList keeps only the questions read before
                // it.
                try{
                    for (int i = 0 ; i < questionArray.length() ; i++){
                        final EbkChatAIQuestion aiQuestion = new EbkChatAIQuestion();
                        final JSONObject aiQuestionJo = questionArray.optJSONObject(i);
                        aiQuestion.isleaf = aiQuestionJo.optBoolean("isleaf");
                        aiQuestion.questionId = aiQuestionJo.optString("questionId");
                        aiQuestion.questionStr = aiQuestionJo.optString("questionStr");
                        aiQuestion.relationGuid = aiQuestionJo.optString("relationGuid");
                        aiQuestion.label = aiQuestionJo.optString("label");
                        aiQuestion.setAction(aiQuestionJo.optString("action"));
                        mainModel.qasList.add(aiQuestion);
                    }
                }catch (Exception e){

                }
            }
        }

        final JSONArray decoratesJa = jsonObject.optJSONArray("decorates");
        final EbkChatQADecorate decorate = EbkChatQADecorate.parseJson(null,decoratesJa);
        if(null != decorate){
            mainModel.decorates = decorate.decorates;
            mainModel.parseText = decorate.text;
        }
        //处理字符html
        if(!TextUtils.isEmpty(mainModel.parseText)){
            mainModel.mapDecorates();
            mainModel.makeShowDecorates();
            // wholeAnswer is the plain joined text with no spans; the styled text is in
            // decoratesShow.
            mainModel.wholeAnswer = new SpannableString(mainModel.parseText);
        } else {
            // Fallback for payloads whose decorates give no text; wholeAnswer stays null if
            // "answer" is empty too.
            String answer = jsonObject.optString("answer");
            if(!TextUtils.isEmpty(answer)){
                mainModel.wholeAnswer = new SpannableString(answer);
            }
        }
        // Reads as 0 when "suggest" is missing.
        mainModel.suggest = jsonObject.optInt("suggest");
        LogUtil.d("IMRobot", "wholeText : "+ mainModel.wholeAnswer + "/parseText : "+mainModel.parseText + "/spannableIndex : "+mainModel.spannableIndex);
        AppMethodBeat.o(6798);
        return mainModel;
    }

    /**
     * Variant for a bare decorates array. It reads no questions, answer fallback, suggest or
     * aiToken, returns null for a null array, and leaves wholeAnswer null when the array yields no
     * text.
     */
    public static EbkChatQAMessageModel parseJson(final JSONArray decoratesJa){
        PatchProxyResult result = PatchProxy.proxy(new Object[]{decoratesJa}, null, changeQuickRedirect, true, 6230, new Class[]{JSONArray.class});
        if (result.isSupported) {
            return (EbkChatQAMessageModel) result.result;
        }

        AppMethodBeat.i(6808);
        if(null == decoratesJa){
            AppMethodBeat.o(6808);
            return null;
        }
        EbkChatQAMessageModel mainModel = new EbkChatQAMessageModel();
        final EbkChatQADecorate decorate = EbkChatQADecorate.parseJson(null,decoratesJa);
        if(null != decorate){
            mainModel.decorates = decorate.decorates;
            mainModel.parseText = decorate.text;
        }
        if(!TextUtils.isEmpty(mainModel.parseText)){
            mainModel.mapDecorates();
            mainModel.makeShowDecorates();
            mainModel.wholeAnswer = new SpannableString(mainModel.parseText);
        }
        AppMethodBeat.o(6808);
        return mainModel;
    }

    /**
     * Splits decorates into consecutive groups. Each img, btn, LST or BULD i fragment forms a
     * group of its own, and the other fragments between them stay together as one run. Example:
     * [text, mark, img, a, btn] gives [[text, mark], [img], [a], [btn]]: the img flushes the
     * pending run of two, the a starts a new run, and the btn flushes that run.
     */
    private void mapDecorates() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6231, new Class[0]).isSupported) {
            return;
        }

        AppMethodBeat.i(6825);
        decoratesMerge = new ArrayList<>();
        List<EbkChatQADecorate> commonDecorates = new ArrayList<>();
        List<EbkChatQADecorate> imgDecorates = new ArrayList<>();
        List<EbkChatQADecorate> btnDecorates = new ArrayList<>();
        List<EbkChatQADecorate> lstDecorates = new ArrayList<>();
        List<EbkChatQADecorate> buldDecorates = new ArrayList<>();
        for (int i = 0 ; i < decorates.size() ; i++){
            // An i fragment counts as a block only when parseJson marked it BULD; other i
            // fragments join text runs.
            if (TextUtils.equals(EbkChatQADecorate.TYPE_IMG,decorates.get(i).tag) || TextUtils.equals(EbkChatQADecorate.TYPE_BTN,decorates.get(i).tag) || TextUtils.equals(EbkChatQADecorate.TYPE_LST,decorates.get(i).tag) || (TextUtils.equals(EbkChatQADecorate.TYPE_I_BULD,decorates.get(i).tag)&& decorates.get(i).isBuld())){
                // Flushing the pending run before the block keeps groups in idx order.
                if(commonDecorates.size() > 0){
                    decoratesMerge.add(commonDecorates);
                }
                if(TextUtils.equals(EbkChatQADecorate.TYPE_IMG,decorates.get(i).tag)){
                    imgDecorates.add(decorates.get(i));
                    decoratesMerge.add(imgDecorates);
                    imgDecorates = new ArrayList<>();
                }
                if(TextUtils.equals(EbkChatQADecorate.TYPE_BTN,decorates.get(i).tag)){
                    btnDecorates.add(decorates.get(i));
                    decoratesMerge.add(btnDecorates);
                    btnDecorates = new ArrayList<>();
                }
                if(TextUtils.equals(EbkChatQADecorate.TYPE_LST,decorates.get(i).tag)){
                    lstDecorates.add(decorates.get(i));
                    decoratesMerge.add(lstDecorates);
                    lstDecorates = new ArrayList<>();
                }
                if(TextUtils.equals(EbkChatQADecorate.TYPE_I_BULD,decorates.get(i).tag) && decorates.get(i).isBuld()){
                    buldDecorates.add(decorates.get(i));
                    decoratesMerge.add(buldDecorates);
                    buldDecorates = new ArrayList<>();
                }
                // A fresh run list is needed because the flushed list is now held by
                // decoratesMerge.
                commonDecorates = new ArrayList<>();
            }else{
                commonDecorates.add(decorates.get(i));
                // A run is flushed only by a later block or here, so a run that reaches the last
                // fragment must be added now.
                if(i == (decorates.size() - 1)){
                    decoratesMerge.add(commonDecorates);
                }
            }
        }
        AppMethodBeat.o(6825);
    }

    /**
     * Requires decoratesMerge from mapDecorates. The first fragment of each group decides the kind
     * of show model, and text runs are merged into one SpannableString carrying link and colour
     * spans. Each model copies its hidden flag from the group's first fragment, which parseJson
     * sets for a btn whose ebkType matches CHECKIN_GUIDE_CARD.
     */
    private void makeShowDecorates(){
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6232, new Class[0]).isSupported) {
            return;
        }

        AppMethodBeat.i(6838);
        decoratesShow = new ArrayList<>();
        for (List<EbkChatQADecorate> decorateList : decoratesMerge){
            EbkChatDecorateShowModel showModel = new EbkChatDecorateShowModel();
            List<EbkChatDecorateSpanIndex> indexList = new ArrayList<>();
            if(TextUtils.equals(EbkChatQADecorate.TYPE_IMG,decorateList.get(0).tag)){
                showModel.isImage = true;
                showModel.isBtn = false;
                // For an image, the url read from the src attribute becomes imgUrl.
                showModel.imgUrl = decorateList.get(0).clickUrl;
            }else if(TextUtils.equals(EbkChatQADecorate.TYPE_BTN,decorateList.get(0).tag)){
                showModel.isImage = false;
                showModel.isBtn = true;
                // The button label is the btn node's joined children text, and btnUrl is its link
                // attribute.
                showModel.btnText = decorateList.get(0).text;
                showModel.btnUrl = decorateList.get(0).clickUrl;
            }else if(TextUtils.equals(EbkChatQADecorate.TYPE_LST,decorateList.get(0).tag)){
                showModel.setLst(true);
                final EbkChatDecorateShowChildLstModel showLstModel = new EbkChatDecorateShowChildLstModel();
                showLstModel.setLstColor(decorateList.get(0).color);
                showLstModel.setLstType(decorateList.get(0).getLstType());
                List<String> lstStringList = new ArrayList<>();
                // A LST fragment may have no children, which gives an empty item list; otherwise
                // each child's text becomes one list item.
                if (null != decorateList.get(0).decorates) {
                    for (EbkChatQADecorate decorate:decorateList.get(0).decorates) {
                        lstStringList.add(decorate.text);
                    }
                }
                showLstModel.setLstList(lstStringList);
                showModel.setChildLst(showLstModel);
            }else if(TextUtils.equals(EbkChatQADecorate.TYPE_I_BULD,decorateList.get(0).tag) && decorateList.get(0).isBuld()
            ){
                showModel.setBuld(true);
                final EbkChatDecorateShowChildBuldModel showBuldModel = new EbkChatDecorateShowChildBuldModel();
                // The text is the BULD node's own "text" field, as set by parseJson.
                showBuldModel.setText(decorateList.get(0).text);
                showModel.setChildBuld(showBuldModel);
            } else{
                try{
                    showModel.isImage = false;
                    showModel.isBtn = false;
                    StringBuffer showTextBuffer = new StringBuffer();
                    int size = decorateList.size();
                    if(size > 0){
                        for (int i = 0 ; i < decorateList.size() ; i++){
                            EbkChatQADecorate decorate = decorateList.get(i);
                            //处理首尾
                            if(i == 0){
                                // Trimming changes the fragment's text in place, and it happens
                                // before offsets are taken, so spans line up with the trimmed
                                // text. Example: [" Hi ", mark "you", a "link "] gives "Hi " at
                                // 0-3, mark at 3-6 and "link" at 6-10, for the text "Hi youlink".
                                decorate.text = trimPrefix(decorate.text);
                            }
                            if(i == (size - 1)){
                                decorate.text = trimSuffix(decorate.text);
                            }
                            //处理小标签
                            if(TextUtils.equals(EbkChatQADecorate.TYPE_HTML,decorate.tag)){
                                EbkChatDecorateSpanIndex spanIndex = new EbkChatDecorateSpanIndex();
                                // The offset is read before the append, so startIndex is where
                                // this fragment's text begins.
                                spanIndex.startIndex = showTextBuffer.length();
                                spanIndex.endIndex = spanIndex.startIndex + decorate.text.length();
                                spanIndex.url = decorate.clickUrl;
                                indexList.add(spanIndex);
                            }
                            if(TextUtils.equals(EbkChatQADecorate.TYPE_MARK,decorate.tag)){
                                EbkChatDecorateSpanIndex spanIndex = new EbkChatDecorateSpanIndex();
                                spanIndex.startIndex = showTextBuffer.length();
                                spanIndex.endIndex = spanIndex.startIndex + decorate.text.length();
                                spanIndex.color = decorate.color;
                                spanIndex.setBold(decorate.isBold());
                                indexList.add(spanIndex);
                            }
                            showTextBuffer.append(decorate.text);
                        }
                    }
                    showModel.text = new SpannableString(showTextBuffer);
                    for (EbkChatDecorateSpanIndex spanIndex : indexList){
                        if(!StringUtils.isEmptyOrNull(spanIndex.url)){
                            // The lambda captures this iteration's spanIndex, so each link opens
                            // its own url against the activity that is current at click time.
                            final EbkChatClickableSpan clickableSpan = new EbkChatClickableSpan(view -> SchemeFilter.navScheme(ActivityStack.Instance().curr(), spanIndex.url));
                            showModel.text.setSpan(clickableSpan, spanIndex.startIndex ,spanIndex.endIndex,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                        // A non-empty colour comes first; a bold mark with no colour gets a span
                        // with a fixed colour string, passing true where the colour branch passes
                        // false.
                        if(!StringUtils.isEmptyOrNull(spanIndex.color)){
                            final EbkChatClickableSpan clickableSpan = new EbkChatClickableSpan(spanIndex.color,false,null);
                            showModel.text.setSpan(clickableSpan, spanIndex.startIndex ,spanIndex.endIndex,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        } else {
                            if(spanIndex.isBold()){
                                final EbkChatClickableSpan clickableSpan = new EbkChatClickableSpan("#102247",true,null);
                                showModel.text.setSpan(clickableSpan, spanIndex.startIndex ,spanIndex.endIndex,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            }
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            // The hidden flag comes from the group's first fragment for every kind of model.
            showModel.setHidden(decorateList.get(0).isHidden());
            decoratesShow.add(showModel);
        }
        AppMethodBeat.o(6838);
    }

    /**
     * Strips leading characters up to and including space, which covers tab and newline. For
     * example, "\t ab" moves st to 2 and returns "ab", and an all-blank string becomes "". A null
     * argument throws inside the try and comes back as null.
     */
    public String trimPrefix(String s) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect, false, 6233, new Class[]{String.class});
        if (result.isSupported) {
            return (String) result.result;
        }

        AppMethodBeat.i(6844);
        try{
            int len = s.length();
            int st = 0;
            while((st < len) && ( s.charAt(st) <= ' ')) {
                st++;
            }

            s = (st > 0) ? s.substring(st, len) : s;
        }catch (Exception e){
            e.printStackTrace();
        }
        AppMethodBeat.o(6844);
        return s;
    }

    /**
     * Mirror of trimPrefix for the end: "ab \n" shrinks len from 4 to 2 and returns "ab". Because
     * st stays 0, the st < len test acts as len > 0, which stops an all-blank string at "". Null
     * comes back unchanged after the caught exception.
     */
    public String trimSuffix(String s) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect, false, 6234, new Class[]{String.class});
        if (result.isSupported) {
            return (String) result.result;
        }

        AppMethodBeat.i(6852);
        try{
            int len = s.length();
            int st = 0;
            while((st < len) && (s.charAt(len - 1)  <= ' ')) {
                len--;
            }

            s = (len < s.length()) ? s.substring(0, len) : s;
        }catch (Exception e){
            e.printStackTrace();
        }
        AppMethodBeat.o(6852);
        return s;
    }

    public String getAiToken() {
        return aiToken;
    }
}
