package common.android.ui.myxlistview.libraries;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * Base adapter for sectioned lists: subclasses give sections and their items, this class lays
 * them out as one list where each section begins with its header row.
 */
public abstract class PinnedSectionedListAdapter extends BaseAdapter implements IPinnedSectionedAdapter {

    private static final int HEADER_VIEW_TYPE = 0;
    /**
     * Both may be 0 because header types are shifted by getItemViewTypeCount(). With one item
     * type, rows get type 0 and headers get type 1.
     */
    private static final int ITEM_VIEW_TYPE = 0;

    /** section -> position of its header row, rebuilt when the data change */
    private final SparseArray<Integer> sectionPositionCache = new SparseArray<>();
    /**
     * -1 means not computed yet. Subclasses must call notifyDataSetChanged after their data
     * change, or the cached counts go stale.
     */
    private int countCache = -1;
    private int sectionCountCache = -1;

    public abstract Object getItem(int section, int position);

    public abstract long getItemId(int section, int position);

    public abstract int getSectionCount();

    public abstract int getCountForSection(int section);

    public abstract Object getSectionItem(int section);

    public abstract View getItemView(int section, int position, View convertView, ViewGroup parent);

    public abstract View getSectionHeaderView(int section, View convertView, ViewGroup parent);

    public int getItemViewType(int section, int position) {
        return ITEM_VIEW_TYPE;
    }

    public int getItemViewTypeCount() {
        return 1;
    }

    public int getSectionHeaderViewType(int section) {
        return HEADER_VIEW_TYPE;
    }

    public int getSectionHeaderViewTypeCount() {
        return 1;
    }

    @Override
    public void notifyDataSetChanged() {
        sectionPositionCache.clear();
        countCache = -1;
        sectionCountCache = -1;
        super.notifyDataSetChanged();
    }

    @Override
    public void notifyDataSetInvalidated() {
        sectionPositionCache.clear();
        countCache = -1;
        sectionCountCache = -1;
        super.notifyDataSetInvalidated();
    }

    private int sectionCount() {
        if (sectionCountCache < 0) {
            sectionCountCache = getSectionCount();
        }
        return sectionCountCache;
    }

    @Override
    public final int getCount() {
        if (countCache >= 0) {
            return countCache;
        }
        int count = 0;
        for (int i = 0; i < sectionCount(); i++) {
            // The +1 is the section's header row. Sections of 2 and 0 items give 3 + 1 = 4 rows.
            count += getCountForSection(i) + 1;
        }
        countCache = count;
        return count;
    }

    private int sectionStart(int section) {
        Integer cached = sectionPositionCache.get(section);
        if (cached != null) {
            return cached;
        }
        int start = 0;
        // Each earlier section adds its items plus its header. Section 2, after sections of 2 and
        // 3 items, starts at 3 + 4 = 7.
        for (int i = 0; i < section; i++) {
            start += getCountForSection(i) + 1;
        }
        sectionPositionCache.put(section, start);
        return start;
    }

    @Override
    public int getSectionForPosition(int position) {
        // Walks every section on each call, so the cost grows with the section count.
        int start = 0;
        for (int i = 0; i < sectionCount(); i++) {
            int end = start + getCountForSection(i) + 1;
            if (position >= start && position < end) {
                return i;
            }
            start = end;
        }
        // Positions outside all sections map to section 0.
        return 0;
    }

    /** position of the row inside its section; -1 for the header row */
    public int getPositionInSectionForPosition(int position) {
        int section = getSectionForPosition(position);
        // Example with sections of 2 and 3 items: position 4 lies in section 1, which starts at 3,
        // so the result is 4 - 3 - 1 = 0. Position 3 gives -1, the header.
        return position - sectionStart(section) - 1;
    }

    @Override
    public boolean isSectionHeader(int position) {
        return getPositionInSectionForPosition(position) == -1;
    }

    @Override
    public final Object getItem(int position) {
        int section = getSectionForPosition(position);
        return isSectionHeader(position) ? getSectionItem(section) : getItem(section, getPositionInSectionForPosition(position));
    }

    @Override
    public final long getItemId(int position) {
        // Header rows use their list position as their id.
        return isSectionHeader(position) ? position : getItemId(getSectionForPosition(position), getPositionInSectionForPosition(position));
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        int section = getSectionForPosition(position);
        if (isSectionHeader(position)) {
            return getSectionHeaderView(section, convertView, parent);
        }
        return getItemView(section, getPositionInSectionForPosition(position), convertView, parent);
    }

    @Override
    public final int getItemViewType(int position) {
        int section = getSectionForPosition(position);
        if (isSectionHeader(position)) {
            // With 2 item types, headers get 2 + their own type. getSectionHeaderViewType must
            // stay below getSectionHeaderViewTypeCount to fit in getViewTypeCount().
            return getItemViewTypeCount() + getSectionHeaderViewType(section);
        }
        return getItemViewType(section, getPositionInSectionForPosition(position));
    }

    @Override
    public final int getViewTypeCount() {
        return getItemViewTypeCount() + getSectionHeaderViewTypeCount();
    }

    @Override
    public boolean isEnabled(int position) {
        // Header rows cannot be clicked or selected.
        return !isSectionHeader(position);
    }
}
