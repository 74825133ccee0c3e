package ctrip.android.imkit.widget.pulltorefresh;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView pieces of the pull-to-refresh layout.
 */
public class PtrRecyclerSupport {

    /**
     * Wraps a list adapter and shows footer views (the "load more" footer) after its items.
     */
    public static class RecyclerAdapterWithHF extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /** View types of footers: below every type the wrapped adapter may use. */
        private static final int TYPE_FOOTER_BASE = Integer.MIN_VALUE;

        private final RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;
        private final List<View> footers = new ArrayList<>();

        @SuppressWarnings("unchecked")
        public RecyclerAdapterWithHF(RecyclerView.Adapter<? extends RecyclerView.ViewHolder> adapter) {
            // The cast is safe in use: the inner adapter only ever gets back holders of its own
            // view types.
            this.adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) adapter;
            // Footers come after all items, so inner positions match outer ones and changes pass
            // through without an offset.
            this.adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount) {
                    notifyItemRangeChanged(positionStart, itemCount);
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    notifyItemRangeInserted(positionStart, itemCount);
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    notifyItemRangeRemoved(positionStart, itemCount);
                }

                @Override
                public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                    // Moves are forwarded as a full refresh.
                    notifyDataSetChanged();
                }
            });
        }

        public void addFooter(View view) {
            // Adding the same view twice is ignored.
            if (!footers.contains(view)) {
                footers.add(view);
                // The new footer is last; with 10 items, the first footer is inserted at 10.
                notifyItemInserted(getItemCount() - 1);
            }
        }

        public int getInnerItemCount() {
            return adapter.getItemCount();
        }

        @Override
        public int getItemCount() {
            return adapter.getItemCount() + footers.size();
        }

        @Override
        public int getItemViewType(int position) {
            int inner = adapter.getItemCount();
            if (position >= inner) {
                return TYPE_FOOTER_BASE + (position - inner);
            }
            return adapter.getItemViewType(position);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // For inner types the subtraction overflows. 0 − MIN_VALUE wraps to MIN_VALUE, which
            // is negative, so the type goes to the inner adapter.
            int footerIndex = viewType - TYPE_FOOTER_BASE;
            if (footerIndex >= 0 && footerIndex < footers.size()) {
                // An empty frame; the footer is put in at bind, so one footer view can move
                // between holders.
                FrameLayout holderView = new FrameLayout(parent.getContext());
                holderView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                return new RecyclerView.ViewHolder(holderView) {
                };
            }
            return adapter.onCreateViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            int inner = adapter.getItemCount();
            if (position >= inner) {
                FrameLayout holderView = (FrameLayout) holder.itemView;
                View footer = footers.get(position - inner);
                // A view has only one parent: it is detached from its old holder, and anything an
                // earlier bind left in this frame is cleared first.
                if (footer.getParent() != holderView) {
                    if (footer.getParent() instanceof ViewGroup) {
                        ((ViewGroup) footer.getParent()).removeView(footer);
                    }
                    holderView.removeAllViews();
                    holderView.addView(footer);
                }
                return;
            }
            adapter.onBindViewHolder(holder, position);
        }
    }
}
