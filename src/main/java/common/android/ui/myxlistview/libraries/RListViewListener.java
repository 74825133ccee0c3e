package common.android.ui.myxlistview.libraries;

/**
 * The refresh / load-more listener that screens implement for an RExpandableListView.
 */
public interface RListViewListener extends IRListViewListener {
}
