package common.android.ui.myxlistview.libraries;

/**
 * Told when the user pulls a list down far enough to refresh it.
 */
public interface IPListViewListener {
    void onRefresh();
}
