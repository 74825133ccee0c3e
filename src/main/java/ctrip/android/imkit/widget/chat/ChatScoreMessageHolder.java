/*
 * Renders a chat card that asks the user to rate a service. setData parses the message's JSON ext
 * for an id, a score and a suggestion, and recoverMessageStatus lets any score and reason cached
 * locally for the same message id override them. The action type then picks the layout: "NBZ22" is
 * editable, "NBZ24" is read-only. Star taps and reason edits write into a static map that every
 * holder shares, and that map lives until clearClickedMessage is called. addScoreToServer makes no
 * request; it rejects messages older than 24 hours and otherwise locks the stars.
 */
package ctrip.android.imkit.widget.chat;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ctrip.android.imkit.R;
import ctrip.android.imkit.adapter.ChatScoreAdapter;
import ctrip.android.imkit.dependent.ChatCommonUtil;
import ctrip.android.imkit.utils.DensityUtils;
import ctrip.android.imkit.utils.InputMethodUtils;
import ctrip.android.imkit.viewmodel.ImkitChatMessage;
import ctrip.android.imkit.widget.FixedLinearLayoutManager;
import ctrip.android.imkit.widget.RecyclerViewDecoration;
import ctrip.android.imlib.sdk.model.IMCustomSysMessage;
import ctrip.android.imlib.sdk.model.IMMessage;
import ctrip.android.imlib.sdk.model.IMMessageContent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ChatScoreMessageHolder extends BaseChatNoticeMessageHolder {

    /**
     * setData resets maxScore to this value on every bind, and nothing in this class assigns
     * maxScore any other value.
     */
    private final int DEFAULT_MAX_SCORE = 5;//当前所有情景都是默认总分5
    private final int NO_SUGGESTION_LIMIT_SCORE = 3;//总分五分中三分不让往下进行了
    private TextView scoreTitle;
    private TextView scoreDes;
    private RecyclerView scores;
    private TextView editReason;
    private TextView showReason;
    private TextView reasonTitle;
    private TextView submit;
    private View divider;
    /**
     * Set to true only for NBZ22 messages, and passed to the adapter on every setData call.
     */
    private boolean canEdit;//是否可编辑
    private int maxScore = DEFAULT_MAX_SCORE;
    /**
     * Holds 1..maxScore after a tap; 0 means nothing is chosen, and setData then hides the detail
     * area.
     */
    private int score = 0;

    private ChatScoreAdapter scoreAdapter;
    private long scoreId; //评价数据中的id
    /**
     * This is the cache key, so setData must set it before any tap or text change reaches the
     * listeners.
     */
    private String mid;
    //按消息id缓存已选的分数和填写的理由
    private static Map<String, List<String>> clickedMessage;
    private IMMessage chatMessage;

    public ChatScoreMessageHolder(Context context) {
        super(context, R.layout.imkit_chat_item_score);
        scoreTitle = itemView.findViewById(R.id.score_title);
        submit = itemView.findViewById(R.id.score_submit);
        scoreDes = itemView.findViewById(R.id.score_des);
        editReason = itemView.findViewById(R.id.score_edit_reason);
        showReason = itemView.findViewById(R.id.score_show_reason);
        reasonTitle = itemView.findViewById(R.id.score_reason_title);
        scores = itemView.findViewById(R.id.score_stars);
        divider = itemView.findViewById(R.id.score_divider);
        FixedLinearLayoutManager linearLayoutManager = new FixedLinearLayoutManager(context);
        // 0 is the horizontal orientation constant, so the stars are laid out in a row.
        linearLayoutManager.setOrientation(0);
        scores.setLayoutManager(linearLayoutManager);
        RecyclerViewDecoration scoreDecoration = new RecyclerViewDecoration();
        scoreDecoration.setSize(DensityUtils.dp2px(context, 10));
        scoreDecoration.setColor(0);
        scoreAdapter = new ChatScoreAdapter(itemView.getContext());
        scoreAdapter.setScoreClickListener(new ChatScoreAdapter.ScoreClickListener() {
            @Override
            public void onClick(int position) {
                // position is zero-based, so tapping the third star gives score 3.
                score = position + 1;
                scoreAdapter.setData(maxScore, score, canEdit);
                // With submit hidden, a tap of 4 fails both tests and goes straight to
                // addScoreToServer. A tap of 2 caches the score and opens the detail area. Once
                // submit is visible, every later tap stays in this branch.
                if (score < NO_SUGGESTION_LIMIT_SCORE || submit.getVisibility() == View.VISIBLE) {
                    //记录选中的分数和理由
                    putMessageStatus(mid, score, editReason.getEditableText().toString());
                    divider.setVisibility(View.VISIBLE);
                    submit.setVisibility(View.VISIBLE);
                    scoreDes.setVisibility(View.VISIBLE);
                    scoreDes.setText(getScoreDes(score));
                    // Integer division makes 5 / 2 equal 2, so only scores 1 and 2 open the reason
                    // box and keyboard.
                    if (score <= maxScore / 2) {
                        editReason.setVisibility(View.VISIBLE);
                        editReason.requestFocus();
                        InputMethodUtils.showSoftKeyboard(editReason);
                        reasonTitle.setVisibility(View.VISIBLE);
                    } else {
                        editReason.clearFocus();
                        editReason.setVisibility(View.GONE);
                        InputMethodUtils.hideSoftKeyboard(editReason);
                        reasonTitle.setVisibility(View.GONE);
                    }
                    // The return skips addScoreToServer, so the score is only locked when submit
                    // is pressed.
                    return;
                }
                addScoreToServer(chatMessage);
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addScoreToServer(chatMessage);
            }
        });
        editReason.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Rewrites the cache entry with the current score, so typed text is restored when
                // this message is bound again.
                putMessageStatus(mid, score, s.toString());
            }
        });
    }

    private void addScoreToServer(IMMessage chatMessage) {
        // 24 * 60 * 60 * 1000 is 86,400,000 ms. Math.abs means a received time that far in the
        // future is also rejected.
        if (Math.abs(System.currentTimeMillis() - chatMessage.getReceivedTime()) > 24 * 60 * 60 * 1000) {
            ChatCommonUtil.showToast("该评价已过期");
            return;
        }
        //不调用评分接口，只把评分控件置为不可编辑
        scoreAdapter.setData(maxScore, score, false);
    }

    /**
     * Nulls the map as well as clearing it; the next putMessageStatus creates a fresh one.
     */
    public static void clearClickedMessage() {
        if (clickedMessage != null) {
            clickedMessage.clear();
            clickedMessage = null;
        }
    }

    /**
     * 按消息id保存分数和评分理由
     */
    private static void putMessageStatus(String mid, int score, String editReason) {
        // Builds a new list on each call, which replaces the whole previous entry for mid.
        List<String> scoreInfo = new ArrayList<>();
        scoreInfo.add(score + "");
        if (TextUtils.isEmpty(editReason)) {
            scoreInfo.add("");
        } else {
            scoreInfo.add(editReason);
        }
        if (clickedMessage == null) {
            clickedMessage = new HashMap<>();
        }
        clickedMessage.put(mid, scoreInfo);
    }

    /**
     * When the map is null, this returns without touching editReason or score.
     */
    private void recoverMessageStatus(String mid) {
        if (clickedMessage == null) {
            return;
        }
        if (!clickedMessage.containsKey(mid)) {
            // setText fires afterTextChanged, which stores an entry for mid holding the score
            // parsed from JSON and an empty reason.
            editReason.setText("");
        } else {
            List<String> scoreInfo = clickedMessage.get(mid);
            if (scoreInfo != null && scoreInfo.size() > 0) {
                // Runs after setData has read the JSON score, so the cached score wins over the
                // server's value.
                score = Integer.valueOf(scoreInfo.get(0));
                if (scoreInfo.size() > 1) {
                    editReason.setText(scoreInfo.get(1));
                }
            }
        }
    }

    @Override
    public void setData(ImkitChatMessage data, IMMessageContent value) {
        // The cast throws ClassCastException if the content is not an IMCustomSysMessage.
        setData(data, (IMCustomSysMessage) value);
    }

    public void setData(ImkitChatMessage data, IMCustomSysMessage value) {
        chatMessage = data;
        mid = data.getMessageId();
        // If the ext is not a JSON object, the JSONException is caught below. chatMessage and mid
        // are already updated, but the views keep their state from the previous bind.
        try {
            String scoreType = value.getAction();
            JSONObject scoreObj = new JSONObject(value.getExt());
            maxScore = DEFAULT_MAX_SCORE;
            score = 0;
            scoreId = scoreObj.optLong("id");
            // Passing score as the default keeps it at 0 when the JSON has no "score".
            score = scoreObj.optInt("score", score);
            // Must follow the JSON parse, because it may overwrite score.
            recoverMessageStatus(mid);
            String reason = scoreObj.optString("suggestion");
            if (TextUtils.equals("NBZ22", scoreType)) {

                canEdit = true;
                scoreTitle.setText("请对本次服务进行评价");
                // With no score yet, only the title and stars are visible.
                if (score == 0) {
                    editReason.setVisibility(View.GONE);
                    reasonTitle.setVisibility(View.GONE);
                    divider.setVisibility(View.GONE);
                    submit.setVisibility(View.GONE);
                    scoreDes.setVisibility(View.GONE);
                } else if (score <= NO_SUGGESTION_LIMIT_SCORE) {
                    //低分时显示理由输入框
                    editReason.setVisibility(View.VISIBLE);
                    reasonTitle.setVisibility(View.VISIBLE);
                    divider.setVisibility(View.VISIBLE);
                    submit.setVisibility(View.VISIBLE);
                    scoreDes.setVisibility(View.VISIBLE);
                    scoreDes.setText(getScoreDes(score));
                } else {
                    //高分时不显示理由输入框
                    editReason.setVisibility(View.GONE);
                    reasonTitle.setVisibility(View.GONE);
                    divider.setVisibility(View.VISIBLE);
                    submit.setVisibility(View.VISIBLE);
                    scoreDes.setVisibility(View.VISIBLE);
                    scoreDes.setText(getScoreDes(score));
                }
                showReason.setVisibility(View.GONE);
            } else if (TextUtils.equals("NBZ24", scoreType)) {
                canEdit = false;
                reasonTitle.setVisibility(View.GONE);
                editReason.setVisibility(View.GONE);
                //没有评价理由时隐藏理由和分割线
                if (TextUtils.isEmpty(reason)) {
                    showReason.setVisibility(View.GONE);
                    divider.setVisibility(View.GONE);
                } else {
                    showReason.setVisibility(View.VISIBLE);
                    showReason.setText(reason);
                    divider.setVisibility(View.VISIBLE);
                }
                submit.setVisibility(View.GONE);
                scoreDes.setVisibility(View.VISIBLE);
                scoreDes.setText(getScoreDes(score));
                scoreTitle.setText("您已对本次服务进行评价");
            }
            // The adapter is reattached on each bind, then given the final maxScore, score and
            // canEdit.
            scores.setAdapter(scoreAdapter);
            scoreAdapter.setData(maxScore, score, canEdit);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps 1 to 5 to labels; any other value, including 0, gives "".
     */
    private String getScoreDes(int score) {
        String des;
        switch (score) {
            case 1:
                des = "不满意";
                break;
            case 2:
                des = "不太满意";
                break;
            case 3:
                des = "一般";
                break;
            case 4:
                des = "满意";
                break;
            case 5:
                des = "非常满意";
                break;
            default:
                des = "";
                break;
        }
        return des;
    }
}
