package ctrip.android.imkit.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import ctrip.android.imkit.R;
import ctrip.android.imkit.implus.ChatAIQuestion;
import ctrip.android.imkit.viewmodel.events.AIChatQuestionEvent;
import ctrip.android.imlib.sdk.manager.EventBusManager;

/**
 * The related questions under a robot's answer; tapping one asks it (AIChatQuestionEvent).
 */
public class ChatQAMessageAdapter extends RecyclerView.Adapter<ChatQAMessageAdapter.ViewHolder> {

    private final Context context;
    /**
     * setData copies the given list into this one. Later changes to the caller's list show only
     * after setData is called again.
     */
    private final List<ChatAIQuestion> data = new ArrayList<>();

    public ChatQAMessageAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<ChatAIQuestion> questions) {
        data.clear();
        // Null clears the list and shows no questions.
        if (questions != null) {
            data.addAll(questions);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.imkit_item_chat_qa, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The question is captured per bind, so a recycled row posts the question of its current
        // position.
        final ChatAIQuestion question = data.get(position);
        holder.text.setText(question.questionValue);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter only posts the event; whoever subscribes to AIChatQuestionEvent asks
                // the question.
                EventBusManager.post(new AIChatQuestionEvent(question));
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        final TextView text;

        ViewHolder(View itemView) {
            super(itemView);
            text = itemView.findViewById(R.id.chat_qa);
        }
    }
}
