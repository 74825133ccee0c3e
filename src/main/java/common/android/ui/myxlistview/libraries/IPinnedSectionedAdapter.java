package common.android.ui.myxlistview.libraries;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

/**
 * An adapter whose rows are grouped in sections, each opened by a header row that the list pins
 * at its top while the section is on screen.
 */
public interface IPinnedSectionedAdapter extends ListAdapter {
    /**
     * The position is a row of the whole list, with header rows counted.
     */
    boolean isSectionHeader(int position);

    int getSectionForPosition(int position);

    View getSectionHeaderView(int section, View convertView, ViewGroup parent);

    /**
     * The list receives this offset past the item view types, so headers and rows are never
     * recycled into each other.
     */
    int getSectionHeaderViewType(int section);
}
