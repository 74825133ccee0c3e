/*
 * A frame layout that wraps an LRecyclerView with an alphabet index TextView, both inflated from
 * one layout. The index stays hidden until setAlphabetList shows it, fills it with
 * newline-separated titles and installs a touch listener. A touch maps its y position to a title,
 * the title to a section through mapForSectionIndexTitles, and the section to a header position
 * through the updater's data source, then scrolls the list there after a delay. hasAlphabetList
 * reports whether the index is showing.
 */
package ctrip.android.reactnative.views.recyclerview;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;

import ctrip.android.reactnative.R;
import ctrip.android.reactnative.views.recyclerview.xrecycler.recyclerview.LRecyclerView;
import ctrip.foundation.util.StringUtil;

public class CRNRecyclerViewLayout extends FrameLayout {
    private LRecyclerView recyclerView;
    private TextView alphabetButton;

    public CRNRecyclerViewLayout(Context context) {
        super(context);
        inflate(context, R.layout.crn_recycler_view_layout, this);
        recyclerView = findViewById(R.id.list);
        alphabetButton = findViewById(R.id.alphabetButton);
        // Hidden until setAlphabetList runs; hasAlphabetList reads this visibility.
        alphabetButton.setVisibility(View.GONE);
    }

    public boolean hasAlphabetList() {
        return alphabetButton.getVisibility() == View.VISIBLE;
    }

    public void setAlphabetList(RecyclerViewUpdater updater, ReadableArray indexTitles,
                                ReadableMap mapForSectionIndexTitles) {
        alphabetButton.setVisibility(View.VISIBLE);
        // Each title gets one row, so an empty title still leaves an empty line: ["A","","C"]
        // becomes "A\n\nC". No separator is added after the last title.
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < indexTitles.size(); i++) {
            String title = indexTitles.getString(i);
            if (!StringUtil.isEmpty(title)) {
                titles.append(title);
            }
            if (i != indexTitles.size() - 1) {
                titles.append("\n");
            }
        }

        alphabetButton.setText(titles.toString());

        alphabetButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Without a data source the touch is consumed but does nothing; every event
                // returns true, so moves during a drag keep arriving.
                if (updater.dataSource == null) {
                    return true;
                }
                try {
                    // 字母键盘按钮整个布局的可高度
                    int textHeight = alphabetButton.getHeight();
                    // 平均 每个字母的高度
                    float itemHeight = (float) textHeight / indexTitles.size();
                    // 当前触摸的y坐标在第几个字母上
                    int index = (int) (event.getY() / itemHeight);
                    // Clamping maps drags above the top or below the bottom to the first or last
                    // title. For example, with height 260 and 26 titles, itemHeight is 10, so
                    // y=137 gives index 13.
                    if (index < 0) {
                        index = 0;
                    } else if (index >= indexTitles.size()) {
                        index = indexTitles.size() - 1;
                    }
                    String indexKey = indexTitles.getString(index);
                    // Titles with no section entry are ignored.
                    if (!mapForSectionIndexTitles.hasKey(indexKey)) {
                        return true;
                    }
                    int section = mapForSectionIndexTitles.getInt(indexKey);
                    int realPosition = updater.dataSource.getHeaderPosition(section);
                    // -1 means the section has no header position, and nothing scrolls; otherwise
                    // the scroll is posted 100 ms later to the header position plus 2.
                    if (realPosition != -1) {
                        getRecyclerView().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                moveToPosition(realPosition + 2);
                            }
                        }, 100);

                    }
                } catch (Exception e) {
                    // Any exception is printed and the touch is still consumed.
                    e.printStackTrace();
                }
                return true;
            }
        });
    }


    /**
     * Requires a LinearLayoutManager. A target above the first visible item, or beyond the last,
     * uses scrollToPosition; a visible target is scrolled by its child's top so it reaches the
     * top. For example, with first=10, last=20 and n=15, the list scrolls by the top of child 5.
     * After fakeLayout the first visible item is read again, and if it still isn't n, the list is
     * scrolled by n's top offset once more.
     */
    private void moveToPosition(int n) {
        LinearLayoutManager linearManager = (LinearLayoutManager) getRecyclerView().getLayoutManager();
        int firstItem = linearManager.findFirstVisibleItemPosition();
        int lastItem = linearManager.findLastVisibleItemPosition();
        if (firstItem == n) return;
        if (n <= firstItem) {
            getRecyclerView().scrollToPosition(n);
        } else if (n <= lastItem) {
            int top = getRecyclerView().getChildAt(n - firstItem).getTop();
            getRecyclerView().scrollBy(0, top);
        } else {
            getRecyclerView().scrollToPosition(n);
        }
        getRecyclerView().fakeLayout();
        int firstItem2 = linearManager.findFirstVisibleItemPosition();
        if (firstItem2 != n) {
            int top = getRecyclerView().getChildAt(n - firstItem2).getTop();
            getRecyclerView().scrollBy(0, top);
            getRecyclerView().fakeLayout();
        }
    }

    public TextView getAlphabetButton() {
        return alphabetButton;
    }

    public LRecyclerView getRecyclerView(){
        return recyclerView;
    }
}
