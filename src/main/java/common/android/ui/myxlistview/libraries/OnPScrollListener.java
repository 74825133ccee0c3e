package common.android.ui.myxlistview.libraries;

import android.view.View;
import android.widget.AbsListView;

/**
 * A scroll listener that is also told while the list's pull header moves.
 */
public interface OnPScrollListener extends AbsListView.OnScrollListener {
    void onPScrolling(View view);
}
