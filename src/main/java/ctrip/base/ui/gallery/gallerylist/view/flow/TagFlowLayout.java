package ctrip.base.ui.gallery.gallerylist.view.flow;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * A FlowLayout of tags made by a TagAdapter. A tapped tag is selected (shown with the view's
 * selected state), up to the most selected tags allowed; with one allowed, a tap moves the
 * selection. The click listener hears every tap.
 */
public class TagFlowLayout extends FlowLayout {

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    private TagAdapter tagAdapter;
    /**
     * -1 means no limit. With 1, a tap moves the single selection.
     */
    private int maxSelectCount = -1;
    /**
     * Positions are kept in the order they were selected; with one allowed, the first is the one
     * replaced.
     */
    private final Set<Integer> selectedView = new LinkedHashSet<>();
    private OnTagClickListener onTagClickListener;

    public TagFlowLayout(Context context) {
        this(context, null);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMaxSelectCount(int count) {
        this.maxSelectCount = count;
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        this.onTagClickListener = listener;
    }

    public Set<Integer> getSelectedList() {
        // This returns a copy, so callers cannot change the selection through it.
        return new LinkedHashSet<>(selectedView);
    }

    @SuppressWarnings("unchecked")
    public void setAdapter(TagAdapter adapter) {
        this.tagAdapter = adapter;
        // Old tags and their selection are dropped before the new adapter's tags are added.
        removeAllViews();
        selectedView.clear();
        Set<Integer> preChecked = adapter.getPreCheckedList();
        for (int i = 0; i < adapter.getCount(); i++) {
            final View tagView = adapter.getView(this, i, adapter.getItem(i));
            final int position = i;
            // The tag is added before it is checked, because setChildChecked finds the view by its
            // position among the children.
            addView(tagView);
            if (preChecked.contains(i)) {
                setChildChecked(i, true);
            }
            tagView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    doSelect(position);
                    if (onTagClickListener != null) {
                        onTagClickListener.onTagClick(v, position, TagFlowLayout.this);
                    }
                }
            });
        }
    }

    private void setChildChecked(int position, boolean checked) {
        View child = getChildAt(position);
        if (child != null) {
            child.setSelected(checked);
        }
        if (checked) {
            selectedView.add(position);
        } else {
            selectedView.remove(position);
        }
    }

    private void doSelect(int position) {
        if (selectedView.contains(position)) {
            // With one allowed, tapping the selected tag keeps it selected, so one stays selected
            // once chosen.
            if (maxSelectCount != 1) {
                setChildChecked(position, false);
            }
            return;
        }
        if (maxSelectCount == 1 && selectedView.size() == 1) {
            Integer previous = selectedView.iterator().next();
            setChildChecked(previous, false);
            setChildChecked(position, true);
        } else if (maxSelectCount < 0 || selectedView.size() < maxSelectCount) {
            setChildChecked(position, true);
        }
    }
}
