/*
 * Shows a row of score icons, one item per point up to maxScore, where items before the current
 * score are drawn unfiltered and the rest get a fixed color filter. setData stores the three
 * values and redraws every item. onBindViewHolder passes each position, whether it falls below
 * score, and the shared listener to ScoreViewHolder.onBind. In editable mode a tap reports the
 * icon's zero-based position to the ScoreClickListener set through setScoreClickListener. Several
 * methods first ask PatchProxy for a registered replacement and return early when one is
 * supported.
 */
package ctrip.android.imkit.adapter;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.imkit.R;

public class ChatScoreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static ChangeQuickRedirect changeQuickRedirect;

    private LayoutInflater inflater;
    private boolean canEdit;
    /**
     * Number of items shown; it stays 0 until setData is called, so an adapter without data
     * displays nothing.
     */
    private int maxScore;
    /**
     * A position p is selected when p < score. With score 3 and maxScore 5, positions 0 to 2 are
     * selected and 3 and 4 are filtered; a score of 0 or below selects none, and one at or above
     * maxScore selects all.
     */
    private int score;
    /**
     * Read at bind time and captured by each item's click handler, so a listener set later only
     * reaches items once they are bound again.
     */
    private ScoreClickListener scoreClickListener;

    public ChatScoreAdapter(Context context) {
        AppMethodBeat.i(12775);
        inflater = LayoutInflater.from(context);
        AppMethodBeat.o(12775);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // When PatchProxy reports a supported replacement, its result is returned instead of
        // inflating a new row.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect,
                false, 18131, new Class[]{ViewGroup.class, int.class});
        if (result.isSupported) {
            return (RecyclerView.ViewHolder) result.result;
        }
        AppMethodBeat.i(12779);
        View view = inflater.inflate(R.layout.imkit_item_chat_score, parent, false);
        ScoreViewHolder viewHolder = new ScoreViewHolder(view);
        AppMethodBeat.o(12779);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 18132,
                new Class[]{RecyclerView.ViewHolder.class, int.class}).isSupported) {
            return;
        }
        // The cast to ScoreViewHolder holds because onCreateViewHolder creates no other holder
        // type; selection is worked out per position, so with score 2, position 1 binds as
        // selected and position 2 does not.
        AppMethodBeat.i(12784);
        ((ScoreViewHolder) holder).onBind(canEdit, position, position < score, scoreClickListener);
        AppMethodBeat.o(12784);
    }

    @Override
    public int getItemCount() {
        return maxScore;
    }

    /**
     * All three values are replaced together, and notifyDataSetChanged makes every visible item
     * rebind with the new selection and edit mode, even when the values did not change.
     */
    public void setData(int maxScore, int score, boolean canEdit) {
        if (PatchProxy.proxy(new Object[]{new Integer(maxScore), new Integer(score), new Byte(canEdit ? (byte) 1 : (byte) 0)},
                this, changeQuickRedirect, false, 18130, new Class[]{int.class, int.class, boolean.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(12777);
        this.maxScore = maxScore;
        this.score = score;
        this.canEdit = canEdit;
        notifyDataSetChanged();
        AppMethodBeat.o(12777);
    }

    public static class ScoreViewHolder extends RecyclerView.ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;

        private ImageView score;

        public ScoreViewHolder(View itemView) {
            super(itemView);
            AppMethodBeat.i(12767);
            score = itemView.findViewById(R.id.score_item_img);
            AppMethodBeat.o(12767);
        }

        public void onBind(boolean canEdit, final int position, boolean selected, final ScoreClickListener listener) {
            if (PatchProxy.proxy(new Object[]{new Byte(canEdit ? (byte) 1 : (byte) 0), new Integer(position),
                            new Byte(selected ? (byte) 1 : (byte) 0), listener}, this, changeQuickRedirect, false, 18133,
                    new Class[]{boolean.class, int.class, boolean.class, ScoreClickListener.class}).isSupported) {
                return;
            }
            AppMethodBeat.i(12771);
            // Selected items clear any filter left on this recycled view by an earlier bind;
            // unselected ones blend a fixed color with SRC_ATOP, which changes only the icon's
            // opaque pixels.
            if (selected) {
                score.clearColorFilter();
            } else {
                score.setColorFilter(0xffc8c8c8, PorterDuff.Mode.SRC_ATOP);
            }
            // When canEdit is false any listener attached by an earlier bind is removed from the
            // recycled view, so non-editable rows do not react to taps.
            if (canEdit) {
                // The position and listener are captured at bind time; a null listener makes the
                // tap do nothing.
                score.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AppMethodBeat.i(12762);
                        if (null != listener) {
                            listener.onClick(position);
                        }
                        AppMethodBeat.o(12762);
                    }
                });
            } else {
                score.setOnClickListener(null);
                score.setClickable(false);
            }
            AppMethodBeat.o(12771);
        }
    }

    /**
     * Only stores the listener; items already on screen keep the one captured by their last bind
     * until setData or scrolling rebinds them.
     */
    public void setScoreClickListener(ScoreClickListener scoreClickListener) {
        this.scoreClickListener = scoreClickListener;
    }

    public interface ScoreClickListener {
        void onClick(int position);
    }
}
