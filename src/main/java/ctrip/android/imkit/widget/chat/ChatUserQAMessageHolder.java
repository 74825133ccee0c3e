/*
 * Renders a question-and-answer card made of a list title, a nested list of questions and a full
 * answer text. setData parses the content JSON, keeping "title" as a fallback and turning "ext"
 * into a ChatQAMessageModel. Each of the three parts is shown only when its data is present; when
 * the model is null, only the title is shown, in the answer view. The card's width is computed
 * once from the screen width and shared by every instance through a static field.
 */
package ctrip.android.imkit.widget.chat;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ctrip.android.imkit.R;
import ctrip.android.imkit.adapter.ChatQAMessageAdapter;
import ctrip.android.imkit.manager.ChatMessageManager;
import ctrip.android.imkit.utils.DensityUtils;
import ctrip.android.imkit.viewmodel.ChatQAMessageModel;
import ctrip.android.imkit.viewmodel.ImkitChatMessage;
import ctrip.android.imkit.widget.FixedLinearLayoutManager;
import ctrip.android.imkit.widget.RecyclerViewDecoration;
import ctrip.android.imlib.sdk.model.IMCustomMessage;
import ctrip.android.imlib.sdk.model.IMMessageContent;

import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ChatUserQAMessageHolder extends BaseChatUserMessageHolder {
    private TextView qaListTitle;
    private TextView qaAnswer;
    private RecyclerView qaList;
    private FrameLayout qaHolder;
    /**
     * 0 means the width is not computed yet; the first constructor fills it in, and later holders
     * reuse the value.
     */
    private static int holderWidth = 0;
    private ChatQAMessageModel qaModel;
    private ChatQAMessageAdapter qaAdapter;
    private String messageTitle;
    private IMCustomMessage messageContent;

    public ChatUserQAMessageHolder(Context view, boolean isMine) {
        super(view, isMine);
        itemView.findViewById(R.id.chat_qa_layout).setOnLongClickListener(onPopWindowLongClickListener);
        qaHolder = itemView.findViewById(R.id.chat_qa_holder);
        qaList = itemView.findViewById(R.id.chat_qa_list);
        qaListTitle = itemView.findViewById(R.id.chat_qa_list_title);
        qaAnswer = itemView.findViewById(R.id.chat_qa_answer);
        qaList.setLayoutManager(new FixedLinearLayoutManager(view));
        qaAdapter = new ChatQAMessageAdapter(view);
        RecyclerViewDecoration decoration = new RecyclerViewDecoration();
        // Rows in the nested list are separated by a 1-unit opaque light-gray divider.
        decoration.setSize(1);
        decoration.setColor(0xffe5e5e5);
        qaList.addItemDecoration(decoration);
        qaList.setAdapter(qaAdapter);
        // Example: a 1080 px screen at density 3 gives 1080 - 330 = 750 px. A non-positive result
        // is also cached, so it is never recomputed, and the layout's own width is kept.
        if (holderWidth == 0) {
            holderWidth = DensityUtils.getScreenWidth() - DensityUtils.dp2px(view, 110);
        }
        if (holderWidth > 0) {
            ViewGroup.LayoutParams params = qaHolder.getLayoutParams();
            params.width = holderWidth;
            qaHolder.setLayoutParams(params);
        }
    }

    @Override
    public int contentResId() {
        if (isSelf) {
            return R.layout.imkit_chat_item_qa_right;
        } else {
            return R.layout.imkit_chat_item_qa_left;
        }
    }

    @Override
    public List<ChatMessageManager.PopActions> getPopActions() {
        return Arrays.asList(ChatMessageManager.PopActions.DELETE);
    }

    @Override
    public void setData(ImkitChatMessage message, IMMessageContent content) {
        IMCustomMessage customMessage = (IMCustomMessage) content;
        setData(message, customMessage);
    }

    public void setData(ImkitChatMessage message, IMCustomMessage customMessage) {
        // The base binding runs before the null check, so the shared parts of the row are set even
        // for null content.
        super.setData(message, customMessage);
        this.messageContent = customMessage;
        if (customMessage == null) {
            return;
        }

        String json = customMessage.getContent();
        try {
            JSONObject root = new JSONObject(json);
            // optString returns an empty string when "title" is missing, so the fallback answer is
            // empty rather than null.
            messageTitle = root.optString("title");
            JSONObject qaJson = root.optJSONObject("ext");
            qaModel = ChatQAMessageModel.parseJson(qaJson);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        if (qaModel == null) {
            qaList.setVisibility(View.GONE);
            qaListTitle.setVisibility(View.GONE);
            qaAnswer.setVisibility(View.VISIBLE);
            qaAnswer.setText(messageTitle);
            return;
        }
        // A null or empty question list hides the list; the adapter keeps whatever data it had
        // before.
        if (qaModel.qasList != null && qaModel.qasList.size() != 0) {
            qaAdapter.setData(qaModel.qasList);
            qaList.setVisibility(View.VISIBLE);
        } else {
            qaList.setVisibility(View.GONE);
        }

        if (TextUtils.isEmpty(qaModel.qasTitle)) {
            qaListTitle.setVisibility(View.GONE);
        } else {
            qaListTitle.setVisibility(View.VISIBLE);
            qaListTitle.setText(qaModel.qasTitle);
        }

        // wholeAnswer is tested through toString, so an object whose text is empty hides the
        // answer view just as null does.
        if (qaModel.wholeAnswer == null || TextUtils.isEmpty(qaModel.wholeAnswer.toString())) {
            qaAnswer.setVisibility(View.GONE);
        } else {
            qaAnswer.setVisibility(View.VISIBLE);
            qaAnswer.setText(qaModel.wholeAnswer);
        }
        // The movement method is set on every bind, even when the answer is hidden, so touches on
        // the answer's spans are handled by LinkTextViewMovementMethod.
        qaAnswer.setMovementMethod(LinkTextViewMovementMethod.getInstance());
    }
}
